package cylanor.my.distributor.tracker.admin.employees

import android.app.Activity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.admin.EmployeeListActivity
import cylanor.my.distributor.tracker.admin.LoginActivity
import cylanor.my.distributor.tracker.support.AppTest
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Steps the admin takes on the way to the employee and sub-admin screens. */
abstract class EmployeesTest : AppTest() {

    /** The started activity of [from], once a request's reply has started it. */
    fun nextAfterReply(from: Activity): Activity {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return next(from)
    }

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The field with this hint (a TextInputLayout takes its field's hint over). */
    fun field(activity: Activity, hint: String): EditText = views(activity.window.decorView).filterIsInstance<EditText>()
        .first { (it.hint ?: (it.parent?.parent as? TextInputLayout)?.hint)?.toString() == hint }

    fun clickText(root: View, text: String) =
        views(root).filterIsInstance<TextView>().first { it.text.toString() == text && it.isShown }.performClick()

    /** Picks [title] in the popup menu shown last (a row's options). */
    fun choosePopupItem(title: String) {
        val list = views(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }, 0)
        idle()
    }

    /** Logs in on the admin login screen with the seeded admin and returns the dashboard it opens. */
    fun loginAsAdmin(): AdminDashboardActivity {
        val login = launch(LoginActivity::class.java)
        field(login, "Username").setText("admin@example.com")
        field(login, "Password").setText("admin123")
        clickText(login.window.decorView, "Login")
        return nextAfterReply(login) as AdminDashboardActivity
    }

    /** The admin's employee list, opened from the dashboard's Employees card, once [count] rows are shown. */
    fun openEmployeeList(count: Int, dashboard: Activity = loginAsAdmin()): EmployeeListActivity {
        card(dashboard, "Employees").performClick()
        val list = next(dashboard) as EmployeeListActivity
        waitFor { employeeRows(list).size == count }
        return list
    }

    fun employeeRows(list: EmployeeListActivity) = rows(list.findViewById(R.id.recyclerview)).filter { it.findViewById<View>(R.id.employeeName) != null }

    fun employeeRow(list: EmployeeListActivity, name: String) = employeeRows(list).first { it.findViewById<TextView>(R.id.employeeName).text == name }

    /** Taps the tile titled [title] on an employee's hub (HomeActivity) and returns the screen it opens. */
    fun openTile(hub: Activity, title: String): Activity {
        val grid = hub.findViewById<GridView>(R.id.gridView)
        val tile = (0 until grid.adapter.count).first { texts(grid.adapter.getView(it, null, grid)).contains(title) }
        grid.performItemClick(null, tile, grid.adapter.getItemId(tile))
        return next(hub)
    }

    /** Runs the service [from] started last, as the device would. */
    fun runStartedService(from: Activity) {
        val intent = shadowOf(from).nextStartedService
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(intent.component!!.className) as Class<android.app.Service>, intent).create().startCommand(0, 1)
    }

    /** The dashboard card titled [title] (e.g. "Employees", "Sub Admins"). */
    fun card(dashboard: Activity, title: String): View {
        return rows(dashboard.findViewById(R.id.dymanicADRV))
            .first { (it.findViewById<TextView>(R.id.cardTitle))?.text?.toString() == title }
    }

    /** The row views of [list], laid out on a tall screen so that every row is bound. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Adds an employee to the seeded admin in the backend, as an earlier J21 would have done (ids after the admin's). */
    fun seedEmployee(name: String, phone: String): String = Backend.db().insert("employees", mapOf(
        "id" to "${Backend.db().rows("employees").size + 2}", "name" to name, "email" to "${name.lowercase().replace(' ', '.')}@example.com", "phone" to phone,
        "password" to "pass123", "designation" to "Sales", "address" to "Market road", "admin_id" to "1",
        "sub_admin_id" to "", "gps_status" to "0", "mobile_status" to "0", "login_status" to "0")).id()
}
