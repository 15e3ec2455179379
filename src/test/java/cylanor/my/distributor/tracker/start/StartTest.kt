/*
 * Checks where the splash screen leads: the intro on first run, the role choice after setNewUser,
 * and, when a user id is stored, the screen for the stored userType. afterSplash launches a new
 * splash each time, so the preferences set before each call decide the route.
 */
package cylanor.my.distributor.tracker.start

import cylanor.my.distributor.tracker.AppIntroActivity
import cylanor.my.distributor.tracker.SplashActivity
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.distributor.DistributorDashboardActivity
import cylanor.my.distributor.tracker.superstocker.SSDashboardActivity
import cylanor.my.distributor.tracker.support.AppTest
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J01: the splash screen routes by first run and by the stored session. */
class StartTest : AppTest() {

    /**
     * A getter, so every use reads the current singleton.
     */
    private val prefs get() = PreferenceUtils.getInstance()

    private fun afterSplash(): String {
        val splash = launch(SplashActivity::class.java)
        // Advances the main looper clock by 1000 ms so the splash's delayed step runs. The !! then
        // fails if nothing was started.
        idle(1000)
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun firstRunShowsIntroThenRoleChoice() {
        assertEquals(AppIntroActivity::class.java.name, afterSplash())
        // setNewUser marks the first run as over, so the intro is skipped from then on.
        prefs.setNewUser()
        assertEquals(SelectUserActivity::class.java.name, afterSplash())
    }

    @Test
    fun storedSessionOpensItsRoleScreen() {
        prefs.setNewUser()
        prefs.userId = "7"
        // "employee", "sub_empoyees" and "asm" all lead to AdminDashboardActivity. "user" leads to
        // HomeActivity.
        mapOf(
            "employee" to AdminDashboardActivity::class.java,
            "sub_empoyees" to AdminDashboardActivity::class.java,
            "user" to HomeActivity::class.java,
            "distributor" to DistributorDashboardActivity::class.java,
            "super_stockist" to SSDashboardActivity::class.java,
            "asm" to AdminDashboardActivity::class.java
        ).forEach { (type, screen) ->
            prefs.userType = type
            // The type is the assertion's message, so a failure names the role that was routed
            // wrongly.
            assertEquals(type, screen.name, afterSplash())
        }
        // A role without a session is asked to log in again.
        prefs.userId = null
        assertEquals(SelectUserActivity::class.java.name, afterSplash())
    }
}
