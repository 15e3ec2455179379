/*
 * Models a task response split into upcoming and past task lists, where each task carries its
 * sub-task entries and product details. SerializedName maps snake_case keys to properties, and
 * unannotated fields such as group_id use their property names as keys.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TaskResponse(val data: TaskData?) : BaseResponse() {

    /**
     * Either list stays null when its key is missing from the JSON.
     */
    data class TaskData(val upcoming: List<TaskModel>?, val past: List<TaskModel>?) {
        /**
         * The product_ids key is read into one String. Because this model is Serializable, the
         * ProductListModel items in productsDetail must also be Serializable, or serializing a
         * task fails at runtime.
         */
        data class TaskModel(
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
            val group_id: String?,
            val group_name: String?,
            val distributor_id: String?,
            @SerializedName("product_details")
            val productsDetail: List<ProductListResponse.ProductListModel>?
        ) : Serializable {

            data class TaskDetailModel(
                var task: String?,
                val status: String?
            ) : Serializable {
                /**
                 * These fields sit outside the constructor and have private setters, so only
                 * Gson's reflection fills them, and other code can only read them.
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
}
