/*
 * Holds nullable check-in, check-out, route plan, attendance and check-in date and time strings,
 * serializable as one object.
 */
package cylanor.my.distributor.tracker.models

import java.io.Serializable

data class CheckResponse(
    var check_in: String?,
    var check_out: String?,
    var route_plans: String?,
    var attendance_id: String?,
    var checkin_time:String?,
    var checkin_date:String?
): Serializable
