package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

// @formatter:off

internal fun LoginActivity.readPhoneInfoWithPermissionCheck() {
    // Runs readPhoneInfo now if READ_PHONE_STATE is held. Otherwise it runs later from
    // onRequestPermissionsResult, and only if the permission is granted.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_READPHONEINFO)) {
         readPhoneInfo() 
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_READPHONEINFO, REQUEST_READPHONEINFO)
    }
}

private const val REQUEST_READPHONEINFO = 7

private val PERMISSION_READPHONEINFO = arrayOf("android.permission.READ_PHONE_STATE")

/**
 * Other request codes are ignored. A denial skips the read and shows nothing to the user.
 */
internal fun LoginActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) { 
    when (requestCode) {
        REQUEST_READPHONEINFO -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) { 
                 readPhoneInfo() 
            }
        }
    }
}
