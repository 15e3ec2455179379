/*
 * Fills the route-plan adapter from a successful response. Otherwise it empties the list and shows
 * a toast.
 */
package cylanor.my.distributor.tracker.admin

import android.app.ProgressDialog
import android.widget.Toast
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.functions.Consumer
import cylanor.my.distributor.tracker.models.RouteListResponse

class RoutePlanSuccessConsumer<T : RouteListResponse>(
    val activity: ExportAndView,
    private val progressDialog: ProgressDialog
) : Consumer<T> {
    override fun accept(response: T?) {
        LPLUtils.hideProgress(progressDialog)
        // success is matched to "1" ignoring case. A response with "1" but null data counts as a
        // failure and clears the list.
        if (response != null && "1".equals(response.success,true) && response.data != null) {
            val data = response.data
            if (data != null) {
                activity.routePlanAdapter?.setdata(data)
            }
        } else {
            activity.routePlanAdapter?.setdata(ArrayList<RouteListResponse.RouteListModel>())
            // A failed response that is not null shows its own message. A null response shows a
            // fixed fallback message instead.
            if (response != null) {
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
            } else {
                LPLUtils.hideProgress(progressDialog)
                Toast.makeText(activity, "Unable to view.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
