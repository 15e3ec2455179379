/*
 * Carries version and description text along with two flags that arrive as strings and are read as
 * booleans only when they equal "1". The private flag fields are exposed through isMajor() and
 * isVersionMatch(), plus a property that callers use. As a Parcelable, it writes the four strings
 * in declaration order and CREATOR rebuilds the object from them in the same order.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewUpdateModel(
    var version: String = "",
    var description: String = "",
    @SerializedName("is_major") private var isMajor: String = "",
    @SerializedName("is_match_version") private var isMatchVersion: String = "",
) : Parcelable {

    fun isVersionMatch(): Boolean {
        // Only "1" gives true; "", "0" and even "true" all give false.
        return "1".equals(isMatchVersion, ignoreCase = true)
    }

    // SessionService reads it as a property.
    @get:JvmName("versionMatches")
    val isVersionMatch: Boolean
        get() = isVersionMatch()

    fun isMajor(): Boolean {
        return "1".equals(isMajor, ignoreCase = true)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeString(description)
        parcel.writeString(isMajor)
        parcel.writeString(isMatchVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewUpdateModel> = object : Parcelable.Creator<NewUpdateModel> {
            override fun createFromParcel(parcel: Parcel): NewUpdateModel {
                return NewUpdateModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<NewUpdateModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
