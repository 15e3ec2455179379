/*
 * Represents one notice-board entry as Gson reads it from JSON, with its view, interest and
 * employee details, and carries it between Android components as a Parcelable. Writing and reading
 * the parcel must follow one fixed order: eight strings, the optional attachments, five strings,
 * two interest counts, then the employee count and records. getUpdated and isUrgentBool turn raw
 * server strings into display text and a flag. isViewVisible depends on the stored user role, not
 * on the notice's own fields.
 */
package cylanor.my.distributor.tracker.models.noticeboard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import cylanor.my.distributor.tracker.models.Attachment
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils

data class Notice_list(
        @Expose
        @SerializedName("id")
        var id: String?,
        @Expose
        @SerializedName("user_id")
        var user_id: String?,
        @Expose
        @SerializedName("title")
        var title: String?,
        @Expose
        @SerializedName("description")
        var description: String?,
        @Expose
        @SerializedName("is_urgent")
        var is_urgent: String?,
        @Expose
        @SerializedName("view_count")
        var view_count: String?,
        @Expose
        @SerializedName("created")
        var created: String?,
        @Expose
        @SerializedName("updated")
        internal var updated: String?,
        @Expose
        @SerializedName("attachments")
        var attachments: List<Attachment>?,
        @Expose
        @SerializedName("view_status")
        var view_status: String?,
        @Expose
        @SerializedName("notice_type")
        val noticeType: String,
        @Expose
        @SerializedName("user_type")
        val userType: String,
        @Expose
        @SerializedName("user_name")
        val userName: String,
        @Expose
        @SerializedName("intrest_status")
        val interestStatus: String,
        @Expose
        @SerializedName("intrested")
        val interestedCount: Int,
        @Expose
        @SerializedName("not_intrested")
        val notInterestedCount: Int,
        @Expose
        @SerializedName("employees")
        val employees: ArrayList<EmployeeModel>
) : Parcelable {
    // A field added to the class needs a read here at the same position as its write in
    // writeToParcel; otherwise every later field is read from the wrong offset.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // 1 marks a present list, 0 a null one
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Attachment>(size).apply { repeat(size) { add(Attachment.CREATOR.createFromParcel(parcel)) } }
            } else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt().let { size ->
                ArrayList<EmployeeModel>(size).apply { repeat(size) { add(EmployeeModel.CREATOR.createFromParcel(parcel)) } }
            })

    // Converts the raw year-month-day, 24-hour text into abbreviated month, day, year, "@" and
    // 12-hour time with an AM/PM marker, in the default locale. A null updated returns null, and
    // text that fails to parse comes back as it is.
    fun getUpdated(): String? {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return try {
            val date = formatter.parse(updated ?: return null)
            formatter.applyPattern("MMM dd, yyyy @ h:mm a")
            formatter.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            updated
        }
    }

    fun setUpdated(updated: String) {
        this.updated = updated
    }

    // is_urgent must be non-null here, or the !! throws; only the text "1" counts as urgent, so
    // "0" or "true" give false.
    fun isUrgentBool(): Boolean {
        return "1".equals(is_urgent!!, ignoreCase = true)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(user_id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(is_urgent)
        parcel.writeString(view_count)
        parcel.writeString(created)
        parcel.writeString(updated)
        // Copying into a local lets the null check smart-cast the mutable property.
        val attachmentList = attachments
        if (attachmentList != null) {
            // Two attachments write 1, then 2, then two attachment records; a null list writes
            // only 0.
            parcel.writeInt(1)
            parcel.writeInt(attachmentList.size)
            for (attachment in attachmentList) {
                attachment.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(view_status)
        parcel.writeString(noticeType)
        parcel.writeString(userType)
        parcel.writeString(userName)
        parcel.writeString(interestStatus)
        parcel.writeInt(interestedCount)
        parcel.writeInt(notInterestedCount)
        parcel.writeInt(employees.size)
        employees.forEach { it.writeToParcel(parcel, 0) }
    }

    // True when the saved preferences mark the current user as admin or sub-admin, whatever the
    // notice contains.
    fun isViewVisible() = (PreferenceUtils.getInstance().isAdmin() || PreferenceUtils.getInstance().isSubAdmin())

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notice_list> {
        override fun createFromParcel(parcel: Parcel): Notice_list {
            return Notice_list(parcel)
        }

        override fun newArray(size: Int): Array<Notice_list?> {
            return arrayOfNulls(size)
        }
    }
}
