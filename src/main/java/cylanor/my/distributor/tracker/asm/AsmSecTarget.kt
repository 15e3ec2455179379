/*
 * Carries one target record as fourteen nullable strings that can be passed through a Parcel.
 * writeToParcel writes the fields in declaration order, and CREATOR reads them back in the same
 * order into the constructor. Because the values are matched only by position, the constructor,
 * the writer and the reader must be changed together; a reordering would silently move values into
 * the wrong fields. Null values survive the round trip because writeString and readString support
 * null.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class AsmSecTarget(
    val completed: String?,
    val pending: String?,
    val distributor_id: String?,
    val product_id: String?,
    val admin_id: String?,
    val secondary_target: String?,
    val primary_target: String?,
    val secondary_amount: String?,
    val amount: String?,
    val type: String?,
    val duration: String?,
    val is_previous: String?,
    val to_date: String?,
    val product_name: String?
): Parcelable {

    /**
     * Write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(completed)
        parcel.writeString(pending)
        parcel.writeString(distributor_id)
        parcel.writeString(product_id)
        parcel.writeString(admin_id)
        parcel.writeString(secondary_target)
        parcel.writeString(primary_target)
        parcel.writeString(secondary_amount)
        parcel.writeString(amount)
        parcel.writeString(type)
        parcel.writeString(duration)
        parcel.writeString(is_previous)
        parcel.writeString(to_date)
        parcel.writeString(product_name)
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR, which this named companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<AsmSecTarget> {
        override fun createFromParcel(parcel: Parcel): AsmSecTarget {
            return AsmSecTarget(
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

        /**
         * Returns an array of nulls that the framework fills with unparcelled items.
         */
        override fun newArray(size: Int): Array<AsmSecTarget?> {
            return arrayOfNulls(size)
        }
    }

}
