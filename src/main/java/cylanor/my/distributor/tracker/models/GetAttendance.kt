/*
 * Extends BaseResponse with one nullable Attendence, read from the JSON key attendence.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetAttendance(

    @SerializedName("attendence")
    @Expose
    var attendence: Attendence?

) : BaseResponse()
