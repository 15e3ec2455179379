/*
 * Holds one pending-product row and flattens it into a Parcel as four strings, two optional ints,
 * then two strings. The Parcel constructor, called by CREATOR, rebuilds it in that same order.
 * Changing a field in one method without the other shifts every later read.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class DistributorPendingProducts(
    val product_id: String?,
    val product_name: String?,
    val total_quantity: String?,
    val outlet_name: String?,
    val dispatched_quantity: Int?,
    val pending: Int?,
    val distributor_name: String?,
    val created: String?
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(product_id)
        parcel.writeString(product_name)
        parcel.writeString(total_quantity)
        parcel.writeString(outlet_name)
        // Nullable ints are written as a presence flag followed by the value
        val dispatched_quantity = this.dispatched_quantity
        if (dispatched_quantity != null) {
            parcel.writeInt(1)
            parcel.writeInt(dispatched_quantity)
        } else {
            parcel.writeInt(0)
        }
        val pending = this.pending
        if (pending != null) {
            parcel.writeInt(1)
            parcel.writeInt(pending)
        } else {
            parcel.writeInt(0)
        }
        // These strings follow both int pairs, so reading them earlier would consume the ints'
        // slots as strings.
        parcel.writeString(distributor_name)
        parcel.writeString(created)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DistributorPendingProducts> {
        override fun createFromParcel(parcel: Parcel): DistributorPendingProducts {
            return DistributorPendingProducts(parcel)
        }

        override fun newArray(size: Int): Array<DistributorPendingProducts?> {
            return arrayOfNulls(size)
        }
    }

}
