/*
 * Logs the Exception from a failed last-location task at error level under the PlaceOrderActivity
 * tag.
 */
package cylanor.my.distributor.tracker.activities

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

object InitFusedLocationFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e("PlaceOrderActivity", "onFailure: ", e)

    }

}
