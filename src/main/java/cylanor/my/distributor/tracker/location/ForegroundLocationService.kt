package cylanor.my.distributor.tracker.location

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.os.StatFs
import android.text.format.Formatter

import androidx.core.app.NotificationCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.learnpainless.core.utils.NetworkUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.TimeZone

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.DeviceInfoModel
import cylanor.my.distributor.tracker.models.track.LocationUpdateModel
import cylanor.my.distributor.tracker.room.entity.LocationEntity
import cylanor.my.distributor.tracker.room.repository.LocationRepository
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.NotificationUtils
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.getAddressName
import cylanor.my.distributor.tracker.worker.PingAlarmReceiver
import cylanor.my.distributor.tracker.worker.UploadLocationReceiver

/**
 * The employee's live location. Each fix becomes App.location; online it is sent to the server
 * (employee_location) and written to users/<id>/location, where CurrentLocationActivity watches it;
 * offline it is kept in Room until UploadLocationReceiver uploads the stored points. While running,
 * alarms ping the server with the mobile status and upload the offline points.
 */
class ForegroundLocationService : Service() {

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private val disposable = CompositeDisposable()
    private val auth = FirebaseAuth.getInstance()

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)
            // Only the newest fix of a batch is sent.
            locationResult?.locations?.lastOrNull()?.let { onLocation(it) }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // A service started with startForegroundService must call startForeground promptly.
        startForeground(NOTIFICATION_ID, NotificationCompat.Builder(this, NotificationUtils.createChannel(this))
            .setSmallIcon(R.drawable.tracker_notification)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("Sharing your location")
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .build())
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        val locationRequest = LocationRequest()
        locationRequest.interval = UPDATE_INTERVAL
        locationRequest.fastestInterval = FASTEST_INTERVAL
        locationRequest.priority = Constants.LOCATION_ACCURACY
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            .addOnFailureListener { L.e(TAG, "requestLocationUpdates", it) }
        setAlarm(PingAlarmReceiver::class.java, PING_INTERVAL)
        setAlarm(UploadLocationReceiver::class.java, UPLOAD_INTERVAL)
        userReference()?.let { saveDeviceInfo(it) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onDestroy() {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        // The ping alarm stays until logout cancels it; offline points wait for the next start.
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val uploadIntent = pendingIntent(UploadLocationReceiver::class.java)
        alarmManager.cancel(uploadIntent)
        uploadIntent.cancel()
        disposable.clear()
        super.onDestroy()
    }

    private fun pendingIntent(receiver: Class<*>): PendingIntent =
        PendingIntent.getBroadcast(this, 0, Intent(this, receiver), PendingIntent.FLAG_IMMUTABLE)

    /**
     * Request code 0 and the same receiver intent as M.cancelAllAlarms, so logout cancels the
     * ping; setting it again replaces the earlier alarm. The first broadcast fires at once.
     */
    private fun setAlarm(receiver: Class<*>, interval: Long) {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, pendingIntent(receiver))
    }

    /**
     * users/<id> of the signed-in employee, or null without one.
     */
    private fun userReference(): DatabaseReference? {
        val userId = PreferenceUtils.getInstance().userId
        if (userId.isNullOrEmpty()) return null
        return FirebaseDatabase.getInstance().getReference("users").child(userId)
    }

    /**
     * Writes once the anonymous sign-in the watching screens also use has succeeded.
     */
    private fun write(action: () -> Unit) {
        if (auth.currentUser == null) {
            auth.signInAnonymously().addOnSuccessListener { action() }
        } else {
            action()
        }
    }

    /**
     * The phone's details under users/<id>/device_info, which DeviceInfoActivity shows.
     */
    private fun saveDeviceInfo(reference: DatabaseReference) {
        val memoryInfo = ActivityManager.MemoryInfo()
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        val internal = StatFs(filesDir.absolutePath)
        val deviceInfo = DeviceInfoModel(
            BuildConfig.VERSION_CODE, Build.BRAND, Build.MODEL, "Android", Build.VERSION.RELEASE,
            Formatter.formatShortFileSize(this, memoryInfo.availMem),
            Formatter.formatShortFileSize(this, internal.availableBlocksLong * internal.blockSizeLong),
            BuildConfig.VERSION_NAME,
            listOfNotNull(PreferenceUtils.getInstance().imeiNumber).filter { it.isNotEmpty() },
            listOfNotNull(PreferenceUtils.getInstance().simNumber).filter { it.isNotEmpty() }
        )
        write { reference.child("device_info").setValue(deviceInfo) }
    }

    private fun onLocation(location: Location) {
        App.location = location
        val battery = M.getBatteryPercentage(this)
        val speed = M.getFormattedLocationSpeed(location.speed)
        val timeAutomatic = M.isTimeAutomatic(this)
        if (!NetworkUtils.isConnectionAvailable(this)) {
            saveOffline(location, battery, speed, timeAutomatic)
            return
        }
        // The address lookup blocks, so it runs on the io scheduler.
        disposable.add(Observable.fromCallable { getAddressName(location.latitude.toString(), location.longitude.toString()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { address ->
                    val reference = userReference() ?: return@subscribe
                    val update = LocationUpdateModel(
                        address, location.latitude, location.longitude, System.currentTimeMillis(),
                        battery, speed, timeAutomatic, location.accuracy, TimeZone.getDefault().id
                    )
                    write { reference.child("location").setValue(update) }
                    sendLocation(location, address, battery, speed, timeAutomatic)
                },
                { L.e(TAG, "onLocation", it) }
            ))
    }

    /**
     * meters is the distance from the previous location sent today; the first of a day sends 0.
     */
    private fun sendLocation(location: Location, address: String, battery: String, speed: String, timeAutomatic: String) {
        val meters = FloatArray(1)
        val previousLat = PreferenceUtils.getInstance().previousLat?.toDoubleOrNull()
        val previousLon = PreferenceUtils.getInstance().previousLon?.toDoubleOrNull()
        if (M.isLocationSavedToday() && previousLat != null && previousLon != null) {
            Location.distanceBetween(previousLat, previousLon, location.latitude, location.longitude, meters)
        }
        disposable.add(APIService.getEmployeeApi()
            .setEmployeeLocation(
                PreferenceUtils.getInstance().userId, location.latitude.toString(),
                location.longitude.toString(), address, meters[0].toString()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { PreferenceUtils.getInstance().setPreviousLocation(location.latitude, location.longitude) },
                {
                    // A point the server did not get is kept for the offline upload.
                    L.e(TAG, "sendLocation", it)
                    saveOffline(location, battery, speed, timeAutomatic)
                }
            ))
    }

    private fun saveOffline(location: Location, battery: String, speed: String, timeAutomatic: String) {
        LocationRepository.getInstance().insert(
            LocationEntity(
                0, location.latitude, location.longitude, battery, speed, M.todayDateTime(), "0",
                timeAutomatic, location.accuracy
            )
        )
    }

    companion object {
        private const val TAG = "ForegroundLocationService"
        private const val NOTIFICATION_ID = 1001
        private const val UPDATE_INTERVAL = 60 * 1000L
        private const val FASTEST_INTERVAL = 30 * 1000L
        private const val PING_INTERVAL = 5 * 60 * 1000L
        private const val UPLOAD_INTERVAL = 15 * 60 * 1000L
    }
}
