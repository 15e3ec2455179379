/*
 * Holds one consolidated target record as ten nullable strings and makes it Parcelable by hand, so
 * it can travel between Android components in an Intent or Bundle. writeToParcel and
 * CREATOR.createFromParcel have to keep the same field order.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class AsmConsolidateTarget constructor(
    val target_id: String?,
    val admin_id: String?,
    val from_date: String?,
    val to_date: String?,
    val target_name: String?,
    val secondary_target:String?,
    val primary_target: String?,
    val duration: String?,
    val completed: String?,
    val pending: String?
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order. createFromParcel reads them back by position, so
     * adding, removing or reordering a field here must be matched there, or values shift into the
     * wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(target_id)
        dest.writeString(admin_id)
        dest.writeString(from_date)
        dest.writeString(to_date)
        dest.writeString(target_name)
        dest.writeString(secondary_target)
        dest.writeString(primary_target)
        dest.writeString(duration)
        dest.writeString(completed)
        dest.writeString(pending)
    }
    companion object CREATOR : Parcelable.Creator<AsmConsolidateTarget> {
        override fun createFromParcel(source: Parcel): AsmConsolidateTarget {
            return AsmConsolidateTarget(source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        /**
         * The framework calls this to build typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<AsmConsolidateTarget?> {
            return arrayOfNulls(size)
        }
    }
}
