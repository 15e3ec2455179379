/*
 * Wraps a server response holding a success value, a message and the list of technical records.
 * Gson parses it, and it can be passed between Android components as a Parcelable. In the parcel,
 * success and message come first, then a presence flag and a count, then each record written by
 * Technical's own writeToParcel.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class TechnicalModel(val success: String?, val message: String?, @SerializedName("technical_list") val model: ArrayList<Technical>?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TechnicalModel> = object : Parcelable.Creator<TechnicalModel> {
            override fun createFromParcel(source: Parcel): TechnicalModel = TechnicalModel(source)
            override fun newArray(size: Int): Array<TechnicalModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(success)
        dest.writeString(message)
        if (model!=null) {
            dest.writeInt(1)
            dest.writeInt(model.size)
            for (technical in model) {
                technical.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    private constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        if (source.readInt() != 0) {
            val count = source.readInt()
            ArrayList<Technical>(count).apply {
                repeat(count) {
                    // Each record is rebuilt by Technical.CREATOR, which reads back its 25 strings
                    // and its attachment block in turn.
                    add(Technical.CREATOR.createFromParcel(source))
                }
            }
        } else null
    )
}
