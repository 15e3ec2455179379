package cylanor.my.distributor.tracker.employee

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.widget.GridView
import java.util.Locale
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.support.AppTest
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The device's geocoder for the tests: every position is named [name] (Robolectric's own answers nothing).
 */
@Implements(Geocoder::class)
class PlaceNames {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> =
        listOf(Address(Locale.getDefault()).apply { this.latitude = latitude; this.longitude = longitude; setAddressLine(0, name) })

    companion object {
        var name = "MG Road, Bengaluru"
    }
}

/**
 * Shared setup of the sub-admin's and the employee's screen tests: their accounts, stored as the admin's
 * screens store them, logins through the app's screens, and finding views that carry no id.
 */
@Config(shadows = [PlaceNames::class])
abstract class StaffTest : AppTest() {

    /** An employee of the seed's admin (id "1"), as register_tracker_user stores it; returns its id. */
    fun addEmployee(email: String = "emp@example.com", extra: Map<String, String> = emptyMap()): String =
        Backend.db().insert("employees", mapOf("admin_id" to "1", "sub_admin_id" to "", "name" to "Ravi",
            "email" to email, "phone" to "9000000001", "password" to "emp123", "designation" to "Sales",
            "face_validation" to "0", "required_routeplan" to "0", "outlet_selfie_validation" to "0") + extra).id()

    /** A sub-admin of the seed's admin looking after the given employees, as add_sub_empoyee stores it. */
    fun addSubAdmin(vararg employeeIds: String): String =
        Backend.db().insert("sub_admins", mapOf("admin_id" to "1", "name" to "Sunil", "email" to "sub@example.com",
            "phone" to "9000000002", "password" to "sub123", "is_ta_da" to "1", "is_leave" to "1", "is_history" to "1",
            "is_notice" to "1", "is_consolidate" to "0", "is_route_plan" to "1", "employee_ids" to employeeIds.joinToString(","))).id()

    /** Role choice -> Employee card (location granted) -> employee login; returns the activity opened next. */
    fun employeeLoginScreen(): Activity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val choice = launch(SelectUserActivity::class.java)
        choice.findViewById<View>(R.id.employee).performClick()
        return next(choice)
    }

    /** The sub-admin (added here, looking after [employeeIds]) logged in through the admin login's Sub admin choice. */
    fun loginAsSubAdmin(vararg employeeIds: String): Activity {
        addSubAdmin(*employeeIds)
        val login = launch(cylanor.my.distributor.tracker.admin.LoginActivity::class.java)
        login.findViewById<View>(R.id.subAdmin).performClick()
        logIn(login, "sub@example.com", "sub123")
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        return next(login)
    }

    /** The device is at this position: the location stand-in answers it as the last and the next fix. */
    fun locateAt(latitude: Double, longitude: Double) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; accuracy = 10f; time = System.currentTimeMillis()
        })
        idle()
    }

    /** Taps the tile of a grid of tiles (HomeActivity's, the sub-admin menu's) that shows [text]. */
    fun openTile(a: Activity, text: String): Activity {
        val grid = find(a.window.decorView) { it is GridView } as GridView
        val position = (0 until grid.adapter.count).first { texts(grid.adapter.getView(it, null, grid)).contains(text) }
        grid.performItemClick(grid.adapter.getView(position, null, grid), position, grid.adapter.getItemId(position))
        idle()
        return next(a)
    }

    /** Fills and sends a login form (username and password fields found by their hints). */
    fun logIn(login: Activity, user: String, password: String) {
        edit(login, "Username").setText(user)
        edit(login, "Password").setText(password)
        click(login, "Login")
    }

    /** The employee (added here) logged in through the screens: his hub. */
    fun loginAsEmployee(extra: Map<String, String> = emptyMap()): HomeActivity {
        addEmployee(extra = extra)
        val login = employeeLoginScreen()
        logIn(login, "emp@example.com", "emp123")
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        return next(login) as HomeActivity
    }

    /** Idles the main looper until [done] holds (answers of Retrofit's enqueue arrive there), at most ~5 s. */
    fun waitUntil(done: () -> Boolean) {
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
        idle()
        assertTrue("timed out", done())
    }

    fun edit(a: Activity, hint: String): EditText = find(a.window.decorView) { it is EditText && it.hint?.toString() == hint } as EditText

    fun click(a: Activity, text: String) {
        val view = find(a.window.decorView) { it is TextView && it.text?.toString() == text && it.isShown }
        assertTrue("$text is disabled", view.isEnabled)
        view.performClick()
        idle()
    }

    fun find(view: View, test: (View) -> Boolean): View = findOrNull(view, test) ?: throw AssertionError("no such view")

    private fun findOrNull(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findOrNull(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
