/*
 * Holds an optional id and name, and its text form is the name alone.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ActionList(
    @Expose @SerializedName("id") var id: String?,
    @Expose @SerializedName("name") var name: String?
) {
    override fun toString(): String {
        // A null name yields an empty string, never the text "null".
        return name ?: ""
    }
}
