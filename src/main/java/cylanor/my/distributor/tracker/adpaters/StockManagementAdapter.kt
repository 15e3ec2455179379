/*
 * Lists products with their name, codes and an editable quantity field. Text typed into the field
 * is written back to that row's temp_quantity through a TextWatcher attached once per holder, so
 * the list itself carries the entered amounts. When action is "history", the field instead shows
 * the stored quantity and cannot be edited.
 */
package cylanor.my.distributor.tracker.adpaters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_view_stock_management.view.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductListResponse.ProductListModel

/**
 * list is a var so setData can swap it. Counts, binds and the watcher's write-back all read
 * whichever list is current.
 */
class StockManagementAdapter(var list: ArrayList<ProductListModel>, val action: String?) :
    RecyclerView.Adapter<StockManagementAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_view_stock_management, parent, false)
        );
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.itemView.productName.text = model.name
        holder.itemView.productCode.text = model.pro_code
        holder.itemView.customerProductCode.text = model.cust_pro_code
        // The match is exact and case-sensitive. Any other action, null included, shows the
        // editable temp_quantity.
        if ("history" == action) {
            holder.itemView.quantity.setText(model.quantity)
            holder.itemView.quantity.isEnabled = false
        } else {
            // Rebinding from temp_quantity makes a recycled field show this row's own edit rather
            // than text left over from the previous row.
            holder.itemView.quantity.setText(model.temp_quantity)
            holder.itemView.quantity.isEnabled = true
        }
    }

    /**
     * Replaces the list and redraws every row. Typed edits live on the old models, so they carry
     * over only where the new list holds the same objects.
     */
    fun setData(data: ArrayList<ProductListModel>) {
        this.list = data;
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The watcher is added once in init, not on each bind, so listeners do not pile up as
         * views are recycled. It finds its row through adapterPosition at the moment the text
         * changes.
         */
        init {
            // Keep the edited quantity on the model
            itemView.quantity.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    list[adapterPosition].temp_quantity = s.toString()
                }

                // Only the after-change callback is needed.
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        }
    }
}
