/*
 * Response wrapper whose details property holds one Details object, or null when the "details" key
 * is missing.
 */
package cylanor.my.distributor.tracker.models.target

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.BaseResponse

data class GetTarget(
    @SerializedName("details") @Expose var details: Details?
) : BaseResponse()
