/*
 * Hands each click to the holder's optionsPopUpMenu with the row view and the clicked view.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View

class OptionsMenuClickListener(private val holder: DistributorListAdapter.DistributorListViewHolder, private val itemView: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The !! throws if the click arrives with a null view.
        holder.optionsPopUpMenu(itemView, v!!)
    }
}
