/*
 * A BaseResponse subtype whose data key holds an optional PlacedOutletModel, null when missing.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class OrderCheckInCheckoutResponse(
    @SerializedName("data")
    val data: PlacedOutletModel? = null
) : BaseResponse()
