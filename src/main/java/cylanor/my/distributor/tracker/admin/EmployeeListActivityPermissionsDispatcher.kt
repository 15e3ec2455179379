/*
 * Ties export to the write-external-storage permission: export runs at once if that permission is
 * already granted, otherwise request code 3 is sent and its result is handled below.
 */
package cylanor.my.distributor.tracker.admin

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_EXPORTDATA = 3

private val PERMISSION_EXPORTDATA = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun EmployeeListActivity.exportDataWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_EXPORTDATA)) {
        exportData()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_EXPORTDATA,
                REQUEST_EXPORTDATA)
    }
}

fun EmployeeListActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Other request codes are ignored; a denied grant shows the denial toast instead of exporting.
    when (requestCode) {
        REQUEST_EXPORTDATA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                exportData()
            } else {
                writePermissionDenied()
            }
        }
    }
}
