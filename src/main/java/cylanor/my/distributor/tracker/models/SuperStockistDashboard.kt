/*
 * Wraps a dashboard response with a message, a success value and an optional CountOfSS. It
 * flattens to and from a Parcel as two strings and a presence flag, followed by the count only
 * when one is present.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class SuperStockistDashboard(val message: String?, val success : String?, val count: CountOfSS?) :Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() != 0){
            // Passing the CountOfSS class loader lets the nested Parcelable's class be resolved
            // while reading.
            parcel.readParcelable<CountOfSS>(CountOfSS::class.java.classLoader)
        }else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // Writing 1 before the count, or 0 alone for null, tells the constructor whether a
        // CountOfSS follows.
        if (count!=null){
            parcel.writeInt(1)
            parcel.writeParcelable(count, 0)
        }else
            parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperStockistDashboard> {
        override fun createFromParcel(parcel: Parcel): SuperStockistDashboard {
            return SuperStockistDashboard(parcel)
        }

        override fun newArray(size: Int): Array<SuperStockistDashboard?> {
            return arrayOfNulls(size)
        }
    }
}
