package cylanor.my.distributor.tracker.employee.work

import android.view.View
import android.widget.EditText
import backend.Backend
import cylanor.my.distributor.tracker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J80: the employee's technical entries (site visits and leads). */
@Config(shadows = [NamedPlace::class])
class TechnicalTest : WorkSupport() {

    private fun newEntry() = next(tile(loginAsEmployee(), "Technical").also { it.findViewById<View>(R.id.addTechnicalFAB).performClick() })

    @Test
    fun employeeChecksInAtASiteAndRecordsTheVisit() {
        val form = newEntry()
        form.findViewById<View>(R.id.checkinSiteVisit).performClick()
        moveTo(28.58, 77.33)
        form.findViewById<EditText>(R.id.nameOfSiteVisit).setText("Tower B site")
        form.findViewById<EditText>(R.id.mobileNo).setText("9833333333")
        shadowOf(form).clickMenuItem(R.id.action_submit)
        idle()

        assertEquals("Added successfully", ShadowToast.getTextOfLatestToast())
        val entry = Backend.db().rows("technical_data").single()
        assertEquals(listOf("1", "Tower B site", NamedPlace.NAME, "28.58"),
            listOf(entry.str("type"), entry.str("name"), entry.str("checkin_address"), entry.str("checkin_latitude")))
    }

    @Test
    fun checkingOutNeedsACheckIn() {
        tapShows(newEntry(), R.id.checkoutSiteVisit, "you must checkin first.")
    }
}
