/*
 * Great-circle distance between two map points on a sphere of the earth's mean radius.
 */
package cylanor.my.distributor.tracker.utils

import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object DistanceCalculator {

    private const val EARTH_RADIUS_IN_METERS = 6371000.0

    /**
     * Distance between two points along the earth's surface (haversine formula).
     */
    fun greatCircleInMeters(first: LatLng, second: LatLng): Double {
        val lat1 = Math.toRadians(first.latitude)
        val lat2 = Math.toRadians(second.latitude)
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(second.longitude - first.longitude)
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
        // Example: points one degree of latitude apart give a ≈ 7.615e-5 and asin(sqrt a) ≈
        // 0.0087266 rad, so about 111195 m.
        return 2 * EARTH_RADIUS_IN_METERS * asin(sqrt(a))
    }
}
