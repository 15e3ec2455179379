package cylanor.my.distributor.tracker.adpaters

import android.view.View

class TagLocationClickListener(val holder: DistributorListAdapter.DistributorListViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A missing item, id or response is sent as an empty string.
        holder.adapter.onTagLocationClick.invoke(holder.adapter.getItem(holder.adapterPosition)?.id
                ?: "", holder.adapter.getItem(holder.adapterPosition)?.response ?: "")
    }
}
