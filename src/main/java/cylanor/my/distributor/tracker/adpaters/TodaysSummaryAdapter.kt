/*
 * Shows a row of tappable summary cards, each with a count, a title and an optional background
 * color, and opens a screen chosen by the tapped item's numeric id. The inner ViewHolder reads the
 * adapter's list, context and todaysDate at click time, so a tap acts on the data bound at that
 * moment. updateCount finds an item by its id, not by its index, changes its count text and
 * refreshes the whole list.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.ConsolidateTargetActivity
import cylanor.my.distributor.tracker.admin.ExportAndView
import cylanor.my.distributor.tracker.admin.PlacedAmountActivity
import cylanor.my.distributor.tracker.admin.TodaysGetRequestedOrderActivity
import cylanor.my.distributor.tracker.asm.ConsolidateTargetAsmActivity

class TodaysSummaryAdapter(
    internal var context: Context,
    internal var arrayList: ArrayList<ItemModel>,
    internal val todaysDate: String?
) : RecyclerView.Adapter<TodaysSummaryAdapter.ViewHolder>() {

    /**
     * id picks the click action and is not the list slot; bgc is a color int passed to
     * setCardBackgroundColor; count is mutable so updateCount can change it in place.
     */
    data class ItemModel(
        val id: Int,
        val title: String?,
        val bgc: Int?,
        var count: String?
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_todays_summary_slider, parent, false))
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null count or title leaves the TextView empty.
        holder.todaysItemCount?.text = arrayList[position].count
        holder.todaysItemText?.text = arrayList[position].title
        // With a null bgc the card keeps whatever color the recycled view had from an earlier
        // bind.
        arrayList[position].bgc?.let { holder.todaysItem?.setCardBackgroundColor(it) }
    }

    /**
     * Matches position against each item's id: for items with ids [1, 2, 3], updateCount(2, "5")
     * sets the second card's count to 5. With no match nothing changes and no refresh happens.
     */
    fun updateCount(position: Int, value: String?) {
        arrayList.forEachIndexed retsurn@ { i, it ->
            if (it.id == position) {
                arrayList[i].count = value
                notifyDataSetChanged()
                // This labeled return only ends the current lambda call, so the loop goes on, and
                // any later item with the same id is also updated and triggers another refresh.
                return@retsurn
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var todaysItemCount: TextView? = itemView.findViewById(R.id.todaysItemCount)
        var todaysItemText: TextView? = itemView.findViewById(R.id.todaysItemText)
        var todaysItem: androidx.cardview.widget.CardView? = itemView.findViewById(R.id.todaysItem)

        init {
            todaysItem?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // adapterPosition is read at tap time, so the action follows the item bound
                    // now. Ids without a branch, such as 8, do nothing, and most branches also do
                    // nothing while todaysDate is null.
                    when (arrayList[adapterPosition].id) {
                        1 -> todaysDate?.let {
                            ExportAndView.startDistributorsForCount(
                                context,
                                it
                            )
                        }

                        2 -> todaysDate?.let { ExportAndView.startOutletsForCount(context, it) }

                        3 -> todaysDate?.let {
                            ExportAndView.startFromAdminDailyTargets(
                                context,
                                it
                            )
                        }

                        4 -> todaysDate?.let {
                            ExportAndView.startFromAdminDailyTasks(
                                context,
                                it
                            )
                        }

                        5 -> todaysDate?.let {
                            ExportAndView.startFromAdminDashBoard(
                                context,
                                it
                            )
                        }

                        6 -> todaysDate?.let {
                            ExportAndView.startFromAdminDashBoardLeaves(
                                context,
                                it
                            )
                        }

                        7 -> todaysDate?.let {
                            ExportAndView.startFromAdminDashBoardRoutePlan(
                                context,
                                it
                            )
                        }

                        // This is the only branch that runs regardless of todaysDate.
                        10 -> ConsolidateTargetActivity.startFromDashboard(context)

                        11 -> todaysDate?.let {
                            TodaysGetRequestedOrderActivity.showRequestedOrdersToAdminFromSlider(
                                context,
                                it
                            )
                        }

                        // Ids 12 and 13 open the same screen, and only when todaysDate is
                        // non-null, though the date is not passed on.
                        12 -> todaysDate?.let { PlacedAmountActivity.start(context) }

                        13 -> todaysDate?.let { PlacedAmountActivity.start(context) }

                        18 -> todaysDate?.let {
                            ConsolidateTargetAsmActivity.start(
                                context,
                                it
                            )
                        }

                        17 -> todaysDate?.let {
                            ExportAndView.retailer(
                                context,
                                it,
                                "retailer"
                            )
                        }

                    }
                }
            })
        }
    }

}
