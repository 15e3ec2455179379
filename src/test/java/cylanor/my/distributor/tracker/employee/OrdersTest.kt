/*
 * Checks that the employee places orders through today's route plan. His hub must lack a
 * stand-alone Place Order tile, so the order is placed at an outlet listed in an assigned one-day
 * plan. The test seeds an outlet, the plan, a product and a device location at the outlet, then
 * goes from Route Plan to the plan's outlets to the order screen. Submitting with no product must
 * add a prompt and store nothing. A 4-piece order must store its order and line, and Today's
 * Orders must list it with its total.
 */
package cylanor.my.distributor.tracker.employee

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import backend.Db
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.PlaceOrderActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J74, J75: the employee places an order at an outlet of today's route plan (his hub has no party-less Place Order tile), then sees it among today's orders. */
class OrdersTest : StaffTest() {

    @Test
    fun placeOrderAtOutletThenSeeItInTodaysOrders() {
        val home = loginAsEmployee()
        val tiles = find(home.window.decorView) { it is android.widget.GridView } as android.widget.GridView
        // Each grid cell is built through the adapter and its texts searched, so the tile is shown
        // absent at every position.
        assertTrue((0 until tiles.adapter.count).none { texts(tiles.adapter.getView(it, null, tiles)).contains("Place Order") })
        val me = PreferenceUtils.getInstance().userId!!
        val outlet = addOutlet("Sai Stores", 12.9716, 77.5946)
        // Start and end are both Db.today(), so the plan counts as today's; outlet_ids holds the
        // single outlet id.
        Backend.db().insert("admin_route_plans", mapOf("admin_id" to "1", "route_plan" to "Market beat", "user_type" to "admin",
            "user_ids" to me, "start_date" to Db.today(), "end_date" to Db.today(), "outlet_ids" to outlet))
        // A price of "25" makes 4 pieces come to 100.0 below.
        val soap = addProduct("Soap", "25")
        // The device is placed at the outlet's own coordinates.
        locateAt(12.9716, 77.5946)

        val plans = openTile(home, "Route Plan")
        row(plans, "Market beat").findViewById<View>(R.id.btnViewOutlets).performClick()
        val list = next(plans)
        row(list, "Sai Stores").findViewById<View>(R.id.btnPlace).performClick()
        val order = next(list) as PlaceOrderActivity
        // The product picker is created asynchronously; waiting for spinnerDialog keeps the later
        // taps from running before it exists.
        waitUntil { order.spinnerDialog != null }
        // Counting the prompts before submitting shows that an empty order adds exactly one more
        // "Select Product" text.
        val prompts = texts(order).count { it == "Select Product" }
        click(order, "Submit")
        assertEquals(prompts + 1, texts(order).count { it == "Select Product" })
        assertTrue(Backend.db().rows("orders").isEmpty())

        order.findViewById<View>(R.id.productList).performClick()
        // In the picker, a product is listed as its name followed by its code in parentheses.
        tapText(dialog().window!!.decorView, "Soap (P-Soap)")
        order.findViewById<EditText>(R.id.qtyinPcs).setText("4")
        order.findViewById<View>(R.id.addProduct).performClick()
        idle(FRAME)
        click(order, "Submit")
        waitUntil { order.isFinishing }
        val placed = Backend.db().rows("orders").single()
        assertEquals(listOf("outlet", outlet, me), listOf(placed.str("party_type"), placed.str("outlet_id"), placed.str("user_id")))
        val line = Backend.db().where("order_products", "order_id", placed.id()).single()
        // 4 pieces at 25 give a line total of 100.0, stored as a decimal string.
        assertEquals(listOf(soap, "4", "100.0"), listOf(line.str("product_id"), line.str("quantity_unit"), line.str("total_order_value")))

        val today = openTile(home, "Today's Orders")
        waitUntil { texts(today).contains("Sai Stores") }
        // The day's only order makes the grand total equal that one line's 100.0.
        assertEquals("100.0", today.findViewById<TextView>(R.id.grandTotal).text.toString())
    }
}
