/*
 * Request body for updating a task over a date range for an employee. Gson reads the private
 * properties by reflection, so the SerializedName keys set the JSON names.
 */
package cylanor.my.distributor.tracker.models

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class UpdateTaskRequest(
    @SerializedName("task_id") private val taskId: String?,
    @SerializedName("from_date") private val fromDate: String?,
    @SerializedName("to_date") private val toDate: String?,
    @SerializedName("employee_id") private val employeeId: String?,
    private val tasks: MutableList<TaskRequest>
) {
    data class TaskRequest(
        var id: String?,
        @SerializedName("task_details") private val title: String?
    ) {
        /**
         * After construction, a null or empty id holds the literal string "Null" instead.
         */
        init {
            if (TextUtils.isEmpty(id))
                id = "Null"
        }
    }
}
