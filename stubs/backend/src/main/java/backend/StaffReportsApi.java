package backend;

import backend.Db.Row;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: the admin's view of his employees' attendance, leaves and
 * allowance claims (the field side's attendance, leaves and allowances tables), their approval and
 * their Excel exports. A list for type "dashboard_summary" is the dashboard's "today" card.
 */
final class StaffReportsApi {

    private StaffReportsApi() {
    }

    static void routes() {
        Backend.route("present_employees_list", StaffReportsApi::present);
        Backend.route("absent_employees_list", StaffReportsApi::absent);
        Backend.route("complete_attendence_list", r -> Reply.ok("Attendance", "data",
                Lists.page(attendance(r.get("admin_id"), r.get("start_date"), r.get("end_date")), r)));
        Backend.route("complete_attendence_export_excel", StaffReportsApi::exportAttendance);
        Backend.route("attendence_export_excel", StaffReportsApi::exportAttendance);
        Backend.route("complete_leaves_list", r -> Reply.ok("Leaves", "data", Lists.page(leaves(r), r)));
        Backend.route("complete_leaves_export_excel", r -> Export.sheet("Leaves", Export.columns("Employee:name", "From:Date_from",
                "To:date_to", "Time from:time_from", "Time to:time_to", "Type:type_of_leave", "Reason:leave_reason",
                "Official work:official_work", "Status:status_text", "Rejection reason:reason", "Applied on:created"), leaves(r)));
        Backend.route("update_leave_status", r -> status(r, "leaves", r.get("leave_id"), "Leave"));
        Backend.route("complete_allowance_list", r -> Reply.ok("Allowances", "data", Lists.page(allowances(r), r)));
        Backend.route("export_allowance_list", r -> Export.sheet("Allowances", Export.columns("Employee:name", "From:date_from",
                "To:date_to", "Mode of transport:Mode_transportation", "Source:source", "Destination:destination",
                "Kilometres:total_km", "Days:number_of_days", "Food amount:food_amount", "Stay amount:stay_amount",
                "Travel amount:travel_amount", "Total amount:total_amount", "Currency:currency", "Remarks:remarks",
                "Status:status_text", "Claimed on:created"), allowances(r)));
        Backend.route("update_allowance", r -> status(r, "allowances", r.get("allowance_id"), "Allowance"));
    }

    /** The employees of a company (the admin_id the admin's and sub-admin's screens send). */
    static Set<String> staff(String adminId) {
        return EmployeesApi.staffIds(adminId, "admin");
    }

    /** The company's attendance rows between two days (by check-in day), as Attendence reads them. */
    private static List<Map<String, Object>> attendance(String adminId, String from, String to) {
        Set<String> staff = staff(adminId);
        return Rows.json(Lists.newestFirst(Backend.db().where("attendance", a -> staff.contains(a.str("user_id"))
                && Lists.within(a.str("checkin_date"), from, to))), AttendanceApi::json);
    }

    /** present_employees_list (admin_id, start/limit page-keyed): today's attendance. */
    private static Object present(Req r) {
        List<Map<String, Object>> rows = attendance(r.get("admin_id"), Db.today(), Db.today());
        return Reply.ok(rows.isEmpty() ? "No employee is present today" : "Present employees", "data", Lists.page(rows, r));
    }

    /** An approved leave that covers the day. */
    static boolean onLeave(String employeeId, LocalDate day) {
        return Backend.db().count("leaves", l -> l.str("user_id").equals(employeeId) && "1".equals(l.str("status"))
                && Lists.within(day.toString(), l.str("Date_from"), l.str("date_to").isEmpty() ? l.str("Date_from") : l.str("date_to"))) > 0;
    }

    /** absent_employees_list (admin_id, admin_type): the employees neither checked in nor on leave today. */
    private static Object absent(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Row e : Accounts.employeesOf(r.get("admin_id"))) {
            if (AttendanceApi.ofDay(e.id(), "") != null || onLeave(e.id(), LocalDate.now())) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", e.id());
            m.put("user_id", e.id());
            m.put("employee_id", e.id());
            m.put("name", e.str("name"));
            m.put("employee_name", e.str("name"));
            m.put("mobile_no", e.str("phone"));
            m.put("created", Db.today());
            rows.add(m);
        }
        return Reply.ok(rows.isEmpty() ? "No employee is absent today" : "Absent employees", "data", rows);
    }

    /** complete_attendence_export_excel (admin_id) / attendence_export_excel (user_id): the attendance between the dates. */
    private static Object exportAttendance(Req r) throws Exception {
        List<Map<String, Object>> rows = r.has("user_id")
                ? Rows.json(Backend.db().where("attendance", a -> a.str("user_id").equals(r.get("user_id"))
                && Lists.within(a.str("checkin_date"), r.get("start_date"), r.get("end_date"))), AttendanceApi::json)
                : attendance(r.get("admin_id"), r.get("start_date"), r.get("end_date"));
        return Export.sheet("Attendance", Export.columns("Employee ID:user_id", "Employee:name", "Date:checkin_date",
                "Time in:checkin_time", "Check-in location:checkin_location", "Time out:checkout_time",
                "Check-out location:checkout_location", "Route plan:route_plan"), rows);
    }

    /** Rows of the dashboard's "today" card (type "dashboard_summary": made today or running today) or running in the range. */
    private static Predicate<Row> inRange(Req r, String fromColumn, String toColumn) {
        String from = r.get("start_date"), to = r.get("end_date");
        Predicate<Row> running = x -> Lists.within(x.str(fromColumn), null, to)
                && Lists.within(x.str(toColumn).isEmpty() ? x.str(fromColumn) : x.str(toColumn), from, null);
        return "dashboard_summary".equals(r.get("type")) ? running.or(x -> Lists.within(x.str("created"), from, to)) : running;
    }

    /** complete_leaves_list (admin_id, start_date, end_date, type, admin_type, paging): the company's leaves. */
    private static List<Map<String, Object>> leaves(Req r) {
        Set<String> staff = staff(r.get("admin_id"));
        Predicate<Row> range = inRange(r, "Date_from", "date_to");
        return Rows.json(Lists.newestFirst(Backend.db().where("leaves", l -> staff.contains(l.str("user_id")) && range.test(l))),
                LeavesApi::json);
    }

    /** complete_allowance_list (admin_id, start_date, end_date, type, admin_type, paging): the company's claims. */
    private static List<Map<String, Object>> allowances(Req r) {
        Set<String> staff = staff(r.get("admin_id"));
        Predicate<Row> range = inRange(r, "date_from", "date_to");
        return Rows.json(Lists.newestFirst(Backend.db().where("allowances", a -> staff.contains(a.str("user_id")) && range.test(a))),
                AllowancesApi::json);
    }

    /** update_leave_status / update_allowance (id, status "1" approve / "2" reject, reason = why it was rejected). */
    private static Object status(Req r, String table, String id, String what) {
        String status = r.get("status");
        if (!status.equals("1") && !status.equals("2")) return Reply.fail("Unknown status");
        if (status.equals("2") && r.get("reason").isBlank()) return Reply.fail("Enter Reason");
        Map<String, Object> values = new LinkedHashMap<>(Map.of("status", status));
        if (!r.get("reason").isBlank()) values.put("reason", r.get("reason"));
        if (!Backend.db().update(table, id, values)) return Reply.fail(what + " not found");
        return Reply.ok(status.equals("1") ? what + " Approved." : what + " Rejected.");
    }
}
