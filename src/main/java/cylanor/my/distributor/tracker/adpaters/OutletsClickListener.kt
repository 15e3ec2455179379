/*
 * Opens the outlets screen for the row's id, which is read through the holder's adapter position
 * at click time, not fixed at binding.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View
import cylanor.my.distributor.tracker.activities.OutletByDistributorActivity

class OutletsClickListener(val holder: DistributorListAdapter.DistributorListViewHolder, val itemView: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        OutletByDistributorActivity.start(itemView.context, holder.adapter.getItem(holder.adapterPosition)?.id)
    }
}
