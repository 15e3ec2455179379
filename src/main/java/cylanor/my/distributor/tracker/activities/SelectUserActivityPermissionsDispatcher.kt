/*
 * Gates the employee login behind fine location access: it checks the permission, requests it when
 * missing, and routes the result back to SelectUserActivity by request code.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * This request code ties the result to this flow; results that carry any other code are ignored.
 */
private const val REQUEST_GOTOEMPLOYEE = 16

private val PERMISSION_GOTOEMPLOYEE = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

internal fun SelectUserActivity.gotoEmployeeWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GOTOEMPLOYEE)) {
        gotoEmployee()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_GOTOEMPLOYEE, REQUEST_GOTOEMPLOYEE)
    }
}

internal fun SelectUserActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_GOTOEMPLOYEE -> {
            // Goes on only when the returned grants verify; otherwise the denial toast is shown.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                gotoEmployee()
            } else {
                onLocationPermissionDenied()
            }
        }
    }
}
