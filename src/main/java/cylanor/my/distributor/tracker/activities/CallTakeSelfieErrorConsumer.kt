/*
 * Logs any Throwable handed to it as an error under the PlaceOrderActivity tag, with a fixed
 * message.
 */
package cylanor.my.distributor.tracker.activities

import io.reactivex.functions.Consumer
import cylanor.my.distributor.tracker.utils.L

object CallTakeSelfieErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        L.e("PlaceOrderActivity", "onTimeInClick: rxPermissions.request ", t)
    }

}
