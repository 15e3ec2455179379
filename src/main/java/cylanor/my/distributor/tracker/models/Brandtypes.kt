/*
 * Brand option with nullable id and name, mapped by Gson.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Brandtypes(
    @SerializedName("id") @Expose var id: String?,
    @SerializedName("name") @Expose var name: String?
) {
    /**
     * Shows the name, or an empty string when it is null.
     */
    override fun toString(): String {
        return name ?: ""
    }
}
