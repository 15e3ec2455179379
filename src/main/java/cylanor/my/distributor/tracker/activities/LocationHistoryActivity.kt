/*
 * Shows one user's location history for a single day on a Google map, with a summary sheet and
 * date picker in the action bar. onCreate asks for the map asynchronously and starts the request
 * at the same time, so either can finish first. The response is kept in lastResponse and drawn by
 * updateUI, either right away or when onMapReady fires later. updateUI clears the map, adds the
 * check-in and check-out flags, joins the points with segment polylines, adds start and end
 * markers and clusters the points in between. Along the way it fills sheetData, which the info
 * menu item shows in a bottom sheet.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.gson.Gson
import com.google.maps.android.clustering.ClusterManager
import com.marcoscg.dialogsheet.DialogSheet

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_location_history.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.location.LocationUtils
import cylanor.my.distributor.tracker.location.MarkerClusterItem
import cylanor.my.distributor.tracker.location.MarkerRenderer
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.models.LocationResponse
import cylanor.my.distributor.tracker.models.MarkerInfoModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.color
import cylanor.my.distributor.tracker.utils.getAddressName
import cylanor.my.distributor.tracker.utils.showDialog
import cylanor.my.distributor.tracker.utils.snackBar
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class LocationHistoryActivity : BaseActivity(), OnMapReadyCallback {

    companion object {
        private val TAG = LocationHistoryActivity::class.java.simpleName
        /**
         * The extra key "user_id" must match the key that onCreate reads back; a null userId is
         * passed straight through to the location request.
         */
        fun start(context: Context, userId: String?) {
            val starter = Intent(context, LocationHistoryActivity::class.java)
            starter.putExtra("user_id", userId)
            context.startActivity(starter)
        }
    }

    /**
     * Built only in setupCluster, once the map is ready, so it stays null until onMapReady and
     * every use goes through a safe call.
     */
    private var clusterManager: ClusterManager<MarkerClusterItem>? = null
    /**
     * Null until onMapReady. Drawing calls made before then are skipped by the safe calls, and
     * onMapReady replays lastResponse.
     */
    private var googleMap: GoogleMap? = null
    private var userId: String? = null
    private val disposable = CompositeDisposable()
    /**
     * Sent as the date argument of the location request. The date picker replaces it with its
     * selected string before fetching again.
     */
    private var date = M.todayDate()
    /**
     * Read by updateUI when a day has no usable points: with attendance, the empty message is
     * hidden because the flag markers are on the map.
     */
    private var hasAttendance = false
    /**
     * Holds the last successful response so onMapReady can draw it if the request finished before
     * the map was ready.
     */
    private var lastResponse: LocationResponse? = null
    /**
     * One shared instance, updated by both the fetch callbacks and updateUI and read by showSheet.
     * Fields not rewritten on a later fetch keep their earlier values.
     */
    private val sheetData = SheetData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("user_id")
        setContentView(R.layout.activity_location_history)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        M.changeCircleProgressColor(progressBar)
        val format = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        // The subtitle always starts as the device's current date, while the request uses the date
        // field set from M.todayDate().
        supportActionBar?.subtitle = format.format(Date())
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // Runs in parallel with getMapAsync. Whichever of the response and onMapReady comes second
        // does the drawing.
        fetchLocations()
    }

    private fun setupCluster() {
        googleMap?.let { map ->
            clusterManager = ClusterManager(this, map)
            val renderer = MarkerRenderer(this, map, clusterManager!!)
            clusterManager?.renderer = renderer
            map.setInfoWindowAdapter(clusterManager?.markerManager);
            map.setOnCameraIdleListener(clusterManager);
            map.setOnMarkerClickListener(clusterManager);
        }
    }

    private fun fetchLocations() {
        progressBar?.visibility = View.VISIBLE
        empty?.text = getString(R.string.fetching_location_history)
        // Cleared first so a response from an earlier date is not replayed by onMapReady while the
        // new request is pending.
        lastResponse = null
        disposable.add(
            APIService.getEmployeeApi().getEmployeeLocation(userId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        progressBar?.visibility = View.GONE
                        if (response != null) {
                            // success is compared as the string "1". Any other value, including
                            // null, takes the failure branch and shows the server message.
                            if (response.success == "1") {
                                lastResponse = response
                                // Set before updateUI because updateUI's empty-points branch reads
                                // it to decide whether to show the empty message.
                                hasAttendance = response.attendance != null
                                val locationData = response.data
                                // A successful response with no points still clears the map
                                // through updateUI, which draws only the attendance markers.
                                if (locationData == null || locationData.isEmpty()) {
                                    sheetData.hasData = false
                                    updateUI(response)
                                } else {
                                    // Distance texts come only from the response sum and fall back
                                    // to "-" when sum or its value is null. The no-points branch
                                    // above leaves the previous values in place.
                                    sheetData.distance = response.sum?.getKilometres() ?: "-"
                                    sheetData.workingDistance =
                                        response.sum?.getWorkingKilometres() ?: "-"
                                    sheetData.hasData = true
                                    updateUI(response)
                                }
                                if (response.attendance != null) {
                                    hasAttendance = true
                                }

                            } else {
                                sheetData.hasData = false
                                // root is checked for null because the view may be gone when the
                                // callback runs. clear() then removes anything left from an
                                // earlier date.
                                root?.let { SnackBarUtils.show(it, response.message) }
                                clear()
                                empty?.text = getString(R.string.no_location_history)
                                empty?.visibility = View.VISIBLE
                            }
                        } else {
                            sheetData.hasData = false
                            root?.let { SnackBarUtils.show(it, "An error occurred.") }
                            clear()
                            empty?.text = getString(R.string.no_location_history)
                            empty?.visibility = View.VISIBLE
                        }
                    }, { throwable ->
                        sheetData.hasData = false
                        progressBar?.visibility = View.GONE
                        // Every failure clears the map and shows the empty message. An IOException
                        // is reported as no internet, and any other error shows its own localized
                        // message.
                        Log.e(TAG, "onDestroy: ", throwable)
                        clear()
                        empty?.text = getString(R.string.no_location_history)
                        empty?.visibility = View.VISIBLE
                        if (throwable is IOException) {
                            Toast.makeText(
                                this@LocationHistoryActivity,
                                R.string.no_internet,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                this@LocationHistoryActivity,
                                throwable.localizedMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
        )
    }

    private fun addAttendanceMarker(attendance: Attendence?) {
        if (M.isLatLonExist(attendance?.checkinLatitude, attendance?.checkinLongitude)) {
            val latitude = attendance!!.checkinLatitude!!.toDouble()
            val longitude = attendance.checkinLongitude!!.toDouble()
            val latLng = LatLng(latitude, longitude)
            val location = attendance.checkinLocation ?: ""
            // The time is built from the attendance created value and the check-in time joined by
            // a space, then reduced to a time-only string.
            val timeText = M.getFormattedTimeOnly(attendance.created + " " + attendance.checkinTime)
            // The sixth argument, given "1" here, is the slot that updateUI fills with
            // mobileStatus. The unused fields are empty strings.
            val marker = MarkerInfoModel(
                location,
                timeText,
                "",
                "",
                "",
                "1",
                "",
                "",
                attendance.checkinLatitude!!,
                attendance.checkinLongitude!!
            )
            // The marker's snippet carries this JSON, and the marker click listener set in
            // updateUI passes the tapped marker to LocationUtils.showLocationInfoDialog.
            val markerJson = Gson().toJson(marker)
            googleMap?.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.flag_map_marker))
                    .title(M.getFormattedTimeOnly(attendance.created + " " + attendance.checkinTime))
                    .snippet(markerJson)
            )
            // Centres on the check-in point at zoom 15.5. When the day has points, updateUI later
            // moves the camera again to fit the whole route.
            googleMap?.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder().target(latLng).zoom(15.5F).build()
                )
            )
        }
        // The check-out marker uses the flag_map_marker_red icon and does not move the camera.
        if (M.isLatLonExist(attendance?.checkoutLatitude, attendance?.checkoutLongitude)) {
            val latitude = attendance!!.checkoutLatitude!!.toDouble()
            val longitude = attendance.checkoutLongitude!!.toDouble()
            val latLng = LatLng(latitude, longitude)
            val location = attendance.checkoutLocation ?: ""
            val timeText = M.getFormattedTimeOnly(attendance.created + " " + attendance.checkoutTime)
            val marker = MarkerInfoModel(
                location,
                timeText,
                "",
                "",
                "",
                "1",
                "",
                "",
                attendance.checkoutLatitude!!,
                attendance.checkoutLongitude!!
            )
            val markerJson = Gson().toJson(marker)
            googleMap?.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.flag_map_marker_red))
                    .title(M.getFormattedTimeOnly(attendance.created + " " + attendance.checkoutTime))
                    .snippet(markerJson)
            )
        }
    }

    private fun showSheet() {
        // hasData is false after any failed or empty fetch, and then a snackbar replaces the
        // sheet.
        if (sheetData.hasData) {
            val view = View.inflate(this, R.layout.sheet_location_history, null)
            val dialogSheet = DialogSheet(this)
            dialogSheet.setView(view)
            view.findViewById<View>(R.id.buttonPositive).setOnClickListener {
                dialogSheet.dismiss()
            }
            // The current accuracy setting is read from PreferenceUtils each time the sheet opens,
            // not from the response.
            view.findViewById<TextView>(R.id.accuracyMsg).text =
                getString(
                    R.string.current_accuracy_msg,
                    PreferenceUtils.getInstance().locationAccuracy
                )
            view.findViewById<TextView>(R.id.distance).text = sheetData.distance
            view.findViewById<TextView>(R.id.workingDistance).text = sheetData.workingDistance
            view.findViewById<TextView>(R.id.start_time).text = sheetData.startTime
            view.findViewById<TextView>(R.id.start_location).text = sheetData.startLocation
            view.findViewById<TextView>(R.id.end_time).text = sheetData.endTime
            view.findViewById<TextView>(R.id.end_location).text = sheetData.endLocation
            // The question mark opens the no-argument help dialog below, not the showDialog
            // extension used for polyline taps.
            view.findViewById<ImageView>(R.id.questionMark).setOnClickListener {
                showDialog()
            }
            dialogSheet
                .setTitle("Location History")
                .setCancelable(true)
                .show()
        } else {
            root.snackBar("No Location History")
        }
    }

    private fun showDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        // The width is set after setContentView so the dialog fills the screen width.
        dialog.window?.attributes?.width = LinearLayout.LayoutParams.MATCH_PARENT
        val title = dialog.findViewById(R.id.title) as TextView
        title.text = getString(R.string.high_accuracy_location)
        val content = dialog.findViewById(R.id.content) as TextView
        content.setText(R.string.help_question)
        val okButton = dialog.findViewById(R.id.btn_ok) as Button
        okButton.setOnClickListener {
            dialog.dismiss()
        }
        // Not cancelable, so it can only be closed with the OK button.
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the pending request so its callbacks do not touch views after the activity is
        // destroyed.
        disposable.clear()
    }

    private fun clear() {
        // googleMap.clear() removes markers and polylines, and the cluster items are cleared
        // separately from the cluster manager.
        googleMap?.clear()
        clusterManager?.clearItems()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // The cluster manager must exist before updateUI adds the intermediate points to it.
        setupCluster()
        // Draws a response that arrived before the map was ready. It is null if the request failed
        // or is still pending.
        lastResponse?.let { updateUI(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_location_history, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Each menu id is checked on its own, and the method returns true for every item, including
     * ones not matched here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        if (item.itemId == R.id.dateSelect) {
            val picker = MyDatePicker()
            picker.setDatePickerResultListener(
                object : MyDatePicker.DatePickerResultListener() {
                    override fun onDateSelect(selectedDate: String) {
                        super.onDateSelect(selectedDate)
                        // The picker's string is parsed as yyyy-MM-dd and shown as "MMM dd, yyyy".
                        // If parsing fails, the raw string is shown instead, but it is still used
                        // for the request.
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        try {
                            val d = sdf.parse(selectedDate)
                            sdf.applyPattern("MMM dd, yyyy")
                            val format = sdf.format(d)
                            supportActionBar?.subtitle = format
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            supportActionBar?.subtitle = selectedDate
                        }
                        // The date is changed before fetchLocations so the new request uses it.
                        date = selectedDate
                        fetchLocations()
                    }
                })
            picker.setMaxDateLimited(true)
            picker.show(supportFragmentManager, "DATE_PICKER")
        }
        if (item.itemId == R.id.action_export) {
            ExportActivity.startLocation(this, userId)
        }
        if (item.itemId == R.id.help_history) {
            val dialog = View.inflate(this, R.layout.sheet_location_history_help, null)
            val dialogBuilder = DialogSheet(this)
            dialogBuilder.setView(dialog)
            dialog.findViewById<View>(R.id.btnOk).setOnClickListener {
                dialogBuilder.dismiss()
            }
            // The help sheet is not cancelable, so btnOk is the only way to close it.
            dialogBuilder!!.setTitle("Location History Help")
                .setCancelable(false)
                .show()
        }
        if (item.itemId == R.id.action_info) {
            showSheet()
        }
        return true
    }

    /**
     * Draws one polyline per pair of consecutive points, so three points give two segments.
     * latLngs and data must have the same length and order; updateUI builds both from the same
     * filtered list. Every segment uses the location_line colour and a width of 24.
     */
    private fun addMultiColorLines(
        latLngs: List<LatLng>,
        data: MutableList<LocationResponse.LocationModel>
    ) {
        var previousLatLng: LatLng? = null
        var previousModel: LocationResponse.LocationModel? = null

        for ((index, latLng) in latLngs.withIndex()) {
            // The segment ending at this point takes its online or offline status and time from
            // this point, and its location text from the start point.
            var currentModel = data[index]
            if (previousLatLng != null && previousModel != null) {
                val options = PolylineOptions()
                    .clickable(true)
                    .width(24f)
                    .add(previousLatLng, latLng)
                    .endCap(RoundCap())
                    .geodesic(true)
                    .jointType(JointType.ROUND)
                    .color(color(R.color.location_line))
                val tag = HashMap<String, String?>()
                tag[TagData.status.name] =
                    if (currentModel.mobileStatus == "1") "Online" else "Offline"
                tag[TagData.time.name] = M.getFormattedTimeOnly(currentModel.appDateTime)
                tag[TagData.location.name] = previousModel.location
                // A duration is added only when both points have appDateTime, so segments without
                // it ignore taps.
                if (!TextUtils.isEmpty(currentModel.appDateTime) && !TextUtils.isEmpty(previousModel.appDateTime)) {
                    tag["duration"] = M.calculateLocationDuration(
                        currentModel.appDateTime!!,
                        previousModel.appDateTime!!
                    )
                }
                // The tag map travels with the polyline and is read back by the click listener
                // below.
                googleMap?.addPolyline(options)?.tag = tag
            }
            previousLatLng = latLng
            previousModel = currentModel
        }
        // Set again on every call, so only the latest listener is active. It only reacts to tags
        // that are maps containing a "duration" entry.
        googleMap?.setOnPolylineClickListener {
            if (it.tag is HashMap<*, *>) {
                val map = it.tag as HashMap<*, *>?
                if (map!!["duration"] != null)
                    // With a text argument this resolves to the imported showDialog extension, not
                    // the activity's no-argument help dialog.
                    this@LocationHistoryActivity.showDialog(
                        map["duration"].toString(),
                        title = "Travel Duration"
                    )
            }
        }
    }

    /**
     * The lower-case constant names are used as the polyline tag keys, alongside the literal
     * "duration" key.
     */
    enum class TagData {
        status,
        time,
        location
    }

    private fun updateUI(response: LocationResponse?) {
        // Everything is cleared first so redrawing, whether from onMapReady or a new date, never
        // stacks markers from an earlier response.
        clear()
        addAttendanceMarker(response?.attendance)
        if (response == null) {
            return
        }
        val locationData = response.data.orEmpty()
        // Points without usable coordinates are dropped before anything is drawn, so indices below
        // refer to this filtered list, not to response.data.
        val filterData = locationData.filter { M.isLatLonExist(it.lat, it.lon) }
        val latLngs = filterData.map { LatLng(it.lat!!.toDouble(), it.lon!!.toDouble()) }
        addMultiColorLines(latLngs, filterData.toMutableList())
        if (latLngs.isNotEmpty()) {
            // With one point, first and last are the same element, so the start and end markers
            // sit at the same position.
            val firstData = filterData.first()
            val lastData = filterData.last()
            sheetData.hasData = true
            sheetData.startTime = M.getFormattedTimeOnly(firstData.appDateTime)
            sheetData.endTime = M.getFormattedTimeOnly(lastData.appDateTime)
            // Start and end addresses come from getAddressName on the coordinates, while
            // intermediate points use the location text from the response.
            val startAddress = getAddressName(firstData.lat, firstData.lon)
            val endAddress = getAddressName(lastData.lat, lastData.lon)
            sheetData.startLocation = startAddress
            sheetData.endLocation = endAddress
            empty?.visibility = View.GONE
            val startMarkerInfo = MarkerInfoModel(
                startAddress,
                M.getFormattedTimeOnly(firstData.appDateTime),
                firstData.gpsStatus ?: "",
                firstData.batteryStatus ?: "",
                firstData.speed ?: "",
                firstData.mobileStatus,
                firstData.timeStatus,
                firstData.accuracy,
                firstData.lat ?: "",
                firstData.lon ?: ""
            )
            val startMarkerJson = Gson().toJson(startMarkerInfo)

            googleMap?.addMarker(
                MarkerOptions()
                    .position(latLngs.first())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_start))
                    .title(M.getFormattedTimeOnly(firstData.appDateTime))
                    .snippet(startMarkerJson)
            )
            val endMarkerInfo = MarkerInfoModel(
                endAddress,
                M.getFormattedTimeOnly(lastData.appDateTime),
                lastData.gpsStatus ?: "",
                lastData.batteryStatus ?: "",
                lastData.speed ?: "",
                lastData.mobileStatus,
                lastData.timeStatus,
                lastData.accuracy,
                lastData.lat ?: "",
                lastData.lon ?: ""
            )
            val endMarkerJson = Gson().toJson(endMarkerInfo)
            googleMap?.addMarker(
                MarkerOptions()
                    .position(latLngs.last())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_end))
                    .title(M.getFormattedTimeOnly(lastData.appDateTime))
                    .snippet(endMarkerJson)
            )
            // Only indices 1 to size minus 2 go to the cluster manager. With five points, indices
            // 1, 2 and 3 are clustered and 0 and 4 keep their own markers. With two or fewer
            // points the range is empty.
            for (index in 1 until filterData.size - 1) {
                val obj = filterData[index]
                val markerInfo = MarkerInfoModel(
                    obj.location ?: "",
                    M.getFormattedTimeOnly(obj.appDateTime),
                    obj.gpsStatus ?: "",
                    obj.batteryStatus ?: "",
                    obj.speed ?: "",
                    obj.mobileStatus,
                    obj.timeStatus,
                    obj.accuracy,
                    obj.lat ?: "",
                    obj.lon ?: ""
                )
                val markerJson = Gson().toJson(markerInfo)
                clusterManager?.addItem(
                    MarkerClusterItem(
                        latLngs[index].latitude,
                        latLngs[index].longitude,
                        M.getFormattedTimeOnly(obj.appDateTime),
                        markerJson,
                        index
                    )
                )
            }
            // The bounds include every filtered point, including the clustered ones, and are
            // fitted with 100 pixels of padding.
            val bounds = LatLngBounds.Builder()
            latLngs.forEach {
                bounds.include(it)
            }
            val latLngBounds = bounds.build()
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100))
        } else {
            // No usable points: the empty message appears only if there is no attendance, since
            // otherwise the flag markers are still on the map.
            if(!hasAttendance){
                empty?.visibility = View.VISIBLE
                empty?.text = getString(R.string.no_location_history)
                sheetData.hasData = false
            }else{
                empty?.visibility = View.GONE
            }

        }
        // This replaces the marker click listener that setupCluster gave to the cluster manager,
        // so later marker taps open LocationUtils.showLocationInfoDialog.
        googleMap?.setOnMarkerClickListener {
            LocationUtils.showLocationInfoDialog(this, it)
        }
    }

    /**
     * Holds the text for the summary sheet. Distances default to "-", and hasData decides whether
     * showSheet opens the sheet or shows a snackbar.
     */
    data class SheetData(
        var distance: String = "-",
        var workingDistance: String = "-",
        var startTime: String = "",
        var endTime: String = "",
        var startLocation: String = "",
        var endLocation: String = "",
        var hasData: Boolean = false
    )


}
