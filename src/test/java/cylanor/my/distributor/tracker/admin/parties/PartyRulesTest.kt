/*
 * Checks that the admin's party and catalog screens refuse incomplete input. Each test signs in as
 * the admin, opens a dashboard card or its add form, and submits with a required field left empty
 * or nothing picked. It then asserts the refusal, either as the latest toast or as text found on
 * the screen. Where the form would write a table, it also checks that the backend table is still
 * empty, so the check is known to run before any insert.
 */
package cylanor.my.distributor.tracker.admin.parties

import android.view.View
import android.widget.Button
import android.widget.EditText
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddOutletActivity
import cylanor.my.distributor.tracker.admin.AddGroup
import cylanor.my.distributor.tracker.admin.ProductListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The checks the admin's party and catalog screens rest on. */
class PartyRulesTest : PartiesTest() {

    @Test
    fun partyCardsNeedAnEmployeeFirst() {
        // No employee is seeded in this test, so the card is tapped while the company has none.
        val dashboard = loginAsAdmin()
        cardHolder(dashboard, 5).itemView.performClick()
        idle()
        assertEquals("Please, Add atleast 1 employee", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun outletNeedsItsName() {
        // An employee is added before login, so the outlet card opens its form instead of refusing
        // the way the first test shows.
        addEmployee()
        val form = card(loginAsAdmin(), 6, add = true) as AddOutletActivity
        // Only the person's name is filled and the outlet name stays blank, so the name check is
        // the one that fails.
        form.findViewById<EditText>(R.id.personName).setText("Gupta")
        form.findViewById<View>(R.id.btnAdd).performClick()
        idle()
        assertTrue(texts(form).contains("Enter Outlet name"))
        assertTrue(Backend.db().rows("outlets").isEmpty())
    }

    @Test
    fun productNeedsItsName() {
        val screen = card(loginAsAdmin(), 8) as ProductListActivity
        screen.findViewById<View>(R.id.btnAdd).performClick()
        idle()
        // A price is given but no product name, so the refusal can only come from the name check.
        latestDialog().findViewById<EditText>(R.id.price).setText("250")
        latestDialog().findViewById<Button>(R.id.positive).performClick()
        assertEquals("Enter product name first", ShadowToast.getTextOfLatestToast())
        assertTrue(Backend.db().rows("products").isEmpty())
    }

    @Test
    fun groupNeedsProducts() {
        val form = card(loginAsAdmin(), 12, add = true) as AddGroup
        // The group gets a name but no products are selected.
        form.findViewById<EditText>(R.id.groupName).setText("Building")
        form.findViewById<View>(R.id.btnSubmit).performClick()
        idle()
        assertTrue(texts(form).contains("Select products."))
    }
}
