/*
 * Converts between screen pixel coordinates and map coordinates using the GoogleMap's projection,
 * producing LatLng values one way and Clipper LongPoint values the other way.
 */
package cylanor.my.distributor.tracker.polygon.draw.converter

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng

import de.lighti.clipper.Point

import kotlin.Pair

class MapProjectionPointConverter(
  private val map: GoogleMap
) : PointToLatLngConverter {

  /**
   * The projection is fetched from the map on every call, so each conversion uses the camera
   * position at that moment.
   */
  override fun toLatLng(point: Pair<Int, Int>): LatLng =
    map.projection.fromScreenLocation(point)

  override fun toLongPoint(latLng: LatLng): Point.LongPoint {
    val point = map.projection.toScreenLocation(latLng)
    return Point.LongPoint(point.x.toLong(), point.y.toLong())
  }

  /**
   * Adapts an (x, y) Int pair to an android.graphics.Point for the projection.
   */
  private fun Projection.fromScreenLocation(pair: Pair<Int, Int>): LatLng =
    fromScreenLocation(android.graphics.Point(pair.first, pair.second))
}
