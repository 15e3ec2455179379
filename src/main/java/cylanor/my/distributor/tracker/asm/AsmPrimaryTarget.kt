/*
 * Carries a primary target record of eleven nullable strings, including its start and end dates
 * and its product, and makes it Parcelable so it can travel in Intents or Bundles. The nested
 * Creator, published as CREATOR, rebuilds it by reading the strings back in the exact order
 * writeToParcel wrote them.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class AsmPrimaryTarget(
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
):Parcelable{

    /**
     * This order must mirror the constructor arguments read in createFromParcel. A null field is
     * written as a null string and read back as null.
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

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AsmPrimaryTarget> {
        override fun createFromParcel(parcel: Parcel): AsmPrimaryTarget {
            return AsmPrimaryTarget(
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
         * The framework uses this to size typed arrays; entries start null and are filled later.
         */
        override fun newArray(size: Int): Array<AsmPrimaryTarget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AsmPrimaryTarget> = Creator()
    }

}
