/*
 * Logs errors passed to it at error level under the PlaceOrderActivity tag.
 */
package cylanor.my.distributor.tracker.activities

import android.util.Log
import io.reactivex.functions.Consumer

object InitFusedLocationErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e("PlaceOrderActivity", "meetingCheckIn: ", t)

    }
}
