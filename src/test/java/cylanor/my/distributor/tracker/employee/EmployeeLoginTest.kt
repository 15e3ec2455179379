/*
 * Checks the employee's way in. Tapping the Employee card on the role choice first asks for
 * location, which Robolectric records as a started permission activity. Only after a granted
 * result does the card open LoginActivity. The remaining tests cover the permissions the login
 * screen asks for on launch, a successful login and its stored state, an expired subscription, and
 * refused credentials.
 */
package cylanor.my.distributor.tracker.employee

import android.Manifest
import android.view.View
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.LoginActivity
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J68: the employee card waits for the location permission; the employee logs in to his hub. */
class EmployeeLoginTest : StaffTest() {

    @Test
    fun employeeCardWaitsForLocationThenLogsIn() {
        val choice = launch(SelectUserActivity::class.java)
        choice.findViewById<View>(R.id.employee).performClick()
        // nextStartedActivity also takes this intent off the queue, so the next read at the end
        // returns what starts after the grant.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(choice).nextStartedActivity.action)
        val asked = shadowOf(choice).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        // An IntArray of zeros reports every permission as granted, since PERMISSION_GRANTED is 0.
        choice.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size))
        assertEquals(LoginActivity::class.java.name, shadowOf(choice).nextStartedActivity.component!!.className)

        // loginAsEmployee grants the permissions first, so this second pass through the card goes
        // straight to login.
        val home = loginAsEmployee()
        assertEquals("user", PreferenceUtils.getInstance().userType)
        assertTrue(texts(home).contains("Attendance"))
        // A successful login sets the employee's login_status to "1" in the backend.
        assertEquals("1", Backend.db().find("employees", PreferenceUtils.getInstance().userId).str("login_status"))
    }

    @Test
    fun theLoginScreenAsksForWhatTrackingNeeds() {
        val login = launch(LoginActivity::class.java)
        // Uses containsAll, so the screen may also ask for other permissions.
        assertTrue(shadowOf(login).lastRequestedPermission.requestedPermissions.toList()
            .containsAll(listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)))
    }

    @Test
    fun expiredSubscriptionKeepsEmployeeOnLogin() {
        // Moves the first subscription's validity to a past date.
        Backend.db().update("subscriptions", Backend.db().rows("subscriptions")[0].id(), mapOf("validity" to "2020-01-01"))
        addEmployee()
        val login = employeeLoginScreen()
        logIn(login, "emp@example.com", "emp123")
        waitUntil { texts(login).contains("Subscription expired. Please contact your Admin.") }
        // A null peek means that no screen was started after the refusal.
        assertNull(shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun wrongPasswordAndEmptyFieldsAreRefused() {
        addEmployee()
        val login = employeeLoginScreen()
        // Sending with both fields empty is refused before any request is made.
        click(login, "Login")
        assertTrue(texts(login).contains("Enter Username"))
        logIn(login, "emp@example.com", "wrong")
        waitUntil { texts(login).contains("Invalid username or password") }
        // A null userId shows that no session was stored.
        assertNull(PreferenceUtils.getInstance().userId)
    }
}
