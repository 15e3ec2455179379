/*
 * Shows paged products in a RecyclerView and adds a network-state row at the end whenever the
 * parent paging adapter reports an extra row. Taps behave according to the action string. With
 * "ACTION_ADD_GROUP", a tap toggles the product in a selection list matched by id. With
 * "ACTION_VIEW_GROUP", rows are display-only. With any other action, a tap returns the product to
 * the hosting Activity and finishes it. The adapter keeps one selection list for every row holder,
 * and each change calls notifyDataSetChanged so every checkbox is rebound from it.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder

class ProductSpinnerAdp(val action: String?, val onRetryClick: (View?, Int) -> Unit) :
    ParentPagingAdapter<ProductListResponse.ProductListModel>(ProductListResponse.ProductListModel.DIFF_CALLBACK) {
    /**
     * Holds the products picked in add-group mode, compared by id rather than identity. A product
     * is added only when contains is false, so ids stay unique here.
     */
    var selected = ArrayList<ProductListResponse.ProductListModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.adapter_item_product_list -> ViewModel(
                inflater.inflate(
                    R.layout.adapter_item_product_list,
                    parent,
                    false
                )
            )
            R.layout.network_state_item -> NetworkStateItemViewHolder(
                inflater.inflate(R.layout.network_state_item, parent, false),
                onRetryClick
            )
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    /**
     * Layout ids double as view types so onCreateViewHolder can inflate them directly. For
     * example, with 10 products and an extra row, itemCount is 11 and only position 10 becomes the
     * network-state row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.adapter_item_product_list
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // getItem can return null, and bindTo accepts that by setting every text to null and
            // ignoring taps.
            R.layout.adapter_item_product_list -> (holder as ViewModel).bindTo(getItem(position))
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(
                networkState
            )
        }


    }

    inner class ViewModel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // These views are hidden once when the holder is created, and bindTo never makes them
            // visible again.
            itemView.findViewById<AppCompatCheckBox>(R.id.checkBoxProductSpn).visibility =
                View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.edit).visibility = View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.delete).visibility = View.INVISIBLE
        }

        fun bindTo(item: ProductListResponse.ProductListModel?) {
            itemView.findViewById<TextView>(R.id.productIdOfProduct).text = item?.id
            itemView.findViewById<TextView>(R.id.productNameOfProduct).text = item?.name
            itemView.findViewById<TextView>(R.id.productPriceOfProduct).text = item?.price
            itemView.findViewById<TextView>(R.id.brandofProduct).text = item?.brand
            itemView.findViewById<TextView>(R.id.unitInpcsOfProduct).text = item?.unit
            itemView.findViewById<TextView>(R.id.categoryOfProduct).text = item?.category
            itemView.findViewById<TextView>(R.id.priceInclVatOfProduct).text = item?.price_inc_vat
            itemView.findViewById<TextView>(R.id.distribuotPiceOfProduct).text =
                item?.distributor_price
            itemView.findViewById<TextView>(R.id.priceRrrpOfProduct).text = item?.price_rrp
            itemView.findViewById<TextView>(R.id.productCodeOfProduct).text = item?.pro_code
            itemView.findViewById<TextView>(R.id.superStockistPrice).text =
                item?.super_stockist_price
            itemView.findViewById<TextView>(R.id.retailerPrice).text = item?.retailer_price

            // Listeners and visibility are set again on every bind because a recycled holder may
            // have been bound to another product or action branch before.
            if (("ACTION_ADD_GROUP" == action)) {
                itemView.findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).visibility =
                    View.VISIBLE
                // Ticking from the selection list, not from the view, keeps recycled rows from
                // showing another product's state.
                itemView.findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).isChecked =
                    contains(item)
                // The row and the checkbox run the same toggle, and the full rebind afterwards
                // refreshes every visible checkbox.
                itemView.setOnClickListener {
                    item?.let {
                        if (contains(it)) {
                            itemView.findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).isChecked =
                                false
                            removeItem(it)
                            notifyDataSetChanged()
                        } else {
                            itemView.findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).isChecked =
                                true
                            selected.add(it)
                            notifyDataSetChanged()
                        }
                    }
                }
                itemView.findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct)
                    .setOnClickListener {
                        item?.let {
                            if (contains(it)) {
                                itemView.findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).isChecked =
                                    false
                                removeItem(item)
                                notifyDataSetChanged()
                            } else {
                                itemView.findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).isChecked =
                                    true
                                selected.add(it)
                                notifyDataSetChanged()

                            }
                        }
                    }
            } else if (("ACTION_VIEW_GROUP" == action)) {
                itemView.findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).visibility =
                    View.GONE
            } else {
                itemView.findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).visibility =
                    View.GONE
                // Hands the tapped product back to the calling activity and closes it
                itemView.setOnClickListener {
                    item?.let {
                        val intent = Intent()
                        // Reads the item at the holder's current adapter position at tap time
                        // rather than the item captured when it was bound.
                        intent.putExtra("data", getItem(adapterPosition))
                        (itemView.context as Activity).setResult(Activity.RESULT_OK, intent)
                        (itemView.context as Activity).finish()
                    }

                }
            }

        }


    }

    /**
     * Scans the selection linearly by id and returns on the first match, so `item in adapter`
     * works. A null item has a null id and matches only a selected product whose id is also null.
     */
    operator fun contains(item: ProductListResponse.ProductListModel?) =
        run {
            var isContain = false
            selected.forEach {
                if (item?.id == it.id) {
                    isContain = true
                    return@run isContain
                }
            }
            isContain
        }

    /**
     * Removes every entry with a matching id, not just the first one. The iterator is used so
     * removal during the loop is allowed.
     */
    fun removeItem(item: ProductListResponse.ProductListModel?) {
        val iterator = selected.iterator()
        while (iterator.hasNext()) {
            val products = iterator.next()
            if (item?.id == products.id)
                iterator.remove()
        }
    }

    /**
     * Passing true replaces the selection with the products the paged list currently holds, so
     * pages not yet loaded are left out, and a null currentList leaves the selection empty.
     * Passing false clears the selection. Either way every row is rebound.
     */
    fun selectAll(selectAll: Boolean) {
        if (selectAll) {
            selected.clear()
            currentList?.let { selected.addAll(it) }
        } else {
            selected.clear()
        }
        notifyDataSetChanged()
    }
}
