/*
 * Request body that pairs an outlet and branch with stock entries; Gson serializes them under the
 * given JSON names.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class SaveCurrentStock(
        @SerializedName("outlet_id")
        val outletId: String? = null,
        @SerializedName("branch")
        val branch: String? = null,
        @SerializedName("details")
        val details: List<CurrentStock>? = null
)
