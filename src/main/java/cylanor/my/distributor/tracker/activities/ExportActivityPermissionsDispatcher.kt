/*
 * Guards three ExportActivity exports behind the storage write permission. Each
 * ...WithPermissionCheck method exports at once when the permission is held. Otherwise it stores a
 * request object in a file-level slot and asks the system. The activity must forward its
 * permission results to onRequestPermissionsResult here, which runs the stored export only if
 * every result is granted and then clears the slot.
 */
package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * Request codes 4, 5 and 6 must stay distinct, since onRequestPermissionsResult picks the pending
 * export by code alone.
 */
internal const val REQUEST_EXPORTATTENDANCE = 4

internal val PERMISSION_EXPORTATTENDANCE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

internal const val REQUEST_EXPORTLOCATIONHISTORY = 5

internal val PERMISSION_EXPORTLOCATIONHISTORY = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

internal const val REQUEST_EXPORTSTATUS = 6

internal val PERMISSION_EXPORTSTATUS = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

/**
 * These slots are file-level, so they are shared by all ExportActivity instances. A second request
 * of the same kind made before the result arrives replaces the first.
 */
private var PENDING_EXPORTATTENDANCE: GrantableRequest? = null

private var PENDING_EXPORTLOCATIONHISTORY: GrantableRequest? = null

private var PENDING_EXPORTSTATUS: GrantableRequest? = null

internal fun ExportActivity.exportStatusWithPermissionCheck(userId: String) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_EXPORTSTATUS)) {
        exportStatus(userId)
    } else {
        PENDING_EXPORTSTATUS = ExportActivityExportStatusPermissionRequest(this, userId)
        ActivityCompat.requestPermissions(this, PERMISSION_EXPORTSTATUS, REQUEST_EXPORTSTATUS)
    }
}

internal fun ExportActivity.exportAttendanceWithPermissionCheck(userId: String) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_EXPORTATTENDANCE)) {
        exportAttendance(userId)
    } else {
        PENDING_EXPORTATTENDANCE = ExportActivityExportAttendancePermissionRequest(this, userId)
        ActivityCompat.requestPermissions(this, PERMISSION_EXPORTATTENDANCE, REQUEST_EXPORTATTENDANCE)
    }
}

internal fun ExportActivity.exportLocationHistoryWithPermissionCheck(userId: String) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_EXPORTLOCATIONHISTORY)) {
        exportLocationHistory(userId)
    } else {
        PENDING_EXPORTLOCATIONHISTORY = ExportActivityExportLocationHistoryPermissionRequest(this, userId)
        ActivityCompat.requestPermissions(this, PERMISSION_EXPORTLOCATIONHISTORY, REQUEST_EXPORTLOCATIONHISTORY)
    }
}

internal fun ExportActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_EXPORTSTATUS -> {
            // Runs the export only when all results are granted. On denial the request is dropped
            // with no callback.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_EXPORTSTATUS?.grant()
            }
            // Cleared whether granted or not, so a later result for the same code does nothing.
            PENDING_EXPORTSTATUS = null
        }
        REQUEST_EXPORTATTENDANCE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_EXPORTATTENDANCE?.grant()
            }
            PENDING_EXPORTATTENDANCE = null
        }
        REQUEST_EXPORTLOCATIONHISTORY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_EXPORTLOCATIONHISTORY?.grant()
            }
            PENDING_EXPORTLOCATIONHISTORY = null
        }
    }
}
