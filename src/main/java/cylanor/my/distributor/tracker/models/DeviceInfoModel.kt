/*
 * Describes the device and app build: version, brand, model, OS, free RAM and storage, IMEIs and
 * SIM numbers.
 */
package cylanor.my.distributor.tracker.models

data class DeviceInfoModel(
    val appVersionCode: Int,
    val brand:String,
    val model: String,
    val os: String,
    val osVersion: String,
    val ramAvailable: String,
    val internalAvailable: String,
    val appVersionName: String,
    val imeis: List<String>?,
    val simNumbers: List<String>?
) {
    /**
     * Builds an empty instance: version code 0, blank strings, and empty lists for IMEIs and SIM
     * numbers.
     */
    constructor() : this(0, "", "", "", "", "", "", "", ArrayList(), ArrayList())
}
