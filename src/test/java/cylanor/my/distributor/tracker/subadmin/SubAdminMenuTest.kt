/*
 * Covers the grid menu that the dashboard drawer's Menu item opens. openMenu taps that item and
 * builds the grid it starts. Counts shown for a sub-admin cover only its own employee. A tile that
 * needs employees refuses with a toast when there are none. The admin changes his password from
 * the grid's options menu, first with a wrong current password and then with the right one.
 */
package cylanor.my.distributor.tracker.subadmin

import android.widget.TextView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.ChangePasswordActivity
import cylanor.my.distributor.tracker.admin.LoginActivity
import cylanor.my.distributor.tracker.admin.NoticeBoardActivity
import cylanor.my.distributor.tracker.employee.StaffTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J67: the sub-admin menu (grid), reached from the dashboard's drawer: the sub-admin's own counts and tiles; the admin changes his password from its menu. */
class SubAdminMenuTest : StaffTest() {

    /** Taps Menu in the drawer of the [dashboard] and returns the grid it opens. */
    private fun openMenu(dashboard: android.app.Activity): SubAdminSelectActivity =
        next(click(dashboard.findViewById(R.id.drawerList), "Menu", dashboard)) as SubAdminSelectActivity

    @Test
    fun subAdminReachesMenuFromDrawerWithOwnCounts() {
        val mine = addEmployee()
        addEmployee("other@example.com")
        val menu = openMenu(loginAsSubAdmin(mine))
        // The counts load asynchronously, so the test waits for them. An employees count of "1"
        // means the other employee is left out.
        waitUntil { menu.findViewById<TextView>(R.id.employeesCount).text == "1" }
        // No attendance row exists, so the own employee counts as absent.
        assertEquals("1", menu.findViewById<TextView>(R.id.absentEmployeesCount).text)
        // openTile taps the named tile and returns the screen it starts.
        assertEquals(NoticeBoardActivity::class.java, openTile(menu, "Notice Board").javaClass)
    }

    @Test
    fun noticeBoardNeedsAnEmployee() {
        loginAsSubAdmin()
        // The grid is launched directly, with no employees added.
        val menu = launch(SubAdminSelectActivity::class.java)
        val grid = menu.findViewById<android.widget.GridView>(R.id.gridViewSubadmin)
        // Position 0 is taken to be the Notice Board tile.
        grid.performItemClick(null, 0, grid.adapter.getItemId(0))
        assertEquals("Please add atleast one employee", ShadowToast.getTextOfLatestToast())
        // Only the toast appears; no screen is started.
        assertNull(shadowOf(menu).peekNextStartedActivity())
    }

    @Test
    fun adminChangesPasswordFromMenu() {
        val login = launch(LoginActivity::class.java)
        // Logs in as admin "1", the admin the backend seeds.
        logIn(login, "admin@example.com", "admin123")
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        // The admin reaches the same grid through the dashboard's drawer.
        val menu = openMenu(next(login))
        shadowOf(menu).clickMenuItem(R.id.action_change_password)
        val change = next(menu) as ChangePasswordActivity
        edit(change, "Current Password").setText("wrong")
        edit(change, "New Password").setText("secret9")
        edit(change, "Confirm Password").setText("secret9")
        click(change, "Change Password")
        // A wrong current password is refused with this toast.
        assertEquals("Current password is wrong", ShadowToast.getTextOfLatestToast())
        edit(change, "Current Password").setText("admin123")
        click(change, "Change Password")
        // With the right current password, the new one is saved on admin "1" and the screen
        // finishes.
        assertEquals("secret9", Backend.db().find("admins", "1").str("password"))
        assertEquals(true, change.isFinishing)
    }
}
