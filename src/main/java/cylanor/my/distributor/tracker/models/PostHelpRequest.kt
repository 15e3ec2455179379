/*
 * Help request body: name, mobile and message, all required and non-null.
 */
package cylanor.my.distributor.tracker.models

data class
PostHelpRequest(
    private val name :String,
    private val mobile : String,
    private val message : String
)
