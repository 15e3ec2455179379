/*
 * Gson model for one task record, also holding the DiffUtil callback for diffing lists of them.
 * Two items are the same entry when their id strings are equal, and they are unchanged only when
 * both serialise to identical JSON, with the nested tasks included.
 */
package cylanor.my.distributor.tracker.models.completeLists

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TaskDetail {
    companion object {
        var DIFF_CALLBACK: DiffUtil.ItemCallback<TaskDetail> = object : DiffUtil.ItemCallback<TaskDetail>() {

            // Two items with null ids also match, because Kotlin's == treats null == null as true.
            override fun areItemsTheSame(oldItem: TaskDetail, newItem: TaskDetail): Boolean {
                return oldItem.id == newItem.id
            }


            // A new Gson is built for each of the two calls. Null fields are omitted by default,
            // so two items with every field null both give "{}".
            override fun areContentsTheSame(oldItem: TaskDetail, newItem: TaskDetail): Boolean {
                return Gson().toJson(oldItem) == Gson().toJson(newItem)
            }
        }
    }

    @SerializedName("admin_id")
    @Expose
    var admin_id: String? = null

    @SerializedName("completed")
    @Expose
    var completed: String? = null

    @SerializedName("created")
    @Expose
    var created: String? = null

    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

    @SerializedName("from_Date")
    @Expose
    var from_Date: String? = null

    @SerializedName("from_date")
    @Expose
    var from_date: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("pending")
    @Expose
    var pending: String? = null

    @SerializedName("target_status")
    @Expose
    var target_status: String? = null

    @SerializedName("tasks")
    @Expose
    var tasks: List<Task>? = null

    @SerializedName("to_date")
    @Expose
    var to_date: String? = null
}
