package backend;

import backend.Db.Row;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: starting and logging in. Each role's login answers with
 * the account's row (less its password) as "details", plus the subscription flag the app checks,
 * computed from the admin's subscription expiry: is_prime_2 (admin, sub-admin, employee; a boolean),
 * is_prime (distributor: a boolean; super stockist and ASM: "1"/"0").
 */
final class AuthApi {

    static final String WRONG_LOGIN = "Invalid username or password";

    /** Company settings that employees and sub-admins log in with, stored on the admin's row. */
    private static final String[] COMPANY_SETTINGS = {"save_location", "is_live_location", "sales_enable", "accuracy",
            "outlet_order_radius", "distributor_distance"};

    private AuthApi() {
    }

    static void routes() {
        Backend.route("employee_login", r -> companyLogin(r, "admins"));
        Backend.route("sub_employee_login", r -> companyLogin(r, "sub_admins"));
        Backend.route("login_tracker_user", AuthApi::employeeLogin);
        Backend.route("distributor_login", AuthApi::distributorLogin);
        Backend.route("super_stockist_login", r -> stockistLogin(r, "super_stockists"));
        Backend.route("area_manager_login", r -> stockistLogin(r, "area_managers"));
        Backend.route("logout", AuthApi::logout);
        Backend.route("forget_password", AuthApi::forgotPassword);
        Backend.route("register_request_employee", AuthApi::registerRequest);
    }

    /** Checks the credentials and keeps the device's push id; null when they don't match. */
    private static Row login(Req r, String table) {
        Row account = Accounts.login(table, r.get("username"), r.get("password"));
        if (account != null) {
            Backend.db().update(table, account.id(), Map.of("reg_id", r.get("reg_id"), "device_type", r.get("device_type")));
        }
        return account;
    }

    /** employee_login (the admin) and sub_employee_login: LoginEmployee / LoginSubAdmin. */
    private static Object companyLogin(Req r, String table) {
        Row account = login(r, table);
        if (account == null) return Reply.fail(WRONG_LOGIN);
        boolean isAdmin = table.equals("admins");
        Row admin = isAdmin ? account : Backend.db().find("admins", account.str("admin_id"));
        if (admin == null) return Reply.fail(WRONG_LOGIN);
        Map<String, Object> details = details(account, admin);
        if (isAdmin) {
            details.put("employees_count", String.valueOf(Accounts.employeesOf(admin.id()).size()));
            details.put("sub_admin_count", String.valueOf(Backend.db().where("sub_admins", "admin_id", admin.id()).size()));
        } else {
            details.put("employee_count", Accounts.employeesOfSubAdmin(account).size());
        }
        return Reply.ok("Login successful", "details", details);
    }

    /** login_tracker_user (the field employee): Login. A SIM or IMEI the admin pinned must match. */
    private static Object employeeLogin(Req r) {
        Row account = Accounts.login("employees", r.get("username"), r.get("password"));
        if (account == null) return Reply.fail(WRONG_LOGIN);
        if ("1".equals(account.str("sim_number_validation")) && !account.str("sim_number").isEmpty()
                && !account.str("sim_number").equals(r.get("sim_number"))) {
            return Reply.fail("This account is registered with another SIM card.");
        }
        if ("1".equals(account.str("iemi_number_validation")) && !account.str("iemi_number").isEmpty()
                && !account.str("iemi_number").equals(r.get("iemi_number"))) {
            return Reply.fail("This account is registered on another device.");
        }
        Row admin = Backend.db().find("admins", account.str("admin_id"));
        if (admin == null) return Reply.fail(WRONG_LOGIN);
        login(r, "employees");
        return Reply.ok("Login successful", "details", details(account, admin));
    }

    /** distributor_login: LoginEmployee, with is_prime (and is_prime_2, which the session refresh reads). */
    private static Object distributorLogin(Req r) {
        Row account = login(r, "distributors");
        Row admin = account == null ? null : Backend.db().find("admins", account.str("admin_id"));
        if (admin == null) return Reply.fail(WRONG_LOGIN);
        Map<String, Object> details = details(account, admin);
        details.put("is_prime", details.get("is_prime_2"));
        return Reply.ok("Login successful", "details", details);
    }

    /** super_stockist_login and area_manager_login: LoginSuperStockist, is_prime "1"/"0". */
    private static Object stockistLogin(Req r, String table) {
        Row account = login(r, table);
        Row admin = account == null ? null : Backend.db().find("admins", account.str("admin_id"));
        if (admin == null) return Reply.fail(WRONG_LOGIN);
        Map<String, Object> details = new LinkedHashMap<>(account);
        details.remove("password");
        details.putIfAbsent("distributor_distance", admin.str("distributor_distance"));
        details.put("is_prime", Accounts.isPrime(admin.id()) ? "1" : "0");
        return Reply.ok("Login successful", "details", details);
    }

    /** The account's row less its password, with its company's settings and subscription state. */
    private static Map<String, Object> details(Row account, Row admin) {
        Map<String, Object> details = new LinkedHashMap<>(account);
        details.remove("password");
        for (String setting : COMPANY_SETTINGS) details.putIfAbsent(setting, admin.str(setting));
        details.put("admin_type", admin.str("admin_type"));
        details.put("super_admin", admin.str("super_admin"));
        details.put("is_assign_outlet", "1".equals(admin.str("is_assign_outlet")));
        details.put("admin_info", Map.of("direct_checkin_for_place_order", admin.str("direct_checkin_for_place_order")));
        Row subscription = Accounts.subscription(admin.id());
        details.put("no_of_employees", subscription == null ? "0" : subscription.str("no_of_employees"));
        details.put("is_prime_2", Accounts.isPrime(admin.id()));
        return details;
    }

    /** logout (userId, type "admin" / "employees" / "sub_admin"): forgets the device's push id. */
    private static Object logout(Req r) {
        String table = switch (r.get("type")) {
            case "admin" -> "admins";
            case "employees" -> "employees";
            default -> "sub_admins";
        };
        if (!Backend.db().update(table, r.get("userId"), Map.of("reg_id", ""))) return Reply.fail("User not found");
        return Reply.ok("Logout successfully");
    }

    /** forget_password (email): an admin's or sub-admin's email gets a reset request, kept in password_resets. */
    private static Object forgotPassword(Req r) {
        String email = r.get("email").trim();
        for (String table : new String[]{"admins", "sub_admins"}) {
            Row account = Backend.db().first(table, a -> !email.isEmpty() && email.equalsIgnoreCase(a.str("email")));
            if (account != null) {
                Backend.db().insert("password_resets", Map.of("email", account.str("email"), "user_table", table, "user_id", account.id()));
                return Reply.ok("A link to reset your password has been sent to " + account.str("email"));
            }
        }
        return Reply.fail("This email id is not registered with us");
    }

    /** register_request_employee: a prospective admin's request, kept in register_requests (EmailRequest). */
    private static Object registerRequest(Req r) {
        String email = r.get("email").trim();
        if (Backend.db().first("admins", a -> email.equalsIgnoreCase(a.str("email"))) != null
                || Backend.db().first("register_requests", a -> email.equalsIgnoreCase(a.str("email"))) != null) {
            return Reply.fail("This email id is already registered");
        }
        Row request = Backend.db().insert("register_requests",
                r.fields("name", "email", "phone", "reg_id", "device_type", "address", "admin_type"));
        Map<String, Object> reply = new LinkedHashMap<>(request);
        reply.putAll(Reply.ok("Thank you for registering. We will send your login details to " + email));
        return reply;
    }
}
