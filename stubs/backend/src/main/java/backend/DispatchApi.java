package backend;

import backend.Db.Row;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: stock a distributor requests (from its super stockist or
 * the admin) and what is dispatched against requests and outlet orders. Tables:
 * requested_orders: distributor_id, admin_id, super_stockist_id ("" when asked of the admin), type,
 * product_ids, quantities, previous_stock, distributor_price, total_price (comma lists, one item per
 * product, as sent), quantity (their total), remarks; the files are attachments.
 * dispatches: order_kind ("request" / "outlet"), order_id (of requested_orders / orders), product_id,
 * quantity (dispatched now), total_quantity (asked for), pending (left after it), distributor_id,
 * outlet_id, super_stockist_id (the request's stockist), type (the dispatcher's role as sent),
 * dispatched_by. Pending is what was asked for less everything dispatched.
 */
final class DispatchApi {

    static final String REQUEST = "request";

    private DispatchApi() {
    }

    static void routes() {
        Backend.route("distributor_request_order", DispatchApi::request);
        Backend.route("dist_super_stockist_admin_request_order", DispatchApi::request);
        Backend.route("get_requested_orders", r -> Rows.list("data", Rows.json(requests(q -> Rows.is(q, "distributor_id", r.get("user_id"))
                && Rows.onDay(q, "created", r.get("date"))), DispatchApi::json), "No requested orders found"));
        Backend.route("get_dist_super_stockist_admin_requested_orders", r -> Rows.list("data", Rows.json(requests(q ->
                (Rows.is(q, "super_stockist_id", r.get("user_id")) || "distributor".equals(r.get("type"))
                        && Rows.is(q, "distributor_id", r.get("user_id")))
                && Rows.onDay(q, "created", r.get("date"))), DispatchApi::json), "No requested orders found"));
        Backend.route("dispatch_order", DispatchApi::dispatch);
        Backend.route("get_dispatched_orders", r -> Rows.list("data", Rows.json(Lists.newestFirst(Rows.db().where("dispatches",
                d -> forUser(d, r.get("user_id"), r.get("type")) && Rows.onDay(d, "created", r.get("date")))),
                DispatchApi::dispatchJson), "No dispatched orders found"));
    }

    /** The requests that pass the test, newest first. */
    static List<Row> requests(Predicate<Row> test) {
        return Lists.newestFirst(Rows.db().where("requested_orders", test));
    }

    /**
     * distributor_request_order (to the distributor's super stockist) and dist_super_stockist_admin_request_order
     * (to a super stockist or the admin, by type): a request with its products and files.
     */
    private static Object request(Req r) throws Exception {
        Row distributor = Rows.db().find("distributors", r.get("distributor_id"));
        Row stockist = Rows.db().find("super_stockists", r.get("super_stockist_id"));
        if (distributor == null && stockist == null) return Reply.fail("Distributor not found");
        List<String> products = Rows.split(r.get("product_ids"));
        if (products.isEmpty()) return Reply.fail("Select Product");
        Map<String, Object> row = r.fields("distributor_id", "super_stockist_id", "product_ids", "quantities", "previous_stock",
                "distributor_price", "total_price", "remarks", "type");
        row.put("admin_id", r.get("admin_id").isEmpty() ? (distributor != null ? distributor : stockist).str("admin_id") : r.get("admin_id"));
        if (r.get("type").isEmpty()) row.put("type", stockist == null ? "admin" : "super_stockist");
        row.put("quantity", String.valueOf(Rows.split(r.get("quantities")).stream().mapToInt(Lists::toInt).sum()));
        Row request = Rows.db().insert("requested_orders", row);
        Attachments.storeAll(r, "requested_orders", request.id(), "", "attachment[]", "attachment", "attachments[]");
        return Reply.ok("Order requested successfully", "id", request.id());
    }

    /** The request's products (ProductsOrder / ProductRO) with what was dispatched and is pending. */
    static List<Map<String, Object>> products(Row q) {
        List<String> ids = Rows.split(q.str("product_ids")), quantities = Rows.split(q.str("quantities")),
                stock = Rows.split(q.str("previous_stock")), prices = Rows.split(q.str("distributor_price")),
                totals = Rows.split(q.str("total_price"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("product_id", ids.get(i));
            p.put("product_name", Lists.name("products", ids.get(i)));
            p.put("quantities", Rows.item(quantities, i));
            p.put("previous_stock", Rows.item(stock, i));
            p.put("distributor_price", Rows.item(prices, i));
            p.put("total_price", Rows.item(totals, i));
            p.put("type", q.str("type"));
            int dispatched = dispatched(REQUEST, q.id(), ids.get(i));
            p.put("dispatched_quantity", String.valueOf(dispatched));
            p.put("pending", String.valueOf(Lists.toInt(Rows.item(quantities, i)) - dispatched));
            list.add(p);
        }
        return list;
    }

    /**
     * A request as RequestedOrders and RequestedOrdersSS read it: names of the distributor, stockist and
     * products, the products, files, and the totals asked for, dispatched and pending.
     */
    static Map<String, Object> json(Row q) {
        Map<String, Object> m = Lists.copy(q);
        m.put("distributor_name", Lists.name("distributors", q.str("distributor_id")));
        m.put("super_stockist_name", Lists.name("super_stockists", q.str("super_stockist_id")));
        List<Map<String, Object>> products = products(q);
        List<String> names = new ArrayList<>();
        products.forEach(p -> names.add((String) p.get("product_name")));
        m.put("product_name", String.join(",", names));
        m.put("products", products);
        m.put("attachment", Attachments.of("requested_orders", q.id(), null, "order_id"));
        int asked = Lists.toInt(q.str("quantity")), dispatched = products.stream().mapToInt(p -> Lists.toInt((String) p.get("dispatched_quantity"))).sum();
        m.put("total_quantity", String.valueOf(asked));
        m.put("dispatched_quantity", String.valueOf(dispatched));
        m.put("pending", String.valueOf(asked - dispatched));
        return m;
    }

    /** The value of a request: its products' total prices. */
    static double value(Row q) {
        return Rows.split(q.str("total_price")).stream().mapToDouble(Lists::toDouble).sum();
    }

    /** What has been dispatched of a product of an order or request. */
    static int dispatched(String kind, String orderId, String productId) {
        return Rows.db().where("dispatches", d -> d.str("order_kind").equals(kind) && d.str("order_id").equals(orderId)
                && d.str("product_id").equals(productId)).stream().mapToInt(d -> Lists.toInt(d.str("quantity"))).sum();
    }

    /**
     * dispatch_order: the distributor dispatches a product of an outlet order (outlet_id set), a super
     * stockist or the admin one of a request (order_id = the request). A distributor or stockist adds
     * to what was dispatched; the admin (no role) sets it ("Edit Dispatched Order"). Pending is computed
     * here from what was asked for and dispatched, never more than that.
     */
    private static Object dispatch(Req r) {
        boolean outlet = !r.get("outlet_id").isEmpty();
        String kind = outlet ? OrdersApi.OUTLET : REQUEST;
        Row order = Rows.db().find(outlet ? "orders" : "requested_orders", r.get("order_id"));
        String productId = r.get("product_id");
        Map<String, Object> line = order == null ? null : (outlet ? OrdersApi.lines(order) : products(order)).stream()
                .filter(p -> p.get("product_id").equals(productId)).findFirst().orElse(null);
        if (line == null) return Reply.fail("Order not found");
        int quantity = Lists.toInt(r.get("quantity"));
        if (quantity <= 0) return Reply.fail("Enter dispatch quantity");
        int asked = Lists.toInt((String) line.get(outlet ? "quantity_unit" : "quantities"));
        boolean edit = !r.get("type").equals("distributor") && !r.get("type").equals("super_stockist");
        int before = dispatched(kind, order.id(), productId);
        int after = edit ? quantity : before + quantity;
        if (after > asked) return Reply.fail("Dispatch quantity is more than the pending quantity " + (asked - before));
        if (edit) {
            Rows.db().where("dispatches", d -> d.str("order_kind").equals(kind) && d.str("order_id").equals(order.id())
                    && d.str("product_id").equals(productId)).forEach(d -> Rows.db().delete("dispatches", d.id()));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_kind", kind);
        d.put("order_id", order.id());
        d.put("product_id", productId);
        d.put("quantity", String.valueOf(edit ? after : quantity));
        d.put("total_quantity", String.valueOf(asked));
        d.put("pending", String.valueOf(asked - after));
        d.put("distributor_id", order.str("distributor_id"));
        d.put("outlet_id", outlet ? order.str("outlet_id") : "");
        d.put("super_stockist_id", outlet ? "" : order.str("super_stockist_id"));
        d.put("type", r.get("type"));
        d.put("dispatched_by", r.get("super_stockist_id"));
        Rows.db().insert("dispatches", d);
        return Reply.ok("Order dispatched successfully");
    }

    /** Whose dispatches a list shows: a distributor's (to its outlets, and to it) or a stockist's. */
    static boolean forUser(Row d, String userId, String type) {
        return "super_stockist".equals(type) ? Rows.is(d, "super_stockist_id", userId) && d.str("order_kind").equals(REQUEST)
                : Rows.is(d, "distributor_id", userId);
    }

    /** A dispatch as DispatchedOrders reads it, with the names it refers to. */
    static Map<String, Object> dispatchJson(Row d) {
        Map<String, Object> m = Lists.copy(d);
        m.put("distributor_name", Lists.name("distributors", d.str("distributor_id")));
        m.put("outlet_name", Lists.name("outlets", d.str("outlet_id")));
        m.put("product_name", Lists.name("products", d.str("product_id")));
        return m;
    }
}
