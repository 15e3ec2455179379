/*
 * Puts downloadFile behind the storage write permission. If the permission is already held, the
 * download starts at once. Otherwise a pending request is stored and the system is asked, and the
 * result callback grants that request only when verifyPermissions accepts the results, then clears
 * it in every case.
 */
package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

internal 
const val REQUEST_DOWNLOADFILE = 12
internal 
val PERMISSION_DOWNLOADFILE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")


internal fun PreviewActivity.downloadFileWithPermissionCheck(url: String) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOWNLOADFILE)) {
        downloadFile(url)
    } else {
        PENDING_DOWNLOADFILE = PreviewActivityDownloadFilePermissionRequest(this, url)
        ActivityCompat.requestPermissions(this, PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)
    }
}


/**
 * A single file-level slot, so a second request made before the result arrives replaces the first
 * one's url.
 */
private var PENDING_DOWNLOADFILE: GrantableRequest? = null


internal fun PreviewActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOWNLOADFILE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_DOWNLOADFILE?.grant()
            }
            PENDING_DOWNLOADFILE = null
        }
    }
}
