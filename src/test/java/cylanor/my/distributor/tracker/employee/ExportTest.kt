/*
 * Checks that an admin can export one employee's leaves and allowances. It seeds one leave and one
 * allowance for a new employee and logs in as the admin. It then opens that employee's hub with an
 * EmployeeModel parsed from JSON, and for each of the two tiles taps the export menu item and
 * waits until the list screen shows its completion text.
 */
package cylanor.my.distributor.tracker.employee

import backend.Backend
import com.google.gson.Gson
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.admin.LoginActivity
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J71, J72 (export): the admin, on an employee's hub, exports the employee's leaves and allowances as Excel files. */
class ExportTest : StaffTest() {

    @Test
    fun adminExportsLeavesAndAllowances() {
        val employee = addEmployee()
        // A pending leave (status "0") gives the Leaves export a row to write; the allowance below
        // does the same for Allowances.
        Backend.db().insert("leaves", mapOf("user_id" to employee, "Date_from" to "2026-12-20", "date_to" to "2026-12-21",
            "type_of_leave" to "Casual Leave", "leave_reason" to "Family function", "status" to "0"))
        Backend.db().insert("allowances", mapOf("user_id" to employee, "date_from" to "2026-12-20", "date_to" to "2026-12-20",
            "Mode_transportation" to "Bus", "source" to "Pune", "destination" to "Mumbai", "status" to "0"))
        grantAll()
        val login = launch(LoginActivity::class.java)
        logIn(login, "admin@example.com", "admin123")
        // Waiting until the login screen starts its next activity means the admin is logged in
        // before the hub opens.
        waitUntil { shadowOf(login).nextStartedActivity != null }
        // Only id and name are given; the hub opens directly on this employee instead of going
        // through the admin's lists.
        val model = Gson().fromJson("{\"id\":\"$employee\",\"name\":\"Ravi\"}", EmployeeModel::class.java)
        val hub = launch(HomeActivity::class.java) { it.putExtra("model", model) }

        for (tile in listOf("Leaves", "Allowances")) {
            val list = openTile(hub, tile)
            shadowOf(list).clickMenuItem(R.id.action_export)
            // The export finishes asynchronously, so the check passes only once "Download
            // Complete" appears among the list screen's texts.
            waitUntil { texts(list).contains("Download Complete") }
        }
    }
}
