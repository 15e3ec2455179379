/*
 * Carries a history reply (message, success and an optional list of HistoryList items) across
 * Android Parcels. The list is flattened into a presence flag, a count and then each item written
 * by HistoryList's own writeToParcel. createFromParcel reads that same sequence back.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class DistHist(val message: String?, val success: String?, val history_list: ArrayList<HistoryList>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // 1 marks a present list, followed by its size and items; 0 marks null
        if (history_list != null) {
            parcel.writeInt(1)
            parcel.writeInt(history_list.size)
            for (item in history_list) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DistHist> = object : Parcelable.Creator<DistHist> {
            override fun createFromParcel(parcel: Parcel): DistHist {
                val message = parcel.readString()
                val success = parcel.readString()
                val list: ArrayList<HistoryList>?
                if (parcel.readInt() != 0) {
                    // With a count of 3, the loop calls HistoryList.CREATOR three times, and each
                    // call consumes one item's fields in order. A count of 0 yields an empty list
                    // rather than null.
                    var size = parcel.readInt()
                    list = ArrayList(size)
                    while (size != 0) {
                        list.add(HistoryList.CREATOR.createFromParcel(parcel) as HistoryList)
                        size--
                    }
                } else {
                    // A flag of 0 restores null, so a null list stays distinct from an empty one.
                    list = null
                }
                return DistHist(message, success, list)
            }
            override fun newArray(size: Int) = arrayOfNulls<DistHist>(size)
        }
    }
}
