/*
 * Gson response type that adds the appointment_list array, as AppointmentList items, to
 * BaseResponse's fields.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TodayAppointment(
    @Expose
    @SerializedName("appointment_list")
    var appointmentList: List<AppointmentList>?
) : BaseResponse()
