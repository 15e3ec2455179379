/*
 * AsmModel wraps a response made of message and success strings and an optional list of Asm
 * records so it can travel in a Parcel. writeToParcel puts the two strings first and then the
 * list, and the Creator reads them in the same order, handing each list element to Asm.CREATOR.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class AsmModel(
    val message: String?,
    val success: String?,
    val data: ArrayList<Asm>?
) : Parcelable {

    class Creator : Parcelable.Creator<AsmModel> {
        override fun createFromParcel(parcel: Parcel): AsmModel {
            val message = parcel.readString()
            val success = parcel.readString()
            var data: ArrayList<Asm>? = null
            // A count of 3 leads to three calls to Asm.CREATOR, while a 0 flag leaves data null
            // and an empty list stays empty.
            if (parcel.readInt() != 0) {
                var size: Int = parcel.readInt()
                data = ArrayList<Asm>(size)
                while (size != 0) {
                    data.add(Asm.CREATOR.createFromParcel(parcel) as Asm)
                    size--
                }
            }

            return AsmModel(
                message,
                success,
                data
            )
        }

        override fun newArray(size: Int): Array<AsmModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(message)
        parcel.writeString(success)
        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (element in data) {
                element.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AsmModel> = Creator()
    }


}
