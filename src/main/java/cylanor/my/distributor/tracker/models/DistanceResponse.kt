/*
 * Gson maps a distance JSON reply onto these classes: address lists from destination_addresses and
 * origin_addresses, and rows whose elements each carry a distance, duration and status.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class DistanceResponse(

    @SerializedName("destination_addresses") val destination: List<String>?,
    @SerializedName("origin_addresses") val origin: List<String>?,
    val rows: List<RowModel>?

) : BaseResponse() {

    data class RowModel(val elements: List<ElementModel>?)

    data class ElementModel(val distance: Distance?, val duration: Distance?, val status: String?)

    data class Distance(val text: String?, val value: Double = 0.0)

}
