/*
 * Holds one product line of an order as seven nullable strings and flattens it into an Android
 * Parcel and back. writeToParcel and CREATOR must handle the fields in the same order, since a
 * Parcel carries no field names.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

/**
 * quantities is the only non-null field and defaults to "0" when no value is passed.
 */
data class ProductsOrder(val product_id: String?,
                         val product_name: String?,
                         val quantities: String = "0",
                         val previous_stock: String?,
                         val total_price: String?,
                         val distributor_price: String?,
                         val dispatched_quantity: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(product_id)
        parcel.writeString(product_name)
        parcel.writeString(quantities)
        parcel.writeString(previous_stock)
        parcel.writeString(total_price)
        parcel.writeString(distributor_price)
        parcel.writeString(dispatched_quantity)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductsOrder?> = object : Parcelable.Creator<ProductsOrder?> {
            override fun createFromParcel(parcel: Parcel): ProductsOrder? {
                // The third string read fills quantities. The !! throws if that slot holds null,
                // which writeToParcel never writes because quantities is non-null.
                return ProductsOrder(parcel.readString(), parcel.readString(), parcel.readString()!!,
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ProductsOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
