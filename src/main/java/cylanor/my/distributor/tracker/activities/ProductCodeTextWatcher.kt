/*
 * Debounces edits to the product code: every change cancels the pending Timer and schedules a
 * fresh ProductCodeDelayTask, so typing three characters 300 ms apart triggers one lookup, 1000 ms
 * after the last.
 */
package cylanor.my.distributor.tracker.activities

import android.text.Editable
import android.text.TextWatcher
import java.util.Timer

class ProductCodeTextWatcher(val activity: PlaceOrderActivity) : TextWatcher {
    private var timer = Timer()
    private val DELAY: Long = 1000 // milliseconds
    override fun afterTextChanged(s: Editable?) {

        timer.cancel()

        timer = Timer()

        timer.schedule(ProductCodeDelayTask(activity), DELAY)

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
