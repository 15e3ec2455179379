/*
 * Holds one attendance check-in record for Gson to read or write, with each JSON key set by
 * @SerializedName and every field a nullable, mutable String.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Extends BaseResponse, so a parsed record also carries whatever that base class declares; keys
 * such as attendence_id must keep their exact spelling for Gson to bind them.
 */
data class DailyAttendance(

	@field:Expose
	@field:SerializedName("user_id")
	var userId: String?,

	@field:Expose
	@field:SerializedName("location")
	var location: String?,

	@field:Expose
	@field:SerializedName("latitude")
	var latitude: String?,

	@field:Expose
	@field:SerializedName("longitude")
	var longitude: String?,

	@field:Expose
	@field:SerializedName("created")
	var created: String?,

	@field:Expose
	@field:SerializedName("checkin_time")
	var checkin_time: String?,

	@field:Expose
	@field:SerializedName("attendence_id")
	var attendenceId: String?,

	@field:Expose
	@field:SerializedName("checkin_date")
	var checkin_date: String?

):BaseResponse()
