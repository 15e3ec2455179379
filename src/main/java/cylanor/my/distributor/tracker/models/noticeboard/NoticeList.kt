/*
 * Holds a notice-board response (message, success text and a list of Notice_list entries) that
 * Gson fills through the serialized names, and passes it between Android components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them: two strings, then a presence flag, a count, and each notice's own parcel record.
 */
package cylanor.my.distributor.tracker.models.noticeboard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NoticeList(
        @Expose
        @SerializedName("message")
        var message: String?,
        @Expose
        @SerializedName("success")
        var success: String?,
        @Expose
        @SerializedName("notice_list")
        var notice_list: List<Notice_list>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            // 1 marks a present list, 0 a null one
            if (parcel.readInt() != 0) {
                // A list of three notices was written as 1, then 3, then three Notice_list
                // records, so this reads 3 and then takes three records in turn.
                val size = parcel.readInt()
                ArrayList<Notice_list>(size).apply { repeat(size) { add(Notice_list.CREATOR.createFromParcel(parcel)) } }
            } else null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        val list = notice_list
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

    companion object CREATOR : Parcelable.Creator<NoticeList> {
        override fun createFromParcel(parcel: Parcel): NoticeList {
            return NoticeList(parcel)
        }

        override fun newArray(size: Int): Array<NoticeList?> {
            return arrayOfNulls(size)
        }
    }
}
