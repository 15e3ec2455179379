/*
 * Error handler for distributor requests: it closes the progress dialog, logs the throwable and
 * shows a toast.
 */
package cylanor.my.distributor.tracker.admin

import android.app.ProgressDialog
import android.util.Log
import android.widget.Toast
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.functions.Consumer
import java.io.IOException
import cylanor.my.distributor.tracker.R

internal class GetDistributorsErrorConsumer(
    private val exportAndView: ExportAndView,
    private val progressDialog: ProgressDialog
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        LPLUtils.hideProgress(progressDialog)
        Log.e("ExportAndView", "onFailure: ", throwable)
        // An IOException is shown as the no_internet string; anything else shows its localized
        // message.
        if (throwable is IOException) {
            Toast.makeText(exportAndView, R.string.no_internet, Toast.LENGTH_SHORT).show()
        } else {
            // Concatenating with "" turns a null message into the text "null".
            Toast.makeText(exportAndView, "" + throwable.localizedMessage, Toast.LENGTH_SHORT)
                .show()
        }
    }
}
