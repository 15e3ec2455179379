package backend;

import backend.Db.Row;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: the accounts and what hangs on them. Tables (columns as
 * the app's forms and models name them):
 * admins (the companies; userType "employee" in the app), subscriptions (user_id = admin id, validity =
 * expiry date yyyy-MM-dd, no_of_employees = employee limit), employees (admin_id, sub_admin_id),
 * sub_admins (admin_id, employee_ids "1,2"), distributors, super_stockists, area_managers (admin_id).
 * Every login account has email, phone and password.
 */
final class Accounts {

    private Accounts() {
    }

    static Db db() {
        return Backend.db();
    }

    /** The account of a table whose email (any case) or phone is the username and whose password matches. */
    static Row login(String table, String username, String password) {
        String user = username.trim();
        return db().first(table, r -> !user.isEmpty() && password.equals(r.str("password"))
                && (user.equalsIgnoreCase(r.str("email")) || user.equals(r.str("phone"))));
    }

    /** The admin's current subscription: its latest row, or null. */
    static Row subscription(String adminId) {
        return db().where("subscriptions", "user_id", adminId).stream()
                .max(Comparator.comparingInt(r -> Integer.parseInt(r.id()))).orElse(null);
    }

    /** True while the admin's subscription has not expired: today is on or before its validity date. */
    static boolean isPrime(String adminId) {
        Row s = subscription(adminId);
        LocalDate until = s == null ? null : Db.date(s.str("validity"));
        return until != null && !LocalDate.now().isAfter(until);
    }

    static List<Row> employeesOf(String adminId) {
        return db().where("employees", "admin_id", adminId);
    }

    /** The employees a sub-admin looks after: assigned to it, or listed in its employee_ids. */
    static List<Row> employeesOfSubAdmin(Row subAdmin) {
        List<String> listed = Arrays.asList(subAdmin.str("employee_ids").split("\\s*,\\s*"));
        return db().where("employees", r -> r.str("admin_id").equals(subAdmin.str("admin_id"))
                && (r.str("sub_admin_id").equals(subAdmin.id()) || listed.contains(r.id())));
    }
}
