/*
 * Wraps a response's success flag, message and slider data, each nullable.
 */
package cylanor.my.distributor.tracker.models

data class TasksofSlider (
    val success: String?,
    val message: String?,
    val data: SliderTaskData?
)
