/*
 * Wraps a dispatched-orders reply (message, success, optional DispatchedOrders list) so it can
 * travel through an Android Parcel. writeToParcel writes message, success, a presence flag, then
 * the size and each order. Creator.createFromParcel must read the same values in the same order,
 * because a Parcel carries no field names. CREATOR in the companion is the static field Android
 * looks up to rebuild the object.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class GetDispatchedOrders(
        val message: String?,
        val success: String?,
        val data: ArrayList<DispatchedOrders>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // A 1 marks a present list and is followed by its size and items, a 0 marks null
        val data = this.data
        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (orders in data) {
                orders.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GetDispatchedOrders> {
        override fun createFromParcel(parcel: Parcel): GetDispatchedOrders {
            val message = parcel.readString()
            val success = parcel.readString()
            val data: ArrayList<DispatchedOrders>?
            if (parcel.readInt() != 0) {
                // Each order is rebuilt by DispatchedOrders.CREATOR, which must consume exactly
                // what DispatchedOrders.writeToParcel wrote, or later items misalign; a written
                // size of 3 runs the loop three times.
                var size = parcel.readInt()
                data = ArrayList(size)
                while (size != 0) {
                    data.add(DispatchedOrders.CREATOR.createFromParcel(parcel) as DispatchedOrders)
                    size--
                }
            } else {
                data = null
            }
            return GetDispatchedOrders(message, success, data)
        }

        override fun newArray(size: Int): Array<GetDispatchedOrders?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetDispatchedOrders> = GetDispatchedOrders.Creator()
    }
}
