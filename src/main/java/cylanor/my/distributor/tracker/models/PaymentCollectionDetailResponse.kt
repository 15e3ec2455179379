/*
 * Gson maps data, success and message into a nullable record list and two nullable strings.
 * success is a String, not a Boolean.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class PaymentCollectionDetailResponse(
    @SerializedName("data")
    val data: List<PaymentCollectionDetailModel>? = null,
    @SerializedName("success")
    val success: String? = null,
    @SerializedName("message")
    val message: String? = null
)
