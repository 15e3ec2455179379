/*
 * Carries a history response across an Android Parcel: a message, a success string and a list of
 * SuperstockistHistory. writeToParcel and CREATOR.createFromParcel must stay in step: two strings,
 * then a list flag, and when the flag is 1 the size followed by each item.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class GetSuperstockistHistory(
        val message:String?,
        val success:String?,
        val history_list:ArrayList<SuperstockistHistory>?): Parcelable {

    /**
     * Returns 0, so no file descriptors are flagged in the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // Presence flag, then size, then each item
        val list = history_list
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                // Each item writes itself with flags 0 and is read back by
                // SuperstockistHistory.CREATOR, so that class defines the item layout.
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<GetSuperstockistHistory> {
        override fun createFromParcel(parcel: Parcel): GetSuperstockistHistory {
            val message = parcel.readString()
            val success = parcel.readString()
            var list: ArrayList<SuperstockistHistory>? = null
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                list = ArrayList(count)
                while (count != 0) {
                    list.add(SuperstockistHistory.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
            return GetSuperstockistHistory(message, success, list)
        }

        override fun newArray(size: Int): Array<GetSuperstockistHistory?> {
            return arrayOfNulls(size)
        }
    }
}
