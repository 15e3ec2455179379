/*
 * Holds one help row: an id, a title and a description text.
 */
package cylanor.my.distributor.tracker.activities

data class EmployeeHelpModel(
    val id: Int,
    val title: String,
    val desc: String
)
