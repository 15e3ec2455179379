/*
 * Carries a response with a success flag, a message, and optional lists of primary and secondary
 * targets, and makes it Parcelable. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: two strings, then the primary list, then the secondary list.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class AsmBase(
    val success: String?,
    val message: String?,
    val asm_primary_target: List<AsmPriTarget>?,
    val asm_secondary_target: List<AsmSecTarget>?
) : Parcelable {
    // Each list is stored as a presence flag, then its size and items
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) List(parcel.readInt()) { AsmPriTarget.CREATOR.createFromParcel(parcel) as AsmPriTarget } else null,
        if (parcel.readInt() != 0) List(parcel.readInt()) { AsmSecTarget.CREATOR.createFromParcel(parcel) as AsmSecTarget } else null
    ) {
    }

    /**
     * A null list writes only 0, while an empty list writes 1 then 0, so reading keeps null and
     * empty distinct. For example, two primary targets write 1, 2, then each target's fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
        parcel.writeString(message)
        if (asm_primary_target != null) {
            parcel.writeInt(1)
            parcel.writeInt(asm_primary_target.size)
            for (target in asm_primary_target) {
                // Items carry no per-item length, so each target's CREATOR must read back exactly
                // what its writeToParcel writes, or every later field shifts.
                target.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (asm_secondary_target != null) {
            parcel.writeInt(1)
            parcel.writeInt(asm_secondary_target.size)
            for (target in asm_secondary_target) {
                target.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<AsmBase> {
        override fun createFromParcel(parcel: Parcel): AsmBase {
            return AsmBase(parcel)
        }

        override fun newArray(size: Int): Array<AsmBase?> {
            return arrayOfNulls(size)
        }
    }
}
