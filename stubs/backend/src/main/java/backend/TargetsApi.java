package backend;

import backend.Db.Row;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: what the admin sets his people to do. Tables:
 * targets (admin_id, employee_id, from_date, to_date, type "" = a product's quantity / "overall" = order
 * value, product_ids (one product), quantity, group_id, amount, target_details),
 * distributor_targets (admin_id, distributor_id, from_date, to_date, amount, target_details),
 * tasks (admin_id, employee_id, from_date, to_date) with task_items (task_id, task, status "0" pending /
 * "1" done, reason), simple_targets (admin_id, employee_id, duration "N Months", target),
 * asm_targets (admin_id, area_manager_id, target_name, from_date, to_date, primary_target_quantity,
 * secondary_target_quantity). What is achieved is counted from the orders (Sales).
 */
final class TargetsApi {

    private TargetsApi() {
    }

    static void routes() {
        Backend.route("post_target112", r -> saveTarget(r, ""));
        Backend.route("update_target112", r -> saveTarget(r, r.get("target_id")));
        Backend.route("get_employee_targets", TargetsApi::employeeTargets);
        Backend.route("get_single_target", r -> single("targets", r.get("target_id")));
        Backend.route("delete_target", r -> Backend.db().delete("targets", r.get("target_id"))
                ? Reply.ok("Target deleted successfully") : Reply.fail("Target not found"));
        Backend.route("post_distributor_target", TargetsApi::saveDistributorTarget);
        Backend.route("get_all_distributor_targets", TargetsApi::distributorTargets);
        Backend.route("get_single_distributor_target", r -> single("distributor_targets", r.get("target_id")));
        Backend.route("post_task", TargetsApi::postTask);
        Backend.route("update_task", TargetsApi::updateTask);
        Backend.route("get_employee_tasks", TargetsApi::employeeTasks);
        Backend.route("get_single_task", r -> single("tasks", r.get("target_id")));
        Backend.route("delete_single_task", r -> Backend.db().delete("task_items", r.get("task_id"))
                ? Reply.ok("Task deleted successfully") : Reply.fail("Task not found"));
        Backend.route("delete_complete_task", TargetsApi::deleteTask);
        Backend.route("get_target", TargetsApi::simpleTarget);
        Backend.route("add_target", TargetsApi::addSimpleTarget);
        Backend.route("area_manager_target", TargetsApi::saveAsmTarget);
        Backend.route("get_asm_primary_secondary_targets", TargetsApi::asmTarget);
        Backend.route("get_asm_primary_secondary_consolidate_targets", TargetsApi::asmTargets);
    }

    // ---- what a target reaches

    /** "5 days" from the first to the last day. */
    static String duration(String from, String to) {
        LocalDate a = Db.date(from), b = Db.date(to);
        if (a == null || b == null) return "";
        long days = ChronoUnit.DAYS.between(a, b) + 1;
        return days == 1 ? "1 day" : days + " days";
    }

    /** What an employee's target is measured in: the product's quantity (or its group's), or the orders' value. */
    static double target(Row t) {
        return "overall".equals(t.str("type")) || t.str("quantity").isEmpty() ? Lists.toDouble(t.str("amount")) : Lists.toDouble(t.str("quantity"));
    }

    static double achieved(Row t) {
        List<Sales.Line> lines = Sales.byEmployee(t.str("employee_id"), t.str("from_date"), t.str("to_date"));
        if ("overall".equals(t.str("type")) || t.str("quantity").isEmpty()) return Sales.value(lines);
        Row group = Backend.db().find("product_groups", t.str("group_id"));
        List<String> products = group != null && !t.str("group_id").isEmpty() ? Lists.ids(group.str("product_ids")) : Lists.ids(t.str("product_ids"));
        return Sales.quantity(lines, products::contains);
    }

    private static double distributorAchieved(Row t) {
        return Sales.value(Sales.lines("outlet", o -> o.str("distributor_id").equals(t.str("distributor_id"))
                && Lists.within(o.str("created"), t.str("from_date"), t.str("to_date"))));
    }

    /** A target, distributor target or task as TaskModel reads it. */
    private static Map<String, Object> json(String table, Row t) {
        Map<String, Object> m = Lists.copy(t);
        m.put("duration", duration(t.str("from_date"), t.str("to_date")));
        LocalDate end = Db.date(t.str("to_date"));
        m.put("is_previous", end != null && end.isBefore(LocalDate.now()) ? "1" : "0");
        switch (table) {
            case "tasks" -> {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Row i : Backend.db().where("task_items", "task_id", t.id())) {
                    Map<String, Object> item = Lists.copy(i);
                    item.put("target_id", t.id());
                    items.add(item);
                }
                long done = items.stream().filter(i -> "1".equals(i.get("status"))).count();
                m.put("task_details", items);
                m.put("completed", String.valueOf(done));
                m.put("pending", String.valueOf(items.size() - done));
                m.put("name", Lists.name("employees", t.str("employee_id")));
            }
            case "distributor_targets" -> {
                double target = Lists.toDouble(t.str("amount")), done = distributorAchieved(t);
                m.put("completed", Lists.num(done));
                m.put("pending", Lists.num(Math.max(0, target - done)));
            }
            default -> {
                double target = target(t), done = achieved(t);
                m.put("completed", Lists.num(done));
                m.put("pending", Lists.num(Math.max(0, target - done)));
                m.put("product_name", Lists.name("products", t.str("product_ids")));
                m.put("group_name", Lists.name("product_groups", t.str("group_id")));
                Row group = Backend.db().find("product_groups", t.str("group_id"));
                List<Map<String, Object>> products = new ArrayList<>();
                for (String id : group == null ? List.<String>of() : Lists.ids(group.str("product_ids"))) {
                    Row p = Backend.db().find("products", id);
                    if (p != null) products.add(Lists.copy(p));
                }
                m.put("product_details", products);
                m.put("name", Lists.name("employees", t.str("employee_id")));
            }
        }
        return m;
    }

    /** get_single_target / get_single_distributor_target / get_single_task (target_id): SingleTaskResponse. */
    private static Object single(String table, String id) {
        Row t = Backend.db().find(table, id);
        return t == null ? Reply.fail("Record not found") : Reply.ok("Details", "data", json(table, t));
    }

    /** The rows whose days [from_date, to_date] meet the range asked for (an empty bound is open). */
    private static Predicate<Row> overlaps(String from, String to) {
        return t -> Lists.within(t.str("from_date"), null, to) && Lists.within(t.str("to_date"), from, null);
    }

    // ---- employee targets

    /** post_target112 / update_target112 (target_id): an employee's target. */
    private static Object saveTarget(Req r, String id) {
        if (Db.date(r.get("from_date")) == null) return Reply.fail("Please select Start Date");
        if (Db.date(r.get("to_date")) == null) return Reply.fail("Please select End Date");
        Map<String, Object> values = r.fields("employee_id", "from_date", "to_date", "quantity", "target_details", "type", "amount", "group_id");
        values.put("product_ids", r.get("product_id"));
        if (id.isEmpty()) {
            if (Backend.db().find("employees", r.get("employee_id")) == null) return Reply.fail("Employee not found");
            values.put("admin_id", r.get("admin_id"));
            Backend.db().insert("targets", values);
            return Reply.ok("Target added successfully");
        }
        return Backend.db().update("targets", id, values) ? Reply.ok("Target updated successfully") : Reply.fail("Target not found");
    }

    /** get_employee_targets (employee_id, from_date, to_date, type "" / "overall"): TaskResponseNew. */
    private static Object employeeTargets(Req r) {
        boolean overall = "overall".equals(r.get("type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row t : Lists.newestFirst(Backend.db().where("targets", t -> t.str("employee_id").equals(r.get("employee_id"))
                && "overall".equals(t.str("type")) == overall && overlaps(r.get("from_date"), r.get("to_date")).test(t)))) {
            list.add(json("targets", t));
        }
        return Reply.ok(list.isEmpty() ? "No targets found" : "Targets", "data", list);
    }

    /** get_employee_tasks (employee_id, from_date, to_date): TaskResponseNew, the employee's tasks with their items. */
    private static Object employeeTasks(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row t : Lists.newestFirst(Backend.db().where("tasks", t -> t.str("employee_id").equals(r.get("employee_id"))
                && overlaps(r.get("from_date"), r.get("to_date")).test(t)))) {
            list.add(json("tasks", t));
        }
        return Reply.ok(list.isEmpty() ? "No tasks found" : "Tasks", "data", list);
    }

    // ---- distributor targets

    /** post_distributor_target (target_id set = update, admin_id, distributor_id, from_date, to_date, target_details, amount). */
    private static Object saveDistributorTarget(Req r) {
        if (Db.date(r.get("from_date")) == null || Db.date(r.get("to_date")) == null) return Reply.fail("Please select the dates");
        if (r.get("amount").isBlank()) return Reply.fail("Please enter Target.");
        Map<String, Object> values = r.fields("from_date", "to_date", "target_details", "amount");
        String id = r.get("target_id");
        if (!id.isEmpty()) {
            return Backend.db().update("distributor_targets", id, values) ? Reply.ok("Target updated successfully") : Reply.fail("Target not found");
        }
        if (Backend.db().find("distributors", r.get("distributor_id")) == null) return Reply.fail("Distributor not found");
        values.put("admin_id", r.get("admin_id"));
        values.put("distributor_id", r.get("distributor_id"));
        Backend.db().insert("distributor_targets", values);
        return Reply.ok("Target added successfully");
    }

    /** get_all_distributor_targets (distributor_id, from_date, to_date, start/limit page-keyed): TaskResponseNew. */
    private static Object distributorTargets(Req r) {
        List<Row> rows = Lists.newestFirst(Backend.db().where("distributor_targets", t -> t.str("distributor_id").equals(r.get("distributor_id"))
                && overlaps(r.get("from_date"), r.get("to_date")).test(t)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row t : Lists.page(rows, r)) list.add(json("distributor_targets", t));
        return Reply.ok(list.isEmpty() ? "No targets found" : "Targets", "data", list);
    }

    // ---- tasks

    /** post_task (admin_id, employee_id, from_date, to_date, task_details = the tasks joined by ","). */
    private static Object postTask(Req r) {
        if (Backend.db().find("employees", r.get("employee_id")) == null) return Reply.fail("Employee not found");
        List<String> items = Rows.split(r.get("task_details")).stream().filter(s -> !s.isBlank()).toList();
        if (items.isEmpty()) return Reply.fail("Please add atleast 1 Task.");
        Row task = Backend.db().insert("tasks", r.fields("admin_id", "employee_id", "from_date", "to_date"));
        for (String item : items) Backend.db().insert("task_items", Map.of("task_id", task.id(), "task", item, "status", "0", "reason", ""));
        return Reply.ok("Task added successfully");
    }

    /** update_task (JSON UpdateTaskRequest: task_id, from_date, to_date, employee_id, tasks [{id, task_details}]; a task without id is new). */
    private static Object updateTask(Req r) {
        JsonElement body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
        if (!body.isJsonObject()) return Reply.fail("Invalid request");
        JsonObject q = body.getAsJsonObject();
        Row task = Backend.db().find("tasks", text(q, "task_id"));
        if (task == null) return Reply.fail("Task not found");
        Map<String, Object> values = new LinkedHashMap<>();
        for (String key : new String[]{"from_date", "to_date", "employee_id"}) if (!text(q, key).isEmpty()) values.put(key, text(q, key));
        Backend.db().update("tasks", task.id(), values);
        List<String> kept = new ArrayList<>();
        if (q.has("tasks") && q.get("tasks").isJsonArray()) {
            for (JsonElement e : q.getAsJsonArray("tasks")) {
                if (!e.isJsonObject()) continue;
                String id = text(e.getAsJsonObject(), "id"), item = text(e.getAsJsonObject(), "task_details");
                Row old = Backend.db().find("task_items", id);
                if (old != null && old.str("task_id").equals(task.id())) {
                    Backend.db().update("task_items", id, Map.of("task", item));
                    kept.add(id);
                } else if (!item.isBlank()) {
                    kept.add(Backend.db().insert("task_items", Map.of("task_id", task.id(), "task", item, "status", "0", "reason", "")).id());
                }
            }
        }
        for (Row i : Backend.db().where("task_items", "task_id", task.id())) if (!kept.contains(i.id())) Backend.db().delete("task_items", i.id());
        return Reply.ok("Task updated successfully");
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** delete_complete_task (target_id): the task and its items. */
    private static Object deleteTask(Req r) {
        String id = r.get("target_id");
        if (!Backend.db().delete("tasks", id)) return Reply.fail("Task not found");
        Backend.db().where("task_items", "task_id", id).forEach(i -> Backend.db().delete("task_items", i.id()));
        return Reply.ok("Task deleted successfully");
    }

    // ---- simple targets (duration + target)

    /** get_target (employee_id): GetTarget, the employee's latest target and the orders he placed since it was set. */
    private static Object simpleTarget(Req r) {
        List<Row> rows = Backend.db().where("simple_targets", "employee_id", r.get("employee_id"));
        if (rows.isEmpty()) return Reply.fail("No target allotted yet");
        Row t = rows.get(rows.size() - 1);
        LocalDate from = Db.date(t.str("created"));
        LocalDate to = from == null ? null : from.plusMonths(Math.max(1, Lists.toInt(t.str("duration").split(" ")[0]))).minusDays(1);
        Map<String, Object> details = Lists.copy(t);
        details.put("target_achieved_count", String.valueOf(Sales.orders(Sales.byEmployee(t.str("employee_id"),
                String.valueOf(from), String.valueOf(to)))));
        return Reply.ok("Target", "details", details);
    }

    /** add_target (admin_id, employee_id, duration, target): AddTarget. */
    private static Object addSimpleTarget(Req r) {
        if (Backend.db().find("employees", r.get("employee_id")) == null) return Reply.fail("Employee not found");
        if (r.get("target").isBlank()) return Reply.fail("Enter Target");
        if (r.get("duration").isBlank()) return Reply.fail("Select Duration");
        Row t = Backend.db().insert("simple_targets", r.fields("admin_id", "employee_id", "duration", "target"));
        Map<String, Object> reply = Lists.copy(t);
        reply.putAll(Reply.ok("Target Saved"));
        return reply;
    }

    // ---- ASM targets: primary = orders to the distributors under the ASM's super stockists (all the company's while
    // he has none), secondary = their outlets' orders

    /** area_manager_target (target_name, area_manager_id, admin_id, from_date, to_date, primary / secondary target quantities). */
    private static Object saveAsmTarget(Req r) {
        if (Backend.db().find("area_managers", r.get("area_manager_id")) == null) return Reply.fail("Select Asm");
        if (Db.date(r.get("from_date")) == null || Db.date(r.get("to_date")) == null) return Reply.fail("Please select the dates");
        Backend.db().insert("asm_targets", r.fields("target_name", "area_manager_id", "admin_id", "from_date", "to_date",
                "primary_target_quantity", "secondary_target_quantity"));
        return Reply.ok("Target added successfully");
    }

    private static List<Sales.Line> asmLines(Row t, boolean primary) {
        Row asm = Backend.db().find("area_managers", t.str("area_manager_id"));
        List<String> stockists = asm == null ? List.of() : Lists.ids(asm.str("super_stockist_id"));
        List<String> distributors = Backend.db().where("distributors", d -> d.str("admin_id").equals(t.str("admin_id"))
                && (stockists.isEmpty() || stockists.contains(d.str("super_stockist_id")))).stream().map(Row::id).toList();
        return Sales.lines(primary ? "distributor" : "outlet", o -> distributors.contains(o.str("distributor_id"))
                && Lists.within(o.str("created"), t.str("from_date"), t.str("to_date")));
    }

    private static Map<String, Object> asmPart(Row t, boolean primary) {
        double target = Lists.toDouble(t.str(primary ? "primary_target_quantity" : "secondary_target_quantity"));
        double done = Sales.quantity(asmLines(t, primary), p -> true);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id());
        m.put("target_name", t.str("target_name"));
        m.put("primary_target", Lists.num(Lists.toDouble(t.str("primary_target_quantity"))));
        m.put("secondary_target", Lists.num(Lists.toDouble(t.str("secondary_target_quantity"))));
        m.put("completed", Lists.num(done));
        m.put("pending", Lists.num(Math.max(0, target - done)));
        m.put("duration", duration(t.str("from_date"), t.str("to_date")));
        m.put("start_date", t.str("from_date"));
        m.put("end_date", t.str("to_date"));
        m.put("product_id", "");
        m.put("product_name", "");
        return m;
    }

    /** get_asm_primary_secondary_targets (target_id): AsmTargetResp, the target with its primary and secondary progress. */
    private static Object asmTarget(Req r) {
        Row t = Backend.db().find("asm_targets", r.get("target_id"));
        if (t == null) return Reply.fail("Target not found");
        Map<String, Object> data = Lists.copy(t);
        data.put("asm_primary", List.of(asmPart(t, true)));
        data.put("asm_secondary", List.of(asmPart(t, false)));
        return Reply.ok("Target", "data", data);
    }

    /** get_asm_primary_secondary_consolidate_targets (area_manager_id, "" = every ASM of admin_id; type): OvserAllResponseASM. */
    private static Object asmTargets(Req r) {
        String asm = r.get("area_manager_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row t : Lists.newestFirst(Backend.db().where("asm_targets", t -> asm.isEmpty()
                ? Rows.adminOf("area_managers", t.str("area_manager_id")).equals(r.get("admin_id")) : t.str("area_manager_id").equals(asm)))) {
            Map<String, Object> m = asmPart(t, true);
            double done = Lists.toDouble((String) m.get("completed")) + Sales.quantity(asmLines(t, false), p -> true);
            double target = Lists.toDouble(t.str("primary_target_quantity")) + Lists.toDouble(t.str("secondary_target_quantity"));
            m.put("target_id", t.id());
            m.put("admin_id", t.str("admin_id"));
            m.put("from_date", t.str("from_date"));
            m.put("to_date", t.str("to_date"));
            m.put("completed", Lists.num(done));
            m.put("pending", Lists.num(Math.max(0, target - done)));
            list.add(m);
        }
        return Reply.ok(list.isEmpty() ? "No targets found" : "Targets", "asm_consolidate_target", list);
    }
}
