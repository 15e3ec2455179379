/*
 * Lists the six kinds of item a dashboard can show.
 */
package cylanor.my.distributor.tracker.models

enum class DashboardItemTypes{
    TYPE_EMPTY_HEADER,
    TYPE_PIE_CHART,
    TYPE_SLIDER,
    TYPE_STICKY_HEADER,
    TYPE_CARD,
    TYPE_SUBSCRIPTION
}
