/*
 * Holds one product line of an outlet order, parsed by Gson from snake_case JSON keys, and lets it
 * be passed between Android components as a Parcelable. All ten fields are nullable strings,
 * including the quantities and prices, so any arithmetic must parse them first. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same constructor order so that a round
 * trip puts each value back in its own field.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OutletProductModel (
    @SerializedName("product_name"  ) val productName      : String?,
    @SerializedName("product_id") val productId:String?,
    @SerializedName("previous_orders"      ) val previousStock     : String?,
    @SerializedName("product_code"  ) val productCode       : String?,
    @SerializedName("quantity_unit"       ) val quantity : String?,
    @SerializedName("price_incl_vat"  ) val price        : String?,
    @SerializedName("total_order_value"  ) val total        : String?,
    @SerializedName("dispatched_quantity"         ) val dispatched_quantity          : String?,
    @SerializedName("pending"           ) val pending            : String?,
    @SerializedName("distributor_price"  ) val distributor_price   : String?

) : Parcelable
{
    // Writes the fields in constructor order. Adding, removing or reordering a field needs the
    // same change in createFromParcel, or the values land in the wrong fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        parcel.writeString(productId)
        parcel.writeString(previousStock)
        parcel.writeString(productCode)
        parcel.writeString(quantity)
        parcel.writeString(price)
        parcel.writeString(total)
        parcel.writeString(dispatched_quantity)
        parcel.writeString(pending)
        parcel.writeString(distributor_price)
    }

    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The platform finds the creator through the static field named CREATOR, and this companion
    // name provides that field.
    companion object CREATOR : Parcelable.Creator<OutletProductModel> {
        override fun createFromParcel(parcel: Parcel): OutletProductModel {
            return OutletProductModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OutletProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
