/*
 * Hides the given progress dialog once the location task completes. It does this on success and
 * failure alike and ignores the task's result.
 */
package cylanor.my.distributor.tracker.admin

import android.app.ProgressDialog
import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.learnpainless.core.utils.LPLUtils

class RouteLocationCompleteListener<TResult : Location>(private val progressDialog: ProgressDialog) :
    OnCompleteListener<Location> {
    override fun onComplete(task: Task<Location>) {
        LPLUtils.hideProgress(progressDialog)
    }

}
