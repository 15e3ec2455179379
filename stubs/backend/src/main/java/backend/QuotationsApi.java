package backend;

import backend.Db.Row;

import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the field employee's quotations. Table quotations:
 * user_id, company_name, concerned_person, concerned_person_designation, company_address, phone, email,
 * quotation_required, order_value, model_part_ref, approx_order_value; the files are attachments.
 */
final class QuotationsApi {

    private static final String[] FIELDS = {"user_id", "quotation_required", "company_name", "concerned_person",
            "company_address", "concerned_person_designation", "phone", "email", "order_value", "model_part_ref",
            "approx_order_value"};

    private QuotationsApi() {
    }

    static void routes() {
        Backend.route("create_tracker_quotation", QuotationsApi::save);
        Backend.route("get_quotation_list", r -> Rows.list("quotation_list",
                Rows.json(Lists.newestFirst(Rows.db().where("quotations", "user_id", r.get("user_id"))), QuotationsApi::json),
                "No quotations found"));
    }

    /** create_tracker_quotation (multipart): creates (quotation_id "") or edits a quotation, adding its files. */
    private static Object save(Req r) throws Exception {
        if (Rows.db().find("employees", r.get("user_id")) == null) return Reply.fail("User not found");
        String id = r.get("quotation_id");
        if (id.isEmpty()) {
            id = Rows.db().insert("quotations", r.fields(FIELDS)).id();
        } else if (!Rows.db().update("quotations", id, r.fields(FIELDS))) {
            return Reply.fail("Quotation not found");
        }
        Attachments.storeAll(r, "quotations", id, "", "attachment[]", "attachment");
        return Reply.ok(r.get("quotation_id").isEmpty() ? "Quotation created successfully" : "Quotation updated successfully");
    }

    /** A quotation as Quotation_list reads it: with the employee's name and files. */
    static Map<String, Object> json(Row q) {
        Map<String, Object> m = Lists.copy(q);
        m.put("employee_name", Lists.name("employees", q.str("user_id")));
        m.put("attachments", Attachments.of("quotations", q.id(), null, "appointment_id"));
        return m;
    }
}
