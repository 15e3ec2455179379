/*
 * Keeps a download url and only a weak reference to PreviewActivity, so a pending permission
 * request does not hold the activity. proceed and grant do nothing once that activity is gone.
 */
package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class PreviewActivityDownloadFilePermissionRequest(target: PreviewActivity, private val url: String) : GrantableRequest {

    private val weakTarget: WeakReference<PreviewActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)
    }

    override fun cancel() {

    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.downloadFile(url)
    }
}
