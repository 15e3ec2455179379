/*
 * Binds LoginVM to the login layout and, on creation, requests location, phone state, storage and
 * camera permissions through PermissionsDispatcher. readPhoneInfo runs only once they are granted.
 * The library supplies readPhoneInfoWithPermissionCheck and the two-argument
 * onRequestPermissionsResult used here.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.databinding.ActivityLoginBinding
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.vmClasses.LoginVM

@RuntimePermissions
class LoginActivity : BaseActivity() {

    private lateinit var activityLoginBinding: ActivityLoginBinding
    private lateinit var loginVM: LoginVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityLoginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // The view model receives the activity and the binding's root view, so the binding must be
        // set before it is built.
        loginVM = LoginVM(this, activityLoginBinding.root)
        activityLoginBinding.login = loginVM
        readPhoneInfoWithPermissionCheck()
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun readPhoneInfo() {
        M.getDeviceInfo(this)
    }

    /**
     * Forwarding the result to the dispatcher's handler is what lets readPhoneInfo run after the
     * user grants the permissions in the system dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {

        private const val TAG = "LoginActivity"

        /**
         * Call this method to start The activity in context
         *
         * @param context Reference object of activity to start this from
         */

        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

}
