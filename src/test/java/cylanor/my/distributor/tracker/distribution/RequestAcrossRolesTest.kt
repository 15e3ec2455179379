/*
 * One test runs three roles in turn against the same backend. The distributor submits a request
 * for 4 Oil, its stockist dispatches 3, and an admin-side screen then corrects that dispatch to 4.
 * The session preferences are cleared between roles, so each role starts from an empty session.
 * The dispatch helper goes from a request's screen through its products to the dispatch form. It
 * also asserts the dispatched-so-far figure shown before sending.
 */
package cylanor.my.distributor.tracker.distribution

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Db
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.TodaysGetRequestedOrderActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J92 -> J99/J100 -> admin: a request the distributor makes on its screens is what its stockist then
 * dispatches part of, and what the admin sees with that dispatch and corrects.
 */
class RequestAcrossRolesTest : DistributionSupport() {

    @Test
    fun distributorRequestsStockistDispatchesAdminCorrects() {
        requestOil(tile(distributorDashboard(), "Request Order"), 4)
        // The form must have stored exactly one request, and its id is what the later dispatch
        // must reference.
        val request = db().rows("requested_orders").single().id()

        PreferenceUtils.getInstance().clear()
        val dashboard = next(logIn(R.id.superStocker, "ss@example.com", "ss123"))
        find(dashboard, R.id.viewOutlet).performClick()
        val distributors = next(dashboard)
        // The only row is the seeded distributor, and btnPlace opens its requests.
        rows(distributors.findViewById(R.id.rvSSD)).single().findViewById<View>(R.id.btnPlace).performClick()
        val requests = next(distributors)
        rows(requests.findViewById(R.id.recyclerviewGetRequested)).single().findViewById<View>(R.id.dispatchRequest).performClick()
        dispatch(next(requests), "3")
        // Pending is 1 because 4 requested minus 3 dispatched leaves 1.
        assertEquals(listOf(request, "3", "1", "super_stockist"), db().rows("dispatches").single().let { d ->
            listOf("order_id", "quantity", "pending", "type").map { d.str(it) } })

        PreferenceUtils.getInstance().clear()
        // Instead of logging in, the session is set directly to an employee with user and admin
        // "1".
        PreferenceUtils.getInstance().userType = "employee"
        PreferenceUtils.getInstance().userId = "1"
        PreferenceUtils.getInstance().adminId = "1"
        val today = launch(TodaysGetRequestedOrderActivity::class.java) { it.putExtra("date", Db.today()) }
        rows(today.findViewById(R.id.recyclerviewGetRequested)).single().performClick()
        // The row must show the 3 already dispatched. The dispatches table afterwards still holds
        // a single row with pending 0 (4 − 4), so the correction replaces the earlier dispatch
        // rather than adding a new one.
        val dispatch = dispatch(next(today), "4", "3")
        assertTrue(dispatch.isFinishing)
        assertEquals(listOf("4", "0"), db().rows("dispatches").single().let { d -> listOf(d.str("quantity"), d.str("pending")) })
    }

    /**
     * From a request's read-only screen: its products, the first one's dispatch button (checking the
     * quantity it shows as dispatched so far) and [quantity] sent; the dispatch screen.
     */
    private fun dispatch(request: android.app.Activity, quantity: String, dispatched: String = "0") = request.let {
        find(it, R.id.viewProduct).performClick()
        val products = next(it)
        val row = rows(products.findViewById(R.id.recyclerView)).single()
        // The assertion fails if the figure shown differs from what earlier dispatches recorded.
        assertEquals(dispatched, row.findViewById<TextView>(R.id.dispatchQuantity).text.toString())
        row.findViewById<View>(R.id.dispatchOrder).performClick()
        val screen = next(products)
        screen.findViewById<EditText>(R.id.dispatchQuantity).setText(quantity)
        find(screen, R.id.submitDispatch).performClick()
        // Idling lets the submission finish before the screen is returned for checking.
        idle()
        screen
    }
}
