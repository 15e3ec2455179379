/*
 * Success handler for distributor requests: it closes the progress dialog first. On a "1" success
 * it only logs the data; otherwise it toasts the server's message.
 */
package cylanor.my.distributor.tracker.admin

import android.app.ProgressDialog
import android.util.Log
import android.widget.Toast
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.functions.Consumer
import cylanor.my.distributor.tracker.models.GetDistributorResponse

internal class GetDistributorsResponseConsumer(
    private val exportAndView: ExportAndView,
    private val progressDialog: ProgressDialog
) :
    Consumer<GetDistributorResponse> {

    override fun accept(response: GetDistributorResponse?) {
        LPLUtils.hideProgress(progressDialog)
        if (response != null) {
            if ("1".equals(response.success, ignoreCase = true)) {
                // Success produces no UI change; the returned data is written to the debug log and
                // not kept.
                Log.d("TAG", "exportoutlet= " + response.data)

            } else {
                Toast.makeText(exportAndView, response.message, Toast.LENGTH_SHORT).show()
            }


        } else {
            LPLUtils.hideProgress(progressDialog)
            // A null response gets a fixed "Unable to view." toast.
            Toast.makeText(
                exportAndView, "Unable to view.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
