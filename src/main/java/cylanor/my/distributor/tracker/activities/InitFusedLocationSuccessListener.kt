/*
 * Hands the last known location to the activity's updateLocationUI, passing it unchanged even when
 * it is null.
 */
package cylanor.my.distributor.tracker.activities

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener

class InitFusedLocationSuccessListener(val activity: PlaceOrderActivity) : OnSuccessListener<Location> {
    override fun onSuccess(location: Location?) {
        activity.updateLocationUI(location)
    }

}
