package cylanor.my.distributor.tracker.admin.employees

import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AddEmployeeDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J21: the admin adds an employee from the dashboard's Employees card. */
class AddEmployeeTest : EmployeesTest() {

    @Test
    fun adminAddsEmployee() {
        val dashboard = loginAsAdmin()
        card(dashboard, "Employees").findViewById<android.view.View>(R.id.cardAdd).performClick()
        val form = next(dashboard) as AddEmployeeDetailActivity
        field(form, "Employee Name").setText("Ravi Kumar")
        field(form, "Email ID").setText("ravi@example.com")
        field(form, "Address").setText("Market road")
        field(form, "Mobile No.").setText("9000000001")
        field(form, "Designation").setText("Sales")
        field(form, "Password").setText("pass123")
        field(form, "Confirm Password").setText("pass123")
        clickText(form.window.decorView, "Save Employee")
        waitFor { form.isFinishing }
        val stored = Backend.db().rows("employees").single()
        assertEquals("Ravi Kumar", stored.str("name"))
        assertEquals("1", stored.str("admin_id"))
        assertTrue(stored.str("password").isNotEmpty())
    }
}
