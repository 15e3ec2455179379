package backend;

import backend.Db.Row;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: orders placed at a distributor (primary) or an outlet
 * (secondary), by a field employee (user_id) or by a distributor for its outlet. Tables:
 * orders: party_type ("outlet" / "distributor"), user_id, outlet_id, distributor_id (an outlet order
 * carries its outlet's distributor), primary_done / secondary_done, current_balance, remarks,
 * concerned_person, checkin_address / _latitude / _longitude / _time, the same for checkout,
 * checkin_img_id and attachment_id (rows of attachments); one id sequence for both kinds, so an order
 * id alone names an order (payments and dispatches refer to it).
 * order_products: order_id, product_id, quantity_unit (the quantity), price_incl_vat, price_rrp,
 * total_order_value, previous_orders, product_code, cust_pro_code, distributor_price: one row per
 * product; the form sends these as comma lists, one item per product.
 * Dispatched quantities are the dispatches of DispatchApi; collected amounts the payments of PaymentsApi.
 */
final class OrdersApi {

    static final String OUTLET = "outlet", DISTRIBUTOR = "distributor";
    private static final String[] HEADER = {"user_id", "outlet_id", "distributor_id", "primary_done", "secondary_done",
            "current_balance", "remarks", "concerned_person", "checkin_address", "checkin_latitude", "checkin_longitude",
            "checkin_time", "checkout_address", "checkout_latitude", "checkout_longitude", "checkout_time", "checkin_img_id",
            "attachment_id"};
    private static final String[] LINE = {"product_id", "quantity_unit", "price_incl_vat", "price_rrp", "total_order_value",
            "previous_orders", "product_code", "cust_pro_code", "distributor_price"};

    private OrdersApi() {
    }

    static void routes() {
        Backend.route("place_outlet_order", r -> place(r, OUTLET));
        Backend.route("distributor_place_outlet_order", r -> place(r, OUTLET));
        Backend.route("place_distributor_order", r -> place(r, DISTRIBUTOR));
        Backend.route("place_outlet_order_checkin", r -> checkin(r, OUTLET));
        Backend.route("place_distributor_order_checkin", r -> checkin(r, DISTRIBUTOR));
        Backend.route("upload_outlet_selfie", OrdersApi::upload);
        Backend.route("upload_outlet_attachments", OrdersApi::upload);
        Backend.route("upload_distributor_attachments", OrdersApi::upload);
        Backend.route("get_placed_outlet_orders", r -> list(OUTLET, o -> matches(o, "user_id", r.get("user_id"))
                && matches(o, "outlet_id", r.get("outlet_id"))));
        Backend.route("get_placed_distributor_orders", r -> list(DISTRIBUTOR, o -> matches(o, "user_id", r.get("user_id"))
                && matches(o, "distributor_id", r.get("distributor_id"))));
        Backend.route("outlet_order_list", r -> list(OUTLET, o -> Rows.is(o, "user_id", r.get("employee_id"))
                && Rows.onDay(o, "created", r.get("date")) && r.get("type").equals("retailer") == isRetailer(party(o))));
        Backend.route("distributor_order_list", r -> list(DISTRIBUTOR, o -> Rows.is(o, "user_id", r.get("employee_id"))
                && Rows.onDay(o, "created", r.get("date"))));
        Backend.route("get_todays_distributor_outlet_orders", r -> list(OUTLET,
                o -> Rows.is(o, "distributor_id", r.get("distributor_id")) && Db.isToday(o, "created")));
        Backend.route("check_is_order_placed", OrdersApi::lastOrder);
    }

    /** A retailer is an outlet not authorised (is_authorised "0"), as PartiesApi lists them. */
    static boolean isRetailer(Row outlet) {
        return "0".equals(outlet.str("is_authorised"));
    }

    /** True when no value is asked for, or the column holds it. */
    private static boolean matches(Row row, String column, String value) {
        return value.isEmpty() || row.str(column).equals(value);
    }

    static String partyTable(Row order) {
        return order.str("party_type").equals(OUTLET) ? "outlets" : "distributors";
    }

    /** The outlet or distributor the order was placed at (an empty row when it is gone). */
    static Row party(Row order) {
        Row p = Rows.db().find(partyTable(order), order.str(order.str("party_type") + "_id"));
        return p == null ? new Row() : p;
    }

    /**
     * place_outlet_order / place_distributor_order (short form: one product, the quantity as
     * secondary_done / primary_done, the value as current_balance; long form: comma lists per product)
     * and distributor_place_outlet_order: a new order (order_id "") or changes to one; products sent
     * replace the order's products.
     */
    private static Object place(Req r, String type) {
        String partyId = r.get(type + "_id");
        Row partyRow = Rows.db().find(type.equals(OUTLET) ? "outlets" : "distributors", partyId);
        if (partyRow == null) return Reply.fail(type.equals(OUTLET) ? "Outlet not found" : "Distributor not found");
        if (!r.get("user_id").isEmpty() && Rows.db().find("employees", r.get("user_id")) == null) return Reply.fail("User not found");
        Map<String, Object> header = Lists.sent(r, HEADER);
        if (type.equals(OUTLET) && r.get("distributor_id").isEmpty()) header.put("distributor_id", partyRow.str("distributor_id"));
        Row order = Rows.db().find("orders", r.get("order_id"));
        if (order == null) {
            if (!r.get("order_id").isEmpty()) return Reply.fail("Order not found");
            header.put("party_type", type);
            order = Rows.db().insert("orders", header);
        } else {
            Rows.db().update("orders", order.id(), header);
        }
        Attachments.link(order.str("checkin_img_id") + "," + order.str("attachment_id"), "orders", order.id());
        if (!r.get("product_id").isEmpty()) saveLines(r, order, type);
        return Reply.ok(r.get("order_id").isEmpty() ? "Order placed successfully" : "Order updated successfully", "id", order.id());
    }

    private static void saveLines(Req r, Row order, String type) {
        Rows.db().where("order_products", "order_id", order.id()).forEach(l -> Rows.db().delete("order_products", l.id()));
        Map<String, List<String>> values = new LinkedHashMap<>();
        for (String c : LINE) values.put(c, Rows.split(r.get(c)));
        if (!r.has("quantity_unit")) values.put("quantity_unit", Rows.split(r.get(type.equals(OUTLET) ? "secondary_done" : "primary_done")));
        if (!r.has("total_order_value")) values.put("total_order_value", Rows.split(r.get("current_balance")));
        List<String> products = values.get("product_id");
        for (int i = 0; i < products.size(); i++) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("order_id", order.id());
            for (String c : LINE) line.put(c, Rows.item(values.get(c), i));
            Row product = Rows.db().find("products", products.get(i));
            if (product != null) {
                if (line.get("product_code").toString().isEmpty()) line.put("product_code", product.str("pro_code"));
                for (String[] c : new String[][]{{"price_incl_vat", "price_inc_vat"}, {"price_rrp", "price_rrp"},
                        {"distributor_price", "distributor_price"}}) {
                    if (line.get(c[0]).toString().isEmpty()) line.put(c[0], product.str(c[1]));
                }
            }
            Rows.db().insert("order_products", line);
        }
    }

    /** place_*_order_checkin (order_id, user_id, party id, latitude, longitude, address, type "checkin" / "checkout"). */
    private static Object checkin(Req r, String type) {
        String side = r.get("type").toLowerCase().contains("out") ? "checkout" : "checkin";
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(side + "_address", r.get("address"));
        values.put(side + "_latitude", r.get("latitude"));
        values.put(side + "_longitude", r.get("longitude"));
        values.put(side + "_time", Db.now());
        Row order = Rows.db().find("orders", r.get("order_id"));
        if (order == null) {
            Row partyRow = Rows.db().find(type.equals(OUTLET) ? "outlets" : "distributors", r.get(type + "_id"));
            if (partyRow == null) return Reply.fail("Party not found");
            values.putAll(Map.of("party_type", type, "user_id", r.get("user_id"), type + "_id", partyRow.id()));
            if (type.equals(OUTLET)) values.put("distributor_id", partyRow.str("distributor_id"));
            order = Rows.db().insert("orders", values);
        } else {
            Rows.db().update("orders", order.id(), values);
        }
        return Reply.ok(side.equals("checkin") ? "Checked in successfully" : "Checked out successfully", "id", order.id());
    }

    /** upload_outlet_selfie / upload_*_attachments (attachment): BaseResponseDummy, the upload's id for a later order. */
    private static Object upload(Req r) throws Exception {
        Req.Upload file = r.file("attachment");
        if (file == null) return Reply.fail("Please attach a file");
        return Reply.ok("Uploaded successfully", "id",
                Attachments.store(file, "", "", r.endpoint.contains("selfie") ? "selfie" : "attachment").id());
    }

    /** check_is_order_placed (user_id, id = the party, type "outlets" / "distributor"): the user's latest order there. */
    private static Object lastOrder(Req r) {
        String type = r.get("type").startsWith(OUTLET) ? OUTLET : DISTRIBUTOR;
        List<Row> orders = Lists.newestFirst(Rows.db().where("orders", o -> o.str("party_type").equals(type)
                && o.str(type + "_id").equals(r.get("id")) && matches(o, "user_id", r.get("user_id"))));
        return orders.isEmpty() ? Reply.fail("No order placed yet") : Reply.ok("Order found", "data", json(orders.get(0)));
    }

    /** The orders of a kind that pass the test, newest first (PlacedOutletResponse / PlacedDistributorResponse). */
    private static Object list(String type, Predicate<Row> test) {
        return Rows.list("data", Rows.json(Lists.newestFirst(Rows.db().where("orders",
                o -> o.str("party_type").equals(type) && test.test(o))), OrdersApi::json), "No orders found");
    }

    /** The order's product rows as OutletProductModel reads them, with what was dispatched and is pending. */
    static List<Map<String, Object>> lines(Row order) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Row l : Rows.db().where("order_products", "order_id", order.id())) {
            Map<String, Object> m = Lists.copy(l);
            m.put("product_name", Lists.name("products", l.str("product_id")));
            int dispatched = DispatchApi.dispatched(OUTLET, order.id(), l.str("product_id"));
            m.put("dispatched_quantity", String.valueOf(dispatched));
            m.put("pending", String.valueOf(Lists.toInt(l.str("quantity_unit")) - dispatched));
            lines.add(m);
        }
        return lines;
    }

    /**
     * An order as PlacedOutletModel and PlacedDistributorModel read it: the party's name and contact, the
     * employee's name, the products (and their fields joined as comma lists), dispatched quantity,
     * files, and the payment state (total_order, collected, unpaid, order_status "1" while undelivered).
     */
    static Map<String, Object> json(Row order) {
        Map<String, Object> m = Lists.copy(order);
        Row partyRow = party(order);
        m.put("name", partyRow.str("name"));
        m.put(order.str("party_type") + "_name", partyRow.str("name"));
        if (order.str("party_type").equals(OUTLET)) m.put("distributor_name", Lists.name("distributors", order.str("distributor_id")));
        m.put("phone", partyRow.str("phone"));
        m.put("address", partyRow.str("address"));
        if (order.str("concerned_person").isEmpty()) m.put("concerned_person", partyRow.str("concerned_person"));
        m.put("employee_name", Lists.name("employees", order.str("user_id")));
        List<Map<String, Object>> lines = lines(order);
        for (String c : new String[]{"product_id", "product_name", "quantity_unit", "price_incl_vat", "price_rrp",
                "total_order_value", "previous_orders", "product_code", "cust_pro_code"}) {
            List<String> items = new ArrayList<>();
            lines.forEach(l -> items.add(String.valueOf(l.get(c))));
            m.put(c, items.stream().allMatch(String::isEmpty) ? "" : String.join(",", items));
        }
        m.put("products", lines);
        m.put("dispatched", String.valueOf(lines.stream().mapToInt(l -> Lists.toInt((String) l.get("dispatched_quantity"))).sum()));
        m.put("spent_meeting_time", spent(order.str("checkin_time"), order.str("checkout_time")));
        List<Map<String, Object>> files = Attachments.of("orders", order.id(), null, "order_id");
        files.removeIf(f -> f.get("id").equals(order.str("checkin_img_id")));
        m.put("attachments", files);
        m.put("attachment", files.isEmpty() ? null : files.get(0));
        Row selfie = Rows.db().find("attachments", order.str("checkin_img_id"));
        m.put("checkin_image", selfie == null ? null : Attachments.json(selfie, "order_id"));
        double total = lines.stream().mapToDouble(l -> Lists.toDouble((String) l.get("total_order_value"))).sum();
        double collected = PaymentsApi.collected(order.id());
        m.put("total_order", Lists.num(total));
        m.put("collected", Lists.num(collected));
        m.put("unpaid", Lists.num(Math.max(0, total - collected)));
        m.put("payment_date", PaymentsApi.lastPaymentDate(order.id()));
        m.put("order_status", undelivered(order) ? "1" : "0");
        return m;
    }

    /** True while some product of the order is not all dispatched. */
    static boolean undelivered(Row order) {
        return lines(order).stream().anyMatch(l -> Lists.toInt((String) l.get("pending")) > 0);
    }

    /** The time between check-in and check-out ("1 hr 5 min"), "" unless both are known. */
    private static String spent(String in, String out) {
        LocalDateTime from = time(in), to = time(out);
        if (from == null || to == null || to.isBefore(from)) return "";
        long minutes = Duration.between(from, to).toMinutes();
        return (minutes >= 60 ? minutes / 60 + " hr " : "") + minutes % 60 + " min";
    }

    private static LocalDateTime time(String value) {
        try {
            if (value.length() == 8) return LocalTime.parse(value).atDate(LocalDate.now());
            return LocalDateTime.parse(value.substring(0, 19), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
