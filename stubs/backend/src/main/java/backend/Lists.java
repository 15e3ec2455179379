package backend;

import backend.Db.Row;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: what the list endpoints share. The app pages in two ways:
 * page-keyed sources send start = page number (1, 2, ...) and limit = page size; item-keyed sources send
 * start "1" first, then the id of the last row they already have. No limit means every row.
 */
final class Lists {

    private Lists() {
    }

    /** Page-keyed: the rows of page "start" (from 1) of "limit" rows; every row without a limit. */
    static <T> List<T> page(List<T> rows, Req r) {
        int limit = toInt(r.get("limit"));
        if (limit <= 0) return rows;
        int from = (Math.max(toInt(r.get("start")), 1) - 1) * limit;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + limit));
    }

    /** Item-keyed: start "1" (or none) is the first page, else the id of the last row already shown. */
    static List<Row> after(List<Row> rows, Req r) {
        String start = r.get("start");
        int from = 0;
        if (!start.isEmpty() && !start.equals("1")) {
            from = rows.size();
            for (int i = 0; i < rows.size(); i++) if (rows.get(i).id().equals(start)) from = i + 1;
        }
        int limit = toInt(r.get("limit"));
        int to = limit <= 0 ? rows.size() : Math.min(rows.size(), from + limit);
        return from >= to ? new ArrayList<>() : rows.subList(from, to);
    }

    /** True when the search text is empty or found (any case) in one of the columns. */
    static boolean found(Row row, String search, String... columns) {
        String s = search == null ? "" : search.trim().toLowerCase();
        if (s.isEmpty()) return true;
        for (String c : columns) if (row.str(c).toLowerCase().contains(s)) return true;
        return false;
    }

    /** True when the date at the start of the value lies between from and to (inclusive; an empty bound is open). */
    static boolean within(String value, String from, String to) {
        LocalDate day = Db.date(value), start = Db.date(from), end = Db.date(to);
        if (start == null && end == null) return true;
        if (day == null) return false;
        return (start == null || !day.isBefore(start)) && (end == null || !day.isAfter(end));
    }

    /** The ids of a comma-joined value ("4,9", "[4, 9]"), without blanks. */
    static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.replaceAll("[\\[\\]\"]", "").split("\\s*,\\s*")) if (!id.isBlank()) ids.add(id.trim());
        return ids;
    }

    /** The fields of the names that the request carries (Retrofit leaves out a null field): what an edit changes. */
    static Map<String, Object> sent(Req r, String... names) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (String n : names) if (r.has(n)) values.put(n, r.get(n));
        return values;
    }

    /** A copy of a row to answer with, less the given columns. */
    static Map<String, Object> copy(Row row, String... without) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        Arrays.asList(without).forEach(out::remove);
        return out;
    }

    /** The rows answered as copies (so that added keys don't land in the table). */
    static List<Map<String, Object>> copies(List<Row> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Row row : rows) out.add(copy(row));
        return out;
    }

    /** A name of a row of a table ("" when there is none). */
    static String name(String table, String id) {
        Row row = Backend.db().find(table, id);
        return row == null ? "" : row.str("name");
    }

    static int toInt(String s) {
        return (int) toDouble(s);
    }

    static double toDouble(String s) {
        try {
            return s == null || s.isBlank() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number as the app's text fields show it: 12 rather than 12.0. */
    static String num(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(Math.round(value * 100) / 100.0);
    }

    /** Sorts newest first (by id, as ids grow with time). */
    static List<Row> newestFirst(List<Row> rows) {
        rows.sort((a, b) -> Integer.compare(toInt(b.id()), toInt(a.id())));
        return rows;
    }
}
