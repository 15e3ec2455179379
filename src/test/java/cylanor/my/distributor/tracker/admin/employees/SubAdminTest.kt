/*
 * Checks adding, deleting and editing sub-admins from the dashboard's Sub Admins card, and what is
 * stored for their flags and assigned employees. The add test fills the form by hints and ticks
 * the TA/DA option. It runs the employee picker as its own activity, hands the picker's result
 * back to the form by hand, and saves. The delete and edit tests seed sub_admins rows directly,
 * act through a row's Options popup, and read the table once the screen is done.
 */
package cylanor.my.distributor.tracker.admin.employees

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.SelectableEmployeeActivity
import cylanor.my.distributor.tracker.subadmin.AddSubAdminActivity
import cylanor.my.distributor.tracker.subadmin.SubAdminListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J31, J32: the admin adds a sub-admin who looks after an employee, then lists and deletes sub-admins. */
class SubAdminTest : EmployeesTest() {

    @Test
    fun adminAddsSubAdminForEmployee() {
        val ravi = seedEmployee("Ravi Kumar", "9000000001")
        val dashboard = loginAsAdmin()
        // The card's add button opens the add form; tapping the card body opens the list, as the
        // later tests do.
        card(dashboard, "Sub Admins").findViewById<View>(R.id.cardAdd).performClick()
        val form = next(dashboard) as AddSubAdminActivity
        mapOf("Sub Admin Name" to "Meena", "Email ID" to "meena@example.com", "Address" to "Head office",
            "Mobile No." to "9000000009", "Designation" to "Supervisor", "Branch" to "North",
            "Password" to "sub123", "Confirm Password" to "sub123").forEach { (hint, value) -> field(form, hint).setText(value) }
        // Tapping the TA/DA text ticks that option, stored as is_ta_da 1; the leave option stays
        // unticked and must be stored as 0.
        clickText(form.window.decorView, "TA/DA")

        // The assigns button starts the employee picker for a result; Robolectric does not launch
        // it, so the test builds the picker from the captured intent.
        form.findViewById<View>(R.id.assigns).performClick()
        val request = shadowOf(form).nextStartedActivityForResult
        // setup() takes the picker through create, start and resume so that its list loads.
        val picker = Robolectric.buildActivity(SelectableEmployeeActivity::class.java, request.intent).setup().get()
        waitFor { rows(picker.findViewById(R.id.recyclerView)).isNotEmpty() }
        // Ticking the picker's checkBox selects the seeded employee, the only row.
        picker.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        shadowOf(picker).clickMenuItem(R.id.action_done)
        // The picker's result code and data go back to the form with the original request, as they
        // would once the picker finishes.
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        clickText(form.window.decorView, "Save Sub Admin")
        waitFor { form.isFinishing }
        val stored = Backend.db().rows("sub_admins").single()
        assertEquals("Meena", stored.str("name"))
        // With one employee picked, employee_ids holds just that employee's id.
        assertEquals(ravi, stored.str("employee_ids"))
        assertEquals("1", stored.str("is_ta_da"))
        assertEquals("0", stored.str("is_leave"))
    }

    @Test
    fun adminDeletesSubAdminFromList() {
        seedEmployee("Ravi Kumar", "9000000001")
        listOf("Meena", "Kiran").forEach {
            // Sub-admins are seeded straight into the table, without going through the form.
            Backend.db().insert("sub_admins", mapOf("admin_id" to "1", "name" to it, "email" to "$it@example.com", "phone" to "9000000010"))
        }
        val dashboard = loginAsAdmin()
        card(dashboard, "Sub Admins").performClick()
        val list = next(dashboard) as SubAdminListActivity
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { rows(recycler).size == 2 }
        // The row is found by any TextView showing the name, because the rows are searched without
        // layout ids.
        val kiran = rows(recycler).first { row -> views(row).any { it is TextView && it.text == "Kiran" } }
        // The row's options button is found by its content description.
        views(kiran).first { it.contentDescription == "Options" }.performClick()
        choosePopupItem("Delete")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        // The list drops the deleted row once the request completes, and the table then keeps only
        // the other sub-admin.
        waitFor { rows(recycler).size == 1 }
        assertEquals(listOf("Meena"), Backend.db().rows("sub_admins").map { it.str("name") })
        assertTrue(views(rows(recycler).single()).any { it is TextView && it.text == "Meena" })
    }

    @Test
    fun adminEditsSubAdmin() {
        val ravi = seedEmployee("Ravi Kumar", "9000000001")
        // Seeded with leave on and TA/DA off, the reverse of the add test, so the edit can show
        // that flags the save does not touch come back unchanged.
        val meena = Backend.db().insert("sub_admins", mapOf("admin_id" to "1", "name" to "Meena", "email" to "meena@example.com",
            "phone" to "9000000010", "address" to "Head office", "designation" to "Supervisor", "branch" to "North",
            "is_leave" to "1", "is_ta_da" to "0", "employee_ids" to ravi)).id()
        val dashboard = loginAsAdmin()
        card(dashboard, "Sub Admins").performClick()
        val list = next(dashboard) as SubAdminListActivity
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { rows(recycler).size == 1 }
        views(rows(recycler).single()).first { it.contentDescription == "Options" }.performClick()
        choosePopupItem("Edit")
        val form = next(list) as AddSubAdminActivity
        assertEquals("Supervisor", field(form, "Designation").text.toString())
        // Once the form has loaded the stored employee ids, the assigns button shows their count,
        // 1 here.
        waitFor { form.findViewById<TextView>(R.id.assigns).text == "ASSIGN EMPLOYEE'S (1)" }
        field(form, "Designation").setText("Regional Head")
        clickText(form.window.decorView, "Save Sub Admin")
        waitFor { form.isFinishing }
        val stored = Backend.db().find("sub_admins", meena)
        assertEquals("Regional Head", stored.str("designation"))
        // The leave flag and the assigned employee are untouched by the edit, so they must be
        // stored as they were.
        assertEquals("1", stored.str("is_leave"))
        assertEquals(ravi, stored.str("employee_ids"))
    }
}
