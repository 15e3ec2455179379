/*
 * Base PagedListAdapter that shows one extra trailing row while its network state is the shared
 * LOADING instance.
 */
package cylanor.my.distributor.tracker.repo

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class ParentPagingAdapter <T> (callback: DiffUtil.ItemCallback<T>) :
    PagedListAdapter<T, RecyclerView.ViewHolder>(callback) {
    protected var networkState: NetworkState? = null

    protected fun hasExtraRow():Boolean {
        // NetworkState does not override equals, so a separately built RUNNING state does not
        // count as LOADING here.
        return networkState != null && networkState == NetworkState.LOADING
    }

    fun setNetworkStateFn(newNetworkState: NetworkState) {
        val previousState: NetworkState? = this.networkState
        val previousExtraRow: Boolean = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow: Boolean = hasExtraRow()
        // When the extra row appears or disappears, an insert or removal is signalled at position
        // itemCount. If the row stays, its last position is refreshed when the state object
        // changes.
        if (previousExtraRow != hasExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(itemCount)
            } else {
                notifyItemInserted(itemCount)
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }
}
