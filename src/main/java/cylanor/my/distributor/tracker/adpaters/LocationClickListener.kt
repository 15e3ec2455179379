/*
 * Sends the clicked row's position to onLocationClick as one "lattitude,longitude" string; Kotlin
 * templates print null, so a missing item gives "null,null".
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View

class LocationClickListener(val holder: DistributorListAdapter.DistributorListViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.onLocationClick.invoke("${holder.adapter.getItem(holder.adapterPosition)?.lattitude},${holder.adapter.getItem(holder.adapterPosition)?.longitude}")
    }
}
