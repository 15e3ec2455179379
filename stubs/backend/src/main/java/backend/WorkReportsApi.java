package backend;

import backend.Db.Row;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: the admin's consolidated reports of his employees' work
 * (targets, tasks, route plans, quotations, clients, enquiries, technical entries, payments collected),
 * as lists and Excel files. admin_id is the company; dates filter by when a row was made unless said
 * otherwise; type "dashboard_summary" is the dashboard's "today" card.
 */
final class WorkReportsApi {

    private WorkReportsApi() {
    }

    static void routes() {
        Backend.route("complete_target_list", r -> Reply.ok("Targets", "data", targets(r)));
        Backend.route("export_target_list", WorkReportsApi::exportTargets);
        Backend.route("overall_targets", WorkReportsApi::overall);
        Backend.route("complete_task_list", r -> Reply.ok("Tasks", "data", Lists.page(tasks(r.get("admin_id"),
                t -> Lists.within(t.str("created"), r.get("start_date"), r.get("end_date"))), r)));
        Backend.route("today_task_list", r -> Reply.ok("Tasks", "data", Lists.page(tasks(r.get("admin_id"), t -> Db.isToday(t, "created")), r)));
        Backend.route("export_complete_task_list", WorkReportsApi::exportTasks);
        Backend.route("complete_admin_route_plans", r -> Reply.ok("Route plans", "data", routePlans(r)));
        Backend.route("export_route_plans", r -> Export.sheet("Route Plans", Export.columns("Employees:user_name", "Route plan:route_plan",
                "Message:message", "Location:location", "From:start_date", "To:end_date", "Status:status_text", "Made on:created"), routePlans(r)));
        Backend.route("complete_quotation_list", r -> Reply.ok("Quotations", "quotation_list", quotations(r)));
        Backend.route("export_quotation_list", r -> Export.sheet("Quotations", Export.columns("Employee:employee_name",
                "Company:company_name", "Concerned person:concerned_person", "Designation:concerned_person_designation",
                "Address:company_address", "Phone:phone", "Email:email", "Quotation required:quotation_required",
                "Order value:order_value", "Model / part ref:model_part_ref", "Approx. order value:approx_order_value",
                "Made on:created"), quotations(r)));
        Backend.route("all_employees_client_list", r -> Reply.ok("Clients", "data", Lists.page(clients(staff(r), r), r)));
        Backend.route("export_complete_client_list", r -> Export.sheet("Clients", CLIENT_COLUMNS, clients(staff(r), r)));
        Backend.route("client_export_excel", r -> Export.sheet("Clients", CLIENT_COLUMNS, clients(Set.of(r.get("user_id")), r)));
        Backend.route("distributor_enquiry_view", r -> Reply.ok("Enquiries", "data", Lists.page(enquiries(r), r)));
        Backend.route("export_distributor_enquiry_excel", r -> Export.sheet("Enquiries", Export.columns("Employee:emp_name",
                "First name:first_name", "Owner:owner_name", "Mobile:mobile_no", "Existing business:existing_business",
                "Status:status", "Location:location", "Latitude:lat", "Longitude:lon", "Remarks:remarks", "Made on:created"), enquiries(r)));
        Backend.route("technical_data_export_excel", WorkReportsApi::exportTechnical);
        Backend.route("get_collected_payments_excel", WorkReportsApi::exportPayments);
    }

    private static Set<String> staff(Req r) {
        return StaffReportsApi.staff(r.get("admin_id"));
    }

    // ---- targets and tasks

    /** complete_target_list (admin_id, start_date, end_date, type): the company's targets made in the range ("dashboard_summary") or running in it. */
    private static List<Map<String, Object>> targets(Req r) {
        String from = r.get("start_date"), to = r.get("end_date");
        Predicate<Row> range = "dashboard_summary".equals(r.get("type")) ? t -> Lists.within(t.str("created"), from, to)
                : t -> Lists.within(t.str("from_date"), null, to) && Lists.within(t.str("to_date"), from, null);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row t : Lists.newestFirst(Backend.db().where("targets", t -> t.str("admin_id").equals(r.get("admin_id")) && range.test(t)))) {
            if (!r.get("user_id").isEmpty() && !t.str("employee_id").equals(r.get("user_id"))) continue;
            if ("overall".equals(r.get("type")) && !"overall".equals(t.str("type"))) continue;
            Map<String, Object> m = Lists.copy(t);
            double target = TargetsApi.target(t), done = TargetsApi.achieved(t);
            m.put("name", Lists.name("employees", t.str("employee_id")));
            m.put("product", Lists.name("products", t.str("product_ids")));
            m.put("product_id", t.str("product_ids"));
            m.put("from_Date", t.str("from_date"));
            m.put("quantity", "overall".equals(t.str("type")) ? t.str("amount") : t.str("quantity"));
            m.put("completed", Lists.num(done));
            m.put("pending", Lists.num(Math.max(0, target - done)));
            list.add(m);
        }
        return list;
    }

    /** export_target_list (admin_id, start_date, end_date; user_id + type "overall" for one employee's value targets). */
    private static Object exportTargets(Req r) throws Exception {
        return Export.sheet("Targets", Export.columns("Employee:name", "From:from_date", "To:to_date", "Type:type", "Product:product",
                "Target:quantity", "Completed:completed", "Pending:pending", "Details:target_details", "Made on:created"), targets(r));
    }

    /** overall_targets (admin_id, start_date, end_date): OverallTargetResponse, the value targets running then and what was reached. */
    private static Object overall(Req r) {
        double target = 0, done = 0;
        for (Row t : Backend.db().where("targets", t -> t.str("admin_id").equals(r.get("admin_id"))
                && Lists.within(t.str("from_date"), null, r.get("end_date")) && Lists.within(t.str("to_date"), r.get("start_date"), null))) {
            target += TargetsApi.target(t);
            done += TargetsApi.achieved(t);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("today_completed_target", done);
        data.put("overall_target", target);
        return Reply.ok("Overall targets", "data", data);
    }

    /** The company's task sets that pass the test, as TaskDetail reads them (tasks: their items). */
    private static List<Map<String, Object>> tasks(String adminId, Predicate<Row> test) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row t : Lists.newestFirst(Backend.db().where("tasks", t -> t.str("admin_id").equals(adminId) && test.test(t)))) {
            Map<String, Object> m = Lists.copy(t);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Row i : Backend.db().where("task_items", "task_id", t.id())) items.add(Map.of("task", i.str("task"), "status", i.str("status")));
            long done = items.stream().filter(i -> "1".equals(i.get("status"))).count();
            m.put("name", Lists.name("employees", t.str("employee_id")));
            m.put("from_Date", t.str("from_date"));
            m.put("tasks", items);
            m.put("completed", String.valueOf(done));
            m.put("pending", String.valueOf(items.size() - done));
            m.put("target_status", done == items.size() ? "1" : "0");
            m.put("task_list", String.join(", ", items.stream().map(i -> i.get("task").toString()).toList()));
            list.add(m);
        }
        return list;
    }

    private static Object exportTasks(Req r) throws Exception {
        return Export.sheet("Tasks", Export.columns("Employee:name", "From:from_date", "To:to_date", "Tasks:task_list",
                "Completed:completed", "Pending:pending", "Made on:created"),
                tasks(r.get("admin_id"), t -> Lists.within(t.str("created"), r.get("start_date"), r.get("end_date"))));
    }

    // ---- route plans, quotations, clients, enquiries, technical entries, payments

    /** complete_admin_route_plans (admin_id, start_date, end_date, type): the plans of the company's employees running in the range. */
    private static List<Map<String, Object>> routePlans(Req r) {
        return routePlans(staff(r), r.get("start_date"), r.get("end_date"), "dashboard_summary".equals(r.get("type")));
    }

    /** The plans (route_plans, then admin_route_plans) of these employees running in the range, or made in it for the dashboard. */
    static List<Map<String, Object>> routePlans(Set<String> staff, String from, String to, boolean dashboard) {
        Predicate<Row> range = p -> Lists.within(p.str("start_date"), null, to)
                && Lists.within(p.str("end_date").isEmpty() ? p.str("start_date") : p.str("end_date"), from, null);
        Predicate<Row> inRange = dashboard ? range.or(p -> Lists.within(p.str("created"), from, to)) : range;
        List<Map<String, Object>> list = new ArrayList<>();
        for (String table : new String[]{"route_plans", "admin_route_plans"}) {
            for (Row p : Lists.newestFirst(Backend.db().where(table, p -> inRange.test(p)
                    && Lists.ids(p.str("user_ids")).stream().anyMatch(staff::contains)))) {
                Map<String, Object> m = RoutePlansApi.json(p, table.equals("admin_route_plans") ? RoutePlansApi.outletsOf(p) : List.of());
                m.putIfAbsent("plan_status", "1");
                m.put("beat_name", Lists.name("beats", p.str("beat_id")));
                m.put("status_text", Rows.statusText(String.valueOf(m.get("plan_status"))));
                list.add(m);
            }
        }
        return list;
    }

    /** complete_quotation_list (admin_id, start_date, end_date): the quotations of the company's employees. */
    private static List<Map<String, Object>> quotations(Req r) {
        Set<String> staff = staff(r);
        return Rows.json(Lists.newestFirst(Backend.db().where("quotations", q -> staff.contains(q.str("user_id"))
                && Lists.within(q.str("created"), r.get("start_date"), r.get("end_date")))), QuotationsApi::json);
    }

    private static final String[][] CLIENT_COLUMNS = Export.columns("Employee:employee_name", "Company:company_name",
            "Concerned person:concerned_person", "Designation:concerned_person_designation", "Address:company_address",
            "Phone:phone", "Visits:get_visiting_count", "First visit:start_date", "Last visit:end_date", "Next date:next_date",
            "Status:status");

    /**
     * all_employees_client_list / export_complete_client_list / client_export_excel: the companies the employees
     * met in their sales, service and liaison appointments (table appointments), one row per employee and
     * company, with how often and when they met.
     */
    private static List<Map<String, Object>> clients(Set<String> staff, Req r) {
        Map<String, Map<String, Object>> byClient = new LinkedHashMap<>();
        for (Row a : Backend.db().where("appointments", a -> staff.contains(a.str("user_id"))
                && Lists.within(a.str("created"), r.get("start_date"), r.get("end_date")))) {
            String key = a.str("user_id") + "/" + a.str("company_name").trim().toLowerCase();
            Map<String, Object> c = byClient.computeIfAbsent(key, k -> {
                Map<String, Object> m = Lists.copy(a);
                m.put("employee_id", a.str("user_id"));
                m.put("employee_name", Lists.name("employees", a.str("user_id")));
                m.put("start_date", a.str("created"));
                m.put("get_visiting_count", 0);
                return m;
            });
            c.put("get_visiting_count", (Integer) c.get("get_visiting_count") + 1);
            c.put("end_date", a.str("created"));
            c.put("last_time", a.str("created").length() > 11 ? a.str("created").substring(11) : "");
            c.put("next_date", a.str("next_date"));
            c.put("status", a.str("status"));
        }
        return new ArrayList<>(byClient.values());
    }

    /** distributor_enquiry_view / export_distributor_enquiry_excel (admin_id, start_date, end_date, table = the form). */
    private static List<Map<String, Object>> enquiries(Req r) {
        Set<String> staff = staff(r);
        return Rows.json(Lists.newestFirst(Backend.db().where("enquiries", e -> e.str("form").equals(r.get("table"))
                && (e.str("admin_id").equals(r.get("admin_id")) || staff.contains(e.str("user_id")))
                && Lists.within(e.str("created"), r.get("start_date"), r.get("end_date")))), EnquiriesApi::json);
    }

    /** technical_data_export_excel (admin_id, start_date, end_date, admin_type): the company's technical entries. */
    private static Object exportTechnical(Req r) throws Exception {
        Set<String> staff = staff(r);
        Map<String, String> types = new LinkedHashMap<>();
        Backend.db().where("industry_types", "type", "technical").forEach(t -> types.put(t.id(), t.str("name")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Row t : Lists.newestFirst(Backend.db().where("technical_data", t -> staff.contains(t.str("user_id"))
                && Lists.within(t.str("created"), r.get("start_date"), r.get("end_date"))))) {
            Map<String, Object> m = Lists.copy(t);
            m.put("employee_name", Lists.name("employees", t.str("user_id")));
            m.put("type_name", types.getOrDefault(t.str("type"), t.str("type")));
            rows.add(m);
        }
        return Export.sheet("Technical Data", Export.columns("Employee:employee_name", "Type:type_name", "Name:name", "Phone:phone",
                "Email:email", "Address:address", "Place:place", "Brand:brand", "Quantity:quantity", "Bags:bag_count",
                "Conversion:conversion", "New lead:new_lead", "Date:meet_date", "Remarks:remarks", "Made on:created"), rows);
    }

    /**
     * get_collected_payments_excel (party_id = the product picked, or none, as ExportAndView sends it; admin_id,
     * start_date, end_date, type "outlets" / "distributor", login_type): the payments collected on orders (of that
     * product) at the company's parties of that kind.
     */
    private static Object exportPayments(Req r) throws Exception {
        String kind = r.get("type").startsWith("outlet") ? OrdersApi.OUTLET : OrdersApi.DISTRIBUTOR;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Row p : Lists.newestFirst(Backend.db().where("payments", p -> Lists.within(p.str("created"), r.get("start_date"), r.get("end_date"))))) {
            Row order = Backend.db().find("orders", p.str("order_id"));
            if (order == null || !order.str("party_type").equals(kind)) continue;
            Row party = OrdersApi.party(order);
            if (!party.str("admin_id").equals(r.get("admin_id"))) continue;
            if (!r.get("party_id").isEmpty() && Backend.db().count("order_products", l -> l.str("order_id").equals(order.id())
                    && l.str("product_id").equals(r.get("party_id"))) == 0) continue;
            Map<String, Object> m = Lists.copy(p);
            m.put("party_name", party.str("name"));
            m.put("employee_name", Lists.name("employees", order.str("user_id")));
            Map<String, Object> o = OrdersApi.json(order);
            m.put("total_order", o.get("total_order"));
            m.put("unpaid", o.get("unpaid"));
            rows.add(m);
        }
        return Export.sheet(kind.equals(OrdersApi.OUTLET) ? "Outlet Collection" : "Distributor Collection", Export.columns(
                "Date:created", "Order id:order_id", (kind.equals(OrdersApi.OUTLET) ? "Outlet" : "Distributor") + ":party_name",
                "Employee:employee_name", "Collected:collected", "Mode:payment_mode", "Transaction id:transaction_id",
                "Order total:total_order", "Unpaid:unpaid", "Remarks:remarks"), rows);
    }
}
