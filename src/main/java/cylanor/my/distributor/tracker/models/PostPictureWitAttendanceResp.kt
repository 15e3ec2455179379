/*
 * Reads the attachment id from JSON "id"; @Parcelize generates Parcelable code so it fits in
 * Bundles.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class
PostPictureWitAttendanceResp(
    @SerializedName("id")
    val idOfAttachment: String
):BaseResponse(),
    Parcelable
