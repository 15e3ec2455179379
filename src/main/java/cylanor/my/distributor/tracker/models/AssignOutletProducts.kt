/*
 * Holds an outlet id and its details list, which Gson maps from the JSON keys outlet_id and
 * details.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class AssignOutletProducts(

		@field:SerializedName("outlet_id")
		val outletId: String? = null,

		@field:SerializedName("details")
		val details: List<DetailsItem?>? = null
)
