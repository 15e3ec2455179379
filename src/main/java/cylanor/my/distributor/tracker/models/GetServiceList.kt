/*
 * Holds a service-list response that Gson parses from JSON: a message, a success string and a list
 * of Service_list items. It can also pass through an Android Parcel. writeToParcel writes the two
 * strings and then the list, and CREATOR.createFromParcel reads them back in the same order, so
 * the two methods must change together.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetServiceList(
    @SerializedName("message")
    @Expose
    var message: String?,
    @SerializedName("success")
    @Expose
    var success: String?,
    @SerializedName("service_list")
    @Expose
    var service_list: List<Service_list>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // Presence flag, then size, then each item
        val list = service_list
        // A null list writes only 0, while an empty list writes 1 and then 0. On reading, null
        // therefore stays null and an empty list comes back as an empty list.
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetServiceList> {
        override fun createFromParcel(parcel: Parcel): GetServiceList {
            val message = parcel.readString()
            val success = parcel.readString()
            var list: ArrayList<Service_list>? = null
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                list = ArrayList(count)
                while (count != 0) {
                    list.add(Service_list.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
            return GetServiceList(message, success, list)
        }

        override fun newArray(size: Int): Array<GetServiceList?> {
            return arrayOfNulls(size)
        }
    }
}
