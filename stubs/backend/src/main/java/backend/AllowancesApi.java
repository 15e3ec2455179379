package backend;

import backend.Db.Row;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the field employee's travel allowance claims. Table
 * allowances: user_id and the claim's fields as add_allowance names them (date_from, date_to,
 * Mode_transportation, killometers, number_of_days, food_type, food_amount, stay_amount, total_amount,
 * reason, source, destination, total_km, travel_type, currency, travel_amount, travel_start_date,
 * travel_end_date, remarks; the travel legs comma-separated), status ("0" waiting, "1" approved, "2"
 * rejected). Bills are attachments of type "travel" and "stay". Transport modes: rows of
 * transportation_modes (name), first the spinner's prompt.
 */
final class AllowancesApi {

    private static final String[] FIELDS = {"user_id", "date_from", "date_to", "Mode_transportation", "killometers",
            "number_of_days", "food_type", "food_amount", "stay_amount", "total_amount", "type", "reason", "destination",
            "total_km", "source", "travel_type", "currency", "travel_amount", "travel_start_date", "travel_end_date", "remarks"};

    private AllowancesApi() {
    }

    static void routes() {
        Backend.route("transportation_mode", r -> Reply.ok("Transportation modes", "transportation_mode",
                LeavesApi.names("transportation_modes")));
        Backend.route("add_allowance", AllowancesApi::save);
        Backend.route("allowance_list", AllowancesApi::list);
        Backend.route("allowance_export_excel", AllowancesApi::export);
    }

    /** add_allowance (multipart): claims (allowance_id "") or edits a claim; new bills are added to it. */
    private static Object save(Req r) throws Exception {
        if (Rows.db().find("employees", r.get("user_id")) == null) return Reply.fail("User not found");
        Map<String, Object> row = r.fields(FIELDS);
        String id = r.get("allowance_id");
        if (id.isEmpty()) {
            row.put("status", "0");
            id = Rows.db().insert("allowances", row).id();
        } else if (!Rows.db().update("allowances", id, row)) {
            return Reply.fail("Allowance not found");
        }
        Attachments.storeAll(r, "allowances", id, "travel", "attachment[]", "attachment");
        Attachments.storeAll(r, "allowances", id, "stay", "stay_attachment[]");
        return Reply.ok(r.get("allowance_id").isEmpty() ? "Allowance claimed successfully" : "Allowance updated successfully");
    }

    /** allowance_list (user_id): Allowance, the employee's claims newest first. */
    private static Object list(Req r) {
        return Rows.list("allowance_list", allowancesOf(r.get("user_id")), "No allowances found");
    }

    static List<Map<String, Object>> allowancesOf(String userId) {
        return Rows.json(Lists.newestFirst(Rows.db().where("allowances", "user_id", userId)), AllowancesApi::json);
    }

    /** A claim as Allowance_list reads it: with the employee's name and its bills. */
    static Map<String, Object> json(Row a) {
        Map<String, Object> m = Lists.copy(a);
        m.put("name", Lists.name("employees", a.str("user_id")));
        m.put("attachments", Attachments.of("allowances", a.id(), "travel", "appointment_id"));
        m.put("stay_attachments", Attachments.of("allowances", a.id(), "stay", "appointment_id"));
        m.put("status_text", Rows.statusText(a.str("status")));
        return m;
    }

    /** allowance_export_excel (user_id): the employee's claims as an Excel file. */
    private static Object export(Req r) throws Exception {
        return Export.sheet("allowances", Export.columns(
                        "Name:name", "From:date_from", "To:date_to", "Mode of transport:Mode_transportation",
                        "Source:source", "Destination:destination", "Kilometres:total_km", "Days:number_of_days",
                        "Food:food_type", "Food amount:food_amount", "Stay amount:stay_amount",
                        "Travel amount:travel_amount", "Total amount:total_amount", "Currency:currency", "Reason:reason",
                        "Remarks:remarks", "Status:status_text", "Claimed on:created"),
                allowancesOf(r.get("user_id")));
    }
}
