/*
 * Checks that a route plan the admin assigned for today lists its outlets with their visit status.
 * Of the plan's two outlets, the one with an order by this employee must show "Visited" and the
 * other "Not Visited". outlet_ids names both outlets as a comma-separated list.
 */
package cylanor.my.distributor.tracker.employee

import android.view.View
import backend.Backend
import backend.Db
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.RouteOutletListActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** J76: the employee sees today's route plan the admin assigned and its outlets, visited and not. */
class RoutePlansTest : StaffTest() {

    @Test
    fun assignedPlanShowsOutletsVisitedAndNot() {
        val home = loginAsEmployee()
        val me = cylanor.my.distributor.tracker.utils.PreferenceUtils.getInstance().userId!!
        val visited = addOutlet("Sai Stores", 12.9716, 77.5946)
        val notVisited = addOutlet("Ganesh Traders", 12.9720, 77.5950)
        Backend.db().insert("admin_route_plans", mapOf("admin_id" to "1", "route_plan" to "Market beat", "user_type" to "admin",
            "user_ids" to me, "start_date" to Db.today(), "end_date" to Db.today(), "outlet_ids" to "$visited,$notVisited"))
        // This order by the employee at the first outlet is what marks it visited; the second
        // outlet has none.
        Backend.db().insert("orders", mapOf("party_type" to "outlet", "outlet_id" to visited, "user_id" to me, "total" to "500"))
        locateAt(12.9716, 77.5946)

        val plans = openTile(home, "Route Plan")
        row(plans, "Market beat").findViewById<View>(R.id.btnViewOutlets).performClick()
        val outlets = next(plans) as RouteOutletListActivity
        // texts returns whole strings and contains compares them exactly, so "Visited" does not
        // match "Not Visited".
        assertTrue(texts(row(outlets, "Sai Stores")).contains("Visited"))
        assertTrue(texts(row(outlets, "Ganesh Traders")).contains("Not Visited"))
    }
}
