/*
 * Event with no fields, so receivers can tell it apart only by type.
 */
package cylanor.my.distributor.tracker.events

class CollectionRevertRefreshEvent {
}
