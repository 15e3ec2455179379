/*
 * Shows support chat conversations as a list: each row holds a name, the last message and a time
 * stamp turned into relative text. Tapping a row opens SupportChatActivity with that row's email,
 * name and mobile. Rows are read from arrayList by position in two places: when they are bound and
 * when they are clicked.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.SupportChatActivity
import cylanor.my.distributor.tracker.models.SupportChatUsersResponse

class SupportChatUsersAdapter(context: Context) : CoreAdapter<SupportChatUsersResponse.SupportChatUsersModel, SupportChatUsersAdapter.SupportChatUsersViewHolder>(context) {

    inner class SupportChatUsersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init{
            itemView.setOnClickListener {
                // NO_POSITION is reported when a row is tapped while it is being removed or before
                // layout has finished; indexing arrayList with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                SupportChatActivity.startFromSuperAdmin(context,arrayList[adapterPosition].email,arrayList[adapterPosition].name,arrayList[adapterPosition].mobile)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportChatUsersViewHolder {
        return SupportChatUsersViewHolder(layoutInflater.inflate(R.layout.adapter_item_support_chat_users,parent,false))
    }

    override fun onBindViewHolder(holder: SupportChatUsersViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.name).text = arrayList[position].name
        holder.itemView.findViewById<TextView>(R.id.lastMsg).text = arrayList[position].message
        // The created value must match this pattern exactly, for example "2023-04-01 14:05:09";
        // anything else fails to parse and falls to the catch block.
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val dateObj: Date = df.parse(arrayList[position].created)
            val timeInMillis = dateObj.time
            var relativeTime: CharSequence?
            if (DateUtils.isToday(timeInMillis)) {
                relativeTime = DateUtils.getRelativeTimeSpanString(timeInMillis)
                if(relativeTime != null) {
                    // These literal checks match only English output; other locales pass through
                    // unchanged. Example: "12 minutes ago" becomes "12 min ago".
                    if("In 0 minutes".equals(relativeTime.toString(), ignoreCase = true) || "0 minutes ago".equals(relativeTime.toString(), ignoreCase = true)) {
                        relativeTime = "Just now"
                    } else {
                        relativeTime = relativeTime.toString().replace("minutes", "min")
                    }
                }
            } else {
                // With DAY resolution and a WEEK transition, times under a week old show a
                // relative day plus a clock time; older ones show a date.
                relativeTime = DateUtils.getRelativeDateTimeString(
                    context,
                    timeInMillis,
                    DateUtils.DAY_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE
                );
                if(relativeTime != null) {
                    // Every comma in the result becomes "@", including any comma inside the date
                    // part.
                    relativeTime = relativeTime.toString().replace(",","@")
                }
            }
            holder.itemView.findViewById<TextView>(R.id.date).text = relativeTime
        }catch (e: Exception) {
            // Unparseable date: show the raw value
            holder.itemView.findViewById<TextView>(R.id.date).text = arrayList[position].created
        }
    }
}
