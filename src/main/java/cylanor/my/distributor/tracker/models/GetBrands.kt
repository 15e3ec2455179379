/*
 * Gson-parsed reply holding a success string and a nullable, mutable list of Brandtypes under
 * data.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetBrands(

    @SerializedName("success")
    @Expose
    var success: String?,

    @SerializedName("data")
    @Expose
    var data: MutableList<Brandtypes>?


)
