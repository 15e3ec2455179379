/*
 * Holds one area manager target record, with its primary and secondary target lists, so it can
 * travel through a Parcel as a Parcelable. writeToParcel writes the ten string fields in
 * declaration order and then the two lists. The Parcel constructor reads them back in that same
 * order, so the two methods must always change together. CREATOR is how Android rebuilds an
 * instance, and AsmTargetResp calls it to read a nested record in place.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class AsmTargetObj(val id: String?,
                        val admin_id: String?,
                        val area_manager_id: String?,
                        val target_name: String?,
                        val primary_target_quantity: String?,
                        val secondary_target_quantity: String?,
                        val from_date: String?,
                        val to_date: String?,
                        val created: String?,
                        val updated: String?,
                        val asm_primary: ArrayList<AsmPrimaryTarget>?,
                        val asm_secondary: ArrayList<AsmSecondaryTarget>?) : Parcelable {
    // Each list is stored as a presence flag, then its size, then its items.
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
            if (parcel.readInt() != 0) {
                // The size is read only when the flag was non-zero, which matches the writer,
                // because a null list gets no size. Each item is then rebuilt in turn from the
                // current parcel position.
                val size = parcel.readInt()
                ArrayList<AsmPrimaryTarget>(size).apply {
                    repeat(size) { add(AsmPrimaryTarget.CREATOR.createFromParcel(parcel)) }
                }
            } else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<AsmSecondaryTarget>(size).apply {
                    repeat(size) { add(AsmSecondaryTarget.CREATOR.createFromParcel(parcel)) }
                }
            } else null) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(admin_id)
        parcel.writeString(area_manager_id)
        parcel.writeString(target_name)
        parcel.writeString(primary_target_quantity)
        parcel.writeString(secondary_target_quantity)
        parcel.writeString(from_date)
        parcel.writeString(to_date)
        parcel.writeString(created)
        parcel.writeString(updated)
        // A null list writes just 0, while an empty list writes 1 and then 0, so the reader can
        // tell null from empty. For example, a list of two items writes 1, then 2, then each
        // item's own fields.
        if (asm_primary != null) {
            parcel.writeInt(1)
            parcel.writeInt(asm_primary.size)
            asm_primary.forEach { it ->
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (asm_secondary != null) {
            parcel.writeInt(1)
            parcel.writeInt(asm_secondary.size)
            asm_secondary.forEach { it ->
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<AsmTargetObj> {
        override fun createFromParcel(parcel: Parcel): AsmTargetObj {
            return AsmTargetObj(parcel)
        }

        override fun newArray(size: Int): Array<AsmTargetObj?> {
            return arrayOfNulls(size)
        }
    }
}
