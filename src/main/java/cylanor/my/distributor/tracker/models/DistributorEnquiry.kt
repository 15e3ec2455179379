/*
 * Wraps a response whose JSON keys "message" and "data" Gson maps to msg and model, and makes it
 * Parcelable. The Parcel constructor, reached through CREATOR, must read fields in the order
 * writeToParcel writes them: success, msg, then the flagged list.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DistributorEnquiry(
    val success: String?,
    @SerializedName("message")
    val msg: String?,
    @SerializedName("data")
    val model: ArrayList<Model>?): Parcelable
{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<Model>(size)
            // Items sit back to back with no separators, so Model's own read and write must
            // consume the same fields.
            repeat(size) { list.add(Model.CREATOR.createFromParcel(parcel) as Model) }
            list
        } else {
            null
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
        parcel.writeString(msg)
        // Presence flag, then the size, then each item without its own flag
        val model = this.model
        if (model != null) {
            parcel.writeInt(1)
            parcel.writeInt(model.size)
            for (item in model) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DistributorEnquiry> {
        override fun createFromParcel(parcel: Parcel): DistributorEnquiry {
            return DistributorEnquiry(parcel)
        }

        override fun newArray(size: Int): Array<DistributorEnquiry?> {
            return arrayOfNulls(size)
        }
    }

}
