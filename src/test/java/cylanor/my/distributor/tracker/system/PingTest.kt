/*
 * Tests the periodic ping. The first test signs in as admin and checks that the dashboard
 * scheduled a single repeating alarm. It then fires the alarm's PendingIntent and expects the
 * server to mark a stale employee's phone as off. The second test calls PingAlarmReceiver directly
 * for a signed-in employee. It expects nothing to be sent while no network is active, and
 * mobile_status to become 1 once Wi-Fi is connected.
 */
package cylanor.my.distributor.tracker.system

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.worker.PingAlarmReceiver
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import backend.Backend
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.support.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J09: the admin's dashboard sets the five-minute ping; each ping asks the server to check the employees. */
class PingTest : AppTest() {

    @Test
    fun dashboardSetsPingThatChecksEmployees() {
        val phone = Backend.db().insert("employees", mapOf("admin_id" to "1", "name" to "Ravi", "mobile_status" to "1",
            "mobile_status_time" to java.time.LocalDateTime.now().minusHours(1).toString().replace('T', ' ').substring(0, 19)))
        val dashboard = signInAdmin()
        assertTrue(dashboard is AdminDashboardActivity)
        val alarms = shadowOf(dashboard.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val ping = alarms.scheduledAlarms.single()
        // 5 * 60 * 1000 = 300000 ms, so the alarm must repeat every five minutes.
        assertEquals(5 * 60 * 1000L, ping.interval)
        ping.operation!!.send()
        // Running the main looper lets the ping's reply be handled before the status is read.
        idle()
        assertEquals("0", Backend.db().find("employees", phone.id()).str("mobile_status"))
    }

    @Test
    fun pingIsSkippedOffline() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceUtils.getInstance().userType = "user"
        PreferenceUtils.getInstance().userId = Backend.db().insert("employees", mapOf("admin_id" to "1", "name" to "Ravi")).id()
        val network = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        network.setActiveNetworkInfo(null)
        PingAlarmReceiver().onReceive(app, Intent(app, PingAlarmReceiver::class.java))
        assertEquals("", Backend.db().find("employees", PreferenceUtils.getInstance().userId).str("mobile_status"))
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        PingAlarmReceiver().onReceive(app, Intent(app, PingAlarmReceiver::class.java))
        assertEquals("1", Backend.db().find("employees", PreferenceUtils.getInstance().userId).str("mobile_status"))
    }
}
