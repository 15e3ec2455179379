package cylanor.my.distributor.tracker.fragments

import io.reactivex.Observable

import cylanor.my.distributor.tracker.admin.AddTaskActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.TaskResponseNew

/**
 * The tasks tab of TaskListActivity: TargetListFragment's list of the employee's tasks in the
 * chosen range; the admin's add button assigns a new task.
 */
class TaskListFragment : TargetListFragment() {

    override fun load(userId: String?, startDate: String, endDate: String): Observable<TaskResponseNew> {
        return APIService.employeeApi.getTasks(userId, startDate, endDate)
    }

    override fun add(userId: String) {
        AddTaskActivity.start(requireActivity(), userId)
    }
}
