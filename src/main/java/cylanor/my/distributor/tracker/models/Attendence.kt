/*
 * Models one attendance record that Gson fills from the JSON keys named in each @SerializedName:
 * check-in and check-out location, coordinates, time and image, plus a nested beat_details list.
 * The record is Parcelable. writeToParcel writes twenty strings and then the optional list, and
 * CREATOR reads them back in the same sequence. DIFF_CALLBACK lets a list adapter match records by
 * id and redraw only the ones whose content changed.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Attendence(
    @Expose
    @SerializedName("name")
    var name: String?,

    @Expose
    @SerializedName("employee_name")
    var employee_name: String?,

    @Expose
    @SerializedName("employee_id")
    var employeeId: String?,

    @Expose
    @SerializedName("id")
    var id: String?,

    @Expose
    @SerializedName("user_id")
    var userId: String?,

    @Expose
    @SerializedName("checkin_location")
    var checkinLocation: String?,

    @Expose
    @SerializedName("checkin_latitude")
    var checkinLatitude: String?,

    @Expose
    @SerializedName("checkin_longitude")
    var checkinLongitude: String?,

    @Expose
    @SerializedName("checkin_time")
    var checkinTime: String?,

    @Expose
    @SerializedName("checkout_location")
    var checkoutLocation: String?,

    @Expose
    @SerializedName("checkout_latitude")
    var checkoutLatitude: String?,

    @Expose
    @SerializedName("checkout_longitude")
    var checkoutLongitude: String?,

    @Expose
    @SerializedName("checkout_time")
    var checkoutTime: String?,

    @Expose
    @SerializedName("checkin_image")
    var checkinImage: String?,

    @Expose
    @SerializedName("checkout_image")
    var checkoutImage: String?,

    @Expose
    @SerializedName("route_plan")
    var routePlan: String?,

    @Expose
    @SerializedName("status")
    var status: String?,

    @Expose
    @SerializedName("created")
    var created: String?,

    @Expose
    @SerializedName("updated")
    var updated: String?,

    @Expose
    @SerializedName("mobile_no")
    var mobile_no: String?,

    @Expose
    @SerializedName("beat_details")
    var beatDetails: ArrayList<GroupProductList>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // The order of fields here is the parcel format. Adding, removing or reordering a property
    // needs the same change in createFromParcel, or every later read lands on the wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(employee_name)
        parcel.writeString(employeeId)
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(checkinLocation)
        parcel.writeString(checkinLatitude)
        parcel.writeString(checkinLongitude)
        parcel.writeString(checkinTime)
        parcel.writeString(checkoutLocation)
        parcel.writeString(checkoutLatitude)
        parcel.writeString(checkoutLongitude)
        parcel.writeString(checkoutTime)
        parcel.writeString(checkinImage)
        parcel.writeString(checkoutImage)
        parcel.writeString(routePlan)
        parcel.writeString(status)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeString(mobile_no)
        // presence flag, then the item count, then each item
        if (beatDetails != null) {
            // Writing 1 marks a non-null list so the reader can tell null from empty; an empty
            // list writes 1 and then a count of 0.
            parcel.writeInt(1)
            parcel.writeInt(beatDetails?.size!!)
            // Each element writes itself, and items are packed back to back with no separators, so
            // GroupProductList.CREATOR must read exactly what its writeToParcel writes.
            for (item in beatDetails!!)
                item.writeToParcel(parcel, 0)
        } else {
            // For a null list only the 0 flag is written, and no count follows.
            parcel.writeInt(0)
        }
    }

    companion object {

        /**
         * Two records are the same item when their id values are equal, which includes both ids
         * being null. Content equality uses the data-class equals, which compares every
         * constructor property, the beat list among them.
         */
        var DIFF_CALLBACK: DiffUtil.ItemCallback<Attendence> = object : DiffUtil.ItemCallback<Attendence>() {
            override fun areItemsTheSame(oldItem: Attendence, newItem: Attendence): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Attendence, newItem: Attendence): Boolean =
                oldItem == newItem

        }

        @JvmField
        val CREATOR: Parcelable.Creator<Attendence> = object : Parcelable.Creator<Attendence> {
            override fun createFromParcel(source: Parcel): Attendence {
                // Arguments are evaluated left to right, so the twenty readString calls fill name
                // through mobile_no in the order they were written.
                return Attendence(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) {
                        val temp: ArrayList<GroupProductList> = arrayListOf()
                        // The count is read once. For a count of 3, the range 1..3 runs three
                        // times; for 0 the range is empty, which gives an empty list rather than
                        // null.
                        for (temp1 in 1..source.readInt()) {
                            temp.add(GroupProductList.CREATOR.createFromParcel(source) as GroupProductList)
                        }
                        temp
                    } else
                        null
                )
            }

            override fun newArray(size: Int): Array<Attendence?> {
                return arrayOfNulls(size)
            }

        }
    }
}
