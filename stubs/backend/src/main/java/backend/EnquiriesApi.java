package backend;

import backend.Db.Row;

import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the enquiry forms an employee fills for a prospective
 * distributor or super stockist. Table enquiries: form ("distributor_enquiry_form" /
 * "super_stockist_enquiry_form"), user_id, admin_id, first_name, owner_name, mobile_no,
 * existing_business, status, lat, lon, location, remarks, checkin_img_id (the selfie's upload); the
 * photos are attachments.
 */
final class EnquiriesApi {

    static final String DISTRIBUTOR = "distributor_enquiry_form", SUPER_STOCKIST = "super_stockist_enquiry_form";
    private static final String[] FIELDS = {"user_id", "admin_id", "first_name", "owner_name", "mobile_no",
            "existing_business", "status", "lat", "lon", "location", "remarks", "checkin_img_id"};

    private EnquiriesApi() {
    }

    static void routes() {
        Backend.route("distribution_enquiry_form", r -> save(r, DISTRIBUTOR));
        Backend.route(SUPER_STOCKIST, r -> save(r, SUPER_STOCKIST));
        Backend.route("get_enquiry_form", EnquiriesApi::list);
    }

    /** distribution_enquiry_form and super_stockist_enquiry_form (multipart): a new enquiry (enquiry_id "") or an edit, with its photos. */
    private static Object save(Req r, String form) throws Exception {
        Map<String, Object> row = r.fields(FIELDS);
        if (row.get("admin_id").toString().isEmpty()) row.put("admin_id", Rows.adminOf("employees", r.get("user_id")));
        row.put("form", form);
        String id = r.get("enquiry_id");
        if (id.isEmpty()) {
            id = Rows.db().insert("enquiries", row).id();
        } else if (!Rows.db().update("enquiries", id, row)) {
            return Reply.fail("Enquiry not found");
        }
        Attachments.storeAll(r, "enquiries", id, "", "attachments[]", "attachment[]", "attachments");
        return Reply.ok(r.get("enquiry_id").isEmpty() ? "Enquiry submitted successfully" : "Enquiry updated successfully");
    }

    /**
     * get_enquiry_form (user_id, type = the form; table): DistributorEnquiry, the employee's enquiries of
     * that form. The form is read from "table" too, where a caller sends it there.
     */
    private static Object list(Req r) {
        String form = r.get("type").endsWith("_enquiry_form") ? r.get("type") : r.get("table");
        return Rows.list("data", Rows.json(Lists.newestFirst(Rows.db().where("enquiries",
                e -> e.str("form").equals(form) && e.str("user_id").equals(r.get("user_id")))), EnquiriesApi::json), "No enquiries found");
    }

    /** An enquiry as models.Model reads it: with the employee's name, the selfie's URL and the photos. */
    static Map<String, Object> json(Row e) {
        Map<String, Object> m = Lists.copy(e);
        m.put("emp_name", Lists.name("employees", e.str("user_id")));
        m.put("selfie", Attachments.url(e.str("checkin_img_id")));
        m.put("attachments", Attachments.of("enquiries", e.id(), null, "appointment_id"));
        return m;
    }
}
