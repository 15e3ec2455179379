/*
 * Remembers which user's status export is waiting on permission. The activity is referenced
 * weakly, so this object does not keep it alive. proceed re-requests with REQUEST_EXPORTSTATUS,
 * and grant calls exportStatus(userId) if the activity still exists.
 */
package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class ExportActivityExportStatusPermissionRequest(
    target: ExportActivity,
    private val userId: String
) : GrantableRequest {

    private val weakTarget: WeakReference<ExportActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(
            target,
            PERMISSION_EXPORTSTATUS,
            REQUEST_EXPORTSTATUS
        )
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.exportStatus(userId)
    }

    override fun cancel() {
        // No-op
    }
}
