/*
 * Routes a click on a row to an order screen chosen by two things: the row's response
 * ("distributor" or "outlets") and the signed-in role from PreferenceUtils. Distributor rows open
 * the per-distributor order list for a distributor user, the edit/delete view for an employee, and
 * the admin view otherwise. Outlet rows open edit/delete for a distributor, and for an admin
 * either the dispatch list or the admin view, depending on the adapter's action. Any other
 * response, or a missing item, does nothing.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View
import cylanor.my.distributor.tracker.activities.PlaceOrderActivity
import cylanor.my.distributor.tracker.distributor.PlaceOrderListActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class PlaceOrderClickListener(private val holder: DistributorListAdapter.DistributorListViewHolder, private val itemView: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (holder.adapter.getItem(holder.adapterPosition)?.response == "distributor") {
            // Role checks are tried in this order, so if more than one held, the first listed
            // branch wins.
            if (PreferenceUtils.getInstance().isDistributor()) {
                PlaceOrderListActivity.startForParticular(itemView.context, holder.adapter.getItem(holder.adapterPosition)?.id, holder.adapter.userId, holder.adapter.getItem(holder.adapterPosition)?.name)
            } else if (PreferenceUtils.getInstance().isEmployee()) {
                PlaceOrderActivity.showEditDelete(itemView.context, holder.adapter.getItem(holder.adapterPosition)?.id, holder.adapter.getItem(holder.adapterPosition)?.response, holder.adapter.userId, holder.adapter.getItem(holder.adapterPosition)?.name)
            } else {
                PlaceOrderActivity.adminView(itemView.context, holder.adapter.getItem(holder.adapterPosition)?.id, holder.adapter.getItem(holder.adapterPosition)?.response, holder.adapter.userId, holder.adapter.getItem(holder.adapterPosition)?.name)
            }
        } else if (holder.adapter.getItem(holder.adapterPosition)?.response == "outlets") {

            if (PreferenceUtils.getInstance().isDistributor()) {
                PlaceOrderActivity.showEditDelete(itemView.context, holder.adapter.getItem(holder.adapterPosition)?.id, holder.adapter.getItem(holder.adapterPosition)?.response, holder.adapter.userId, holder.adapter.getItem(holder.adapterPosition)?.name)
            } else if (PreferenceUtils.getInstance().isAdmin()) {

                // Only the exact string "Action.Dispatch" picks the dispatch list; any other
                // action, null included, falls to the admin view.
                if ("Action.Dispatch" == holder.adapter.action) {
                    PlaceOrderListActivity.startForParticular(itemView.context, holder.adapter.getItem(holder.adapterPosition)?.response, holder.adapter.getItem(holder.adapterPosition)?.id, holder.adapter.getItem(holder.adapterPosition)?.name)
                } else {
                    PlaceOrderActivity.adminView(itemView.context, holder.adapter.getItem(holder.adapterPosition)?.id, holder.adapter.getItem(holder.adapterPosition)?.response, holder.adapter.userId, holder.adapter.getItem(holder.adapterPosition)?.name)
                }


            } else {
                // Users who are neither distributor nor admin also get the edit/delete view for
                // outlet rows.
                PlaceOrderActivity.showEditDelete(itemView.context, holder.adapter.getItem(holder.adapterPosition)?.id, holder.adapter.getItem(holder.adapterPosition)?.response, holder.adapter.userId, holder.adapter.getItem(holder.adapterPosition)?.name)
            }
        }

    }
}
