/*
 * Handles a location permission result for a PlaceOrderActivity. When granted, it creates the
 * fused location client, requests the last known location and calls createLocationRequest; when
 * denied, it shows a short toast.
 */
package cylanor.my.distributor.tracker.activities

import android.widget.Toast
import com.google.android.gms.location.LocationServices
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.functions.Consumer

class InitFusedLocationPermissionConsumer(val activity: PlaceOrderActivity) : Consumer<Permission> {
    override fun accept(t: Permission?) {

        if (t!!.granted) {

            activity.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)

            activity.fusedLocationProviderClient?.apply {
                lastLocation?.addOnSuccessListener(activity, InitFusedLocationSuccessListener(activity))
                    ?.addOnFailureListener(activity, InitFusedLocationFailureListener)

            }
            // Runs right after the listeners are registered, without waiting for the asynchronous
            // last-location result.
            activity.createLocationRequest()


        } else {
            Toast.makeText(activity, "Location permission denied.", Toast.LENGTH_SHORT).show()


        }

    }

}
