package backend;

import backend.Db.Row;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the stock an employee counts at an outlet. Table
 * stock_records: outlet_id, branch, product_id, quantity (one row per product and count). The products
 * counted are those the admin assigned to the outlet (ProductsApi.outletProducts).
 */
final class StockApi {

    private StockApi() {
    }

    static void routes() {
        Backend.route("getAssignedOutletProducts", StockApi::products);
        Backend.route("save_current_stock", StockApi::save);
    }

    /** getAssignedOutletProducts (outlet_id, start, limit): the outlet's products, quantity = the last count of each. */
    private static Object products(Req r) {
        String outletId = r.get("outlet_id");
        List<Map<String, Object>> products = ProductsApi.outletProducts(outletId);
        for (Map<String, Object> p : products) {
            List<Row> counts = Lists.newestFirst(Rows.db().where("stock_records", s -> s.str("outlet_id").equals(outletId)
                    && s.str("product_id").equals(p.get("id"))));
            p.put("quantity", counts.isEmpty() ? "" : counts.get(0).str("quantity"));
        }
        return Rows.page(r, "data", products, "No products assigned to this outlet");
    }

    /** save_current_stock (JSON body SaveCurrentStock: outlet_id, branch, details [{product_id, quantity}]). */
    private static Object save(Req r) {
        JsonElement body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
        JsonObject stock = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String outletId = Rows.text(stock, "outlet_id");
        if (Rows.db().find("outlets", outletId) == null) return Reply.fail("Select Outlet");
        JsonArray details = stock.has("details") && stock.get("details").isJsonArray() ? stock.getAsJsonArray("details") : new JsonArray();
        if (details.isEmpty()) return Reply.fail("Please fill all  stock.");
        for (JsonElement e : details) {
            if (!e.isJsonObject()) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("outlet_id", outletId);
            row.put("branch", Rows.text(stock, "branch"));
            row.put("product_id", Rows.text(e.getAsJsonObject(), "product_id"));
            row.put("quantity", Rows.text(e.getAsJsonObject(), "quantity"));
            Rows.db().insert("stock_records", row);
        }
        return Reply.ok("Stock saved successfully");
    }
}
