/*
 * Holds one requested order as nullable strings plus optional attachment and product lists, and
 * lets Android pass it between components through a Parcel. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor, reached through CREATOR.createFromParcel, reads
 * them back in that same order. The two must stay in step, because a Parcel carries no field
 * names.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Ids, prices and quantities are all kept as strings, so any arithmetic on them must parse them
 * first.
 */
data class RequestedOrdersSS (
        val id: String?,
        val distributor_id: String?,
        val admin_id: String?,
        val super_stockist_id: String?,
        val product_ids: String?,
        val quantities: String?,
        val previous_stock: String?,
        val distributor_price: String?,
        val total_price: String?,
        val type: String?,
        val remarks: String?,
        val distributor_name: String?,
        val pending: String?,
        val total_quantity: String?,
        val super_stockist_name: String?,
        val product_name: String?,
        val dispatched_quantity: String?,
        val attachment: MutableList<Attachment>?,
        val products: MutableList<ProductRO>?,
        val created: String?,
        val updated: String?
) : Parcelable {
        // Lists are read as a presence flag, then the size, then each element
        constructor(parcel: Parcel) : this(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) MutableList(parcel.readInt()) { Attachment.CREATOR.createFromParcel(parcel) } else null,
                if (parcel.readInt() != 0) MutableList(parcel.readInt()) { ProductRO.CREATOR.createFromParcel(parcel) } else null,
                parcel.readString(),
                parcel.readString()) {
        }

        /**
         * Adding, removing or reordering a write here needs the same change in the Parcel
         * constructor, or every later field is read from the wrong position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(distributor_id)
                parcel.writeString(admin_id)
                parcel.writeString(super_stockist_id)
                parcel.writeString(product_ids)
                parcel.writeString(quantities)
                parcel.writeString(previous_stock)
                parcel.writeString(distributor_price)
                parcel.writeString(total_price)
                parcel.writeString(type)
                parcel.writeString(remarks)
                parcel.writeString(distributor_name)
                parcel.writeString(pending)
                parcel.writeString(total_quantity)
                parcel.writeString(super_stockist_name)
                parcel.writeString(product_name)
                parcel.writeString(dispatched_quantity)
                // The property is copied to a local so the null check smart-casts it. A marker of
                // 1 then the size tells the reader to rebuild a list, while 0 alone means null. An
                // empty list writes 1 then 0 and reads back as an empty list, not null.
                val attachment = this.attachment
                if (attachment != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(attachment.size)
                        for (item in attachment) {
                                // Each element writes itself inline with flags 0, and
                                // Attachment.CREATOR must read back exactly what it writes.
                                item.writeToParcel(parcel, 0)
                        }
                } else {
                        parcel.writeInt(0)
                }
                // Uses the same marker, size and elements layout as the attachment list, with
                // ProductRO elements.
                val products = this.products
                if (products != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(products.size)
                        for (item in products) {
                                item.writeToParcel(parcel, 0)
                        }
                } else {
                        parcel.writeInt(0)
                }
                // created and updated follow both lists, so the constructor reads them last.
                parcel.writeString(created)
                parcel.writeString(updated)
        }

        /**
         * Returning 0 declares no special objects, such as file descriptors, in the flattened
         * form.
         */
        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<RequestedOrdersSS> {
                override fun createFromParcel(parcel: Parcel): RequestedOrdersSS {
                        return RequestedOrdersSS(parcel)
                }

                /**
                 * Builds the typed array used when several of these are unparceled together. Its
                 * slots start as null.
                 */
                override fun newArray(size: Int): Array<RequestedOrdersSS?> {
                        return arrayOfNulls(size)
                }
        }
}
