/*
 * When write-storage permission is already held, AddTechnicalActivity's photoPicker runs at once.
 * Otherwise the permission is requested under code 2, and the answer arrives through the
 * activity's permission-result callback.
 */
package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Must differ from the picker's request code 233 that onActivityResult checks.
 */
private val REQUEST_PHOTOPICKER = 2

private val PERMISSION_PHOTOPICKER = arrayOf<String>("android.permission.WRITE_EXTERNAL_STORAGE")

fun AddTechnicalActivity.photoPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_PHOTOPICKER)) {
        photoPicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_PHOTOPICKER, REQUEST_PHOTOPICKER)
    }
}
