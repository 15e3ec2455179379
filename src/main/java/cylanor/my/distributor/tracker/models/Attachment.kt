/*
 * Attachment holds the string fields of an attachment entry, each mapped for Gson to a JSON key,
 * and can be passed between Android components as a Parcelable. writeToParcel writes all nine
 * fields in constructor order, and the nested Creator rebuilds the object from nine reads in that
 * same order. CREATOR is exposed as the static field that Android looks up.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Attachment(

    @Expose
    @SerializedName("attachment")
    var attachment: String?,

    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("appointment_id")
    var appointmentId: String? = null,

    @Expose
    @SerializedName("type")
    var type: String? = null,

    @Expose
    @SerializedName("created")
    var created: String? = null,

    @Expose
    @SerializedName("updated")
    var updated: String? = null,

    @Expose
    @SerializedName("outlet_id")
    var outlet_id: String? = null,

    @Expose
    @SerializedName("order_id")
    var order_id: String? = null,

    @Expose
    @SerializedName("technical_id")
    var technicalId: String? = null

    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attachment)
        parcel.writeString(id)
        parcel.writeString(appointmentId)
        parcel.writeString(type)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeString(outlet_id)
        parcel.writeString(order_id)
        parcel.writeString(technicalId)
    }

    class Creator : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment {
            // The arguments are positional, so each read fills the next constructor parameter. If
            // writeToParcel wrote id and appointmentId in the other order, each value would land
            // in the other field.
            return Attachment(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = Creator()
    }
}
