/*
 * Holds one attachment record for a request order as four nullable strings and makes it Parcelable
 * so it can be passed in a Bundle or Intent; writeToParcel and CREATOR must keep the same field
 * order.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class AttachmentOfRequestOrder(
    val id: String?,
    val order_id: String?,
    val attachment: String?,
    val created: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(order_id)
        parcel.writeString(attachment)
        parcel.writeString(created)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttachmentOfRequestOrder> {
        /**
         * Reads the four strings back in the order they were written: id, order_id, attachment,
         * created.
         */
        override fun createFromParcel(parcel: Parcel): AttachmentOfRequestOrder {
            return AttachmentOfRequestOrder(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AttachmentOfRequestOrder?> {
            return arrayOfNulls(size)
        }
    }
}
