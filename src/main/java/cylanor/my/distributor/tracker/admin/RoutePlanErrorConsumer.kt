/*
 * Handles a failed route-plan request. It clears the adapter's list, hides the progress dialog and
 * logs the error, then shows the user a toast.
 */
package cylanor.my.distributor.tracker.admin

import android.app.ProgressDialog
import android.util.Log
import android.widget.Toast
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.functions.Consumer
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.RouteListResponse

class RoutePlanErrorConsumer<T : Throwable>(
    val activity: ExportAndView,
    private val progressDialog: ProgressDialog
) : Consumer<T> {
    override fun accept(e: T) {
        activity.routePlanAdapter?.setdata(ArrayList<RouteListResponse.RouteListModel>())
        LPLUtils.hideProgress(progressDialog)
        Log.e("ExportAndView", "onFailure: ", e)
        // An IOException, such as a network failure, shows the no-internet string. Any other error
        // shows its localized message, and the "" + turns a null message into the text "null".
        when (e) {
            is IOException -> {
                Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(activity, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
