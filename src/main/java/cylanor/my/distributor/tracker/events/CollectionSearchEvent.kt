/*
 * Carries one search query string, which may be null, as an event.
 */
package cylanor.my.distributor.tracker.events

data class CollectionSearchEvent(
    val query: String?
)
