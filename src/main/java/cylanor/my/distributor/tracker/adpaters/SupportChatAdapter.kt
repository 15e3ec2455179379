/*
 * Renders support chat messages as bubbles, choosing a sent or received layout per row from the
 * message's senderType and the signed-in user. Each bind parses created with the pattern
 * yyyy-MM-dd HH:mm:ss and shows it as relative text. Times from today get a minute-based span, and
 * older times get a date-time string. If parsing or formatting throws, the raw created text is
 * shown instead.
 */
package cylanor.my.distributor.tracker.adpaters

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.learnpainless.core.adapters.CoreAdapter
import java.text.SimpleDateFormat
import java.util.Locale
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.SupportChatResponse.SupportChatModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class SupportChatAdapter(context: Context) :
    CoreAdapter<SupportChatModel, SupportChatAdapter.ChatViewHolder>(context) {

    companion object {
        /**
         * These codes are returned by getItemViewType and read back in onCreateViewHolder. Any
         * code other than ITEM_TYPE_SENDER gets the received layout.
         */
        private const val ITEM_TYPE_SENDER = 1
        private const val ITEM_TYPE_RECEIVER = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        return if (viewType == ITEM_TYPE_SENDER) {
            ChatViewHolder(
                layoutInflater.inflate(
                    R.layout.adapter_item_chat_sent,
                    parent,
                    false
                )
            )
        } else {
            ChatViewHolder(
                layoutInflater.inflate(
                    R.layout.adapter_item_chat_received,
                    parent,
                    false
                )
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        holder.body.text = arrayList[position].message
        // The pattern uses 24-hour time. A created value in any other shape makes parse throw,
        // which sends control to the fallback below.
        val simpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {

            val date = simpleDateFormat.parse(arrayList[position].created);
            var time = date.time
            var relativeTime: CharSequence?
            if (DateUtils.isToday(time)) {
                relativeTime = DateUtils.getRelativeTimeSpanString(time)
                if (null != relativeTime) {
                    if ("In 0 minutes".equals(relativeTime.toString(), ignoreCase = true)
                        || "0 minutes ago".equals(relativeTime.toString(), ignoreCase = true)
                    )
                        relativeTime = "Just now"
                    else
                        relativeTime = relativeTime.toString().replace("minutes", "min")
                }
            } else {
                // Older times are resolved at day granularity and switch to a plain date beyond a
                // week, in abbreviated form. Commas become "@", so "2 days ago, 3:15 PM" reads "2
                // days ago@ 3:15 PM".
                relativeTime = DateUtils.getRelativeDateTimeString(
                    context, time, DateUtils.DAY_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE
                )
                if (null != relativeTime) relativeTime =
                    relativeTime.toString().replace(",", "@")
            }
            holder.time.text = relativeTime
        } catch (e: Exception) {
            holder.time.text = arrayList[position].created
        }
    }

    /**
     * The result is ITEM_TYPE_SENDER when userId "1" is signed in and senderType is "admin", or
     * otherwise (another user or no session) when senderType is "customer", ignoring case.
     * Everything else, null senderType included, is received.
     */
    override fun getItemViewType(position: Int): Int {
        // User id "1" is the admin; the admin's own messages are shown as sent
        val itemType: Boolean = if (PreferenceUtils.instance.sessionExists()) {
            if (PreferenceUtils.instance.userId == "1") {
                "admin".equals(arrayList[position].senderType, ignoreCase = true)
            } else {
                "customer".equals(arrayList[position].senderType, ignoreCase = true)
            }
        } else {
            "customer".equals(arrayList[position].senderType, ignoreCase = true)
        }
        return if (itemType) {
            ITEM_TYPE_SENDER
        } else {
            ITEM_TYPE_RECEIVER
        }
    }

    inner class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both layouts use the same ids for body and time, so one holder class serves both view
         * types.
         */
        var body: TextView = itemView.findViewById(R.id.body)
        var time: TextView = itemView.findViewById(R.id.time)
    }
}
