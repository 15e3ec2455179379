/*
 * Models the list of users who viewed a notice, which Gson reads from notice_view_list, and
 * reformats each view's timestamp for display.
 */
package cylanor.my.distributor.tracker.models.noticeboard

import com.google.gson.annotations.SerializedName

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import cylanor.my.distributor.tracker.models.BaseResponse

data class NoticeViewResponse(@SerializedName("notice_view_list") val model: List<NoticeViewModel>?) : BaseResponse() {
    data class NoticeViewModel(val username: String?, val id: String?, internal val created: String?) {
        /**
         * Parses created as year-month-day with 24-hour time, then reuses the same formatter with
         * a month-name, 12-hour pattern in the default locale; a null value returns null, and an
         * unparseable one is returned unchanged.
         */
        fun getCreated(): String? {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            return try {
                val date = formatter.parse(created ?: return created)
                formatter.applyPattern("MMM dd, yyyy @ h:mm a")
                formatter.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
                created
            }
        }
    }
}
