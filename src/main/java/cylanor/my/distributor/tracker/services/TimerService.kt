/*
 * Builds a 30-second CountDownTimer ticking every 60 ms on creation, returns null from onBind so
 * it cannot be bound, and returns START_STICKY after the base onStartCommand so the system
 * recreates it if killed.
 */
package cylanor.my.distributor.tracker.services

import android.app.IntentService
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder

class TimerService : IntentService("TimerService") {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val timer = object : CountDownTimer(30000, 60) {
            override fun onTick(p0: Long) {

            }

            override fun onFinish() {

            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }
}
