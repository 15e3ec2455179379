/*
 * Checks the employee's outlet list, which must show only outlets assigned to him. Calling an
 * outlet starts a tel: intent, and tapping its address opens a map view routed from his location
 * to the outlet. Tagging an outlet that has no coordinates stores his location and a place name.
 * The device is placed near the assigned outlet before the list opens.
 */
package cylanor.my.distributor.tracker.employee

import android.content.Intent
import android.view.View
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.DistributorListActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J73: the employee's outlets around him: call one, navigate to it, tag the location of one that has none. */
class PartiesTest : StaffTest() {

    @Test
    fun callNavigateAndTagOutlets() {
        val home = loginAsEmployee()
        val me = PreferenceUtils.getInstance().userId!!
        val near = addOutlet("Sai Stores", 12.9720, 77.5950)
        // Coordinates of 0.0 and an empty address mark an outlet whose location has not been
        // tagged.
        val untagged = addOutlet("Ganesh Traders", 0.0, 0.0, mapOf("address" to ""))
        // This outlet is near the device but not assigned, so it must stay off the list.
        addOutlet("Not mine", 12.9721, 77.5951)
        for (id in listOf(near, untagged)) Backend.db().insert("assignments", mapOf("user_id" to me, "type" to "outlet", "party_id" to id))
        locateAt(12.9716, 77.5946)

        val list = openTile(home, "Distributors & Outlets") as DistributorListActivity
        // row must find the untagged outlet, so an outlet without coordinates is still listed.
        row(list, "Ganesh Traders")
        assertEquals(null, rowOrNull(list, "Not mine"))

        // CALL_PHONE is granted so that the call can start its activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE)
        row(list, "Sai Stores").findViewById<View>(R.id.btnCall).performClick()
        idle(FRAME)
        // number1 picks the first number offered in the dialog before OK.
        dialog().findViewById<View>(R.id.number1).performClick()
        dialog().findViewById<View>(R.id.btn_ok).performClick()
        assertEquals("tel:9111111111", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)

        row(list, "Sai Stores").findViewById<View>(R.id.address).performClick()
        idle(FRAME)
        val maps = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        // saddr is the device's location and daddr the outlet's; 12.9720 and 77.5950 appear as
        // 12.972 and 77.595 because the doubles print without trailing zeros.
        assertTrue(maps.dataString!!.endsWith("saddr=12.9716,77.5946&daddr=12.972,77.595"))

        row(list, "Ganesh Traders").findViewById<View>(R.id.tagLocation).performClick()
        // Tagging is asynchronous; "lattitude" is the column name as it stands in the table.
        waitUntil { Backend.db().find("outlets", untagged).str("lattitude") == "12.9716" }
        // Tagging must fill the empty address with PlaceNames.name as well as the coordinates.
        assertEquals(PlaceNames.name, Backend.db().find("outlets", untagged).str("address"))
    }
}
