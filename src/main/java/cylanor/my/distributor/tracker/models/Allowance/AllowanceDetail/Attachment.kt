/*
 * Holds one attachment record read by Gson from JSON. Each field is a read-only nullable String
 * tied to the JSON key named on its annotation.
 */
package cylanor.my.distributor.tracker.models.Allowance.AllowanceDetail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Attachment (
    @Expose
    @SerializedName("id")
    val id : String?,

    @Expose
    @SerializedName("appointment_id")
    val appointment_id : String?,

    @Expose
    @SerializedName("attachment")
    val attachment : String?,

    @Expose
    @SerializedName("type")
    val type : String?,

    @Expose
    @SerializedName("created")
    val created : String?,

    @Expose
    @SerializedName("updated")
    val updated : String?)
