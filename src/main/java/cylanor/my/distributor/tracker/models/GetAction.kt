/*
 * Gson-parsed reply pairing a success string with a nullable, mutable list of ActionList entries.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetAction(
    @SerializedName("success")
    @Expose
    var success: String?,

    @SerializedName("data")
    @Expose
    var data: MutableList<ActionList>?

)
