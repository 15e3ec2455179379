package cylanor.my.distributor.tracker.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.learnpainless.core.utils.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.logs.LogWriter
import cylanor.my.distributor.tracker.models.OfflineLocationRequest
import cylanor.my.distributor.tracker.room.entity.LocationEntity
import cylanor.my.distributor.tracker.room.repository.LocationRepository
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class UploadLocationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        L.d(TAG, "onReceive()")
        NetworkUtils.isConnectionAvailable(context).also {
            if (it) getLocations()
        }
    }

    private fun getLocations() {
        // A null stream from the repository skips the whole upload through the safe-call chain.
        LocationRepository.getInstance().getLocations()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(
                { locations ->
                    if (!locations.isNullOrEmpty()) {
                        // drop duplicate entries with the same latitude and date
                        val checker = hashSetOf<Pair<String, String>>()
                        val request = ArrayList<LocationEntity>()

                        // The first entry of each pair is kept, in order: rows A("1.5", d1),
                        // B("1.5", d1), C("1.5", d2) send only A and C.
                        locations.forEach { location ->
                            if (checker.add(location.lat.toString() to location.date)) {
                                request.add(location)
                            }
                        }

                        // A missing userId is sent as an empty string.
                        val offlineLocationRequest = OfflineLocationRequest(
                            PreferenceUtils.instance.userId ?: "",
                            request
                        )

                        // The request is saved to a file first; the callback then posts the JSON
                        // text as a multipart upload.
                        LogWriter.saveToFile(offlineLocationRequest) { postJsonFile(it, locations.maxOf { location -> location.id }) }
                    }
                },
                { L.e(TAG, "getLocations() ", it) }
            )
    }

    private fun postData(offlineLocationRequest: OfflineLocationRequest) {
        APIService.employeeApi.saveOfflineLocation(offlineLocationRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    if(it?.success == "1") {
                        LocationRepository.getInstance().deleteUpTo(offlineLocationRequest.locations.maxOf { location -> location.id })
                        LogWriter.clearAll()
                    }
                },
                { L.e(TAG, "postData($offlineLocationRequest) ", it) }
            )
    }

    private fun postJsonFile(json: String, lastId: Long) {
        // userId travels as a plain part and the JSON as the "attachment" part.
        APIService.employeeApi.saveLocationsByJson(
            M.createPartFromString(PreferenceUtils.instance.userId),
            M.createPart("attachment", json)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // The sent locations and the log files are cleared only on success "1"; any
                    // other reply or an error keeps them for the next broadcast to resend.
                    if(it?.success == "1") {
                        LocationRepository.getInstance().deleteUpTo(lastId)
                        LogWriter.clearAll()
                    }
                },
                { L.e(
                    TAG,
                    "postJsonFile($json) ",
                    it
                ) }
            )
    }

    companion object {
        private const val TAG = "UploadLocationReceiver"
    }
}
