/*
 * Gson fills data from the "data" array, null when that key is absent.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class
PlacedDistributorResponse(
    @SerializedName("data")
    val data : ArrayList<PlacedDistributorModel>? = null
):BaseResponse()
