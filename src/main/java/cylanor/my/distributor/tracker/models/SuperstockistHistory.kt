/*
 * Carries one dated row of dispatched and requested order counts, kept as strings, and makes it
 * Parcelable by writing and reading the three fields in the same order.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class SuperstockistHistory(val date: String?, val dispatched_order_count: String?, val requested_orders_count: String?) : Parcelable
{
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    // The order date, dispatched, requested must match the reads in the Parcel constructor.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(date)
        writeString(dispatched_order_count)
        writeString(requested_orders_count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperstockistHistory> = object : Parcelable.Creator<SuperstockistHistory> {
            override fun createFromParcel(source: Parcel): SuperstockistHistory = SuperstockistHistory(source)
            override fun newArray(size: Int): Array<SuperstockistHistory?> = arrayOfNulls(size)
        }
    }
}
