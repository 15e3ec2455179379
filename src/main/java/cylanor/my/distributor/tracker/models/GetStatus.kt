/*
 * Gson target for a status response: a success string and a list of StatusList entries.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetStatus(
    @SerializedName("success")
    @Expose
    var success: String?,
    @SerializedName("data")
    @Expose
    var data: List<StatusList>?

)
