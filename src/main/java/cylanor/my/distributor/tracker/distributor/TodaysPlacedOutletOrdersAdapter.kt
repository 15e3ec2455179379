/*
 * Shows placed outlet orders as RecyclerView rows, one inflated row per list entry, and opens the
 * outlet products screen when a row is tapped. The same list backs the item count, binding and
 * click handling. setData swaps that list and forces a full rebind. Each row sums the
 * comma-separated order values and unit counts before showing them.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.math.BigDecimal

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.adapter_item_placed_outlet.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.OutletProductsActivity
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.utils.M

class TodaysPlacedOutletOrdersAdapter(
    internal val context: Context,
    internal var list: ArrayList<PlacedOutletModel>,
) :
    RecyclerView.Adapter<TodaysPlacedOutletOrdersAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.adapter_item_placed_outlet, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.itemView.apply {
            btnEdit.visibility = View.GONE
            employeeName.text = model.employee_name
            date.text = M.getFormattedDateTime(model.updated)
            orderId.text = model.id
            dispatchedQuantity.text = model.dispatched
            outletId.text = model.outletId
            outletName.text = model.outlet_name
            mobile.text = model.phone
            distributorName.text = model.distributorName
            personName.text = model.concernedPerson
            // Values are comma-separated lists; show their sums, or the raw text if parsing fails
            try {
                // BigDecimal keeps decimal sums exact, for example "100.50, 20" gives 120.50; a
                // null field yields null text.
                val totals=model.total_order_value?.split(",")?.map {
                    it.trim().toBigDecimal()
                }?.fold(BigDecimal.ZERO, BigDecimal::add)?.toPlainString()
                // Units are not trimmed, so "2,3" gives 5 but "2, 3" throws on " 3" and falls to
                // the raw-text branch.
                val units=model.quantity_unit?.split(",")?.map {
                    it.toInt()
                }?.sum()?.toString()
                // Both texts are set only after both parses succeed, so a failure in either one
                // shows both fields unparsed.
                currentBalance.text=totals
                secondaryDone.text=units
            }catch (e:Exception)
            {
                currentBalance.text = model.total_order_value
                secondaryDone.text = model.quantity_unit
            }
        }
    }

    fun setData(data: ArrayList<PlacedOutletModel>) {
        // The reference is replaced with no diffing, so every visible row rebinds.
        list = data
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is pending removal or layout, and
                // indexing the list with it would fail.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    // The list is read at click time, so after setData a tap opens the entry from
                    // the new list.
                    OutletProductsActivity.start(context, list[adapterPosition])
            }
        }
    }


}
