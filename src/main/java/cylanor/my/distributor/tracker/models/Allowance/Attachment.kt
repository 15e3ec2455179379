/*
 * Carries an attachment record with mutable fields that Gson fills from JSON and that Android can
 * pass between components through a Parcel. writeToParcel writes the six strings in declaration
 * order, and the Parcel constructor reads them back in that same order, so the two must always
 * change together. Parcelable consumers rebuild instances through the CREATOR companion.
 */
package cylanor.my.distributor.tracker.models.Allowance

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Attachment (
    @Expose
    @SerializedName("id")
    var id : String?,

    @Expose
    @SerializedName("appointment_id")
    var appointment_id : String?,

    @Expose
    @SerializedName("attachment")
    var attachment : String?,

    @Expose
    @SerializedName("type")
    var type : String?,

    @Expose
    @SerializedName("created")
    var created : String?,

    @Expose
    @SerializedName("updated")
    var updated : String?): Parcelable {

    /**
     * Each readString consumes the next string that writeToParcel wrote, so argument order must
     * match field order. A null written out comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(appointment_id)
        parcel.writeString(attachment)
        parcel.writeString(type)
        parcel.writeString(created)
        parcel.writeString(updated)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment {
            return Attachment(parcel)
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }
}
