/*
 * Holds a parsed list reply: success and message strings plus the sub-employee entries, all of
 * them nullable.
 */
package cylanor.my.distributor.tracker.models.subadmin

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubAdminList(
    @SerializedName("success")
    @Expose
    var success: String?,
    @SerializedName("message")
    @Expose
    var message: String?,
    @SerializedName("sub_employee_list")
    @Expose
    var sub_employee_list: List<Sub_employee_list>?
) : Parcelable
