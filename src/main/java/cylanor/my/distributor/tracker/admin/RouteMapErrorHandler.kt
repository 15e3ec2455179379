/*
 * Accepts any Throwable and drops it without logging or showing anything.
 */
package cylanor.my.distributor.tracker.admin

import io.reactivex.functions.Consumer

object RouteMapErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are ignored.
    }

}
