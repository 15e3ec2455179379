package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: the in-memory tables. A table is a list of rows, a row
 * maps column names (the names the app's models and forms use) to values, mostly strings. Every row
 * gets an "id" (a string, counted per table) and a "created" time when inserted, and an "updated"
 * time that starts as its "created".
 */
public final class Db {

    /** One row; str() reads a column as text ("" when absent). */
    public static final class Row extends LinkedHashMap<String, Object> {
        public String str(String column) {
            Object v = get(column);
            return v == null ? "" : v.toString();
        }

        public String id() {
            return str("id");
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Map<String, List<Row>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();

    private List<Row> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** All rows of a table, in insertion order (a copy of the list; the rows themselves are live). */
    public synchronized List<Row> rows(String table) {
        return new ArrayList<>(table(table));
    }

    public synchronized List<Row> where(String table, Predicate<Row> test) {
        List<Row> found = new ArrayList<>();
        for (Row r : table(table)) if (test.test(r)) found.add(r);
        return found;
    }

    /** Rows whose column holds the value (compared as text). */
    public List<Row> where(String table, String column, String value) {
        return where(table, r -> r.str(column).equals(value));
    }

    public int count(String table, Predicate<Row> test) {
        return where(table, test).size();
    }

    public Row first(String table, Predicate<Row> test) {
        List<Row> found = where(table, test);
        return found.isEmpty() ? null : found.get(0);
    }

    public Row find(String table, String id) {
        return id == null ? null : first(table, r -> r.id().equals(id));
    }

    /** Inserts a row with the next id (or the id the values carry) and returns it. */
    public synchronized Row insert(String table, Map<String, ?> values) {
        Row row = new Row();
        int last = lastIds.getOrDefault(table, 0);
        String id = values.containsKey("id") ? String.valueOf(values.get("id")) : String.valueOf(last + 1);
        try {
            last = Math.max(last, Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        lastIds.put(table, last);
        row.put("id", id);
        row.put("created", now());
        row.putAll(values);
        row.putIfAbsent("updated", row.get("created"));
        row.put("id", id);
        table(table).add(row);
        return row;
    }

    /** Sets the given columns (and "updated") on the row with this id; false when there is none. */
    public synchronized boolean update(String table, String id, Map<String, ?> changes) {
        Row row = find(table, id);
        if (row == null) return false;
        row.putAll(changes);
        row.put("id", id);
        row.put("updated", now());
        return true;
    }

    public synchronized boolean delete(String table, String id) {
        return table(table).removeIf(r -> r.id().equals(id));
    }

    synchronized void clear() {
        tables.clear();
        lastIds.clear();
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public static String today() {
        return LocalDate.now().toString();
    }

    /** True when a time or date column ("yyyy-MM-dd[ HH:mm:ss]" or "dd-MM-yyyy") falls today. */
    public static boolean isToday(Row row, String column) {
        return LocalDate.now().equals(date(row.str(column)));
    }

    /** Reads the date at the start of a value written "yyyy-MM-dd..." or "dd-MM-yyyy..."; null if neither. */
    public static LocalDate date(String value) {
        if (value == null || value.length() < 10) return null;
        String d = value.substring(0, 10);
        try {
            return d.charAt(4) == '-' ? LocalDate.parse(d) : LocalDate.parse(d, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
