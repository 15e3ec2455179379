/*
 * Covers the employee's help screens. A message sent from Need Help is stored with the employee's
 * name and mobile, and an empty message is stopped by a field error. From Support, the first
 * item's upload sends the saved location logs as a zip attachment.
 */
package cylanor.my.distributor.tracker.employee.work

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.logs.LogWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J85: the employee asks for help, and uploads his location logs. */
class HelpTest : WorkSupport() {

    @Test
    fun employeeAsksForHelp() {
        val help = tile(loginAsEmployee(), "Need Help")
        help.findViewById<EditText>(R.id.message).setText("The app does not show my outlets")
        help.findViewById<View>(R.id.send).performClick()
        // Lets the request finish before the toast and the stored row are checked.
        idle()
        assertEquals("Thank You for writing to us, we will Revert shortly.", ShadowToast.getTextOfLatestToast())
        val request = Backend.db().rows("help_requests").single()
        // The form has only a message field, so the name and mobile must come from the logged-in
        // employee.
        assertEquals(listOf("Ravi Kumar", "9000000001", "The app does not show my outlets"),
            listOf(request.str("name"), request.str("mobile"), request.str("message")))
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        val help = tile(loginAsEmployee(), "Need Help")
        help.findViewById<View>(R.id.send).performClick()
        // The error is set on the message field itself, and no row is written.
        assertEquals("Please write something.", help.findViewById<EditText>(R.id.message).error)
        assertEquals(0, Backend.db().rows("help_requests").size)
    }

    @Test
    fun employeeUploadsHisLocationLogs() {
        val home = loginAsEmployee()
        // A log file is saved before Support opens so there is something to upload; the empty
        // lambda ignores its completion.
        LogWriter.saveToFile(mapOf("employee_id" to "1", "locations" to listOf<Any>())) {}
        val support = tile(home, "Support")
        // The first entry of Support's list leads to the upload screen.
        support.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        next(support).findViewById<View>(R.id.btnUpload).performClick()
        idle()
        assertEquals("Logs uploaded successfully", ShadowToast.getTextOfLatestToast())
        // Only the ending of the stored attachment path is checked.
        assertTrue(Backend.db().rows("attachments").single().str("attachment").endsWith("location_logs.zip"))
    }
}
