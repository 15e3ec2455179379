/*
 * Opens the distributor dashboard in admin viewing mode for the clicked row, passing the whole
 * item; the !! throws when none is found.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View
import cylanor.my.distributor.tracker.distributor.DistributorDashboardActivity

class ViewDistributorClickListener(private val holder: DistributorListAdapter.DistributorListViewHolder, private val itemView: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        DistributorDashboardActivity.startFromAdminToViewDistributor(itemView.context, holder.adapter.getItem(holder.adapterPosition)!!)
    }
}
