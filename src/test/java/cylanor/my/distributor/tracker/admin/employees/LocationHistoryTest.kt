/*
 * Checks the list of an employee's stored locations for today and its export to an Excel file.
 * openHistoryList seeds two points dated today, reaches the Current Location tile through the list
 * and hub, and opens the history list from its menu. The first test checks both points in time
 * order, then picks today as start and end on the export screen and reads the written .xls. The
 * second test exports with no dates picked.
 */
package cylanor.my.distributor.tracker.admin.employees

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Db
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.ExportActivity
import cylanor.my.distributor.tracker.admin.LocationHistoryListActivity
import jxl.Workbook
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J28: the admin reads an employee's locations of the day and exports them to Excel. */
class LocationHistoryTest : EmployeesTest() {

    /** Ravi's device stored two points today; the admin opens his location history list. */
    private fun openHistoryList(): LocationHistoryListActivity {
        val ravi = seedEmployee("Ravi Kumar", "9000000001")
        // Both points carry today's date from Db.today(), so they fall on the day the list shows;
        // their different times let the order be checked.
        listOf("MG Road" to "09:00:00", "FC Road" to "11:30:00").forEach { (place, time) ->
            Backend.db().insert("locations", mapOf("employee_id" to ravi, "lat" to "18.52", "lon" to "73.85", "location" to place,
                "app_datetime" to "${Db.today()} $time", "source" to "live"))
        }
        val list = openEmployeeList(1)
        employeeRow(list, "Ravi Kumar").findViewById<View>(R.id.parentClick).performClick()
        val current = openTile(next(list), "Current Location")
        // The history list is reached from the Current Location screen's menu, not from a tile.
        shadowOf(current).clickMenuItem(R.id.onList)
        return next(current) as LocationHistoryListActivity
    }

    /** Picks [day] on the date picker that tapping [button] opens. */
    private fun pickDate(screen: FragmentActivity, button: Int, day: String) {
        // The button shows the picker as a DialogFragment tagged DATE_PICKER; fragment commits are
        // not immediate, hence the idle before looking it up.
        screen.findViewById<View>(button).performClick()
        idle()
        val dialog = (screen.supportFragmentManager.findFragmentByTag("DATE_PICKER") as DialogFragment).dialog as DatePickerDialog
        // Splits a yyyy-MM-dd day into numbers; DatePickerDialog counts months from 0, so a month
        // of 3 is passed as 2.
        val (y, m, d) = day.split("-").map { it.toInt() }
        dialog.updateDate(y, m - 1, d)
        // The positive button hands the date to the screen, and idle lets the screen update before
        // the next step.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun adminListsAndExportsTodaysLocations() {
        val history = openHistoryList()
        val recycler = history.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rows(recycler).size == 2 }
        // The earlier point comes first.
        assertEquals(listOf("MG Road", "FC Road"), rows(recycler).map { it.findViewById<TextView>(R.id.location).text.toString() })

        shadowOf(history).clickMenuItem(R.id.action_export)
        val export = next(history) as ExportActivity
        // Start and end are both today, so the range covers the two seeded points.
        pickDate(export, R.id.start, Db.today())
        pickDate(export, R.id.end, Db.today())
        // Permission is granted before exporting, so the file is written without a prompt.
        shadowOf(export.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        export.findViewById<View>(R.id.export_location).performClick()
        // The status text marks the end of the export work.
        waitFor { texts(export).contains("Download Complete") }
        // The first .xls found anywhere under external storage is read; row 0 is skipped, and
        // column 3 of the remaining rows holds the location names.
        val sheet = Workbook.getWorkbook(Environment.getExternalStorageDirectory().walk().first { it.name.endsWith(".xls") }).getSheet(0)
        assertEquals(listOf("MG Road", "FC Road"), (1 until sheet.rows).map { sheet.getCell(3, it).contents })
    }

    @Test
    fun exportWithoutDatesAsksForThem() {
        val history = openHistoryList()
        shadowOf(history).clickMenuItem(R.id.action_export)
        val export = next(history) as ExportActivity
        shadowOf(export.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Permission is granted here as well, so the refusal comes only from the missing dates.
        export.findViewById<View>(R.id.export_location).performClick()
        // The refusal is a toast, and it is shown at once without any waiting.
        assertEquals("Please select date.", ShadowToast.getTextOfLatestToast())
    }
}
