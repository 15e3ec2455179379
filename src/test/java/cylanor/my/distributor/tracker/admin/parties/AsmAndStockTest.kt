/*
 * Checks the ASM list, ASM targets and minimum stock levels reached from the admin dashboard's
 * cards. Each test seeds its parties straight into the backend and opens screens through
 * PartiesTest's card helper. It picks values with the searchPick and date helpers, submits, and
 * waits for the row to appear in the backend table. The minimum stock test also reads the saved
 * levels back from the card's list.
 */
package cylanor.my.distributor.tracker.admin.parties

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.asm.AddAsmTargetActivity
import cylanor.my.distributor.tracker.asm.AsmListActivity
import cylanor.my.distributor.tracker.asm.MinStockActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** J48, J49, J50: the admin views an ASM's dashboard, sets an ASM target and a minimum stock level. */
class AsmAndStockTest : PartiesTest() {

    /**
     * Inserts an ASM row for the seeded admin (admin_id 1) with no super stockist and returns its
     * id.
     */
    private fun asm(name: String) = Backend.db().insert("area_managers", mapOf("admin_id" to "1", "name" to name,
        "email" to "$name@example.com", "phone" to "9333333333", "password" to "asm123", "super_stockist_id" to "")).id()

    @Test
    fun asmDashboardSetsTargetForPickedAsm() {
        val asha = asm("Asha")
        val list = card(loginAsAdmin(), 14) as AsmListActivity
        // Tapping the first ASM row opens a dashboard activity for that ASM, from which the target
        // card is reached.
        rows(recycler(list)).first().performClick()
        idle()
        val asmView = next(list) as AdminDashboardActivity
        val form = card(asmView, 15, add = true) as AddAsmTargetActivity
        form.findViewById<EditText>(R.id.targetName).setText("Q1")
        // With only one ASM seeded, whatever searchPick chooses in the ASM field must be that ASM.
        searchPick(form.findViewById(R.id.asm))
        pickToday(form, R.id.startDate)
        pickToday(form, R.id.endDate)
        form.findViewById<EditText>(R.id.primarTarge).setText("500")
        form.findViewById<EditText>(R.id.secondaryTarget).setText("300")
        form.findViewById<View>(R.id.submit).performClick()
        // The save is asynchronous, so the test waits for the row before reading it.
        waitFor { Backend.db().rows("asm_targets").isNotEmpty() }
        assertEquals(asha, Backend.db().rows("asm_targets").single().str("area_manager_id"))
    }

    @Test
    fun minStockCardSavesLevelOfPickedProductAndDistributor() {
        val cement = product("Cement")
        val kumar = distributor("Kumar Traders")
        val dashboard = loginAsAdmin()
        // add = true opens the card's form; the same card without it gives the list that is read
        // at the end.
        val form = card(dashboard, 17, add = true) as MinStockActivity
        searchPick(form.findViewById(R.id.product))
        searchPick(form.findViewById(R.id.dist))
        form.findViewById<EditText>(R.id.quantity).setText("40")
        form.findViewById<View>(R.id.submit).performClick()
        waitFor { Backend.db().rows("min_stocks").isNotEmpty() }
        val level = Backend.db().rows("min_stocks").single()
        // Product, distributor and the typed quantity are all stored as strings.
        assertEquals(listOf(cement, kumar, "40"), listOf(level.str("product_id"), level.str("distributor_id"), level.str("quantity")))

        // A super stockist's level is listed under his name, the distributor's under its.
        Backend.db().insert("super_stockists", mapOf("admin_id" to "1", "name" to "Stock Co"))
        // A fresh form is opened after the stockist is seeded so that its search can offer him; no
        // quantity is typed for this level.
        val stockistForm = card(dashboard, 17, add = true) as MinStockActivity
        searchPick(stockistForm.findViewById(R.id.product))
        searchPick(stockistForm.findViewById(R.id.ss))
        stockistForm.findViewById<View>(R.id.submit).performClick()
        // Waits until the second level is saved before reading the list.
        waitFor { Backend.db().rows("min_stocks").size == 2 }
        // Each listed level gives its label text and party name, in saved order.
        val labels = rows(recycler(card(dashboard, 17)), 2).map { row ->
            listOf(R.id.nameText, R.id.nameOfType).map { row.findViewById<TextView>(it).text.toString() }
        }
        assertEquals(listOf(listOf("Distributor name", "Kumar Traders"), listOf("Super Stockist name", "Stock Co")), labels)
    }

    @Test
    fun asmCardListsAndDeletesAsm() {
        asm("Asha")
        val list = card(loginAsAdmin(), 14) as AsmListActivity
        // waitForText holds until the seeded name shows, so the list has loaded before its first
        // row is used.
        waitForText(list, "Asha")
        // Delete is picked from the row's options popup and then confirmed in the latest dialog.
        popupPick(rows(recycler(list)).first().findViewById(R.id.options), "Delete")
        latestDialog().findViewById<View>(R.id.delete).performClick()
        // The table empties once the delete request has run.
        waitFor { Backend.db().rows("area_managers").isEmpty() }
    }
}
