/*
 * Checks an employee's day-by-day history and the attendance screen it leads to. The test seeds
 * two attendance days and one order at an authorised outlet on the later day. It then opens the
 * employee's hub from the list row and takes the History tile. It checks the later day's outlet
 * count before opening the earlier day's attendance.
 */
package cylanor.my.distributor.tracker.admin.employees

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.GetAttendanceActivity
import cylanor.my.distributor.tracker.activities.HistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J29: the admin goes through an employee's days (with their outlet visits) and opens one day's attendance. */
class EmployeeHistoryTest : EmployeesTest() {

    @Test
    fun adminOpensAttendanceOfADay() {
        val ravi = seedEmployee("Ravi Kumar", "9000000001")
        // The two days have different check-in places, so the test can tell which day's attendance
        // opened.
        listOf("2026-12-14" to "Camp office", "2026-12-15" to "MG Road").forEach { (day, place) ->
            Backend.db().insert("attendance", mapOf("user_id" to ravi, "checkin_date" to day, "checkin_time" to "09:15:00",
                "checkin_location" to place, "checkout_time" to "", "status" to "1"))
        }
        // An order at an authorised outlet on the 15th is one of that day's outlet visits.
        val shop = Backend.db().insert("outlets", mapOf("admin_id" to "1", "name" to "Corner Shop", "is_authorised" to "1")).id()
        Backend.db().insert("orders", mapOf("party_type" to "outlet", "user_id" to ravi, "outlet_id" to shop, "created" to "2026-12-15 10:00:00"))
        val list = openEmployeeList(1)
        // parentClick is the row's main tap target; it opens the employee's hub of tiles.
        employeeRow(list, "Ravi Kumar").findViewById<View>(R.id.parentClick).performClick()
        val history = openTile(next(list), "History") as HistoryActivity
        val recycler = history.findViewById<RecyclerView>(R.id.recyclerview)
        // Only day rows carry onAttendanceClick, so any other rows in the recycler are left out.
        fun days() = rows(recycler).mapNotNull { it.findViewById<View>(R.id.onAttendanceClick) }
        waitFor { days().size == 2 }
        // The first day row is the newest, the day with the seeded order, so it must show one
        // outlet visit.
        val newest = rows(recycler).first { it.findViewById<View>(R.id.onAttendanceClick) != null }
        assertEquals("1", newest.findViewById<TextView>(R.id.outlet_count).text.toString())

        days()[1].performClick() // newest first: the 14th
        val attendance = next(history) as GetAttendanceActivity
        // The attendance screen fills in asynchronously; the check-in place appearing marks it as
        // loaded.
        waitFor { texts(attendance).contains("Camp office") }
        // The check-in time 09:15:00 is shown starting with 9:15, without the leading zero, so
        // only that start is matched.
        assertTrue(texts(attendance).any { it.startsWith("9:15") })
    }
}
