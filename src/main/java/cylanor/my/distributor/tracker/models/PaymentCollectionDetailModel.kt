/*
 * Describes one payment collection record: its transaction, payment mode, timestamps, collected
 * value, linked order and remarks, all kept as nullable strings.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class PaymentCollectionDetailModel(
    @SerializedName("transaction_id")
    val transactionId : String? = null,
    @SerializedName("payment_mode")
    val paymentMode : String? = null,
    @SerializedName("created")
    val created : String? = null,
    val updated : String? = null,
    @SerializedName("collected")
    val collected : String? = null,
    @SerializedName("id")
    val id :String? = null,
    @SerializedName("order_id")
    val orderId : String? = null,
    @SerializedName("order_type")
    val orderType: String? = null,
    val remarks : String? = null
)
