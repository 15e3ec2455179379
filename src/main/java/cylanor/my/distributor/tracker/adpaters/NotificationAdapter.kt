/*
 * Feeds a RecyclerView notification rows inflated from adapter_item_notification with the
 * layoutInflater from CoreAdapter. The row count is fixed and binding changes nothing, so every
 * row shows the layout as inflated.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import cylanor.my.distributor.tracker.R

class NotificationAdapter(context: Context) : CoreAdapter<Any, NotificationAdapter.NotificationViewHolder>(context) {


    override fun getItemCount(): Int {
        // Constant count, independent of any data the CoreAdapter holds.
        return 20
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        layoutInflater.inflate(R.layout.adapter_item_notification, parent, false).run {
            return NotificationViewHolder(this)
        }

    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {

    }

    inner class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
