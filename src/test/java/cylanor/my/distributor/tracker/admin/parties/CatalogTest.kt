/*
 * Drives the admin's product list, product-group form and beat form from the dashboard cards. Each
 * test seeds rows with the shared helpers, acts on the real screens under Robolectric and then
 * checks the rows the backend stored. Dialog steps keep a fixed order: click, idle so the dialog
 * exists, then read it through latestDialog.
 */
package cylanor.my.distributor.tracker.admin.parties

import android.view.View
import android.widget.Button
import android.widget.EditText
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AddBeatActivity
import cylanor.my.distributor.tracker.admin.AddGroup
import cylanor.my.distributor.tracker.admin.ProductListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J41, J42, J43: products, product groups and beats from the dashboard cards. */
class CatalogTest : PartiesTest() {

    @Test
    fun productCardListsAndAddsProducts() {
        product("Cement")
        // The cast asserts that card 8 opens ProductListActivity, and any other screen fails the
        // test here with a ClassCastException.
        val screen = card(loginAsAdmin(), 8) as ProductListActivity
        waitForText(screen, "Cement")
        screen.findViewById<View>(R.id.btnAdd).performClick()
        // Idling lets the add dialog be built before latestDialog is asked for it.
        idle()
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.productName).setText("Steel")
        dialog.findViewById<EditText>(R.id.price).setText("250")
        dialog.findViewById<Button>(R.id.positive).performClick()
        // The seeded Cement row plus the new Steel row make 2, so reaching that count shows the
        // save went through.
        waitFor { Backend.db().rows("products").size == 2 }
        assertEquals("250", Backend.db().where("products", "name", "Steel").single().str("price"))
    }

    @Test
    fun editingAProductKeepsItsStockistAndRetailerPrices() {
        val cement = product("Cement")
        // The two prices are written straight into the table, not through the form, so the test
        // can see whether saving the edit dialog unchanged overwrites them.
        Backend.db().update("products", cement, mapOf("super_stockist_price" to "90", "retailer_price" to "110"))
        val screen = card(loginAsAdmin(), 8) as ProductListActivity
        waitForText(screen, "Cement")
        rows(recycler(screen)).first().findViewById<View>(R.id.edit).performClick()
        idle()
        latestDialog().findViewById<Button>(R.id.positive).performClick()
        waitForText(screen, "Product updated successfully")
        val row = Backend.db().find("products", cement)
        assertEquals(listOf("90", "110"), listOf(row.str("super_stockist_price"), row.str("retailer_price")))
    }

    @Test
    fun deletesProductFromItsRow() {
        product("Cement")
        val screen = card(loginAsAdmin(), 8) as ProductListActivity
        rows(recycler(screen)).first().findViewById<View>(R.id.delete).performClick()
        idle()
        // The removal is done by the confirmation dialog's own delete view, not the row's.
        latestDialog().findViewById<View>(R.id.delete).performClick()
        waitFor { Backend.db().rows("products").isEmpty() }
        // Both the table and the screen are checked, since a row can leave the database while the
        // list still shows it.
        waitFor { texts(screen).none { it.contains("Cement") } }
    }

    @Test
    fun groupCardAddsGroupOfPickedProducts() {
        val cement = product("Cement")
        val form = card(loginAsAdmin(), 12, add = true) as AddGroup
        form.findViewById<View>(R.id.customSpn).performClick()
        // pick opens the picker the form started for a result, taps its first row and returns the
        // done action's result to the form.
        pick(form) { picker ->
            rows(recycler(picker)).first().performClick()
            shadowOf(picker).clickMenuItem(R.id.action_done)
        }
        form.findViewById<EditText>(R.id.groupName).setText("Building")
        form.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor { Backend.db().rows("product_groups").isNotEmpty() }
        // With one product picked, product_ids holds just that product's id.
        assertEquals(cement, Backend.db().rows("product_groups").single().str("product_ids"))
    }

    @Test
    fun beatCardAddsBeatOfPickedOutlets() {
        val shop = outlet("Corner Shop")
        val form = card(loginAsAdmin(), 13, add = true) as AddBeatActivity
        form.findViewById<View>(R.id.customSpn).performClick()
        pick(form) { picker ->
            rows(recycler(picker)).first().performClick()
            shadowOf(picker).clickMenuItem(R.id.action_assign)
        }
        form.findViewById<EditText>(R.id.groupName).setText("Monday")
        form.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor { Backend.db().rows("beats").isNotEmpty() }
        // One picked outlet leaves outlet_id equal to that outlet's id.
        assertEquals(shop, Backend.db().rows("beats").single().str("outlet_id"))
    }
}
