/*
 * Gates the photo and document pickers of QuotationFormActivity behind the external-storage write
 * permission. Each check function opens its picker at once when the permission is held; otherwise
 * it asks for the permission under its own request code, and onRequestPermissionsResult maps that
 * code back to the matching picker once the results are granted.
 */
package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

/**
 * The two codes differ even though both pickers request the same permission, so the result handler
 * can tell which picker asked.
 */
private const val REQUEST_DOCUMENTPICKER = 13
private const val REQUEST_PHOTOPICKER = 14
private val PERMISSION_DOCUMENTPICKER = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
private val PERMISSION_PHOTOPICKER = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

internal fun QuotationFormActivity.photoPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_PHOTOPICKER)) {
        photoPicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_PHOTOPICKER, REQUEST_PHOTOPICKER)
    }
}

internal fun QuotationFormActivity.documentPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOCUMENTPICKER)) {
        documentPicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_DOCUMENTPICKER, REQUEST_DOCUMENTPICKER)
    }
}

/**
 * Acts only when the activity forwards its permission callback here; a denial or an unrecognised
 * request code does nothing.
 */
internal fun QuotationFormActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_PHOTOPICKER -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            photoPicker()
        }
        REQUEST_DOCUMENTPICKER -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            documentPicker()
        }
    }
}
