package cylanor.my.distributor.tracker.utils

import android.util.Log
import cylanor.my.distributor.tracker.BuildConfig

/**
 * App log. Debug lines are written by debug builds only; errors are always written.
 */
object L {

    fun d(tag: String, msg: String?) {
        if (BuildConfig.DEBUG) Log.d(tag, msg ?: "")
    }

    fun e(tag: String, msg: String?, throwable: Throwable? = null) {
        Log.e(tag, msg ?: "", throwable)
    }
}
