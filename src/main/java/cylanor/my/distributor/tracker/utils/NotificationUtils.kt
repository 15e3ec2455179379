/*
 * Posts the app's notifications and keeps a launcher badge count. notify first makes sure the
 * shared channel exists and builds a notification with sound, icons and expandable text. It then
 * raises the in-memory badge counter, pushes that count to the launcher badge, and posts the
 * notification under the caller's id. The counter lives in the notification map for the life of
 * the process and is reset by nothing shown here.
 */
package cylanor.my.distributor.tracker.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import me.leolin.shortcutbadger.ShortcutBadger
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.fcm.FCMMessageService

object NotificationUtils {

 /**
  * The key is the badge entry name, and the value is the running badge count that processBadge
  * reads and raises.
  */
 val notification= mutableMapOf<String,Int>()

    fun notify(
            context: Context,
            title: String,
            body: String,
            id: Int,
            pendingIntent: PendingIntent
    ) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = createChannel(context)

        val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val bitmapLogoLauncher = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.tracker_notification)
                .setLargeIcon(bitmapLogoLauncher)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))


        val notificationData = notificationBuilder.build()
        // This is set on the built object, so the default sound, vibration and lights are
        // requested on top of the builder's own settings.
        notificationData.defaults = Notification.DEFAULT_ALL
        // Badge errors are printed and swallowed, so the notification below is still posted.
        try {
            // The counter goes up even if applying it fails. Starting from an empty map, the first
            // call gives 1 and the second gives 2.
            val count = processBadge()
            ShortcutBadger.applyNotification(context, notificationData, count)
            ShortcutBadger.applyCount(context, count)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Posting again with an id that is already shown replaces that notification instead of
        // adding a new one.
        notificationManager.notify(id, notificationData)


    }

    /**
     * The app's one notification channel (pushes and the location service share it); gives its id.
     */
    fun createChannel(context: Context): String {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = context.getString(R.string.channel_id)
        val channelName = context.getString(R.string.channel_name)
        val channelDescription = context.getString(R.string.channel_description)
        // Below N the value 0 is chosen, but a channel is only built from O upward, so that value
        // never reaches a channel.
        val importance: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager.IMPORTANCE_HIGH
        } else {
            0
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.description = channelDescription
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            // Registering an id that already exists creates no second channel, so notify can call
            // this before every notification.
            notificationManager.createNotificationChannel(channel)
        }
        return channelId
    }

    private fun processBadge(): Int {
        val count= notification[FCMMessageService.FcmData.badge.name]?:0
        val c = count + 1

        notification[FCMMessageService.FcmData.badge.name] = c

        return c

    }
    fun clearAll(context:Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Removes every notification this app has posted, but leaves the badge counter in
        // notification unchanged.
        notificationManager.cancelAll()
    }
}
