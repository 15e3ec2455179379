/*
 * Covers stock counting at an outlet. stockOfOutlet seeds an outlet assigned to the employee with
 * one product linked through outlet_products. It opens Stock, picks the outlet in the picker
 * dialog and returns the screen, which then lists that product. Entering a quantity and submitting
 * stores one stock record; submitting with the quantity blank shows a toast and stores nothing.
 */
package cylanor.my.distributor.tracker.employee.work

import android.app.Activity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** J82: the employee counts the stock of the products at one of his outlets. */
class StockTest : WorkSupport() {

    /** The stock screen with the employee's outlet picked; it shows the outlet's one product. */
    private fun stockOfOutlet(): Activity {
        val me = employee()
        val outlet = Backend.db().insert("outlets", mapOf("admin_id" to "1", "name" to "Sharma Stores")).id()
        Backend.db().insert("assignments", mapOf("user_id" to me, "type" to "outlet", "party_id" to outlet))
        val product = Backend.db().insert("products", mapOf("admin_id" to "1", "name" to "Cement 50kg", "product_code" to "C50")).id()
        // Linking the product to the outlet is what puts it on that outlet's stock list.
        Backend.db().insert("outlet_products", mapOf("outlet_id" to outlet, "product_id" to product, "cust_pro_code" to "SS-1"))
        val stock = tile(loginAsEmployee(), "Stock")
        stock.findViewById<TextView>(R.id.customerList).performClick()
        // The outlet picker: a search field over the list of outlets.
        val outlets = (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as ViewGroup).getChildAt(1) as ListView
        // Position 0 is the only outlet; idle lets its products load.
        outlets.performItemClick(null, 0, 0)
        idle()
        return stock
    }

    @Test
    fun employeeRecordsTheStockAtHisOutlet() {
        val stock = stockOfOutlet()
        stock.findViewById<RecyclerView>(R.id.stockManagementRV).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<EditText>(R.id.quantity).setText("12")
        shadowOf(stock).clickMenuItem(R.id.action_submit)
        idle()
        assertEquals("Stock saved successfully", ShadowToast.getTextOfLatestToast())
        assertEquals("12", Backend.db().rows("stock_records").single().str("quantity"))
    }

    @Test
    fun everyProductNeedsItsCount() {
        val stock = stockOfOutlet()
        shadowOf(stock).clickMenuItem(R.id.action_submit)
        // The expected message has two spaces, matching the app's text exactly.
        assertEquals("Please fill all  stock.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, Backend.db().rows("stock_records").size)
    }
}
