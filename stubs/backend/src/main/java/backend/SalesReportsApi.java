package backend;

import backend.Db.Row;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: the admin's view of the field's sales and movements: the
 * orders placed at the company's distributors and outlets (OrdersApi), distributors' stock requests
 * (DispatchApi), each employee's day-by-day history and locations (the field side's locations table), as
 * lists and Excel files.
 */
final class SalesReportsApi {

    private SalesReportsApi() {
    }

    static void routes() {
        Backend.route("get_all_placed_distributor_orders", r -> Reply.ok("Orders", "data",
                Rows.json(orders(r.get("admin_id"), OrdersApi.DISTRIBUTOR, r.get("start_date"), r.get("end_date")), OrdersApi::json)));
        Backend.route("get_all_placed_outlet_orders", r -> Reply.ok("Orders", "data",
                Rows.json(orders(r.get("admin_id"), OrdersApi.OUTLET, r.get("start_date"), r.get("end_date")), OrdersApi::json)));
        Backend.route("today_requested_order_amount_list", SalesReportsApi::todaysOrders);
        Backend.route("get_todays_requested_order", SalesReportsApi::todaysRequests);
        Backend.route("dist_out_all_export_excel", SalesReportsApi::exportParties);
        Backend.route("product_dist_out_all_export_excel", SalesReportsApi::exportProduct);
        Backend.route("export_single_user_distributors", r -> exportOrdersOf(r, OrdersApi.DISTRIBUTOR));
        Backend.route("export_single_user_outlets", r -> exportOrdersOf(r, OrdersApi.OUTLET));
        Backend.route("export_complete_daily_status", SalesReportsApi::exportDailyStatus);
        Backend.route("export_location_wise_visited_outlets", SalesReportsApi::exportVisits);
        Backend.route("appointment_export_excel", SalesReportsApi::exportAppointments);
        Backend.route("history", SalesReportsApi::history);
        Backend.route("get_employee_location", SalesReportsApi::locations);
        Backend.route("location_export_excel", SalesReportsApi::exportLocations);
    }

    /** The company of an admin's or a sub-admin's user id. */
    private static String company(String id) {
        return Backend.db().find("admins", id) != null ? id : PartiesApi.company(id, "sub_admin");
    }

    /** The orders of a kind placed at the company's parties between two days, newest first. */
    static List<Row> orders(String adminId, String kind, String from, String to) {
        return Lists.newestFirst(Backend.db().where("orders", o -> o.str("party_type").equals(kind)
                && OrdersApi.party(o).str("admin_id").equals(adminId) && Lists.within(o.str("created"), from, to)));
    }

    /**
     * today_requested_order_amount_list (admin_id = the admin's or sub-admin's user id): today's stock requests
     * as PlacedAmountActivity shows them: the party's name and contact, the values and quantities asked for.
     */
    private static Object todaysOrders(Req r) {
        return Rows.list("data", Rows.json(todaysRequestRows(r), q -> {
            Map<String, Object> m = DispatchApi.json(q);
            m.remove("attachment"); // a list there, where PlacedDistributorModel reads one file
            Row party = Backend.db().find("distributors", q.str("distributor_id"));
            if (party == null) party = Backend.db().find("super_stockists", q.str("super_stockist_id"));
            for (String c : new String[]{"name", "concerned_person", "phone"}) m.put(c, party == null ? "" : party.str(c));
            m.put("total_order_value", q.str("total_price"));
            m.put("quantity_unit", q.str("quantities"));
            return m;
        }), "No requested orders today");
    }

    /** get_todays_requested_order (admin_id = the admin's or sub-admin's user id): today's stock requests of the company's distributors. */
    private static Object todaysRequests(Req r) {
        return Rows.list("data", Rows.json(todaysRequestRows(r), DispatchApi::json), "No requested orders today");
    }

    private static List<Row> todaysRequestRows(Req r) {
        String adminId = company(r.get("admin_id"));
        return DispatchApi.requests(q -> q.str("admin_id").equals(adminId) && Db.isToday(q, "created"));
    }

    /** A party's orders between two days: how many, their value, and "Visited" / "Not Visited". */
    private static Map<String, Object> visits(Row party, String kind, String from, String to) {
        Map<String, Object> m = kind.equals(OrdersApi.OUTLET) ? PartiesApi.outlet(party) : PartiesApi.distributor(party);
        List<Sales.Line> lines = Sales.lines(kind, o -> o.str(kind + "_id").equals(party.id()) && Lists.within(o.str("created"), from, to));
        long n = Backend.db().count("orders", o -> o.str("party_type").equals(kind) && o.str(kind + "_id").equals(party.id())
                && Lists.within(o.str("created"), from, to));
        m.put("orders", String.valueOf(n));
        m.put("order_value", Lists.num(Sales.value(lines)));
        m.put("quantity", Lists.num(Sales.quantity(lines, p -> true)));
        m.put("visit_status", n > 0 ? "Visited" : "Not Visited");
        return m;
    }

    /** dist_out_all_export_excel (admin_id, start_date, end_date, type "distributor" / "outlets", filter "" / "visited" / "not_visited"). */
    private static Object exportParties(Req r) throws Exception {
        boolean outlets = r.get("type").startsWith("outlet");
        String kind = outlets ? OrdersApi.OUTLET : OrdersApi.DISTRIBUTOR;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Row p : Backend.db().where(outlets ? "outlets" : "distributors", "admin_id", r.get("admin_id"))) {
            Map<String, Object> m = visits(p, kind, r.get("start_date"), r.get("end_date"));
            boolean visited = m.get("visit_status").equals("Visited");
            if (r.get("filter").equals("visited") && !visited || r.get("filter").equals("not_visited") && visited) continue;
            rows.add(m);
        }
        return Export.sheet(outlets ? "Outlets" : "Distributors", Export.columns("ID:id", "Name:name", "Concerned person:concerned_person",
                "Phone:phone", "Address:address", (outlets ? "Distributor:distributor_name" : "Outlets:outlets_count"),
                "Orders:orders", "Quantity:quantity", "Order value:order_value", "Status:visit_status"), rows);
    }

    /**
     * product_dist_out_all_export_excel (type "distributor" / "outlets", start_date, end_date, product_id, admin_id,
     * login_type): ExportExcelOutletAndDistributor, the product's order lines at the company's parties of that kind.
     */
    private static Object exportProduct(Req r) throws Exception {
        String kind = r.get("type").startsWith("outlet") ? OrdersApi.OUTLET : OrdersApi.DISTRIBUTOR;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Sales.Line l : Sales.lines(kind, o -> OrdersApi.party(o).str("admin_id").equals(r.get("admin_id"))
                && Lists.within(o.str("created"), r.get("start_date"), r.get("end_date")))) {
            if (!r.get("product_id").isEmpty() && !l.productId().equals(r.get("product_id"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("created", l.order().str("created"));
            m.put("order_id", l.order().id());
            m.put("party", OrdersApi.party(l.order()).str("name"));
            m.put("employee", Lists.name("employees", l.order().str("user_id")));
            m.put("product", Lists.name("products", l.productId()));
            m.put("quantity", Lists.num(l.quantity()));
            m.put("value", Lists.num(l.value()));
            rows.add(m);
        }
        return Export.sheet("Product wise " + (kind.equals(OrdersApi.OUTLET) ? "Outlets" : "Distributors"), Export.columns("Date:created",
                "Order id:order_id", (kind.equals(OrdersApi.OUTLET) ? "Outlet" : "Distributor") + ":party", "Employee:employee",
                "Product:product", "Quantity:quantity", "Value:value"), rows);
    }

    /** export_single_user_distributors / export_single_user_outlets (user_id, start_date, end_date): the employee's orders. */
    private static Object exportOrdersOf(Req r, String kind) throws Exception {
        List<Map<String, Object>> rows = Rows.json(Lists.newestFirst(Backend.db().where("orders", o -> o.str("party_type").equals(kind)
                && o.str("user_id").equals(r.get("user_id")) && Lists.within(o.str("created"), r.get("start_date"), r.get("end_date")))),
                OrdersApi::json);
        String party = kind.equals(OrdersApi.OUTLET) ? "Outlet" : "Distributor";
        return Export.sheet(party + " Orders", Export.columns("Date:created", party + ":name", "Phone:phone", "Address:address",
                "Products:product_name", "Quantities:quantity_unit", "Values:total_order_value", "Total:total_order",
                "Collected:collected", "Unpaid:unpaid", "Check-in:checkin_time", "Check-out:checkout_time", "Remarks:remarks"), rows);
    }

    /**
     * export_complete_daily_status (admin_id, start_date, end_date, all / visited / not_visited "1" = wanted):
     * for each employee and working day, the outlets his route plans sent him to and those he ordered at, visited or not;
     * the sheet's file and, for View, its rows as appointment_list (models.completeLists.Appointment_list).
     */
    private static Object exportDailyStatus(Req r) throws Exception {
        boolean all = "1".equals(r.get("all")) || !"1".equals(r.get("visited")) && !"1".equals(r.get("not_visited"));
        LocalDate from = Db.date(r.get("start_date")), to = Db.date(r.get("end_date"));
        if (from == null || to == null) return Reply.fail("Please select date.");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Row e : Accounts.employeesOf(r.get("admin_id"))) {
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                String d = day.toString();
                Map<String, Boolean> outlets = new LinkedHashMap<>();
                for (Row p : Backend.db().where("admin_route_plans", p -> Lists.ids(p.str("user_ids")).contains(e.id())
                        && Lists.within(d, p.str("start_date"), p.str("end_date").isEmpty() ? p.str("start_date") : p.str("end_date")))) {
                    RoutePlansApi.outletsOf(p).forEach(o -> outlets.put(o.id(), false));
                }
                Backend.db().where("orders", o -> o.str("party_type").equals(OrdersApi.OUTLET) && o.str("user_id").equals(e.id())
                        && Rows.onDay(o, "created", d)).forEach(o -> outlets.put(o.str("outlet_id"), true));
                outlets.forEach((id, visited) -> {
                    if (!all && !(visited ? "1".equals(r.get("visited")) : "1".equals(r.get("not_visited")))) return;
                    Row o = Backend.db().find("outlets", id);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("created", d);
                    m.put("user_id", e.id());
                    m.put("employee_name", e.str("name"));
                    m.put("company_name", o == null ? id : o.str("name"));
                    m.put("company_address", o == null ? "" : o.str("address"));
                    m.put("checkin_address", "");
                    m.put("status", visited ? "Visited" : "Not Visited");
                    rows.add(m);
                });
            }
        }
        Map<String, Object> reply = Export.sheet("Daily Status", Export.columns("Date:created", "Employee:employee_name",
                "Outlet:company_name", "Address:company_address", "Status:status"), rows);
        reply.put("appointment_list", rows);
        return reply;
    }

    /** export_location_wise_visited_outlets (employee_ids joined by ",", start_date, end_date): where each employee ordered at an outlet. */
    private static Object exportVisits(Req r) throws Exception {
        List<String> ids = Lists.ids(r.get("employee_ids"));
        if (ids.isEmpty()) return Reply.fail("Select atleast one employee");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Row o : Lists.newestFirst(Backend.db().where("orders", o -> o.str("party_type").equals(OrdersApi.OUTLET)
                && ids.contains(o.str("user_id")) && Lists.within(o.str("created"), r.get("start_date"), r.get("end_date"))))) {
            Map<String, Object> m = OrdersApi.json(o);
            Row outlet = OrdersApi.party(o);
            m.put("outlet_location", outlet.str("address"));
            m.put("outlet_lat", outlet.str("lattitude"));
            m.put("outlet_lon", outlet.str("longitude"));
            rows.add(m);
        }
        return Export.sheet("Location wise visited outlets", Export.columns("Date:created", "Employee:employee_name", "Outlet:name",
                "Outlet address:outlet_location", "Outlet latitude:outlet_lat", "Outlet longitude:outlet_lon",
                "Check-in address:checkin_address", "Check-in latitude:checkin_latitude", "Check-in longitude:checkin_longitude",
                "Check-in:checkin_time", "Check-out:checkout_time", "Order value:total_order"), rows);
    }

    /** appointment_export_excel (user_id, start_date, end_date): the employee's sales, service and liaison appointments. */
    private static Object exportAppointments(Req r) throws Exception {
        List<Row> rows = Lists.newestFirst(Backend.db().where("appointments", a -> a.str("user_id").equals(r.get("user_id"))
                && Lists.within(a.str("created"), r.get("start_date"), r.get("end_date"))));
        return Export.sheet("Appointments", Export.columns("Date:created", "Visit type:visit_type", "Company:company_name",
                "Concerned person:concerned_person", "Designation:concerned_person_designation", "Address:company_address",
                "Phone:phone", "Email:email", "Status:status", "Next date:next_date", "Next time:next_time", "Remarks:remarks"), rows);
    }

    /**
     * history (user_id, start = page, limit): History, one row per day the employee worked (checked in or
     * ordered), newest first: his orders at distributors, at retailers (is_authorised "0") and at the other
     * outlets (of them, apart too, the authorised retailers'), and the route-plan outlets he did not get to.
     */
    private static Object history(Req r) {
        String id = r.get("user_id");
        TreeMap<String, Map<String, Object>> days = new TreeMap<>((a, b) -> b.compareTo(a));
        for (Row a : Backend.db().where("attendance", "user_id", id)) {
            Map<String, Object> d = day(days, a.str("checkin_date"));
            d.put("attendance_id", a.id());
            d.put("checkin_count", "1");
        }
        for (Row o : Backend.db().where("orders", "user_id", id)) {
            Map<String, Object> d = day(days, o.str("created").substring(0, 10));
            String authorised = o.str("party_type").equals(OrdersApi.OUTLET) ? OrdersApi.party(o).str("is_authorised") : null;
            List<String> keys = new ArrayList<>(List.of("count", authorised == null ? "distributor_count"
                    : "0".equals(authorised) ? "retailer_count" : "outlet_count"));
            if ("1".equals(authorised)) keys.add("authorised_retailer_count");
            for (String key : keys) d.put(key, String.valueOf(Lists.toInt((String) d.get(key)) + 1));
        }
        for (Map<String, Object> d : days.values()) {
            String day = (String) d.get("created");
            long notVisited = 0;
            for (Row p : Backend.db().where("admin_route_plans", p -> Lists.ids(p.str("user_ids")).contains(id)
                    && Lists.within(day, p.str("start_date"), p.str("end_date").isEmpty() ? p.str("start_date") : p.str("end_date")))) {
                notVisited += RoutePlansApi.outletsOf(p).stream().filter(o -> Backend.db().count("orders", x -> x.str("outlet_id").equals(o.id())
                        && x.str("user_id").equals(id) && Rows.onDay(x, "created", day)) == 0).count();
            }
            d.put("not_visited_outlets", String.valueOf(notVisited));
            d.put("not_visit_count", String.valueOf(notVisited));
        }
        List<Map<String, Object>> list = Lists.page(new ArrayList<>(days.values()), r);
        return Reply.ok(days.isEmpty() ? "No history found" : "History", "history", list);
    }

    private static Map<String, Object> day(Map<String, Map<String, Object>> days, String day) {
        return days.computeIfAbsent(day, k -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("created", k);
            for (String c : new String[]{"count", "checkin_count", "distributor_count", "outlet_count", "retailer_count",
                    "authorised_retailer_count", "liaison_count", "service_count"}) d.put(c, "0");
            d.put("appointment_id", "");
            d.put("attendance_id", "");
            return d;
        });
    }

    /** The employee's points of a day, in the order they were made. */
    private static List<Row> points(String employeeId, Predicate<String> day) {
        return Backend.db().where("locations", l -> l.str("employee_id").equals(employeeId)
                && day.test(l.str("app_datetime").isEmpty() ? l.str("created") : l.str("app_datetime")));
    }

    /**
     * get_employee_location (employee_id, date): LocationResponse, the day's points with the distance they
     * make (sum: total_meters, working_killometers) and the day's attendance.
     */
    private static Object locations(Req r) {
        String day = Db.date(r.get("date")) == null ? Db.today() : r.get("date");
        List<Row> points = points(r.get("employee_id"), t -> Lists.within(t, day, day));
        if (points.isEmpty()) return Reply.fail("No Location History");
        double metres = 0;
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            Row p = points.get(i);
            if (i > 0) {
                Row q = points.get(i - 1);
                metres += PartiesApi.metres(Lists.toDouble(q.str("lat")), Lists.toDouble(q.str("lon")),
                        Lists.toDouble(p.str("lat")), Lists.toDouble(p.str("lon")));
            }
            Map<String, Object> m = Lists.copy(p);
            for (String c : new String[]{"mobileStatus", "timeStatus", "accuracy", "location", "speed", "battry_percentage", "gps_status"}) {
                m.putIfAbsent(c, "");
            }
            data.add(m);
        }
        Map<String, Object> sum = new LinkedHashMap<>();
        sum.put("total_meters", Lists.num(metres));
        sum.put("working_killometers", Lists.num(metres / 1000));
        Row a = AttendanceApi.ofDay(r.get("employee_id"), day);
        return Reply.ok("Location history", "data", data, "sum", sum, "attendance", a == null ? null : AttendanceApi.json(a));
    }

    /** location_export_excel (user_id, start_date, end_date, login_type): the employee's points between the days. */
    private static Object exportLocations(Req r) throws Exception {
        List<Row> points = points(r.get("user_id"), t -> Lists.within(t, r.get("start_date"), r.get("end_date")));
        return Export.sheet("Location History", Export.columns("Time:app_datetime", "Latitude:lat", "Longitude:lon", "Location:location",
                "Speed:speed", "Battery:battry_percentage", "GPS:gps_status", "Accuracy:accuracy", "Saved:created"), points);
    }
}
