/*
 * Base reply holding success and message, both starting as empty strings, for subclasses to
 * inherit.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseResponse {
    @Expose
    @SerializedName("success")
    var success: String = ""

    @Expose
    @SerializedName("message")
    var message: String = ""

    // Java-style getters some callers use
    @JvmName("getSuccessCall") fun getSuccess() = success
    /**
     * JvmName avoids clashing with the generated property getters.
     */
    @JvmName("getMessageCall") fun getMessage() = message
}
