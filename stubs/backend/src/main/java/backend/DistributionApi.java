package backend;

import backend.Db.Row;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: what a distributor and a super stockist see of their
 * business: dashboards, day-by-day history, pending products, exports and a stockist's distributors,
 * computed from orders, requested_orders and dispatches (OrdersApi, DispatchApi) and the company's
 * distributors and outlets.
 */
final class DistributionApi {

    private DistributionApi() {
    }

    static void routes() {
        Backend.route("distributor_dashboard", DistributionApi::distributorDashboard);
        Backend.route("super_stockist_dashboard", DistributionApi::stockistDashboard);
        Backend.route("distributor_history", r -> Reply.ok("History", "history_list", history(
                DispatchApi.requests(q -> Rows.is(q, "distributor_id", r.get("distributor_id"))),
                d -> Rows.is(d, "distributor_id", r.get("distributor_id")))));
        Backend.route("super_stockist_history", r -> Reply.ok("History", "history_list", history(
                DispatchApi.requests(q -> Rows.is(q, "super_stockist_id", r.get("super_stockist_id"))),
                d -> DispatchApi.forUser(d, r.get("super_stockist_id"), "super_stockist"))));
        Backend.route("get_distributor_pending_products", r -> Rows.list("data", distributorPending(r.get("distributor_id"), "", ""),
                "No pending orders found"));
        Backend.route("get_super_stockist_pending_products", DistributionApi::stockistPending);
        Backend.route("export_requested_order", DistributionApi::exportRequested);
        Backend.route("export_dispatched_order", DistributionApi::exportDispatched);
        Backend.route("export_pending_order", DistributionApi::exportPending);
        Backend.route("get_super_stockists_distributor", DistributionApi::stockistDistributors);
    }

    /** distributor_dashboard (distributor_id): DistDashBoard, its outlets and today's orders at them. */
    private static Object distributorDashboard(Req r) {
        String id = r.get("distributor_id");
        if (Rows.db().find("distributors", id) == null) return Reply.fail("Distributor not found");
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("today_outlet_count", String.valueOf(Rows.db().count("outlets", o -> o.str("distributor_id").equals(id))));
        count.put("today_order_count", String.valueOf(Rows.db().count("orders", o -> o.str("party_type").equals(OrdersApi.OUTLET)
                && o.str("distributor_id").equals(id) && Db.isToday(o, "created"))));
        return Reply.ok("Dashboard count", "count", count);
    }

    /** super_stockist_dashboard (super_stockist_id): SuperStockistDashboard, its distributors and today's requests made of it. */
    private static Object stockistDashboard(Req r) {
        String id = r.get("super_stockist_id");
        if (Rows.db().find("super_stockists", id) == null) return Reply.fail("Super stockist not found");
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("today_distributor_count", Rows.db().count("distributors", d -> d.str("super_stockist_id").equals(id)));
        count.put("today_order_count", DispatchApi.requests(q -> madeOf(q, id) && Db.isToday(q, "created")).size());
        return Reply.ok("Dashboard count", "count", count);
    }

    /** Per day (newest first): how many requests were made and how many dispatches done (HistoryList). */
    private static List<Map<String, Object>> history(List<Row> requests, Predicate<Row> dispatches) {
        Map<String, int[]> days = new TreeMap<>(Comparator.reverseOrder());
        requests.forEach(q -> days.computeIfAbsent(Db.date(q.str("created")).toString(), k -> new int[2])[0]++);
        Rows.db().where("dispatches", dispatches).forEach(d -> days.computeIfAbsent(Db.date(d.str("created")).toString(), k -> new int[2])[1]++);
        List<Map<String, Object>> list = new ArrayList<>();
        days.forEach((day, n) -> list.add(Map.of("date", day, "requested_orders_count", String.valueOf(n[0]),
                "dispatched_order_count", String.valueOf(n[1]))));
        return list;
    }

    /** The products of orders at the distributor's outlets (between the dates, if given), with what is pending. */
    private static List<Map<String, Object>> distributorPending(String distributorId, String from, String to) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row o : Lists.newestFirst(Rows.db().where("orders", o -> o.str("party_type").equals(OrdersApi.OUTLET)
                && o.str("distributor_id").equals(distributorId) && Lists.within(o.str("created"), from, to)))) {
            for (Map<String, Object> l : OrdersApi.lines(o)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("order_id", o.id());
                m.put("product_id", l.get("product_id"));
                m.put("product_name", l.get("product_name"));
                m.put("total_quantity", l.get("quantity_unit"));
                m.put("dispatched_quantity", Lists.toInt((String) l.get("dispatched_quantity")));
                m.put("pending", Lists.toInt((String) l.get("pending")));
                m.put("outlet_name", Lists.name("outlets", o.str("outlet_id")));
                m.put("distributor_name", Lists.name("distributors", distributorId));
                m.put("created", o.str("created"));
                list.add(m);
            }
        }
        return list;
    }

    /** The products of requests (of a distributor or to a stockist, between the dates), one row each (RequestedOrdersSS). */
    private static List<Map<String, Object>> requestLines(Predicate<Row> test, String from, String to) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row q : DispatchApi.requests(test.and(q -> Lists.within(q.str("created"), from, to)))) {
            Map<String, Object> request = DispatchApi.json(q);
            for (Map<String, Object> p : DispatchApi.products(q)) {
                Map<String, Object> m = new LinkedHashMap<>(request);
                m.putAll(p);
                m.put("product_ids", p.get("product_id"));
                m.put("total_quantity", p.get("quantities"));
                m.put("products", List.of(p));
                list.add(m);
            }
        }
        return list;
    }

    /** A request a distributor made of the stockist (not one the stockist made of the admin, which has no distributor). */
    private static boolean madeOf(Row q, String stockistId) {
        return Rows.is(q, "super_stockist_id", stockistId) && !q.str("distributor_id").isEmpty();
    }

    /** get_super_stockist_pending_products (super_stockist_id): the products of distributors' requests to it not yet all dispatched. */
    private static Object stockistPending(Req r) {
        List<Map<String, Object>> lines = requestLines(q -> madeOf(q, r.get("super_stockist_id")), "", "");
        lines.removeIf(l -> Lists.toInt((String) l.get("pending")) <= 0);
        return Rows.list("data", lines, "No pending orders found");
    }

    /** export_requested_order (start_date, end_date, distributor_id): the distributor's requests, one line per product. */
    private static Object exportRequested(Req r) throws Exception {
        return Export.sheet("requested_orders", Export.columns("Order id:id", "Date:created", "Requested of:type",
                        "Super stockist:super_stockist_name", "Product:product_name", "Quantity:quantities",
                        "Previous stock:previous_stock", "Price:distributor_price", "Total:total_price",
                        "Dispatched:dispatched_quantity", "Pending:pending", "Remarks:remarks"),
                requestLines(q -> Rows.is(q, "distributor_id", r.get("distributor_id")), r.get("start_date"), r.get("end_date")));
    }

    /** export_dispatched_order (start_date, end_date, distributor_id): dispatches to and by the distributor. */
    private static Object exportDispatched(Req r) throws Exception {
        List<Row> rows = Rows.db().where("dispatches", d -> Rows.is(d, "distributor_id", r.get("distributor_id"))
                && Lists.within(d.str("created"), r.get("start_date"), r.get("end_date")));
        return Export.sheet("dispatched_orders", Export.columns("Date:created", "Order id:order_id", "Product:product_name",
                        "Outlet:outlet_name", "Ordered:total_quantity", "Dispatched:quantity", "Pending:pending"),
                Rows.json(rows, DispatchApi::dispatchJson));
    }

    /** export_pending_order (start_date, end_date, distributor_id): products still to dispatch to its outlets. */
    private static Object exportPending(Req r) throws Exception {
        List<Map<String, Object>> lines = distributorPending(r.get("distributor_id"), r.get("start_date"), r.get("end_date"));
        lines.removeIf(l -> (int) l.get("pending") <= 0);
        return Export.sheet("pending_orders", Export.columns("Date:created", "Order id:order_id", "Outlet:outlet_name",
                "Product:product_name", "Ordered:total_quantity", "Dispatched:dispatched_quantity", "Pending:pending"), lines);
    }

    /** get_super_stockists_distributor (super_stockist_id): its distributors, with their requests' value and whether any is pending. */
    private static Object stockistDistributors(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row d : Rows.db().where("distributors", d -> Rows.is(d, "super_stockist_id", r.get("super_stockist_id")))) {
            Map<String, Object> m = PartiesApi.distributor(d);
            List<Row> requests = DispatchApi.requests(q -> q.str("distributor_id").equals(d.id())
                    && Rows.is(q, "super_stockist_id", r.get("super_stockist_id")));
            double value = 0;
            boolean pending = false;
            for (Row q : requests) {
                value += DispatchApi.value(q);
                pending |= Lists.toInt((String) DispatchApi.json(q).get("pending")) > 0;
            }
            m.put("order_value", Lists.num(value));
            m.put("isPending", pending ? "1" : "0");
            list.add(m);
        }
        return Rows.list("data", list, "No distributors found");
    }
}
