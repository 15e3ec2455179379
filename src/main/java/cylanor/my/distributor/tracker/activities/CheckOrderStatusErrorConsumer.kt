/*
 * Logs each received Throwable at error level via android.util.Log under the PlaceOrderActivity
 * tag.
 */
package cylanor.my.distributor.tracker.activities

import android.util.Log
import io.reactivex.functions.Consumer

object CheckOrderStatusErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e("PlaceOrderActivity", "checkOrderStatus: ", t)
    }
}
