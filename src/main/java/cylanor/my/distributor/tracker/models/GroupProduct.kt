/*
 * Wraps a success string, a message and an optional list of GroupProductList, which Gson fills
 * from the JSON key "data", and lets the whole object travel through an Android Parcel.
 * writeToParcel and the Parcel constructor must keep the same order: two strings, then a flag of 1
 * or 0, then, only when the flag is 1, the size followed by each item. A null list is kept as null
 * rather than becoming an empty list.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GroupProduct(
        val success: String?, val message: String?, @SerializedName("data") val groupProductList: List<GroupProductList>?
): Parcelable{
    // The list is stored as a presence flag, then its size, then each item.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<GroupProductList>(size).apply {
                    // Each item is read back by GroupProductList.CREATOR, which must consume
                    // exactly the bytes its own writeToParcel wrote. A stored size of 0 gives an
                    // empty list, not null.
                    repeat(size) { add(GroupProductList.CREATOR.createFromParcel(parcel)) }
                }
            } else {
                null
            }) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
        parcel.writeString(message)
        if (groupProductList != null) {
            parcel.writeInt(1)
            parcel.writeInt(groupProductList.size)
            for (item in groupProductList) {
                // Items are written inline, one after another, with no per-item marker, so the
                // reader relies on the size written just before the loop.
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<GroupProduct> {
        override fun createFromParcel(parcel: Parcel): GroupProduct {
            return GroupProduct(parcel)
        }

        override fun newArray(size: Int): Array<GroupProduct?> {
            return arrayOfNulls(size)
        }
    }


}
