/*
 * Holds one minimum-stock server response, made of a success flag, a message and an optional list,
 * and makes it Parcelable so it can travel in a Bundle or Intent. writeToParcel and
 * CREATOR.createFromParcel must use the same order: success, then message, then a 1 or 0 presence
 * flag, then the list size and each element.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class MinStockBase(
    val success: String?,
    val message: String?,
    val data: ArrayList<MinStockRes>?
) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MinStockBase?> = object : Parcelable.Creator<MinStockBase?> {
            override fun createFromParcel(parcel: Parcel): MinStockBase {
                val success = parcel.readString()
                val message = parcel.readString()
                val data = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<MinStockRes>(size).also { list ->
                        var idx = 0
                        while (idx < size) {
                            // The !! throws if an element reads back as null, so every entry must
                            // have been written as a non-null MinStockRes.
                            list.add(parcel.readParcelable<MinStockRes>(MinStockRes::class.java.classLoader)!!)
                            idx++
                        }
                    }
                } else {
                    null
                }

                return MinStockBase(success, message, data)
            }

            override fun newArray(size: Int): Array<MinStockBase?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
        parcel.writeString(message)

        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data?.forEach {
                parcel.writeParcelable(it, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }
}
