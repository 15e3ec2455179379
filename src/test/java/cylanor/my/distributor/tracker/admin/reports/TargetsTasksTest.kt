/*
 * These Robolectric tests drive the admin's target and task screens through their views and then
 * check the rows stored in the in-process backend. Each test follows the same order: sign in, open
 * a host screen, tap the add button of one of its tab fragments, fill the form that opens, submit,
 * then query Backend.db(). The helpers cover those steps. tasksOf opens an employee's task list,
 * add finds a fragment and opens its add screen, and submitted returns the text of the toast that
 * confirms the result.
 */
package cylanor.my.distributor.tracker.admin.reports

import android.app.Activity
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import backend.Backend
import backend.Db
import com.google.gson.Gson
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.TargetAllotedActivity
import cylanor.my.distributor.tracker.activities.TaskListActivity
import cylanor.my.distributor.tracker.distributor.DistributorTargetActivity
import cylanor.my.distributor.tracker.fragments.TargetListFragment
import cylanor.my.distributor.tracker.fragments.TaskListFragment
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J59-J62: the admin sets targets and tasks for an employee or a distributor. */
class TargetsTasksTest : ReportsSupport() {

    /**
     * Read once per test instance. valueTargetIsSet expects the stored from_date to equal it, so
     * the start date that pickDates sets is expected to be today.
     */
    private val today = Db.today()

    /** The add button of the first tab fragment that [which] picks, tapped; the add screen it opens. */
    private fun add(host: FragmentActivity, which: (androidx.fragment.app.Fragment) -> Boolean): Activity {
        // first(which) throws if no attached fragment matches. requireView throws if the matching
        // fragment has no view yet.
        host.supportFragmentManager.fragments.first(which).requireView().findViewById<android.view.View>(R.id.fab).performClick()
        return next(host)
    }

    private fun tasksOf(employee: String): TaskListActivity {
        // Sign-in runs before launch, so the launched screen starts with the admin already signed
        // in.
        signInAdmin()
        return launch(TaskListActivity::class.java) { it.putExtra("user_id", employee) }
    }

    private fun submitted(screen: Activity): String {
        screen.findViewById<TextView>(R.id.submit).performClick()
        // The latest toast text is null until a toast has been shown, so this polls until the
        // screen reports a result.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /** J59: a product-group value target for the period. */
    @Test
    fun valueTargetIsSet() {
        val ravi = employee("Ravi")
        val host = tasksOf(ravi)
        (host.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)).currentItem = 2
        idle()
        // The predicate rejects any TaskListFragment and takes only the target page whose "type"
        // argument is "overall".
        val screen = add(host) { it is TargetListFragment && it !is TaskListFragment && it.arguments?.getString("type") == "overall" }
        pickDates(screen, R.id.start_time, R.id.end_date)
        screen.findViewById<EditText>(R.id.etValue).setText("50000")
        assertEquals("Target added successfully", submitted(screen))
        // single() fails on zero rows or on more than one, so this also checks that the submit
        // stored exactly one target.
        val target = Backend.db().where("targets", "employee_id", ravi).single()
        // Every field is compared as a string, so the typed "50000" must come back unchanged.
        assertEquals(listOf("overall", "50000", today), listOf(target.str("type"), target.str("amount"), target.str("from_date")))
    }

    /** J60: two task items given to the employee. */
    @Test
    fun tasksAreAssigned() {
        val ravi = employee("Ravi")
        val host = tasksOf(ravi)
        val screen = add(host) { it is TaskListFragment }
        pickDates(screen, R.id.start_time, R.id.end_date)
        // Each task is typed and then added with fab_add, so the form holds both items, in this
        // order, before submit.
        for (task in listOf("Visit market", "Collect payment")) {
            screen.findViewById<EditText>(R.id.et_task).setText(task)
            screen.findViewById<android.view.View>(R.id.fab_add).performClick()
        }
        assertEquals("Task added successfully", submitted(screen))
        // Both items belong to one tasks row. Their task_items rows are found through its id and
        // must keep the order they were added in.
        val task = Backend.db().where("tasks", "employee_id", ravi).single()
        assertEquals(listOf("Visit market", "Collect payment"), Backend.db().where("task_items", "task_id", task.id()).map { it.str("task") })
    }

    /** J61: a distributor's value target. */
    @Test
    fun distributorTargetIsSet() {
        signInAdmin()
        // The distributor row is inserted directly, and its generated id becomes the screen's
        // user_id extra.
        val dist = Backend.db().insert("distributors", mapOf("admin_id" to "1", "name" to "Kumar Agencies")).id()
        val host = launch(DistributorTargetActivity::class.java) { it.putExtra("user_id", dist) }
        // Unlike the employee screen, this one accepts the first TargetListFragment of any type.
        val screen = add(host) { it is TargetListFragment }
        pickDates(screen, R.id.start_time, R.id.end_date)
        screen.findViewById<EditText>(R.id.etValue).setText("200000")
        assertEquals("Target added successfully", submitted(screen))
        assertEquals("200000", Backend.db().where("distributor_targets", "distributor_id", dist).single().str("amount"))
    }

    /** J62: a target for a duration, from the employee's "Target Allotted" screen. */
    @Test
    fun simpleTargetIsAllotted() {
        signInAdmin()
        val ravi = employee("Ravi")
        // The model is built from JSON, so it carries only an id and a name.
        val model = Gson().fromJson("{\"id\":\"$ravi\",\"name\":\"Ravi\"}", EmployeeModel::class.java)
        val screen = launch(TargetAllotedActivity::class.java) { it.putExtra("data", model) }
        // The form's fields are reached through the save button's parent and picked by type and
        // position, not by id.
        val form = screen.findViewById<android.view.View>(R.id.savetarget).parent as android.view.ViewGroup
        val views = (0 until form.childCount).map { form.getChildAt(it) }
        views.filterIsInstance<EditText>().first().setText("120")
        // The first AppCompatButton that is not the save button opens the duration dialog.
        views.filterIsInstance<AppCompatButton>().first { it.id != R.id.savetarget }.performClick()
        // The final assertion expects this choice to be stored as "3 Months".
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.radioButton2).isChecked = true
        screen.findViewById<TextView>(R.id.savetarget).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Target Saved", ShadowToast.getTextOfLatestToast())
        val target = Backend.db().where("simple_targets", "employee_id", ravi).single()
        assertEquals(listOf("120", "3 Months"), listOf(target.str("target"), target.str("duration")))
    }

    /** The task form wants at least one task before it sends anything. */
    @Test
    fun taskFormNeedsATask() {
        val ravi = employee("Ravi")
        val screen = add(tasksOf(ravi)) { it is TaskListFragment }
        pickDates(screen, R.id.start_time, R.id.end_date)
        // The task field is left empty here, so adding is refused with the first message.
        screen.findViewById<android.view.View>(R.id.fab_add).performClick()
        idle()
        assertEquals("Enter task detail first.", snackbar(screen))
        screen.findViewById<TextView>(R.id.submit).performClick()
        idle()
        assertEquals("Please add atleast 1 Task.", snackbar(screen))
        // No tasks row may exist, which confirms that neither refusal sent anything.
        assertEquals(0, Backend.db().rows("tasks").size)
    }
}
