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
import org.junit.After
import org.junit.Before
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

    /** Spinners select as on a device (Robolectric's own selection calls listeners with no item view). */
    @Before
    fun realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    @After
    fun defaultSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    /**
     * Rx's main thread posts to the main looper as on a device (AppTest runs it in place), so that what a
     * screen does after subscribing happens before the answer arrives; [idle] and [waitUntil] deliver it.
     */
    @Before
    fun mainThreadPosts() {
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler {
            io.reactivex.android.schedulers.AndroidSchedulers.from(android.os.Looper.getMainLooper())
        }
    }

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

    /** An outlet of the seed's company at a position, as the admin's outlet form stores it; returns its id. */
    fun addOutlet(name: String, latitude: Double, longitude: Double, extra: Map<String, String> = emptyMap()): String =
        Backend.db().insert("outlets", mapOf("admin_id" to "1", "user_id" to "1", "user_type" to "admin", "name" to name,
            "concerned_person" to "Owner of $name", "phone" to "9111111111", "address" to "$name street",
            "lattitude" to latitude.toString(), "longitude" to longitude.toString(), "is_authorised" to "1") + extra).id()

    /** A product of the seed's company, as the admin's product form stores it; returns its id. */
    fun addProduct(name: String, price: String): String =
        Backend.db().insert("products", mapOf("admin_id" to "1", "name" to name, "price" to price, "price_inc_vat" to price,
            "pro_code" to "P-$name", "distributor_price" to price, "price_rrp" to price, "unit" to "pcs")).id()

    /** The row of a shown list of [a] that holds [text], scrolled into view; null while no list holds it. */
    fun rowOrNull(a: Activity, text: String): View? {
        fun lists(v: View): List<androidx.recyclerview.widget.RecyclerView> =
            (if (v is androidx.recyclerview.widget.RecyclerView && v.isShown) listOf(v) else emptyList()) +
                (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList())
        for (list in lists(a.window.decorView)) {
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                idle(FRAME)
                val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
                if (row != null) return row
            }
        }
        return null
    }

    /** Waits for the row of a list of [a] that holds [text]. */
    fun row(a: Activity, text: String): View {
        var row: View? = null
        waitUntil { row = rowOrNull(a, text); row != null }
        return row!!
    }

    /** Taps the nearest clickable view holding [text] within [root] (a list row, a dialog's item). */
    fun tapText(root: View, text: String) {
        waitUntil { findOrNull(root) { it is TextView && it.text.toString() == text && it.isShown } != null }
        var view = find(root) { it is TextView && it.text.toString() == text && it.isShown }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle(FRAME)
    }

    /** The user has granted what the employee's screens ask for (location, phone, camera, storage). */
    fun grantAll() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Role choice -> Employee card (location granted) -> employee login; returns the activity opened next. */
    fun employeeLoginScreen(): Activity {
        grantAll()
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
        idle(FRAME)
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
            idle(FRAME)
            if (done()) return
            Thread.sleep(50)
        }
        idle()
        assertTrue("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), done())
    }

    /** Data binding applies changes on the next frame: idling lets this much clock time pass. */
    val FRAME = 20L

    fun edit(a: Activity, hint: String): EditText = find(a.window.decorView) { it is EditText && it.hint?.toString() == hint } as EditText

    fun click(a: Activity, text: String) {
        val view = find(a.window.decorView) { it is TextView && it.text?.toString() == text && it.isShown }
        assertTrue("$text is disabled", view.isEnabled)
        view.performClick()
        idle(FRAME)
    }

    /** Chooses an item of a laid-out spinner as a tap would (its listener gets the item's view). */
    fun select(spinner: android.widget.Spinner, position: Int) {
        idle(FRAME)
        spinner.setSelection(position)
        idle(FRAME)
    }

    /** The button or field of [a] that shows [hint] while empty. */
    fun byHint(a: Activity, hint: String): TextView = find(a.window.decorView) { it is TextView && it.hint?.toString() == hint } as TextView

    /** Opens a date picker by tapping [field] and sets the day [daysAhead] from today. */
    fun pickDate(a: Activity, field: String, daysAhead: Int): String = pickDate(a, byHint(a, field), daysAhead)

    fun pickDate(a: Activity, field: View, daysAhead: Int): String {
        field.performClick()
        idle(FRAME)
        val day = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, daysAhead) }
        val picker = (a as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<androidx.fragment.app.DialogFragment>().last().dialog as android.app.DatePickerDialog
        picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH))
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle(FRAME)
        return java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.time)
    }

    /** Taps the item titled [title] of the popup menu shown last (one a MenuPopupHelper shows as a list in its own window). */
    fun popupItem(title: String) {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val list = windows.asReversed().firstNotNullOf { findOrNull(it) { v -> v is android.widget.ListView } } as android.widget.ListView
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).title == title }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        idle(FRAME)
    }

    /** The dialog shown last (not an AlertDialog: the app's own popups). */
    fun dialog(): android.app.Dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()

    fun find(view: View, test: (View) -> Boolean): View = findOrNull(view, test) ?: throw AssertionError("no such view")

    private fun findOrNull(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findOrNull(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
