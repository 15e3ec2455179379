/*
 * Maps a reply holding a message, a success flag kept as text and optional subscription details,
 * with Gson filling each field by its serialized name.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Subscription(
    @SerializedName("message")
    @Expose
    var message: String?,
    @SerializedName("success")
    @Expose
    var success: String?,
    @SerializedName("subscription_details")
    @Expose
    var subscription_details: Subscription_details?
)
