/*
 * Carries one product line as seven nullable strings: id, name, quantities, previous stock,
 * distributor price, total price and type. writeToParcel writes the fields in constructor order,
 * and CREATOR reads them back in that same order, so the two must change together.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class ProductRO(
                val product_id: String?,
                val product_name: String?,
                val quantities: String?,
                val previous_stock: String?,
                val distributor_price: String?,
                val total_price: String?,
                val type: String?
) :Parcelable{
        override fun toString(): String {
                // Returns "NA" only when product_name is null, so an empty name gives an empty
                // string.
                return if(product_name == null) "NA" else "$product_name"
        }

        companion object CREATOR : Parcelable.Creator<ProductRO> {
                override fun createFromParcel(parcel: Parcel): ProductRO {
                        return ProductRO(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString()
                        )
                }

                override fun newArray(size: Int): Array<ProductRO?> {
                        return arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Every field may be null, and writeString records a null that readString restores, so no
         * extra presence flags are needed.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(product_id)
                dest.writeString(product_name)
                dest.writeString(quantities)
                dest.writeString(previous_stock)
                dest.writeString(distributor_price)
                dest.writeString(total_price)
                dest.writeString(type)
        }
}
