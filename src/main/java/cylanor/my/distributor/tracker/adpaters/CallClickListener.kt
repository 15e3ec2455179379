/*
 * Sends the clicked row's phone to the adapter's onCallClick callback, with an empty string when
 * item or phone is null.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View

class CallClickListener(val holder: DistributorListAdapter.DistributorListViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.onCallClick.invoke(holder.adapter.getItem(holder.adapterPosition)?.phone
                ?: "")
    }
}
