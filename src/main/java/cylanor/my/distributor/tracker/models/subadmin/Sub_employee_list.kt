/*
 * Describes one sub-employee as Gson reads it from JSON and as it passes between Android
 * components as a Parcelable; the is_* feature switches are kept as raw strings.
 */
package cylanor.my.distributor.tracker.models.subadmin

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Sub_employee_list(
    @SerializedName("id")
    @Expose
    var id: String?,
    @SerializedName("admin_id")
    @Expose
    var admin_id: String?,
    @SerializedName("name")
    @Expose
    var name: String?,
    @SerializedName("email")
    @Expose
    var email: String?,
    @SerializedName("phone")
    @Expose
    var phone: String?,
    @SerializedName("password")
    @Expose
    var password: String?,
    @SerializedName("reg_id")
    @Expose
    var reg_id: String?,
    @SerializedName("device_type")
    @Expose
    var device_type: String?,
    @SerializedName("created")
    @Expose
    var created: String?,
    @SerializedName("updated")
    @Expose
    var updated: String?,
    @SerializedName("address")
    @Expose
    var address: String?,
    @SerializedName("designation")
    @Expose
    var designation: String?,

    val branch: String,
    @SerializedName("is_history")
    @Expose
    val isHistory: String,
    @SerializedName("is_ta_da")
    @Expose
    val isTaDa: String,
    @SerializedName("is_leave")
    @Expose
    val isLeave: String,
    @SerializedName("is_notice")
    @Expose
    val isNotice: String,
    @SerializedName("is_route_plan")
    @Expose
    val isRoutePlan: String?,
    @SerializedName("is_consolidate")
    @Expose
    val isConsolidate: String,

) : Parcelable
