package backend;

import backend.Db.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: what targets and reports count of the orders the field
 * side keeps (OrdersApi: orders with party_type "distributor" = primary sales, "outlet" = secondary
 * sales, and their order_products: product_id, quantity_unit = quantity, total_order_value = value).
 */
final class Sales {

    /** One product line of an order. */
    record Line(Row order, String productId, double quantity, double value) {
    }

    private Sales() {
    }

    /** The lines of the orders of a kind ("distributor" / "outlet") that pass the test. */
    static List<Line> lines(String partyType, Predicate<Row> orders) {
        List<Line> lines = new ArrayList<>();
        for (Row o : Backend.db().where("orders", o -> o.str("party_type").equals(partyType) && orders.test(o))) {
            for (Row l : Backend.db().where("order_products", "order_id", o.id())) {
                lines.add(new Line(o, l.str("product_id"), Lists.toDouble(l.str("quantity_unit")), Lists.toDouble(l.str("total_order_value"))));
            }
        }
        return lines;
    }

    /** The lines of both kinds of orders an employee placed between two dates (inclusive). */
    static List<Line> byEmployee(String employeeId, String from, String to) {
        Predicate<Row> test = o -> o.str("user_id").equals(employeeId) && Lists.within(o.str("created"), from, to);
        List<Line> lines = lines("distributor", test);
        lines.addAll(lines("outlet", test));
        return lines;
    }

    static double quantity(List<Line> lines, Predicate<String> product) {
        return lines.stream().filter(l -> product.test(l.productId())).mapToDouble(Line::quantity).sum();
    }

    static double value(List<Line> lines) {
        return lines.stream().mapToDouble(Line::value).sum();
    }

    /** How many orders (not lines) the lines come from. */
    static long orders(List<Line> lines) {
        return lines.stream().map(Line::order).distinct().count();
    }
}
