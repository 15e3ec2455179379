package backend;

import backend.Db.Row;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Part of the stand-in for the app's backend: sub-admins. Table sub_admins (admin_id, the add_sub_empoyee
 * form: name, email, phone, password, address, designation, branch, reg_id, device_type, the permission
 * flags is_ta_da, is_leave, is_history, is_notice, is_consolidate, is_route_plan ("1" / "0"), and
 * employee_ids, the employees it looks after joined by ",").
 */
final class SubAdminsApi {

    private static final String[] FORM = {"name", "email", "phone", "password", "address", "designation", "branch",
            "is_ta_da", "is_leave", "is_history", "is_notice", "is_consolidate", "is_route_plan", "employee_ids"};

    private SubAdminsApi() {
    }

    static void routes() {
        Backend.route("add_sub_empoyee", SubAdminsApi::add);
        Backend.route("update_sub_employee", SubAdminsApi::update);
        Backend.route("delete_sub_employee", r -> Backend.db().delete("sub_admins", r.get("sub_empoyee_id"))
                ? Reply.ok("Sub admin deleted successfully") : Reply.fail("Sub admin not found"));
        Backend.route("sub_employee_list", SubAdminsApi::list);
        Backend.route("sub_admin_employees", SubAdminsApi::employees);
    }

    private static boolean taken(String email, String exceptId) {
        return Backend.db().first("sub_admins", s -> !s.id().equals(exceptId) && !email.isBlank()
                && email.trim().equalsIgnoreCase(s.str("email"))) != null;
    }

    /** add_sub_empoyee (admin_id and the form). */
    private static Object add(Req r) {
        if (Backend.db().find("admins", r.get("admin_id")) == null) return Reply.fail("Admin not found");
        if (taken(r.get("email"), "")) return Reply.fail("This email id is already registered");
        Map<String, Object> values = r.fields(FORM);
        values.put("admin_id", r.get("admin_id"));
        values.put("employee_ids", String.join(",", Lists.ids(r.get("employee_ids"))));
        values.put("reg_id", "");
        values.put("device_type", r.get("device_type"));
        Backend.db().insert("sub_admins", values);
        return Reply.ok("Sub admin added successfully");
    }

    /** update_sub_employee (sub_employee_id and the form; an empty password keeps the old one). */
    private static Object update(Req r) {
        Row s = Backend.db().find("sub_admins", r.get("sub_employee_id"));
        if (s == null) return Reply.fail("Sub admin not found");
        if (taken(r.get("email"), s.id())) return Reply.fail("This email id is already registered");
        Map<String, Object> values = Lists.sent(r, FORM);
        if (r.has("employee_ids")) values.put("employee_ids", String.join(",", Lists.ids(r.get("employee_ids"))));
        if (r.get("password").isEmpty()) values.remove("password");
        Backend.db().update("sub_admins", s.id(), values);
        return Reply.ok("Sub admin updated successfully");
    }

    /** sub_employee_list (user_id = the admin): SubAdminList. */
    private static Object list(Req r) {
        List<Row> list = Backend.db().where("sub_admins", "admin_id", r.get("user_id"));
        return Reply.ok(list.isEmpty() ? "No sub admins found" : "Sub admin list", "sub_employee_list", Lists.copies(list));
    }

    /** sub_admin_employees (user_id = the sub-admin): the employees it looks after (EmployeeListResponse). */
    private static Object employees(Req r) {
        List<Map<String, Object>> list = EmployeesApi.staff(r.get("user_id"), "sub_admin").stream()
                .map(EmployeesApi::model).collect(Collectors.toList());
        return Reply.ok("Employees list", "employees_list", list, "added_employees", list.size());
    }
}
