/*
 * Covers collecting a payment on an employee's distributor order. collectScreen seeds a
 * distributor, an order by the employee with one line of 5000, and opens Payment Collection. It
 * forces a resume so the first tab's list is built, then taps Pay on the first row. It keeps the
 * order id and the parties screen in fields. The cash test checks the stored payment, the history
 * row's date and the shared Excel sheet; the other test shows an empty amount is refused.
 */
package cylanor.my.distributor.tracker.employee.work

import android.app.Activity
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.M
import java.io.File
import jxl.Workbook
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J83: the employee collects a payment against an order he placed at a distributor. */
class PaymentCollectionTest : WorkSupport() {

    /**
     * Set by collectScreen; the payment row must reference this order.
     */
    private lateinit var order: String
    /**
     * Kept so that, after paying, the order's history can be opened from the same list.
     */
    private lateinit var parties: AppCompatActivity

    /** The collect screen of the employee's order of 5000 at a distributor, opened from the parties due. */
    private fun collectScreen(): Activity {
        val me = employee()
        val distributor = Backend.db().insert("distributors", mapOf("admin_id" to "1", "name" to "Mehta Distributors")).id()
        order = Backend.db().insert("orders", mapOf("party_type" to "distributor", "user_id" to me, "distributor_id" to distributor)).id()
        // One line of 5000 gives the order its value.
        Backend.db().insert("order_products", mapOf("order_id" to order, "product_id" to "1", "quantity_unit" to "10", "total_order_value" to "5000"))
        parties = tile(loginAsEmployee(), "Payment Collection") as AppCompatActivity
        // Its tabs exist once laid out: the list comes again when the screen resumes.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(parties)
        idle()
        // The first fragment is the first tab; its list holds the distributors the employee can
        // collect from.
        val distributors = parties.supportFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        distributors.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnPay).performClick()
        return next(parties)
    }

    @Test
    fun employeeCollectsCashAgainstHisOrder() {
        val collect = collectScreen()
        collect.findViewById<EditText>(R.id.amount).setText("2000")
        collect.findViewById<RadioButton>(R.id.rbCash).isChecked = true
        collect.findViewById<View>(R.id.btnSubmit).performClick()
        idle()
        assertEquals("Payment collected successfully", ShadowToast.getTextOfLatestToast())
        val payment = Backend.db().rows("payments").single()
        // collected holds the amount as text and payment_mode holds "Cash".
        assertEquals(listOf(order, "2000", "Cash"), listOf(payment.str("order_id"), payment.str("collected"), payment.str("payment_mode")))

        // The order's collection history shows when the payment was made, and shares it as an Excel sheet.
        parties.supportFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnView).performClick()
        val history = next(parties)
        // The expected time passes the stored created value through the app's own formatter, so it
        // must match the screen's text exactly.
        val time = M.getFormattedDateTime(payment.str("created"))
        val row = history.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(time, row.findViewById<TextView>(R.id.date).text.toString())
        shadowOf(history).clickMenuItem(R.id.action_share)
        // Sharing writes the sheet into ChaseApp/Collection Detail under external storage; single
        // requires it to be the only file there.
        val sheet = Workbook.getWorkbook(File(Environment.getExternalStorageDirectory(), "ChaseApp/Collection Detail").listFiles()!!.single()).getSheet(0)
        // jxl's getCell takes column then row, so this reads columns 0, 2 and 3 of row 1 for the
        // time, amount and mode.
        assertEquals(listOf(time, "2000", "Cash"), listOf(0, 2, 3).map { sheet.getCell(it, 1).contents })
    }

    @Test
    fun anAmountIsNeeded() {
        tapShows(collectScreen(), R.id.btnSubmit, "Enter amount")
        assertEquals(0, Backend.db().rows("payments").size)
    }
}
