/*
 * Covers the sub-admin login from the admin card's login screen with the Sub admin choice
 * selected. The first test checks where the login leads and what it stores in preferences. The
 * second sets the subscription that AppTest gives the admin to a past validity and checks that
 * login stops with a message.
 */
package cylanor.my.distributor.tracker.subadmin

import android.view.View
import android.widget.RadioButton
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.employee.StaffTest
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J65: a sub-admin logs in from the admin card with the Sub admin choice and gets the dashboard. */
class SubAdminLoginTest : StaffTest() {

    @Test
    fun subAdminLogsInToDashboard() {
        // The sub-admin is added for a new employee, and the returned id is what the login must
        // store as userId.
        val subAdminId = addSubAdmin(addEmployee())
        val choice = launch(SelectUserActivity::class.java)
        choice.findViewById<View>(R.id.admin).performClick()
        val login = next(choice)
        // Selecting the subAdmin radio button before logging in is what sends this login down the
        // sub-admin path.
        login.findViewById<RadioButton>(R.id.subAdmin).performClick()
        logIn(login, "sub@example.com", "sub123")
        // The answer arrives from the backend on the main looper. peekNextStartedActivity reads
        // the started intent without taking it off the queue.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(AdminDashboardActivity::class.java.name, shadowOf(login).peekNextStartedActivity().component!!.className)
        // A sub-admin is stored as type "sub_empoyees" with its own id, and it is granted the
        // leave permission.
        assertEquals("sub_empoyees", PreferenceUtils.getInstance().userType)
        assertEquals(subAdminId, PreferenceUtils.getInstance().userId)
        assertTrue(PreferenceUtils.getInstance().hasPermissionLeave())
    }

    @Test
    fun expiredSubscriptionKeepsSubAdminOnLogin() {
        // Gives the only subscription row, the one AppTest inserts, a validity in the past.
        backend.Backend.db().update("subscriptions", backend.Backend.db().rows("subscriptions")[0].id(), mapOf("validity" to "2020-01-01"))
        addSubAdmin()
        // The login screen is launched directly rather than through the role card.
        val login = launch(cylanor.my.distributor.tracker.admin.LoginActivity::class.java)
        login.findViewById<RadioButton>(R.id.subAdmin).performClick()
        logIn(login, "sub@example.com", "sub123")
        waitUntil { texts(login).contains("Subscription expired. Please contact your Admin.") }
        // Besides showing the message, the login starts no screen.
        org.junit.Assert.assertNull(shadowOf(login).peekNextStartedActivity())
    }
}
