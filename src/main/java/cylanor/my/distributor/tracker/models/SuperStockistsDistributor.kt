/*
 * Holds one distributor record of fifteen nullable string fields and lets Android pass it between
 * components through a Parcel. writeToParcel writes the fields in declaration order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class SuperStockistsDistributor(
        val id: String?,
        val admin_id: String?,
        val super_stockist_id: String?,
        val name: String?,
        val concerned_person: String?,
        val lattitude: String?,
        val longitude: String?,
        val address: String?,
        val phone: String?,
        val order_value: String?,
        val email: String?,
        val password: String?,
        val created: String?,
        val updated: String?,
        val isPending: String?) : Parcelable {
    /**
     * Rebuilds the object by reading fifteen strings by position, with each readString call taking
     * the next value, so the argument order must match writeToParcel exactly or values land in the
     * wrong properties.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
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

    override fun describeContents() = 0

    /**
     * Falls back to "NA" when name is null, so a distributor without a name still shows as text
     * rather than "null".
     */
    override fun toString(): String {
        return name ?: "NA"
    }

    /**
     * Writes every property, nulls included, in declaration order, so adding or moving a field
     * needs the same change in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(admin_id)
        writeString(super_stockist_id)
        writeString(name)
        writeString(concerned_person)
        writeString(lattitude)
        writeString(longitude)
        writeString(address)
        writeString(phone)
        writeString(order_value)
        writeString(email)
        writeString(password)
        writeString(created)
        writeString(updated)
        writeString(isPending)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperStockistsDistributor> = object : Parcelable.Creator<SuperStockistsDistributor> {
            override fun createFromParcel(source: Parcel): SuperStockistsDistributor = SuperStockistsDistributor(source)
            override fun newArray(size: Int): Array<SuperStockistsDistributor?> = arrayOfNulls(size)
        }
    }
}
