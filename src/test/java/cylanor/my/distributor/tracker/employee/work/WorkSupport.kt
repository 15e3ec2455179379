package cylanor.my.distributor.tracker.employee.work

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.LoginActivity
import cylanor.my.distributor.tracker.adpaters.DashboardAdapter
import cylanor.my.distributor.tracker.databinding.ActivityLoginBinding
import cylanor.my.distributor.tracker.support.AppTest
import org.junit.Assert
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Shared setup of the employee's work tests: an employee of the seed's company, signed in through the
 * employee login screen, and the tiles of his hub (HomeActivity).
 */
abstract class WorkSupport : AppTest() {

    /** The employee's row in the backend (admin "1"): ravi@example.com / ravi123. */
    fun employee(vararg extra: Pair<String, String>): String =
        Backend.db().insert("employees", mapOf("admin_id" to "1", "name" to "Ravi Kumar", "email" to "ravi@example.com",
            "password" to "ravi123", "phone" to "9000000001", "designation" to "Sales") + extra).id()

    /** Signs the employee in on the login screen and returns the hub it opens. */
    fun loginAsEmployee(): Activity {
        if (Backend.db().first("employees") { it.str("email") == "ravi@example.com" } == null) employee()
        // The login screen asks for these first; granted, it goes straight on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val login = launch(LoginActivity::class.java)
        val content = login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val vm = DataBindingUtil.getBinding<ActivityLoginBinding>(content)!!.login!!
        vm.usernameVM.set("ravi@example.com")
        vm.passwordVm.set("ravi123")
        vm.logInClick()
        // The login call is enqueued: its answer comes on the main looper once the backend replied.
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        return next(login)
    }

    /** Taps the hub's tile with this label and returns the screen it opens. */
    fun tile(home: Activity, label: String): Activity {
        val grid = home.findViewById<GridView>(R.id.gridView)
        val adapter = grid.adapter as DashboardAdapter
        val position = (0 until adapter.count).first {
            adapter.getView(it, null, grid).findViewById<TextView>(R.id.imgaeText).text == label
        }
        grid.performItemClick(null, position, adapter.getItemId(position))
        return next(home)
    }

    /** Taps a date field and sets today in the date picker it opens. */
    fun pickToday(view: View) {
        view.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Hands the result [from] set (as it finished) back to the screen that started it for a result,
     * parceled as on a device (here extras are otherwise passed by reference).
     */
    fun returnResult(from: Activity, to: Activity) {
        val parcel = Parcel.obtain()
        shadowOf(from).resultIntent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, Intent.CREATOR.createFromParcel(parcel))
        parcel.recycle()
        idle()
    }

    /** Taps the view [id] of [screen], which then shows [message] (a snackbar's, say). */
    fun tapShows(screen: Activity, id: Int, message: String) {
        screen.findViewById<View>(id).performClick()
        idle()
        Assert.assertTrue("\"$message\" not shown", texts(screen).contains(message))
    }

    /** A new instance of [screen], started by the same intent (as on coming back to it). */
    fun <A : Activity> reopen(screen: A): A {
        val again = Robolectric.buildActivity(screen.javaClass, screen.intent).setup().get()
        idle()
        return again
    }

    /** The device's GPS reports a fix at this point. */
    fun moveTo(lat: Double, lon: Double) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            accuracy = 5f
            time = System.currentTimeMillis()
        })
        idle()
    }

}
