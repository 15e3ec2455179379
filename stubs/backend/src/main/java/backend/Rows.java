package backend;

import backend.Db.Row;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Part of the stand-in for the app's backend: small helpers the field and distribution areas share
 * (paging, dates, comma lists, names of the rows an id points at).
 */
final class Rows {

    private Rows() {
    }

    static Db db() {
        return Backend.db();
    }

    /** The page the app asks for: start is the page number (from 1), limit its size; no limit means all. */
    static <T> List<T> page(Req r, List<T> rows) {
        int limit = num(r.get("limit"));
        if (limit <= 0) return rows;
        int from = (Math.max(num(r.get("start")), 1) - 1) * limit;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    /** A whole number from text ("12", "12.0"); 0 when it is none. */
    static int num(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dec(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number as the app shows it: no ".0" on whole amounts. */
    static String text(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** The items of a comma list, trimmed ("" gives none). */
    static List<String> split(String csv) {
        if (csv == null || csv.trim().isEmpty()) return new ArrayList<>();
        List<String> items = new ArrayList<>();
        for (String s : csv.split(",", -1)) items.add(s.trim());
        return items;
    }

    /** Item i of a comma list; a single value stands for every item; "" past the end. */
    static String item(List<String> items, int i) {
        if (items.size() == 1) return items.get(0);
        return i < items.size() ? items.get(i) : "";
    }

    /** True when the date column falls on the day given (any form Db.date reads); no day given matches all. */
    static boolean onDay(Row row, String column, String day) {
        LocalDate d = Db.date(day);
        return d == null || d.equals(Db.date(row.str(column)));
    }

    /** True when the date column falls between the two dates (either may be missing). */
    static boolean between(Row row, String column, String from, String to) {
        LocalDate d = Db.date(row.str(column)), start = Db.date(from), end = Db.date(to);
        if (d == null) return start == null && end == null;
        return (start == null || !d.isBefore(start)) && (end == null || !d.isAfter(end));
    }

    /** The "name" of the row an id points at, "" when there is none. */
    static String name(String table, String id) {
        Row row = db().find(table, id);
        return row == null ? "" : row.str("name");
    }

    /** A row as the reply shows it: its columns with the given ones left out. */
    static Map<String, Object> out(Row row, String... drop) {
        Map<String, Object> m = new LinkedHashMap<>(row);
        Arrays.asList(drop).forEach(m::remove);
        return m;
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

    /** Newest first (by id, which grows with each insert). */
    static List<Row> newestFirst(List<Row> rows) {
        rows.sort((a, b) -> Integer.compare(num(b.id()), num(a.id())));
        return rows;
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
