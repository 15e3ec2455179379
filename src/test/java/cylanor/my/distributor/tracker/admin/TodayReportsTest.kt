/*
 * Opens each of today's lists from the dashboard after seedToday and checks that the rows name the
 * seeded people, parties and amounts. Each test logs in afresh, then reaches a list by tapping a
 * pie slice or a slider card. It uses shows to wait for the backend's data to appear.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.mychat.activity.ChatWithActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J15-J20: the dashboard's pie and slider cards open today's lists, from the seeded day's work. */
class TodayReportsTest : AdminTest() {

    /**
     * Polls until every given text appears somewhere in the screen's views, in any order.
     */
    private fun shows(screen: Activity, vararg text: String) = waitFor { texts(screen).containsAll(text.toList()) }

    @Test
    fun attendancePieOpensPresentAbsentAndOnLeave() {
        seedToday()
        val dashboard = loginAsAdmin()
        // Three equal slices of 120 degrees put the slice centres at 60, 180 and 300 degrees
        // clockwise from the top; here they are present, absent and on leave.
        shows(tapPie(dashboard, 60.0), "Present Employees List", "Ravi")
        val absent = tapPie(dashboard, 180.0)
        shows(absent, "Absent Employees List", "Arun")
        // An absent employee's row offers a chat with him.
        shown(absent.findViewById(R.id.recyclerViewAndExport), 0).findViewById<android.view.View>(R.id.messageEmployee).performClick()
        val chat = shadowOf(absent).nextStartedActivity
        // Class name and name extra are compared in one list so that a failure reports both.
        assertEquals(listOf(ChatWithActivity::class.java.name, "Arun"), listOf(chat.component!!.className, chat.getStringExtra("name")))
        shows(tapPie(dashboard, 300.0), "On Leave", "Sita")
    }

    @Test
    fun todaysDistributorAndOutletOrders() {
        seedToday()
        val dashboard = loginAsAdmin()
        val orders = openSliderCard(dashboard, "Distributors")
        // 100.0 is Ravi's distributor order: 2 Soap at 50.
        shows(orders, "Distributors", "Metro Traders", "Ravi", "Soap", "100.0")
        shown(orders.findViewById(R.id.recyclerViewAndExport), 0).performClick()
        // The detail screen lists one product line for the order.
        shows(next(orders), "view products 1")
        shows(openSliderCard(dashboard, "Outlets"), "Outlets", "Corner Shop")
    }

    @Test
    fun todaysTargetsTasksAllowancesLeavesAndRoutePlans() {
        seedToday()
        val dashboard = loginAsAdmin()
        shows(openSliderCard(dashboard, "Targets"), "Targets", "Ravi")
        shows(openSliderCard(dashboard, "Tasks"), "Tasks", "Ravi")
        shows(openSliderCard(dashboard, "Allowances"), "Allowances", "Ravi")
        shows(openSliderCard(dashboard, "Leaves"), "Leaves", "Sita")
        shows(openSliderCard(dashboard, "Route Plans"), "Route Plan", "Market round")
        // The card counts the plans its list shows.
        assertEquals("1", sliderCount(dashboard, "Route Plans"))
    }

    @Test
    fun overallTargetAchievement() {
        // 150 is 100 from the distributor order plus 50 from the outlet order; 350.0 is the 500
        // target minus 150.
        seedToday()
        // Ravi's orders today come to 150 of his 500 value target.
        shows(openSliderCard(loginAsAdmin(), "Overall Target %"), "150.0", "350.0", "500.0")
    }

    @Test
    fun overallTargetReportAsksForTheDates() {
        // Launched directly, without login or seeding, since only the missing-date prompt is
        // checked.
        val report = launch(ConsolidateTargetActivity::class.java)
        report.findViewById<android.view.View>(R.id.view).performClick()
        shows(report, "Select Start Date!")
    }

    @Test
    fun todaysRequestedOrders() {
        seedToday()
        val requests = openSliderCard(loginAsAdmin(), "Requested Orders")
        shows(requests, "Metro Traders", "8")
        shown(requests.findViewById(R.id.recyclerviewGetRequested), 0).performClick()
        shows(next(requests), "Requested Order", "Metro Traders", "View products 1")
    }

    @Test
    fun todaysOrderAmounts() {
        seedToday()
        val dashboard = loginAsAdmin()
        // The card counts the quantity requested today; its list shows today's request: 8 Soap for 400.
        assertEquals("8", sliderCount(dashboard, "Ordered Quantity"))
        val amounts = openSliderCard(dashboard, "Ordered Quantity")
        val list = amounts.findViewById<RecyclerView>(R.id.placedAmountRV)
        // The list fills after the backend answers, so the row is read only once one item is
        // there.
        waitFor { list.adapter!!.itemCount == 1 }
        val rows = texts(shown(list, 0))
        // 400.0 is the request's total_price: 8 Soap at 50.
        assertTrue(rows.toString(), rows.containsAll(listOf("Metro Traders", "400.0", "8", "Soap")))
    }
}
