/*
 * Extends BaseResponse; the JSON data array is read into the attendence list, which may be null.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetAttendanceExport(

        @SerializedName("data")
        @Expose
        var attendence: MutableList<Attendence>?

) : BaseResponse()
