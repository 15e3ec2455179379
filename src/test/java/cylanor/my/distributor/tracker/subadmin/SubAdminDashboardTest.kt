/*
 * Checks that a sub-admin logged in with the first of two employees sees only that employee, both
 * in the dashboard counts and in the checkout-reminder list. The employees and the login come from
 * StaffTest helpers, and the second employee is added only to show what must be left out.
 */
package cylanor.my.distributor.tracker.subadmin

import backend.Backend
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.admin.RemindCheckoutActivity
import cylanor.my.distributor.tracker.employee.StaffTest
import cylanor.my.distributor.tracker.models.AdminDashboardCompleteCount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** J66: the sub-admin's dashboard counts only the employees it looks after and has no sub-admin card; its reminders list them too. */
class SubAdminDashboardTest : StaffTest() {

    @Test
    fun dashboardCountsOwnEmployees() {
        val mine = addEmployee()
        addEmployee("other@example.com")
        // Only the own employee has an attendance row with a check-in, so one employee is present.
        Backend.db().insert("attendance", mapOf("user_id" to mine, "check_in_time" to "09:00"))
        val dashboard = loginAsSubAdmin(mine) as AdminDashboardActivity
        // count is null until the dashboard's request has answered.
        waitUntil { dashboard.count != null }
        val count = dashboard.count as AdminDashboardCompleteCount
        assertEquals("1", count.employees_count)
        assertEquals("1", count.today_present_employees)
        // No sub-admin card (4) and no subscription item (100).
        assertFalse(dashboard.adp!!.getList().any { it.id == 4 || it.id == 100 })
    }

    @Test
    fun remindCheckoutListsOwnEmployees() {
        val mine = addEmployee()
        addEmployee("other@example.com", mapOf("name" to "Kiran"))
        loginAsSubAdmin(mine)
        val screen = launch(RemindCheckoutActivity::class.java)
        // The own employee's row is expected, while rowOrNull finds no row for the other employee.
        row(screen, "Ravi")
        assertNull(rowOrNull(screen, "Kiran"))
    }
}
