/*
 * Response model that adds two optional lists of GetDistributorModel to whatever BaseResponse
 * carries.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Both lists default to null, so callers must check each one before reading the data or
 * assigned_outlets entries.
 */
data class AllOutletResponse(
    @SerializedName("data") val data: ArrayList<GetDistributorModel>? = null,
    @SerializedName("assigned_outlets") val assignedOutlets: ArrayList<GetDistributorModel>? = null
) : BaseResponse()
