/*
 * Exercises the employee's technical entries screen: adding a site visit checked in at a simulated
 * GPS fix, reopening a stored entry, searching, deleting, and the check-out rule. The PlaceNames
 * shadow is installed for the whole class, so the stored check-in address is expected to equal
 * PlaceNames.name. The list is a paged RecyclerView, so tests wait on dataRows, which leaves out
 * the loading row, rather than on raw child counts. twoEntries sets list, which the search and
 * delete tests use after calling it.
 */
package cylanor.my.distributor.tracker.employee.work

import cylanor.my.distributor.tracker.employee.PlaceNames
import android.app.Activity
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddTechnicalActivity
import cylanor.my.distributor.tracker.system.views
import cylanor.my.distributor.tracker.widgets.MaterialSearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J80: the employee's technical entries (site visits and leads). */
@Config(shadows = [PlaceNames::class])
class TechnicalTest : WorkSupport() {

    /**
     * Taps the add button on a list screen and returns the form it starts. The default logs in
     * anew on each call, so a test that keeps using its list passes it in.
     */
    private fun newEntry(list: Activity = tile(loginAsEmployee(), "Technical")) =
        next(list.also { it.findViewById<View>(R.id.addTechnicalFAB).performClick() })

    @Test
    fun employeeChecksInAtASiteAndRecordsTheVisit() {
        val list = tile(loginAsEmployee(), "Technical")
        val form = newEntry(list)
        form.findViewById<View>(R.id.checkinSiteVisit).performClick()
        // The check-in is tapped first, then moveTo delivers a GPS fix. The stored latitude 28.58
        // comes from this fix.
        moveTo(28.58, 77.33)
        form.findViewById<EditText>(R.id.nameOfSiteVisit).setText("Tower B site")
        form.findViewById<EditText>(R.id.mobileNo).setText("9833333333")
        // Submits the form through its action_submit menu item.
        shadowOf(form).clickMenuItem(R.id.action_submit)
        idle()

        assertEquals("Added successfully", ShadowToast.getTextOfLatestToast())
        val entry = Backend.db().rows("technical_data").single()
        // Type "1" is what a site-visit check-in stores. The latitude is kept as text, so it is
        // compared as "28.58".
        assertEquals(listOf("1", "Tower B site", PlaceNames.name, "28.58"),
            listOf(entry.str("type"), entry.str("name"), entry.str("checkin_address"), entry.str("checkin_latitude")))
        // reopen builds a new list screen from the same intent, so the entry has to come back from
        // the backend.
        val entries = reopen(list).findViewById<RecyclerView>(R.id.technicalListRV)
        waitFor { entries.adapter!!.itemCount > 0 }
        assertEquals(1, entries.adapter!!.itemCount)
    }

    @Test
    fun aStoredConversionIsCheckedWhenTheEntryOpens() {
        // A stored entry of type "2" whose conversion is "Yes".
        Backend.db().insert("technical_data", mapOf("user_id" to employee(), "type" to "2", "name" to "Tower B site", "conversion" to "Yes"))
        val list = tile(loginAsEmployee(), "Technical")
        val entries = list.findViewById<RecyclerView>(R.id.technicalListRV)
        waitFor { dataRows(entries).isNotEmpty() }
        dataRows(entries).first().performClick()
        val entry = next(list) as AddTechnicalActivity
        // The form checks the yes radio button from the stored conversion.
        assertTrue(entry.findViewById<RadioButton>(R.id.yesConversion).isChecked)
        // The entry keeps its own type, not the list's first.
        waitFor { entry.technicalItemId != null }
        // technicalItemId is filled only after the form has loaded, hence the wait before it is
        // compared.
        assertEquals("2", entry.technicalItemId)
    }

    /**
     * The Technical list opened by twoEntries. It is lateinit, so reading it before twoEntries
     * throws.
     */
    private lateinit var list: Activity

    /** Two entries of the employee's list, shown on [list]; its rows. */
    private fun twoEntries(): RecyclerView {
        val me = employee()
        // Both rows are type "1" and belong to the employee. Only one name contains "Lake", so the
        // search should leave one row.
        listOf("Tower B site", "Lake View").forEach { Backend.db().insert("technical_data", mapOf("user_id" to me, "type" to "1", "name" to it)) }
        list = tile(loginAsEmployee(), "Technical")
        val entries = list.findViewById<RecyclerView>(R.id.technicalListRV)
        waitFor { dataRows(entries).size == 2 }
        return entries
    }

    @Test
    fun searchShowsTheMatchingEntries() {
        val entries = twoEntries()
        shadowOf(list).clickMenuItem(R.id.action_search)
        // Only the text is set, with no submit. The rows are then expected to narrow to one on
        // their own, which the test waits for.
        list.findViewById<MaterialSearchView>(R.id.searchHolder).editText.setText("Lake")
        waitFor { dataRows(entries).size == 1 }
        assertTrue(texts(entries).contains("Lake View"))
    }

    @Test
    fun deletingAnEntryRemovesItsRow() {
        val entries = twoEntries()
        // The row's options button opens a popup menu. Robolectric keeps the latest popup window,
        // and its content holds a ListView of MenuItems.
        dataRows(entries).first().findViewById<View>(R.id.options).performClick()
        idle()
        val menu = views(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        // The Delete item is found by its title, not its position, and is then clicked.
        menu.performItemClick(null, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).title == "Delete" }, 0)
        // Confirms the deletion in the dialog that follows.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        waitFor { dataRows(entries).size == 1 }
        // The row leaves both the list and the backend table.
        assertEquals(1, Backend.db().rows("technical_data").size)
    }

    @Test
    fun checkingOutNeedsACheckIn() {
        // A fresh form with no check-in made shows this message when check-out is tapped.
        tapShows(newEntry(), R.id.checkoutSiteVisit, "you must checkin first.")
    }
}
