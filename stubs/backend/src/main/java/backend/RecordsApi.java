package backend;

import backend.Db.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: what several areas share. Table attachments (attachment =
 * the URL the file is served at, table = what it was uploaded for, filename): files uploaded ahead of the
 * form that names them by id (e.g. an outlet's store_img_ids). The generic delete (table, id) maps the
 * record names the app sends to the tables.
 */
final class RecordsApi {

    /** The app's record names (delete's "table") and the tables they are kept in. */
    private static final Map<String, String> TABLES = Map.ofEntries(
            Map.entry("distributors", "distributors"), Map.entry("distributor", "distributors"),
            Map.entry("outlets", "outlets"), Map.entry("outlet", "outlets"),
            Map.entry("super_stockist", "super_stockists"), Map.entry("area_manager", "area_managers"),
            Map.entry("target_products", "products"), Map.entry("route_plan", "route_plans"),
            Map.entry("quotation", "quotations"), Map.entry("leaves", "leaves"), Map.entry("allowance", "allowances"),
            Map.entry("technical_data", "technical_data"), Map.entry("distributor_enquiry_form", "distributor_enquiries"),
            Map.entry("super_stockist_enquiry_form", "super_stockist_enquiries"));

    private RecordsApi() {
    }

    static void routes() {
        Backend.route("delete", RecordsApi::delete);
        Backend.route("upload_multiple_attachments", RecordsApi::upload);
        Backend.route("delete_attachment", r -> Backend.db().delete("attachments", r.get("attachment_id"))
                ? Reply.ok("Attachment deleted successfully") : Reply.fail("Attachment not found"));
    }

    /** delete (table = the record's name, id): removes it, and what hangs on a party. */
    private static Object delete(Req r) {
        String table = TABLES.get(r.get("table"));
        if (table == null) return Reply.fail("Unknown record type " + r.get("table"));
        String id = r.get("id");
        if (!Backend.db().delete(table, id)) return Reply.fail("Record not found");
        switch (table) {
            case "distributors" -> EmployeesApi.unassignParty(id, "distributor");
            case "outlets" -> {
                EmployeesApi.unassignParty(id, "outlet");
                Backend.db().where("outlet_products", "outlet_id", id).forEach(op -> Backend.db().delete("outlet_products", op.id()));
            }
            case "super_stockists" -> EmployeesApi.unassignParty(id, "super_stockist");
            default -> {
            }
        }
        return Reply.ok("Deleted successfully");
    }

    /** upload_multiple_attachments (file parts, table): MultipleAttachmentResponse, each file's id and URL (path). */
    private static Object upload(Req r) throws Exception {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Req.Upload file : r.allFiles()) {
            Row a = Backend.db().insert("attachments", Map.of("attachment", Backend.store(file), "table", r.get("table"),
                    "filename", file.filename()));
            data.add(Map.of("id", a.id(), "path", a.str("attachment")));
        }
        if (data.isEmpty()) return Reply.fail("Select a file to upload");
        return Reply.ok("Uploaded successfully", "data", data);
    }

    /** The attachments of ids joined by ",", as AttachmentListAdapter.ResumeModel (id, path). */
    static List<Map<String, Object>> attachments(String ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : Lists.ids(ids)) {
            Row a = Backend.db().find("attachments", id);
            if (a != null) list.add(Map.of("id", a.id(), "path", a.str("attachment")));
        }
        return list;
    }
}
