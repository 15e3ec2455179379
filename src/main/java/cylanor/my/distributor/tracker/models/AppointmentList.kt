/*
 * Holds one appointment record that Gson fills from JSON keys and that Android passes between
 * components as a Parcelable. The secondary constructor reads strings in the same order
 * writeToParcel writes them. It then reads an attachment list encoded as a presence flag, a count
 * and each Attachment, so the two methods must change together, field for field. Computed
 * properties turn the raw next date, next time and check-in time strings into display text. They
 * also pick a red or green color by comparing the check-in time with the scheduled time.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import androidx.core.content.ContextCompat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.M

/**
 * Every property is nullable, because a missing JSON key or a null string written to a Parcel
 * comes back as null.
 */
data class AppointmentList(
    @SerializedName("id")
    @Expose
    var id: String?,
    @SerializedName("remarks")
    @Expose
    var remarks: String?,
    @SerializedName("meeting_time")
    @Expose
    var meetingTime: String?,
    @SerializedName("user_id")
    @Expose
    var userId: String?,
    @SerializedName("company_name")
    @Expose
    var companyName: String?,
    @SerializedName("concerned_person")
    @Expose
    var concernedPerson: String?,
    @SerializedName("company_address")
    @Expose
    var companyAddress: String?,
    @SerializedName("concerned_person_designation")
    @Expose
    var concernedPersonDesignation: String?,
    @SerializedName("company_visit")
    @Expose
    var companyVisit: String?,
    @SerializedName("status")
    @Expose
    var status: String?,
    @SerializedName("reason")
    @Expose
    var reason: String?,
    @SerializedName("package_amount")
    @Expose
    var packageAmount: String?,
    @SerializedName("created")
    @Expose
    var created: String?,
    @SerializedName("updated")
    @Expose
    var updated: String?,
    @SerializedName("next_date")
    @Expose
    var nextDate: String?,
    @SerializedName("next_time")
    @Expose
    var nextTime: String?,
    @SerializedName("phone")
    @Expose
    var phone: String?,
    val email: String?,
    @SerializedName("checkin_time")
    @Expose
    var checkinTime: String?,
    @SerializedName("checkin_address")
    @Expose
    var checkin_address: String?,
    @SerializedName("checkin_latitude")
    @Expose
    var checkin_latitude: String?,
    @SerializedName("checkin_longitude")
    @Expose
    var checkin_longitude: String?,
    @SerializedName("institute_type")
    @Expose
    var institute_type: String?,
    val status_checkin_time: String?,
    val status_checkin_address: String?,
    val status_checkin_latitude: String?,
    val status_checkin_longitude: String?,
    val status_checkout_time: String?,
    val status_checkout_address: String?,
    val status_checkout_latitude: String?,
    val status_checkout_longitude: String?,
    val checkout_time: String?,
    val checkout_address: String?,
    val checkout_latitude: String?,
    val checkout_longitude: String?,
    val product_id: String?,
    @SerializedName("product_name")
    val product_name:String?,
    val quantity: String?,
    val discount: String?,
    val payment_mode: String?,
    val payment_det: String?,
    @SerializedName("attachments")
    @Expose
    var attachments: List<Attachment>?
) : Parcelable {

    // Reads 41 strings in declaration order, from id through payment_det. Adding, removing or
    // reordering one here without the same change in writeToParcel shifts every later value into
    // the wrong property.
    constructor(source: Parcel) : this(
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
            source.readString(),
        // a zero flag marks a null attachment list, otherwise the size and the items follow
        if (source.readInt() == 0) null else ArrayList<Attachment>().apply {
            // The count is read only after the presence flag, matching the order writeToParcel
            // uses. Each item then consumes exactly the bytes its own writeToParcel produced.
            repeat(source.readInt()) {
                add(Attachment.CREATOR.createFromParcel(source))
            }
        })

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents() = 0

    // The write order here is the read order of the Parcel constructor above, and the two must not
    // diverge.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(remarks)
        writeString(meetingTime)
        writeString(userId)
        writeString(companyName)
        writeString(concernedPerson)
        writeString(companyAddress)
        writeString(concernedPersonDesignation)
        writeString(companyVisit)
        writeString(status)
        writeString(reason)
        writeString(packageAmount)
        writeString(created)
        writeString(updated)
        writeString(nextDate)
        writeString(nextTime)
        writeString(phone)
        writeString(email)
        writeString(checkinTime)
        writeString(checkin_address)
        writeString(checkin_latitude)
        writeString(checkin_longitude)
        writeString(institute_type)
        writeString(status_checkin_time)
        writeString(status_checkin_address)
        writeString(status_checkin_latitude)
        writeString(status_checkin_longitude)
        writeString(status_checkout_time)
        writeString(status_checkout_address)
        writeString(status_checkout_latitude)
        writeString(status_checkout_longitude)
        writeString(checkout_time)
        writeString(checkout_address)
        writeString(checkout_latitude)
        writeString(checkout_longitude)
        writeString(product_id)
        writeString(product_name)
        writeString(quantity)
        writeString(discount)
        writeString(payment_mode)
        writeString(payment_det)
        // A null list writes only the 0 flag. A non-null list writes 1, then the size, then each
        // item, so an empty list is 1 followed by 0 and reads back as an empty list rather than
        // null.
        attachments.let{
            writeInt(if (it == null) 0 else 1)
            if (it == null) return@let
            writeInt(it.size)
            it.forEach {
                // Each Attachment is written with flags 0, not the outer flags value.
                it.writeToParcel(dest, 0)
            }
        }

    }

    // Converts nextTime from 24-hour text to 12-hour text; for example, "14:05:00" becomes "2:05
    // PM", with the AM/PM marker taken from the default locale. "00:00:00" means no time and
    // yields null. The !! throws if nextTime is null.
    val formattedAppointmentTime: String?
        get() {
            if (nextTime!!.equals("00:00:00", ignoreCase = true)) {
                return null
            }
            val formatterTime = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val formatterDay = SimpleDateFormat("h:mm a", Locale.getDefault())
            return try {
                val parsedTime = formatterTime.parse(nextTime)
                formatterDay.format(parsedTime)
            } catch (e: ParseException) {
                e.printStackTrace()
                // On a parse failure the raw string is shown unchanged instead of nothing.
                nextTime
            }

        }

    // Reformats nextDate from "yyyy-MM-dd" into an abbreviated month name, a two-digit day and the
    // year. It returns null whenever M.isDateNull reports the date.
    val formattedAppointmentDate: String?
        get() {
            if(M.isDateNull(nextDate)){
                return null
            }
            val formatterDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val formatterDay = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
            return try {
                val parsedTime = formatterDate.parse(nextDate)
                formatterDay.format(parsedTime)
            } catch (e: ParseException) {
                e.printStackTrace()
                // As with the time properties, unparseable text falls back to the raw value.
                nextDate
            }

        }

    // Same conversion as formattedAppointmentTime, applied to checkinTime, with "00:00:00" meaning
    // not checked in. The !! throws if checkinTime is null.
    val formattedCheckinTime: String?
        get() {
            if (checkinTime!!.equals("00:00:00", ignoreCase = true)) {
                return null
            }
            val formatterTime = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val formatterDay = SimpleDateFormat("h:mm a", Locale.getDefault())
            return try {
                val parsedTime = formatterTime.parse(checkinTime)
                formatterDay.format(parsedTime)
            } catch (e: ParseException) {
                e.printStackTrace()
                checkinTime
            }

        }

    // Both strings are parsed with a pattern that has only time fields, so both land on the same
    // default date and only the time of day is compared. For example, nextTime "10:00:00" and
    // checkinTime "10:00:01" count as late. Equal times do not, because after() is strict.
    private fun isLate(): Boolean {
        val formatterTime = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        try {
            val startTime = formatterTime.parse(nextTime)
            val checkIn = formatterTime.parse(checkinTime)
            return checkIn.after(startTime)

        } catch (e: ParseException) {
            e.printStackTrace()
            // An unparseable time counts as late, so the color falls back to red.
            return true
        }

    }

    // Resolves the color through the application instance rather than a caller's context, so it
    // needs App.getInstance() to be available when read.
    val lateColor: Int
        get() = if (isLate()) ContextCompat.getColor(App.getInstance(), R.color.red) else ContextCompat.getColor(App.getInstance(), R.color.green)

    companion object {

        // @JvmField exposes CREATOR as a static field, which is where Android looks for it when
        // unparceling.
        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentList> = object : Parcelable.Creator<AppointmentList> {
            override fun createFromParcel(source: Parcel): AppointmentList {
                return AppointmentList(source)
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<AppointmentList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
