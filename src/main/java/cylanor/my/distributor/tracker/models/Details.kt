/*
 * Gson fills each field from the JSON key named in its @SerializedName, and a missing key leaves
 * that field null, which is why every field is nullable. Most flags stay raw strings, and only
 * isPrime, isPrime_2 and isAssignOutlet turn "1" into a Boolean. Two keys hold the employee count:
 * employees_count arrives as a string and employee_count as a number. Both are mapped and kept
 * apart. AdminInfo is the nested admin_info object and is null when the reply has no such key.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The logged-in user's account as the login replies send it. Flags arrive as strings, "1" for
 * yes; the permission flags (is_history …) are stored as they come.
 */
data class Details(
    @SerializedName("id")
    @Expose
    val id: String?,
    @SerializedName("admin_id")
    @Expose
    val admin_id: String?,
    @SerializedName("super_stockist_id")
    @Expose
    val super_stockist_id: String?,
    @SerializedName("name")
    @Expose
    val name: String?,
    @SerializedName("email")
    @Expose
    val email: String?,
    @SerializedName("phone")
    @Expose
    val phone: String?,
    @SerializedName("designation")
    @Expose
    val designation: String?,
    @SerializedName("admin_type")
    @Expose
    val adminType: String?,
    @SerializedName("is_prime")
    @Expose
    val is_prime: String?,
    @SerializedName("super_admin")
    @Expose
    val superAdmin: String?,
    @SerializedName("save_location")
    @Expose
    val saveLocation: String?,
    @SerializedName("is_live_location")
    @Expose
    val isLiveLocation: String?,
    @SerializedName("is_assign_outlet")
    @Expose
    val is_assign_outlet: String?,
    @SerializedName("sales_enable")
    @Expose
    val salesEnable: String?,
    @SerializedName("no_of_employees")
    @Expose
    val noOfEmployees: String?,
    @SerializedName("accuracy")
    @Expose
    val accuracy: String?,
    @SerializedName("face_validation")
    @Expose
    val faceValidation: String?,
    @SerializedName("required_routeplan")
    @Expose
    val requiredRoutePlan: String?,
    @SerializedName("outlet_selfie_validation")
    @Expose
    val outlet_selfie_validation: String?,
    @SerializedName("outlet_order_radius")
    @Expose
    val outlet_order_radius: String?,
    @SerializedName("distributor_distance")
    @Expose
    val distributor_distance: String?,
    @SerializedName("employees_count")
    @Expose
    val employees_count: String?,
    @SerializedName("employee_count")
    @Expose
    val employeeCount: Int?,
    @SerializedName("sub_admin_count")
    @Expose
    val sub_admin_count: String?,
    @SerializedName("is_history")
    @Expose
    val isHistory: String?,
    @SerializedName("is_ta_da")
    @Expose
    val isTaDa: String?,
    @SerializedName("is_leave")
    @Expose
    val isLeave: String?,
    @SerializedName("is_notice")
    @Expose
    val isNotice: String?,
    @SerializedName("is_route_plan")
    @Expose
    val isRoutePlan: String?,
    @SerializedName("is_consolidate")
    @Expose
    val isConsolidate: String?,
    @SerializedName("gps_status")
    @Expose
    val gpsStatus: String?,
    @SerializedName("mobile_status")
    @Expose
    val mobileStatus: String?,
    @SerializedName("admin_info")
    @Expose
    val adminInfo: AdminInfo?
) {

    /** The subscription is paid up ("1"). */
    val isPrime: Boolean
        get() = "1" == is_prime

    // Returns exactly isPrime, so the two can never differ. A null or any value other than "1"
    // gives false here too.
    val isPrime_2: Boolean
        get() = isPrime

    // True only for the exact string "1". A null, "", "0" or "yes" all give false, so an absent
    // key reads as not assigned.
    val isAssignOutlet: Boolean
        get() = "1" == is_assign_outlet

    /**
     * Settings of the user's admin that apply to the whole team.
     */
    data class AdminInfo(
        @SerializedName("direct_checkin_for_place_order")
        @Expose
        val directCheckinForPlaceOrder: String?
    )
}
