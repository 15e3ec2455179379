/*
 * Wraps a response holding a message, a success value and an optional list of RequestedOrdersSS,
 * and flattens it to and from a Parcel. Both directions use one layout: two strings, a presence
 * flag, then the size and the elements when the list exists.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class SuperStockistAdminRequestedOrders(val message:String?, val success:String?, val data:ArrayList<RequestedOrdersSS>?)
    :Parcelable {
    /**
     * A flag of 0 restores data as null. Otherwise the next int is the count, and that many
     * elements are rebuilt through RequestedOrdersSS.CREATOR. Two orders are stored as 1, 2, then
     * both elements, while an empty list is stored as 1, 0 and comes back empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<RequestedOrdersSS>(size).apply {
                repeat(size) { add(RequestedOrdersSS.CREATOR.createFromParcel(parcel)) }
            }
        }
        else
            null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        if (data!=null){
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach {
                // Elements are written without a class name, so reading relies on the fixed
                // RequestedOrdersSS type.
                it.writeToParcel(parcel,0)
            }
        }else
            parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperStockistAdminRequestedOrders> {
        override fun createFromParcel(parcel: Parcel): SuperStockistAdminRequestedOrders {
            return SuperStockistAdminRequestedOrders(parcel)
        }

        override fun newArray(size: Int): Array<SuperStockistAdminRequestedOrders?> {
            return arrayOfNulls(size)
        }
    }
}
