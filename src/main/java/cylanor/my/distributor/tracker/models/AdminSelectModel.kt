/*
 * Mutable record pairing a Long id with an Int icon and display text.
 */
package cylanor.my.distributor.tracker.models

data class AdminSelectModel(var id: Long, var icon: Int, var text: String)
