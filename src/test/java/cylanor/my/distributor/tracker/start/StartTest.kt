package cylanor.my.distributor.tracker.start

import cylanor.my.distributor.tracker.AppIntroActivity
import cylanor.my.distributor.tracker.SplashActivity
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.support.AppTest
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J01: the splash screen sends a first run to the intro and a known device without a session to the role choice. */
class StartTest : AppTest() {

    private fun afterSplash(): String {
        val splash = launch(SplashActivity::class.java)
        idle(1000)
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun firstRunShowsIntroThenRoleChoice() {
        assertEquals(AppIntroActivity::class.java.name, afterSplash())
        PreferenceUtils.getInstance().setNewUser()
        assertEquals(SelectUserActivity::class.java.name, afterSplash())
    }
}
