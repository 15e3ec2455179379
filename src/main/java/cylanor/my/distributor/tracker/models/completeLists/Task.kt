package cylanor.my.distributor.tracker.models.completeLists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One line of an assigned task and its status.
 */
data class Task(
    @SerializedName("task")
    @Expose
    val task: String?,
    @SerializedName("status")
    @Expose
    val status: String?
)
