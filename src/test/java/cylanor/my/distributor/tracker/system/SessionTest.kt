/*
 * Exercises the background session refresh that sign-in starts. Each test runs the recorded
 * service by hand with runStartedService and then checks where the app went. A lapsed subscription
 * sends the admin to SubscriptionActivity with a toast and clears his server login status. A
 * changed password sends him to role choice and clears the stored session. A distributor's refresh
 * stores the admin id and starts no screen.
 */
package cylanor.my.distributor.tracker.system

import backend.Backend
import cylanor.my.distributor.tracker.admin.SubscriptionActivity
import cylanor.my.distributor.tracker.support.AppTest
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J07: the dashboard's background session refresh finds the subscription lapsed and ends at the subscription screen. */
class SessionTest : AppTest() {

    @Test
    fun lapsedSubscriptionEndsAtSubscriptionScreen() {
        signInAdmin()
        val subscription = Backend.db().where("subscriptions", "user_id", "1").single()
        // Moves the validity into the past so the refresh sees the subscription as expired.
        Backend.db().update("subscriptions", subscription.id(), mapOf("validity" to "2020-01-01"))

        runStartedService()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The refresh answers asynchronously; peeking waits without consuming the start that is
        // read afterwards.
        await { app.peekNextStartedActivity() != null }
        assertEquals(SubscriptionActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals("Subscription expired.", ShadowToast.getTextOfLatestToast())
        await { Backend.db().find("admins", "1").str("login_status") == "0" }
    }

    @Test
    fun refusedRefreshLogsOut() {
        signInAdmin()
        // Changing the stored password makes the refresh's login with the saved credentials fail.
        Backend.db().update("admins", "1", mapOf("password" to "changed-elsewhere"))

        runStartedService()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        await { app.peekNextStartedActivity() != null }
        assertEquals(SelectUserActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals("Session expired, Please login again.", ShadowToast.getTextOfLatestToast())
        assertFalse(PreferenceUtils.getInstance().sessionExists())
    }

    @Test
    fun distributorRefreshStaysOnDashboard() {
        distributorDashboard()

        runStartedService()
        assertEquals("1", PreferenceUtils.getInstance().adminId)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
