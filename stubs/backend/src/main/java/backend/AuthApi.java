package backend;

import backend.Db.Row;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: starting and logging in. Each role's login answers with
 * the account's row (less its password) as "details", with its company's settings and the flag the
 * app's subscription check reads: is_prime, "1" while the admin's subscription has not expired, else
 * "0" (models.Details reads it as isPrime / isPrime_2, SuperStockist as is_prime).
 */
final class AuthApi {

    static final String WRONG_LOGIN = "Invalid username or password";

    /** Company settings that every account of the company logs in with, stored on the admin's row. */
    private static final String[] COMPANY_SETTINGS = {"save_location", "is_live_location", "is_assign_outlet",
            "sales_enable", "accuracy", "outlet_order_radius", "distributor_distance"};

    private AuthApi() {
    }

    static void routes() {
        Backend.route("employee_login", r -> accountLogin(r, "admins"));
        Backend.route("sub_employee_login", r -> accountLogin(r, "sub_admins"));
        Backend.route("login_tracker_user", AuthApi::employeeLogin);
        Backend.route("distributor_login", r -> accountLogin(r, "distributors"));
        Backend.route("super_stockist_login", r -> accountLogin(r, "super_stockists"));
        Backend.route("area_manager_login", r -> accountLogin(r, "area_managers"));
        Backend.route("logout", AuthApi::logout);
        Backend.route("forget_password", AuthApi::forgotPassword);
        Backend.route("change_password", AuthApi::changePassword);
        Backend.route("register_request_employee", AuthApi::registerRequest);
    }

    /** The company (admins row) an account belongs to; the admin's own row for an admin. */
    private static Row adminOf(Row account, String table) {
        if (account == null) return null;
        return table.equals("admins") ? account : Backend.db().find("admins", account.str("admin_id"));
    }

    /**
     * employee_login (the admin: LoginEmployee), sub_employee_login (LoginSubAdmin), distributor_login
     * (LoginEmployee), super_stockist_login and area_manager_login (LoginSuperStockist).
     */
    private static Object accountLogin(Req r, String table) {
        Row account = Accounts.login(table, r.get("username"), r.get("password"));
        Row admin = adminOf(account, table);
        if (admin == null) return Reply.fail(WRONG_LOGIN);
        keepDevice(r, table, account);
        Map<String, Object> details = details(account, admin);
        if (table.equals("admins")) {
            details.put("employees_count", String.valueOf(Accounts.employeesOf(admin.id()).size()));
            details.put("sub_admin_count", String.valueOf(Backend.db().where("sub_admins", "admin_id", admin.id()).size()));
        } else if (table.equals("sub_admins")) {
            details.put("employee_count", Accounts.employeesOfSubAdmin(account).size());
        }
        return Reply.ok("Login successful", "details", details);
    }

    /** login_tracker_user (the field employee): Login. A SIM or IMEI the admin pinned must match. */
    private static Object employeeLogin(Req r) {
        Row account = Accounts.login("employees", r.get("username"), r.get("password"));
        Row admin = adminOf(account, "employees");
        if (admin == null) return Reply.fail(WRONG_LOGIN);
        if ("1".equals(account.str("sim_number_validation")) && !account.str("sim_number").isEmpty()
                && !account.str("sim_number").equals(r.get("sim_number"))) {
            return Reply.fail("This account is registered with another SIM card.");
        }
        if ("1".equals(account.str("iemi_number_validation")) && !account.str("iemi_number").isEmpty()
                && !account.str("iemi_number").equals(r.get("iemi_number"))) {
            return Reply.fail("This account is registered on another device.");
        }
        keepDevice(r, "employees", account);
        return Reply.ok("Login successful", "details", details(account, admin));
    }

    /** Keeps the device's push id (reg_id) on the account, for notifications; the account is logged in. */
    private static void keepDevice(Req r, String table, Row account) {
        Backend.db().update(table, account.id(), Map.of("reg_id", r.get("reg_id"), "device_type", r.get("device_type"), "login_status", "1"));
    }

    /** The account's row less its password, with its company's settings and subscription state. */
    private static Map<String, Object> details(Row account, Row admin) {
        Map<String, Object> details = new LinkedHashMap<>(account);
        details.remove("password");
        for (String setting : COMPANY_SETTINGS) details.putIfAbsent(setting, admin.str(setting));
        details.put("admin_type", admin.str("admin_type"));
        details.put("super_admin", admin.str("super_admin"));
        details.put("admin_info", Map.of("direct_checkin_for_place_order", admin.str("direct_checkin_for_place_order")));
        Row subscription = Accounts.subscription(admin.id());
        details.put("no_of_employees", subscription == null ? "0" : subscription.str("no_of_employees"));
        details.put("is_prime", Accounts.isPrime(admin.id()) ? "1" : "0");
        return details;
    }

    /** logout (userId, type: M.getUserType's role, "sub_admin" else): forgets the device's push id; logged out. */
    private static Object logout(Req r) {
        String table = switch (r.get("type")) {
            case "admin" -> "admins";
            case "employees" -> "employees";
            case "distributor" -> "distributors";
            case "super_stockist" -> "super_stockists";
            case "asm" -> "area_managers";
            default -> "sub_admins";
        };
        if (!Backend.db().update(table, r.get("userId"), Map.of("reg_id", "", "login_status", "0"))) return Reply.fail("User not found");
        return Reply.ok("Logout successfully");
    }

    /** change_password (user_id = the admin, currentPassword, password): the admin's new password. */
    private static Object changePassword(Req r) {
        Row admin = Backend.db().find("admins", r.get("user_id"));
        if (admin == null) return Reply.fail("User not found");
        if (!admin.str("password").equals(r.get("currentPassword"))) return Reply.fail("Current password is wrong");
        if (r.get("password").isEmpty()) return Reply.fail("Enter new password");
        Backend.db().update("admins", admin.id(), Map.of("password", r.get("password")));
        return Reply.ok("Password changed successfully");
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
