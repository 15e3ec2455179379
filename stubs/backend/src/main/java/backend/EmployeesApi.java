package backend;

import backend.Db.Row;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Part of the stand-in for the app's backend: the admin's field staff. Tables:
 * employees (admin_id, sub_admin_id, then the register_tracker_user form: name, email, password, phone,
 * designation, address, branch, date_of_joining, sim_number, iemi_number, *_validation flags,
 * face_validation, required_routeplan, outlet_selfie_validation; gps_status, mobile_status and
 * mobile_status_time as the devices report them; login_status "1" while logged in),
 * assignments (user_id = employee, type "distributor" / "outlet" / "super_stockist", party_id: the
 * parties an admin assigned to the employee), reminders (employee_id, notified_status "1" check in /
 * "2" check out, the reminders sent in place of a push).
 */
final class EmployeesApi {

    static final String[] FORM = {"name", "email", "password", "phone", "reg_id", "device_type", "designation",
            "sim_number", "iemi_number", "iemi_number_validation", "sim_number_validation", "face_validation",
            "required_routeplan", "address", "outlet_selfie_validation", "branch", "date_of_joining"};

    /** A device that has not pinged for this long counts as offline (the app pings every 5 minutes). */
    private static final int PING_MINUTES = 15;

    private EmployeesApi() {
    }

    static void routes() {
        Backend.route("register_tracker_user", EmployeesApi::register);
        Backend.route("update_tracker_user", EmployeesApi::update);
        Backend.route("delete_user", EmployeesApi::delete);
        Backend.route("employees_list", EmployeesApi::list);
        Backend.route("get_assigned_status", EmployeesApi::assignedStatus);
        Backend.route("get_gps_status", EmployeesApi::gpsStatus);
        Backend.route("set_gps_status", r -> Backend.db().update("employees", r.get("employee_id"), Map.of("gps_status", r.get("status")))
                ? Reply.ok("GPS status updated") : Reply.fail("Employee not found"));
        Backend.route("send_mobile_status", EmployeesApi::mobileStatus);
        Backend.route("check_emp_mobile_status", EmployeesApi::checkMobileStatus);
        Backend.route("remind_checkin_checkout_list", EmployeesApi::remindList);
        Backend.route("send_checkin_checkout_notification", EmployeesApi::remind);
    }

    /** The employees an admin (type "admin", or any role of the company) or a sub-admin (type "sub_admin") sees. */
    static List<Row> staff(String id, String type) {
        if ("sub_admin".equals(type)) {
            Row subAdmin = Backend.db().find("sub_admins", id);
            return subAdmin == null ? new ArrayList<>() : Accounts.employeesOfSubAdmin(subAdmin);
        }
        return Accounts.employeesOf(id);
    }

    static Set<String> staffIds(String id, String type) {
        return staff(id, type).stream().map(Row::id).collect(Collectors.toSet());
    }

    /** The company (admin id) of an admin's or a sub-admin's id. */
    static String companyOf(String id, String type) {
        if (!"sub_admin".equals(type)) return id;
        Row subAdmin = Backend.db().find("sub_admins", id);
        return subAdmin == null ? "" : subAdmin.str("admin_id");
    }

    /** The ids of the parties of a type ("distributor", "outlet", "super_stockist") assigned to the employee. */
    static List<String> assigned(String employeeId, String type) {
        return Backend.db().where("assignments", a -> a.str("user_id").equals(employeeId) && a.str("type").equals(type))
                .stream().map(a -> a.str("party_id")).collect(Collectors.toList());
    }

    /** The employees a party is assigned to. */
    static List<String> assignees(String partyId, String type) {
        return Backend.db().where("assignments", a -> a.str("party_id").equals(partyId) && a.str("type").equals(type))
                .stream().map(a -> a.str("user_id")).collect(Collectors.toList());
    }

    /** Sets the employee's parties of a type to those listed (what the assign screens send: the whole selection). */
    static void assign(String employeeId, String type, List<String> partyIds) {
        for (Row a : Backend.db().where("assignments", a -> a.str("user_id").equals(employeeId) && a.str("type").equals(type))) {
            Backend.db().delete("assignments", a.id());
        }
        for (String id : partyIds) Backend.db().insert("assignments", Map.of("user_id", employeeId, "type", type, "party_id", id));
    }

    /** Forgets every assignment of a party (when it is deleted). */
    static void unassignParty(String partyId, String type) {
        for (Row a : Backend.db().where("assignments", a -> a.str("party_id").equals(partyId) && a.str("type").equals(type))) {
            Backend.db().delete("assignments", a.id());
        }
    }

    /** An employee as EmployeeModel reads it: the row with its assignment counts. */
    static Map<String, Object> model(Row e) {
        Map<String, Object> m = Lists.copy(e);
        List<String> outlets = assigned(e.id(), "outlet");
        long retailers = outlets.stream().map(id -> Backend.db().find("outlets", id))
                .filter(o -> o != null && "0".equals(o.str("is_authorised"))).count();
        m.put("distributor_count", String.valueOf(assigned(e.id(), "distributor").size()));
        m.put("outlet_count", String.valueOf(outlets.size() - retailers));
        m.put("retailer_count", String.valueOf(retailers));
        m.put("super_stockist_count", String.valueOf(assigned(e.id(), "super_stockist").size()));
        m.put("login_status", "1".equals(e.str("login_status")) ? "1" : "0");
        m.put("branch_name", e.str("branch"));
        return m;
    }

    private static boolean taken(String email, String phone, String exceptId) {
        return Backend.db().first("employees", e -> !e.id().equals(exceptId)
                && ((!email.isBlank() && email.trim().equalsIgnoreCase(e.str("email")))
                || (!phone.isBlank() && phone.trim().equals(e.str("phone"))))) != null;
    }

    /** register_tracker_user: adds a field employee, within the subscription's employee limit (RegisterEmployee). */
    private static Object register(Req r) {
        String adminId = r.get("admin_id");
        if (Backend.db().find("admins", adminId) == null) return Reply.fail("Admin not found");
        if (!Accounts.isPrime(adminId)) return Reply.fail("Your subscription has expired.");
        Row plan = Accounts.subscription(adminId);
        int limit = plan == null ? 0 : Lists.toInt(plan.str("no_of_employees"));
        if (Accounts.employeesOf(adminId).size() >= limit) {
            return Reply.fail("You can add only " + limit + " employees in your plan. Please upgrade your subscription.");
        }
        if (taken(r.get("email"), r.get("phone"), "")) return Reply.fail("Email id or mobile number is already registered");
        Map<String, Object> values = r.fields(FORM);
        values.put("admin_id", adminId);
        values.put("sub_admin_id", "sub_admin".equals(r.get("admin_type")) ? r.get("sub_admin_id") : "");
        values.put("gps_status", "0");
        values.put("mobile_status", "0");
        values.put("login_status", "0");
        values.put("reg_id", "");
        // On the server admins and employees are users of one table: an employee never takes an admin's id
        // (an employee "1" would also read as "first page" to the app's item-keyed lists).
        values.put("id", String.valueOf(1 + Stream.concat(Backend.db().rows("admins").stream(), Backend.db().rows("employees").stream())
                .mapToInt(u -> Lists.toInt(u.id())).max().orElse(0)));
        Row e = Backend.db().insert("employees", values);
        Map<String, Object> reply = Lists.copy(e, "password");
        reply.putAll(Reply.ok("Employee added successfully"));
        return reply;
    }

    /** update_tracker_user (user_id and the form): EditEmployee. */
    private static Object update(Req r) {
        Row e = Backend.db().find("employees", r.get("user_id"));
        if (e == null) return Reply.fail("Employee not found");
        if (taken(r.get("email"), r.get("phone"), e.id())) return Reply.fail("Email id or mobile number is already registered");
        Map<String, Object> values = Lists.sent(r, FORM);
        values.remove("reg_id");
        values.remove("device_type");
        if (r.get("password").isEmpty()) values.remove("password");
        Backend.db().update("employees", e.id(), values);
        Map<String, Object> reply = Lists.copy(e, "password");
        reply.putAll(Reply.ok("Employee updated successfully"));
        return reply;
    }

    /** delete_user: removes the employee and its assignments. */
    private static Object delete(Req r) {
        String id = r.get("user_id");
        if (!Backend.db().delete("employees", id)) return Reply.fail("Employee not found");
        for (Row a : Backend.db().where("assignments", "user_id", id)) Backend.db().delete("assignments", a.id());
        return Reply.ok("Employee deleted successfully");
    }

    /**
     * employees_list (admin_id = the admin's or sub-admin's id, type = its role as M.getUserType() sends it,
     * search, start/limit item-keyed): employees_list and added_employees (how many the list holds unsearched).
     */
    private static Object list(Req r) {
        List<Row> all = staff(r.get("admin_id"), r.get("type"));
        List<Row> found = all.stream().filter(e -> Lists.found(e, r.get("search"), "name", "email", "phone", "designation", "id"))
                .collect(Collectors.toList());
        List<Map<String, Object>> page = Lists.after(found, r).stream().map(EmployeesApi::model).collect(Collectors.toList());
        return Reply.ok(found.isEmpty() ? "No employees found" : "Employees list", "employees_list", page, "added_employees", all.size());
    }

    /**
     * get_assigned_status (id = a distributor or outlet, admin_id = the admin's or sub-admin's user id, type
     * "distributor" / "outlets"): the employees, each with assigned_status "1" when the party is theirs.
     */
    private static Object assignedStatus(Req r) {
        String type = r.get("type").startsWith("distributor") ? "distributor" : "outlet";
        List<String> assignees = assignees(r.get("id"), type);
        String id = r.get("admin_id");
        List<Row> staff = Backend.db().find("admins", id) != null ? Accounts.employeesOf(id) : staff(id, "sub_admin");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row e : staff) {
            Map<String, Object> m = model(e);
            m.put("assigned_status", assignees.contains(e.id()) ? "1" : "0");
            list.add(m);
        }
        return Reply.ok("Employees list", "employees_list", list, "added_employees", list.size());
    }

    /** get_gps_status (employee_id): Login with the employee's details, gps_status and mobile_status "1" / "0". */
    private static Object gpsStatus(Req r) {
        Row e = Backend.db().find("employees", r.get("employee_id"));
        if (e == null) return Reply.fail("Employee not found");
        Map<String, Object> details = Lists.copy(e, "password");
        details.put("gps_status", "1".equals(e.str("gps_status")) ? "1" : "0");
        details.put("mobile_status", online(e) ? "1" : "0");
        return Reply.ok("GPS status", "details", details);
    }

    private static boolean online(Row e) {
        String at = e.str("mobile_status_time");
        return "1".equals(e.str("mobile_status")) && !at.isEmpty()
                && LocalDateTime.parse(at.replace(' ', 'T')).isAfter(LocalDateTime.now().minusMinutes(PING_MINUTES));
    }

    /** send_mobile_status (user_id): the employee's device is online now (answered as a plain object). */
    private static Object mobileStatus(Req r) {
        if (!Backend.db().update("employees", r.get("user_id"), Map.of("mobile_status", "1", "mobile_status_time", Db.now()))) {
            return Reply.fail("Employee not found");
        }
        return Reply.ok("Mobile status updated");
    }

    /** check_emp_mobile_status (admin_id): marks offline the company's devices that stopped pinging. */
    private static Object checkMobileStatus(Req r) {
        String id = r.get("admin_id");
        List<Row> staff = Backend.db().find("admins", id) != null ? Accounts.employeesOf(id) : staff(id, "sub_admin");
        int offline = 0;
        for (Row e : staff) {
            if (!online(e) && "1".equals(e.str("mobile_status"))) {
                Backend.db().update("employees", e.id(), Map.of("mobile_status", "0"));
                offline++;
            }
        }
        return Reply.ok(offline + " employees went offline");
    }

    /** Today's attendance row of an employee, or null. */
    static Row attendanceToday(String employeeId) {
        return AttendanceApi.ofDay(employeeId, "");
    }

    /**
     * remind_checkin_checkout_list (admin_id = the admin's or sub-admin's user id): today's employees who
     * have not checked in (checkin_location "-") or not checked out, with the reminder last sent.
     */
    private static Object remindList(Req r) {
        String id = r.get("admin_id");
        List<Row> staff = Backend.db().find("admins", id) != null && !"subAdmin".equals(r.get("login_type"))
                ? Accounts.employeesOf(id) : staff(id, "sub_admin");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row e : staff) {
            Row a = attendanceToday(e.id());
            if (a != null && !a.str("checkout_time").isEmpty()) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", e.id());
            m.put("user_id", e.id());
            m.put("employee_name", e.str("name"));
            m.put("mobile_no", e.str("phone"));
            for (String c : new String[]{"checkin_latitude", "checkin_longitude", "checkout_latitude", "checkout_longitude",
                    "checkin_time", "checkout_time", "checkout_location"}) {
                m.put(c, a == null ? "" : a.str(c));
            }
            m.put("checkin_location", a == null ? "-" : a.str("checkin_location"));
            m.put("checkin_img", a == null ? "" : a.str("checkin_image"));
            m.put("checkout_img", a == null ? "" : a.str("checkout_image"));
            m.put("created", a == null ? Db.now() : a.str("created"));
            List<Row> sent = Backend.db().where("reminders", n -> n.str("employee_id").equals(e.id()) && Db.isToday(n, "created"));
            m.put("notified_status", sent.isEmpty() ? "0" : sent.get(sent.size() - 1).str("notified_status"));
            list.add(m);
        }
        if (list.isEmpty()) return Reply.fail("Every employee has checked in and out today");
        return Reply.ok("Employees list", "data", list);
    }

    /** send_checkin_checkout_notification (employee_id = ids joined by ","): keeps the reminder for each (no push is sent). */
    private static Object remind(Req r) {
        List<String> ids = Lists.ids(r.get("employee_id"));
        int sent = 0;
        for (String id : ids) {
            Row e = Backend.db().find("employees", id);
            if (e == null) continue;
            Row a = attendanceToday(id);
            String status = a == null || a.str("checkin_time").isEmpty() ? "1" : "2";
            Backend.db().insert("reminders", Map.of("employee_id", id, "admin_id", e.str("admin_id"), "notified_status", status,
                    "message", status.equals("1") ? "Please check in for today." : "Please check out for today.", "reg_id", e.str("reg_id")));
            sent++;
        }
        if (sent == 0) return Reply.fail("Employee not found");
        return Reply.ok("Notification sent to " + sent + (sent == 1 ? " employee" : " employees"));
    }
}
