/*
 * Holds one appointment record as Gson reads it from JSON, and derives display text and a status
 * colour from its raw string fields. The formatted getters parse next_time, next_date and
 * checkin_time with fixed input patterns and re-format them in the device locale. They return null
 * for the sentinel values and return the raw text when parsing fails. isLate compares the check-in
 * time with the appointment time, and lateColor turns the result into a red or green colour int
 * through App.instance. Every getter recomputes its value on each read, and nothing is cached.
 */
package cylanor.my.distributor.tracker.models.completeLists

import androidx.core.content.ContextCompat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.Allowance.AllowanceDetail.Attachment
import cylanor.my.distributor.tracker.utils.M

class Appointment_list {
    /**
     * Reuses the Attachment type from the allowance detail model, so both JSON shapes must stay
     * compatible.
     */
    @SerializedName("attachments")
    @Expose
    var attachments: List<Attachment>? = null

    /**
     * Gson fills an Any? field with a String, Double, Boolean, LinkedTreeMap or ArrayList,
     * depending on the JSON value, so callers must check the runtime type before using it.
     */
    @SerializedName("checkin_address")
    @Expose
    var checkin_address: Any? = null

    @SerializedName("checkin_latitude")
    @Expose
    var checkin_latitude: Any? = null

    @SerializedName("checkin_longitude")
    @Expose
    var checkin_longitude: Any? = null

    /**
     * formattedCheckinTime and isLate expect the HH:mm:ss pattern here, and formattedCheckinTime
     * needs this value to be non-null.
     */
    @SerializedName("checkin_time")
    @Expose
    var checkin_time: String? = null

    @SerializedName("checkout_address")
    @Expose
    var checkout_address: Any? = null


    /**
     * The coordinates are kept as text and must be converted before any numeric use.
     */
    @SerializedName("checkout_latitude")
    @Expose
    var checkout_latitude: String? = null

    @SerializedName("checkout_longitude")
    @Expose
    var checkout_longitude: String? = null

    @SerializedName("checkout_time")
    @Expose
    var checkout_time: String? = null

    @SerializedName("company_address")
    @Expose
    var company_address: String? = null

    @SerializedName("company_name")
    @Expose
    var company_name: String? = null


    @SerializedName("company_visit")
    @Expose
    var company_visit: String? = null

    @SerializedName("concerned_person")
    @Expose
    var concerned_person: String? = null


    @SerializedName("concerned_person_designation")
    @Expose
    var concerned_person_designation: String? = null

    @SerializedName("created")
    @Expose
    var created: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("employee_name")
    @Expose
    var employee_name: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("institute_type")
    @Expose
    var institute_type: String? = null

    /**
     * formattedAppointmentDate expects the yyyy-MM-dd pattern here.
     */
    @SerializedName("next_date")
    @Expose
    var next_date: String? = null

    /**
     * formattedAppointmentTime and isLate expect the HH:mm:ss pattern here, and the !! in
     * formattedAppointmentTime requires this value to be non-null.
     */
    @SerializedName("next_time")
    @Expose
    var next_time: String? = null

    @SerializedName("package_amount")
    @Expose
    var package_amount: String? = null

    @SerializedName("phone")
    @Expose
    var phone: String? = null

    @SerializedName("reason")
    @Expose
    var reason: String? = null

    /**
     * Like the other Any? fields, this may arrive as any JSON type.
     */
    @SerializedName("remarks")
    @Expose
    var remarks: Any? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("status_checkin_address")
    @Expose
    var status_checkin_address: Any? = null

    @SerializedName("status_checkin_latitude")
    @Expose
    var status_checkin_latitude: String? = null

    @SerializedName("status_checkin_longitude")
    @Expose
    var status_checkin_longitude: String? = null

    @SerializedName("status_checkin_time")
    @Expose
    var status_checkin_time: String? = null

    @SerializedName("status_checkout_address")
    @Expose
    var status_checkout_address: Any? = null

    @SerializedName("status_checkout_latitude")
    @Expose
    var status_checkout_latitude: String? = null

    @SerializedName("status_checkout_longitude")
    @Expose
    var status_checkout_longitude: String? = null

    @SerializedName("status_checkout_time")
    @Expose
    var status_checkout_time: String? = null

    @SerializedName("updated")
    @Expose
    var updated: String? = null

    @SerializedName("user_id")
    @Expose
    var user_id: String? = null

    val formattedAppointmentTime: String?
        get() {
            // "00:00:00" marks an unset time and yields null, so the UI can hide it. Any other
            // value is re-formatted: "14:30:00" becomes "2:30 PM" in an English locale.
            return if ("00:00:00".equals(next_time!!, ignoreCase = true)) null else {
                val format1: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                val format2: DateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
                val date: Date
                var dateFormatted: String? = null
                try {
                    date = format1.parse(next_time)
                    dateFormatted = format2.format(date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    // Falling back to the raw string keeps some text on screen even when the
                    // server sends a time the pattern cannot read.
                    dateFormatted = next_time
                }
                dateFormatted
            }
        }

    val formattedAppointmentDate: String?
        get() {
            // The date is hidden, giving null, whenever M.isDateNull(next_date) returns true.
            // Otherwise "yyyy-MM-dd" is re-written as "MMM dd, yyyy" with a month name from the
            // default locale.
            return if (M.isDateNull(next_date)) null else {
                val format1: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val format2: DateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                val date: Date
                var dateFormatted: String? = null
                try {
                    date = format1.parse(next_date)
                    dateFormatted = format2.format(date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    dateFormatted = next_date
                }
                dateFormatted
            }
        }

    val formattedCheckinTime: String?
        get() {
            // Uses the same "00:00:00" sentinel and HH:mm:ss to h:mm a conversion as
            // formattedAppointmentTime, but applies them to checkin_time.
            return if ("00:00:00".equals(checkin_time!!, ignoreCase = true)) null else {
                val format1: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                val format2: DateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
                val date: Date
                var dateFormatted: String? = null
                try {
                    date = format1.parse(checkin_time)
                    dateFormatted = format2.format(date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    dateFormatted = checkin_time
                }
                dateFormatted
            }
        }

    /**
     * Both strings are parsed with one time-only pattern, so they land on the same base day and
     * only the time of day is compared. For example, a check-in at "10:05:00" against an
     * appointment at "10:00:00" is late, while an equal check-in time is not late.
     */
    private val isLate: Boolean
        get() {
            val format1: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            return try {
                val appointment_time: Date = format1.parse(next_time)
                format1.parse(checkin_time).after(appointment_time)
            } catch (e: ParseException) {
                e.printStackTrace()
                true//unparseable times count as late
            }
        }

    val lateColor: Int
        get() {
            val colorId: Int
            // Reading this needs App.instance to be initialised, because the colour resources are
            // resolved through that context.
            colorId = if (isLate)
                ContextCompat.getColor(App.instance, R.color.red) else ContextCompat.getColor(
                App.instance,
                R.color.green
            )
            return colorId
        }
}
