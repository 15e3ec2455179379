package backend;

import backend.Db.Row;

import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the field employee's technical entries (site visits,
 * meetings, leads) and the typed lists the app picks from. Table technical_data: user_id, type (an id
 * of the "technical" list: 1 site visit ... 6 complaint), name, phone, email, address, conversion,
 * bag_count, brand, quantity, place, meet_date (sent as "date"), checkin_* / checkout_* (address,
 * latitude, longitude, and the time each was first sent), remarks, new_lead; the files are attachments.
 * Table industry_types: type ("technical", "unit_types" ...), name; get_industry lists one type.
 */
final class TechnicalApi {

    private static final String[] FIELDS = {"user_id", "type", "name", "phone", "email", "address", "conversion",
            "bag_count", "brand", "quantity", "place", "checkin_address", "checkin_latitude", "checkin_longitude",
            "checkout_address", "checkout_latitude", "checkout_longitude", "remarks", "new_lead"};

    private TechnicalApi() {
    }

    static void routes() {
        Backend.route("get_industry", r -> Rows.list("data",
                Lists.copies(Rows.db().where("industry_types", "type", r.get("type"))), "No data found"));
        Backend.route("add_technical_data", TechnicalApi::save);
        Backend.route("get_technical_data", TechnicalApi::list);
    }

    /** add_technical_data (multipart): adds (technical_data_id "") or edits an entry, adding its files. */
    private static Object save(Req r) throws Exception {
        if (Rows.db().find("employees", r.get("user_id")) == null) return Reply.fail("User not found");
        Map<String, Object> row = r.fields(FIELDS);
        row.put("meet_date", r.get("date"));
        String id = r.get("technical_data_id");
        Row old = Rows.db().find("technical_data", id);
        if (!id.isEmpty() && old == null) return Reply.fail("Entry not found");
        for (String side : new String[]{"checkin", "checkout"}) {
            String time = old == null ? "" : old.str(side + "_time");
            row.put(side + "_time", time.isEmpty() && !r.get(side + "_address").isEmpty() ? Db.now() : time);
        }
        if (old == null) {
            id = Rows.db().insert("technical_data", row).id();
        } else {
            Rows.db().update("technical_data", id, row);
        }
        Attachments.storeAll(r, "technical_data", id, "", "attachment[]", "attachment");
        return Reply.ok(old == null ? "Added successfully" : "Updated successfully");
    }

    /** get_technical_data (user_id, search, start, limit): TechnicalModel, a page of the employee's entries. */
    private static Object list(Req r) {
        String search = r.get("search");
        var rows = Lists.newestFirst(Rows.db().where("technical_data", t -> t.str("user_id").equals(r.get("user_id"))
                && Lists.found(t, search, "name", "phone", "email", "address", "place", "brand", "remarks")));
        return Rows.page(r, "technical_list", Rows.json(rows, t -> {
            Map<String, Object> m = Lists.copy(t);
            m.put("attachments", Attachments.of("technical_data", t.id(), null, "technical_id"));
            return m;
        }), "No data found");
    }
}
