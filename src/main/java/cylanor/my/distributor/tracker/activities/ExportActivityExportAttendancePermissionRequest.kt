/*
 * Keeps a pending attendance export for one user while storage permission is asked for. It holds
 * the ExportActivity only weakly, so proceed and grant do nothing once the activity is gone. grant
 * runs exportAttendance with the saved userId.
 */
package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class ExportActivityExportAttendancePermissionRequest(
    target: ExportActivity,
    private val userId: String
) : GrantableRequest {

    private val weakTarget: WeakReference<ExportActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(
            target,
            PERMISSION_EXPORTATTENDANCE,
            REQUEST_EXPORTATTENDANCE
        )
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.exportAttendance(userId)
    }

    override fun cancel() {
        // No-op
    }
}
