/*
 * Pairs a product id with a customer product code; both are optional and default to null.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class DetailsItem(
		@SerializedName("product_id") val productId: String? = null,
		@SerializedName("cust_pro_code") val custProCode: String? = null
)
