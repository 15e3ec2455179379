/*
 * Shows a list of ItemToExport entries as cards in a RecyclerView, each with its title and an
 * optional background color. onCreateViewHolder inflates a shared summary-slider layout, and
 * onBindViewHolder fills it from the list by position. Each ViewHolder keeps the card's original
 * background from when it was created, so binding can restore it.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.GetDistributorModel

class DashboradAdpForExport(internal val ctx: Context, internal var list: ArrayList<ItemToExport>, internal val distributorModel: GetDistributorModel?) : RecyclerView.Adapter<DashboradAdpForExport.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_todays_summary_slider, parent, false))
	}

	override fun getItemCount(): Int {
		return list.size
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.todaysItemText?.text = list[position].title
		// A null bgc restores the card's original background, so a recycled holder does not keep
		// the color the last bound item set.
		val bgc = list[position].bgc?.toInt()
		if (bgc != null) holder.todaysItem?.setBackgroundColor(bgc) else holder.todaysItem?.background = holder.defaultBackground
		// The layout's count field has no use for export items, so it is hidden on every bind.
		holder.todaysItemCount?.visibility = View.GONE
	}

	inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var todaysItem: CardView? = itemView.findViewById(R.id.todaysItem)
		var todaysItemText: TextView? = itemView.findViewById(R.id.todaysItemText)
		var todaysItemCount: TextView? = itemView.findViewById(R.id.todaysItemCount)
		/**
		 * Read once when the holder is created, before any bind changes the card, so this is the
		 * layout's own background.
		 */
		val defaultBackground = todaysItem?.background

		init {
			// The listener is set once per holder, so it looks up the item through adapterPosition
			// when clicked rather than keeping the item from a bind.
			todaysItem?.setOnClickListener {
				when (list[adapterPosition].id) {

				}
			}
		}
	}
}
