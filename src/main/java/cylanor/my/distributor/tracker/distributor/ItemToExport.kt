/*
 * Immutable value pairing an integer id with an optional title and bgc.
 */
package cylanor.my.distributor.tracker.distributor

data class ItemToExport(val id: Int, val title: String?, val bgc: Int?) {


}
