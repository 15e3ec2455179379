package cylanor.my.distributor.tracker.employee.work

import cylanor.my.distributor.tracker.employee.PlaceNames
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J80: the employee's technical entries (site visits and leads). */
@Config(shadows = [PlaceNames::class])
class TechnicalTest : WorkSupport() {

    private fun newEntry(list: Activity = tile(loginAsEmployee(), "Technical")) =
        next(list.also { it.findViewById<View>(R.id.addTechnicalFAB).performClick() })

    @Test
    fun employeeChecksInAtASiteAndRecordsTheVisit() {
        val list = tile(loginAsEmployee(), "Technical")
        val form = newEntry(list)
        form.findViewById<View>(R.id.checkinSiteVisit).performClick()
        moveTo(28.58, 77.33)
        form.findViewById<EditText>(R.id.nameOfSiteVisit).setText("Tower B site")
        form.findViewById<EditText>(R.id.mobileNo).setText("9833333333")
        shadowOf(form).clickMenuItem(R.id.action_submit)
        idle()

        assertEquals("Added successfully", ShadowToast.getTextOfLatestToast())
        val entry = Backend.db().rows("technical_data").single()
        assertEquals(listOf("1", "Tower B site", PlaceNames.name, "28.58"),
            listOf(entry.str("type"), entry.str("name"), entry.str("checkin_address"), entry.str("checkin_latitude")))
        val entries = reopen(list).findViewById<RecyclerView>(R.id.technicalListRV)
        waitFor { entries.adapter!!.itemCount > 0 }
        assertEquals(1, entries.adapter!!.itemCount)
    }

    @Test
    fun aStoredConversionIsCheckedWhenTheEntryOpens() {
        Backend.db().insert("technical_data", mapOf("user_id" to employee(), "type" to "1", "name" to "Tower B site", "conversion" to "Yes"))
        val list = tile(loginAsEmployee(), "Technical")
        val entries = list.findViewById<RecyclerView>(R.id.technicalListRV)
        waitFor { dataRows(entries).isNotEmpty() }
        dataRows(entries).first().performClick()
        assertTrue(next(list).findViewById<RadioButton>(R.id.yesConversion).isChecked)
    }

    @Test
    fun checkingOutNeedsACheckIn() {
        tapShows(newEntry(), R.id.checkoutSiteVisit, "you must checkin first.")
    }
}
