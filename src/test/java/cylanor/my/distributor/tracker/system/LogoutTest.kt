/*
 * Covers logging out for two roles. The admin path signs in, opens the subscription screen and
 * logs out from its menu. It then checks the role-choice screen, the cleared admin flag, the
 * cancelled alarm, the stopped location service and the server-side login status. The distributor
 * path confirms a dialog first and checks that the distributors row changes while the sub_admins
 * row with the same id does not.
 */
package cylanor.my.distributor.tracker.system

import android.app.AlarmManager
import android.content.Context
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.location.ForegroundLocationService
import cylanor.my.distributor.tracker.support.AppTest
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.View

/** J03: Logout from the admin's menu ends the session on the server and the device, and cancels the ping. */
class LogoutTest : AppTest() {

    @Test
    fun logoutReturnsToRoleChoice() {
        val subscription = openSubscriptionScreen()
        val alarms = shadowOf(subscription.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // One alarm must exist before logout, so the empty check afterwards proves logout
        // cancelled it rather than none having been set.
        assertEquals(1, alarms.scheduledAlarms.size)
        assertEquals("1", Backend.db().find("admins", "1").str("login_status"))

        shadowOf(subscription).clickMenuItem(R.id.action_logout)
        assertTrue(next(subscription) is SelectUserActivity)
        assertFalse(PreferenceUtils.getInstance().isAdmin)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(ForegroundLocationService::class.java.name, shadowOf(subscription.application).nextStoppedService.component!!.className)
        // The server update arrives through an asynchronous call, so the status is polled instead
        // of read once.
        await { Backend.db().find("admins", "1").str("login_status") == "0" }
    }

    @Test
    fun distributorConfirmsLogout() {
        val dashboard = distributorDashboard()
        val id = PreferenceUtils.getInstance().userId!!
        Backend.db().update("distributors", id, mapOf("login_status" to "1"))
        // Both rows start with login_status 1, so a change in either table would be visible.
        Backend.db().insert("sub_admins", mapOf("id" to id, "admin_id" to "1", "name" to "Sub", "login_status" to "1"))

        shadowOf(dashboard).clickMenuItem(R.id.action_logout)
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(texts(confirm.window!!.decorView).contains("Do you want to logout?"))
        // Logout proceeds only after the dialog's positive button is pressed.
        confirm.findViewById<View>(R.id.positive).performClick()
        assertTrue(next(dashboard) is SelectUserActivity)
        assertFalse(PreferenceUtils.getInstance().sessionExists())
        // The server ends the distributor's own session, not the sub-admin's of the same id.
        await { Backend.db().find("distributors", id).str("login_status") == "0" }
        assertEquals("1", Backend.db().find("sub_admins", id).str("login_status"))
    }
}
