/*
 * Response body carrying an optional "history" list alongside the fields inherited from
 * BaseResponse.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class History
    (@SerializedName("history") @Expose var history: List<History_>?): BaseResponse()
