/*
 * Holds one dispatched-order record as fifteen nullable strings and lets Android pass it between
 * components as a Parcelable. writeToParcel writes every field in declaration order, and CREATOR
 * rebuilds the object by reading the strings back in that same order. The two sides match only by
 * position, so the write list and the read list must stay aligned.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class DispatchedOrders(

        val id: String?,
        val distributor_id: String?,
        val distributor_name: String?,
        val order_id: String?,
        val total_quantity: String?,
        val outlet_id: String?,
        val quantity: String?,
        val outlet_name: String?,
        val product_id: String?,
        val product_name: String?,
        val pending: String?,
        val created: String?,
        val updated: String?,
        val super_stockist_id: String?,
        val type: String?

) : Parcelable {

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so a null field travels as null and comes back as null. Adding,
     * removing or reordering a property needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(distributor_id)
        parcel.writeString(distributor_name)
        parcel.writeString(order_id)
        parcel.writeString(total_quantity)
        parcel.writeString(outlet_id)
        parcel.writeString(quantity)
        parcel.writeString(outlet_name)
        parcel.writeString(product_id)
        parcel.writeString(product_name)
        parcel.writeString(pending)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeString(super_stockist_id)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DispatchedOrders> = object : Parcelable.Creator<DispatchedOrders> {
            // Each readString result becomes the next constructor argument, so the fifteen reads
            // fill id through type in order.
            override fun createFromParcel(parcel: Parcel) = DispatchedOrders(parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<DispatchedOrders>(size)
        }
    }
}
