/*
 * Shows the splash layout for one second, then sends a new user to the intro and anyone else to a
 * screen picked by role and session. The delayed Runnable is posted on a Handler held by the
 * activity. onDestroy drops every pending callback on it, so the redirect does not fire after the
 * activity is destroyed.
 */
package cylanor.my.distributor.tracker

import android.os.Bundle
import android.os.Handler

import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.admin.LoginActivity
import cylanor.my.distributor.tracker.distributor.DistributorDashboardActivity
import cylanor.my.distributor.tracker.superstocker.SSDashboardActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.getBool

class SplashActivity : BaseActivity() {

    /**
     * Created during activity construction on the main thread, so the posted Runnable runs on the
     * UI thread.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        showSplash()
    }

    override fun onDestroy() {
        // A null token removes all pending callbacks and messages for this handler.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun showSplash() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                // A new user goes to the intro, which does its own routing when it ends.
                if (PreferenceUtils.getInstance().isNewUser()) {
                    AppIntroActivity.start(this@SplashActivity)
                    finish()
                }
                else {
                    handleUser()
                }
            }

        }, 1000)
    }

    /**
     * This covers more roles than the intro's routing, adding distributor, super stocker and ASM.
     * The branches are checked top-down and the first role with a session wins.
     */
    private fun handleUser() {
        if (PreferenceUtils.getInstance().isAdmin() && PreferenceUtils.getInstance().sessionExists()) {
            AdminDashboardActivity.start(this)
            finish()
        }
        else if(PreferenceUtils.getInstance().isSubAdmin() && PreferenceUtils.getInstance().sessionExists()) {
            AdminDashboardActivity.start(this)
            finish()
        }
        else if (PreferenceUtils.getInstance().isEmployee() && PreferenceUtils.getInstance().sessionExists()) {
            HomeActivity.start(this)
            finish()
        }
        else if (PreferenceUtils.getInstance().isDistributor() && PreferenceUtils.getInstance().sessionExists()) {
            DistributorDashboardActivity.start(this)
            finish()
        }
        else if (PreferenceUtils.getInstance().isSuperStocker() && PreferenceUtils.getInstance().sessionExists()) {
            SSDashboardActivity.start(this)
            finish()
        }
        else if(PreferenceUtils.getInstance().isAsm() && PreferenceUtils.getInstance().sessionExists()) {
            // ASM users open the admin dashboard through its startAsm entry point.
            AdminDashboardActivity.startAsm(this)
            finish()
        }
        else {
            // With no active session, this uses the same fallback as the intro: login when only
            // sub-admins are supported, otherwise the user-type chooser.
            if (getBool(R.bool.is_only_sub_admin)) {
                LoginActivity.start(this)
            }
            else {
                SelectUserActivity.start(this)
            }
            finish()
        }
    }
}
