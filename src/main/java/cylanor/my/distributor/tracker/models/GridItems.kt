/*
 * Mutable value holder pairing two Int fields with three String fields.
 */
package cylanor.my.distributor.tracker.models

data class GridItems(
        var icon: Int,
        var title: String,var desc: String,var bg: Int,var hint: String
)
