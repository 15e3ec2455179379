/*
 * Checks that the Notice Board shows only notices addressed to the logged-in employee. Of two
 * seeded notices, the one for employee "99" must be left out, and tapping the remaining notice
 * opens a screen with its title and description.
 */
package cylanor.my.distributor.tracker.employee.work

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J84: the employee reads the notices his admin put up. */
class NoticeTest : WorkSupport() {

    @Test
    fun employeeReadsANoticeForHim() {
        val me = employee()
        Backend.db().insert("notices", mapOf("admin_id" to "1", "title" to "Stock audit on Friday",
            "description" to "Count every outlet's cement", "is_urgent" to "1","employee_id" to me, "user_id" to "1", "user_type" to "admin"))
        // A notice addressed to another employee id, which must not appear.
        Backend.db().insert("notices", mapOf("admin_id" to "1", "title" to "For someone else", "is_urgent" to "0", "employee_id" to "99"))
        val board = tile(loginAsEmployee(), "Notice Board")
        val notices = board.findViewById<RecyclerView>(R.id.recyclerview)
        // The list loads asynchronously; waiting for the first item keeps the count below from
        // being read on an empty list.
        waitFor { notices.adapter!!.itemCount > 0 }
        assertEquals(1, notices.adapter!!.itemCount)

        (notices.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0).performClick()
        assertTrue(texts(next(board)).containsAll(listOf("Stock audit on Friday", "Count every outlet's cement")))
    }
}
