/*
 * Checks the role choice screen. Each click launches the screen anew, taps one card, and returns
 * the userType saved in preferences with the class name of the activity started, or null if none
 * was started. The employee card is tried first without the location permission and then with it
 * granted.
 */
package cylanor.my.distributor.tracker.start

import android.Manifest
import android.view.View
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.LoginActivity
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.distributor.DistributorLoginActivity
import cylanor.my.distributor.tracker.support.AppTest
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J02: each card of the role choice stores its userType and opens its login; the employee card waits for location. */
class RoleChoiceTest : AppTest() {

    private fun click(card: Int): Pair<String?, String?> {
        val screen = launch(SelectUserActivity::class.java)
        screen.findViewById<View>(card).performClick()
        idle()
        // nextStartedActivity takes the started intent off the shadow's queue. It is null when the
        // tap started nothing.
        return PreferenceUtils.getInstance().userType to shadowOf(screen).nextStartedActivity?.component?.className
    }

    @Test
    fun eachCardStoresItsTypeAndOpensItsLogin() {
        // The admin card stores "employee" and opens the admin package's LoginActivity, not the
        // LoginActivity imported above.
        assertEquals("employee" to cylanor.my.distributor.tracker.admin.LoginActivity::class.java.name, click(R.id.admin))
        assertEquals("distributor" to DistributorLoginActivity::class.java.name, click(R.id.distributor))
        // The distributor, super stockist and asm cards all open DistributorLoginActivity; only
        // the stored type tells them apart.
        assertEquals("super_stockist" to DistributorLoginActivity::class.java.name, click(R.id.superStocker))
        assertEquals("asm" to DistributorLoginActivity::class.java.name, click(R.id.asm))
    }

    @Test
    fun employeeCardWaitsForTheLocationPermission() {
        PreferenceUtils.getInstance().userType = null
        // Without the location permission, the employee card starts no activity.
        assertNull(click(R.id.employee).second)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Once both location permissions are granted, the same card stores "user" and opens the
        // imported LoginActivity.
        assertEquals("user" to LoginActivity::class.java.name, click(R.id.employee))
    }
}
