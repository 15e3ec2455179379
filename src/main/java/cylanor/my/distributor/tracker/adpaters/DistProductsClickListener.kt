/*
 * Opens the product list screen for the clicked row, handing over its id and product_info as they
 * are, so both are null when no item is found.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View
import cylanor.my.distributor.tracker.admin.DistProductsListActivity

class DistProductsClickListener(private val holder: DistributorListAdapter.DistributorListViewHolder, private val itemView: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        DistProductsListActivity.start(itemView.context, holder.adapter.getItem(holder.adapterPosition)?.id, holder.adapter.getItem(holder.adapterPosition)?.product_info)
    }
}
