/*
 * Opens the assign screen for the clicked row, passing its id and true only when its response
 * equals "distributor"; a missing item gives false.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View
import cylanor.my.distributor.tracker.admin.AssignDOActivity

class AssignDOClickListener(private val holder: DistributorListAdapter.DistributorListViewHolder, private val itemView: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        AssignDOActivity.start(itemView.context, holder.adapter.getItem(holder.adapterPosition)?.id, holder.adapter.getItem(holder.adapterPosition)?.response == "distributor")
    }
}
