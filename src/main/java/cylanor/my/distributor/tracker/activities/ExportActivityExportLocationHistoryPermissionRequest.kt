/*
 * Holds a location history export for one userId until storage permission is settled. proceed asks
 * again with the location history request code, and grant runs exportLocationHistory. Both hold
 * the activity weakly and return silently if it has been collected.
 */
package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class ExportActivityExportLocationHistoryPermissionRequest(
    target: ExportActivity,
    private val userId: String
) : GrantableRequest {

    private val weakTarget: WeakReference<ExportActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(
            target,
            PERMISSION_EXPORTLOCATIONHISTORY,
            REQUEST_EXPORTLOCATIONHISTORY
        )
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.exportLocationHistory(userId)
    }

    override fun cancel() {
        // No-op
    }
}
