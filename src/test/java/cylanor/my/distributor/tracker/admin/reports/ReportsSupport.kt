package cylanor.my.distributor.tracker.admin.reports

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Environment
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.support.AppTest
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import jxl.Workbook
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Shared steps of the admin report, approval, target, task and chat tests. */
abstract class ReportsSupport : AppTest() {

    /** The session the admin login (LoginVM) stores for the seed admin. */
    fun signInAdmin() {
        val p = PreferenceUtils.getInstance()
        p.username = "admin@example.com"
        p.password = "admin123"
        p.adminId = "1"
        p.userId = "1"
        p.realAdminId = "1"
        p.userType = "employee"
        p.employeeName = "Admin"
    }

    /** An employee of the seed admin's company; returns its id. */
    fun employee(name: String): String = Backend.db().insert("employees", mapOf("admin_id" to "1", "name" to name,
            "email" to "${name.lowercase()}@example.com", "phone" to "90000000${Backend.db().rows("employees").size}",
            "password" to "secret")).id()

    /** Signed in as the admin: dashboard, drawer entry, the report tile titled [tile]. */
    fun openReport(tile: String): Activity {
        signInAdmin()
        val dashboard = launch(AdminDashboardActivity::class.java)
        val reports = next(click(dashboard.findViewById(R.id.drawerList), "Export Reports", dashboard))
        return next(click(reports.findViewById(R.id.gridView), tile, reports))
    }

    /** Picks [from] and [to] ("yyyy-MM-dd") in the screen's start and end date pickers. */
    fun pickDates(activity: Activity, from: String, to: String) {
        pick(activity, R.id.startDate, from)
        pick(activity, R.id.endDate, to)
    }

    /** Picks today in both of the form's date pickers. */
    fun pickDates(activity: Activity, startId: Int, endId: Int) {
        pick(activity, startId, backend.Db.today())
        pick(activity, endId, backend.Db.today())
    }

    /** The text of the snackbar the screen shows, if any. */
    fun snackbar(activity: Activity): String? = activity.window.decorView
            .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    fun pick(activity: Activity, viewId: Int, date: String) {
        activity.findViewById<TextView>(viewId).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        val (y, m, d) = date.split("-").map { it.toInt() }
        dialog.updateDate(y, m - 1, d)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The rows of texts of a RecyclerView, once it shows at least [count] rows (a paged list's loading row left out). */
    fun rows(activity: Activity, listId: Int, count: Int = 1): List<List<String>> {
        val list = activity.findViewById<RecyclerView>(listId)
        waitFor {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            dataRows(list).size >= count
        }
        return dataRows(list).map { texts(it) }
    }

    /** Grants storage, taps the screen's export button and returns the cells of the downloaded .xls. */
    fun export(activity: Activity): List<List<String>> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val before = excelFiles()
        activity.findViewById<TextView>(R.id.export).performClick()
        // Its snackbar first waits for one that another screen shows to slide out: let the clock run.
        waitFor { idle(100); snackbar(activity) == "Download Complete" }
        val sheet = Workbook.getWorkbook((excelFiles() - before).single()).getSheet(0)
        return (0 until sheet.rows).map { r -> sheet.getRow(r).map { it.contents } }
    }

    private fun excelFiles(): Set<File> =
            Environment.getExternalStorageDirectory().walk().filter { it.isFile && it.name.endsWith(".xls") }.toSet()
}
