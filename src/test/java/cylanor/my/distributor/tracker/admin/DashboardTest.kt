/*
 * Checks the admin dashboard's pie, slider and cards against counts the backend computes. It also
 * covers the subscription tile, the billing path behind Trial and the guard on cards before any
 * employee exists.
 */
package cylanor.my.distributor.tracker.admin

import backend.Backend
import cylanor.my.distributor.tracker.R
import com.github.mikephil.charting.charts.PieChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J13 today's summary and J14 the subscription plan (whose Trial goes to billing, which never sells). */
class DashboardTest : AdminTest() {

    @Test
    fun todaysSummaryShowsTheBackendsCounts() {
        seedToday()
        val dashboard = loginAsAdmin()
        val pie = dashboardItem(dashboard, 0).findViewById<PieChart>(R.id.pieChart)
        assertEquals("Employees\n3", pie.centerText.toString())
        // One slice per employee state from seedToday: Ravi present, Arun absent and Sita on
        // leave, each worth 1.
        assertEquals(listOf(1f, 1f, 1f), pie.data.dataSet.values.map { it.value })
        val slider = texts(dashboardItem(dashboard, 1).findViewById<android.view.View>(R.id.recyclerViewofTodaysSummary))
        assertTrue(slider.toString(), slider.containsAll(listOf("1", "Distributors", "1", "Outlets")))
        assertTrue(texts(dashboardItem(dashboard, 5)).containsAll(listOf("Distributors", "1")))
    }

    @Test
    fun subscriptionTileShowsThePlanAndTrialBuysNothing() {
        // Nothing is seeded here, so the plan and its 2099-12-31 validity come from the backend's
        // own subscription row.
        val dashboard = loginAsAdmin()
        waitFor { "2099-12-31" in texts(dashboardItem(dashboard, 100)) }
        dashboardItem(dashboard, 100).performClick()
        val plan = next(dashboard)
        assertEquals(SubscriptionActivity::class.java, plan.javaClass)
        waitFor { "2099-12-31" in texts(plan) }
        assertTrue(texts(plan).containsAll(listOf("Yearly", "10")))
        plan.findViewById<android.view.View>(R.id.trial).performClick()
        waitFor { "Billing API version is not supported for the type requested" in texts(plan) }
        // Still one row: the failed billing call added no subscription.
        assertEquals(1, Backend.db().rows("subscriptions").size)
    }

    @Test
    fun listCardsWaitForTheFirstEmployee() {
        // Without seedToday there are no employees, so card 3 shows a toast and opens nothing.
        val dashboard = loginAsAdmin()
        dashboardItem(dashboard, 3).performClick()
        assertEquals("Please, Add atleast 1 employee", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(dashboard).nextStartedActivity)
    }
}
