/*
 * Checks the app's push handling by feeding each push type to FCMMessageService as a message
 * intent. For every row of the table, the stored role is set, old notifications are cleared and
 * the push is delivered. The single posted notification is then checked for its text and for the
 * activity its content intent opens. Afterwards a status push must start SessionService instead of
 * notifying, and an unknown type must post and start nothing. A second test checks that a new
 * token received by the service is sent as reg_id at the next admin login.
 */
package cylanor.my.distributor.tracker.system

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import backend.Backend
import com.google.firebase.messaging.FirebaseMessagingService
import cylanor.my.distributor.tracker.activities.AllowanceMainActivity
import cylanor.my.distributor.tracker.activities.DistributorEnquiryListActivity
import cylanor.my.distributor.tracker.activities.GetLeavesActivity
import cylanor.my.distributor.tracker.activities.MarkAttendanceActivity
import cylanor.my.distributor.tracker.activities.OnlyDistributorListActivity
import cylanor.my.distributor.tracker.activities.QuotationListActivity
import cylanor.my.distributor.tracker.activities.RoutePlanListActivity
import cylanor.my.distributor.tracker.admin.NoticeBoardActivity
import cylanor.my.distributor.tracker.admin.SupportChatActivity
import cylanor.my.distributor.tracker.distributor.GetDispatchedOrdersActivity
import cylanor.my.distributor.tracker.fcm.FCMMessageService
import cylanor.my.distributor.tracker.mychat.activity.ChatWithActivity
import cylanor.my.distributor.tracker.services.SessionService
import cylanor.my.distributor.tracker.superstocker.RequestorderListSSActivity
import cylanor.my.distributor.tracker.support.AppTest
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J08: each push type, delivered through the messaging stand-in to the app's service, posts a notification that opens its screen. */
class PushTest : AppTest() {

    /** Stored role (PreferenceUtils.userType), push type, screen its notification opens. */
    private val pushes = listOf(
        Triple("employee", "add_distributors", OnlyDistributorListActivity::class.java),
        Triple("employee", "request_orders", RequestorderListSSActivity::class.java),
        Triple("employee", "add_allowance", AllowanceMainActivity::class.java),
        Triple("employee", "add_leave", GetLeavesActivity::class.java),
        Triple("employee", "distributor_enquiry", DistributorEnquiryListActivity::class.java),
        Triple("employee", "super_stockist_enquiry", DistributorEnquiryListActivity::class.java),
        Triple("employee", "quotation", QuotationListActivity::class.java),
        Triple("employee", "route_plan", RoutePlanListActivity::class.java),
        Triple("employee", "support_message", SupportChatActivity::class.java),
        Triple("user", "checkin_checkout", MarkAttendanceActivity::class.java),
        Triple("user", "update_leave_status", GetLeavesActivity::class.java),
        Triple("user", "update_allowance_status", AllowanceMainActivity::class.java),
        Triple("user", "add_notice_board", NoticeBoardActivity::class.java),
        Triple("user", "message", ChatWithActivity::class.java),
        Triple("user", "update_route_status", RoutePlanListActivity::class.java),
        Triple("distributor", "dispatch_order", GetDispatchedOrdersActivity::class.java),
        Triple("super_stockist", "request_orders", RequestorderListSSActivity::class.java),
    )

    private fun push(type: String) {
        // The extras mirror a message: type selects the screen, body becomes the notification text
        // checked below, and user_id is fixed at 1.
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGE)
            .putExtra("type", type).putExtra("body", "New $type").putExtra("user_id", "1")
        // create() must run before startCommand, which hands the intent to the service as a
        // delivered message.
        Robolectric.buildService(FCMMessageService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun eachPushOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(manager)
        for ((role, type, screen) in pushes) {
            // The role is set before each push, since the table pairs each type with the role that
            // receives it.
            PreferenceUtils.getInstance().userType = role
            // Clearing first lets single() assert that this one push posted exactly one
            // notification.
            manager.cancelAll()
            push(type)
            val shown = notifications.allNotifications.single()
            // The type is passed as the assertion message so a failure names the push that broke.
            assertEquals(type, "New $type", shown.extras.getString("android.text"))
            // savedIntent is the Intent the PendingIntent wraps, read through its shadow without
            // sending it.
            val opens = shadowOf(shown.contentIntent).savedIntent
            assertEquals(type, screen.name, opens.component!!.className)
        }
        // A status push posts nothing: it re-checks the session; an unknown type is dropped.
        manager.cancelAll()
        PreferenceUtils.getInstance().userType = "user"
        push("status")
        // nextStartedService consumes the recorded start, so the null check after the unknown push
        // sees only starts made since then.
        assertEquals(SessionService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        push("no_such_type")
        assertEquals(0, notifications.allNotifications.size)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun newTokenGoesWithTheNextLogin() {
        val intent = Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "device-token-7")
        Robolectric.buildService(FCMMessageService::class.java, intent).create().startCommand(0, 1)
        signInAdmin()
        assertEquals("device-token-7", Backend.db().find("admins", "1").str("reg_id"))
    }
}
