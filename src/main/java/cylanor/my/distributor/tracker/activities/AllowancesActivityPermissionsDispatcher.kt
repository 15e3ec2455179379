/*
 * Guards the photo picker with a permission check. photoPickerWithPermissionCheck opens the picker
 * at once when storage write permission is held and otherwise requests it with code 2. The
 * two-argument onRequestPermissionsResult opens the picker only when every requested grant
 * succeeds.
 */
package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val REQUEST_PHOTOPICKER = 2

private val PERMISSION_PHOTOPICKER = arrayOf<String>("android.permission.WRITE_EXTERNAL_STORAGE")

fun AllowancesActivity.photoPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_PHOTOPICKER)) {
        photoPicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_PHOTOPICKER, REQUEST_PHOTOPICKER)
    }
}

fun AllowancesActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when(requestCode) {
        REQUEST_PHOTOPICKER -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                photoPicker()
            }
        }
    }
}
