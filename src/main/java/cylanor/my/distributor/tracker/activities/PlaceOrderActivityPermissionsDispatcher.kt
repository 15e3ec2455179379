/*
 * Runs photoPicker on a PlaceOrderActivity only once WRITE_EXTERNAL_STORAGE is held. With the
 * permission it calls photoPicker at once; otherwise it requests the permission under code 11, and
 * the result handler calls photoPicker when that request comes back granted.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_PHOTOPICKER = 11

private val PERMISSION_PHOTOPICKER = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun PlaceOrderActivity.photoPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_PHOTOPICKER)) {
        photoPicker()
    } else {
        ActivityCompat.requestPermissions(this,
            PERMISSION_PHOTOPICKER, REQUEST_PHOTOPICKER)
    }
}

fun PlaceOrderActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_PHOTOPICKER -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                photoPicker()
            }
        }
    }
}
