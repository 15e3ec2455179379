/*
 * Binds a list of requested-order records to RecyclerView rows. Each row shows the record's
 * creation time, id, admin id, distributor name and remarks, plus three comma-separated numeric
 * fields reduced to their sums. Tapping a row opens that order's detail through
 * RequestOrderActivity. setData swaps in a whole new list and redraws every row.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.adapter_item_get_requested_order.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.distributor.RequestOrderActivity
import cylanor.my.distributor.tracker.models.RequestedOrders

/**
 * list is a var because setData replaces it, and both onBindViewHolder and the row click listener
 * index into whichever list is current.
 */
class TodaysGetRequestedOrderAdapter(internal val context: Context, internal var list: ArrayList<RequestedOrders>) : RecyclerView.Adapter<TodaysGetRequestedOrderAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_get_requested_order, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val requestedOrders = list[position]


        holder.itemView.postedDateOfRequestedOrder.text = requestedOrders.created
        holder.itemView.requestedOrderId.text = requestedOrders.id

        holder.itemView.adminIdOfRequestedOrder.text = requestedOrders.admin_id

        // For example "3,4,5" shows as "12". Any entry that is not a plain integer, such as " 4"
        // with a leading space, makes toInt throw, and the catch below handles it.
        try {
            val prev_stock_s = requestedOrders.previous_stock
            val product_id_s = requestedOrders.product_ids
            val quantity_s = requestedOrders.quantities
            // Each field is a comma separated list of numbers; show their sum, or null when the field is missing
            val total_prev_stock = prev_stock_s?.split(",")?.map { it.toInt() }?.sum()?.toString()
            val total_product_id = product_id_s?.split(",")?.map { it.toInt() }?.sum()?.toString()
            val total_quantity = quantity_s?.split(",")?.map { it.toInt() }?.sum()?.toString()

            holder.itemView.prevStockOfRequestedOrder.text = total_prev_stock
            holder.itemView.productIdOfRequestedOrder.text = total_product_id
            holder.itemView.QuantityOfRequestedOrder.text = total_quantity
        } catch (e: Exception) {
            holder.itemView.prevStockOfRequestedOrder.text = requestedOrders.previous_stock
            holder.itemView.productIdOfRequestedOrder.text = requestedOrders.product_ids
            holder.itemView.QuantityOfRequestedOrder.text = requestedOrders.quantities

        }



        holder.itemView.distIdOfRequestedOrder.text = requestedOrders.distributor_name
        holder.itemView.remarksOfRequestedOrder.text = requestedOrders.remarks

    }

    /**
     * The new list is used by reference, and notifyDataSetChanged rebinds every visible row with
     * no per-item change animations.
     */
    fun setData(data: ArrayList<RequestedOrders>) {
        this.list = data
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // The position is read at click time, so it matches the list set by the latest
                // setData once the next layout pass has run; until then it is unset.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val requestedOrders = list[position]
                // The id and distributor_id are passed separately alongside the whole record, with
                // an empty string in the third slot.
                RequestOrderActivity.showDetailOfrequestedOrder(context, requestedOrders,
                        requestedOrders.id, "", requestedOrders.distributor_id)
            }
        }
    }
}
