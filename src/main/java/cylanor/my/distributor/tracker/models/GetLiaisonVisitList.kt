/*
 * Gson reply: a string success flag and LiaisonList rows, each null when its key is absent.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetLiaisonVisitList(
    @SerializedName("success")
    @Expose
    var success: String?,
    @SerializedName("data")
    @Expose
    var data: List<LiaisonList>?
)
