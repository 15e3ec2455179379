/*
 * Gson model for a route plan record: every field is a nullable String bound by @SerializedName to
 * its JSON key, so a missing key leaves null and no value is parsed or checked here.
 */
package cylanor.my.distributor.tracker.models.completeLists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RoutePlanList {

    @SerializedName("admin_id")
    @Expose
    var admin_id: String? = null

    @SerializedName("created")
    @Expose
    var created: String? = null

    /**
     * Dates stay raw strings, and no date parsing happens in this class.
     */
    @SerializedName("end_date")
    @Expose
    var end_date: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("location")
    @Expose
    var location: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("plan_status")
    @Expose
    var plan_status: String? = null

    @SerializedName("route_plan")
    @Expose
    var route_plan: String? = null

    @SerializedName("start_date")
    @Expose
    var start_date: String? = null

    @SerializedName("updated")
    @Expose
    var updated: String? = null

    /**
     * A single String, not a list, so splitting several ids is left to whatever reads it.
     */
    @SerializedName("user_ids")
    @Expose
    var user_ids: String? = null

    @SerializedName("user_name")
    @Expose
    var user_name: String? = null

    @SerializedName("user_type")
    @Expose
    var user_type: String? = null
}
