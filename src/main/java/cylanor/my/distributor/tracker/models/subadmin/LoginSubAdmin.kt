/*
 * Holds the parsed reply to a sub-admin login, with the success flag and message kept as strings
 * rather than typed values.
 */
package cylanor.my.distributor.tracker.models.subadmin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import cylanor.my.distributor.tracker.models.Details
import cylanor.my.distributor.tracker.models.NewUpdateModel

data class LoginSubAdmin(
    @SerializedName("success")
    @Expose
    var success: String?,
    @SerializedName("message")
    @Expose
    var message: String?,
    @SerializedName("details")
    @Expose
    var details: Details?,
    val version: NewUpdateModel?,
)
