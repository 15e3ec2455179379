/*
 * Shows export options as clickable cards in a RecyclerView. Binding sets each card's title and
 * optional background colour from the matching ItemToExport and hides the count text. A click
 * looks up the item's id and passes the context and the distributor's id to an ExportDataActivity
 * start method. The adapter and its holders share the mutable list, which is read both at bind
 * time and at click time.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.GetDistributorModel

/**
 * When distributorModel is null, every click passes a null distributor id.
 */
class DashboradAdpForExport(
    internal val ctx: Context, internal var list: ArrayList<ItemToExport>,
    internal val distributorModel: GetDistributorModel?
) : RecyclerView.Adapter<DashboradAdpForExport.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_todays_summary_slider,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DashboradAdpForExport.ViewHolder, position: Int) {
        holder.todaysItemText?.text = list[position].title


        val colorValue = list[position].bgc
        // A null colour restores the card's original background, so a recycled holder does not
        // keep the colour the last bound item set.
        if (colorValue != null) {
            holder.todaysItem?.setBackgroundColor(colorValue)
        } else holder.todaysItem?.background = holder.defaultBackground
        // The count view is hidden on every bind, so these cards show only their title.
        holder.todaysItemCount?.visibility = View.GONE
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var todaysItem: CardView? = itemView.findViewById(R.id.todaysItem)
        var todaysItemText: TextView? = itemView.findViewById(R.id.todaysItemText)
        var todaysItemCount: TextView? = itemView.findViewById(R.id.todaysItemCount)
        /**
         * This is read once, when the holder is built and before any bind has changed it, so it
         * keeps the layout's own background for the null-colour case.
         */
        val defaultBackground = todaysItem?.background

        /**
         * The listener is set once per holder, so it reads adapterPosition at click time to find
         * the item currently bound.
         */
        init {
            todaysItem?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Ids 1 to 4 each start an export screen, and ids 3 and 4 start the same one;
                    // any other id does nothing.
                    when (list.get(adapterPosition).id) {

                        1 -> {
                            ExportDataActivity.startRequestOrderExport(
                                ctx,
                                distributorModel?.id
                            )
                        }
                        2 -> {
                            ExportDataActivity.startPendingExport(
                                ctx, distributorModel?.id
                            )
                        }
                        3 -> {
                            ExportDataActivity.startDispatchOrderExport(
                                ctx, distributorModel?.id
                            )
                        }
                        4 -> {
                            ExportDataActivity.startDispatchOrderExport(
                                ctx, distributorModel?.id
                            )
                        }
                    }
                }

            })

        }
    }
}
