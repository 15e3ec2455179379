/*
 * Asm holds a user record of eleven nullable strings plus an optional list of SuperStockist
 * entries, so it can be shown through SearchableModel and passed between Android components as a
 * Parcelable. writeToParcel writes the strings in declaration order and then the list, and the
 * nested Creator reads them back in exactly that order. Adding, removing or reordering a field
 * therefore means changing both methods together, and CREATOR is the static entry point the
 * framework uses to rebuild an instance.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.mirozo.searchdialog.SearchableModel

data class Asm(
    val id: String?,
    val name: String?,
    val email: String?,
    val admin_id: String?,
    val phone: String?,
    val password: String?,
    val reg_id: String?,
    val super_stockist_id: String?,
    val device_type: String?,
    val created: String?,
    val updated: String?,
    val super_stockist_details: ArrayList<SuperStockist>?

) : SearchableModel(), Parcelable {

    /**
     * When name is null this returns the text "null" rather than throwing.
     */
    override fun toString(): String {
        return name.toString()
    }

    class Creator : Parcelable.Creator<Asm> {
        override fun createFromParcel(parcel: Parcel): Asm {
            val id = parcel.readString()
            val name = parcel.readString()
            val email = parcel.readString()
            val admin_id = parcel.readString()
            val phone = parcel.readString()
            val password = parcel.readString()
            val reg_id = parcel.readString()
            val super_stockist_id = parcel.readString()
            val device_type = parcel.readString()
            val created = parcel.readString()
            val updated = parcel.readString()

            var super_stockist_details: ArrayList<SuperStockist>? = null
            // A flag of 0 means the list was written as null; otherwise a count follows, and an
            // empty list written as 1 then 0 comes back as an empty list, not null.
            if (parcel.readInt() != 0) {
                var size: Int = parcel.readInt()
                super_stockist_details = ArrayList<SuperStockist>(size)
                while (size != 0) {
                    // Each pass reads one element and lowers the count, so a count of 2 reads two
                    // records and stops.
                    super_stockist_details.add(SuperStockist.CREATOR.createFromParcel(parcel) as SuperStockist)
                    size--
                }
            }

            return Asm(
                id,
                name,
                email,
                admin_id,
                phone,
                password,
                reg_id,
                super_stockist_id,
                device_type,
                created,
                updated,
                super_stockist_details
            )
        }

        override fun newArray(size: Int): Array<Asm?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(admin_id)
        parcel.writeString(phone)
        parcel.writeString(password)
        parcel.writeString(reg_id)
        parcel.writeString(super_stockist_id)
        parcel.writeString(device_type)
        parcel.writeString(created)
        parcel.writeString(updated)
        // For a two-element list the parcel gets 1, then 2, then the two elements; for null it
        // gets only 0, matching what createFromParcel reads.
        if (super_stockist_details != null) {
            parcel.writeInt(1)
            parcel.writeInt(super_stockist_details.size)
            for (element in super_stockist_details) {
                element.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Asm> = Creator()
    }


}
