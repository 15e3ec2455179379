/*
 * Holds a polygon as an outline of LatLng points plus a list of hole rings, and makes it
 * Parcelable. The parcel layout is the outline list, then the hole count, then each hole list, and
 * createFromParcel must read in exactly that order.
 */
package cylanor.my.distributor.tracker.polygon.draw.model

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class Surface(
  internal val outline: MutableList<LatLng> = ArrayList(),
  internal val holes: MutableList<List<LatLng>> = mutableListOf(emptyList())
) : Parcelable {

  fun addPoint(point: LatLng) {
    outline.add(point)
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeTypedList(outline.toList())
    dest.writeInt(holes.size)
    holes.forEach { hole -> dest.writeTypedList(hole.toList()) }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<Surface> {
    override fun newArray(size: Int): Array<Surface?> = arrayOfNulls(size)

    override fun createFromParcel(source: Parcel): Surface {
      val collection1 = ArrayList<LatLng>()
      source.readTypedList(collection1, LatLng.CREATOR)
      // The count tells how many hole lists follow: with 2, two more typed lists are read, each
      // becoming one hole.
      val containerSize = source.readInt()
      val containerResults = ArrayList<List<LatLng>>()
      for (j in 0 until containerSize) {
        val collection2 = ArrayList<LatLng>()
        source.readTypedList(collection2, LatLng.CREATOR)
        containerResults.add(collection2)
      }
      return Surface(collection1, containerResults)
    }
  }
}
