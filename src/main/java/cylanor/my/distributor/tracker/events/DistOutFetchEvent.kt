/*
 * Event holding three lists of distributor models, each defaulting to an empty list so any may be
 * omitted when building one.
 */
package cylanor.my.distributor.tracker.events

import cylanor.my.distributor.tracker.models.GetDistributorModel

data class DistOutFetchEvent(
    val distributors: List<GetDistributorModel> = arrayListOf(),
    val outlets: List<GetDistributorModel> = arrayListOf(),
    val all: List<GetDistributorModel> = arrayListOf()
)
