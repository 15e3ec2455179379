/*
 * Pairs an id with a name for Gson to fill, and shows itself by its name.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StatusList(
    @SerializedName("id")
    @Expose
    var id: String?,
    @SerializedName("name")
    @Expose
    var name: String?
) {
    override fun toString(): String {
        // A null name prints as an empty string rather than as null.
        return name ?: ""
    }
}
