/*
 * Holds one check-in image record that Gson maps from the JSON keys attachment, id and type, and
 * that Android can pass between components as a Parcelable.
 */
package cylanor.my.distributor.tracker.models.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckInImage (

	@Expose
	@SerializedName("attachment") var attachment : String?,
	@Expose
	@SerializedName("id") var id : String? = null,
	@Expose
	@SerializedName("type") var type : String? = null
) :Parcelable{

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes the three strings in a fixed order, and createFromParcel reads them back in that same
	 * order, so any change to the fields must update both methods.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.attachment)
		dest.writeString(this.id)
		dest.writeString(this.type)
	}

	class Creator : Parcelable.Creator<CheckInImage> {
		override fun createFromParcel(source: Parcel): CheckInImage = CheckInImage(source.readString(), source.readString(), source.readString())
		override fun newArray(size: Int): Array<CheckInImage?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CheckInImage> = Creator()
	}
}
