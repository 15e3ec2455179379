package cylanor.my.distributor.tracker.diff

import androidx.recyclerview.widget.DiffUtil
import cylanor.my.distributor.tracker.models.PaymentCollectionModel

/**
 * One row per party, so rows match by party id; data class equality decides a rebind.
 */
class PaymentCollectionDiffCallback : DiffUtil.ItemCallback<PaymentCollectionModel>() {

    override fun areItemsTheSame(oldItem: PaymentCollectionModel, newItem: PaymentCollectionModel): Boolean {
        return oldItem.partyId == newItem.partyId
    }

    override fun areContentsTheSame(oldItem: PaymentCollectionModel, newItem: PaymentCollectionModel): Boolean {
        return oldItem == newItem
    }
}
