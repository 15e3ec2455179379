/*
 * Checks editing and deleting employees through each row's options popup in the admin's employee
 * list. The single test seeds two employees, changes the first one's designation through the
 * shared add form, which opens prefilled, then deletes the second through a confirmation dialog.
 * The backend is read after each step.
 */
package cylanor.my.distributor.tracker.admin.employees

import android.view.View
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AddEmployeeDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J23: the admin edits an employee from the list's row options, then deletes another. */
class EditEmployeeTest : EmployeesTest() {

    @Test
    fun adminEditsThenDeletesEmployee() {
        val ravi = seedEmployee("Ravi Kumar", "9000000001")
        val sita = seedEmployee("Sita Devi", "9000000002")
        // A count of 2 makes the helper wait until both seeded rows are shown.
        val list = openEmployeeList(2)

        employeeRow(list, "Ravi Kumar").findViewById<View>(R.id.options).performClick()
        choosePopupItem("Edit")
        val form = next(list) as AddEmployeeDetailActivity
        // The name field opening filled in shows that the form is editing the stored row rather
        // than adding a new one.
        assertEquals("Ravi Kumar", field(form, "Employee Name").text.toString())
        field(form, "Designation").setText("Area Manager")
        clickText(form.window.decorView, "Save Employee")
        waitFor { form.isFinishing }
        // The row is read back by its id, so the edit must have updated it in place.
        assertEquals("Area Manager", Backend.db().find("employees", ravi).str("designation"))

        employeeRow(list, "Sita Devi").findViewById<View>(R.id.options).performClick()
        choosePopupItem("Delete")
        // Delete asks for confirmation first; the dialog's delete button carries it out.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        // The success toast marks the end of the delete request; only then is find expected to
        // return null.
        waitFor { ShadowToast.getTextOfLatestToast() == "Employee deleted successfully." }
        assertNull(Backend.db().find("employees", sita))
    }
}
