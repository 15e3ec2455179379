/*
 * Tests the admin's approve and reject actions on a leave or an allowance, reached from its report
 * row. openFirstRow opens the report tile, sets both range bounds to today, taps View and waits
 * for a row. It then taps the first row and returns the detail screen that tap started. accept
 * taps accept there, confirms with the dialog's save button and returns the answering toast. Each
 * test seeds one record with status "0" and then reads back the stored status: "1" after
 * accepting, or "2" with the reason after rejecting.
 */
package cylanor.my.distributor.tracker.admin.reports

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import backend.Db
import cylanor.my.distributor.tracker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J57, J58: the admin approves or rejects a leave or an allowance claim from its report row. */
class ApprovalsTest : ReportsSupport() {

    /**
     * The same string dates both the seeded rows and the picked range, so every seeded record
     * falls inside the one-day range.
     */
    private val today = Db.today()

    /** The first row of the report [tile] over today, opened. */
    private fun openFirstRow(tile: String): Activity {
        val report = openReport(tile)
        pickDates(report, today, today)
        report.findViewById<TextView>(R.id.view).performClick()
        // Waiting for at least one row keeps getChildAt(0) from returning null while the list is
        // still loading.
        rows(report, R.id.recyclerViewAndExport)
        val list = report.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewAndExport)
        list.getChildAt(0).performClick()
        return next(report)
    }

    /**
     * This inserts one pending sick leave for a new employee dated today and returns its id, so
     * the test can find the record again after the action.
     */
    private fun leave(): String = Backend.db().insert("leaves", mapOf("user_id" to employee("Ravi"), "Date_from" to today,
            "date_to" to today, "type_of_leave" to "Sick Leave", "leave_reason" to "Fever", "status" to "0")).id()

    /** Accept on the first row of the report [tile], confirmed; the toast that answers. */
    private fun accept(tile: String): String {
        val screen = openFirstRow(tile)
        screen.findViewById<TextView>(R.id.accept).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.save).performClick()
        // The toast comes after the backend answers, so it is awaited instead of read at once.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /** J57 */
    @Test
    fun adminApprovesLeave() {
        val id = leave()
        assertEquals("Leave Approved.", accept("Export Leaves"))
        // The stored status moves from "0" to "1".
        assertEquals("1", Backend.db().find("leaves", id).str("status"))
    }

    /** J58 */
    @Test
    fun adminAcceptsAllowance() {
        val id = Backend.db().insert("allowances", mapOf("user_id" to employee("Ravi"), "date_from" to today,
                "date_to" to today, "total_amount" to "450", "status" to "0")).id()
        assertEquals("Status Saved", accept("Export Allowances"))
        assertEquals("1", Backend.db().find("allowances", id).str("status"))
    }

    /** A rejection needs its reason; with one, it is stored. */
    @Test
    fun rejectingLeaveNeedsReason() {
        val id = leave()
        val screen = openFirstRow("Export Leaves")
        screen.findViewById<TextView>(R.id.reject).performClick()
        val popup = ShadowDialog.getLatestDialog()
        // Saving with the reason box empty must be refused before anything is stored.
        popup.findViewById<TextView>(R.id.save).performClick()
        assertEquals("Enter Reason", ShadowToast.getTextOfLatestToast())
        popup.findViewById<EditText>(R.id.reasonReject).setText("Short staffed")
        popup.findViewById<TextView>(R.id.save).performClick()
        // The test waits for this exact text, because the earlier "Enter Reason" toast is already
        // present and would satisfy a plain non-null check.
        waitFor { ShadowToast.getTextOfLatestToast() == "Leave Rejected." }
        // A rejection stores status "2" together with the reason that was typed.
        assertEquals(listOf("2", "Short staffed"), Backend.db().find("leaves", id).let { listOf(it.str("status"), it.str("reason")) })
    }
}
