/*
 * Shows requested orders as rows, each with a distributor name, a product name, and total,
 * dispatched and pending quantities from a RequestedOrdersSS entry. setData swaps in a new list
 * and redraws all rows. The shared layout's outlet-name section is hidden once in each ViewHolder.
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
import cylanor.my.distributor.tracker.models.RequestedOrdersSS

class GetPendingRequestOrdersAdpSS(internal val context: Context, internal var list: ArrayList<RequestedOrdersSS>, var action: String?) : RecyclerView.Adapter<GetPendingRequestOrdersAdpSS.ViewHolder>() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_pending_req_orders, parent, false))
	}

	override fun getItemCount(): Int {
		return list.size
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val ss = list[position]
		// pending and dispatched_quantity are converted with toString, while total_quantity is
		// assigned as it is.
		holder.itemView.findViewById<TextView>(R.id.pending).text = ss.pending.toString()
		holder.itemView.findViewById<TextView>(R.id.totalQuantity).text = ss.total_quantity
		holder.itemView.findViewById<TextView>(R.id.distributorName).text = ss.distributor_name
		holder.itemView.findViewById<TextView>(R.id.nameOfProduct).text = ss.product_name
		holder.itemView.findViewById<TextView>(R.id.dispatchedQuantity).text = ss.dispatched_quantity.toString()

	}

	fun setData(data: ArrayList<RequestedOrdersSS>) {
		// This replaces the reference rather than copying the contents, so the adapter then reads
		// whatever list the caller passed.
		this.list = data
		notifyDataSetChanged()
	}

	inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		init {
			// Hidden in init rather than on bind, because no row of this adapter shows it. Doing
			// it once for each created holder therefore covers every later recycled bind.
			itemView.findViewById<LinearLayout>(R.id.outletNameLayout).visibility = View.GONE
		}
	}
}
