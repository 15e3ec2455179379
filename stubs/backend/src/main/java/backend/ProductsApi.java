package backend;

import backend.Db.Row;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Part of the stand-in for the app's backend: the company's products. Tables:
 * products (admin_id, the add_products form: name, price, category, brand, unit, unit_type, price_inc_vat,
 * pro_code, price_rrp, distributor_price, super_stockist_price, retailer_price),
 * product_groups (admin_id, name, product_ids joined by ","),
 * outlet_products (outlet_id, product_id, cust_pro_code: the products assigned to an outlet, with the
 * outlet's own code for each),
 * min_stocks (admin_id, type "distributor" / "super_stockist", distributor_id, super_stockist_id,
 * product_id, quantity, amount, available_stock).
 */
final class ProductsApi {

    private static final String[] FORM = {"name", "price", "category", "brand", "unit", "unit_type", "price_inc_vat", "pro_code",
            "price_rrp", "distributor_price", "super_stockist_price", "retailer_price"};

    private ProductsApi() {
    }

    static void routes() {
        Backend.route("add_products", ProductsApi::add);
        Backend.route("get_products_list", ProductsApi::list);
        Backend.route("get_products_by_code", ProductsApi::byCode);
        Backend.route("export_products_info", ProductsApi::export);
        Backend.route("add_group_products", ProductsApi::addGroup);
        Backend.route("get_group_products_list", ProductsApi::groups);
        Backend.route("assign_outlet_products", ProductsApi::assignToOutlet);
        Backend.route("add_minimum_stock", ProductsApi::addMinStock);
        Backend.route("get_minimum_stock", ProductsApi::minStocks);
        Backend.route("delete_minimum_stock", r -> Backend.db().delete("min_stocks", r.get("min_stock_id"))
                ? Reply.ok("Minimum stock deleted successfully") : Reply.fail("Record not found"));
    }

    /** add_products (admin_id and the form; product_id set = update). */
    private static Object add(Req r) {
        if (r.get("name").isBlank()) return Reply.fail("Enter product name first");
        Map<String, Object> values = Lists.sent(r, FORM);
        String id = r.get("product_id");
        if (!id.isEmpty()) {
            return Backend.db().update("products", id, values) ? Reply.ok("Product updated successfully") : Reply.fail("Product not found");
        }
        if (Backend.db().find("admins", r.get("admin_id")) == null) return Reply.fail("Admin not found");
        values.put("admin_id", r.get("admin_id"));
        Backend.db().insert("products", values);
        return Reply.ok("Product added successfully");
    }

    /** The company's products, searched, and those of a group when group_id is given. */
    static List<Row> products(String adminId, String search, String groupId) {
        Row group = groupId == null || groupId.isEmpty() ? null : Backend.db().find("product_groups", groupId);
        List<String> inGroup = group == null ? null : Lists.ids(group.str("product_ids"));
        return Backend.db().where("products", p -> p.str("admin_id").equals(adminId) && (inGroup == null || inGroup.contains(p.id()))
                && Lists.found(p, search, "name", "pro_code", "category", "brand"));
    }

    /** get_products_list (admin_id, search, group_id, start/limit page-keyed): ProductListResponse. */
    private static Object list(Req r) {
        List<Row> found = products(r.get("admin_id"), r.get("search"), r.get("group_id"));
        return Reply.ok(found.isEmpty() ? "No products found" : "Products list", "data", Lists.copies(Lists.page(found, r)));
    }

    /** get_products_by_code (product_code, admin_id): SingleProductResponse, the product of that code. */
    private static Object byCode(Req r) {
        String code = r.get("product_code").trim();
        Row p = Backend.db().first("products", x -> x.str("admin_id").equals(r.get("admin_id")) && !code.isEmpty()
                && code.equalsIgnoreCase(x.str("pro_code")));
        return p == null ? Reply.fail("No product found for code " + code) : Reply.ok("Product", "data", Lists.copy(p));
    }

    /** export_products_info (admin_id): an Excel sheet of the products. */
    private static Object export(Req r) throws Exception {
        return Export.sheet("Products", Export.columns("ID:id", "Name:name", "Product Code:pro_code", "Category:category",
                "Brand:brand", "Unit:unit", "Unit Type:unit_type", "Price:price", "Price Incl. VAT:price_inc_vat", "RRP:price_rrp",
                "Distributor Price:distributor_price", "Super Stockist Price:super_stockist_price", "Retailer Price:retailer_price"),
                products(r.get("admin_id"), "", ""));
    }

    /** add_group_products (admin_id, name, product_ids joined by ","). */
    private static Object addGroup(Req r) {
        if (r.get("name").isBlank()) return Reply.fail("Enter group name.");
        List<String> ids = Lists.ids(r.get("product_ids"));
        if (ids.isEmpty()) return Reply.fail("Select products.");
        if (Backend.db().find("admins", r.get("admin_id")) == null) return Reply.fail("Admin not found");
        Backend.db().insert("product_groups", Map.of("admin_id", r.get("admin_id"), "name", r.get("name").trim(), "product_ids", String.join(",", ids)));
        return Reply.ok("Group added successfully");
    }

    /** get_group_products_list (admin_id, search, start/limit page-keyed): GroupProduct, each group with its products. */
    private static Object groups(Req r) {
        List<Row> groups = Backend.db().where("product_groups", g -> g.str("admin_id").equals(r.get("admin_id"))
                && Lists.found(g, r.get("search"), "name"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Row g : Lists.page(groups, r)) {
            Map<String, Object> m = Lists.copy(g);
            List<Map<String, Object>> products = new ArrayList<>();
            for (String id : Lists.ids(g.str("product_ids"))) {
                Row p = Backend.db().find("products", id);
                if (p != null) products.add(Lists.copy(p));
            }
            m.put("group", g.str("name"));
            m.put("product_count", String.valueOf(products.size()));
            m.put("product_details", products);
            data.add(m);
        }
        return Reply.ok(groups.isEmpty() ? "No groups found" : "Group list", "data", data);
    }

    /** The products assigned to an outlet, as ProductListModel with the outlet's cust_pro_code. */
    static List<Map<String, Object>> outletProducts(String outletId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row op : Backend.db().where("outlet_products", "outlet_id", outletId)) {
            Row p = Backend.db().find("products", op.str("product_id"));
            if (p == null) continue;
            Map<String, Object> m = Lists.copy(p);
            m.put("cust_pro_code", op.str("cust_pro_code"));
            list.add(m);
        }
        return list;
    }

    /** assign_outlet_products (JSON body AssignOutletProducts: outlet_id, details [{product_id, cust_pro_code}]): the outlet's products. */
    private static Object assignToOutlet(Req r) {
        JsonElement body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
        if (!body.isJsonObject()) return Reply.fail("Invalid request");
        JsonObject request = body.getAsJsonObject();
        String outletId = request.has("outlet_id") && !request.get("outlet_id").isJsonNull() ? request.get("outlet_id").getAsString() : "";
        if (Backend.db().find("outlets", outletId) == null) return Reply.fail("Outlet not found");
        for (Row op : Backend.db().where("outlet_products", "outlet_id", outletId)) Backend.db().delete("outlet_products", op.id());
        int n = 0;
        if (request.has("details") && request.get("details").isJsonArray()) {
            for (JsonElement e : request.getAsJsonArray("details")) {
                if (!e.isJsonObject()) continue;
                JsonObject d = e.getAsJsonObject();
                String productId = d.has("product_id") && !d.get("product_id").isJsonNull() ? d.get("product_id").getAsString() : "";
                if (Backend.db().find("products", productId) == null) continue;
                String code = d.has("cust_pro_code") && !d.get("cust_pro_code").isJsonNull() ? d.get("cust_pro_code").getAsString() : "";
                Backend.db().insert("outlet_products", Map.of("outlet_id", outletId, "product_id", productId, "cust_pro_code", code));
                n++;
            }
        }
        return Reply.ok(n + (n == 1 ? " product assigned" : " products assigned"));
    }

    /**
     * add_minimum_stock (type "distributor" / "super_stockist", admin_id, product_id, quantity, amount,
     * available_stock, distributor_id / super_stockist_id): the level of a product for a party (a second one
     * for the same party and product replaces the first; the party not set is kept as "0").
     */
    private static Object addMinStock(Req r) {
        if (Backend.db().find("products", r.get("product_id")) == null) return Reply.fail("Select product.");
        boolean ss = r.get("type").startsWith("super");
        String party = ss ? r.get("super_stockist_id") : r.get("distributor_id");
        if (Backend.db().find(ss ? "super_stockists" : "distributors", party) == null) {
            return Reply.fail(ss ? "Select SuperStockist" : "Select Distributor");
        }
        Map<String, Object> values = r.fields("type", "admin_id", "product_id", "quantity", "amount", "available_stock");
        values.put("type", ss ? "super_stockist" : "distributor");
        values.put("distributor_id", ss ? "0" : party);
        values.put("super_stockist_id", ss ? party : "0");
        Row old = Backend.db().first("min_stocks", m -> m.str("admin_id").equals(r.get("admin_id")) && m.str("type").equals(values.get("type"))
                && m.str(ss ? "super_stockist_id" : "distributor_id").equals(party) && m.str("product_id").equals(r.get("product_id")));
        if (old != null) {
            Backend.db().update("min_stocks", old.id(), values);
            return Reply.ok("Minimum stock updated successfully");
        }
        Backend.db().insert("min_stocks", values);
        return Reply.ok("Minimum stock added successfully");
    }

    /** get_minimum_stock (admin_id, search, start/limit page-keyed): MinStockBase, with the product and party names. */
    private static Object minStocks(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Row m : Backend.db().where("min_stocks", "admin_id", r.get("admin_id"))) {
            Map<String, Object> out = Lists.copy(m);
            out.put("product_name", Lists.name("products", m.str("product_id")));
            out.put("distributor_name", Lists.name("distributors", m.str("distributor_id")));
            out.put("super_stockist_name", Lists.name("super_stockists", m.str("super_stockist_id")));
            String s = r.get("search").toLowerCase();
            if (s.isEmpty() || out.values().stream().anyMatch(v -> String.valueOf(v).toLowerCase().contains(s))) rows.add(out);
        }
        return Reply.ok(rows.isEmpty() ? "No minimum stock found" : "Minimum stock list", "data", Lists.page(rows, r));
    }
}
