package cylanor.my.distributor.tracker.distribution

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Environment
import android.view.View
import java.io.File
import jxl.Workbook
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import backend.Db
import android.widget.EditText
import android.widget.TextView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.distributor.DistributorDashboardActivity
import cylanor.my.distributor.tracker.distributor.RequestOrderActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The distributor's jobs (J88-J96), from its login on. */
class DistributorTest : DistributionSupport() {

    /** J88, J89: the distributor logs in and its dashboard counts its outlets and today's orders. */
    @Test
    fun loginOpensDashboardWithCounts() {
        val dashboard = distributorDashboard()
        assertTrue(dashboard is DistributorDashboardActivity)
        assertEquals("distributor", PreferenceUtils.getInstance().userType)
        assertEquals(listOf("1", "0"), listOf(R.id.totalOutlets, R.id.outletsCount).map { dashboard.findViewById<TextView>(it).text.toString() })
    }

    /** J90: the Dispatch Order tile lists the distributor's outlets. */
    @Test
    fun outletsListed() {
        val outlets = tile(distributorDashboard(), "Dispatch Order")
        val row = rows(outlets.findViewById(R.id.recyclerViewOutletOrderList)).first()
        assertTrue(texts(row).toString(), texts(row).contains("Corner Shop"))
    }

    /** J91: today's outlet order opens with its products; dispatching part of one records it and leaves the rest pending. */
    @Test
    fun dispatchTodaysOutletOrder() {
        val dashboard = distributorDashboard()
        val orderId = outletOrder(5)
        val dispatch = dispatchFromOrders(dashboard, "3")
        val d = db().rows("dispatches").single()
        assertEquals(listOf(orderId, "1", "3", "2"), listOf(d.str("order_id"), d.str("product_id"), d.str("quantity"), d.str("pending")))
        assertTrue(dispatch.isFinishing)
    }

    /** J92: the distributor picks a product, its quantity and previous stock, and requests it of its stockist. */
    @Test
    fun requestStock() {
        val form = tile(distributorDashboard(), "Request Order")
        requestOil(form, 4)
        val q = db().rows("requested_orders").single()
        assertEquals(listOf("1", "1", "2", "4", "2", "50", "200.0", "before Diwali"), listOf("distributor_id", "super_stockist_id",
            "product_ids", "quantities", "previous_stock", "distributor_price", "total_price", "remarks").map { q.str(it) })
        assertTrue(form.isFinishing)
    }

    /** J92: a line edited among the selected products takes its new quantity at its own unit price. */
    @Test
    fun editedRequestLineKeepsItsUnitPrice() {
        val form = tile(distributorDashboard(), "Request Order")
        pick(find(form, R.id.productList), "Oil")
        type(form, R.id.previousOrder, "2")
        type(form, R.id.qtyinPcs, "4")
        find(form, R.id.addProduct).performClick()
        find(form, R.id.viewProduct).performClick()
        val products = next(form)
        rows(products.findViewById(R.id.recyclerView)).single().findViewById<View>(R.id.btnEdit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.qtyinPcs).setText("6")
        dialog.findViewById<View>(R.id.positive).performClick()
        assertEquals("300.0", RequestOrderActivity.selectedProducts.single().total_price)
    }

    /** J92: adding a line without a product picked is refused on the form. */
    @Test
    fun requestLineNeedsProduct() {
        val form = tile(distributorDashboard(), "Request Order")
        type(form, R.id.qtyinPcs, "4")
        find(form, R.id.addProduct).performClick()
        idle()
        assertTrue(texts(form).contains("Select product name"))
        assertEquals("View products", form.findViewById<TextView>(R.id.viewProduct).text.toString())
    }

    /** J93: the history shows today's request and dispatch; the day's requested and dispatched orders open from it. */
    @Test
    fun historyOfTheDay() {
        val dashboard = distributorDashboard()
        stockRequest(6)
        dispatched("outlet", outletOrder(5), "1", 5, 5)
        val (history, day) = tileRow(dashboard, "History", R.id.recyclerviewDistHistory)
        assertEquals(listOf(Db.today(), "Requested", "1", "Dispatched", "1"), texts(day))
        assertTrue(openRow(history, day.findViewById(R.id.requestClick), R.id.recyclerviewGetRequested).containsAll(listOf("Dist Co", "6", "urgent")))
        assertTrue(openRow(history, day.findViewById(R.id.dispatchClick), R.id.recyclerviewGetDispatched).containsAll(listOf("Corner Shop", "Soap", "5")))
    }

    /** J94: Product Wise Orders shows what is ordered, dispatched and still pending of each product at its outlets. */
    @Test
    fun pendingProducts() {
        val dashboard = distributorDashboard()
        dispatched("outlet", outletOrder(5), "1", 2, 5)
        val row = tileRow(dashboard, "Product Wise Orders", R.id.recyclerviewOfGetPendingRequestOrders).second
        assertEquals(listOf("Soap", "Dist Co", "Corner Shop", "5", "2", "3"), texts(row))
    }

    /** J95: the Requested Orders export downloads an Excel file whose cells hold the day's request. */
    @Test
    fun exportRequestedOrders() {
        val dashboard = distributorDashboard()
        stockRequest(6)
        rows(dashboard.findViewById(R.id.recyclerviewDistributorDashboard)).first().findViewById<View>(R.id.todaysItem).performClick()
        val export = next(dashboard)
        for (id in listOf(R.id.start, R.id.end)) {
            find(export, id).performClick()
            idle()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        find(export, R.id.exportData).performClick()
        for (i in 0 until 100) {
            idle()
            if (texts(export).contains("Download Complete")) break
            Thread.sleep(50)
        }
        assertTrue(texts(export).contains("Download Complete"))
        val file = File(Environment.getExternalStorageDirectory(), "ChaseApp/Requested Order").listFiles()!!.single()
        val sheet = Workbook.getWorkbook(file).getSheet(0)
        assertEquals("Product", sheet.getCell(4, 0).contents)
        assertEquals(listOf("Stock Co", "Oil", "6", "1", "50", "300", "0", "6", "urgent"), (3 until sheet.columns).map { sheet.getCell(it, 1).contents })
    }

    /** J96: the Targets tile lists the targets the admin set the distributor, with the value its outlets ordered since. */
    @Test
    fun targetsListed() {
        val dashboard = distributorDashboard()
        db().insert("distributor_targets", mapOf("admin_id" to "1", "distributor_id" to "1", "from_date" to Db.today(),
            "to_date" to Db.today(), "amount" to "1000", "target_details" to "Festival stock"))
        outletOrder(5)
        val targets = tile(dashboard, "Targets")
        val row = rows(targets.findViewById(R.id.recyclerView)).single()
        assertEquals("50 Completed", texts(row).last())
    }

    /** J88: the login form asks for the username before sending anything. */
    @Test
    fun loginNeedsUsername() {
        seedParties()
        val login = logIn(R.id.distributor, "", "dist123")
        assertTrue(texts(login).contains("Enter Username"))
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    /** J88: once the company's subscription has run out the distributor stays on the login screen. */
    @Test
    fun expiredSubscriptionKeepsLoginClosed() = assertExpiredLoginRefused(R.id.distributor, "dist@example.com", "dist123")

    /** J91: dispatching more than is still pending is refused and nothing is recorded. */
    @Test
    fun dispatchBeyondPendingRefused() {
        val dashboard = distributorDashboard()
        dispatched("outlet", outletOrder(5), "1", 3, 5)
        val dispatch = dispatchFromOrders(dashboard, "4")
        assertTrue(texts(dispatch).contains("Dispatch quantity is more than the pending quantity 2"))
        assertEquals(1, db().rows("dispatches").size)
    }

    /** J95: the pending export with nothing pending says so and downloads nothing. */
    @Test
    fun exportWithNothingPending() {
        val dashboard = distributorDashboard()
        dispatched("outlet", outletOrder(5), "1", 5, 5)
        rows(dashboard.findViewById(R.id.recyclerviewDistributorDashboard))[1].findViewById<View>(R.id.todaysItem).performClick()
        val export = next(dashboard)
        find(export, R.id.exportData).performClick()
        idle()
        assertEquals("No records found", ShadowToast.getTextOfLatestToast())
        assertEquals(null, File(Environment.getExternalStorageDirectory(), "ChaseApp/Pending Quantity").listFiles())
    }

    /** Dashboard -> today's outlet orders -> the first order's products -> the first product's dispatch of [quantity], sent; that screen. */
    private fun dispatchFromOrders(dashboard: Activity, quantity: String): Activity {
        find(dashboard, R.id.placedOutlets).performClick()
        val orders = next(dashboard)
        rows(orders.findViewById(R.id.recyclerView)).first().performClick()
        val products = next(orders)
        rows(products.findViewById(R.id.recyclerView)).first().findViewById<View>(R.id.dispatchOrder).performClick()
        val dispatch = next(products)
        type(dispatch, R.id.dispatchQuantity, quantity)
        find(dispatch, R.id.submitDispatch).performClick()
        idle()
        return dispatch
    }
}
