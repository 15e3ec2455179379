package backend;

import backend.Db.Row;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: the admin's and sub-admin's "today's summary" counts
 * (BaseAdminDashboardCompleteCount), computed from the tables. Rows of employees' work carry user_id
 * (the employee), company rows carry admin_id; "today" is read from "created" unless said otherwise.
 * The daily status is today's visits (orders at outlets), clients are the appointments' companies and
 * retailers the outlets not authorised (is_authorised "0").
 */
final class DashboardApi {

    private DashboardApi() {
    }

    static void routes() {
        Backend.route("complete_dashboard_count", r -> switch (r.get("admin_type")) {
            case "sub_admin" -> subAdminCounts(r.get("admin_id"));
            case "asm" -> asmCounts(r.get("admin_id"));
            default -> adminCounts(r.get("admin_id"));
        });
        Backend.route("sub_admin_dashboard", r -> subAdminCounts(r.get("sub_admin_id")));
    }

    private static Object adminCounts(String adminId) {
        Row admin = Backend.db().find("admins", adminId);
        if (admin == null) return Reply.fail("Admin not found");
        Map<String, Object> count = counts(admin, Accounts.employeesOf(adminId));
        count.put("sub_admin_count", String.valueOf(Backend.db().where("sub_admins", "admin_id", adminId).size()));
        return Reply.ok("Dashboard count", "count", count);
    }

    private static Object subAdminCounts(String subAdminId) {
        Row subAdmin = Backend.db().find("sub_admins", subAdminId);
        Row admin = subAdmin == null ? null : Backend.db().find("admins", subAdmin.str("admin_id"));
        if (admin == null) return Reply.fail("Sub admin not found");
        Map<String, Object> count = counts(admin, Accounts.employeesOfSubAdmin(subAdmin));
        count.put("sub_admin_count", "0");
        return Reply.ok("Dashboard count", "count", count);
    }

    /** An ASM's dashboard (admin_type "asm"): its company's counts. */
    private static Object asmCounts(String asmId) {
        Row asm = Backend.db().find("area_managers", asmId);
        return asm == null ? Reply.fail("ASM not found") : adminCounts(asm.str("admin_id"));
    }

    /** The counts (as text, as AdminDashboardCompleteCount has them) over a company and a set of its employees. */
    private static Map<String, Object> counts(Row admin, List<Row> employees) {
        Set<String> staff = new HashSet<>();
        employees.forEach(e -> staff.add(e.id()));
        Predicate<Row> byStaffToday = r -> staff.contains(r.str("user_id")) && Db.isToday(r, "created");
        Predicate<Row> byCompany = r -> r.str("admin_id").equals(admin.id());
        Predicate<Row> byCompanyToday = byCompany.and(r -> Db.isToday(r, "created"));

        Set<String> present = new HashSet<>();
        Backend.db().where("attendance", byStaffToday).forEach(r -> present.add(r.str("user_id")));
        Set<String> onLeave = new HashSet<>();
        LocalDate today = LocalDate.now();
        Backend.db().where("leaves", r -> staff.contains(r.str("user_id")) && "1".equals(r.str("status"))
                && covers(r.str("Date_from"), r.str("date_to"), today)).forEach(r -> onLeave.add(r.str("user_id")));
        Set<String> absent = new HashSet<>(staff);
        absent.removeAll(present);
        absent.removeAll(onLeave);

        Map<String, Object> c = new LinkedHashMap<>();
        c.put("employees_count", n(staff.size()));
        c.put("today_present_employees", n(present.size()));
        c.put("today_absent_list", n(absent.size()));
        c.put("today_on_leave", n(onLeave.size()));
        c.put("today_total_leaves", n(Backend.db().count("leaves", byStaffToday)));
        c.put("today_total_allowance", n(Backend.db().count("allowances", byStaffToday)));
        c.put("today_total_route_plans", n(WorkReportsApi.routePlans(staff, Db.today(), Db.today(), true).size()));
        c.put("today_total_admin_route_plans", n(Backend.db().count("admin_route_plans", byCompanyToday)));
        c.put("today_target_count", n(Backend.db().count("targets", byCompanyToday)));
        c.put("today_quotation_count", n(Backend.db().count("quotations", byStaffToday)));
        c.put("today_daily_status_count", n(Backend.db().count("orders", byStaffToday.and(r -> r.str("party_type").equals("outlet")))));
        c.put("today_client_count", n(Backend.db().count("appointments", byStaffToday)));
        c.put("today_task_count", n(Backend.db().count("tasks", byCompanyToday)));
        c.put("today_distributor_count", n(Backend.db().count("distributors", byCompanyToday)));
        c.put("today_outlet_count", n(Backend.db().count("outlets", byCompanyToday)));
        c.put("today_total_distributors_count", n(Backend.db().count("distributors", byCompany)));
        c.put("today_total_outlets_count", n(Backend.db().count("outlets", byCompany)));
        c.put("today_retailer_count", n(Backend.db().count("outlets", byCompanyToday.and(r -> "0".equals(r.str("is_authorised"))))));
        List<Row> orders = Backend.db().where("requested_orders", byCompanyToday);
        c.put("today_requested_order_count", n(orders.size()));
        c.put("today_requested_order_quantity_count", n(orders.stream().mapToInt(r -> toInt(r.str("quantity"))).sum()));
        c.put("today_overall_target_percentage", n(targetPercentage(admin)));
        return c;
    }

    /** Of the company's targets running today, the share of what they ask for reached so far (rounded). */
    private static int targetPercentage(Row admin) {
        LocalDate today = LocalDate.now();
        double target = 0, achieved = 0;
        for (Row t : Backend.db().where("targets", r -> r.str("admin_id").equals(admin.id())
                && covers(r.str("from_date"), r.str("to_date"), today))) {
            target += TargetsApi.target(t);
            achieved += Math.min(TargetsApi.achieved(t), TargetsApi.target(t));
        }
        return target == 0 ? 0 : (int) Math.round(100.0 * achieved / target);
    }

    private static boolean covers(String from, String to, LocalDate day) {
        LocalDate start = Db.date(from), end = Db.date(to);
        return start != null && !day.isBefore(start) && !day.isAfter(end == null ? start : end);
    }

    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String n(long value) {
        return String.valueOf(value);
    }
}
