/*
 * Checks the Current Location screen and the device details screen reached from its menu.
 * openCurrentLocation seeds an employee with GPS reported on, then writes a location record and a
 * device record under users/<id> in Firebase Realtime Database. It then opens the employee's hub
 * from the list and takes the Current Location tile. One test reads the location screen and the
 * other the device info screen.
 */
package cylanor.my.distributor.tracker.admin.employees

import android.view.View
import android.widget.TextView
import backend.Backend
import com.google.firebase.database.FirebaseDatabase
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.CurrentLocationActivity
import cylanor.my.distributor.tracker.admin.DeviceInfoActivity
import cylanor.my.distributor.tracker.models.DeviceInfoModel
import cylanor.my.distributor.tracker.models.track.LocationUpdateModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J27, J30: the admin watches where an employee's device last was, and the device's details. */
class LiveLocationTest : EmployeesTest() {

    /** Ravi's device has written its location and details, and reported GPS on; the admin opens his Current Location tile. */
    private fun openCurrentLocation(): CurrentLocationActivity {
        val ravi = seedEmployee("Ravi Kumar", "9000000001")
        // gps_status 1 in the backend row is what the screen must report as ON.
        Backend.db().update("employees", ravi, mapOf("gps_status" to "1"))
        // The records sit under the employee's backend id, so the screen opened for that employee
        // can find them.
        val user = FirebaseDatabase.getInstance().getReference("users").child(ravi)
        user.child("location").setValue(LocationUpdateModel("MG Road, Pune", 18.52, 73.85, System.currentTimeMillis(), "80", "0", "1", 12f, "IST"))
        user.child("device_info").setValue(DeviceInfoModel(7, "Acme", "A1", "Android", "13", "2 GB", "20 GB", "1.7", listOf("3569"), listOf("8991")))
        val list = openEmployeeList(1)
        employeeRow(list, "Ravi Kumar").findViewById<View>(R.id.parentClick).performClick()
        return openTile(next(list), "Current Location") as CurrentLocationActivity
    }

    @Test
    fun adminSeesEmployeeLocationAndGps() {
        val screen = openCurrentLocation()
        // The location text arrives after the screen reads the database, so the test waits for it.
        waitFor { screen.findViewById<TextView>(R.id.location).text == "MG Road, Pune" }
        assertEquals("ON", screen.findViewById<TextView>(R.id.gpsStatus).text)
        // The title is built from the first word of the employee's name.
        assertEquals("Ravi's Location", screen.title)
    }

    @Test
    fun adminSeesEmployeeDeviceInfo() {
        val screen = openCurrentLocation()
        // The info screen is opened from the location screen's menu, not from a tile.
        shadowOf(screen).clickMenuItem(R.id.action_info)
        val info = next(screen) as DeviceInfoActivity
        waitFor { info.findViewById<TextView>(R.id.model).text == "A1" }
        assertEquals("Acme", info.findViewById<TextView>(R.id.brand).text)
        // The app version shows the record's version name with its number in brackets, here 1.7
        // and 7.
        assertEquals("1.7 (7)", info.findViewById<TextView>(R.id.appVersion).text)
    }
}
