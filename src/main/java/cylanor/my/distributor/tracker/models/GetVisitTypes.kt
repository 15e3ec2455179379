/*
 * Gson target for a visit-type response: a success string and a data list of Datum entries.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetVisitTypes(
        @SerializedName("success")
        @Expose
        var success: String?,
        @SerializedName("data")
        @Expose
        var data: List<Datum>?

)
