/*
 * Maps an email request's JSON for Gson, binding each key through @SerializedName. Every field is
 * @Expose-marked and a nullable var, so callers can fill or change values after construction.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EmailRequest(

    @Expose
    @SerializedName("name")
    var name: String?,
    @Expose
    @SerializedName("email")
    var email: String?,
    @Expose
    @SerializedName("phone")
    var phone: String?,
    @Expose
    @SerializedName("reg_id")
    var reg_id: String?,
    @Expose
    @SerializedName("device_type")
    var device_type: String?,
    @Expose
    @SerializedName("address")
    var address: String?,
    @Expose
    @SerializedName("created")
    var created: String?,
    @Expose
    @SerializedName("message")
    var message: String?,
    @Expose
    @SerializedName("success")
    var success: String?


)
