package backend;

import backend.Db.Row;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend: route plans. Tables (columns as the forms name them):
 * route_plans: admin_id (the user who made it), route_plan (its kind), message, location, user_type
 * ("employees" / "admin" / "sub_admin": who made it), user_ids (the employees it is for, "4,9"),
 * user_id (the first of them), start_date, end_date, super_admin, plan_status ("0" waiting, "1"
 * approved, "2" rejected; an employee's own plan waits for approval).
 * admin_route_plans: admin_id, route_plan, user_type, user_ids, start_date, end_date, outlet_ids, beat_id:
 * the outlets an admin sends employees to.
 */
final class RoutePlansApi {

    private RoutePlansApi() {
    }

    static void routes() {
        Backend.route("route_plan", RoutePlansApi::save);
        Backend.route("admin_route_plan", RoutePlansApi::assign);
        Backend.route("update_route_plan_status", r -> {
            if (!List.of("0", "1", "2").contains(r.get("status"))) return Reply.fail("Invalid status");
            return Rows.db().update("route_plans", r.get("route_id"), Map.of("plan_status", r.get("status")))
                    ? Reply.ok(r.get("status").equals("1") ? "Route plan approved" : "Route plan rejected") : Reply.fail("Route plan not found");
        });
        Backend.route("get_route_plans_list", RoutePlansApi::plansOfDay);
        Backend.route("visited_not_visited_outlets", RoutePlansApi::outlets);
    }

    /** route_plan: a new plan (route_id "") or changes to one. */
    private static Object save(Req r) {
        List<String> users = Lists.ids(r.get("user_ids"));
        if (users.isEmpty()) return Reply.fail("Please select employee.");
        if (Db.date(r.get("start_date")) == null) return Reply.fail("Please select date.");
        Map<String, Object> row = r.fields("admin_id", "route_plan", "message", "location", "user_type", "user_ids",
                "start_date", "end_date", "super_admin");
        row.put("user_id", users.get(0));
        if (r.get("route_id").isEmpty()) {
            row.put("plan_status", r.get("user_type").equals("employees") ? "0" : "1");
            Rows.db().insert("route_plans", row);
            return Reply.ok("Route plan added successfully");
        }
        return Rows.db().update("route_plans", r.get("route_id"), row) ? Reply.ok("Route plan updated successfully")
                : Reply.fail("Route plan not found");
    }

    /** admin_route_plan: the admin sends employees to outlets (outlet_ids, or a beat's) for some days. */
    private static Object assign(Req r) {
        if (Lists.ids(r.get("user_ids")).isEmpty()) return Reply.fail("Please select employee.");
        Map<String, Object> row = r.fields("admin_id", "route_plan", "user_type", "user_ids", "start_date", "end_date",
                "outlet_ids", "beat_id");
        if (r.get("route_id").isEmpty()) {
            Rows.db().insert("admin_route_plans", row);
            return Reply.ok("Route plan assigned successfully");
        }
        return Rows.db().update("admin_route_plans", r.get("route_id"), row) ? Reply.ok("Route plan updated successfully")
                : Reply.fail("Route plan not found");
    }

    /** The plans of a table for the employee that cover the day. */
    private static List<Row> plans(String table, String employeeId, String day) {
        return Rows.db().where(table, p -> Lists.ids(p.str("user_ids")).contains(employeeId)
                && Lists.within(day, p.str("start_date"), p.str("end_date").isEmpty() ? p.str("start_date") : p.str("end_date")));
    }

    /** The outlets a plan sends to: its outlet_ids and its beat's outlets. */
    static List<Row> outletsOf(Row plan) {
        Set<String> ids = new LinkedHashSet<>(Lists.ids(plan.str("outlet_ids")));
        Row beat = Rows.db().find("beats", plan.str("beat_id"));
        if (beat != null) ids.addAll(Lists.ids(beat.str("outlet_id")));
        List<Row> outlets = new ArrayList<>();
        for (String id : ids) {
            Row o = Rows.db().find("outlets", id);
            if (o != null) outlets.add(o);
        }
        return outlets;
    }

    /** get_route_plans_list (employee_id, date): RouteListResponse, the plans for the employee on the day. */
    private static Object plansOfDay(Req r) {
        String day = Db.date(r.get("date")) == null ? Db.today() : r.get("date");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row p : plans("route_plans", r.get("employee_id"), day)) list.add(json(p, List.of()));
        for (Row p : plans("admin_route_plans", r.get("employee_id"), day)) {
            Map<String, Object> m = json(p, outletsOf(p));
            m.put("plan_status", "1");
            m.put("beat_name", Lists.name("beats", p.str("beat_id")));
            list.add(m);
        }
        return Rows.list("data", list, "No route plans found");
    }

    /** A plan as RouteListModel reads it: its employees (user_info, user_name) and outlets. */
    static Map<String, Object> json(Row p, List<Row> outlets) {
        Map<String, Object> m = Lists.copy(p);
        List<Map<String, Object>> users = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String id : Lists.ids(p.str("user_ids"))) {
            Row e = Rows.db().find("employees", id);
            if (e == null) continue;
            users.add(EmployeesApi.model(e));
            names.add(e.str("name"));
        }
        m.put("user_info", users);
        m.put("user_name", String.join(", ", names));
        m.put("outlets_info", Rows.json(outlets, PartiesApi::outlet));
        return m;
    }

    /**
     * visited_not_visited_outlets (plan_id, status "" / "visited" / "not_visited", lat, lon, radius,
     * employee_id, date, start, limit): the outlets of a plan (or, without one, of the employee's plans of
     * the day), status "1" where the employee placed an order on the day; near the point when one is given.
     */
    private static Object outlets(Req r) {
        String day = Db.date(r.get("date")) == null ? Db.today() : r.get("date");
        Row plan = Rows.db().find("admin_route_plans", r.get("plan_id"));
        List<Row> outlets = new ArrayList<>();
        if (plan != null) {
            outlets.addAll(outletsOf(plan));
        } else {
            for (Row p : plans("admin_route_plans", r.get("employee_id"), day)) {
                for (Row o : outletsOf(p)) if (!outlets.contains(o)) outlets.add(o);
            }
        }
        String employee = r.get("employee_id").isEmpty() && plan != null ? Lists.ids(plan.str("user_ids")).stream().findFirst().orElse("")
                : r.get("employee_id");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Row o : outlets) {
            boolean visited = Rows.db().count("orders", x -> x.str("party_type").equals(OrdersApi.OUTLET) && x.str("outlet_id").equals(o.id())
                    && (employee.isEmpty() || x.str("user_id").equals(employee)) && Rows.onDay(x, "created", day)) > 0;
            if (r.get("status").equals("visited") && !visited || r.get("status").equals("not_visited") && visited) continue;
            Map<String, Object> m = PartiesApi.outlet(o);
            m.put("status", visited ? "1" : "0");
            rows.add(m);
        }
        rows = PartiesApi.near(rows, r.get("lat"), r.get("lon"), r.get("radius"));
        return Reply.ok(rows.isEmpty() ? "No outlets found" : "Outlets", "data", Lists.page(rows, r));
    }
}
