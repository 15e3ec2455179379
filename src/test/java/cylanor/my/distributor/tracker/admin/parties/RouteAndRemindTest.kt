/*
 * Drives the admin's route-plan form and checkout-reminder screen through their pickers and checks
 * what lands in the backend. Each test seeds one employee, and outlets where needed, so the first
 * row of every picker is known. It opens the form from a dashboard card, works the picker activity
 * inside a pick block, and confirms with that picker's menu item. It then waits for the row in
 * admin_route_plans or reminders and compares the stored ids with the seeded ones. The other tests
 * cover the outlet picker's pull-to-refresh after a cleared search and a reminder sent with nobody
 * picked.
 */
package cylanor.my.distributor.tracker.admin.parties

import android.view.View
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AssignRoutePlanActivity
import cylanor.my.distributor.tracker.admin.RemindCheckoutActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cylanor.my.distributor.tracker.widgets.MaterialSearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J46, J47: the admin sends employees on a route plan and reminds them to check in. */
class RouteAndRemindTest : PartiesTest() {

    @Test
    fun assignsRoutePlanOfPickedEmployeeAndOutlet() {
        // The ids returned here are the expected values, because with one employee and one outlet
        // each picked-id column holds exactly that one id.
        val ravi = addEmployee("Ravi")
        val shop = outlet("Corner Shop")
        val form = card(loginAsAdmin(), 10, add = true) as AssignRoutePlanActivity
        pickToday(form, R.id.startDate)
        pickToday(form, R.id.endDate)
        form.findViewById<View>(R.id.addEmployee).performClick()
        // The employee picker is confirmed with action_done, while the outlet picker below uses
        // action_assign.
        pick(form) { picker ->
            rows(recycler(picker)).first().performClick()
            shadowOf(picker).clickMenuItem(R.id.action_done)
        }
        form.findViewById<View>(R.id.viewOutlets).performClick()
        pick(form) { picker ->
            rows(recycler(picker)).first().performClick()
            shadowOf(picker).clickMenuItem(R.id.action_assign)
        }
        form.findViewById<View>(R.id.assign).performClick()
        // The insert is awaited rather than read straight after the tap, and single() then also
        // proves that only one plan was written.
        waitFor { Backend.db().rows("admin_route_plans").isNotEmpty() }
        val plan = Backend.db().rows("admin_route_plans").single()
        assertEquals(ravi, plan.str("user_ids"))
        assertEquals(shop, plan.str("outlet_ids"))
    }

    @Test
    fun outletPickerReloadsOnPullOnceTheSearchIsCleared() {
        addEmployee("Ravi")
        outlet("Corner Shop")
        val form = card(loginAsAdmin(), 10, add = true) as AssignRoutePlanActivity
        form.findViewById<View>(R.id.viewOutlets).performClick()
        pick(form) { picker ->
            rows(recycler(picker))
            // Typing a query and then clearing it leaves the picker in the state this test is
            // about, where the pull to refresh must be enabled again.
            picker.findViewById<MaterialSearchView>(R.id.searchHolder).editText.run { setText("Corner"); setText("") }
            // This outlet is added after the list has loaded, so a second row can only come from a
            // reload.
            outlet("Main Store")
            val swipe = picker.findViewById<SwipeRefreshLayout>(R.id.constraintLayout)
            assertTrue(swipe.isEnabled)
            swipe.isRefreshing = true
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            // Waiting for two rows shows that the refresh fetched the newly added outlet.
            rows(recycler(picker), 2)
            // The spinner must be cleared once the reload answers, or the indicator would keep
            // spinning.
            assertFalse(swipe.isRefreshing)
        }
    }

    @Test
    fun remindsPickedEmployeeToCheckIn() {
        val ravi = addEmployee("Ravi")
        val screen = card(loginAsAdmin(), 11, add = true) as RemindCheckoutActivity
        // The only employee is the first row.
        rows(recycler(screen)).first().performClick()
        shadowOf(screen).clickMenuItem(R.id.action_done)
        waitFor { Backend.db().rows("reminders").isNotEmpty() }
        assertEquals(ravi, Backend.db().rows("reminders").single().str("employee_id"))
    }

    @Test
    fun reminderNeedsAnEmployeePicked() {
        addEmployee("Ravi")
        val screen = card(loginAsAdmin(), 11, add = true) as RemindCheckoutActivity
        // The load is awaited with nothing tapped, so the refusal is about the missing choice and
        // not about an empty list.
        rows(recycler(screen))
        shadowOf(screen).clickMenuItem(R.id.action_done)
        idle()
        assertTrue(texts(screen).contains("Select atleast 1 employee."))
        assertTrue(Backend.db().rows("reminders").isEmpty())
    }
}
