package cylanor.my.distributor.tracker.distribution

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.superstocker.SSDashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The super stockist's jobs (J97-J103), from its login on. */
class StockistTest : DistributionSupport() {

    /** J97, J98: the stockist logs in; its dashboard counts its distributors and today's requests to it. */
    @Test
    fun loginOpensDashboardWithCounts() {
        seedParties()
        stockRequest(6)
        val dashboard = next(logIn(R.id.superStocker, "ss@example.com", "ss123"))
        assertTrue(dashboard is SSDashboardActivity)
        assertEquals(listOf("Distributors: ", "1", "Requested Orders: ", "1"), listOf(R.id.text, R.id.totalOutlets,
            R.id.textPlacedOrders, R.id.outletsCount).map { dashboard.findViewById<TextView>(it).text.toString() })
    }

    /** J97: once the company's subscription has run out the stockist stays on the login screen. */
    @Test
    fun expiredSubscriptionKeepsLoginClosed() = assertExpiredLoginRefused(R.id.superStocker, "ss@example.com", "ss123")

    /** J99: the stockist's distributors show which have requests pending; a distributor's requests open from it. */
    @Test
    fun distributorsAndTheirRequests() {
        val dashboard = stockistDashboard()
        stockRequest(6)
        find(dashboard, R.id.viewOutlet).performClick()
        val distributors = next(dashboard)
        val row = rows(distributors.findViewById(R.id.rvSSD)).single()
        assertTrue(texts(row).contains("Dist Co"))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.isPending).visibility)
        row.findViewById<View>(R.id.btnPlace).performClick()
        val requests = next(distributors)
        assertTrue(texts(rows(requests.findViewById(R.id.recyclerviewGetRequested)).single()).contains("urgent"))
    }

    /** J100: the Request Order tile lists the requests made of the stockist with their value; one opens read-only. */
    @Test
    fun requestsMadeOfStockist() {
        val dashboard = stockistDashboard()
        stockRequest(6)
        val list = tile(dashboard, "Request Order")
        val row = rows(list.findViewById(R.id.requestOrderlistRV)).single()
        assertEquals("300.0", list.findViewById<TextView>(R.id.sumOfOrders).text.toString())
        row.performClick()
        val request = next(list)
        assertTrue(texts(request).containsAll(listOf("Dist Co", "urgent")))
        assertEquals(View.GONE, find(request, R.id.btnSubmit).visibility)
    }

    /** J101: Product Wise Orders lists what of each request to the stockist is still to dispatch. */
    @Test
    fun pendingProducts() {
        val dashboard = stockistDashboard()
        dispatched("request", stockRequest(6), "2", 4, 6)
        val row = tileRow(dashboard, "Product Wise Orders", R.id.recyclerviewOfGetPendingRequestOrders).second
        assertEquals(listOf("Oil", "Dist Co", "6", "4", "2"), texts(row))
    }

    /** J102: the history counts the day's requests and dispatches; the dispatched ones open from it. */
    @Test
    fun historyOfDispatches() {
        val dashboard = stockistDashboard()
        dispatched("request", stockRequest(6), "2", 4, 6)
        val (history, day) = tileRow(dashboard, "History", R.id.recyclerviewDistHistory)
        assertEquals(listOf("Requested", "1", "Dispatched", "1"), texts(day).drop(1))
        assertTrue(openRow(history, day.findViewById(R.id.dispatchClick), R.id.recyclerviewGetDispatched).containsAll(listOf("Oil", "4", "2")))
    }

    /** J103: a product line of the stockist's own request is listed and edited in the product list. */
    @Test
    fun editProductLine() {
        val (products, popup) = editLine()
        popup.findViewById<EditText>(R.id.qtyinPcs).setText("5")
        popup.findViewById<View>(R.id.positive).performClick()
        idle()
        assertTrue(texts(rows(products.findViewById(R.id.productsListRV)).single()).containsAll(listOf("Soap", "5", "50.0")))
    }

    /** J103: the edit popup refuses a line whose previous order was cleared. */
    @Test
    fun productLineNeedsPreviousOrder() {
        val popup = editLine().second
        popup.findViewById<EditText>(R.id.previousOrder).setText("")
        popup.findViewById<View>(R.id.positive).performClick()
        assertEquals("Enter previous order", ShadowToast.getTextOfLatestToast())
        assertTrue(popup.isShowing)
    }

    /** J100: the stockist requests stock of the admin; that request is not among what it has to dispatch. */
    @Test
    fun requestStockOfAdmin() {
        val (dashboard, form) = stockistForm()
        find(form, R.id.btnSubmit).performClick()
        idle()
        val q = db().rows("requested_orders").single()
        assertEquals(listOf("", "1", "1", "1", "3", "super_stockist"), listOf("distributor_id", "super_stockist_id", "admin_id",
            "product_ids", "quantities", "type").map { q.str(it) })
        val pending = tile(dashboard, "Product Wise Orders")
        waitFor { texts(pending).contains("No pending orders found") }
    }

    /** Dashboard -> Request Order -> the add button: the stockist's request form with a line of 3 Soap; the dashboard and the form. */
    private fun stockistForm(): Pair<Activity, Activity> {
        val dashboard = stockistDashboard()
        val list = tile(dashboard, "Request Order")
        find(list, R.id.requestOrderFAB).performClick()
        val form = next(list)
        pick(find(form, R.id.productList), "Soap")
        type(form, R.id.previousOrder, "1")
        type(form, R.id.qtyinPcs, "3")
        find(form, R.id.addProduct).performClick()
        return dashboard to form
    }

    /** The stockist's request form with its line listed in the product list and the line's edit popup open: the list and the popup. */
    private fun editLine(): Pair<Activity, Dialog> {
        val form = stockistForm().second
        find(form, R.id.viewProduct).performClick()
        val products = next(form)
        rows(products.findViewById(R.id.productsListRV)).single().findViewById<View>(R.id.btnEdit).performClick()
        return products to ShadowDialog.getLatestDialog()
    }
}
