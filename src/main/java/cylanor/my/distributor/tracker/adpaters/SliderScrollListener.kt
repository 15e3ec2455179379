/*
 * Keeps the slider's arrow buttons in step with the list by asking the holder to recompute their
 * visibility on each scroll movement and each scroll state change.
 */
package cylanor.my.distributor.tracker.adpaters

import androidx.recyclerview.widget.RecyclerView

internal class SliderScrollListener(private val holder: DynamicAdminDashboardAdp.SliderViewHolder) : RecyclerView.OnScrollListener() {
    /**
     * Both callbacks skip the update while the holder's adp is null.
     */
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)
        if (holder.adp != null)
            holder.handleArrowVisibility(holder.adp!!)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (holder.adp != null)
            holder.handleArrowVisibility(holder.adp!!)
    }
}
