/*
 * Covers the employee's attendance day. The first test registers a camera activity, turns on face
 * validation and a required route plan for the employee, and places the device. Time In is refused
 * until a route plan is typed. Each Time In and Time Out then opens the camera, and takeSelfie
 * answers it by writing a picture and returning OK. The test checks that the stored attendance row
 * gains its check-in fields, and later its checkout fields on the same row. The second test
 * inserts a finished day directly and opens it from the History tile.
 */
package cylanor.my.distributor.tracker.employee

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.widget.CheckBox
import android.widget.EditText
import backend.Backend
import cylanor.my.distributor.tracker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J69: the employee times in with today's route plan and a selfie, then times out with another. J70: a day's attendance. */
class AttendanceTest : StaffTest() {

    /** The camera app: takes the intent, writes a picture into the file the app prepared, answers OK. */
    private fun takeSelfie(attendance: Activity) {
        // Takes the capture intent the screen started for a result; it must be
        // ACTION_IMAGE_CAPTURE.
        val camera = shadowOf(attendance).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val uri = camera.intent.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The file name is the last path segment of the EXTRA_OUTPUT uri, placed in the folder
        // under external storage given here.
        val photo = File(Environment.getExternalStorageDirectory(), "ChaseApp/.Attendance/" + uri.lastPathSegment)
        // Writes a 40x40 JPEG at quality 90. Only its presence matters, since the test asserts
        // just that the image columns are non-empty.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result carries an empty Intent, because the picture is passed through the output
        // file and not the result data.
        shadowOf(attendance).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
    }

    @Test
    fun timeInAndOutWithRoutePlanAndSelfie() {
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the package manager finds a target
        // for the screen's camera intent.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        // Both flags are "1", so this employee needs a selfie and a route plan to time in.
        val home = loginAsEmployee(mapOf("face_validation" to "1", "required_routeplan" to "1"))
        locateAt(12.9716, 77.5946)
        val attendance = openTile(home, "Attendance")
        // The place name shows once the geocoder shadow has answered for the simulated fix.
        waitUntil { texts(attendance).contains(PlaceNames.name) }

        attendance.findViewById<CheckBox>(R.id.checkbox).performClick()
        idle(FRAME)
        click(attendance, "Time In")
        // With the route plan empty, the screen shows this message instead of starting the camera.
        assertTrue(texts(attendance).contains("Enter your Today's Route plan."))
        edit(attendance, "Today's Route Plan").setText("Market road outlets")
        // The failed check left Time In disabled: confirming the location again enables it.
        attendance.findViewById<CheckBox>(R.id.checkbox).performClick()
        // The first of the two taps clears the box and the second ticks it again.
        attendance.findViewById<CheckBox>(R.id.checkbox).performClick()
        idle(FRAME)
        idle(FRAME)
        click(attendance, "Time In")
        takeSelfie(attendance)
        // The check-in is written asynchronously, so the test waits for the row before asserting
        // that there is exactly one.
        waitUntil { Backend.db().rows("attendance").isNotEmpty() }
        val row = Backend.db().rows("attendance").single()
        assertEquals("Market road outlets", row.str("route_plan"))
        assertEquals(PlaceNames.name, row.str("checkin_location"))
        // The latitude is stored as the text of the double passed to locateAt.
        assertEquals("12.9716", row.str("checkin_latitude"))
        assertTrue(row.str("checkin_image").isNotEmpty())

        // Time Out is tapped only after the screen reports the check-in as Success.
        waitUntil { texts(attendance).contains("Success") }
        click(attendance, "Time Out")
        takeSelfie(attendance)
        // The same row handle is polled until the checkout time fills in, so no second row is
        // expected.
        waitUntil { row.str("checkout_time").isNotEmpty() }
        assertTrue(row.str("checkout_image").isNotEmpty())
    }

    @Test
    fun historyDayShowsAttendance() {
        val home = loginAsEmployee()
        // Uses today's date and the logged-in user's id, so History lists this row as the
        // employee's attendance for today.
        Backend.db().insert("attendance", mapOf("user_id" to cylanor.my.distributor.tracker.utils.PreferenceUtils.getInstance().userId,
            "checkin_date" to backend.Db.today(), "checkin_time" to "09:05:00", "checkin_location" to "MG Road, Bengaluru",
            "checkout_time" to "18:10:00", "checkout_location" to "Brigade Road", "route_plan" to "Market road outlets", "status" to "2"))
        val history = openTile(home, "History")
        // The null-safe call is needed because the view can be absent until the screen has loaded.
        waitUntil { history.findViewById<android.view.View>(R.id.onAttendanceClick)?.isShown == true }
        history.findViewById<android.view.View>(R.id.onAttendanceClick).performClick()
        val day = next(history)
        assertEquals(cylanor.my.distributor.tracker.activities.GetAttendanceActivity::class.java, day.javaClass)
        waitUntil { texts(day).contains("MG Road, Bengaluru") }
        assertTrue(texts(day).contains("Brigade Road"))
    }
}
