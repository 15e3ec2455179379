/*
 * Lists one history row per date, each showing the date with its requested and dispatched order
 * counts. Tapping a row's requested area or dispatched area opens the matching orders screen for
 * that row's date and the adapter's current distId. The click handlers read list and distId when
 * tapped, not when bound. So after setData replaces both values and redraws every row, taps use
 * the new data.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.HistoryList

class DistributorhistoryAdapter(
   internal val context: Context,  internal var list: ArrayList<HistoryList>, internal var distId: String?
) : RecyclerView.Adapter<DistributorhistoryAdapter.DistHistoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistHistoryViewHolder {
        return DistHistoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adpaterview_dist_history, parent, false)
        )
    }


    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: DistHistoryViewHolder, position: Int) {
        list[position].let { item ->
            holder.itemView.findViewById<TextView>(R.id.textDate).text = item.date
            holder.itemView.findViewById<TextView>(R.id.requestCount).text = item.requested_orders_count
            holder.itemView.findViewById<TextView>(R.id.dispatchCount).text = item.dispatched_order_count
        }
    }

    inner class DistHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<LinearLayout>(R.id.requestClick)
                .setOnClickListener {
                    // adapterPosition is NO_POSITION (-1) while a row is being removed or re-laid
                    // out after a data change; the check stops list[-1] from being read.
                    if (adapterPosition != RecyclerView.NO_POSITION) GetRequestedOrderActivity.start(context, list[adapterPosition].date, distId)
                }
            itemView.findViewById<LinearLayout>(R.id.dispatchClick)
                .setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) GetDispatchedOrdersActivity.start(context, list[adapterPosition].date, distId)
                }
        }
    }

    fun setData(history_list: ArrayList<HistoryList>, distId: String?) {
        this.distId = distId
        list = history_list
        notifyDataSetChanged()
    }

}
