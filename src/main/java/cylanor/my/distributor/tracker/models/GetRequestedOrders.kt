package cylanor.my.distributor.tracker.models

/**
 * Orders requested from distributors; data is null when the key is absent.
 */
data class GetRequestedOrders(val message: String?, val success: String?, val data: ArrayList<RequestedOrders>?)
