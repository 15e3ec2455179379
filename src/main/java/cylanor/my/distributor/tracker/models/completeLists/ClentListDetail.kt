/*
 * A Gson model for one entry in a client list, holding company and contact details, employee data,
 * dates and a visit count. It has no logic of its own.
 */
package cylanor.my.distributor.tracker.models.completeLists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ClentListDetail {

    @SerializedName("company_address")
    @Expose
    var company_address: String? = null

    @SerializedName("company_name")
    @Expose
    var company_name: String? = null

    @SerializedName("concerned_person")
    @Expose
    var concerned_person: String? = null

    @SerializedName("concerned_person_designation")
    @Expose
    var concerned_person_designation: String? = null

    @SerializedName("created")
    @Expose
    var created: String? = null

    /**
     * This field is Any?, unlike date1, so Gson may give any JSON type here.
     */
    @SerializedName("date")
    @Expose
    var date: Any? = null

    @SerializedName("date1")
    @Expose
    var date1: String? = null

    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

    @SerializedName("employee_name")
    @Expose
    var employee_name: String? = null

    @SerializedName("end_date")
    @Expose
    var end_date: String? = null

    /**
     * Gson reads a JSON number into this field, and a non-numeric string here makes parsing fail.
     */
    @SerializedName("get_visiting_count")
    @Expose
    var get_visiting_count: Int? = null

    @SerializedName("last_time")
    @Expose
    var last_time: String? = null

    /**
     * Typed Any?, unlike next_date in Appointment_list, which is a String.
     */
    @SerializedName("next_date")
    @Expose
    var next_date: Any? = null

    @SerializedName("package_amount")
    @Expose
    var package_amount: String? = null

    @SerializedName("phone")
    @Expose
    var phone: String? = null

    @SerializedName("start_date")
    @Expose
    var start_date: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null


}
