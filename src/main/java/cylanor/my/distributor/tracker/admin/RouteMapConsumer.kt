/*
 * Takes a location-permission result. When permission is granted, it shows a progress dialog and
 * asks for the last known location, attaching success, completion and failure listeners that share
 * that dialog. When permission is denied, it shows a short toast instead.
 */
package cylanor.my.distributor.tracker.admin

import com.google.android.gms.location.LocationServices
import android.location.Location
import android.widget.Toast
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.functions.Consumer

class RouteMapConsumer<T>(
    val activity: ExportAndView,
    val apiLocation: String
) : Consumer<Boolean> {


    override fun accept(b: Boolean) {
        if (b) {
            val progressDialog = LPLUtils.showProgress(activity)
            // The client is stored on the activity before use and replaces any earlier one.
            activity.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
            // The success listener reads apiLocation from this consumer to build the route. The
            // other two listeners only hide the dialog.
            activity.fusedLocationProviderClient?.lastLocation
                ?.addOnSuccessListener(RouteLocationSuccessListener<Location>(this, progressDialog))
                ?.addOnCompleteListener(RouteLocationCompleteListener<Location>(progressDialog))
                ?.addOnFailureListener(RouteLocationFailureListener(progressDialog))
        } else {
            Toast.makeText(activity, "Access location permission denied.", Toast.LENGTH_SHORT).show()
        }
    }
}
