/*
 * Drives the admin's add-employee form end to end under Robolectric and checks what lands in the
 * backend's employees table. Each form test goes through addRavi, which logs in, opens the form
 * from the Employees card's add button, fills every field by its hint and taps Save. The tests
 * differ only in the confirmation text and in the plan limit seeded beforehand. The last test
 * checks that the list refuses to open while there are no employees.
 */
package cylanor.my.distributor.tracker.admin.employees

import android.view.View
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AddEmployeeDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J21: the admin adds an employee from the dashboard's Employees card; the form's and the plan's rules. */
class AddEmployeeTest : EmployeesTest() {

    /** Fills the add form from the dashboard with Ravi's details, confirming the password with [confirm], and saves. */
    private fun addRavi(confirm: String = "pass123"): AddEmployeeDetailActivity {
        val dashboard = loginAsAdmin()
        // The card's own add button (cardAdd) opens the form; tapping the card body instead tries
        // to open the list, as the last test relies on.
        card(dashboard, "Employees").findViewById<View>(R.id.cardAdd).performClick()
        val form = next(dashboard) as AddEmployeeDetailActivity
        // Fields are found by hint, so renaming a hint in the layout makes first() throw
        // NoSuchElementException here.
        mapOf("Employee Name" to "Ravi Kumar", "Email ID" to "ravi@example.com", "Address" to "Market road", "Mobile No." to "9000000001",
            "Designation" to "Sales", "Password" to "pass123", "Confirm Password" to confirm).forEach { (hint, value) -> field(form, hint).setText(value) }
        clickText(form.window.decorView, "Save Employee")
        return form
    }

    @Test
    fun adminAddsEmployee() {
        val form = addRavi()
        // The form closes itself once the save is done, so the backend is read only after that.
        waitFor { form.isFinishing }
        val stored = Backend.db().rows("employees").single()
        assertEquals("Ravi Kumar", stored.str("name"))
        // admin_id 1 is the seeded admin that loginAsAdmin signs in as, and the password is stored
        // exactly as typed.
        assertEquals("1", stored.str("admin_id"))
        assertEquals("pass123", stored.str("password"))
    }

    @Test
    fun mistypedConfirmationIsRefused() {
        val form = addRavi(confirm = "pass124")
        // The mismatch is caught on the form itself, so flushing pending work is enough before
        // reading the error; the form must stay open and the table empty.
        idle()
        assertTrue(texts(form).contains("Password doesn't match"))
        assertFalse(form.isFinishing)
        assertTrue(Backend.db().rows("employees").isEmpty())
    }

    @Test
    fun planLimitRefusesOneEmployeeTooMany() {
        seedEmployee("Sita Devi", "9000000002")
        // Lowering the single subscription's no_of_employees to 1 means the seeded employee
        // already fills the plan, so a second one must be refused.
        Backend.db().update("subscriptions", Backend.db().rows("subscriptions").single().id(), mapOf("no_of_employees" to "1"))
        val form = addRavi()
        // Only the start of the refusal message is matched; the row count staying at 1 then proves
        // nothing was saved.
        waitFor { texts(form).any { it.startsWith("You can add only 1 employees") } }
        assertEquals(1, Backend.db().rows("employees").size)
    }

    @Test
    fun employeeListWaitsForAFirstEmployee() {
        val dashboard = loginAsAdmin()
        // With no employees seeded, tapping the card body shows a toast instead of opening the
        // list.
        card(dashboard, "Employees").performClick()
        assertEquals("Please, Add atleast 1 employee", ShadowToast.getTextOfLatestToast())
    }
}
