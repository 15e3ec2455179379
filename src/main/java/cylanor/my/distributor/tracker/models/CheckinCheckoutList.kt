/*
 * Carries one check-in and check-out record as sixteen nullable strings so Android can pass it
 * through a Parcel. writeToParcel flattens the fields in declaration order. The CREATOR companion
 * rebuilds an instance by reading them back by position, so both sides must keep the same order
 * and count.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class CheckinCheckoutList(
    val id: String?,
    val user_id: String?,
    var employee_name: String?,
    val mobile_no: String?,
    val checkin_latitude: String?,
    var checkin_longitude: String?,
    val checkout_latitude: String?,
    val checkout_longitude: String?,
    var checkin_time: String?,
    val checkin_location: String?,
    val checkout_time: String?,
    var checkout_location: String?,
    val checkin_img: String?,
    val checkout_img: String?,
    var created: String?,
    var notified_status: String?

):Parcelable
{
    // Zero means the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    // Each value is written as a bare string, nulls included, with no keys. Adding, removing or
    // reordering a field here without the same change in createFromParcel shifts every later value
    // into the wrong property.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(user_id)
        parcel.writeString(employee_name)
        parcel.writeString(mobile_no)
        parcel.writeString(checkin_latitude)
        parcel.writeString(checkin_longitude)
        parcel.writeString(checkout_latitude)
        parcel.writeString(checkout_longitude)
        parcel.writeString(checkin_time)
        parcel.writeString(checkin_location)
        parcel.writeString(checkout_time)
        parcel.writeString(checkout_location)
        parcel.writeString(checkin_img)
        parcel.writeString(checkout_img)
        parcel.writeString(created)
        parcel.writeString(notified_status)
    }

    // Android looks up a static CREATOR field on a Parcelable class to rebuild it, and naming the
    // companion CREATOR supplies that field.
    companion object CREATOR : Parcelable.Creator<CheckinCheckoutList> {
        // Fields are read in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): CheckinCheckoutList {
            return CheckinCheckoutList(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        /**
         * The platform calls this when unparcelling arrays of this type; it returns a typed array
         * of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<CheckinCheckoutList?> {
            return arrayOfNulls(size)
        }
    }
}
