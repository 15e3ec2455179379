/*
 * Standalone reply with success, message and id, each starting as an empty string; it does not
 * extend BaseResponse.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BaseResponseDummy {
    @Expose
    @SerializedName("success")
    var success: String = ""

    @Expose
    @SerializedName("message")
    var message: String = ""

    @Expose
    @SerializedName("id")
    var id: String = ""
}
