/*
 * Drives the employee's Tasks & Targets screen against the backend. Rows are inserted straight
 * into the backend tables, the employee logs in and taps the "Tasks & Targets" tile, and each test
 * taps through its fragments and dialogs. Each test then checks what the backend stored or what
 * the window shows. openTask seeds a one-day task with two items and fills items, so a test that
 * reads items must call openTask first.
 */
package cylanor.my.distributor.tracker.employee.work

import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Db
import com.google.android.material.textfield.TextInputLayout
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.fragments.ChooseDateFragment
import cylanor.my.distributor.tracker.fragments.TaskListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J78: the employee opens a task the admin set him and answers its items, and sees how far his target is. */
class TaskTest : WorkSupport() {

    /**
     * Backend ids of the two task items, in the order of their texts. openTask sets them, and the
     * assertions use them to find the stored row of the item that was tapped.
     */
    private lateinit var items: List<String>

    /** The employee's task of today with two items, opened from the tasks tab; its item rows. */
    private fun openTask(): RecyclerView {
        val me = employee()
        // The task runs from today to today and belongs to admin "1", the same admin that
        // employee() gives the employee.
        val task = Backend.db().insert("tasks", mapOf("admin_id" to "1", "employee_id" to me, "from_date" to Db.today(), "to_date" to Db.today())).id()
        items = listOf("Visit 5 outlets", "Collect the cheque").map {
            // Each item starts with status "0" and an empty reason, so the tests can see which of
            // these fields the screen changes.
            Backend.db().insert("task_items", mapOf("task_id" to task, "task" to it, "status" to "0", "reason" to "")).id()
        }
        val tabs = tile(loginAsEmployee(), "Tasks & Targets") as AppCompatActivity
        val tasks = tabs.supportFragmentManager.fragments.first { it is TaskListFragment }
        // Tapping the first row of the task list starts the item screen, and next(tabs) builds it.
        // The tests take row 0 of its taskList as items[0] and row 1 as items[1].
        tasks.requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return next(tabs).findViewById(R.id.taskList)
    }

    /**
     * Finds the view with this id inside the row at adapter position row. The !! throws if that
     * position has no laid-out view holder.
     */
    private fun RecyclerView.button(row: Int, id: Int): View = findViewHolderForAdapterPosition(row)!!.itemView.findViewById(id)

    @Test
    fun employeeMarksATaskItemDone() {
        // Marks the first item, "Visit 5 outlets", as done.
        openTask().button(0, R.id.done).performClick()
        idle()
        assertEquals("Task completed successfully.", ShadowToast.getTextOfLatestToast())
        // Done stores status "1" on that item's row.
        assertEquals("1", Backend.db().find("task_items", items[0]).str("status"))
    }

    @Test
    fun notDoneNeedsAReason() {
        // Not done on the second item opens a dialog asking for a reason, read here as the latest
        // dialog.
        openTask().button(1, R.id.not_done).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.buttonPositive).performClick()
        // Submitting an empty reason sets this error on the field's layout and leaves the same
        // dialog in use for the second submit.
        assertEquals("Please Enter reason", sheet.findViewById<TextInputLayout>(R.id.task_layout).error)
        sheet.findViewById<EditText>(R.id.task).setText("Shop closed")
        sheet.findViewById<View>(R.id.buttonPositive).performClick()
        idle()
        // Not done leaves status "0" and stores the typed reason.
        assertEquals(listOf("0", "Shop closed"), Backend.db().find("task_items", items[1]).let { listOf(it.str("status"), it.str("reason")) })
    }

    @Test
    fun theDateRangeIsPickedFromTheMenu() {
        // Only the employee row is needed here; no task is seeded.
        employee()
        val tabs = tile(loginAsEmployee(), "Tasks & Targets") as AppCompatActivity
        val menu = RoboMenu(tabs)
        // The options menu is built into a RoboMenu, and its dateSelect item is then handed to
        // onMenuItemSelected, the path a tap on that item takes.
        tabs.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        tabs.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.dateSelect))
        idle()
        // Selecting the item adds a ChooseDateFragment under the tag "CHOOSE_DATE".
        assertTrue(tabs.supportFragmentManager.findFragmentByTag("CHOOSE_DATE") is ChooseDateFragment)
    }

    @Test
    fun employeeSeesHowFarHisTargetIs() {
        val me = employee()
        val product = Backend.db().insert("products", mapOf("admin_id" to "1", "name" to "Cement 50kg")).id()
        Backend.db().insert("targets", mapOf("admin_id" to "1", "employee_id" to me, "from_date" to Db.today(), "to_date" to Db.today(),
            "type" to "", "product_ids" to product, "quantity" to "10"))
        val order = Backend.db().insert("orders", mapOf("party_type" to "outlet", "user_id" to me, "outlet_id" to "1")).id()
        // An order by the employee of 4 units of that product. The detail screen is expected to
        // show the product name, the target 10 and the 4 already ordered.
        Backend.db().insert("order_products", mapOf("order_id" to order, "product_id" to product, "quantity_unit" to "4", "total_order_value" to "1000"))
        val tabs = tile(loginAsEmployee(), "Tasks & Targets") as AppCompatActivity
        // The targets fragment is picked as the one that is not a TaskListFragment and has no
        // arguments.
        val targets = tabs.supportFragmentManager.fragments.first { it !is TaskListFragment && it.arguments == null }
        targets.requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // texts gathers the visible texts of the detail screen's whole window, so the three values
        // may sit in any views.
        assertTrue(texts(next(tabs)).containsAll(listOf("Cement 50kg", "10", "4")))
    }
}
