/*
 * Lists products in a RecyclerView; each row shows the product's fields, a selection icon and an
 * editable customer product code. Selection is held in `selected` and is judged by matching
 * product id, not by object identity, so contains, removeItem and update all compare ids.
 * Listeners are set up once per ViewHolder and find their item through adapterPosition when they
 * fire. Tapping a row toggles its selection and rebinds it, and typing a code writes it into the
 * row's model and into every selected model with the same id. setSelectAll, updateData and the
 * selected setter each refresh every row.
 */
package cylanor.my.distributor.tracker.adpaters

import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductListResponse

class DistProductsAdapter(var list: ArrayList<ProductListResponse.ProductListModel>) : RecyclerView.Adapter<DistProductsAdapter.ViewHolder>() {


    /**
     * Only assigning a whole new list goes through this setter; the add, remove and clear calls
     * elsewhere change the list in place and must notify the adapter themselves.
     */
    var selected = ArrayList<ProductListResponse.ProductListModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_dist_product_list,
                parent,
                false
            )
        )
    }

    /**
     * Fills the row's text fields from the model, hides the edit and delete icons, and then sets
     * the row by selection state: a green check with the code field shown when selected, or a red
     * empty circle with the code field hidden when not.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listModel = list[position]
        holder.itemView.findViewById<ImageView>(R.id.edit).visibility = View.GONE
        holder.itemView.findViewById<ImageView>(R.id.delete).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.productIdOfProduct).text = listModel?.id
        holder.itemView.findViewById<TextView>(R.id.productNameOfProduct).text = listModel?.name
        holder.itemView.findViewById<TextView>(R.id.categoryOfProduct).text = listModel?.category

        holder.itemView.findViewById<TextView>(R.id.brandofProduct).text = listModel?.brand
        holder.itemView.findViewById<TextView>(R.id.unitInpcsOfProduct).text = listModel?.unit
        holder.itemView.findViewById<TextView>(R.id.distribuotPiceOfProduct).text =
            listModel?.distributor_price
        holder.itemView.findViewById<TextView>(R.id.priceRrrpOfProduct).text = listModel?.price_rrp

        holder.itemView.findViewById<TextView>(R.id.productCodeOfProduct).text = listModel?.pro_code


        holder.itemView.findViewById<TextView>(R.id.superStockistPrice).text =
            listModel?.super_stockist_price
        holder.itemView.findViewById<TextView>(R.id.retailerPrice).text =
            listModel?.retailer_price
        // Calling setText here also fires the TextWatcher added in ViewHolder's init.
        holder.itemView.findViewById<EditText>(R.id.custProCode).setText(listModel?.cust_pro_code)


        holder.itemView.findViewById<LinearLayout>(R.id.editDeleteLayout).visibility = View.VISIBLE
        // The code layout is made visible here, but the selection branch below decides its final
        // visibility.
        holder.itemView.findViewById<LinearLayout>(R.id.custProCodeLayout).visibility = View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.edit).visibility = View.GONE
        holder.itemView.findViewById<ImageView>(R.id.delete).visibility = View.GONE


        if (contains(listModel)) {

            holder.itemView.findViewById<AppCompatImageView>(R.id.checkBoxProductSpn)
                .setImageResource(R.drawable.ic_check_circle)
            holder.itemView.findViewById<AppCompatImageView>(R.id.checkBoxProductSpn)
                .setColorFilter(
                    ContextCompat.getColor(holder.itemView.context, R.color.green),
                    PorterDuff.Mode.SRC_ATOP
                )
            holder.itemView.findViewById<LinearLayout>(R.id.custProCodeLayout).visibility =
                View.VISIBLE

        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.checkBoxProductSpn)
                .setImageResource(R.drawable.ic_radio_button_unchecked)
            holder.itemView.findViewById<AppCompatImageView>(R.id.checkBoxProductSpn)
                .setColorFilter(
                    ContextCompat.getColor(holder.itemView.context, R.color.red),
                    PorterDuff.Mode.SRC_ATOP
                )
            holder.itemView.findViewById<LinearLayout>(R.id.custProCodeLayout).visibility =
                View.GONE

        }

    }

    /**
     * Sets the code on every selected model whose id equals s; if nothing matches, nothing
     * changes.
     */
    internal fun update(s: String?, custProdCode: String?) {
        for (model in selected) {
            if (model.id == s) {
                model.cust_pro_code = custProdCode
            }

        }
    }

    /**
     * Removes every selected entry that has the model's id, not just the first one. It goes
     * through the iterator so that it can remove entries while still looping over the list.
     */
    internal fun removeItem(model: ProductListResponse.ProductListModel) {
        val itr = selected.iterator()
        while (itr.hasNext()) {
            val model1 = itr.next()
            if (model.id == model1.id) {
                itr.remove()
            }
        }
    }

    /*
    Checks whether a model with the same id is selected
     */
    internal fun contains(model: ProductListResponse.ProductListModel): Boolean {
        // Scans the whole selected list on every call, and it returns false when nothing is
        // selected. Because onBindViewHolder calls it for every row, binding costs grow with the
        // number of selected items.
        for (model1 in selected) {
            if (model.id == model1.id) {
                return true
            }
        }
        return false
    }


    /**
     * The watcher and the click listener are created once, when the holder is made. They look up
     * list[adapterPosition] when an event happens, so a recycled holder acts on whichever item it
     * currently shows.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<EditText>(R.id.custProCode).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // For example, typing "A1" into the row at position 3 sets list[3].cust_pro_code
                // to "A1" and then copies "A1" into every selected model whose id matches
                // list[3].id.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


                    list[adapterPosition]?.apply {
                        cust_pro_code = itemView.findViewById<EditText>(R.id.custProCode).text.toString()
                    }
                    update(list[adapterPosition].id, list[adapterPosition]?.cust_pro_code)
                }
            })
            itemView.findViewById<AppCompatImageView>(R.id.checkBoxProductSpn).visibility = View.VISIBLE
            // If the row's id is already selected it is removed; otherwise this exact list
            // instance is added. notifyItemChanged then rebinds only this row to refresh its icon
            // and its code field.
            itemView.setOnClickListener {
                val item = list[adapterPosition]
                if (contains(item)) {
                    removeItem(item)
                } else {
                    selected.add(list[adapterPosition])
                }
                notifyItemChanged(adapterPosition)
            }

        }
    }

    /**
     * Select all puts every list instance into `selected`, replacing any earlier entries, while
     * deselect empties it; then every row is rebound.
     */
    fun setSelectAll(selectAll: Boolean) {
        if (selectAll) {
            selected.clear()
            selected.addAll(list)
        } else {

            selected.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Only the list is replaced and `selected` is kept; since selection is matched by id, new rows
     * with the same ids as selected products still show as selected.
     */
    fun updateData(data: ArrayList<ProductListResponse.ProductListModel>) {
        list = data
        notifyDataSetChanged()
    }


}
