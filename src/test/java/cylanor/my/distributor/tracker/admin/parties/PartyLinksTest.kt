/*
 * Follows the links between parties. It adds an outlet with a picked distributor and uploaded
 * photos, opens a distributor's or stockist's dashboard from its row, and assigns a distributor to
 * an employee or a product to an outlet. It also lists a picked distributor's outlets and deletes
 * a stockist. Tests seed rows with the shared helpers, move from screen to screen with next after
 * each tap and idle, and check the backend tables that join the ids.
 */
package cylanor.my.distributor.tracker.admin.parties

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddOutletActivity
import cylanor.my.distributor.tracker.activities.DistributorListActivity
import cylanor.my.distributor.tracker.admin.EmployeeListActivity
import cylanor.my.distributor.tracker.admin.SuperStockistListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J35-J38, J40: outlets, a distributor's dashboard, assigning parties and products, the stockist list. */
class PartyLinksTest : PartiesTest() {

    /**
     * The section lookup is the same as on the distributor list: section 1 holds distributor rows,
     * and section 2 the outlet rows used below.
     */
    private fun list(screen: DistributorListActivity, section: Int): RecyclerView =
        screen.supportFragmentManager.fragments.first { it.arguments?.getInt("section_number") == section }
            .requireView().findViewById(R.id.recyclerView)

    @Test
    fun addsOutletOfPickedDistributor() {
        addEmployee()
        val kumar = distributor("Kumar Traders")
        val form = card(loginAsAdmin(), 6, add = true) as AddOutletActivity
        form.findViewById<EditText>(R.id.outletName).setText("Corner Shop")
        form.findViewById<EditText>(R.id.personName).setText("Gupta")
        form.findViewById<EditText>(R.id.mobile).setText("9444444444")
        form.findViewById<EditText>(R.id.city).setText("Pune")
        // searchPick selects the first entry of the distributor picker, and Kumar Traders is the
        // only distributor seeded, so distributor_id must equal kumar.
        searchPick(form.findViewById(R.id.distributor))
        form.findViewById<View>(R.id.btnAdd).performClick()
        waitFor { Backend.db().rows("outlets").isNotEmpty() }
        val shop = Backend.db().rows("outlets").single()
        assertEquals(listOf("Corner Shop", kumar, "Pune"), listOf(shop.str("name"), shop.str("distributor_id"), shop.str("city")))
    }

    @Test
    fun outletKeepsItsUploadedStorePhotos() {
        addEmployee()
        distributor("Kumar Traders")
        val app = RuntimeEnvironment.getApplication()
        // Storage permission is granted before the form opens, so the photo step can go ahead.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val photo = File(app.cacheDir, "shop.png")
        // A 40 by 30 PNG is written to the cache folder and used as the picked photo file.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val form = card(loginAsAdmin(), 6, add = true) as AddOutletActivity
        form.findViewById<EditText>(R.id.outletName).setText("Corner Shop")
        form.findViewById<EditText>(R.id.personName).setText("Gupta")
        form.findViewById<EditText>(R.id.mobile).setText("9444444444")
        searchPick(form.findViewById(R.id.distributor))
        form.findViewById<View>(R.id.hised).performClick()
        idle()
        // The photo picker is never built; its result is handed back to the form directly, with
        // the file path under SELECTED_PHOTOS.
        val picker = shadowOf(form).nextStartedActivityForResult
        // Two picks: the photos of both are kept.
        for (count in 1..2) {
            // Each result adds one attachments row, so the count is 1 after the first pass and 2
            // after the second.
            shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("SELECTED_PHOTOS", arrayListOf(photo.path)))
            waitFor { Backend.db().rows("attachments").size == count }
        }
        form.findViewById<View>(R.id.btnAdd).performClick()
        waitFor { Backend.db().rows("outlets").isNotEmpty() }
        // store_img_ids must be the ids of every attachment row joined by commas, in the order
        // rows returns them.
        assertEquals(Backend.db().rows("attachments").joinToString(",") { it.id() }, Backend.db().rows("outlets").single().str("store_img_ids"))
    }

    @Test
    fun viewsDistributorDashboardFromItsRow() {
        addEmployee()
        val kumar = distributor("Kumar Traders")
        outlet("Corner Shop", kumar)
        outlet("Main Store", kumar)
        val screen = card(loginAsAdmin(), 5) as DistributorListActivity
        rows(list(screen, 1)).first().findViewById<View>(R.id.viewDistributor).performClick()
        idle()
        val dashboard = next(screen)
        // The two outlets seeded under kumar make totalOutlets read 2.
        waitFor { dashboard.findViewById<TextView>(R.id.totalOutlets).text.toString() == "2" }
    }

    @Test
    fun assignsDistributorToEmployee() {
        val ravi = addEmployee("Ravi")
        val kumar = distributor("Kumar Traders")
        // Card 3 opens the employee list, and the assignText on Ravi's row leads to the parties
        // screen.
        val employees = card(loginAsAdmin(), 3) as EmployeeListActivity
        rows(recycler(employees)).first().findViewById<View>(R.id.assignText).performClick()
        idle()
        val parties = next(employees)
        rows(recycler(parties)).first().performClick()
        // Selecting the first party and then action_assign must write one assignments row of type
        // distributor.
        shadowOf(parties).clickMenuItem(R.id.action_assign)
        waitFor { Backend.db().rows("assignments").isNotEmpty() }
        val assignment = Backend.db().rows("assignments").single()
        assertEquals(listOf(ravi, "distributor", kumar), listOf(assignment.str("user_id"), assignment.str("type"), assignment.str("party_id")))
    }

    @Test
    fun selectedDistributorShowsItsOutlets() {
        addEmployee()
        outlet("Corner Shop", distributor("Kumar Traders"))
        val employees = card(loginAsAdmin(), 3) as EmployeeListActivity
        rows(recycler(employees)).first().findViewById<View>(R.id.assignText).performClick()
        idle()
        val parties = next(employees)
        // The first tap selects the distributor, and only then is its btnViewOutlets pressed.
        rows(recycler(parties)).first().performClick()
        idle()
        rows(recycler(parties)).first().findViewById<View>(R.id.btnViewOutlets).performClick()
        idle()
        waitForText(next(parties), "Corner Shop")
    }

    @Test
    fun assignsProductWithCustomerCodeToOutlet() {
        addEmployee()
        val shop = outlet("Corner Shop")
        val cement = product("Cement")
        val screen = card(loginAsAdmin(), 6) as DistributorListActivity
        // Card 6 opens the same DistributorListActivity as card 5, and this test uses section 2,
        // where the outlet rows are.
        rows(list(screen, 2)).first().findViewById<View>(R.id.assignText).performClick()
        idle()
        val products = next(screen)
        val row = rows(recycler(products)).first()
        row.performClick()
        idle()
        // The list is read again after the tap, and the code is typed into the selected row's
        // custProCode box.
        rows(recycler(products)).first().findViewById<EditText>(R.id.custProCode).setText("CS-01")
        shadowOf(products).clickMenuItem(R.id.action_submit)
        waitFor { Backend.db().rows("outlet_products").isNotEmpty() }
        val assigned = Backend.db().rows("outlet_products").single()
        // One outlet_products row must join the outlet, the product and the typed CS-01.
        assertEquals(listOf(shop, cement, "CS-01"), listOf(assigned.str("outlet_id"), assigned.str("product_id"), assigned.str("cust_pro_code")))
    }

    @Test
    fun stockistCardListsAndDeletesStockist() {
        Backend.db().insert("super_stockists", mapOf("admin_id" to "1", "name" to "North Stock", "phone" to "9222222222"))
        val screen = card(loginAsAdmin(), 7) as SuperStockistListActivity
        waitForText(screen, "North Stock")
        // The stockist row's options menu offers Delete, which is then confirmed through the
        // dialog's delete view.
        popupPick(rows(recycler(screen)).first().findViewById(R.id.options), "Delete")
        latestDialog().findViewById<View>(R.id.delete).performClick()
        waitFor { Backend.db().rows("super_stockists").isEmpty() }
        assertTrue(Backend.db().rows("super_stockists").isEmpty())
    }

    @Test
    fun stockistRowOpensItsDashboard() {
        val north = Backend.db().insert("super_stockists", mapOf("admin_id" to "1", "name" to "North Stock", "phone" to "9222222222")).id()
        // A single distributor is linked to the stockist by super_stockist_id, and with it the
        // stockist's dashboard must read 1 in totalOutlets.
        Backend.db().insert("distributors", mapOf("admin_id" to "1", "name" to "Kumar Traders", "super_stockist_id" to north))
        val screen = card(loginAsAdmin(), 7) as SuperStockistListActivity
        rows(recycler(screen)).first().performClick()
        idle()
        val dashboard = next(screen)
        waitFor { dashboard.findViewById<TextView>(R.id.totalOutlets).text.toString() == "1" }
    }
}
