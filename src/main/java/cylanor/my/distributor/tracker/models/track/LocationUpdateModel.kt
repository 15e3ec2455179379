/*
 * Immutable location sample with coordinates, epoch-style time, accuracy and string-typed status
 * fields.
 */
package cylanor.my.distributor.tracker.models.track

data class LocationUpdateModel(
    val name: String,
    val lat: Double,
    val lon: Double,
    val time: Long,
    val batteryStatus: String,
    val speed: String,
    val timeAutomatic: String,
    val accuracy: Float,
    val timeZone: String
){
    /**
     * The no-arg constructor fills in empty strings, zeros and "0" for timeAutomatic.
     */
    constructor() : this("", 0.0, 0.0, 0L, "", "", "0", 0f, "")
}
