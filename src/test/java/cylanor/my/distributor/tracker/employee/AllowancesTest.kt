/*
 * Drives one travel allowance claim through the employee's screens from the hub's Allowances tile.
 * The form refuses to send until a travel leg is added through its popup, and each send goes
 * through a confirm popup that closes the form. The test then checks the row stored in the backend
 * database. The same row handle is read again after the Update send, so the test relies on it
 * showing later changes to that row. Edit and Delete are reached through the options popup menu of
 * the listed claim, and the list is reopened from the hub after each send.
 */
package cylanor.my.distributor.tracker.employee

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AllowanceMainActivity
import cylanor.my.distributor.tracker.activities.AllowancesActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J72: the employee claims a travel allowance with one leg, sees it listed, edits it and deletes it. */
class AllowancesTest : StaffTest() {

    /**
     * Taps the send button by its text, ticks the confirm popup's checkbox, then confirms. The
     * answer arrives asynchronously and the form finishes only after it, so waiting on isFinishing
     * keeps the database checks from running before the row is written.
     */
    private fun confirmAndSend(form: AllowancesActivity, button: String) {
        click(form, button)
        val confirm = dialog()
        confirm.findViewById<CheckBox>(R.id.checkBox).performClick()
        confirm.findViewById<View>(R.id.confirm).performClick()
        waitUntil { form.isFinishing }
    }

    @Test
    fun claimListEditDeleteAllowance() {
        val home = loginAsEmployee()
        // A var, because each send finishes the form and the list is opened again from the hub
        // tile.
        var list = openTile(home, "Allowances") as AllowanceMainActivity
        list.findViewById<View>(R.id.fab).performClick()
        val form = next(list) as AllowancesActivity
        // The spinner's adapter is set only once the screen's data arrives, and selecting before
        // then would have no item to pick.
        waitUntil { form.findViewById<Spinner>(R.id.spinner).adapter != null }
        // Position 1 is stored as "Bus" in Mode_transportation, as the assertion below shows.
        select(form.findViewById(R.id.spinner), 1)
        // Keeps the returned yyyy-MM-dd text of tomorrow to compare with date_from.
        val from = pickDate(form, "From Date", 1)
        pickDate(form, "To Date", 1)
        // A first send with no leg added must be refused; the expected toast keeps its trailing
        // space.
        click(form, "Request Allowance")
        assertEquals("Fill Your Travel Allowance Detail ", ShadowToast.getTextOfLatestToast())

        // The add-leg button is matched by its content description, because it has no text to
        // match.
        find(form.window.decorView) { it.contentDescription == "Add travel" }.performClick()
        idle(FRAME)
        val leg = dialog()
        pickDate(form, leg.findViewById<View>(R.id.from), 1)
        pickDate(form, leg.findViewById<View>(R.id.to), 1)
        leg.findViewById<View>(R.id.singleSide).performClick()
        leg.findViewById<EditText>(R.id.source).setText("Pune")
        leg.findViewById<EditText>(R.id.destination).setText("Mumbai")
        leg.findViewById<EditText>(R.id.km).setText("150")
        leg.findViewById<View>(R.id.save).performClick()
        idle(FRAME)
        confirmAndSend(form, "Request Allowance")
        val claim = Backend.db().rows("allowances").single()
        // The leg's fields land on the claim row itself, and a new claim is stored with status
        // "0".
        assertEquals(listOf(from, "Bus", "Pune", "Mumbai", "150", "Single Side", "0"), listOf(claim.str("date_from"),
            claim.str("Mode_transportation"), claim.str("source"), claim.str("destination"), claim.str("killometers"),
            claim.str("travel_type"), claim.str("status")))

        list = openTile(home, "Allowances") as AllowanceMainActivity
        // Waits until the reloaded list shows the claim before its options are opened.
        waitUntil { texts(list).any { it.contains("Bus") } }
        list.findViewById<View>(R.id.optionsClick).performClick()
        popupItem("Edit")
        val update = next(list) as AllowancesActivity
        waitUntil { update.findViewById<Spinner>(R.id.spinner).adapter != null }
        // Position 2 is expected to be stored as "Train".
        select(update.findViewById(R.id.spinner), 2)
        confirmAndSend(update, "Update")
        assertEquals("Train", claim.str("Mode_transportation"))

        list = openTile(home, "Allowances") as AllowanceMainActivity
        waitUntil { texts(list).any { it.contains("Train") } }
        list.findViewById<View>(R.id.optionsClick).performClick()
        popupItem("Delete")
        dialog().findViewById<View>(R.id.delete).performClick()
        // Deletion is answered asynchronously, so the test waits for the table to empty.
        waitUntil { Backend.db().rows("allowances").isEmpty() }
    }
}
