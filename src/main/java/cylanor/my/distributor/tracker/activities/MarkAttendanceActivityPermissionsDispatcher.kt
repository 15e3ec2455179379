/*
 * Wraps three activity methods in a coarse-location permission check. If the permission is held,
 * the method runs at once. Otherwise the permission is requested with a request code unique to
 * that method. The activity forwards the answer to onRequestPermissionsResult, which uses the code
 * to find the method and calls it only when verifyPermissions accepts the grant results. A denial
 * triggers nothing further.
 */
package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

// @formatter:off

internal fun MarkAttendanceActivity.initMapPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_INITMAPPERMISSION)) {
         initMapPermission() 
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_INITMAPPERMISSION, REQUEST_INITMAPPERMISSION)
    }
}

/**
 * Codes 9, 8 and 10 must stay distinct, because the request code is the only thing that routes a
 * result back to its method. They are private to this file.
 */
private const val REQUEST_INITMAPPERMISSION = 9

private val PERMISSION_INITMAPPERMISSION = arrayOf("android.permission.ACCESS_COARSE_LOCATION")

internal fun MarkAttendanceActivity.createLocationRequestPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CREATELOCATIONREQUESTPERMISSION)) {
         createLocationRequestPermission() 
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_CREATELOCATIONREQUESTPERMISSION, REQUEST_CREATELOCATIONREQUESTPERMISSION)
    }
}

private const val REQUEST_CREATELOCATIONREQUESTPERMISSION = 8

private val PERMISSION_CREATELOCATIONREQUESTPERMISSION = arrayOf("android.permission.ACCESS_COARSE_LOCATION")

internal fun MarkAttendanceActivity.onFindMePermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONFINDMEPERMISSION)) {
         onFindMePermission() 
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONFINDMEPERMISSION, REQUEST_ONFINDMEPERMISSION)
    }
}

private const val REQUEST_ONFINDMEPERMISSION = 10

private val PERMISSION_ONFINDMEPERMISSION = arrayOf("android.permission.ACCESS_COARSE_LOCATION")

/**
 * A request code not listed here is ignored, and a denied permission leaves the wrapped method
 * uncalled.
 */
internal fun MarkAttendanceActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) { 
    when (requestCode) {
        REQUEST_INITMAPPERMISSION -> {
            // Only a full grant continues. initMapPermission then runs as if the permission had
            // been held from the start.
            if (PermissionUtils.verifyPermissions(*grantResults)) { 
                 initMapPermission() 
            }
        }
        REQUEST_CREATELOCATIONREQUESTPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) { 
                 createLocationRequestPermission() 
            }
        }
        REQUEST_ONFINDMEPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) { 
                 onFindMePermission() 
            }
        }
    }
}
