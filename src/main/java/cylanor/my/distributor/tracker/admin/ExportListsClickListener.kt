/*
 * Export button handler: when a connection is available, it requests write-storage permission and
 * hands the result to ExportListsPermissionConsumer, with errors going to
 * ExportListsErrorConsumer.
 */
package cylanor.my.distributor.tracker.admin

import android.Manifest
import android.view.View
import com.learnpainless.core.utils.NetworkUtils

internal class ExportListsClickListener(val exportAndView: ExportAndView) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (NetworkUtils.isConnectionAvailable(exportAndView, true)) {
            // The subscription is kept in the screen's disposable container rather than dropped.
            exportAndView.disposable.add(
                exportAndView.rxPermissions.request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(
                    ExportListsPermissionConsumer(this), ExportListsErrorConsumer
                )
            )
        }
    }
}
