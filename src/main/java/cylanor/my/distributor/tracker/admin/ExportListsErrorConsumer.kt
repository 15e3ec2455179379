/*
 * Shared error handler for the storage permission request; it only logs the throwable.
 */
package cylanor.my.distributor.tracker.admin

import android.util.Log
import io.reactivex.functions.Consumer

internal object ExportListsErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Log.e("ExportAndView", "onCreate: ", throwable)
    }
}
