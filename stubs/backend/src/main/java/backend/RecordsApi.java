package backend;

import backend.Db.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: files uploaded ahead of the form that names them by id (e.g.
 * an outlet's store_img_ids), kept as Attachments rows, and their removal.
 */
final class RecordsApi {

    private RecordsApi() {
    }

    static void routes() {
        Backend.route("upload_multiple_attachments", RecordsApi::upload);
        Backend.route("delete_attachment", r -> Backend.db().delete("attachments", r.get("attachment_id"))
                ? Reply.ok("Attachment deleted successfully") : Reply.fail("Attachment not found"));
    }

    /** upload_multiple_attachments (file parts, table): MultipleAttachmentResponse, each file's id and URL (path). */
    private static Object upload(Req r) throws Exception {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Req.Upload file : r.allFiles()) {
            Row a = Attachments.store(file, r.get("table"), "", "");
            data.add(Map.of("id", a.id(), "path", a.str("attachment")));
        }
        if (data.isEmpty()) return Reply.fail("Select a file to upload");
        return Reply.ok("Uploaded successfully", "data", data);
    }

    /** The attachments of ids joined by ",", as AttachmentListAdapter.ResumeModel (id, path). */
    static List<Map<String, Object>> attachments(String ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : Lists.ids(ids)) {
            String url = Attachments.url(id);
            if (!url.isEmpty()) list.add(Map.of("id", id, "path", url));
        }
        return list;
    }
}
