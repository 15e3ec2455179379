/*
 * Wraps a server reply, made of a success flag, a message and one target record, so the whole
 * reply can be passed on as a Parcelable.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class AsmTargetResp(
    val success: String?,
    val message: String?,
    val data: AsmTargetObj) : Parcelable{
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            AsmTargetObj.CREATOR.createFromParcel(parcel)) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
        parcel.writeString(message)
        // The record is written inline with no presence flag, since data cannot be null. The
        // constructor reads it straight back through AsmTargetObj.CREATOR.
        data.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<AsmTargetResp> {
        override fun createFromParcel(parcel: Parcel): AsmTargetResp {
            return AsmTargetResp(parcel)
        }

        override fun newArray(size: Int): Array<AsmTargetResp?> {
            return arrayOfNulls(size)
        }
    }
}
