/*
 * Carries one requested order as thirteen nullable strings plus optional lists of product and
 * attachment entries, and lets it pass through an Android Parcel. writeToParcel writes the strings
 * in constructor order and then the two lists, and CREATOR.createFromParcel reads them back in
 * that same order. The two must change together: adding, dropping or reordering a field on only
 * one side shifts every later read.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class RequestedOrders(
    val id: String?,
    val distributor_id: String?,
    val admin_id: String?,
    val product_ids: String?,
    val quantities: String?,
    val previous_stock: String?,
    val remarks: String?,
    val created: String?,
    val distributor_name: String?,
    val product_name: String?,
    val distributor_price: String?,
    val total_price: String?,
    val updated: String?,
    val products: List<ProductsOrder>?,
    val attachment: List<AttachmentOfRequestOrder>?


) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(distributor_id)
        parcel.writeString(admin_id)
        parcel.writeString(product_ids)
        parcel.writeString(quantities)
        parcel.writeString(previous_stock)
        parcel.writeString(remarks)
        parcel.writeString(created)
        parcel.writeString(distributor_name)
        parcel.writeString(product_name)
        parcel.writeString(distributor_price)
        parcel.writeString(total_price)
        parcel.writeString(updated)
        // Lists are written as a presence flag, then the size, then each element.
        val products = this.products
        // A null list writes only the flag 0, while an empty list writes 1 and then size 0, so the
        // reader can tell null apart from empty.
        if (products != null) {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            for (order in products) {
                // Each element writes itself inline. The matching CREATOR read must consume
                // exactly these bytes, or the attachment list that follows is misread.
                order.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        val attachment = this.attachment
        if (attachment != null) {
            parcel.writeInt(1)
            parcel.writeInt(attachment.size)
            for (order in attachment) {
                order.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Zero means no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestedOrders> {
        override fun createFromParcel(parcel: Parcel): RequestedOrders {
            return RequestedOrders(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // The size is read only after a nonzero flag, mirroring the writer. For
                    // example, flag 1 and size 2 lead to two ProductsOrder reads.
                    val size = parcel.readInt()
                    ArrayList<ProductsOrder>(size).apply {
                        repeat(size) { add(ProductsOrder.CREATOR.createFromParcel(parcel) as ProductsOrder) }
                    }
                } else null,
                if (parcel.readInt() != 0) {
                    // The attachment flag is reached only after every product element has been
                    // consumed, which matches the write order.
                    val size = parcel.readInt()
                    ArrayList<AttachmentOfRequestOrder>(size).apply {
                        repeat(size) {
                            add(AttachmentOfRequestOrder.CREATOR.createFromParcel(parcel) as AttachmentOfRequestOrder)
                        }
                    }
                } else null
            )
        }

        /**
         * Returns an array whose slots all start as null.
         */
        override fun newArray(size: Int): Array<RequestedOrders?> {
            return arrayOfNulls(size)
        }
    }

}
