package cylanor.my.distributor.tracker.superstocker

/**
 * id is read by the export adapter's click handler. bgc is a color int for the card, and null
 * restores the card's original background.
 */
data class ItemToExport(val id: Int, val title: String?, val bgc: Int?)
