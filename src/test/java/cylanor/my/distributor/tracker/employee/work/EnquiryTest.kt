/*
 * Covers distributor enquiries. A complete form stores one row, tagged with its form name and
 * admin "1", and the row appears in the reopened list. A form without a firm name is refused with
 * a prompt and stores nothing.
 */
package cylanor.my.distributor.tracker.employee.work

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J81: the employee's enquiries about prospective distributors. */
class EnquiryTest : WorkSupport() {

    @Test
    fun employeeSubmitsADistributorEnquiry() {
        val list = tile(loginAsEmployee(), "Enquiries")
        list.findViewById<View>(R.id.fab).performClick()
        val form = next(list)
        form.findViewById<EditText>(R.id.firmName).setText("Verma Agencies")
        form.findViewById<EditText>(R.id.ownerName).setText("Sunil Verma")
        form.findViewById<EditText>(R.id.mobile).setText("9822222222")
        form.findViewById<View>(R.id.btnSubmit).performClick()
        // Lets the submit's request finish before the toast and table are checked.
        idle()

        assertEquals("Enquiry submitted successfully", ShadowToast.getTextOfLatestToast())
        val enquiry = Backend.db().rows("enquiries").single()
        // The firm name is stored in first_name, and form records which enquiry form the row came
        // from.
        assertEquals(listOf("distributor_enquiry_form", "Verma Agencies", "1"), listOf(enquiry.str("form"), enquiry.str("first_name"), enquiry.str("admin_id")))
        // The list is reopened so it loads again and includes the new enquiry.
        val again = reopen(list)
        assertEquals(1, again.findViewById<RecyclerView>(R.id.recyclerViewOfDistributorEnquiry).adapter!!.itemCount)
    }

    @Test
    fun anEnquiryNeedsTheFirmName() {
        val form = next(tile(loginAsEmployee(), "Enquiries").also { it.findViewById<View>(R.id.fab).performClick() })
        // tapShows taps submit and expects "Enter firm name" to be shown; the table must then
        // still be empty.
        tapShows(form, R.id.btnSubmit, "Enter firm name")
        assertEquals(0, Backend.db().rows("enquiries").size)
    }
}
