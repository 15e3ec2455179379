/*
 * Rx error consumer that logs each throwable at error level under the "AllowancesVM" tag.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.util.Log

import io.reactivex.functions.Consumer

object AllowancesErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.e("AllowancesVM", "AllowancesVM: ", throwable)
    }
}
