package backend;

import backend.Db.Row;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Part of the stand-in for the app's backend: helpers the field and distribution areas share beside
 * those of Lists (positional comma lists, days, list answers, statuses).
 */
final class Rows {

    private Rows() {
    }

    static Db db() {
        return Backend.db();
    }

    /** The items of a comma list, trimmed and kept in place ("" gives none; "5,,3" gives three). */
    static List<String> split(String csv) {
        List<String> items = new ArrayList<>();
        if (csv == null || csv.trim().isEmpty()) return items;
        for (String s : csv.split(",", -1)) items.add(s.trim());
        return items;
    }

    /** Item i of a comma list; a single value stands for every item; "" past the end. */
    static String item(List<String> items, int i) {
        if (items.size() == 1) return items.get(0);
        return i < items.size() ? items.get(i) : "";
    }

    /** True when the column holds the id asked for; an id not given matches nothing. */
    static boolean is(Row row, String column, String id) {
        return !id.isEmpty() && row.str(column).equals(id);
    }

    /** True when the date column falls on the day given (any form Db.date reads); no day given matches all. */
    static boolean onDay(Row row, String column, String day) {
        LocalDate d = Db.date(day);
        return d == null || d.equals(Db.date(row.str(column)));
    }

    /** A member of a JSON object as text, "" when it is absent or null. */
    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Each row as the reply shows it. */
    static List<Map<String, Object>> json(List<Row> rows, Function<Row, Map<String, Object>> json) {
        List<Map<String, Object>> list = new ArrayList<>();
        rows.forEach(row -> list.add(json.apply(row)));
        return list;
    }

    /** A list answer: success "1" with the list under its key, or "0" with the message when it is empty. */
    static Map<String, Object> list(String key, List<?> items, String noneMessage) {
        return items.isEmpty() ? Reply.fail(noneMessage) : Reply.ok("Data found", key, items);
    }

    /**
     * A page of a list (Lists.page): like list(), but a page after the first that is empty is an
     * empty success, so that a paged list just ends there.
     */
    static <T> Map<String, Object> page(Req r, String key, List<T> items, String noneMessage) {
        List<T> page = Lists.page(items, r);
        return page.isEmpty() && Lists.toInt(r.get("start")) > 1 ? Reply.ok("No more data", key, page) : list(key, page, noneMessage);
    }

    /** A request's status ("0" waiting, "1" approved, "2" rejected) in words, for exports. */
    static String statusText(String status) {
        return switch (status) {
            case "1" -> "Approved";
            case "2" -> "Rejected";
            default -> "Pending";
        };
    }

    /** The company an account belongs to: its admin_id (or its own id for an admin). */
    static String adminOf(String table, String id) {
        if (table.equals("admins")) return id;
        Row account = db().find(table, id);
        return account == null ? "" : account.str("admin_id");
    }
}
