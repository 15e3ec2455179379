/*
 * A Gson model with eleven nullable String properties, each bound to the JSON key in its
 * @SerializedName. The snake_case keys reg_id, device_type and admin_id become camelCase
 * properties; every other key keeps its own name.
 */
package cylanor.my.distributor.tracker.models.admin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A JSON reply can lack any of these keys, and Gson then leaves that property null, so callers
 * must null-check every property before using it.
 */
data class RegisterEmployee(
    @SerializedName("name")
    @Expose
    val name: String?,
    @SerializedName("email")
    @Expose
    val email: String?,
    @SerializedName("password")
    @Expose
    val password: String?,
    @SerializedName("phone")
    @Expose
    val phone: String?,
    @SerializedName("reg_id")
    @Expose
    val regId: String?,
    @SerializedName("device_type")
    @Expose
    val deviceType: String?,
    @SerializedName("designation")
    @Expose
    val designation: String?,
    @SerializedName("admin_id")
    @Expose
    val adminId: String?,
    @SerializedName("created")
    @Expose
    val created: String?,
    @SerializedName("message")
    @Expose
    val message: String?,
    @SerializedName("success")
    @Expose
    val success: String?
)
