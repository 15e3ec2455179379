/*
 * Gson-mapped allowance response (message, success flag and an optional allowance_list) that can
 * also be passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same sequence: two strings, a presence int, then a
 * count and each Allowance_list item written by its own writeToParcel.
 */
package cylanor.my.distributor.tracker.models.Allowance

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Allowance(
    @Expose
    @SerializedName("message")
    val message: String?,
    @Expose
    @SerializedName("success")
    val success: String?,
    @Expose
    @SerializedName("allowance_list")
    val allowance_list: List<Allowance_list>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // presence flag, then size and items
        if (allowance_list != null) {
            // Example: a two-item list writes 1, then 2, then both items; an empty list writes 1
            // and 0, so it reads back as an empty list, not null.
            parcel.writeInt(1)
            parcel.writeInt(allowance_list.size)
            allowance_list.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up the Parcelable factory under that field name.
     */
    companion object CREATOR : Parcelable.Creator<Allowance> {
        override fun createFromParcel(parcel: Parcel): Allowance {
            val message: String? = parcel.readString()
            val success: String? = parcel.readString()
            // Reads in exactly the order writeToParcel wrote, so any change to one side must be
            // made to the other or later fields come from the wrong offsets.
            val allowanceList: ArrayList<Allowance_list>? =
                if (parcel.readInt() != 0) {
                    var count = parcel.readInt()
                    val list = ArrayList<Allowance_list>(count)
                    // Counts down from the written size, reading one item per pass; a count of
                    // zero gives an empty list.
                    while (count != 0) {
                        list.add(Allowance_list.CREATOR.createFromParcel(parcel) as Allowance_list)
                        count--
                    }
                    list
                } else null
            return Allowance(message,success,allowanceList)
        }

        override fun newArray(size: Int): Array<Allowance?> {
            return arrayOfNulls(size)
        }
    }

}
