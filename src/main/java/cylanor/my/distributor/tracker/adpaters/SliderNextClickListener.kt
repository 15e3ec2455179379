/*
 * Scrolls the slider card's summary list four positions past the first item position fixed when
 * the listener was built. For example, a firstItemPosition of 3 scrolls to 7.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R

internal class SliderNextClickListener(private val holder: DynamicAdminDashboardAdp.SliderViewHolder, private val firstItemPosition: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.itemView
                .findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary)
                .smoothScrollToPosition(firstItemPosition + 4)
    }
}
