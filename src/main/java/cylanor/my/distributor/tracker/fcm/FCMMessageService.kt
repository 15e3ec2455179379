/*
 * Turns Firebase Cloud Messaging callbacks into local actions. A refreshed registration token is
 * saved to preferences. Each data message is matched on its "type" field against role flags read
 * from the PreferenceUtils singleton. A matching case builds an Intent for a target screen,
 * usually with an action string and the sender id as extras, wraps it in a PendingIntent, and
 * hands it to NotificationUtils.notify with the app name as title and the body as text. Five
 * role-gated checks run independently, then one else-if chain covers the remaining types. Chat
 * cases consult ChatOpen to skip notifying, and "status" starts SessionService instead.
 */
package cylanor.my.distributor.tracker.fcm

import android.app.PendingIntent
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Random
import cylanor.my.distributor.tracker.R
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
import cylanor.my.distributor.tracker.mychat.activity.ChatWithActivity
import cylanor.my.distributor.tracker.mychat.activity.ChatWithActivity.ChatOpen
import cylanor.my.distributor.tracker.services.SessionService
import cylanor.my.distributor.tracker.superstocker.RequestorderListSSActivity
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.NotificationUtils
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * Keeps no per-message state in fields. Every message re-reads the role flags from
 * PreferenceUtils, so a role change stored there takes effect with the next message.
 */
class FCMMessageService : FirebaseMessagingService() {
    enum class FcmData {
        badge
    }

    /**
     * Firebase calls this when a registration token is issued or rotated. The new token is
     * persisted through setRegId and written to the debug log.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        PreferenceUtils.getInstance().setRegId(token)
        Log.d(TAG, "token = $token")
    }

    /**
     * Handles one incoming message. Only the data payload is read, with keys type, body and
     * user_id, plus email and name for support messages. A null message or a null data map does
     * nothing. A missing type also ends handling, and no notification is posted.
     */
    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)

        if (message?.data != null) {
            // The map is printed both to standard output and to the debug log.
            val map: Map<String, String>? = message?.data
            println(map)
            Log.d(TAG, "onMessageReceived: $map")
            val type = map?.get("type")
            // These defaults keep later calls non-null. A missing body still yields a notification
            // with empty text. A missing user_id becomes an empty id, which is put as an extra
            // as-is and turns off the same-chat check in the enquiry branches.
            val body = map?.get("body") ?: ""
            val id = map?.get("user_id") ?: ""

            // Inside let, the lambda's type shadows the outer nullable value. Because let is
            // inline, the return statements in the chat branches leave onMessageReceived itself.
            type?.let { type ->
                if ("add_distributors".equals(
                        type,
                        ignoreCase = true
                    ) && !PreferenceUtils.getInstance().isEmployee
                ) {
                    // Only non-employees act on add_distributors. The sender id goes in under the
                    // extra key "userId", while the other cases use "id".
                    val rand = Random()
                    // Each message gets a fresh random notification id, so it adds its own
                    // notification rather than replacing an earlier one of the same type.
                    val notificationId = rand.nextInt()
                    val mIntent = Intent(this, OnlyDistributorListActivity::class.java)
                    mIntent.putExtra("userId", id)
                    mIntent.action = "add_distributors"
                    // The screen started from the notification is left out of the recent-apps
                    // list. Every case below sets the same flag.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    // Request code 102 is combined with FLAG_UPDATE_CURRENT. Android reuses one
                    // PendingIntent for intents that match in component, action, data and
                    // categories; extras are not compared. So a second add_distributors message
                    // rewrites the extras of the first, and tapping the older notification opens
                    // with the newer userId. Cases that differ in target screen or action string
                    // stay separate even though most of them share 102.
                    val mPendingIntent = PendingIntent.getActivity(
                        this, 102,
                        mIntent, PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    // Every case calls this with the app name as title and the raw body as text.
                    // Only the id argument decides whether an existing notification is replaced.
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        mPendingIntent
                    )
                }
                // Only employees act on checkin_checkout. The attendance screen gets the id under
                // "id" and an action string no other case uses.
                if ("checkin_checkout".equals(
                        type,
                        ignoreCase = true
                    ) && PreferenceUtils.getInstance().isEmployee
                ) {
                    val random = Random()
                    val notificationId = random.nextInt()
                    val intent = Intent(this, MarkAttendanceActivity::class.java)
                    intent.putExtra("id", id)
                    intent.action = "checkin_checkout_notification"
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    val pendingIntent =
                        PendingIntent.getActivity(
                            this, 102,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        pendingIntent
                    )
                }
                // Gated on the distributor flag alone, so employees and admins ignore
                // dispatch_order.
                if ("dispatch_order".equals(
                        type,
                        ignoreCase = true
                    ) && PreferenceUtils.getInstance().isDistributor
                ) {
                    val notificationId =
                        Random().nextInt()
                    val intent = Intent(this, GetDispatchedOrdersActivity::class.java)
                    intent.putExtra("id", id)
                    intent.action = "dispatch_notification"
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    val pendingIntent =
                        PendingIntent.getActivity(
                            this, 102,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        pendingIntent
                    )
                }
                // request_orders is tested twice, here for super stockers and below for admins,
                // and both blocks open RequestorderListSSActivity. A user whose super stocker and
                // admin flags are both true gets two notifications from one message.
                if ("request_orders".equals(
                        type,
                        ignoreCase = true
                    ) && PreferenceUtils.getInstance().isSuperStocker
                ) {
                    val notificationId =
                        Random().nextInt()
                    val intent = Intent(this, RequestorderListSSActivity::class.java)
                    intent.putExtra("id", id)
                    intent.action = "request_notification"
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    val pendingIntent =
                        PendingIntent.getActivity(
                            this, 102,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        pendingIntent
                    )
                }
                if ("request_orders".equals(
                        type,
                        ignoreCase = true
                    ) && PreferenceUtils.getInstance().isAdmin
                ) {
                    val notificationId =
                        Random().nextInt()
                    val intent = Intent(this, RequestorderListSSActivity::class.java)
                    intent.putExtra("id", id)
                    // The different action string keeps this PendingIntent apart from the super
                    // stocker one above, although both use the same screen and request code 102.
                    intent.action = "request_notification_from_ss"
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    val pendingIntent =
                        PendingIntent.getActivity(
                            this, 102,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        pendingIntent
                    )
                }
                // An else-if chain starts here, so only the first matching type in it is handled.
                // When an inner role check has no else branch, other roles drop the message
                // silently.
                if ("add_allowance".equals(type, ignoreCase = true)) {
                    if (PreferenceUtils.getInstance().isAdmin) {
                        val notificationId =
                            Random().nextInt()
                        val intent = Intent(this, AllowanceMainActivity::class.java)
                        intent.putExtra("id", id)
                        // Action "notification" is what separates this PendingIntent from the
                        // update_allowance_status one, which targets the same screen with no
                        // action.
                        intent.action = "notification"
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        val pendingIntent =
                            PendingIntent.getActivity(
                                this, 102,
                                intent, PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        NotificationUtils.notify(
                            this,
                            getString(R.string.app_name),
                            body,
                            notificationId,
                            pendingIntent
                        )
                    }
                } else if ("add_leave".equals(type, ignoreCase = true)) {
                    // Admins get the leave list with the sender id and action
                    // "notification_leave".
                    if (PreferenceUtils.getInstance().isAdmin) {
                        val notificationId =
                            Random().nextInt()
                        val intent = Intent(this, GetLeavesActivity::class.java)
                        intent.putExtra("id", id)
                        intent.action = "notification_leave"
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        val pendingIntent =
                            PendingIntent.getActivity(
                                this, 102,
                                intent, PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        NotificationUtils.notify(
                            this,
                            getString(R.string.app_name),
                            body,
                            notificationId,
                            pendingIntent
                        )
                    }
                } else if ("update_leave_status".equals(type, ignoreCase = true)) {
                    // No action or extras are set, so this PendingIntent is matched on component
                    // alone. It stays distinct from the add_leave one because that intent carries
                    // an action.
                    if (PreferenceUtils.getInstance().isEmployee) {
                        val notificationId =
                            Random().nextInt()
                        val intent = Intent(this, GetLeavesActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        val pendingIntent =
                            PendingIntent.getActivity(
                                this, 102,
                                intent, PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        NotificationUtils.notify(
                            this,
                            getString(R.string.app_name),
                            body,
                            notificationId,
                            pendingIntent
                        )
                    }
                } else if ("update_allowance_status".equals(type, ignoreCase = true)) {
                    // Employees get the allowance screen with no extras. It is kept apart from the
                    // add_allowance PendingIntent only by that case's action string.
                    if (PreferenceUtils.getInstance().isEmployee) {
                        val notificationId =
                            Random().nextInt()
                        val intent = Intent(this, AllowanceMainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        val pendingIntent =
                            PendingIntent.getActivity(
                                this, 102,
                                intent, PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        NotificationUtils.notify(
                            this,
                            getString(R.string.app_name),
                            body,
                            notificationId,
                            pendingIntent
                        )
                    }
                } else if ("add_notice_board".equals(type, ignoreCase = true)) {
                    if (PreferenceUtils.getInstance().isEmployee) {
                        // The blink flag is stored and EventBus is notified before the
                        // notification is built, so both happen even when the notification step is
                        // reached late.
                        PreferenceUtils.getInstance().setNotificationBlink(true)
                        EventBus.getInstance().notifyToBlinkAfterNotification()
                        val notificationId =
                            Random().nextInt()
                        val intent = Intent(this, NoticeBoardActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        val pendingIntent =
                            PendingIntent.getActivity(
                                this, 102,
                                intent, PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        NotificationUtils.notify(
                            this,
                            getString(R.string.app_name),
                            body,
                            notificationId,
                            pendingIntent
                        )
                    }
                } else if ("message".equals(type, ignoreCase = true)) {
                    if (PreferenceUtils.getInstance().isEmployee) {
                        // This check compares no id, so any open chat suppresses the notification.
                        // The return leaves onMessageReceived.
                        if (ChatOpen.isChatOpen()) {
                            return
                        }
                        val notificationId =
                            Random().nextInt()
                        // The chat screen is opened without extras, and it shares request code 102
                        // with other no-action cases that target different screens.
                        val intent = Intent(this, ChatWithActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        val pendingIntent =
                            PendingIntent.getActivity(
                                this, 102,
                                intent, PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        NotificationUtils.notify(
                            this,
                            getString(R.string.app_name),
                            body,
                            notificationId,
                            pendingIntent
                        )
                    }
                } else if ("distributor_enquiry".equals(type, ignoreCase = true)) {
                    if (PreferenceUtils.getInstance().isAdmin) {
                        // Admins get the enquiry list under request code 103. That code is shared
                        // only with the super stockist admin case, and the two action strings keep
                        // those PendingIntents separate.
                        val notificationId = Random().nextInt()
                        val intent = Intent(this, DistributorEnquiryListActivity::class.java)
                        intent.putExtra("id", id)
                        intent.action = "notification_distributor_enquiry"
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        val pendingIntent =
                            PendingIntent.getActivity(
                                this, 103,
                                intent, PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        NotificationUtils.notify(
                            this,
                            getString(R.string.app_name),
                            body,
                            notificationId,
                            pendingIntent
                        )
                    } else {
                        try {
                            // For non-admins, distributor_enquiry is shown as a chat from user id.
                            // It is skipped only when ChatOpen reports an open chat whose id
                            // equals id, ignoring case. An empty id never matches, so the
                            // notification goes ahead.
                            if (ChatOpen.isChatOpen() && !TextUtils.isEmpty(id) && id.equals(
                                    ChatOpen.getChatId(),
                                    ignoreCase = true
                                )
                            ) {
                                return
                            }
                            // The random id doubles as the request code here. Each chat
                            // notification therefore gets its own PendingIntent and keeps its own
                            // employeeModel extra, unlike the cases that share code 102.
                            val notificationId: Int = Random().nextInt()
                            val i = Intent(this, ChatWithActivity::class.java)
                            // The result of M.getEmployeeFromId(id) is cast to Parcelable. If the
                            // value is null or not Parcelable, the cast throws,
                            // NotificationUtils.notify is not reached, and the catch prints the
                            // trace.
                            i.putExtra("employeeModel", M.getEmployeeFromId(id) as Parcelable)
                            i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            val pi =
                                PendingIntent.getActivity(
                                    this@FCMMessageService,
                                    notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            NotificationUtils.notify(
                                this,
                                getString(R.string.app_name),
                                body,
                                notificationId,
                                pi
                            )
                        } catch (e: Exception) {
                            // Any exception in this branch ends handling of the message without
                            // rethrowing.
                            e.printStackTrace()
                        }
                    }
                } else
                    if ("super_stockist_enquiry".equals(type, ignoreCase = true)) {
                        // Mirrors distributor_enquiry. Admins get the same enquiry list with a
                        // different action string, and non-admins get the same chat path.
                        if (PreferenceUtils.getInstance().isAdmin) {
                            val notificationId = Random().nextInt()
                            val intent = Intent(this, DistributorEnquiryListActivity::class.java)
                            intent.putExtra("id", id)
                            intent.action = "notification_super_stockist_enquiry"
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            val pendingIntent =
                                PendingIntent.getActivity(
                                    this, 103,
                                    intent, PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            NotificationUtils.notify(
                                this,
                                getString(R.string.app_name),
                                body,
                                notificationId,
                                pendingIntent
                            )
                        } else {
                            try {
                                // Uses the same suppression rule as above: an open chat with a
                                // matching, non-empty id means nothing is posted.
                                if (ChatOpen.isChatOpen() &&
                                    !TextUtils.isEmpty(id) &&
                                    id.equals(ChatOpen.getChatId(), ignoreCase = true)
                                ) {
                                    return
                                }

                                // Again the notification id is the request code, so each such
                                // PendingIntent is independent.
                                val notificationId: Int = Random().nextInt()
                                val i = Intent(this, ChatWithActivity::class.java)
                                i.putExtra("employeeModel", M.getEmployeeFromId(id) as Parcelable)
                                i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                val pi =
                                    PendingIntent.getActivity(
                                        this, notificationId,
                                        i, PendingIntent.FLAG_UPDATE_CURRENT
                                    )
                                NotificationUtils.notify(
                                    this,
                                    getString(R.string.app_name),
                                    body,
                                    notificationId,
                                    pi
                                )
                            } catch (e: Exception) {
                                // A failed cast or lookup is printed and the message is dropped.
                                e.printStackTrace()
                            }
                        }

                    } else if ("status".equals(type, ignoreCase = true)) {
                        // "status" posts nothing. For employees and sub-admins it only calls
                        // SessionService.start, and other roles ignore it.
                        if (PreferenceUtils.getInstance().isEmployee || PreferenceUtils.getInstance().isSubAdmin) {
                            SessionService.start(this)
                        }
                    } else if ("quotation".equals(type, ignoreCase = true)) {
                        // Admins get the quotation list with the sender id and action "enquiry".
                        if (PreferenceUtils.getInstance().isAdmin) {
                            val rand = Random()
                            val notificationId = rand.nextInt()
                            val mIntent = Intent(this, QuotationListActivity::class.java)
                            mIntent.putExtra("id", id)
                            mIntent.action = "enquiry"
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            val pendingIntent = PendingIntent.getActivity(
                                this, 102,
                                mIntent, PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            NotificationUtils.notify(
                                this,
                                getString(R.string.app_name),
                                body,
                                notificationId,
                                pendingIntent
                            )
                        }
                    } else if ("route_plan".equals(type, ignoreCase = true)) {
                        // Employees open the route list without a user_id extra.
                        if (PreferenceUtils.getInstance().isEmployee) {
                            val notificationId = Random().nextInt()
                            val intent = Intent(this, RoutePlanListActivity::class.java)
                            intent.action = "route_plan"
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            val pendingIntent =
                                PendingIntent.getActivity(
                                    this, 102,
                                    intent, PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            NotificationUtils.notify(
                                this,
                                getString(R.string.app_name),
                                body,
                                notificationId,
                                pendingIntent
                            )
                        } else {
                            // Every role other than employee, including admins, gets the sender id
                            // as user_id.
                            val notificationId = Random().nextInt()
                            val intent = Intent(this, RoutePlanListActivity::class.java)
                            intent.putExtra("user_id", id)
                            intent.action = "route_plan"
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            val pendingIntent =
                                PendingIntent.getActivity(
                                    this, 102,
                                    intent, PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            NotificationUtils.notify(
                                this,
                                getString(R.string.app_name),
                                body,
                                notificationId,
                                pendingIntent
                            )
                        }
                    } else if ("update_route_status".equals(type, ignoreCase = true)) {
                        if (PreferenceUtils.getInstance().isEmployee) {
                            val notificationId = Random().nextInt()
                            // Same screen, action "route_plan" and request code 102 as the
                            // route_plan cases. A route_plan and an update_route_status
                            // notification therefore share one PendingIntent, and the later
                            // message's user_id extra applies to both when tapped.
                            val intent = Intent(this, RoutePlanListActivity::class.java)
                            intent.action = "route_plan"
                            // The employee's own stored userId is sent here, not the id from the
                            // message.
                            intent.putExtra("user_id", PreferenceUtils.getInstance().userId)
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            val pendingIntent =
                                PendingIntent.getActivity(
                                    this, 102,
                                    intent, PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            NotificationUtils.notify(
                                this,
                                getString(R.string.app_name),
                                body,
                                notificationId,
                                pendingIntent
                            )
                        }
                    } else if ("support_message".equals(type, ignoreCase = true)) {
                        if (PreferenceUtils.getInstance().isSuperAdmin) {
                            // Both values may be null when the keys are absent; putExtra then
                            // stores null under "email" and "name".
                            val email = map?.get("email")
                            val name = map?.get("name")
                            val notificationId = Random().nextInt()
                            val intent = Intent(this, SupportChatActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            intent.putExtra("email", email)
                            intent.putExtra("name", name)
                            val pendingIntent = PendingIntent.getActivity(
                                this,
                                102, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            NotificationUtils.notify(
                                this,
                                getString(R.string.app_name),
                                body,
                                notificationId, pendingIntent
                            )
                        } else {
                            // Roles other than super admin open the support chat with no extras.
                            val notificationId = Random().nextInt()
                            val intent = Intent(this, SupportChatActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            val pendingIntent = PendingIntent.getActivity(
                                this,
                                102, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            NotificationUtils.notify(
                                this,
                                getString(R.string.app_name),
                                body, notificationId,
                                pendingIntent
                            )
                        }
                    }
            }
        }
    }

    companion object {
        /**
         * Log tag used by both callbacks.
         */
        private const val TAG = "FCMMessageService"
    }
}
