/*
 * Lists a super stockist's history rows, each showing a date with its requested and dispatched
 * counts, and opens a detail screen for a row's date. setData replaces the list and the selected
 * SuperStockist together, then redraws all rows. Clicking the request area opens
 * RequestorderListSSActivity for that date with the stockist. Clicking the dispatch area opens
 * GetDispatchedOrdersActivity for the same date with the stockist's id.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.distributor.GetDispatchedOrdersActivity
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.models.SuperstockistHistory

class DistributorhistoryAdapterSS(internal val context: Context, internal var list: ArrayList<SuperstockistHistory>, internal var distId: String?) : RecyclerView.Adapter<DistributorhistoryAdapterSS.DistHistoryViewHolder>() {
	/**
	 * Null until setData runs. Both click handlers read it when clicked, so they use whichever
	 * stockist was set last.
	 */
	var ssiD : SuperStockist? = null
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistHistoryViewHolder {
		return DistHistoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adpaterview_dist_history, parent, false))
	}

	override fun getItemCount(): Int {
		return list.size
	}

	override fun onBindViewHolder(holder: DistHistoryViewHolder, position: Int) {
		val history = list[position]
		// Views are looked up on every bind rather than kept in the holder.
		holder.itemView.findViewById<TextView>(R.id.textDate).text = history.date
		holder.itemView.findViewById<TextView>(R.id.requestCount).text = history.requested_orders_count
		holder.itemView.findViewById<TextView>(R.id.dispatchCount).text = history.dispatched_order_count

	}

	fun setData(history_list: ArrayList<SuperstockistHistory>, distId : String?, ssId : SuperStockist? ) {
		this.distId = distId
		this.ssiD = ssId
		this.list = history_list
		// The whole list reference is swapped, so every row is redrawn.
		notifyDataSetChanged()
	}

	inner class DistHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		init {
			// Listeners are attached once per holder and find their row through adapterPosition
			// when clicked. Clicks at NO_POSITION, which occurs while a row is being removed or
			// laid out, are ignored.
			itemView.findViewById<LinearLayout>(R.id.requestClick).setOnClickListener {
				if (adapterPosition != RecyclerView.NO_POSITION) RequestorderListSSActivity.superStockistsHistory(context, list[adapterPosition].date, ssiD)
			}
			itemView.findViewById<LinearLayout>(R.id.dispatchClick).setOnClickListener {
				// Only the id is passed on, and a null ssiD gives a null id through the safe call
				// rather than throwing.
				if (adapterPosition != RecyclerView.NO_POSITION) GetDispatchedOrdersActivity.superStockistView(context, list[adapterPosition].date, ssiD?.id)
			}
		}
	}
}
