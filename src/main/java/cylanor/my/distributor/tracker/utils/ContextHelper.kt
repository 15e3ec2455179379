package cylanor.my.distributor.tracker.utils

import android.os.Handler
import android.os.Looper

object ContextHelper {

    /**
     * Posts to the main thread (Context.runOnUiThread uses it off the main looper).
     */
    val handler = Handler(Looper.getMainLooper())
}
