/*
 * RecyclerView adapter that shows a list of requested orders, one row per order from the
 * adapter_item_get_requested_order layout. Each holder sets its dispatch-layout visibility once,
 * from the action string and the admin flag in PreferenceUtils. Clicks on the dispatch button, or
 * on the whole row for distributors, look up the current item and open its details through
 * RequestOrderActivity.showDetailOfrequestedOrder. onBindViewHolder fills the text fields, adding
 * up comma-separated stock, quantity and product-id strings. setData swaps in a new list and
 * redraws every row.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.RequestedOrders
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class GetRequestedOrderAdapter(
    internal val context: Context,
    internal var list: ArrayList<RequestedOrders>,
    var action: String?
) :
    RecyclerView.Adapter<GetRequestedOrderAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Visibility is set only when a holder is created, so changing action later affects
            // new holders only. The admin check runs second, so it hides the layout even when
            // action is "super_stockist".
            if ("super_stockist" == action) {
                val dispatchRequestLayout = itemView.findViewById<LinearLayout>(R.id.dispatchRequestLayout);
                dispatchRequestLayout.visibility = View.VISIBLE;
            }
            if (PreferenceUtils.getInstance().isAdmin()) {
                val dispatchRequestLayout = itemView.findViewById<LinearLayout>(R.id.dispatchRequestLayout);
                dispatchRequestLayout.visibility = View.GONE;
            }
        }

        init {
            itemView.findViewById<TextView>(R.id.dispatchRequest).setOnClickListener {
                // The position is read at click time because holders are reused for different
                // rows. NO_POSITION means the row is being removed or the layout is pending, so
                // the click is ignored.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = this@GetRequestedOrderAdapter.list[position]

                RequestOrderActivity.showDetailOfrequestedOrder(
                    context,
                    item,
                    item.id,
                    item.distributor_name,
                    item.distributor_id
                )
            }
            itemView.setOnClickListener {
                // A tap on the whole row opens details only for distributors. Other users can use
                // only the dispatch button.
                if (PreferenceUtils.getInstance().isDistributor()) {
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    val item = this@GetRequestedOrderAdapter.list[position]

                    RequestOrderActivity.showDetailOfrequestedOrder(
                        context,
                        item,
                        item.id,
                        item.distributor_name,
                        item.distributor_id
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_get_requested_order,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        holder.itemView.findViewById<TextView>(R.id.postedDateOfRequestedOrder).text =
            item.created
        holder.itemView.findViewById<TextView>(R.id.requestedOrderId).text = item.id
        holder.itemView.findViewById<TextView>(R.id.adminIdOfRequestedOrder).text =  item.admin_id

        // Comma-separated values are shown as their sum; unparsable entries count as 0
        try {
            // For example, "3,x,5" maps to [3,0,5] and shows "8". A null previous_stock stays null
            // all the way through, so the view gets null text. The catch falls back to the raw
            // string.
            holder.itemView.findViewById<TextView>(R.id.prevStockOfRequestedOrder).text = item.previous_stock?.split(",")?.map { it.toIntOrNull() ?: 0 }?.sum()?.toString()

        } catch (e: Exception) {
            holder.itemView.findViewById<TextView>(R.id.prevStockOfRequestedOrder).text = item.previous_stock;
        }
        try {
            // Uses the same summing rule, so "2,4" shows "6".
            holder.itemView.findViewById<TextView>(R.id.QuantityOfRequestedOrder).text = item.quantities?.split(",")?.map { it.toIntOrNull() ?: 0 }?.sum()?.toString()
        } catch (e: Exception) {
            holder.itemView.findViewById<TextView>(R.id.QuantityOfRequestedOrder).text = item.quantities;
        }
        try {
            // Product ids go through the same summing rule, so "1,2" shows "3" and not the ids
            // themselves.
            holder.itemView.findViewById<TextView>(R.id.productIdOfRequestedOrder).text = item.product_ids?.split(",")?.map { it.toIntOrNull() ?: 0 }?.sum()?.toString()
        } catch (e: Exception) {
            holder.itemView.findViewById<TextView>(R.id.productIdOfRequestedOrder).text = item.product_ids;
        }
        holder.itemView.findViewById<TextView>(R.id.distIdOfRequestedOrder).text =
            item.distributor_name
        holder.itemView.findViewById<TextView>(R.id.remarksOfRequestedOrder).text = item.remarks
    }

    fun setData(data: ArrayList<RequestedOrders>) {
        // The list reference is replaced, not copied. notifyDataSetChanged rebinds all visible
        // rows because no finer change information is given.
        list = data
        notifyDataSetChanged()
    }


}
