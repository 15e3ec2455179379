/*
 * Holds the Leaves list from a server response's "data" field, filled by Gson, and lets it travel
 * between Android components as a Parcelable. writeToParcel writes a presence flag, the item count
 * and then each item, and CREATOR.createFromParcel reads them back in that same order. A null list
 * returns as null, while an empty list returns as an empty ArrayList.
 */
package cylanor.my.distributor.tracker.models.completeLists

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.Leaves

data class CompleteGetLeave(
    @SerializedName("data")

    @Expose
     var leaves: List<Leaves>?
) : BaseResponse(), Parcelable {

    // Presence flag, then item count and the items themselves
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local so the mutable property can be smart-cast to non-null.
        val leaves = leaves
        if (leaves != null) {
            parcel.writeInt(1)
            parcel.writeInt(leaves.size)
            for (leave in leaves) {
                leave.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompleteGetLeave> {
        override fun createFromParcel(parcel: Parcel): CompleteGetLeave {
            val list: ArrayList<Leaves>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                list = ArrayList(count)
                while (count != 0) {
                    list.add(Leaves.CREATOR.createFromParcel(parcel) as Leaves)
                    count--
                }
            } else {
                list = null
            }
            return CompleteGetLeave(list)
        }

        override fun newArray(size: Int): Array<CompleteGetLeave?> {
            return arrayOfNulls(size)
        }
    }

}
