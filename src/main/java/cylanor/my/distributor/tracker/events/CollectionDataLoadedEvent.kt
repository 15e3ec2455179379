/*
 * Bundles two payment collection lists, one for distributors and one for outlets, into one event.
 */
package cylanor.my.distributor.tracker.events

import cylanor.my.distributor.tracker.models.PaymentCollectionModel

data class CollectionDataLoadedEvent(
    val distributorList: ArrayList<PaymentCollectionModel>,
    val outletList: ArrayList<PaymentCollectionModel>,
)
