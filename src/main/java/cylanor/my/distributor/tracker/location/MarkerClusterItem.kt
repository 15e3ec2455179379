package cylanor.my.distributor.tracker.location

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * One point of an employee's route on the history map. The snippet carries the point's
 * MarkerInfoModel as JSON, which LocationUtils.showLocationInfoDialog reads back; index is the
 * point's place in the day's route.
 */
class MarkerClusterItem(
    lat: Double,
    lng: Double,
    private val markerTitle: String,
    private val markerSnippet: String,
    val index: Int
) : ClusterItem {

    private val latLng = LatLng(lat, lng)

    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String = markerTitle

    override fun getSnippet(): String = markerSnippet
}
