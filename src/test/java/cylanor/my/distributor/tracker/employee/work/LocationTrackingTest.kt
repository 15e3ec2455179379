/*
 * Runs the employee's live location tracking as the system runs it, through real broadcasts,
 * services and alarms under Robolectric. signIn logs in and clears the Room location table before
 * each test. providersChanged sends the providers-changed broadcast, checks that it started
 * ForegroundLocationService, and builds that service through create and startCommand. Readings
 * made with moveTo go to the backend's locations table and the Firebase node while online, and
 * into Room while offline. The upload alarm's pending intent later sends the Room rows. All Room
 * work goes through offMain.
 */
package cylanor.my.distributor.tracker.employee.work

import cylanor.my.distributor.tracker.employee.PlaceNames
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import backend.Backend
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import cylanor.my.distributor.tracker.location.ForegroundLocationService
import cylanor.my.distributor.tracker.models.track.LocationUpdateModel
import cylanor.my.distributor.tracker.room.database.ChaseAppDatabase
import cylanor.my.distributor.tracker.room.entity.LocationEntity
import cylanor.my.distributor.tracker.room.repository.LocationRepository
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.worker.UploadLocationReceiver
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J86 and J87: the employee's live location, run as the system runs it: the providers-changed broadcast
 * starts the tracking service, each fix goes to the server and to the live-location tree (online) or to
 * the Room table (offline), and the service's upload alarm sends the stored fixes.
 */
@Config(shadows = [PlaceNames::class])
class LocationTrackingTest : WorkSupport() {

    /**
     * A getter, so each use returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in signIn after login; the user id keys the employees row and the Firebase node.
     */
    private lateinit var me: String

    /** Room refuses the main thread: here the io work runs on its own threads. */
    @Before
    fun signIn() {
        // A handler that returns the scheduler it is given keeps io work on RxJava's io threads
        // and replaces any handler set earlier.
        RxJavaPlugins.setIoSchedulerHandler { it }
        loginAsEmployee()
        me = PreferenceUtils.getInstance().userId!!
        // Each test starts with an empty Room table; the elvis to Unit gives offMain a non-null
        // result even if the call returns null.
        offMain { LocationRepository.getInstance().deleteAllSync() ?: Unit }
    }

    /**
     * Runs work on a new thread and blocks the test until its value arrives, so the result can be
     * asserted at once.
     */
    private fun <T : Any> offMain(work: () -> T): T = Single.fromCallable(work).subscribeOn(Schedulers.newThread()).blockingGet()

    private fun stored(): List<LocationEntity> = offMain { LocationRepository.getInstance().getSyncLocations()!! }

    /**
     * The employee's gps_status reads "1" while tracking is on and "0" once it is turned off, per
     * the tests below.
     */
    private fun gpsStatus() = Backend.db().find("employees", me).str("gps_status")

    /** The providers-changed broadcast; returns the service it started, created and running. */
    private fun providersChanged(): ForegroundLocationService {
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        idle()
        // Checking the started component's class fails fast if the broadcast started anything but
        // the tracking service.
        val start = shadowOf(app).nextStartedService
        assertEquals(ForegroundLocationService::class.java.name, start.component!!.className)
        // Robolectric does not run a started service by itself, so the service is built from the
        // same intent and taken through create and startCommand.
        return Robolectric.buildService(ForegroundLocationService::class.java, start).create().startCommand(0, 1).get()
    }

    @Test
    fun eachFixReachesTheServerAndTheLiveLocationTree() {
        providersChanged()
        // The backend marks tracking on before the first reading is sent.
        waitFor { gpsStatus() == "1" }
        moveTo(18.52, 73.85)
        waitFor { Backend.db().rows("locations").isNotEmpty() }
        val sent = Backend.db().rows("locations").single()
        // The stored place name must be PlaceNames.name, from the shadow registered in @Config.
        assertEquals(listOf(me, "18.52", PlaceNames.name), listOf(sent.str("employee_id"), sent.str("lat"), sent.str("location")))

        var live: LocationUpdateModel? = null
        // Listens on users/<id>/location, where the service writes the latest reading.
        FirebaseDatabase.getInstance().getReference("users").child(me).child("location").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                live = snapshot.getValue(LocationUpdateModel::class.java)
            }

            override fun onCancelled(error: DatabaseError) {}
        })
        waitFor { live != null }
        // Latitude and longitude are compared as exact doubles.
        assertEquals(listOf(18.52, 73.85), listOf(live!!.lat, live!!.lon))
    }

    @Test
    fun gpsTurnedOffStopsTrackingAndIsReported() {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With both providers disabled, the broadcast reports location as off.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        idle()
        // The service must be stopped and the backend told that tracking is off.
        assertEquals(ForegroundLocationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        waitFor { gpsStatus() == "0" }
    }

    /** A fix taken offline and kept in Room, then the network back: the upload alarm's intent. */
    private fun fixTakenOffline(): PendingIntent {
        providersChanged()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network is kept so it can be restored after the offline reading.
        val online = connectivity.activeNetworkInfo
        // A null active network puts the app offline, so the next reading goes to Room instead of
        // the backend.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        moveTo(18.53, 73.86)
        waitFor { stored().size == 1 }
        // A delta of 0.0 requires the stored latitude to match exactly.
        assertEquals(18.53, stored().single().lat, 0.0)

        shadowOf(connectivity).setActiveNetworkInfo(online)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // Of the scheduled alarms, the one whose saved intent targets UploadLocationReceiver is
        // the upload; first throws if there is none.
        return alarms.map { it.operation!! }.first { shadowOf(it).savedIntent.component?.className == UploadLocationReceiver::class.java.name }
    }

    @Test
    fun aFixTakenOfflineIsKeptThenUploadedByTheAlarm() {
        // Sending the pending intent stands for the alarm firing; the Room row must reach the
        // backend and then be removed from Room.
        fixTakenOffline().send()
        waitFor { Backend.db().rows("locations").isNotEmpty() && stored().isEmpty() }
        val uploaded = Backend.db().rows("locations").single()
        assertEquals(listOf(me, "18.53"), listOf(uploaded.str("employee_id"), uploaded.str("lat")))
    }

    @Test
    fun aFixStoredWhileTheUploadRunsIsKept() {
        val upload = fixTakenOffline()
        // The backend's tables are held while the upload is sent, so the upload waits there for its answer.
        synchronized(Backend.db()) {
            upload.send()
            // Waiting for exactly one running API call ensures the upload is in flight before the
            // new row is inserted.
            waitFor { apiCalls().runningCallsCount() == 1 }
            // A second reading is stored while the upload is blocked; it must not be removed along
            // with the uploaded rows.
            offMain { ChaseAppDatabase.getInstance(app).getLocationDao().insert(LocationEntity(0, 19.07, 72.87, "80", "0", "2026-01-01 10:00:00", "1", "1", 5f)) }
        }
        // Once the lock is released, the first reading is uploaded and only the one inserted
        // during the upload stays in Room.
        waitFor { Backend.db().rows("locations").isNotEmpty() && stored().size == 1 }
        assertEquals(19.07, stored().single().lat, 0.0)
    }
}
