package cylanor.my.distributor.tracker.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.learnpainless.core.utils.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class PingAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Without a connection the broadcast is dropped; nothing is queued or retried here.
        NetworkUtils.isConnectionAvailable(context).also {
            if (it) {
                // Employees report their own mobile status; any other user asks for employee
                // status instead. Both calls send the stored userId.
                if (PreferenceUtils.instance.isEmployee) {
                    // The request runs on the io scheduler; success or failure is only logged, on
                    // the main thread.
                    APIService.employeeApi.sendMobileStatus(PreferenceUtils.instance.userId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { Log.d("PingAlarmReceiver", "Ping Success") },
                            { Log.e("PingAlarmReceiver", "Ping Failed: ", it) }
                        )
                } else {
                    APIService.employeeApi.checkEmployeesStatus(PreferenceUtils.instance.userId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { Log.d("PingAlarmReceiver", "Ping Success") },
                            { Log.e("PingAlarmReceiver", "Ping Failed: ", it) }
                        )
                }
            }
        }
    }
}
