/*
 * Fills and submits the admin's add forms for distributors, super stockists and area managers. It
 * also approves, rejects and edits the password of a distributor an employee added. fill types
 * text into EditTexts by id, and editPendingDistributor seeds such a row and opens it in the form
 * through the list row's Edit menu item. Each test then checks a backend table or the message the
 * form shows.
 */
package cylanor.my.distributor.tracker.admin.parties

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddDistributorActivity
import cylanor.my.distributor.tracker.activities.DistributorListActivity
import cylanor.my.distributor.tracker.admin.AddSuperStockistActivity
import cylanor.my.distributor.tracker.asm.AddAsmActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J34, J39, J48: the admin adds parties and area managers from the dashboard cards' add buttons. */
class PartyFormTest : PartiesTest() {

    /**
     * Each pair is a view id and its text; an id the screen lacks gives null from findViewById,
     * and setText then throws.
     */
    private fun fill(screen: android.app.Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }

    @Test
    fun addsDistributor() {
        addEmployee()
        val form = card(loginAsAdmin(), 5, add = true) as AddDistributorActivity
        fill(form, R.id.distributorName to "Kumar Traders", R.id.personName to "Kumar", R.id.mobile to "9111111111",
            R.id.email to "kumar@example.com", R.id.location to "MG Road")
        form.findViewById<Button>(R.id.btnAdd).performClick()
        waitFor { Backend.db().rows("distributors").isNotEmpty() }
        val saved = Backend.db().rows("distributors").single()
        assertEquals("Kumar", saved.str("concerned_person"))
        // user_id 1 is the same id as the seed admin, the one logged in.
        assertEquals("1", saved.str("user_id"))
    }

    private fun editPendingDistributor(): AddDistributorActivity {
        val ravi = addEmployee()
        // The row belongs to the employee and starts with dist_status 0, which the approve and
        // reject tests see change to 1 and 2.
        Backend.db().insert("distributors", mapOf("admin_id" to "1", "name" to "Kumar Traders", "phone" to "9111111111",
            "address" to "MG Road", "user_id" to ravi, "user_type" to "employees", "dist_status" to "0", "add_status" to "1",
            "concerned_person" to "Kumar", "email" to "kumar@example.com", "password" to "kt123"))
        val screen = card(loginAsAdmin(), 5) as DistributorListActivity
        val row = rows(screen.supportFragmentManager.fragments.first { it.arguments?.getInt("section_number") == 1 }
            .requireView().findViewById(R.id.recyclerView)).first()
        popupPick(row.findViewById(R.id.options), "Edit")
        return next(screen) as AddDistributorActivity
    }

    @Test
    fun approvesDistributorAnEmployeeAdded() {
        val form = editPendingDistributor()
        // Accept opens a dialog, and its save view confirms it.
        form.findViewById<View>(R.id.acceptDist).performClick()
        idle()
        latestDialog().findViewById<View>(R.id.save).performClick()
        waitFor { Backend.db().rows("distributors").single().str("dist_status") == "1" }
    }

    @Test
    fun rejectingDistributorNeedsReason() {
        val form = editPendingDistributor()
        form.findViewById<View>(R.id.rejectDist).performClick()
        idle()
        val dialog = latestDialog()
        // The first save has no reason, so the form must show the toast and leave the row alone
        // until a reason is typed.
        dialog.findViewById<View>(R.id.save).performClick()
        assertEquals("Enter Reason", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.reasonReject).setText("Duplicate")
        dialog.findViewById<View>(R.id.save).performClick()
        // A rejected row gets dist_status 2 and the reason typed in the dialog.
        waitFor { Backend.db().rows("distributors").single().str("dist_status") == "2" }
        assertEquals("Duplicate", Backend.db().rows("distributors").single().str("reason"))
    }

    @Test
    fun editWithThePasswordBoxUntickedAgainKeepsThePassword() {
        val form = editPendingDistributor()
        val changePassword = form.findViewById<CheckBox>(R.id.changePassword)
        // The box is ticked, a new password typed and the box unticked again, and saving must then
        // keep the stored kt123.
        changePassword.performClick()
        fill(form, R.id.password to "typo1", R.id.cPassword to "typo1")
        changePassword.performClick()
        form.findViewById<Button>(R.id.btnAdd).performClick()
        // An edit changes no row count, so the form finishing is the sign that the save is done.
        waitFor { form.isFinishing }
        assertEquals("kt123", Backend.db().rows("distributors").single().str("password"))
    }

    @Test
    fun addsSuperStockist() {
        val form = card(loginAsAdmin(), 7, add = true) as AddSuperStockistActivity
        fill(form, R.id.superStockistName to "North Stock", R.id.personName to "Mehta", R.id.mobile to "9222222222",
            R.id.email to "north@example.com", R.id.password to "ss123", R.id.cPassword to "ss123")
        form.findViewById<Button>(R.id.btnAdd).performClick()
        waitFor { Backend.db().rows("super_stockists").isNotEmpty() }
        assertEquals("North Stock", Backend.db().rows("super_stockists").single().str("name"))
    }

    @Test
    fun aNewSuperStockistNeedsAPassword() {
        val form = card(loginAsAdmin(), 7, add = true) as AddSuperStockistActivity
        fill(form, R.id.superStockistName to "North Stock", R.id.personName to "Mehta", R.id.mobile to "9222222222",
            R.id.email to "north@example.com")
        // With no password typed, the form must show Enter Password and write no super_stockists
        // row.
        form.findViewById<Button>(R.id.btnAdd).performClick()
        idle()
        assertTrue(texts(form).contains("Enter Password"))
        assertTrue(Backend.db().rows("super_stockists").isEmpty())
    }

    @Test
    fun addsAsm() {
        val form = card(loginAsAdmin(), 14, add = true) as AddAsmActivity
        fill(form, R.id.nameAsm to "Asha", R.id.emailAsm to "asha@example.com", R.id.mobileNoAsm to "9333333333",
            R.id.passwordAsm to "asm123", R.id.cPassAsm to "asm123")
        form.findViewById<Button>(R.id.saveAsm).performClick()
        waitFor { Backend.db().rows("area_managers").isNotEmpty() }
        // Card 14's add form saves to area_managers, read back by the email typed.
        assertEquals("asha@example.com", Backend.db().rows("area_managers").single().str("email"))
    }
}
