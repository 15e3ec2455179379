/*
 * Holds an industry's id and name, as Gson parses it.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DatumIndustry(

	@field:Expose
	@field:SerializedName("id")
	var id: String?,

	@field:Expose
	@field:SerializedName("name")
	var name: String?

){
	/**
	 * Returns the name, or empty text when null, so toString-based displays show only it.
	 */
	override fun toString(): String {
		return name.orEmpty()
	}

}
