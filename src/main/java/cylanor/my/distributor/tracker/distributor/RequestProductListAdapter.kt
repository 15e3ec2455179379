/*
 * Shows each requested product as a list row with its quantity, price, previous stock, dispatched
 * quantity and pending quantity, plus edit, delete and dispatch controls. The flags passed to the
 * constructor decide which controls show, and they are applied once when each row holder is
 * created. Edit and delete clicks go back to the caller through the two callbacks, and the
 * dispatch click opens DispatchActivity for the clicked product. The caller swaps in new data with
 * setData.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.adapter_item_outlet_products.view.*

import kotlin.math.abs

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductsOrder
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show

class RequestProductListAdapter(
    internal val context: Context,
    internal var list: ArrayList<ProductsOrder>,
    internal val isEditable: Boolean,
    internal val action: String?,
    internal val requestId: String?,
    internal val distName: String?,
    internal val distributor_id: String?,
    val onEdit: (productsOrder: ProductsOrder, position: Int) -> Unit,
    val onDelete: (position: Int) -> Unit
) :
    RecyclerView.Adapter<RequestProductListAdapter.RequestViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestViewHolder {
        return RequestViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_item_outlet_products, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Rows are rebuilt from the current list on every bind. Only the pending value is derived
     * here; the other fields are shown exactly as stored.
     */
    override fun onBindViewHolder(holder: RequestViewHolder, position: Int) {
        holder.itemView.quantity.text = list[position].quantities

        holder.itemView.productName.text = list[position].product_name
        holder.itemView.prevStock.text = list[position].previous_stock

        holder.itemView.total.text = list[position].total_price
        holder.itemView.distr.text = list[position].distributor_price

        holder.itemView.dispatchQuantity.text = list[position].dispatched_quantity

        // Text that is null or not a number counts as 0, so the arithmetic below never throws.
        val dispatchQuantity = list[position].dispatched_quantity?.toIntOrNull() ?: 0
        val actualQuantity = list[position].quantities.toIntOrNull() ?: 0

        // Pending is the absolute gap between the two counts. For example, quantities "5" and
        // dispatched "3" give 2, and a missing dispatch count gives 5. Over-dispatching 7 of 5
        // also shows 2.
        holder.itemView.pending.text = abs(dispatchQuantity - actualQuantity).toString()
        // Admins get an edit label instead of a dispatch label.
        if (PreferenceUtils.getInstance().isAdmin()) holder.itemView.dispatchOrder.text =
            "Edit Dispatched Order >>>"
        else holder.itemView.dispatchOrder.text = "Dispatch Order >>>"
    }

    /**
     * Replaces the list reference rather than copying it, and redraws every row.
     */
    fun setData(selectedProducts: ArrayList<ProductsOrder>) {
        list = selectedProducts
        notifyDataSetChanged()
    }

    inner class RequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This runs once per recycled holder, so visibility here is the same for every row. The
         * click handlers read list[adapterPosition] when tapped, so they act on whatever item the
         * holder is bound to at that moment.
         */
        init {
            itemView.productCodeLayout.visibility = View.GONE
            itemView.dispatchOrder.setOnClickListener {
                DispatchActivity.superStockist(context, list[adapterPosition], requestId, distName, distributor_id)
            }
            itemView.productPriceLayout.visibility = View.GONE
            itemView.distrLayout.visibility = View.VISIBLE
            itemView.btnEdit.setOnClickListener {
                onEdit(list[adapterPosition], adapterPosition)
            }

            itemView.btnDlt.setOnClickListener {
                onDelete(adapterPosition)
            }


            // Read-only lists show the dispatch button and hide edit and delete.
            if(!isEditable){
                itemView.dispatchOrder.visibility = View.VISIBLE
                itemView.btnDlt.hide()
                itemView.btnEdit.hide()
            }
            else {
                itemView.btnDlt.show()
                itemView.btnEdit.show()
            }

            // This check runs last, so it overrides the visibility set above. For this action,
            // only super-stockists see the dispatch button, even when the list is read-only.
            if(action == "ACTION_PRODUCTS_REQUESTED") {
                if(PreferenceUtils.getInstance().isSuperStocker())
                    itemView.dispatchOrder.visibility = View.VISIBLE
                else itemView.dispatchOrder.visibility = View.GONE
            }
        }
    }
}
