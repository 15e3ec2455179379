/*
 * Gson-mapped models for a task response: TaskResponseNew adds a nullable list of TaskModel to
 * BaseResponse, and each TaskModel holds a nullable list of TaskDetailModel. SerializedName maps
 * snake_case JSON keys onto camelCase properties, and every value stays a nullable String.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TaskResponseNew(
     val data: List<TaskModel>?
):BaseResponse(){

    data class  TaskModel(
        val id: String?,
        @SerializedName("employee_id")
        val employeeId: String?,
        @SerializedName("admin_id")
        val adminId: String?,
        @SerializedName("product_ids")
        val product_id: String?,
        @SerializedName("product_name")
        val product_name: String?,
        val quantity: String?,
        @SerializedName("from_date")
        val fromDate: String?,
        @SerializedName("to_date")
        val toDate: String?,
        @SerializedName("target_details")
        val targetDetails: String?,
        val duration: String?,
        val completed: String?,
        val pending: String?,
        @SerializedName("task_details")
        val taskDetails: List<TaskDetailModel>?,
        val type: String?,
        val amount: String?,
        val distributor_id: String?,
        val is_previous: String?

    ):Serializable{

        data class TaskDetailModel(
             var task: String?,
             val status: String?
        ): Serializable{
            /**
             * These properties sit outside the constructor, so data-class equals, hashCode and
             * copy ignore them, and only reflection-based parsing can set them.
             */
            var created: String? = null
                private set

            var id: String? = null
                private set

            var reason: String? = null
                private set

            @SerializedName("target_id")
            var targetId: String? = null
                private set
        }

    }
}
