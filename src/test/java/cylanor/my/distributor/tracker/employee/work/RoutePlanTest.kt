/*
 * Checks that an employee can plan his own route. With one outlet assigned to him, he names the
 * plan, sets today as start and end, picks the outlet on the outlets screen and returns it to the
 * form, then assigns. The stored plan must have user type "employees", name only him and that
 * outlet, and the reopened list must show one plan.
 */
package cylanor.my.distributor.tracker.employee.work

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J77: the employee plans his own route from the route plan list. */
class RoutePlanTest : WorkSupport() {

    @Test
    fun employeePlansARouteToHisOutletAndFindsItInHisList() {
        val me = employee()
        val outlet = Backend.db().insert("outlets", mapOf("admin_id" to "1", "name" to "Sharma Stores")).id()
        // The assignment is what puts the outlet on the picker screen.
        Backend.db().insert("assignments", mapOf("user_id" to me, "type" to "outlet", "party_id" to outlet))
        val list = tile(loginAsEmployee(), "Route Plan")

        list.findViewById<View>(R.id.fab).performClick()
        val form = next(list)
        form.findViewById<EditText>(R.id.planType).setText("North market")
        pickToday(form.findViewById(R.id.startDate))
        pickToday(form.findViewById(R.id.endDate))
        form.findViewById<View>(R.id.viewOutlets).performClick()
        val outlets = next(form)
        // Ticks the checkbox of the only outlet listed.
        outlets.findViewById<View>(R.id.checkBox).performClick()
        shadowOf(outlets).clickMenuItem(R.id.action_assign)
        // returnResult hands the outlet screen's result back to the form, as finishing that screen
        // would.
        returnResult(outlets, form)
        form.findViewById<View>(R.id.assign).performClick()
        idle()

        assertEquals("Route plan assigned successfully", ShadowToast.getTextOfLatestToast())
        val plan = Backend.db().rows("admin_route_plans").single()
        // user_ids and outlet_ids each hold a single id here, since one employee and one outlet
        // were picked.
        assertEquals(listOf("employees", me, outlet), listOf(plan.str("user_type"), plan.str("user_ids"), plan.str("outlet_ids")))
        val again = reopen(list)
        assertEquals(1, again.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }
}
