package backend;

import backend.Db.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the field employee's leaves. Table leaves: user_id,
 * Date_from and date_to (yyyy-MM-dd as sent), type_of_leave, reason, leave_reason, official_work,
 * time_from, time_to, status ("0" waiting, "1" approved, "2" rejected). The leave types are the rows
 * of leave_types (name), first the spinner's prompt.
 */
final class LeavesApi {

    private LeavesApi() {
    }

    static void routes() {
        Backend.route("leave_types", r -> Reply.ok("Leave types", "leave_types", names("leave_types")));
        Backend.route("add_leave", LeavesApi::save);
        Backend.route("get_leaves", LeavesApi::list);
        Backend.route("leaves_export_excel", LeavesApi::export);
    }

    /** The name column of a list table (leave types, transport modes ...), in order. */
    static List<String> names(String table) {
        List<String> names = new ArrayList<>();
        Rows.db().rows(table).forEach(t -> names.add(t.str("name")));
        return names;
    }

    /** add_leave: applies (leave_id "") or edits a leave (leave_id set). */
    private static Object save(Req r) {
        if (Rows.db().find("employees", r.get("user_id")) == null) return Reply.fail("User not found");
        Map<String, Object> row = r.fields("user_id", "date_to", "type_of_leave", "reason", "official_work", "leave_reason",
                "time_from", "time_to");
        row.put("Date_from", r.get("date_from"));
        if (r.get("leave_id").isEmpty()) {
            row.put("status", "0");
            Rows.db().insert("leaves", row);
            return Reply.ok("Leave applied successfully");
        }
        if (!Rows.db().update("leaves", r.get("leave_id"), row)) return Reply.fail("Leave not found");
        return Reply.ok("Leave updated successfully");
    }

    /** get_leaves (user_id): the employee's leaves, newest first, under "data" (CompleteGetLeave, which GetLeave was joined to). */
    private static Object list(Req r) {
        return Rows.list("data", leavesOf(r.get("user_id")), "No leaves found");
    }

    static List<Map<String, Object>> leavesOf(String userId) {
        return Rows.json(Lists.newestFirst(Rows.db().where("leaves", "user_id", userId)), LeavesApi::json);
    }

    /** A leave as models.Leaves reads it: with the employee's name and the time it was asked for. */
    static Map<String, Object> json(Row l) {
        Map<String, Object> m = Lists.copy(l);
        m.put("name", Lists.name("employees", l.str("user_id")));
        m.put("status_text", Rows.statusText(l.str("status")));
        m.put("created_time", l.str("created").length() > 11 ? l.str("created").substring(11) : "");
        return m;
    }

    /** leaves_export_excel (user_id): the employee's leaves as an Excel file. */
    private static Object export(Req r) throws Exception {
        return Export.sheet("leaves", Export.columns(
                        "Name:name", "From:Date_from", "To:date_to", "Time from:time_from", "Time to:time_to",
                        "Type:type_of_leave", "Reason:leave_reason", "Official work:official_work", "Status:status_text",
                        "Applied on:created"),
                leavesOf(r.get("user_id")));
    }
}
