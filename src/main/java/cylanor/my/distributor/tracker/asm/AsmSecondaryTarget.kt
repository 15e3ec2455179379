/*
 * Holds one secondary-target record as eleven nullable strings and makes it Parcelable so it can
 * travel inside an Intent or Bundle. writeToParcel and Creator.createFromParcel form a matched
 * pair, and CREATOR exposes that Creator to the framework.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class AsmSecondaryTarget(
    val id: String?,
    val completed: String?,
    val pending: String?,
    val secondary_target: String?,
    val primary_target: String?,
    val duration: String?,
    val start_date: String?,
    val end_date: String?,
    val product_id: String?,
    val product_name: String?,
    val target_name: String?
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back by position.
     * Reordering or adding a field here must be mirrored there, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(completed)
        parcel.writeString(pending)
        parcel.writeString(secondary_target)
        parcel.writeString(primary_target)
        parcel.writeString(duration)
        parcel.writeString(start_date)
        parcel.writeString(end_date)
        parcel.writeString(product_id)
        parcel.writeString(product_name)
        parcel.writeString(target_name)
    }

    class Creator: Parcelable.Creator<AsmSecondaryTarget>
    {
        override fun createFromParcel(parcel: Parcel): AsmSecondaryTarget {
            return AsmSecondaryTarget(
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
                parcel.readString())
        }

        override fun newArray(size: Int) = Array<AsmSecondaryTarget?>(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
