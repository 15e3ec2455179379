package backend;

import backend.Db.Row;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: payments an employee collects against orders. Table
 * payments: order_id (an id of orders), order_type ("dist" / "out", as the app sends it), collected
 * (the amount), payment_mode, transaction_id, remarks, user_id (the order's employee).
 */
final class PaymentsApi {

    private PaymentsApi() {
    }

    static void routes() {
        Backend.route("collect", PaymentsApi::collect);
        Backend.route("get_collected_payments", r -> Rows.list("data",
                Lists.copies(Lists.newestFirst(Rows.db().where("payments", "order_id", r.get("order_id")))), "No payments found"));
        Backend.route("get_emp_dist_out", PaymentsApi::ordersOfEmployee);
    }

    /** collect (collected, payment_mode, transaction_id, party_id = the order, order_type, remarks). */
    private static Object collect(Req r) {
        Row order = Rows.db().find("orders", r.get("party_id"));
        if (order == null) return Reply.fail("Order not found");
        if (Lists.toDouble(r.get("collected")) <= 0) return Reply.fail("Enter amount");
        Map<String, Object> row = r.fields("collected", "payment_mode", "transaction_id", "order_type", "remarks");
        row.put("order_id", order.id());
        row.put("user_id", order.str("user_id"));
        Rows.db().insert("payments", row);
        return Reply.ok("Payment collected successfully");
    }

    /** get_emp_dist_out (employee_id): PaymentCollectedListResponse, the employee's orders with what is due. */
    private static Object ordersOfEmployee(Req r) {
        List<Row> orders = Lists.newestFirst(Rows.db().where("orders", o -> Rows.is(o, "user_id", r.get("employee_id"))));
        return Reply.ok("Orders", "distributors", Rows.json(orders.stream().filter(o -> o.str("party_type").equals(OrdersApi.DISTRIBUTOR)).toList(),
                OrdersApi::json), "outlets", Rows.json(orders.stream().filter(o -> o.str("party_type").equals(OrdersApi.OUTLET)).toList(),
                OrdersApi::json));
    }

    static double collected(String orderId) {
        return Rows.db().where("payments", "order_id", orderId).stream().mapToDouble(p -> Lists.toDouble(p.str("collected"))).sum();
    }

    static String lastPaymentDate(String orderId) {
        List<Row> paid = Lists.newestFirst(Rows.db().where("payments", "order_id", orderId));
        return paid.isEmpty() ? "" : paid.get(0).str("created");
    }
}
