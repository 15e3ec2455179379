/*
 * Renders a conversation as a RecyclerView list of chat bubbles. getItemViewType picks one of six
 * layouts from the user's role, the message's sender type, its msg_type and whether its first
 * attachment is an image; onCreateViewHolder inflates the matching layout; onBindViewHolder fills
 * the text, a relative timestamp and any attachment preview. Items come from the arrayList
 * inherited from CoreAdapter, and a tap on a file message opens its first attachment in
 * PreviewActivity.
 */
package cylanor.my.distributor.tracker.mychat.adpaters

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import org.apache.commons.io.FilenameUtils

import cylanor.my.distributor.tracker.GlideApp
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.PreviewActivity
import cylanor.my.distributor.tracker.models.ConversationList
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ChatAdapter(context: Context) : CoreAdapter<ConversationList, ChatAdapter.ChatViewHolder>(context) {

    companion object {

        /**
         * View type codes returned by getItemViewType and mapped to layouts in onCreateViewHolder;
         * SENDER codes use the sent layouts, RECEIVER codes the received ones.
         */
        private const val ITEM_TYPE_SENDER = 1
        private const val ITEM_TYPE_RECEIVER = 2
        private const val ITEM_TYPE_SENDER_IMAGE = 3
        private const val ITEM_TYPE_RECEIVER_IMAGE = 4
        private const val ITEM_TYPE_SENDER_FILE = 5
        private const val ITEM_TYPE_RECEIVER_FILE = 6
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        when (viewType) {
            ITEM_TYPE_SENDER -> return ChatViewHolder(layoutInflater.inflate(R.layout.adapter_item_chat_sent, parent, false))
            ITEM_TYPE_SENDER_IMAGE -> return ChatViewHolder(layoutInflater.inflate(R.layout.adapter_item_chat_attachment_sent, parent, false))
            ITEM_TYPE_SENDER_FILE -> return ChatViewHolder(layoutInflater.inflate(R.layout.adapter_item_chat_file_sent, parent, false))

            ITEM_TYPE_RECEIVER -> return ChatViewHolder(layoutInflater.inflate(R.layout.adapter_item_chat_received, parent, false))
            ITEM_TYPE_RECEIVER_FILE -> return ChatViewHolder(layoutInflater.inflate(R.layout.adapter_item_chat_file_received, parent, false))
            ITEM_TYPE_RECEIVER_IMAGE -> return ChatViewHolder(layoutInflater.inflate(R.layout.adapter_item_chat_attachment_received, parent, false))

            else -> return ChatViewHolder(layoutInflater.inflate(R.layout.adapter_item_chat_sent, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        // Set first; for a non-image attachment it is overwritten below with the file name.
        holder.body.text = arrayList[position].message
        val locale = Locale.getDefault()
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)

        try {
            val timestamp = df.parse(arrayList[position].updated)
            // A null parse result throws here and, like a parse error, falls to the catch, which
            // shows the raw updated string instead.
            val time = timestamp!!.time

            var When: CharSequence?
            if (DateUtils.isToday(time)) {
                // Messages from today get a relative span such as "5 minutes ago", shortened to "5
                // min ago"; a zero-minute span in either direction becomes "Just now".
                When = DateUtils.getRelativeTimeSpanString(time)
                if (When != null) {
                    if ("In 0 minutes".equals(When.toString(), ignoreCase = true) || "0 minutes ago".equals(When.toString(), ignoreCase = true)) {
                        When = "Just now"
                    } else {
                        When = When.toString().replace("minutes", "min")
                    }
                }
            } else {
                // Older messages get a relative day within a week plus the time, with every comma
                // replaced by @, so "2 days ago, 3:15 PM" becomes "2 days ago@ 3:15 PM".
                When = DateUtils.getRelativeDateTimeString(
                    context, time
                    , DateUtils.DAY_IN_MILLIS, DateUtils.WEEK_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE
                )

                if (When != null) {
                    When = When.toString().replace(",", "@")
                }

            }
            holder.time.text = When
        } catch (e: Exception) {
            holder.time.text = arrayList[position].updated
        }

        //Image
        try {
            // Only holders whose layout has an image view take part; the catch below keeps a
            // failure here, such as an empty attachments list, from breaking the bind and only
            // logs it.
            if (holder.image != null) {
                if (arrayList[position].attachments?.get(0)?.attachment != null) {
                    // Image attachments are loaded by Glide from the attachment string and
                    // center-cropped; other files get an extension label and their file name
                    // instead.
                    if (M.isImageFile(
                            arrayList[position]
                                .attachments?.get(0)?.attachment, false
                        )
                    ) {
                        holder.image?.visibility = View.VISIBLE
                        GlideApp.with(context)
                            .load(
                                arrayList[position]
                                    .attachments?.get(0)?.attachment
                            )
                            .centerCrop()
                            .into(holder.image!!)
                    } else {
                        // For a path like docs/report.pdf the extension label reads pdf and the
                        // body reads report.pdf.
                        val extension = FilenameUtils.getExtension(
                            arrayList[position]
                                .attachments?.get(0)?.attachment
                        )
                        holder.extension?.text = extension
                        val f = File(
                            arrayList[position]
                                .attachments?.get(0)?.attachment!!
                        )

                        holder.body.text = f.name
                    }
                } else {
                    // Hidden when there is no attachment; the image branch above sets it back to
                    // VISIBLE when a recycled holder gets an image.
                    holder.image?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Log.e("ChatAdapter", "onBindViewHolder: ", e)
        }

    }

    override fun getItemViewType(position: Int): Int {

        // Chooses the side by role: for an admin, messages whose sender_type is employee, in any
        // case, get SENDER codes; for anyone else, messages not from an employee do. Within a
        // side, a file message whose first attachment is an image gets the IMAGE code, other file
        // messages the FILE code, and everything else the plain code.
        if (PreferenceUtils.instance.isAdmin()) {

            return if ("employee".equals(
                    arrayList[position].sender_type,
                    ignoreCase = true
                )
            ) {

                if (arrayList[position].msg_type == "file") {
                    if (M.isImageFile(
                            arrayList[position]
                                .attachments?.getOrNull(0)?.attachment, false
                        )
                    ) {
                        ITEM_TYPE_SENDER_IMAGE
                    } else {
                        ITEM_TYPE_SENDER_FILE
                    }
                } else ITEM_TYPE_SENDER
            } else {
                if (arrayList[position].msg_type == "file") {
                    if (M.isImageFile(
                            arrayList[position]
                                .attachments?.getOrNull(0)?.attachment, false
                        )
                    ) {
                        ITEM_TYPE_RECEIVER_IMAGE
                    } else {
                        ITEM_TYPE_RECEIVER_FILE
                    }
                } else
                    ITEM_TYPE_RECEIVER
            }
        } else {
            return if (!"employee".equals(
                    arrayList[position].sender_type,
                    ignoreCase = true
                )
            ) {

                if (arrayList[position].msg_type == "file") {
                    if (M.isImageFile(
                            arrayList[position]
                                .attachments?.getOrNull(0)?.attachment, false
                        )
                    ) {
                        ITEM_TYPE_SENDER_IMAGE
                    } else {
                        ITEM_TYPE_SENDER_FILE
                    }
                } else ITEM_TYPE_SENDER
            } else {
                if (arrayList[position].msg_type == "file") {
                    if (M.isImageFile(
                            arrayList[position]
                                .attachments?.getOrNull(0)?.attachment, false
                        )
                    ) {
                        ITEM_TYPE_RECEIVER_IMAGE
                    } else {
                        ITEM_TYPE_RECEIVER_FILE
                    }
                } else
                    ITEM_TYPE_RECEIVER
            }
        }
    }

    /**
     * Looks up views once per holder; body and time must exist in every inflated layout or the
     * cast throws, while image and extension may be absent and stay null.
     */
    inner class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var body: TextView
        var time: TextView
        var image: ImageView?
        var extension: TextView?

        init {
            body = itemView.findViewById<View>(R.id.body) as TextView
            time = itemView.findViewById<View>(R.id.time) as TextView
            image = itemView.findViewById<View>(R.id.image) as ImageView?
            extension = itemView.findViewById<View>(R.id.extension) as TextView?
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the item is being removed or rebound, and
                // indexing with it would fail.
                if (adapterPosition != RecyclerView.NO_POSITION && arrayList[adapterPosition].msg_type == "file") {
                    if (
                        arrayList[adapterPosition].attachments != null
                        && arrayList[adapterPosition].attachments?.isNotEmpty()!!
                    )
                        // Only the first attachment is opened, the same one the bind shows.
                        PreviewActivity.startFromChat(context, arrayList[adapterPosition].attachments?.get(0)?.attachment)
                }
            }
        }
    }
}
