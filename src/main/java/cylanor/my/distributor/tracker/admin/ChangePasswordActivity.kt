/*
 * Checks the three password fields on submit, then sends the user id from preferences, the current
 * password and the new password to the server. The request runs on an IO thread and reports on the
 * main thread, with a progress dialog shown until it ends. On success the new password is stored
 * in preferences and the screen closes; otherwise the screen stays open and shows a toast. The
 * pending request is held in a CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_change_password.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * The admin changes his password: the current one, then the new one twice.
 */
class ChangePasswordActivity : BaseActivity() {

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Nothing is sent unless every check in isValid passes.
        submit.setOnClickListener { if (isValid()) changePassword() }
    }

    /**
     * Stops at the first failing field, so only one error shows at a time; the checks run on the
     * current password, then the new one, then the confirmation.
     */
    private fun isValid(): Boolean {
        if (currentPassword.length() == 0) {
            currentPassword.error = "Enter current password"
            return false
        }
        if (newPassword.length() == 0) {
            newPassword.error = "Enter new password"
            return false
        }
        // An exact text comparison, so a trailing space in one field, as in "abc" against "abc ",
        // counts as a mismatch.
        if (newPassword.text.toString() != confirmPassword.text.toString()) {
            confirmPassword.error = "Passwords do not match"
            return false
        }
        return true
    }

    private fun changePassword() {
        val dialog = LPLUtils.showProgress(this, getString(R.string.wait))
        // Read before the request, so the password stored on success is the one that was sent,
        // even if the field changes while the request runs.
        val password = newPassword.text.toString()
        disposable.add(APIService.getEmployeeApi()
                .changeAdminPassword(PreferenceUtils.getInstance().userId, currentPassword.text.toString(), password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    LPLUtils.hideProgress(dialog)
                    // The server reports success as the string "1"; a null response or any other
                    // value falls to the else branch, which keeps the screen open.
                    if ("1" == response?.success) {
                        // SessionService signs in again with the stored password.
                        PreferenceUtils.getInstance().password = password
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        Toast.makeText(this, response?.message ?: "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                    }
                }, { e ->
                    LPLUtils.hideProgress(dialog)
                    L.e(TAG, "changePassword: ", e)
                    // An IOException means the request got no answer, so it is shown as no
                    // connection; any other error shows its own message.
                    if (e is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts as back; super still runs and its result is returned.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes a request that is still running, so its callbacks never touch a destroyed
        // screen.
        disposable.clear()
    }

    companion object {
        private const val TAG = "ChangePasswordActivity"

        fun start(context: Context) {
            context.startActivity(Intent(context, ChangePasswordActivity::class.java))
        }
    }
}
