/*
 * Wraps a server-style reply with a message, a success string and an optional list of
 * CheckinCheckoutList entries, so it can be passed in an Android Parcel. The list is written
 * behind a presence flag and a count. Each entry uses its own Parcelable code inside this same
 * parcel. Reading mirrors the write order exactly.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class RemindCheckinCheckoutList(val message: String?,
                                     val success: String?,
                                     var data: ArrayList<CheckinCheckoutList>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // A flag of 1 plus the size marks a list. A lone 0 marks null, so an empty list and a
        // missing one are restored differently.
        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data!!.size)
            for (v in data!!) {
                v.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }


    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemindCheckinCheckoutList?> = object : Parcelable.Creator<RemindCheckinCheckoutList?> {
            override fun createFromParcel(parcel: Parcel): RemindCheckinCheckoutList? {
                val message = parcel.readString()
                val success = parcel.readString()
                // The flag must be read before the size. With a flag of 1 and a size of 3, three
                // entries are read in turn.
                val data = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val value = ArrayList<CheckinCheckoutList>(size)
                    for (i in 0 until size) {
                        value.add(CheckinCheckoutList.CREATOR.createFromParcel(parcel) as CheckinCheckoutList)
                    }
                    value
                } else {
                    null
                }
                // The values are read into locals first, in write order, and only then passed to
                // the constructor.
                return RemindCheckinCheckoutList(message, success, data)
            }

            override fun newArray(size: Int): Array<RemindCheckinCheckoutList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
