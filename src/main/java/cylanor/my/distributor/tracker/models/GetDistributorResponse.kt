package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Distributors or outlets (both are GetDistributorModel rows). data is null when the key is absent.
 */
data class GetDistributorResponse(
    @SerializedName("data")
    @Expose
    val data: ArrayList<GetDistributorModel>?
) : BaseResponse()
