/*
 * Declares three callbacks, for find-me clicks, map setup and location-request creation.
 */
package cylanor.my.distributor.tracker.vmClasses

interface MarkAttendanceContract {
    fun onFindMeClick()
    fun initMap()
    fun createLocationRequest()
}
