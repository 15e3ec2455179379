package backend;

import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the generic delete (id, table) the app calls for many
 * kinds of rows, "table" naming the kind as the app does; TABLES maps those names to the tables here.
 */
final class DeleteApi {

    private static final Map<String, String> TABLES = Map.ofEntries(
            Map.entry("leaves", "leaves"), Map.entry("allowance", "allowances"), Map.entry("quotation", "quotations"),
            Map.entry("technical_data", "technical_data"), Map.entry("route_plan", "route_plans"),
            Map.entry(EnquiriesApi.DISTRIBUTOR, "enquiries"), Map.entry(EnquiriesApi.SUPER_STOCKIST, "enquiries"),
            Map.entry("distributors", "distributors"), Map.entry("outlets", "outlets"),
            Map.entry("target_products", "products"), Map.entry("super_stockist", "super_stockists"),
            Map.entry("area_manager", "area_managers"));

    private DeleteApi() {
    }

    /** What hangs on a deleted party: its assignments to employees and an outlet's products. */
    private static void forgetLinks(String table, String id) {
        switch (table) {
            case "distributors" -> EmployeesApi.unassignParty(id, "distributor");
            case "outlets" -> {
                EmployeesApi.unassignParty(id, "outlet");
                Rows.db().where("outlet_products", "outlet_id", id).forEach(op -> Rows.db().delete("outlet_products", op.id()));
            }
            case "super_stockists" -> EmployeesApi.unassignParty(id, "super_stockist");
            default -> {
            }
        }
    }

    static void routes() {
        Backend.route("delete", r -> {
            String table = TABLES.get(r.get("table"));
            if (table == null) return Reply.fail("Unknown table " + r.get("table"));
            if (!Rows.db().delete(table, r.get("id"))) return Reply.fail("Record not found");
            forgetLinks(table, r.get("id"));
            return Reply.ok("Deleted successfully");
        });
    }
}
