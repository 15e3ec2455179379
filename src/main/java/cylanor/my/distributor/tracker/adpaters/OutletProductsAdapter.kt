/*
 * Binds each OutletProductModel row in a RecyclerView, showing stock, quantity, price, pending and
 * dispatched values, and picks which buttons and sections appear from canEdit, type and the
 * distributor and admin flags in PreferenceUtils. The view holder sets button visibility and click
 * handlers once, when each row view is inflated. onBindViewHolder then fills in text and section
 * visibility every time a row is bound. Edit hands the model and its position to the onEdit
 * callback. Delete removes the item from the adapter's own list, and dispatch opens
 * DispatchActivity for the row.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import kotlinx.android.synthetic.main.adapter_item_outlet_products.view.*

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.distributor.DispatchActivity
import cylanor.my.distributor.tracker.models.OutletProductModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.handlePriceAdapterItemText
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.hideForKenyaClient
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.showForKenyaClient

class OutletProductsAdapter(context: Context, private val canEdit: Boolean, private val type: String?, private val onEdit: (OutletProductModel, Int) -> Unit) : CoreAdapter<OutletProductModel, OutletProductsAdapter.OutletProductsViewHolder>(context) {

    inner class OutletProductsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Edit and delete are shown only when canEdit is true and the user is neither a
            // distributor nor an admin. Every other case hides both buttons.
            if (canEdit) {
                if (!PreferenceUtils.getInstance().isDistributor && !PreferenceUtils.getInstance().isAdmin) {
                    itemView.btnDlt.visibility = View.VISIBLE
                    itemView.btnEdit.show()
                } else {
                    itemView.btnDlt.visibility = View.GONE
                    itemView.btnEdit.hide()
                }
            } else {
                itemView.btnDlt.visibility = View.GONE
                itemView.btnEdit.hide()
            }

            itemView.totalPriceLayout.hideForKenyaClient()
            itemView.productCodeLayout.showForKenyaClient()
            // The handlers read adapterPosition when the click happens, so they act on whatever
            // item the recycled view currently shows, not on the item it was created for.
            itemView.btnEdit.setOnClickListener {
                onEdit(getItem(adapterPosition), adapterPosition)
            }
            itemView.btnDlt.setOnClickListener {
                // After removal the whole list is refreshed, so every visible row is bound again
                // and picks up its new position.
                remove(getItem(adapterPosition))
                notifyDataSetChanged()
            }
            itemView.dispatchOrder.setOnClickListener {
                DispatchActivity.start(context, arrayList[adapterPosition] as OutletProductModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutletProductsViewHolder {
        return OutletProductsViewHolder(layoutInflater.inflate(R.layout.adapter_item_outlet_products, parent, false))
    }

    override fun onBindViewHolder(holder: OutletProductsViewHolder, position: Int) {
        // The labelled with lets this@model tell the model's properties apart from the synthetic
        // view ids of the same name on itemView, such as productName and quantity.
        with(arrayList[position] as OutletProductModel) model@{
            with(holder.itemView) {
                productName.text = this@model.productName
                prevStock.text = previousStock
                productCode.text = this@model.productCode
                quantity.text = this@model.quantity
                price.text = this@model.price
                total.text = this@model.total
                pending.text = this@model.pending
                distr.text = distributor_price
                pending.setTextColor(ContextCompat.getColor(this@OutletProductsAdapter.context, R.color.red))
                dispatchQuantity.text = dispatched_quantity
                dispatchQuantity.setTextColor(ContextCompat.getColor(this@OutletProductsAdapter.context, R.color.green))
                priceText.handlePriceAdapterItemText()
                // Distributors always see the pending and dispatched sections. Other users see
                // each one only when its value is non-empty.
                if (TextUtils.isEmpty(arrayList.get(position).pending) && !PreferenceUtils.getInstance().isDistributor) {
                    pendingLayout.visibility = View.GONE
                } else {
                    pendingLayout.visibility = View.VISIBLE
                }
                if(TextUtils.isEmpty(arrayList.get(position).dispatched_quantity) && !PreferenceUtils.getInstance().isDistributor) {
                    dispatchQuantityLayout.visibility = View.GONE
                } else {
                    dispatchQuantityLayout.visibility = View.VISIBLE
                }
                // The dispatch link needs a pending value that is non-empty and not "0", and a
                // user who is a distributor or admin. For example, pending "5" for an admin shows
                // "Edit Dispatched Order", while pending "0" hides the link for everyone.
                if (!TextUtils.isEmpty(arrayList.get(position).pending) && arrayList.get(position).pending != "0") {
                    if (PreferenceUtils.getInstance().isDistributor || PreferenceUtils.getInstance().isAdmin) {
                        if (PreferenceUtils.getInstance().isAdmin) {
                            dispatchOrder.text = "Edit Dispatched Order >>>"
                        } else {
                            dispatchOrder.text = "Dispatch Order >>>"
                        }
                        dispatchOrder.visibility = View.VISIBLE
                    } else {
                        dispatchOrder.visibility = View.GONE
                    }
                } else {
                    dispatchOrder.visibility = View.GONE
                }
                // type is matched without regard to case, so "Distributor" shows the distributor
                // price instead of the product price. A null type falls to the else branch.
                if ("distributor".equals(type, true)) {
                    productPriceLayout.visibility = View.GONE
                    distrLayout.visibility = View.VISIBLE
                } else {
                    productPriceLayout.visibility = View.VISIBLE
                    distrLayout.visibility = View.GONE
                }
                // The label for the distributor price depends on the application id the build was
                // made with.
                if (BuildConfig.APPLICATION_ID.equals("cylanor.my.clientapp.tracker")) {
                    distributorPriceText.text = M.getDistributorTitle(false) + " Price"
                } else {
                    distributorPriceText.text = "Distributor Price"
                }

            }
        }

    }

}
