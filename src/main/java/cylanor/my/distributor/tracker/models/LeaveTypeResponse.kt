/*
 * Parses a response whose leave_types array becomes a nullable list of strings, extending
 * BaseResponse.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class LeaveTypeResponse(

    @SerializedName("leave_types") val leaveTypes: ArrayList<String>?

) : BaseResponse() {
    /**
     * Only leaveTypes is printed here, not the inherited fields.
     */
    override fun toString(): String {
        return "LeaveTypeResponse(" +
                "leaveTypes=$leaveTypes" +
                ")"
    }
}
