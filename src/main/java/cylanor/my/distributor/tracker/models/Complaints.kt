/*
 * Pairs a complaint id and text, which Gson maps from the keys id and complaint. toString shows
 * the text, or an empty string when it is null.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Complaints(
    @Expose
    @SerializedName("id")
    var id:String?,
    @Expose
    @SerializedName("complaint")
    var complaint:String?
)
{
    override fun toString(): String {
        return complaint ?: ""
    }
}
