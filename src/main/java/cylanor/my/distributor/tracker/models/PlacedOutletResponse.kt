/*
 * Same shape for outlets: Gson fills data from "data", or null.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class
PlacedOutletResponse(
@SerializedName("data")
val data : ArrayList<PlacedOutletModel>? = null
):BaseResponse()
