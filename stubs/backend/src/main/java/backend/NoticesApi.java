package backend;

import backend.Db.Row;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the notice board. Tables: notices (admin_id = the company,
 * user_id + user_type + user_name = who posted it, title, description, is_urgent, type, notice_type,
 * employee_id = the employees it is for, joined by ","; none = every employee; its files are attachments
 * of table "notices"), notice_views (notice_id, employee_id, status = interest "1" / "0", "" when only
 * seen). A notice is pushed to its employees by FCM in the real service; here they find it in their list.
 */
final class NoticesApi {

    private NoticesApi() {
    }

    static void routes() {
        Backend.route("add_notice_board", NoticesApi::save);
        Backend.route("admin_notice_list_new", NoticesApi::list);
        Backend.route("get_notice_details", NoticesApi::single);
        Backend.route("delete_notice_board", NoticesApi::delete);
        Backend.route("notice_view", r -> see(r.get("notice_id"), r.get("user_id"), null));
        Backend.route("notice_intrest", r -> see(r.get("notice_id"), r.get("employee_id"), r.get("status")));
        Backend.route("notice_view_list", r -> viewers(r.get("notice_id"), null));
        Backend.route("get_notice_viewed_list", r -> viewers(r.get("notice_id"), r.get("status")));
    }

    /** add_notice_board (multipart: user_id + user_type + user_name, notice_id "" = new, the notice, files, employee_id). */
    private static Object save(Req r) throws Exception {
        if (r.get("title").isBlank()) return Reply.fail("Enter title");
        Map<String, Object> values = r.fields("title", "description", "is_urgent", "type", "notice_type");
        values.put("employee_id", String.join(",", Lists.ids(r.get("employee_id"))));
        String id = r.get("notice_id");
        if (id.isEmpty()) {
            String company = PartiesApi.company(r.get("user_id"), r.get("user_type"));
            if (company.isEmpty()) return Reply.fail("User not found");
            values.put("admin_id", company);
            values.put("user_id", r.get("user_id"));
            values.put("user_type", r.get("user_type"));
            values.put("user_name", r.get("user_name"));
            id = Backend.db().insert("notices", values).id();
        } else if (!Backend.db().update("notices", id, values)) {
            return Reply.fail("Notice not found");
        }
        for (Req.Upload file : r.allFiles()) Attachments.store(file, "notices", id, "notice");
        return Reply.ok(r.get("notice_id").isEmpty() ? "Notice added successfully" : "Notice updated successfully");
    }

    /** The employees a notice is for: those listed, else every employee of its company. */
    private static List<Row> audience(Row n) {
        List<String> ids = Lists.ids(n.str("employee_id"));
        if (ids.isEmpty()) return Accounts.employeesOf(n.str("admin_id"));
        List<Row> list = new ArrayList<>();
        for (String id : ids) {
            Row e = Backend.db().find("employees", id);
            if (e != null) list.add(e);
        }
        return list;
    }

    /** A notice as Notice_list reads it; view_status and intrest_status are the given employee's. */
    private static Map<String, Object> json(Row n, String employeeId) {
        Map<String, Object> m = Lists.copy(n);
        List<Row> views = Backend.db().where("notice_views", "notice_id", n.id());
        Row mine = views.stream().filter(v -> v.str("employee_id").equals(employeeId)).findFirst().orElse(null);
        m.put("view_count", String.valueOf(views.size()));
        m.put("view_status", mine == null ? "0" : "1");
        m.put("intrest_status", mine == null ? "" : mine.str("status"));
        m.put("intrested", views.stream().filter(v -> "1".equals(v.str("status"))).count());
        m.put("not_intrested", views.stream().filter(v -> "0".equals(v.str("status"))).count());
        m.put("attachments", Attachments.of("notices", n.id(), null, "appointment_id"));
        m.put("employees", audience(n).stream().map(EmployeesApi::model).toList());
        for (String key : new String[]{"notice_type", "user_type", "user_name"}) m.putIfAbsent(key, "");
        return m;
    }

    /**
     * admin_notice_list_new (admin_id = the admin's or sub-admin's own id, else the company; employee_id = the
     * user's id; user_type as M.getUserType() sends it): NoticeList, newest first; an employee gets those for him.
     */
    private static Object list(Req r) {
        String type = r.get("user_type"), userId = r.get("employee_id");
        String company = type.equals("admin") ? r.get("admin_id") : PartiesApi.company(userId, type);
        List<Row> notices = Lists.newestFirst(Backend.db().where("notices", n -> n.str("admin_id").equals(company)
                && (!type.equals("employees") || audience(n).stream().anyMatch(e -> e.id().equals(userId)))));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row n : notices) list.add(json(n, type.equals("employees") ? userId : ""));
        return Reply.ok(list.isEmpty() ? "No notices found" : "Notice list", "notice_list", list);
    }

    /** get_notice_details (notice_id, employee_id): NoticeList with the one notice. */
    private static Object single(Req r) {
        Row n = Backend.db().find("notices", r.get("notice_id"));
        if (n == null) return Reply.fail("Notice not found");
        return Reply.ok("Notice", "notice_list", List.of(json(n, r.get("employee_id"))));
    }

    /** delete_notice_board (notice_id): the notice, who saw it and its files. */
    private static Object delete(Req r) {
        String id = r.get("notice_id");
        if (!Backend.db().delete("notices", id)) return Reply.fail("Notice not found");
        Backend.db().where("notice_views", "notice_id", id).forEach(v -> Backend.db().delete("notice_views", v.id()));
        Backend.db().where("attachments", a -> a.str("table").equals("notices") && a.str("record_id").equals(id))
                .forEach(a -> Backend.db().delete("attachments", a.id()));
        return Reply.ok("Notice deleted successfully");
    }

    /** notice_view (user_id) / notice_intrest (employee_id, status "1" / "0"): the employee saw the notice (and says whether he is interested). */
    private static Object see(String noticeId, String employeeId, String status) {
        if (Backend.db().find("notices", noticeId) == null) return Reply.fail("Notice not found");
        Row view = Backend.db().first("notice_views", v -> v.str("notice_id").equals(noticeId) && v.str("employee_id").equals(employeeId));
        if (view == null) {
            Backend.db().insert("notice_views", Map.of("notice_id", noticeId, "employee_id", employeeId, "status", status == null ? "" : status));
        } else if (status != null) {
            Backend.db().update("notice_views", view.id(), Map.of("status", status));
        }
        return Reply.ok(status == null ? "Notice viewed" : "Response saved");
    }

    /** notice_view_list / get_notice_viewed_list (notice_id, status): NoticeViewResponse, who saw it (with that interest). */
    private static Object viewers(String noticeId, String status) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row v : Backend.db().where("notice_views", v -> v.str("notice_id").equals(noticeId)
                && (status == null || v.str("status").equals(status)))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", v.str("employee_id"));
            m.put("username", Lists.name("employees", v.str("employee_id")));
            m.put("created", v.str("created"));
            list.add(m);
        }
        if (list.isEmpty()) return Reply.fail(status == null ? "No one has seen this notice yet" : "No employees found");
        return Reply.ok("List", "notice_view_list", list);
    }
}
