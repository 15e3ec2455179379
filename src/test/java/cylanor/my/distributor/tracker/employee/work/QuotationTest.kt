/*
 * Covers the quotation screens. A fully filled form creates one quotation that appears in the
 * reopened list. A malformed email is refused with a toast and nothing is stored. An existing
 * quotation can be deleted from its screen's menu after a confirmation. fill sets every field, and
 * only the email differs between tests.
 */
package cylanor.my.distributor.tracker.employee.work

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J79: the employee's quotation enquiries. */
class QuotationTest : WorkSupport() {

    private fun fill(form: Activity, email: String) {
        // Each field id is paired with its text, and all are set in one pass.
        mapOf(R.id.companyName to "Gupta Traders", R.id.concernedPerson to "Anil Gupta", R.id.address to "12 Mall Road",
            R.id.concernedPersonDesignation to "Owner", R.id.mobile to "9811111111", R.id.emailId to email,
            R.id.quotationRequired to "50 bags of cement").forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
    }

    @Test
    fun employeeCreatesAQuotationAndSeesItListed() {
        val list = tile(loginAsEmployee(), "Quotations")
        list.findViewById<View>(R.id.fab).performClick()
        val form = next(list)
        fill(form, "anil@example.com")
        form.findViewById<View>(R.id.submit).performClick()
        idle()

        assertEquals("Quotation created successfully", ShadowToast.getTextOfLatestToast())
        assertEquals("Gupta Traders", Backend.db().rows("quotations").single().str("company_name"))
        val again = reopen(list)
        assertEquals(1, again.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun aWrongEmailIsRefused() {
        val form = next(tile(loginAsEmployee(), "Quotations").also { it.findViewById<View>(R.id.fab).performClick() })
        // "anil@" has nothing after the @.
        fill(form, "anil@")
        form.findViewById<View>(R.id.submit).performClick()
        // No idle is needed: the refusal toast is already shown when the click returns.
        assertEquals("Please Enter valid Email ID", ShadowToast.getTextOfLatestToast())
        assertEquals(0, Backend.db().rows("quotations").size)
    }

    @Test
    fun employeeDeletesHisQuotation() {
        val me = employee()
        // Seeded with this employee's id, so it is the list's first and only row.
        Backend.db().insert("quotations", mapOf("user_id" to me, "company_name" to "Old Co", "quotation_required" to "Tiles"))
        val list = tile(loginAsEmployee(), "Quotations")
        // The row's updateStatus button opens the quotation's screen, where delete is a menu item.
        list.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.updateStatus).performClick()
        val form = next(list)
        shadowOf(form).clickMenuItem(R.id.delete_attachment)
        // The confirmation is the latest dialog; tapping its delete removes the row.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        idle()
        // A null firstOrNull means the table is empty.
        assertNull(Backend.db().rows("quotations").firstOrNull())
    }
}
