package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of get_industry for the plain id/name types (industry, unit types, technical).
 */
data class GetIndustryType(
    @SerializedName("data")
    @Expose
    val data: List<DatumIndustry>?
) : BaseResponse()
