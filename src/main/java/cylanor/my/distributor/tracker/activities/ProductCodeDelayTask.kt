/*
 * Timer task that looks up product info for the productCode field's text and does nothing when the
 * field is empty; it switches to the UI thread because Timer runs it on a background thread.
 */
package cylanor.my.distributor.tracker.activities

import com.google.android.material.textfield.TextInputEditText
import java.util.TimerTask
import cylanor.my.distributor.tracker.R

class ProductCodeDelayTask(val activity: PlaceOrderActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(object : Runnable {
            public override fun run() {
                if (activity.findViewById<TextInputEditText>(R.id.productCode).length() > 0)
                    activity.getProductInfo(activity.findViewById<TextInputEditText>(R.id.productCode).text.toString())
            }
        })
    }

}
