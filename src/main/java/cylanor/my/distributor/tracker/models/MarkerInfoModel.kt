/*
 * Holds the display strings for one marker's info: name, time, device status readings and
 * coordinates.
 */
package cylanor.my.distributor.tracker.models

data class MarkerInfoModel(
    val name: String,
    val time: String,
    val gpsStatus: String,
    val batteryStatus: String,
    val speed: String,
    val mobileStatus: String,
    val timeStatus: String,
    val accuracy: String,
    val lat: String,
    val lon: String
)
