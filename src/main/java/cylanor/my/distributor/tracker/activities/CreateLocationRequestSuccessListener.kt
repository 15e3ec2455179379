package cylanor.my.distributor.tracker.activities

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Stateless singleton, so one instance can serve every settings check. Success needs no action
 * here.
 */
object CreateLocationRequestSuccessListener : OnSuccessListener<LocationSettingsResponse> {
    override fun onSuccess(locationSettingsResponse: LocationSettingsResponse?) {
        // All location settings are satisfied. The client can initialize
        // location requests here.
    }

}
