/*
 * Holds one slider task record, with every field a nullable string.
 */
package cylanor.my.distributor.tracker.models

data class SliderTaskData(
    val id: String?,
    val target_id: String?,
    val task: String?,
    val status: String?,
    val reason: String?,
    val created: String?
)
