/*
 * Drives the login and forgot-password screens through Robolectric against the test Backend's
 * database, then checks which activity was started, what PreferenceUtils stored and which rows the
 * backend wrote.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Dialog
import android.widget.EditText
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J10 admin login (with its refusals and the subscription gate) and J11 forgot password. */
class AdminLoginTest : AdminTest() {

    @Test
    fun adminLogsInToDashboard() {
        // Seeding first gives the dashboard three employees to count.
        seedToday()
        val dashboard = loginAsAdmin()
        assertEquals(AdminDashboardActivity::class.java, dashboard.javaClass)
        // The admin's session is stored with user type "employee" and the seeded admin's id "1".
        assertEquals("employee", PreferenceUtils.getInstance().userType)
        assertEquals("1", PreferenceUtils.getInstance().userId)
        // The employees card holds the count the backend computed from its three employees.
        assertTrue(texts(dashboardItem(dashboard, 3)).containsAll(listOf("Employees", "3")))
    }

    @Test
    fun wrongPasswordIsRefusedWithItsMessage() {
        val login = submitAdminLogin(password = "wrong")
        waitFor { "Invalid username or password" in texts(login) }
        assertNull(shadowOf(login).nextStartedActivity)
        // userId may be null when nothing was saved, so null and empty both count as not logged
        // in.
        assertEquals("", PreferenceUtils.getInstance().userId ?: "")
    }

    @Test
    fun lapsedSubscriptionOpensThePlanNotTheDashboard() {
        // A validity date in the past makes subscription 1 lapsed, so the login routes to the plan
        // screen.
        Backend.db().update("subscriptions", "1", mapOf("validity" to "2020-01-31"))
        val plan = loginAsAdmin()
        assertEquals(SubscriptionActivity::class.java, plan.javaClass)
        waitFor { "No Plan" in texts(plan) }
        // Back from a lapsed plan leaves the app instead of opening the dashboard.
        plan.onBackPressed()
        assertTrue(plan.isFinishing)
        assertNull(shadowOf(plan).nextStartedActivity)
    }

    @Test
    fun withNoPlanTheLoginEndsOnTheSubscriptionScreen() {
        // With no subscription row at all, the login still ends on the plan screen showing No
        // Plan.
        Backend.db().delete("subscriptions", "1")
        val plan = loginAsAdmin()
        assertEquals(SubscriptionActivity::class.java, plan.javaClass)
        waitFor { "No Plan" in texts(plan) }
    }

    /**
     * Opens the login screen directly, types the email into the forgot dialog and presses its
     * positive button; the dialog is returned whether or not it closed.
     */
    private fun forgotDialog(email: String): Dialog {
        val login = launch(LoginActivity::class.java)
        withText(login, "Forgot Password?").performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.forgotPassword).setText(email)
        dialog.findViewById<android.view.View>(R.id.positive).performClick()
        return dialog
    }

    @Test
    fun forgotPasswordSendsTheResetLink() {
        forgotDialog("admin@example.com")
        // The Thanks message comes in a later dialog, so the latest dialog is fetched again on
        // each poll.
        waitFor { ShadowDialog.getLatestDialog().let { "Thanks" in texts(it.window!!.decorView) } }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView)
            .contains("A link to reset your password has been sent to admin@example.com"))
        assertEquals(1, Backend.db().where("password_resets", "user_id", "1").size)
    }

    @Test
    fun forgotPasswordAsksForTheEmail() {
        val dialog = forgotDialog("")
        assertEquals("Please enter email id", dialog.findViewById<EditText>(R.id.forgotPassword).error)
        // An empty email puts the error on the field and writes no reset row.
        assertTrue(Backend.db().rows("password_resets").isEmpty())
    }
}
