/*
 * Maps an inbox reply whose inbox_list holds chat messages, with success and message from
 * BaseResponse. Each ChatModel keeps its raw timestamps, and getUpdated turns the private updated
 * value into a short relative time for display.
 */
package cylanor.my.distributor.tracker.models

import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class ChatResponse(
    @SerializedName("inbox_list") val chatList: List<ChatModel>?
) : BaseResponse() {

    data class ChatModel(
        val id: String?,
        @SerializedName("sender_id") val senderId: String?,
        @SerializedName("base_id") val baseId: String?,
        @SerializedName("receiver_id") val receiverId: String?,
        val message: String?,
        @SerializedName("sender_type") val senderType: String?,
        val created: String?,
        private val updated: String?,
        val name: String?,
        val image: String?
    ) {
        /**
         * Parses updated as yyyy-MM-dd HH:mm:ss in the default locale and time zone; a null
         * updated returns null, and unparseable text is returned as is.
         */
        fun getUpdated(): String? { //converting to "relative" date string
            var relativeDate: CharSequence? = null
            val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            try {
                val newDate: Date = sf.parse(updated ?: return null)
                relativeDate = DateUtils.getRelativeTimeSpanString(
                    newDate.time
                )
                // Zero-minute spans in either direction become "Just now"; other spans shorten
                // minutes, e.g. "5 minutes ago" becomes "5 min ago". Matching uses English text,
                // ignoring case.
                relativeDate = relativeDate?.let {
                    if ("In 0 minutes".equals(relativeDate.toString(), true) || "0 minutes ago".equals(
                            relativeDate.toString(),
                            true
                        )
                    ) {
                        "Just now"
                    } else {
                        relativeDate.toString().replace("minutes", "min")
                    }
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                return updated
            }

            return relativeDate.toString()
        }
    }
}
