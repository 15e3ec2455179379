/*
 * Gson-parsed reply holding a success string and a nullable, mutable list of Complaints read from
 * the data key.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetCompalintStatus(


    @SerializedName("success")
    @Expose
    var success: String?,

    @SerializedName("data")
    @Expose
    var data: MutableList<Complaints>?



)
