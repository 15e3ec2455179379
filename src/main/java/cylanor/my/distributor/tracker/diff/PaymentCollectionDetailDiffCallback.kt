package cylanor.my.distributor.tracker.diff

import androidx.recyclerview.widget.DiffUtil
import cylanor.my.distributor.tracker.models.PaymentCollectionDetailModel

/**
 * Payments match by id; data class equality decides a rebind.
 */
class PaymentCollectionDetailDiffCallback : DiffUtil.ItemCallback<PaymentCollectionDetailModel>() {

    override fun areItemsTheSame(oldItem: PaymentCollectionDetailModel, newItem: PaymentCollectionDetailModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PaymentCollectionDetailModel, newItem: PaymentCollectionDetailModel): Boolean {
        return oldItem == newItem
    }
}
