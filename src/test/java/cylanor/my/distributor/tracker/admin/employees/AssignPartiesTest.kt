/*
 * Checks that the admin can assign distributors, outlets and super stockists to an employee, each
 * from its own link on the employee's row in the list. Every test seeds one employee and two
 * authorised parties of one kind. Then assign opens the link's screen, waits for both rows, ticks
 * one row by name or ticks the select-all box, and fires the assign menu action. The assertions
 * read the assignments table filtered by type.
 */
package cylanor.my.distributor.tracker.admin.employees

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J24-J26: the admin assigns distributors, outlets and super stockists to an employee from its row in the list. */
class AssignPartiesTest : EmployeesTest() {

    /**
     * Inserts an authorised party for the seeded admin (admin_id 1) in the given table and returns
     * its new id.
     */
    private fun party(table: String, name: String) = Backend.db().insert(table, mapOf("name" to name, "admin_id" to "1",
        "phone" to "9100000000", "address" to "Main road", "is_authorised" to "1")).id()

    /**
     * Returns the party_id of each of this employee's assignment rows of one type, in table order,
     * for comparison with lists of ids.
     */
    private fun assigned(employee: String, type: String) = Backend.db().where("assignments", "user_id", employee)
        .filter { it.str("type") == type }.map { it.str("party_id") }

    /** Opens the screen behind the row's link [link], ticks the row named [pick] (or all) and assigns. */
    private fun assign(link: Int, pick: String?, runSession: Boolean = false) {
        val dashboard = loginAsAdmin()
        // When runSession is set, the service the dashboard started last is created and started
        // here, before the list opens; only the outlet test sets it.
        if (runSession) runStartedService(dashboard)
        val list = openEmployeeList(1, dashboard)
        employeeRow(list, "Ravi Kumar").findViewById<View>(link).performClick()
        val screen = next(list)
        val recycler = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Both seeded parties must be bound before picking, or the lookup by name below could miss
        // its row.
        waitFor { rows(recycler).size == 2 }
        // A null pick ticks the screen's checkBox; otherwise the TextView showing the name is
        // found and the recycler row containing it is clicked.
        if (pick == null) screen.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        else views(recycler).filterIsInstance<TextView>().first { it.text == pick }.let { t -> rows(recycler).first { views(it).contains(t) } }.performClick()
        // Assign is a menu item, so it is fired through the activity's shadow rather than by a
        // view click.
        shadowOf(screen).clickMenuItem(R.id.action_assign)
        // The screen closes itself once assignment is done; waiting for that keeps the database
        // reads below from running early.
        waitFor { screen.isFinishing }
    }

    @Test
    fun adminAssignsDistributor() {
        val ravi = seedEmployee("Ravi Kumar", "9000000001")
        party("distributors", "Anand Traders")
        val metro = party("distributors", "Metro Agencies")
        // Only the second distributor is picked, so the first must not appear among the
        // assignments.
        assign(R.id.assignText, "Metro Agencies")
        assertEquals(listOf(metro), assigned(ravi, "distributor"))
        assertEquals("Distributors assigned successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun adminAssignsOutletWhenAllowed() {
        val ravi = seedEmployee("Ravi Kumar", "9000000001")
        party("outlets", "Corner Store")
        val city = party("outlets", "City Mart")
        assign(R.id.outletAssignTextAuth, "City Mart", runSession = true)
        assertEquals(listOf(city), assigned(ravi, "outlet"))
    }

    @Test
    fun adminAssignsAllSuperStockists() {
        val ravi = seedEmployee("Ravi Kumar", "9000000001")
        val ids = listOf(party("super_stockists", "North Stock"), party("super_stockists", "South Stock"))
        // The select-all box assigns both stockists, and they must come back in insertion order
        // for the list comparison to hold.
        assign(R.id.superStockistAssignText, null)
        assertEquals(ids, assigned(ravi, "super_stockist"))
    }
}
