/*
 * Carries a pending-products reply (message, required success, optional DistributorPendingProducts
 * list) across an Android Parcel. writeToParcel emits message, success, a 0/1 list flag, then the
 * size and items. Creator.createFromParcel reads them back in that exact order, so any added field
 * needs matching changes on both sides.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class GetDistributorPendingProducts(
        val message: String?,
        val success: String,
        val data: ArrayList<DistributorPendingProducts>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // A 1 marks a present list and is followed by its size and items, a 0 marks null
        val data = this.data
        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (products in data) {
                products.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GetDistributorPendingProducts> {
        override fun createFromParcel(parcel: Parcel): GetDistributorPendingProducts {
            val message = parcel.readString()
            // success is declared non-null, so writeToParcel never writes null here and the !!
            // holds; a Parcel holding null in this slot would throw.
            val success = parcel.readString()!!
            val data: ArrayList<DistributorPendingProducts>?
            if (parcel.readInt() != 0) {
                // The loop counts down from the written size; a size of 0 yields an empty list,
                // which differs from the null that a 0 flag produces.
                var size = parcel.readInt()
                data = ArrayList(size)
                while (size != 0) {
                    data.add(DistributorPendingProducts.CREATOR.createFromParcel(parcel) as DistributorPendingProducts)
                    size--
                }
            } else {
                data = null
            }
            return GetDistributorPendingProducts(message, success, data)
        }

        override fun newArray(size: Int): Array<GetDistributorPendingProducts?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetDistributorPendingProducts> = GetDistributorPendingProducts.Creator()
    }
}
