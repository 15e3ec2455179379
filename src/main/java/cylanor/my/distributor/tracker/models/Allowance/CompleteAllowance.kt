/*
 * Wraps a server reply made of a message, a success value and a list of Allowance_list entries
 * taken from the data key, and lets the whole reply travel through a Parcel. writeToParcel emits
 * the two strings and then the list. The Parcel constructor reads them in the same order and hands
 * each element to Allowance_list's own CREATOR.
 */
package cylanor.my.distributor.tracker.models.Allowance

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CompleteAllowance(
    @Expose
    @SerializedName("message")
    val message : String?,

    @Expose
    @SerializedName("success")
    val success : String?,

    @Expose
    @SerializedName("data")
    val allowance_list : List<Allowance_list>?
): Parcelable {
    // The list is stored as a presence flag, then its size, then each element.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<Allowance_list>(size).apply {
                // Elements are read one after another from the current parcel position. Each
                // Allowance_list must therefore read exactly what its writeToParcel wrote, or
                // every later element is misread.
                repeat(size) {
                    add(Allowance_list.CREATOR.createFromParcel(parcel))
                }
            }
        } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // An empty list is written as flag 1 and size 0 and comes back empty. A null list is
        // written as a single 0 and comes back as null.
        allowance_list?.let {
            parcel.apply {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    it.writeToParcel(this,0)
                }
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompleteAllowance> {
        override fun createFromParcel(parcel: Parcel): CompleteAllowance {
            return CompleteAllowance(parcel)
        }

        override fun newArray(size: Int): Array<CompleteAllowance?> {
            return arrayOfNulls(size)
        }
    }
}
