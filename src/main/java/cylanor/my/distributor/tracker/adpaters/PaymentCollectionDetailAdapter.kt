/*
 * Shows one row per PaymentCollectionDetailModel, using PaymentCollectionDetailDiffCallback to
 * compute changes when a list is submitted. Each row shows the entry's id, its updated time passed
 * through M.getFormattedDateTime, the collected amount, payment mode, transaction id and remarks.
 * The partyName given to the constructor is repeated on every row. The holder keeps no state, so
 * all filling happens in onBindViewHolder.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.adapter_item_payment_collection_detail.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.diff.PaymentCollectionDetailDiffCallback
import cylanor.my.distributor.tracker.models.PaymentCollectionDetailModel
import cylanor.my.distributor.tracker.utils.M

class PaymentCollectionDetailAdapter(private val partyName:String?) : ListAdapter<PaymentCollectionDetailModel, PaymentCollectionDetailAdapter.PaymentCollectionDetailViewHolder>(
    PaymentCollectionDetailDiffCallback()){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PaymentCollectionDetailViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_payment_collection_detail, parent, false)
    )

    override fun onBindViewHolder(viewHolder: PaymentCollectionDetailViewHolder, position: Int) {
        val item = getItem(position)
        viewHolder.itemView.oID.text=item.id
        viewHolder.itemView.date.text=M.getFormattedDateTime(item.updated)
        viewHolder.itemView.collected.text=item.collected
        viewHolder.itemView.paymentMode.text=item.paymentMode
        viewHolder.itemView.transactionId.text=item.transactionId
        viewHolder.itemView.remarks.text=item.remarks
        // This is the same constructor value for every row, not a field of the item, so to change
        // it a new adapter must be created.
        viewHolder.itemView.partyName.text=partyName
    }

    inner class PaymentCollectionDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

}
