/*
 * Holds one date with dispatched and requested order counts, all as non-null strings, and parcels
 * them as three strings in a fixed order.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class HistoryList(
        val date: String,
        val dispatched_order_count: String,
        val requested_orders_count: String
): Parcelable {
    /**
     * Throws a NullPointerException if any string read back is null. The order must match
     * writeToParcel: date, then dispatched count, then requested count.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    /**
     * The non-null properties guarantee that the constructor's !! checks pass for data written
     * here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(dispatched_order_count)
        parcel.writeString(requested_orders_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryList> {
        override fun createFromParcel(parcel: Parcel): HistoryList {
            return HistoryList(parcel)
        }

        override fun newArray(size: Int): Array<HistoryList?> {
            return arrayOfNulls(size)
        }
    }
}
