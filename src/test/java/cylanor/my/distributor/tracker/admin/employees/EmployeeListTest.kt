/*
 * Checks the employee list's search and its Excel export. The first test opens the list, narrows
 * it with a search text, grants storage permission and exports. It then reads the written .xls
 * with jxl to confirm that only the filtered employees were written. The second test denies the
 * permission through the activity's result callback and checks the refusal toast.
 */
package cylanor.my.distributor.tracker.admin.employees

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import android.widget.TextView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.EmployeeListActivity
import cylanor.my.distributor.tracker.widgets.MaterialSearchView
import jxl.Workbook
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J22: the admin lists the employees, searches them and exports what the search left to Excel. */
class EmployeeListTest : EmployeesTest() {

    /**
     * Names in the order shown, read from each employee row's employeeName view.
     */
    private fun names(list: EmployeeListActivity) = employeeRows(list).map { it.findViewById<TextView>(R.id.employeeName).text.toString() }

    @Test
    fun adminSearchesAndExportsEmployees() {
        seedEmployee("Ravi Kumar", "9000000001")
        seedEmployee("Sita Devi", "9000000002")
        val dashboard = loginAsAdmin()
        card(dashboard, "Employees").performClick()
        val list = next(dashboard) as EmployeeListActivity
        // Both seeded employees are listed, in insertion order.
        waitFor { names(list) == listOf("Ravi Kumar", "Sita Devi") }

        shadowOf(list).clickMenuItem(R.id.action_search)
        // Typing into the search view's field filters the list, and only one name contains this
        // text.
        list.findViewById<MaterialSearchView>(R.id.searchHolder).editText.setText("Sita")
        waitFor { names(list) == listOf("Sita Devi") }

        // Permission is granted before the export, so the file is written without a prompt.
        shadowOf(list.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(list).clickMenuItem(R.id.action_export_employees)
        // The export must be the only file in this external-storage folder; single() fails if
        // there are none or several.
        val file = File(Environment.getExternalStorageDirectory(), "ChaseApp/Employee List").listFiles()!!.single()
        val sheet = Workbook.getWorkbook(file).getSheet(0)
        // Two sheet rows means row 0 plus the one employee the search left in row 1, so the export
        // follows the filter, not the full list.
        assertEquals(2, sheet.rows)
        assertEquals("Sita Devi", sheet.getCell(1, 1).contents)
        // Column 1 holds the name and column 3 the phone number.
        assertEquals("9000000002", sheet.getCell(3, 1).contents)
    }

    @Test
    fun exportNeedsStoragePermission() {
        seedEmployee("Ravi Kumar", "9000000001")
        val list = openEmployeeList(1)
        shadowOf(list).clickMenuItem(R.id.action_export_employees)
        // No permission was granted, so the export requests it; the test answers that request as
        // denied by calling the callback directly with a matching result array.
        val request = shadowOf(list).lastRequestedPermission
        list.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals("Storage permission denied.", ShadowToast.getTextOfLatestToast())
    }
}
