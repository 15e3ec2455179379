/*
 * Shows a tracked user's live position on a map, with labels for place name, time, GPS and
 * mobile-data status. onCreate reads the user id, name, action and employee model from the intent,
 * points a Realtime Database reference at users/<id>, requests the map asynchronously and attaches
 * a value listener to that reference's location child, signing in anonymously first when nobody is
 * signed in. Each snapshot updates the labels and animates the marker; the first one processed
 * with a ready map creates the marker and its click dialog, and a snapshot that arrives before
 * onMapReady is stored and replayed there. onResume fetches device status over a REST call, and
 * onDestroy detaches the listener and disposes that request.
 */
package cylanor.my.distributor.tracker.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.atan

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.DeviceInfoActivity
import cylanor.my.distributor.tracker.admin.LocationHistoryListActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.track.LocationUpdateModel
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class CurrentLocationActivity : BaseActivity(), OnMapReadyCallback {

    private var location: TextView? = null
    private var locationTime: TextView? = null
    private val auth = FirebaseAuth.getInstance()

    //firebase reference;
    private var databaseReference: DatabaseReference? = null

    /**
     * Read from the "user_id" extra; onCreate requires it to be non-null when building the
     * database path.
     */
    private var userId: String? = null
    private lateinit var gpsStatus: TextView
    private lateinit var internetStatus: TextView
    /**
     * Used for the title and the device-info screen only when the intent action is
     * "geofencing_notification"; start() never sets it, so it is null when launched through
     * start().
     */
    private var user_name: String? = null
    private var action: String? = null
    private var model: EmployeeModel? = null
    //google map object
    internal var googleMap: GoogleMap? = null
    /**
     * Stays null until the first snapshot is handled with the map ready; animateMarkerNew returns
     * early while it is null.
     */
    internal var marker: Marker? = null
    internal var progressBar: ProgressBar? = null

    //First location update received; the marker is created for it
    private var firstLocation: LocationUpdateModel? = null

    //Latest location update received; the marker dialog shows it
    private var lastLocation: LocationUpdateModel? = null

    //Snapshot received before the map was ready; replayed in onMapReady
    private var pendingSnapshot: DataSnapshot? = null

    /**
     * Holds the status requests from getGpsStatus; each onResume adds one, and onDestroy disposes
     * them all.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_current_location)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        userId = intent.getStringExtra("user_id")
        user_name = intent.getStringExtra("user_name")

        action = intent.action

        model = intent.getParcelableExtra("model")

        // Throws NullPointerException when the "user_id" extra is missing, before any view is set
        // up.
        this.databaseReference = FirebaseDatabase.getInstance().getReference("users").child(userId!!)

        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        progressBar = findViewById(R.id.progressBar)

        location = findViewById(R.id.location)
        locationTime = findViewById(R.id.locationTime)
        gpsStatus = findViewById(R.id.gpsStatus)
        internetStatus = findViewById(R.id.internetStatus)

        // The title uses the first space-separated word of the name, so "First Last" gives
        // "First's Location"; a leading space makes the first word empty and gives "'s Location".
        title = if (!TextUtils.isEmpty(model?.name)) {
            val n: Array<String>? = model?.name?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            "${n?.get(0) ?: ""}'s Location"
        } else {
            // With no model name, only the geofencing action uses user_name; every other launch
            // gets the generic title.
            if ("geofencing_notification".equals(action, ignoreCase = true)) {
                val n: Array<String>? = user_name?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                "${n?.get(0) ?: ""}'s Location"
            } else {
                "Location Updates"
            }

        }
        // Stays visible until the listener reports data or cancellation.
        progressBar?.visibility = View.VISIBLE

        if (auth.currentUser == null) {
            // The listener is attached only after anonymous sign-in succeeds; if sign-in fails it
            // is never attached and the progress bar stays visible.
            auth.signInAnonymously().addOnSuccessListener { databaseReference?.child("location")?.addValueEventListener(locationUpdateListener) }
        } else {
            databaseReference?.child("location")?.addValueEventListener(locationUpdateListener)
        }

    }

    /**
     * Called for every parsed update, including the first; the time label always uses the device's
     * default zone, unlike the marker dialog, which honours the update's own timeZone.
     */
    fun updateMapUI(model: LocationUpdateModel) {
        location?.text = model.name
        try {
            val currentTimeStampDate = Date(model.time)
            val displayFmt = SimpleDateFormat("MMM dd, yyyy @ h:mm a", Locale.getDefault())
            displayFmt.timeZone = TimeZone.getDefault()
            locationTime?.text = displayFmt.format(currentTimeStampDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Before onMapReady or before the marker exists, this moves nothing and only the labels
        // change.
        updateLocationUI(model.lat, model.lon)

    }

    /**
     * Receives the current value once when attached and again on every change to
     * users/<id>/location; onMapReady also calls it directly to replay a stored snapshot.
     */
    private val locationUpdateListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            progressBar?.visibility = View.GONE
            try {
                // Returns null when the location node is empty, in which case only the progress
                // bar is hidden.
                val locationUpdateModel: LocationUpdateModel? = dataSnapshot.getValue(LocationUpdateModel::class.java)
                if (locationUpdateModel != null) {
                    // Updated before the map check, so the dialog always reads the newest update
                    // even when earlier ones were deferred.
                    lastLocation = locationUpdateModel
                    // Runs until firstLocation is set, which happens only once the marker has been
                    // added, so the marker and click listener are created once.
                    if (firstLocation == null) {
                        val latLng = LatLng(locationUpdateModel.lat, locationUpdateModel.lon)
                        val markerOption = MarkerOptions()
                        markerOption.position(latLng)
                        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.employee_marker))
                        markerOption.title("Current Location")

                        // With no map yet, the snapshot is kept without setting firstLocation, and
                        // onMapReady replays it to create the marker and refresh the labels.
                        if (googleMap == null) {
                            // Each early snapshot overwrites the previous one, so onMapReady
                            // replays only the most recent.
                            pendingSnapshot = dataSnapshot
                            return
                        }

                        // This formatter is captured by the click listener and reused on every
                        // click, which resets its time zone before formatting.
                        val currentTimeStampDate = Date(locationUpdateModel.time)
                        val displayFmt = SimpleDateFormat("MMM dd, yyyy @ h:mm a", Locale.getDefault())
                        if (TextUtils.isEmpty(locationUpdateModel.timeZone)) {
                            displayFmt.timeZone = TimeZone.getDefault()
                        } else {
                            // An unrecognised zone id makes getTimeZone fall back to GMT rather
                            // than fail.
                            displayFmt.timeZone = TimeZone.getTimeZone(locationUpdateModel.timeZone)
                        }
                        marker = googleMap?.addMarker(markerOption)
                        // Set only after the marker exists, so any later update skips this block
                        // and only animates the marker.
                        firstLocation = locationUpdateModel

                        // The dialog reads the latest update received.
                        googleMap?.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
                            override fun onMarkerClick(marker: Marker): Boolean {

                                val dialog = Dialog(this@CurrentLocationActivity)
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                dialog.setContentView(R.layout.item_marker_info_window)
                                // lastLocation is never null once this branch has run, so the
                                // fallback to the first update does not normally apply.
                                val current = lastLocation ?: locationUpdateModel
                                displayFmt.timeZone = if (TextUtils.isEmpty(current.timeZone)) TimeZone.getDefault() else TimeZone.getTimeZone(current.timeZone)
                                dialog.findViewById<TextView>(R.id.location).text = current.name
                                // The width must be set before show() for the dialog to span the
                                // screen.
                                dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

                                try {
                                    dialog.findViewById<TextView>(R.id.date).text = displayFmt.format(Date(current.time))
                                    dialog.findViewById<TextView>(R.id.batteryStatus).text = current.batteryStatus
                                    dialog.findViewById<TextView>(R.id.speed).text = current.speed
                                    dialog.findViewById<TextView>(R.id.keyTime).text = "Date & Time"
                                    // Accuracy keeps at most two decimals, so 7.5 shows "7.5
                                    // Metres" and 10.0 shows "10 Metres".
                                    dialog.findViewById<TextView>(R.id.accuracy).text = String.format(Locale.getDefault(), "%s %s", DecimalFormat("##.##").format(current.accuracy), "Metres")
                                    // The internet row of the shared layout is hidden in this
                                    // dialog.
                                    dialog.findViewById<LinearLayout>(R.id.internetLayout).visibility = View.GONE
                                    // Only the exact string "1" counts as automatic time; null or
                                    // any other value shows a red "NO".
                                    if (current.timeAutomatic == "1") {
                                        dialog.findViewById<TextView>(R.id.timeAuto).text = "YES"
                                        dialog.findViewById<TextView>(R.id.timeAuto).setTextColor(ContextCompat.getColor(this@CurrentLocationActivity, R.color.btn_green))
                                    } else {
                                        dialog.findViewById<TextView>(R.id.timeAuto).text = "NO"
                                        dialog.findViewById<TextView>(R.id.timeAuto).setTextColor(ContextCompat.getColor(this@CurrentLocationActivity, R.color.red))
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                dialog.show()

                                // Returning true consumes the click, so the map's default info
                                // window and camera move do not run.
                                return true
                            }
                        })
                    }
                    // On the first update the animation starts and ends at the marker's own
                    // position, so the marker stays put and the camera moves to it.
                    updateMapUI(locationUpdateModel)
                }
            } catch (e: Exception) {
                // Parsing or map errors are only printed; the progress bar has already been hidden
                // above.
                e.printStackTrace()
            }

        }

        override fun onCancelled(databaseError: DatabaseError) {
            // No message is shown to the user when the read is refused or cancelled.
            progressBar?.visibility = View.GONE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal works only with the same listener instance that was attached, which is why it is
        // held in a field.
        databaseReference?.child("location")?.removeEventListener(locationUpdateListener)
        disposable.dispose()
    }


    /**
     * Wraps the coordinates in a Location only to pass them on; nothing happens before the map is
     * ready.
     */
    private fun updateLocationUI(latitude: Double, longitude: Double) {
        if (googleMap == null) return
        val location = Location("gps")
        location.latitude = latitude
        location.longitude = longitude
        animateMarkerNew(location, marker)
    }


    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Clearing the field before the replay makes the stored snapshot run once; with googleMap
        // now set, the replay creates the marker instead of being stored again.
        pendingSnapshot?.let { pendingSnapshot = null; locationUpdateListener.onDataChange(it) }

    }

    /**
     * Runs a three-second linear animator from 0 to 1, and each frame moves both the marker and
     * the camera, at zoom 15.5, to the interpolated point between the marker's current position
     * and the destination.
     */
    private fun animateMarkerNew(destination: Location, marker: Marker?) {
        if (marker == null) return
        val startPosition = marker.position
        val endPosition = LatLng(destination.latitude, destination.longitude)
        val latLngInterpolator: LatLngInterpolatorNew = LatLngInterpolatorNew.LinearFixed()
        val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        valueAnimator.duration = 3000 // duration 3 second
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                try {
                    val v = animation.animatedFraction
                    val newPosition = latLngInterpolator.interpolate(v, startPosition, endPosition)
                    marker.position = newPosition
                    googleMap?.moveCamera(CameraUpdateFactory
                            .newCameraPosition(CameraPosition.Builder().target(newPosition)
                                    .zoom(15.5f).build()))
                } catch (ex: Exception) {
                }

            }
        })

        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
            }
        })
        valueAnimator.start()
    }

    /**
     * Maps an animation fraction to a point on the straight line between two coordinates.
     */
    private interface LatLngInterpolatorNew {
        fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng

        class LinearFixed : LatLngInterpolatorNew {
            override fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng {
                // Example: from (10, 170) to (20, -170) at fraction 0.5, lat is 15; lngDelta -340
                // becomes 20, so lng is 170 + 10 = 180.
                val lat = (b.latitude - a.latitude) * fraction + a.latitude
                var lngDelta = b.longitude - a.longitude
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    lngDelta -= Math.signum(lngDelta) * 360
                }
                val lng = lngDelta * fraction + a.longitude
                return LatLng(lat, lng)
            }
        }
    }

    /**
     * Returns a compass-style angle in degrees from begin to end, chosen by quadrant. Example:
     * (0,0) to (1,1) gives atan(1) = 45; (1,0) to (0,1) takes the second branch, giving 90 - 45 +
     * 90 = 135.
     */
    private fun getBearing(begin: LatLng, end: LatLng): Float {
        val lat = Math.abs(begin.latitude - end.latitude)
        val lng = Math.abs(begin.longitude - end.longitude)
        if (begin.latitude < end.latitude && begin.longitude < end.longitude)
            return Math.toDegrees(atan(lng / lat)).toFloat()
        else if (begin.latitude >= end.latitude && begin.longitude < end.longitude)
            return (90 - Math.toDegrees(atan(lng / lat)) + 90).toFloat()
        else if (begin.latitude >= end.latitude && begin.longitude >= end.longitude)
            return (Math.toDegrees(atan(lng / lat)) + 180.0).toFloat()
        else if (begin.latitude < end.latitude && begin.longitude >= end.longitude)
            return (90 - Math.toDegrees(atan(lng / lat)) + 270).toFloat()
        // The four branches cover every ordering of the coordinates, so -1 is returned only when a
        // comparison involves NaN.
        return -1f
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The preference flag chooses between the history menu and the geofence menu.
        if (PreferenceUtils.getInstance().locationHistoryStatus) {
            menuInflater.inflate(R.menu.menu_current_location, menu)
        } else {
            menuInflater.inflate(R.menu.geofence, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The device-info screen gets user_name for geofencing launches and the model's name
        // otherwise; a model whose name is null throws at the !! below.
        val name: String = if ("geofencing_notification".equals(action, ignoreCase = true)) {
            user_name ?: ""
        } else {
            if (model != null) model?.name!! else ""
        }
        if (item.itemId == android.R.id.home) {
            // This ID represents the Home or Up button.
            onBackPressed()
        } else if (item.itemId == R.id.onMap) {
            // The map and list history screens both receive the same user id.
            LocationHistoryActivity.start(this, userId)
        } else if (item.itemId == R.id.onList) {
            LocationHistoryListActivity.start(this, userId)
        } else if (item.itemId == R.id.action_info) {
            DeviceInfoActivity.start(this, userId, name)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Status is refreshed each time the activity returns to the foreground, not only on
        // creation.
        getGpsStatus()
    }

    companion object {
        private const val TAG = "CurrentLocationActivity"

        /**
         * Sets only the user id and model extras, so the title comes from the model and the action
         * stays null.
         */
        fun start(context: Context, userId: String?, model: EmployeeModel?) {
            val intent = Intent(context, CurrentLocationActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }

    /**
     * Runs the status request on the io scheduler and handles the result on the main thread; a
     * response without details leaves both labels as they were.
     */
    private fun getGpsStatus() {
        disposable.add(APIService.getEmployeeApi().getGPSStatus(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ login ->
                    login?.details?.let {
                        // Only "1" shows ON in green; any other value, including null, shows OFF
                        // in red.
                        if (it.gpsStatus == "1") {
                            gpsStatus.text = "ON"
                            gpsStatus.setTextColor(ContextCompat.getColor(this, R.color.btn_green))
                        } else {
                            gpsStatus.text = "OFF"
                            gpsStatus.setTextColor(ContextCompat.getColor(this, R.color.red))
                        }
                        if (it.mobileStatus == "1") {
                            internetStatus.text = "ON"
                            internetStatus.setTextColor(ContextCompat.getColor(this, R.color.btn_green))
                        } else {
                            internetStatus.text = "OFF"
                            internetStatus.setTextColor(ContextCompat.getColor(this, R.color.red))
                        }

                    }
                }) { throwable ->
                    L.e(TAG, "getGpsStatus ", throwable)
                    // Network failures show the no-internet message, and any other error shows its
                    // localized message.
                    if (throwable is IOException) Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show() else Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                })
    }

}
