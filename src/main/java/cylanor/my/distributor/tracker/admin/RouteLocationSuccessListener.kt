/*
 * When a last location is known, opens a maps URL through an ACTION_VIEW intent. The URL uses the
 * device's coordinates as the start and the consumer's apiLocation as the destination.
 */
package cylanor.my.distributor.tracker.admin

import android.app.ProgressDialog
import android.content.Intent
import android.location.Location
import android.net.Uri
import com.google.android.gms.tasks.OnSuccessListener
import com.learnpainless.core.utils.LPLUtils

class RouteLocationSuccessListener<TResult : Location>(
    private val consumer: RouteMapConsumer<*>,
    private val progressDialog: ProgressDialog
) : OnSuccessListener<Location> {
    override fun onSuccess(location: Location?) {
        LPLUtils.hideProgress(progressDialog)
        // A null location only hides the dialog and opens nothing.
        if (location != null) {
            // For example, latitude 12.5 and longitude 77.1 give saddr=12.5,77.1, followed by
            // &daddr= and apiLocation appended as is.
            val uri =
                "http://maps.google.com/maps?saddr=" + location.latitude + "," + location.longitude + "&daddr=" + consumer.apiLocation
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // If no app can handle the intent, startActivity throws. The catch prints the trace
            // instead of letting the app crash.
            try {
                consumer.activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
