/*
 * Gson model pairing a product_id with its quantity, both nullable strings.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class CurrentStock(
    @SerializedName("product_id")
    val productId: String? = null,

    @SerializedName("quantity")
    val quantity: String? = null
)
