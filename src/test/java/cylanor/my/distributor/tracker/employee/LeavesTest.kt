/*
 * Takes an employee's leave through applying, listing, editing and deleting, all from the Leaves
 * tile. submit finds the form's unlabeled visible button and taps it. confirmAndSend adds the
 * confirmation dialog's checkbox and confirm taps, then waits for the form to finish. The list is
 * opened again after each change so that it reloads from the backend before the next step.
 */
package cylanor.my.distributor.tracker.employee

import android.widget.CheckBox
import android.widget.Spinner
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.GetLeavesActivity
import cylanor.my.distributor.tracker.activities.LeaveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J71: the employee applies for a leave, sees it listed, edits it and deletes it. */
class LeavesTest : StaffTest() {

    /** The form's submit button, which shows no text until the leave has a status. */
    private fun submit(form: LeaveActivity) {
        // The button carries no text or hint to search by, so it is matched by being shown with
        // empty text and a null hint.
        val button = find(form.window.decorView) { it is android.widget.Button && it.isShown && it.text.isEmpty() && it.hint == null }
        // A disabled button would ignore performClick and the test would fail later with an
        // unclear cause, so this is asserted first.
        assertTrue(button.isEnabled)
        button.performClick()
        // Lets the click's effects run before the caller inspects the screen or dialog.
        idle(FRAME)
    }

    private fun confirmAndSend(form: LeaveActivity) {
        submit(form)
        // The confirmation dialog appears only after submit; its checkbox must be ticked before
        // confirm is tapped.
        val confirm = dialog()
        confirm.findViewById<CheckBox>(R.id.checkBox).performClick()
        confirm.findViewById<android.view.View>(R.id.confirm).performClick()
        // The form finishing marks that the leave was sent.
        waitUntil { form.isFinishing }
    }

    @Test
    fun applyListEditDeleteLeave() {
        val home = loginAsEmployee()
        var list = openTile(home, "Leaves") as GetLeavesActivity
        list.findViewById<android.view.View>(R.id.fab).performClick()
        val form = next(list) as LeaveActivity
        // pickDate returns the date text it chose, which is compared with the stored Date_from and
        // date_to below.
        val from = pickDate(form, "From Date", 1)
        val to = pickDate(form, "To Date", 2)
        // Dates alone are not enough: with no leave type picked, submit must be refused with the
        // "Select Leave Type" toast.
        submit(form)
        assertEquals("Select Leave Type", ShadowToast.getTextOfLatestToast())
        // Spinner position 1 must be stored as "Casual Leave", per the assertion below.
        select(form.findViewById(R.id.spinner), 1)
        edit(form, "Reason").setText("Family function")
        confirmAndSend(form)
        val leave = Backend.db().rows("leaves").single()
        // A newly applied leave is stored with status "0".
        assertEquals(listOf(from, to, "Casual Leave", "0"), listOf(leave.str("Date_from"), leave.str("date_to"), leave.str("type_of_leave"), leave.str("status")))

        list = openTile(home, "Leaves") as GetLeavesActivity
        waitUntil { texts(list).contains("Family function") }
        list.findViewById<android.view.View>(R.id.options).performClick()
        popupItem("Edit")
        val update = next(list) as LeaveActivity
        edit(update, "Reason").setText("Wedding")
        confirmAndSend(update)
        // The same row found after applying is checked, so the edit must change that row's reason.
        assertEquals("Wedding", leave.str("leave_reason"))

        list = openTile(home, "Leaves") as GetLeavesActivity
        waitUntil { texts(list).contains("Wedding") }
        list.findViewById<android.view.View>(R.id.options).performClick()
        popupItem("Delete")
        dialog().findViewById<android.view.View>(R.id.delete).performClick()
        // Deletion completes asynchronously; afterwards some toast must have been shown, whatever
        // its wording.
        waitUntil { Backend.db().rows("leaves").isEmpty() }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }
}
