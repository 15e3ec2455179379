package cylanor.my.distributor.tracker.admin

import android.app.Activity
import cylanor.my.distributor.tracker.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** J15-J20: the dashboard's pie and slider cards open today's lists, from the seeded day's work. */
class TodayReportsTest : AdminTest() {

    private fun shows(screen: Activity, vararg text: String) = waitFor { texts(screen).containsAll(text.toList()) }

    @Test
    fun attendancePieOpensPresentAbsentAndOnLeave() {
        seedToday()
        val dashboard = loginAsAdmin()
        shows(tapPie(dashboard, 60.0), "Present Employees List", "Ravi")
        shows(tapPie(dashboard, 180.0), "Absent Employees List", "Arun")
        shows(tapPie(dashboard, 300.0), "On Leave", "Sita")
    }

    @Test
    fun todaysDistributorOrdersList() {
        seedToday()
        shows(openSliderCard(loginAsAdmin(), "Distributors"), "Distributors", "Metro Traders")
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
    }

    @Test
    fun overallTargetAchievement() {
        seedToday()
        // Ravi's orders today come to 100 of his 500 value target.
        shows(openSliderCard(loginAsAdmin(), "Overall Target %"), "100.0", "400.0", "500.0")
    }

    @Test
    fun overallTargetReportAsksForTheDates() {
        val report = launch(ConsolidateTargetActivity::class.java)
        report.findViewById<android.view.View>(R.id.view).performClick()
        shows(report, "Select Start Date!")
    }

    @Test
    fun todaysRequestedOrders() {
        seedToday()
        shows(openSliderCard(loginAsAdmin(), "Requested Orders"), "Metro Traders")
    }

    @Test
    fun todaysOrderAmounts() {
        seedToday()
        shows(openSliderCard(loginAsAdmin(), "Ordered Quantity"), "Amount Wise Orders", "Metro Traders")
    }
}
