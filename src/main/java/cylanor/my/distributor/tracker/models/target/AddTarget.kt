/*
 * Gson model for a target assignment, mapping snake_case JSON keys onto the camelCase properties
 * and adding the BaseResponse members.
 */
package cylanor.my.distributor.tracker.models.target

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.BaseResponse

/**
 * All five properties are nullable Strings, so a JSON key that is absent deserializes to null
 * instead of failing.
 */
data class AddTarget(
    @SerializedName("admin_id") @Expose var adminId: String?,
    @SerializedName("employee_id") @Expose var employeeId: String?,
    @SerializedName("duration") @Expose var duration: String?,
    @SerializedName("target") @Expose var target: String?,
    @SerializedName("created") @Expose var created: String?
) : BaseResponse()
