/*
 * Shows one row per PaymentCollectionModel. When a new list is submitted, ListAdapter uses
 * PaymentCollectionDiffCallback to work out which rows changed. onBindViewHolder fills in the
 * outlet and amount fields, hides the employee fields when the stored preference says the user is
 * an employee, and shows the pay button only for items whose orderStatus is true. The click
 * listeners are set once per holder and read the item at the holder's current position when
 * clicked. The pay path also passes the orderType last given to setOrderType, so it must be set
 * before a click for CollectPaymentActivity to receive a non-null value.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.adapter_item_payment_collection.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.CollectPaymentActivity
import cylanor.my.distributor.tracker.activities.PaymentCollectionDetailActivity
import cylanor.my.distributor.tracker.diff.PaymentCollectionDiffCallback
import cylanor.my.distributor.tracker.models.PaymentCollectionModel
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class PaymentCollectionAdapter : ListAdapter<PaymentCollectionModel, PaymentCollectionAdapter.PaymentCollectionViewHolder>(PaymentCollectionDiffCallback()) {
    /**
     * Read only inside the pay click listener, and null until setOrderType is called.
     */
    private var orderType: String? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PaymentCollectionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_payment_collection, parent, false)
    )

    /**
     * Rows are not rebound here, but the listener reads the field at click time, so the new value
     * applies to the next pay click on any row.
     */
    fun setOrderType(orderType: String?) {
        this.orderType = orderType
    }
    override fun onBindViewHolder(viewHolder: PaymentCollectionViewHolder, position: Int) {
        val item = getItem(position)
        // Both branches set visibility because holders are recycled, so a row must not inherit
        // hidden or shown layouts from its previous item.
        if (PreferenceUtils.getInstance().isEmployee) {
            viewHolder.itemView.employeeNameLayout.hide()
            viewHolder.itemView.employeeIdLayout.hide()
        } else {
            viewHolder.itemView.employeeName.text = item.employeeName
            viewHolder.itemView.employeeId.text = item.employeeId
            viewHolder.itemView.employeeNameLayout.show()
            viewHolder.itemView.employeeIdLayout.show()
        }
        viewHolder.itemView.outletName.text = item.partyName
        viewHolder.itemView.totalPayment.text = item.total
        viewHolder.itemView.paymentCollected.text = item.collected
        viewHolder.itemView.pendingBalance.text = item.pending
        viewHolder.itemView.outletId.text = item.partyId
        viewHolder.itemView.outletMobile.text = item.partyMobile
        viewHolder.itemView.outletAddress.text = item.partyLocation

        // Show and hide are both needed here because a recycled holder keeps the pay button's
        // visibility from whatever item it showed last.
        if (item.orderStatus){
            viewHolder.itemView.btnPay.show()
        }
        else{
            viewHolder.itemView.btnPay.hide()
        }
    }

    inner class PaymentCollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The item is looked up by adapterPosition inside the listener, not captured at bind
            // time, so it matches the row shown when the click happens.
            itemView.btnPay.setOnClickListener {
                CollectPaymentActivity.start(itemView.context,getItem(adapterPosition).partyId,orderType,getItem(adapterPosition).partyName)
            }
            itemView.btnView.setOnClickListener {
                PaymentCollectionDetailActivity.start(itemView.context,getItem(adapterPosition).partyId,getItem(adapterPosition).partyName)
            }
        }
    }

}
