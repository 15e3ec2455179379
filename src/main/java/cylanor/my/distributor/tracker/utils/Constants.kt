package cylanor.my.distributor.tracker.utils

import com.google.android.gms.location.LocationRequest

object Constants {

    /**
     * Priority of every location request the screens make.
     */
    val LOCATION_ACCURACY = LocationRequest.PRIORITY_HIGH_ACCURACY
}
