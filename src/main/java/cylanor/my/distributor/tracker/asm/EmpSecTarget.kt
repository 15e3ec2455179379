/*
 * Holds one employee's secondary target record as fifteen nullable strings and makes it
 * Parcelable, so it can be written into an Android Parcel and rebuilt from one. writeToParcel and
 * CREATOR.createFromParcel match fields only by position, so any added, removed or reordered
 * property must change both in step.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class EmpSecTarget(
    val completed: String?,
    val pending: String?,
    val id: String?,
    val employee_id: String?,
    val admin_id: String?,
    val from_date: String?,
    val target_details: String?,
    val secondary_amount: String?,
    val amount: String?,
    val type: String?,
    val duration: String?,
    val is_previous: String?,
    val to_date: String?,
    val product_id: String?,
    val product_name: String?
) : Parcelable {

    /**
     * Writes every property in declaration order; writeString accepts null, so absent values
     * survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(completed)
        parcel.writeString(pending)
        parcel.writeString(id)
        parcel.writeString(employee_id)
        parcel.writeString(admin_id)
        parcel.writeString(from_date)
        parcel.writeString(target_details)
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
     * Returns 0 because the record holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmpSecTarget> {
        // Reads the fields in the same order writeToParcel writes them.
        override fun createFromParcel(parcel: Parcel): EmpSecTarget {
            // Arguments bind to constructor parameters positionally, so the first string read
            // becomes completed and the fifteenth becomes product_name.
            return EmpSecTarget(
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

        /**
         * Gives Parcel an all-null array of the requested size to fill when reading an array of
         * these records.
         */
        override fun newArray(size: Int): Array<EmpSecTarget?> {
            return arrayOfNulls(size)
        }
    }
}
