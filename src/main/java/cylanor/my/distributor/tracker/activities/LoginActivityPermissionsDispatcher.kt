package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

// @formatter:off

internal fun LoginActivity.readPhoneInfoWithPermissionCheck() {
    // Runs readPhoneInfo now if every permission of its @NeedsPermission is held. Otherwise they
    // are requested, and it runs later from onRequestPermissionsResult if all are granted.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_READPHONEINFO)) {
         readPhoneInfo() 
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_READPHONEINFO, REQUEST_READPHONEINFO)
    }
}

private const val REQUEST_READPHONEINFO = 7

private val PERMISSION_READPHONEINFO = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")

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
