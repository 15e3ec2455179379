/*
 * Gson model for one stored target: the AddTarget fields plus id, updated and
 * target_achieved_count.
 */
package cylanor.my.distributor.tracker.models.target

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Numeric-looking values such as target, duration and targetAchievedCount stay Strings, so
 * comparing them needs parsing first, and any of them may be null.
 */
data class Details(
    @SerializedName("id") @Expose var id: String?,
    @SerializedName("admin_id") @Expose var adminId: String?,
    @SerializedName("employee_id") @Expose var employeeId: String?,
    @SerializedName("duration") @Expose var duration: String?,
    @SerializedName("target") @Expose var target: String?,
    @SerializedName("created") @Expose var created: String?,
    @SerializedName("updated") @Expose var updated: String?,
    @SerializedName("target_achieved_count") @Expose var targetAchievedCount: String?
)
