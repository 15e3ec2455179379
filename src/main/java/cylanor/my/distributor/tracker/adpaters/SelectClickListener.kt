/*
 * Toggles the clicked row in the adapter's selection: removed if already contained, otherwise
 * added to selected, then the row is redrawn.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View

class SelectClickListener(private val holder: DistributorListAdapter.DistributorListViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Each !! throws if no item is found at the current position.
        if (holder.adapter.contains(holder.adapter.getItem(holder.adapterPosition)!!)) {
            holder.adapter.removeItem(holder.adapter.getItem(holder.adapterPosition)!!)
        } else {
            holder.adapter.selected.add(holder.adapter.getItem(holder.adapterPosition)!!)
        }
        // Rebinds only this row so it reflects the new selection state.
        holder.adapter.notifyItemChanged(holder.adapterPosition)

    }
}
