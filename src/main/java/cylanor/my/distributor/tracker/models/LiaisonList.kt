/*
 * Holds one liaison entry that Gson fills from JSON.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LiaisonList(
    @SerializedName("id")
    @Expose
    var id:String?,
    @SerializedName("visit_type")
    @Expose
    var visit_type:String?,
    @SerializedName("tracker_status_type")
    @Expose
    var tracker_status_type:String?,
) {
    /**
     * Prints the visit type alone, or an empty string when it is null.
     */
    override fun toString(): String {
        return visit_type ?: ""
    }
}
