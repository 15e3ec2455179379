/*
 * Wraps a response holding a Data payload plus success and message strings; toString quotes each
 * value, printing null as null.
 */
package cylanor.my.distributor.tracker.models.user

import com.google.gson.annotations.SerializedName

data class UserDetail (

	@SerializedName("data") var data : Data?,
	@SerializedName("success") var success : String?,
	@SerializedName("message") var message : String?
) {

	override fun toString(): String{
		return "UserDetail{" +
				"data = '" + data + "'," +
				"success = '" + success + "'," +
				"message = '" + message + "'" +
				"}"
	}
}
