/*
 * Covers the admin's distributor list: listing and deleting a row, calling, opening directions,
 * tagging a location and exporting a sheet. Each test seeds a distributor row and opens the list
 * from card 5, through openDistributors when a permission is needed. It then checks the intent the
 * screen started or the backend rows.
 */
package cylanor.my.distributor.tracker.admin.parties

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.widget.RadioButton
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.DistributorListActivity
import java.io.File
import jxl.Workbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J33: the admin browses the distributors and outlets from the dashboard cards and deletes one. */
class DistributorListTest : PartiesTest() {

    /**
     * The list screen holds one fragment per section, told apart by the section_number argument,
     * and section 1 holds the distributor rows read here; requireView throws if that fragment has
     * no view yet.
     */
    private fun list(screen: DistributorListActivity, section: Int): RecyclerView =
        screen.supportFragmentManager.fragments.first { it.arguments?.getInt("section_number") == section }
            .requireView().findViewById(R.id.recyclerView)

    @Test
    fun distributorCardListsAndDeletes() {
        addEmployee()
        Backend.db().insert("distributors", mapOf("admin_id" to "1", "name" to "Kumar Traders", "phone" to "9111111111", "address" to "MG Road"))
        val screen = card(loginAsAdmin(), 5) as DistributorListActivity
        val row = rows(list(screen, 1)).first()
        assertEquals("Kumar Traders", row.findViewById<TextView>(R.id.distributorName).text.toString())
        popupPick(row.findViewById<View>(R.id.options), "Delete")
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The confirm dialog's positive button starts the delete, and the wait lets the backend
        // finish before the assertion below.
        waitFor { Backend.db().rows("distributors").isEmpty() }
        assertTrue(Backend.db().rows("distributors").isEmpty())
    }

    private fun openDistributors(vararg permissions: String): DistributorListActivity {
        addEmployee()
        // Only the given permissions are granted, and before the screen opens, so the action under
        // test finds them already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        return card(loginAsAdmin(), 5) as DistributorListActivity
    }

    @Test
    fun callHandsTheNumberToTheDialer() {
        Backend.db().insert("distributors", mapOf("admin_id" to "1", "name" to "Kumar Traders", "phone" to "9111111111", "address" to "MG Road"))
        val screen = openDistributors(Manifest.permission.CALL_PHONE)
        rows(list(screen, 1)).first().findViewById<View>(R.id.btnCall).performClick()
        idle()
        val dialog = latestDialog()
        // Ticking number1 picks the first listed number, the row's phone 9111111111, which becomes
        // the tel: URI checked below.
        dialog.findViewById<RadioButton>(R.id.number1).isChecked = true
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        // The call is not placed; it is seen as the next activity the screen started.
        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:9111111111", call.dataString)
    }

    @Test
    fun addressOpensDirectionsFromHere() {
        Backend.db().insert("distributors", mapOf("admin_id" to "1", "name" to "Kumar Traders", "address" to "MG Road",
            "lattitude" to "18.52", "longitude" to "73.85"))
        // here sets the last GPS fix, which supplies saddr, while daddr comes from the row's
        // lattitude and longitude columns.
        here(18.50, 73.80)
        val screen = openDistributors(Manifest.permission.ACCESS_FINE_LOCATION)
        // Only a row that holds an address view is tapped.
        rows(list(screen, 1)).first { it.findViewById<View>(R.id.address) != null }.findViewById<View>(R.id.address).performClick()
        idle()
        val maps = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        // The doubles 18.50 and 73.80 print as 18.5 and 73.8, giving saddr=18.5,73.8.
        assertEquals("http://maps.google.com/maps?saddr=18.5,73.8&daddr=18.52,73.85", maps.dataString)
    }

    @Test
    fun tagLocationStoresWhereTheAdminStands() {
        // The row starts with no coordinates, so any stored values can only come from the tag.
        Backend.db().insert("distributors", mapOf("admin_id" to "1", "name" to "Kumar Traders", "address" to ""))
        here(18.50, 73.80)
        val screen = openDistributors(Manifest.permission.ACCESS_FINE_LOCATION)
        rows(list(screen, 1)).first().findViewById<View>(R.id.tagLocation).performClick()
        // Tagging stores the fix set by here, and 18.50 is written as the text 18.5.
        waitFor { Backend.db().rows("distributors").single().str("lattitude") == "18.5" }
        assertEquals("73.8", Backend.db().rows("distributors").single().str("longitude"))
    }

    @Test
    fun exportDownloadsTheDistributorSheet() {
        Backend.db().insert("distributors", mapOf("admin_id" to "1", "name" to "Kumar Traders", "address" to "MG Road"))
        val screen = openDistributors()
        shadowOf(screen).clickMenuItem(R.id.action_export)
        waitFor { texts(screen).contains("Download Complete") }
        // The export must be the only file in that folder; the assertion reads column 1 of its
        // first two rows, the Name header and then the seeded name.
        val sheet = Workbook.getWorkbook(File(Environment.getExternalStorageDirectory(), "ChaseApp/Consolidate Outlet Orders")
            .listFiles()!!.single()).getSheet(0)
        assertEquals(listOf("Name", "Kumar Traders"), listOf(sheet.getCell(1, 0).contents, sheet.getCell(1, 1).contents))
    }
}
