/*
 * Holds one target record as fifteen nullable strings and lets it pass between Android components
 * as a Parcel. writeToParcel writes the fields in declaration order. The nested Creator, exposed
 * through the static CREATOR field, rebuilds an instance by reading the same number of strings
 * back in that same order.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class AsmPriTarget(
    val completed: String?,
    val pending: String?,
    val super_stockist_id: String?,
    val employee_id: String?,
    val admin_id: String?,
    val primary_target: String?,
    val secondary_target: String?,
    val secondary_amount: String?,
    val amount: String?,
    val type: String?,
    val duration: String?,
    val is_previous: String?,
    val to_date: String?,
    val product_id: String?,
    val product_name: String?
):Parcelable{

    /**
     * Fields are written by position with no names or tags, so this order must match the reads in
     * createFromParcel exactly. Adding or reordering a field on one side only would shift every
     * later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(completed)
        parcel.writeString(pending)
        parcel.writeString(super_stockist_id)
        parcel.writeString(employee_id)
        parcel.writeString(admin_id)
        parcel.writeString(primary_target)
        parcel.writeString(secondary_target)
        parcel.writeString(secondary_amount)
        parcel.writeString(amount)
        parcel.writeString(type)
        parcel.writeString(duration)
        parcel.writeString(is_previous)
        parcel.writeString(to_date)
        parcel.writeString(product_id)
        parcel.writeString(product_name)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AsmPriTarget> {
        override fun createFromParcel(parcel: Parcel): AsmPriTarget {
            return AsmPriTarget(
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
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AsmPriTarget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field on the class, which the Parcelable mechanism
         * looks up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AsmPriTarget> = Creator()
    }

}
