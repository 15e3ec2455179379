package cylanor.my.distributor.tracker.models

/**
 * Pairs a DashboardItemTypes tag and an id with a reassignable, untyped payload.
 */
data class DynacmicDataModel(val type: DashboardItemTypes,var data: Any?,val id: Int) {

}
