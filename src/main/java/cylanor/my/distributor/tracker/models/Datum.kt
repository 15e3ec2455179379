/*
 * Holds one visit type entry with its id and tracker status, as Gson parses it.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Datum(

	@field:Expose
	@field:SerializedName("id")
	var id: String?,

	@field:Expose
	@field:SerializedName("visit_type")
	var visit_type: String?,

	@field:Expose
	@field:SerializedName("tracker_status_type")
	var tracker_status_type: String?

){
	/**
	 * Shows only visit_type, or empty text when it is null, so any display built on toString lists
	 * just the visit type.
	 */
	override fun toString(): String {
		return visit_type.orEmpty()
	}

}
