/*
 * Lists distributors and outlets. Both lists default to null when absent.
 */
package cylanor.my.distributor.tracker.models

data class PaymentCollectedListResponse(
    val distributors: ArrayList<PlacedDistributorModel>? = null,
    val outlets : ArrayList<PlacedOutletModel> ? = null
) : BaseResponse()
