/*
 * Wraps a nullable list of client entries, each with a required company name and nullable details.
 */
package cylanor.my.distributor.tracker.models

import java.util.ArrayList

data class ClientListResponse(val appointment_list: ArrayList<ClientListModel>?) : BaseResponse() {
    data class ClientListModel(val company_name: String) {
        /**
         * Body properties stay out of the generated equals, hashCode and copy, so entries compare
         * by company_name alone.
         */
        val company_address: String? = null
        val company_visit: String? = null
        val concerned_person: String? = null
        val concerned_person_designation: String? = null
        val email: String? = null
        val id: String? = null
        val last_date: String? = null
        val last_time: String? = null
        val phone: String? = null
        val status: String? = null
        /**
         * Display that relies on toString shows only the company name.
         */
        override fun toString(): String {
            return company_name
        }}
}
