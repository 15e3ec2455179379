/*
 * Posts a notice through the add form, lists the employees recorded as viewing one, and deletes
 * one from its page. Every test goes through dashboard card 9 and checks the notices tables.
 */
package cylanor.my.distributor.tracker.admin.parties

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AddNoticeAcitivity
import cylanor.my.distributor.tracker.admin.NoticeBoardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J44, J45: the admin posts a notice and sees who viewed one. */
class NoticeTest : PartiesTest() {

    @Test
    fun postsNoticeToAllEmployees() {
        addEmployee()
        val form = card(loginAsAdmin(), 9, add = true) as AddNoticeAcitivity
        // The title box has no id used here, so it is found as the first EditText that is not the
        // description.
        val root = form.window.decorView
        (find(root) { it is EditText && it.id != R.id.description } as EditText).setText("Stock audit")
        form.findViewById<EditText>(R.id.description).setText("Count the stock on Friday")
        // The submit button is matched by its text.
        find(root) { it is android.widget.Button && it.text == "Submit" }.performClick()
        waitFor { Backend.db().rows("notices").isNotEmpty() }
        val notice = Backend.db().rows("notices").single()
        assertEquals("Stock audit", notice.str("title"))
        assertEquals("1", notice.str("admin_id"))
    }

    @Test
    fun noticeViewsListTheEmployeesWhoSawIt() {
        val ravi = addEmployee("Ravi")
        val notice = Backend.db().insert("notices", mapOf("admin_id" to "1", "user_id" to "1", "user_type" to "admin",
            "title" to "Stock audit", "description" to "Friday", "is_urgent" to "0", "employee_id" to "")).id()
        // A notice_views row links the notice to Ravi, so the views page has one name to show.
        Backend.db().insert("notice_views", mapOf("notice_id" to notice, "employee_id" to ravi, "status" to ""))
        val board = card(loginAsAdmin(), 9) as NoticeBoardActivity
        val row = rows(recycler(board)).first()
        row.findViewById<View>(R.id.views).performClick()
        idle()
        // next returns the screen the views tap started, and Ravi's name must appear there.
        waitForText(next(board), "Ravi")
    }

    @Test
    fun deletesNoticeFromItsPage() {
        Backend.db().insert("notices", mapOf("admin_id" to "1", "user_id" to "1", "user_type" to "admin",
            "title" to "Stock audit", "description" to "Friday", "is_urgent" to "0", "employee_id" to ""))
        addEmployee()
        // Card 9 without add opens the board; the first child of its first row is then tapped to
        // open the notice's page.
        val board = card(loginAsAdmin(), 9) as NoticeBoardActivity
        (rows(recycler(board)).first() as ViewGroup).getChildAt(0).performClick()
        idle()
        val page = next(board)
        shadowOf(page).clickMenuItem(R.id.action_delete)
        // Deleting from the menu asks for confirmation, completed by the dialog's delete view.
        latestDialog().findViewById<View>(R.id.delete).performClick()
        waitFor { Backend.db().rows("notices").isEmpty() }
    }
}
