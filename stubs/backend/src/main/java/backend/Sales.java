package backend;

import backend.Db.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: what targets and reports count of the orders the field
 * side keeps (distributor_orders = primary sales, outlet_orders = secondary sales). An order row names
 * its products in product_id with their quantities in quantity_unit and values in total_order_value
 * (positional comma lists); the short order form sends one product with primary_done / secondary_done
 * (quantity) and current_balance (value).
 */
final class Sales {

    /** One product line of an order. */
    record Line(Row order, String productId, double quantity, double value) {
    }

    private Sales() {
    }

    /** The lines of the orders of a table ("distributor_orders" / "outlet_orders") that pass the test. */
    static List<Line> lines(String table, Predicate<Row> orders) {
        List<Line> lines = new ArrayList<>();
        String done = table.startsWith("distributor") ? "primary_done" : "secondary_done";
        for (Row o : Backend.db().where(table, orders)) {
            List<String> products = Rows.split(o.str("product_id"));
            List<String> quantities = Rows.split(o.str("quantity_unit").isEmpty() ? o.str(done) : o.str("quantity_unit"));
            List<String> values = Rows.split(o.str("total_order_value").isEmpty() ? o.str("current_balance") : o.str("total_order_value"));
            for (int i = 0; i < Math.max(products.size(), 1); i++) {
                lines.add(new Line(o, products.isEmpty() ? "" : products.get(i), Lists.toDouble(Rows.item(quantities, i)),
                        Lists.toDouble(Rows.item(values, i))));
            }
        }
        return lines;
    }

    /** The lines of both kinds of orders an employee placed between two dates (inclusive). */
    static List<Line> byEmployee(String employeeId, String from, String to) {
        Predicate<Row> test = o -> o.str("user_id").equals(employeeId) && Lists.within(o.str("created"), from, to);
        List<Line> lines = lines("distributor_orders", test);
        lines.addAll(lines("outlet_orders", test));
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
