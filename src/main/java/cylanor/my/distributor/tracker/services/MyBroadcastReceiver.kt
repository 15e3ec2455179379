/*
 * Reacts to location-provider, boot, Wi-Fi and connectivity broadcasts by keeping the foreground
 * location service in step with whether GPS or network location is on. The check runs only when
 * stored preferences mark the user as an employee with live location status on. If either provider
 * is enabled, the service is started when it isn't already running and status "1" is reported to
 * the server; otherwise the service is stopped and "0" is reported. updateGpsStatus sends the user
 * id and status on the io scheduler and only logs failures.
 */
package cylanor.my.distributor.tracker.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.location.ForegroundLocationService
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class MyBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "MyBroadcastReceiver"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (null != intent) {
            if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION
                || intent.action == Intent.ACTION_BOOT_COMPLETED
                || intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION
                || intent.action == ConnectivityManager.CONNECTIVITY_ACTION
            ) {
                // Both preference checks must pass; for any other user the broadcast is ignored
                // and nothing is reported.
                if (PreferenceUtils.getInstance().isEmployee) {
                    if (PreferenceUtils.getInstance().liveLocationStatus) {

                        // If the system returns no location manager, provider state can't be read,
                        // so status "0" is reported and the service is left as it is.
                        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

                        if (null != lm) {
                            val isgpsProviderEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            val islcProviderEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                            if (isgpsProviderEnabled || islcProviderEnabled) {
                                if (!M.isMyServiceRunning(context, ForegroundLocationService::class.java)) {
                                    // From Android O on, a start from the background must use
                                    // startForegroundService, after which the service has to call
                                    // startForeground promptly.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.startForegroundService(
                                            Intent(
                                                context,
                                                ForegroundLocationService::class.java
                                            )
                                        )
                                    } else {
                                        context.startService(
                                            Intent(
                                                context,
                                                ForegroundLocationService::class.java
                                            )
                                        )
                                    }
                                }
                                // Reported on every matching broadcast while a provider is on,
                                // even when the service was already running.
                                updateGpsStatus("1")

                            } else {
                                context.stopService(Intent(context, ForegroundLocationService::class.java))
                                updateGpsStatus("0")
                            }
                        } else {
                            updateGpsStatus("0")

                        }
                    }
                }
            }
        }
    }

    private fun updateGpsStatus(status: String) {
        APIService.getEmployeeApi()
            .updateGPSStatus(PreferenceUtils.getInstance().userId, status)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {

                },
                {
                    L.e(TAG, "updateGpsStatus ", it)
                }
            )
    }
}
