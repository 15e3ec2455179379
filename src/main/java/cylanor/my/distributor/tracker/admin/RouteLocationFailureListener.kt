/*
 * Hides the progress dialog when the location lookup fails. The exception is neither logged nor
 * shown.
 */
package cylanor.my.distributor.tracker.admin

import android.app.ProgressDialog
import com.google.android.gms.tasks.OnFailureListener
import com.learnpainless.core.utils.LPLUtils

class RouteLocationFailureListener(private val progressDialog: ProgressDialog) : OnFailureListener {
    override fun onFailure(e: Exception) {
        LPLUtils.hideProgress(progressDialog)
    }

}
