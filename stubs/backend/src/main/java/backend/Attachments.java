package backend;

import backend.Db.Row;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: files uploaded with a record (bills, photos, selfies),
 * kept in the table attachments: attachment (the URL the file is served at), table and record_id (the
 * row it belongs to), type (e.g. "stay" for an allowance's stay bills, "check_in" for a selfie).
 */
final class Attachments {

    private Attachments() {
    }

    /** Keeps one upload, not yet tied to a record (the app sends its id with the record later). */
    static Row store(Req.Upload upload, String table, String recordId, String type) throws IOException {
        return Rows.db().insert("attachments", Map.of("attachment", Backend.store(upload), "table", table,
                "record_id", recordId, "type", type));
    }

    /** Keeps every upload sent under the given part names with the record. */
    static void storeAll(Req r, String table, String recordId, String type, String... parts) throws IOException {
        for (String part : parts) for (Req.Upload u : r.files(part)) store(u, table, recordId, type);
    }

    /** Ties uploads kept earlier (their ids, comma-separated) to a record. */
    static void link(String ids, String table, String recordId) {
        for (String id : Rows.split(ids)) {
            if (!id.isEmpty()) Rows.db().update("attachments", id, Map.of("table", table, "record_id", recordId));
        }
    }

    /** The record's files as the app's Attachment models read them; linkKey names the record's id. */
    static List<Map<String, Object>> of(String table, String recordId, String type, String linkKey) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row a : Rows.db().where("attachments", r -> r.str("table").equals(table) && r.str("record_id").equals(recordId)
                && (type == null || r.str("type").equals(type)))) {
            list.add(json(a, linkKey));
        }
        return list;
    }

    static Map<String, Object> json(Row a, String linkKey) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id());
        m.put("attachment", a.str("attachment"));
        m.put("type", a.str("type"));
        m.put(linkKey, a.str("record_id"));
        m.put("created", a.str("created"));
        m.put("updated", a.str("updated"));
        return m;
    }

    /** The URL of a kept upload, "" when there is none. */
    static String url(String id) {
        Row a = Rows.db().find("attachments", id);
        return a == null ? "" : a.str("attachment");
    }
}
