/*
 * Declares two-way conversion between integer screen coordinates and LatLng, with the reverse
 * direction yielding Clipper LongPoint values.
 */
package cylanor.my.distributor.tracker.polygon.draw.converter

import com.google.android.gms.maps.model.LatLng

import de.lighti.clipper.Point

import kotlin.Pair

interface PointToLatLngConverter {

  fun toLatLng(point: Pair<Int, Int>): LatLng

  fun toLongPoint(latLng: LatLng): Point.LongPoint
}
