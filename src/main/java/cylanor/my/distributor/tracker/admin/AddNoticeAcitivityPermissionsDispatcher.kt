/*
 * Gates AddNoticeAcitivity.photoPicker behind the WRITE_EXTERNAL_STORAGE permission. If the
 * permission is already held, photoPicker runs at once; otherwise the permission is requested with
 * code 0. The result handler calls photoPicker only when PermissionUtils verifies the returned
 * grants.
 */
package cylanor.my.distributor.tracker.admin

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_PHOTOPICKER = 0

private val PERMISSION_PHOTOPICKER = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

fun AddNoticeAcitivity.photoPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_PHOTOPICKER)) {
        photoPicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_PHOTOPICKER, REQUEST_PHOTOPICKER)
    }
}

/**
 * This is an extension, not an override, so the activity has to forward its own permission
 * callback here; codes other than 0 are ignored.
 */
fun AddNoticeAcitivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_PHOTOPICKER -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                photoPicker()
            }
        }
    }
}
