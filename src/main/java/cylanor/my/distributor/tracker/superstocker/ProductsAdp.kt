/*
 * Binds a list of ProductRO into rows of adapter_item_outlet_products, showing name, distributor
 * price, total, quantity and previous stock, while the code, price, pending and dispatch sections
 * stay hidden. The action string decides whether each row's edit/delete controls appear, and they
 * are visible only when it equals "Action.ACTION_EDIT". An edit tap hands the product and its
 * position to onEdit, and a delete tap removes the entry from list in place. Callers set data and
 * action together through addData and push an edited product back through update.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductRO

class ProductsAdp(
    val ctx: Context,
    internal var list: ArrayList<ProductRO>,
    val onEdit: (ProductRO, Int) -> Unit,
) : RecyclerView.Adapter<ProductsAdp.ViewHolder>() {
    /**
     * A null value or any string other than "Action.ACTION_EDIT" hides the edit/delete controls.
     */
    var action: String? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The edit/delete row is shown or hidden from `action` as it stands when the holder is
         * created. Each bind checks it again.
         */
        init {

            if(action== "Action.ACTION_EDIT"){
               itemView.findViewById<LinearLayout>(R.id.editDeleteLayout).visibility = View.VISIBLE
            }else{
                itemView.findViewById<LinearLayout>(R.id.editDeleteLayout).visibility = View.GONE
            }
            // adapterPosition is read when the click happens, not when the listener is attached,
            // so a reused holder acts on the row it currently shows.
            itemView.findViewById<ImageView>(R.id.btnEdit).setOnClickListener { editItem(adapterPosition) }
            itemView.findViewById<ImageView>(R.id.btnDlt).setOnClickListener { delteItem(adapterPosition) }

            // These sections are hidden once per holder, and onBindViewHolder never touches them,
            // so recycled rows keep them hidden.
            itemView.findViewById<LinearLayout>(R.id.productCodeLayout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.productPriceLayout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.pendingLayout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.dispatchQuantityLayout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.distrLayout).visibility = View.VISIBLE


            itemView.setOnClickListener {

            }
        }
        fun editItem(adapterPosition: Int) {
            onEdit(list[adapterPosition],adapterPosition)

        }

        fun delteItem(adapterPosition: Int) {
            // NO_POSITION (-1) comes back while a row is being removed or layout is pending, and
            // returning here keeps removeAt from getting -1.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            list.removeAt(adapterPosition)
            // Only the removed row is reported, so later rows shift up by one; deleting position 2
            // of 5 leaves 4 rows, and the old rows 3 and 4 now sit at positions 2 and 3.
            notifyItemRemoved(adapterPosition)
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_outlet_products, parent, false)

        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = holder.itemView
        // This is checked again here because a holder built under one action can be reused after
        // addData changes it.
        item.findViewById<LinearLayout>(R.id.editDeleteLayout).visibility =
            if (action == "Action.ACTION_EDIT") View.VISIBLE else View.GONE

        item.findViewById<TextView>(R.id.productName).text = list[position].product_name
        item.findViewById<TextView>(R.id.distr).text = list[position].distributor_price
        item.findViewById<TextView>(R.id.total).text = list[position].total_price
        item.findViewById<TextView>(R.id.quantity).text = list[position].quantities
        item.findViewById<TextView>(R.id.prevStock).text = list[position].previous_stock
    }

    fun addData(selectedProducts: java.util.ArrayList<ProductRO>?, action: String?) {
        this.action = action
        // The caller's ArrayList is kept itself, not copied, so deletions made here also change
        // the caller's list.
        list = selectedProducts!!
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun update(selectedProducts: ProductRO, position: Int) {
        list[position] =selectedProducts
        // The same product is written at the same index in
        // RequestorderSSActivity.selectedProducts, so both lists hold the edited entry.
        RequestorderSSActivity.selectedProducts[position] = selectedProducts
        notifyDataSetChanged()
    }


}
