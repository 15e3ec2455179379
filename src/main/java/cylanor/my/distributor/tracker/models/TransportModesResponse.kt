/*
 * Gson response model that adds the transportation_mode string list to the fields inherited from
 * BaseResponse.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class TransportModesResponse(
    @SerializedName("transportation_mode") val transportationMode: ArrayList<String>?
) : BaseResponse()
