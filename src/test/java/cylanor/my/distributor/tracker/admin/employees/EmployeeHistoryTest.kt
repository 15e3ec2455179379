package cylanor.my.distributor.tracker.admin.employees

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.GetAttendanceActivity
import cylanor.my.distributor.tracker.activities.HistoryActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** J29: the admin goes through an employee's days and opens one day's attendance. */
class EmployeeHistoryTest : EmployeesTest() {

    @Test
    fun adminOpensAttendanceOfADay() {
        val ravi = seedEmployee("Ravi Kumar", "9000000001")
        listOf("2026-12-14" to "Camp office", "2026-12-15" to "MG Road").forEach { (day, place) ->
            Backend.db().insert("attendance", mapOf("user_id" to ravi, "checkin_date" to day, "checkin_time" to "09:15:00",
                "checkin_location" to place, "checkout_time" to "", "status" to "1"))
        }
        val list = openEmployeeList(1)
        employeeRow(list, "Ravi Kumar").findViewById<View>(R.id.parentClick).performClick()
        val history = openTile(next(list), "History") as HistoryActivity
        val recycler = history.findViewById<RecyclerView>(R.id.recyclerview)
        fun days() = rows(recycler).mapNotNull { it.findViewById<View>(R.id.onAttendanceClick) }
        waitFor { days().size == 2 }

        days()[1].performClick() // newest first: the 14th
        val attendance = next(history) as GetAttendanceActivity
        waitFor { texts(attendance).contains("Camp office") }
        assertTrue(texts(attendance).any { it.startsWith("9:15") })
    }
}
