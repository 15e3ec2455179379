package backend;

import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the field employee's answer to a task the admin set
 * (TargetsApi's task_items: status "1" done, "0" not done with a reason).
 */
final class TasksApi {

    private TasksApi() {
    }

    static void routes() {
        Backend.route("update_task_status", r -> {
            if (!r.get("status").equals("1") && !r.get("status").equals("0")) return Reply.fail("Invalid status");
            if (r.get("status").equals("0") && r.get("reason").isBlank()) return Reply.fail("Please enter the reason");
            return Rows.db().update("task_items", r.get("task_id"), Map.of("status", r.get("status"), "reason", r.get("reason")))
                    ? Reply.ok(r.get("status").equals("1") ? "Task marked as done" : "Task marked as not done") : Reply.fail("Task not found");
        });
    }
}
