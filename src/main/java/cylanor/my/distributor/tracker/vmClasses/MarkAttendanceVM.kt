/*
 * Runs an attendance screen that shows the device's position on a map, turns it into an address,
 * and sends check-in and check-out requests with that address and its coordinates. Setup runs
 * init, then the contract's initMap, then initMap, then the contract's createLocationRequest, then
 * createLocationRequest; every location fix then goes through updateLocationUI, which moves the
 * map and stores the geocoded address. On each resume, checkResponse copies the server's check-in
 * and check-out state into PreferenceUtils, calls updateButtons to redraw the buttons, and calls
 * checkoutTymStatus to start a countdown that keeps time out disabled. Taps on the buttons pass
 * through checks on the confirm checkbox, the route plan and an optional photo before checkIn or
 * checkOut runs. These steps share the address, the check-in time fields, the boole flag and the
 * timer.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.learnpainless.core.utils.NetworkUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.MarkAttendanceActivity
import cylanor.my.distributor.tracker.admin.BeatListActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.CheckOut
import cylanor.my.distributor.tracker.models.CheckResponse
import cylanor.my.distributor.tracker.models.DailyAttendance
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * The context must be an AppCompatActivity. Map and location setup is routed through it only when
 * it also implements MarkAttendanceContract; otherwise contract stays null and those steps never
 * start. The view is the anchor for every snackbar.
 */
class MarkAttendanceVM(private val context: AppCompatActivity, private val view: View) : BaseObservable(),
    OnMapReadyCallback {

    /**
     * Holds the geocoded address lines joined by commas; checkIn and checkOut send it as the
     * address text.
     */
    val fullAddress = ObservableField<String>()
    /**
     * Holds the last geocoded Address and stays null until a geocode succeeds. checkIn and
     * checkOut do nothing without it, and the latitude and longitude they send come from this
     * Address rather than from the raw location fix.
     */
    private var address: Address? = null

    val progressVisible = ObservableField(false)

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null
    private var googleMap: GoogleMap? = null
    private var contract: MarkAttendanceContract? = null

    /**
     * checkoutTymStatus joins these with a space and parses the result as "yyyy-MM-dd HH:mm:ss",
     * so the server must send the date and the time in exactly those two layouts.
     */
    var checkin_time: String? = null
    var checkin_date: String? = null
    /**
     * Number of hours added to the check-in time before time out unlocks. Nothing in this class
     * sets it, so it keeps its default of 0 unless other code changes it.
     */
    var hours: Int = 0

    /**
     * timeIn is cleared at the start of a tap so a second tap does nothing, and is set again on
     * failure. timeInActive is true once check-in has succeeded, and then onTimeInClick returns
     * straight away.
     */
    val timeIn = ObservableField(false)
    val timeInActive = ObservableField(false)

    val timeOut = ObservableField(false)
    val timeOutActive = ObservableField(false)

    /**
     * Mirrors the location-confirmation checkbox; both click handlers stop unless it is true.
     */
    val checkBox = ObservableField(false)
    val time = ObservableField(false)
    val timeInText = ObservableField<String>()
    val timeOutText = ObservableField<String>()
    private val rxPermissions = RxPermissions(context)
    private val disposable = CompositeDisposable()
    /**
     * Records whether the current camera capture was started from time in or time out; this class
     * only writes it.
     */
    var clickedButton: ClickedButton? = null
    /**
     * Absolute path of the file the camera is told to write into; createImageFile sets it.
     */
    var mCurrentPhotoPath: String? = null
    var timer: CountDownTimer? = null
    /**
     * Milliseconds left until time out unlocks; it is the duration of the next CountDownTimer.
     */
    var futureTime: Long = 0
    /**
     * Becomes true once the time-out moment has passed; onCheckedChanged reads it to decide
     * whether ticking the checkbox enables time out.
     */
    var boole = false
    val routePlan = ObservableField<String>()
    val routePlanVisible = ObservableField(false)
    val routePlanActive = ObservableField(false)

    var textSelectBeat = ObservableField("SELECT BEATS")
    var isEnabledSelectBeats = ObservableField(true)
    var visibilityOfSelectBeats = ObservableField(false)
    /**
     * checkIn sends the ids of these beats joined by commas as the beat parameter.
     */
    var selectedBeat = ArrayList<GroupProductList>()

    init {
        // The beat selector is shown only when the build's application id equals this one value.
        if (BuildConfig.APPLICATION_ID.equals("cylanor.my.connect.tracker")) {
            visibilityOfSelectBeats.set(true)
        } else {
            visibilityOfSelectBeats.set(false)
        }

        contract = if (context is MarkAttendanceContract) context else null
        routePlanVisible.set(PreferenceUtils.getInstance().isRoutePlanRequired())
    }

    fun selectBeats() {
        BeatListActivity.selectBeat(context, selectedBeat, null)
    }

    /**
     * For example, 3,725,000 ms gives "01:02:05". Hours do not wrap at 24, so 90,000,000 ms gives
     * "25:00:00".
     */
    private fun milliSecondsToTime(milliSeconds: Long): String {
        // Formats milliseconds as hh:mm:ss

        return java.lang.String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(milliSeconds),
            TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % TimeUnit.MINUTES.toSeconds(1)
        )
    }

    /**
     * The buttons are first drawn from the flags cached in preferences, before the server status
     * from onResume arrives; map setup then runs only through the contract.
     */
    fun init() {
        updateButtons()
        contract?.initMap()
    }

    fun initMap() {
        // The cast throws if R.id.map is missing or is not a SupportMapFragment.
        val mapFragment = context.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // The spinner stays visible until the last-location task completes, whether it succeeds or
        // fails.
        progressVisible.set(true)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        // The map from getMapAsync may not be ready yet, and the last location can be null; in
        // both cases updateLocationUI ignores this fix, and later fixes from locationCallback fill
        // in the map.
        fusedLocationProviderClient!!
            .lastLocation
            ?.addOnSuccessListener(context, OnSuccessListener<Location> { updateLocationUI(it) })
            ?.addOnCompleteListener(context, OnCompleteListener<Location> { progressVisible.set(false) })
            ?.addOnFailureListener(context, OnFailureListener { e -> Log.e(TAG, "onFailure: ", e) })
        // The callback must exist before createLocationRequest runs, because that method registers
        // it; calling createLocationRequest before initMap would pass a null callback.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)
                // Each location in a batch redraws the marker and the address, so the last
                // location in the batch wins.
                locationResult?.locations?.forEach { updateLocationUI(it) }
            }
        }
        contract?.createLocationRequest()
    }

    /**
     * Asks for a fix every 10 s, and at most every 2 s, at the accuracy set in Constants. Location
     * updates are requested whatever the settings check returns; the check only offers the system
     * dialog when the settings can be fixed.
     */
    fun createLocationRequest() {
        val mLocationRequest = LocationRequest()
        mLocationRequest.interval = UPDATE_INTERVAL
        mLocationRequest.fastestInterval = FASTEST_INTERVAL
        mLocationRequest.priority = Constants.LOCATION_ACCURACY
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest)
        val client = LocationServices.getSettingsClient(context)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener(context, OnSuccessListener< LocationSettingsResponse >{ })
        task.addOnFailureListener(context, OnFailureListener { e ->
            if (e is ResolvableApiException) {
                try {
                    // The dialog's result goes back to the activity under request code 789.
                    e.startResolutionForResult(context, REQUEST_CHECK_SETTINGS)
                } catch (sendEx: IntentSender.SendIntentException) {
                    sendEx.printStackTrace()
                }

            }
        })
        // Removes any earlier registration of this callback before registering it again, so
        // repeated calls leave one active registration.
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
        // Callbacks are delivered on the calling thread's looper, so this must be called from a
        // thread that has one, such as the main thread.
        fusedLocationProviderClient?.requestLocationUpdates(
            mLocationRequest,
            locationCallback,
            Looper.myLooper()
        )

    }

    /**
     * After dispose, the disposable cannot be reused, and permission results still pending are
     * dropped.
     */
    fun onDestroy() {
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
        timer?.cancel()
        disposable.dispose()
    }

    /**
     * Clears the map, puts a single marker at the fix, centres the camera there and animates it to
     * zoom 19. It then reverse-geocodes the point on the calling thread and keeps only the first
     * result. If the geocode throws an IOException or finds nothing, the previous address and
     * fullAddress stay as they were.
     */
    private fun updateLocationUI(location: Location?) {
        if (googleMap != null && location != null) {
            googleMap!!.clear()
            val longitude = location.longitude
            val latitude = location.latitude
            val currentLocation = LatLng(latitude, longitude)
            Log.d(TAG, "LatLon: $latitude:$longitude")
            googleMap!!.addMarker(MarkerOptions().position(currentLocation).title("Your Location"))
            googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(currentLocation))
            // Uses zoom 19 with tilt 0 and bearing 0; moveCamera has already centred the view, so
            // the animation only changes the zoom.
            val cameraPosition = CameraPosition(currentLocation, 19.0f, 0f, 0f)
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
            googleMap!!.animateCamera(cameraUpdate)
            val geocoder = Geocoder(context, Locale.getDefault())
            try {
                val addressList = geocoder.getFromLocation(latitude, longitude, 1)
                if (addressList != null && addressList.size > 0) {
                    setAddress(addressList[0])
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Redraws the buttons from the cached check-in and check-out flags. When the user is checked
     * in, time in shows "Success" and is locked, and the route plan is locked. The check-out block
     * runs last and sets the time-out text, so while time out is still pending the text reads
     * "Time Out" until checkoutTymStatus starts the countdown.
     */
    private fun updateButtons() {

        if (PreferenceUtils.getInstance().getCheckin()) {
            timeIn.set(true)
            timeInActive.set(true)
            timeOut.set(true)
            timeInText.set("Success")
            routePlanActive.set(false)

        } else {
            timeInText.set("Time In")
            timeOutText.set("Time Out")
            timeInActive.set(false)
            timeOut.set(false)
            routePlanActive.set(true)
        }

        if (PreferenceUtils.getInstance().getCheckOut()) {
            timeOut.set(true)
            timeOutActive.set(true)
            timeOutText.set("Success")
        } else {
            timeOutText.set("Time Out")
            timeOutActive.set(false)

        }


    }

    private fun setAddress(address: Address?) {
        //Showing Address
        this.address = address
        if (address != null) {
            try {
                // Joins every address line with a bare comma, for example lines "A" and "B" give
                // "A,B". If maxAddressLineIndex is -1, the array is empty and the result is an
                // empty string.
                val addressFragments = arrayOfNulls<String>(address.maxAddressLineIndex + 1)
                for (i in addressFragments.indices) {
                    addressFragments[i] = address.getAddressLine(i)
                }
                fullAddress.set(TextUtils.join(",", addressFragments))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            SnackBarUtils.show(view, "Unable to locate you")
        }
    }

    fun findMe() {
        contract?.onFindMeClick()

    }

    /**
     * Ticking the box enables time in, enables the route plan only if the user has not checked in,
     * and enables time out only when boole is set. Unticking disables time in and the route plan
     * but leaves time out as it was.
     */
    fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        checkBox.set(checked)
        if (checked) {
            timeIn.set(true)


            if (!PreferenceUtils.getInstance().getCheckin()) {
                routePlanActive.set(true)

            } else {
                routePlanActive.set(false)

            }

            if (boole) {
                timeOut.set(true)
            } else {
                timeOut.set(false)
            }


        } else {
            timeIn.set(false)
            routePlanActive.set(false)
        }

    }

    /**
     * The spinner is held for 3 s after the task completes, using a Handler on the current
     * thread's looper. If the location client does not exist yet, setup is restarted through the
     * contract.
     */
    fun onFindMeClick() {
        progressVisible.set(true)
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient!!
                .lastLocation
                ?.addOnFailureListener(context, OnFailureListener { e ->
                    L.e(TAG, "onFindMeClick: ", e)
                    SnackBarUtils.show(view, e.localizedMessage)
                })
                ?.addOnSuccessListener(context, OnSuccessListener<Location> { location -> updateLocationUI(location) })
                ?.addOnCompleteListener(context, OnCompleteListener<Location> {
                    Handler().postDelayed({
                        progressVisible.set(false)
                    }, 3000)

                })
        } else {
            contract?.initMap()
        }
    }

    fun onResume() {
        // Reloads the check-in state from the server on every resume, so the server's state
        // replaces whatever preferences held.
        checkResponse()
    }


    /**
     * Does nothing when there is no connection, and shows a snackbar when no address has been
     * geocoded yet. On success it stores the attendance id and the check-in flag, takes the
     * check-in date and time from the response, redraws the buttons and starts the time-out
     * countdown. A network failure sets timeIn again so the user can retry.
     */
    fun checkIn(attachmentId: String?) {
        val user_id = PreferenceUtils.getInstance().getUserId()
        val isConnected = NetworkUtils.isConnectionAvailable(context, true)
        if (isConnected) {

            val address = this.address
            if (address != null) {

                val lat = address.latitude.toString()
                val lon = address.longitude.toString()
                // For example, beats with ids 3 and 7 give "3,7", and an empty selection gives "".
                var beat = selectedBeat.map {  it.id }.joinToString(",")
                try {
                    val call = APIService.getEmployeeApi()
                        .markAttendanceApi(user_id , fullAddress.get(), lat, lon, attachmentId, routePlan.get(), beat)
                    call.enqueue(object : Callback<DailyAttendance> {
                        override fun onResponse(call: Call<DailyAttendance>, response: Response<DailyAttendance>) {
                            val attendance = response.body()
                            if (attendance != null) {
                                if ("1".equals(attendance.success, ignoreCase = true)) {
                                    Toast.makeText(context, "Checked In Successfully.", Toast.LENGTH_SHORT).show()
                                    PreferenceUtils.getInstance().setAttendanceId(attendance.attendenceId)
                                    PreferenceUtils.getInstance().setCheckin(true)
                                    PreferenceUtils.getInstance().setCheckin(true)
                                    checkin_time = attendance.checkin_time
                                    checkin_date = attendance.checkin_date
                                    updateButtons()
                                    checkoutTymStatus()

                                } else {
                                    SnackBarUtils.show(view, "" + attendance.message)
                                }
                            } else {
                                SnackBarUtils.show(view, "Unexpected Error Occurred")
                            }
                        }

                        override fun onFailure(call: Call<DailyAttendance>, t: Throwable) {
                            timeIn.set(true)
                            if (t is IOException) {
                                SnackBarUtils.show(view, R.string.no_internet)
                            } else {
                                SnackBarUtils.show(view, t.localizedMessage)
                            }
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                SnackBarUtils.show(view, "Please Select Accurate Location")
            }
        }
    }

    /**
     * Parses the check-in moment and adds hours to get the time-out moment. If that moment is
     * still ahead, it starts a countdown to it and disables time out. For example, check-in at
     * 09:00:00 with hours 8 unlocks at 17:00:00; at 16:30:00 futureTime is 1,800,000 ms and the
     * text counts down from "00:30:00". With hours 0 the moment is already past, so time out is
     * enabled at once.
     */
    fun checkoutTymStatus() {

        // This parser uses the default locale and time zone, so the server's times are read as
        // device-local.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdf.parse("$checkin_date $checkin_time")
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.time = date
        calendar.add(Calendar.HOUR_OF_DAY, hours)
        val currentTime = System.currentTimeMillis()

        if (calendar.time.time > currentTime) {
            val newCheckOutDate = calendar.time
            futureTime = newCheckOutDate.time - currentTime
            // Cancels the old timer first so that only one countdown writes to timeOutText.
            timer?.cancel()
            createTimer()
            timer?.start()
            timeOut.set(false)
            boole = false

        } else {
            boole = true
            timeOut.set(true)
            timer?.cancel()
        }
    }

    /**
     * Ticks once a second and writes the remaining time into the time-out text. When it finishes,
     * it enables time out, restores the "Time Out" label and sets boole.
     */
    private fun createTimer() {
        timer = object : CountDownTimer(futureTime, 1000) {
            override fun onFinish() {
                Log.d(TAG, "onFinish()")
                timeOut.set(true)
                timeOutText.set("Time Out")
                boole = true
            }

            override fun onTick(millisUntilFinished: Long) {
                Log.d(TAG, "Timer=$millisUntilFinished")
                val timein = System.currentTimeMillis()
                val remain_timer = milliSecondsToTime(millisUntilFinished)
                timeOutText.set(remain_timer)
            }
        }


    }


    /**
     * Sends the attendance id stored at check-in together with the current address and
     * coordinates. On success it clears the stored id, sets the check-out flag and redraws the
     * buttons. Without a connection or an address it returns without a message, and a network
     * failure sets timeOut again.
     */
    fun checkOut(attachmentId: String?) {
        val attendenceId = PreferenceUtils.getInstance().attendanceId
        val isConnected = NetworkUtils.isConnectionAvailable(context, true)
        if (isConnected) {
            val address = this.address
            if (address != null) {
                val lat = address.latitude.toString()
                val lon = address.longitude.toString()
                try {
                    val call = APIService.getEmployeeApi()
                        .checkOutApi(attendenceId, fullAddress.get(), lat, lon, attachmentId)
                    call.enqueue(object : Callback<CheckOut> {
                        override fun onResponse(
                            call: Call<CheckOut>,
                            response: Response<CheckOut>
                        ) {
                            val checkOut = response.body()

                            if (checkOut != null) {
                                if ("1".equals(checkOut.success, ignoreCase = true)) {

                                    PreferenceUtils.getInstance().setAttendanceId(null)
                                    PreferenceUtils.getInstance().setCheckOut(true)
                                    updateButtons()

                                    Toast.makeText(context, "Check Out Successfully.", Toast.LENGTH_SHORT).show()
                                } else {
                                    SnackBarUtils.show(view, "" + checkOut.message)
                                }
                            } else {
                                SnackBarUtils.show(view, "Unexpected Error Occurred")
                            }
                        }

                        override fun onFailure(call: Call<CheckOut>, t: Throwable) {
                            timeOut.set(true)
                            if (t is IOException) {
                                SnackBarUtils.show(view, R.string.no_internet)
                            } else {
                                SnackBarUtils.show(view, t.localizedMessage)
                            }
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * The button is disabled first; the checks then run in order: already checked in, location not
     * confirmed, route plan missing. When the box is unchecked, the button stays disabled until
     * ticking the box enables it again through onCheckedChanged. A missing route plan enables it
     * again straight away.
     */
    fun onTimeInClick() {
        timeIn.set(false)
        if (timeInActive.get() == true) {
            return
        }
        if (checkBox.get() != true) {
            SnackBarUtils.show(view, "Please confirm your location.")
            return
        }
        if(routePlanVisible.get() == true && TextUtils.isEmpty(routePlan.get())){
            SnackBarUtils.show(view, "Enter your Today's Route plan.")
            timeIn.set(true)
            return
        }
        // With face validation on, the storage permission is requested and a photo is taken first,
        // and check-in continues from the photo result through REQUEST_TAKE_PHOTO. Without it,
        // check-in is sent at once with no attachment.
        if (PreferenceUtils.getInstance().isFaceValidation() == true) {
            disposable.add(
                rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe({ granted ->
                        if (granted) {
                            clickedButton = ClickedButton.CHECK_IN
                            dispatchTakePictureIntent()
                        } else {
                            Toast.makeText(context, "Write storage permission denied", Toast.LENGTH_SHORT).show()
                        }
                    }, { throwable ->
                        L.e(TAG, "onTimeInClick: rxPermissions.request ", throwable)
                    })
            )
        } else {
            checkIn(null)

            return
        }

    }

    /**
     * Creates an empty file named "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus "_.jpg" in a
     * hidden folder on external storage. mkdirs and createNewFile do not fail when the folder or
     * file already exists; other I/O errors are thrown to the caller.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val folder=File(Environment.getExternalStorageDirectory(), "ChaseApp/.Attendance")
        folder.mkdirs()
        val image = File(folder, "$imageFileName.jpg")
        image.createNewFile()
        mCurrentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Launches a camera only when some app can handle the capture intent and the target file was
     * created; otherwise it returns with at most a log entry. The camera writes the full image
     * into mCurrentPhotoPath, and the result goes to the activity under REQUEST_TAKE_PHOTO.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: Exception) {
                L.e(TAG, "dispatchTakePictureIntent ", ex)
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority is the application id plus ".fileProvider", and it must match the
                // FileProvider declared in the manifest or this call throws.
                val photoURI =  FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID+".fileProvider", photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // Adds the camera-facing extra with value 1; only camera apps that read this extra
                // act on it.
                takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                context.startActivityForResult(takePictureIntent, MarkAttendanceActivity.REQUEST_TAKE_PHOTO)
            }
        }
    }

    /**
     * Uses the same guards as onTimeInClick but has no route-plan check. With face validation on,
     * it returns after the permission request and check-out continues from the photo result.
     */
    fun onTimeOutClick() {
        timeOut.set(false)
        if (timeOutActive.get() == true) {
            return
        }
        if (checkBox.get() != true) {
            SnackBarUtils.show(view, "Please confirm your location.")
            return
        }
        if (PreferenceUtils.getInstance().isFaceValidation() == true) {
            disposable.add(
                rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe({ granted ->
                        if (granted) {
                            clickedButton = ClickedButton.CHECK_OUT
                            dispatchTakePictureIntent()
                        } else {
                            Toast.makeText(
                                context,
                                "Write storage permission denied",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }, { t -> })
            )
            return
        }
        checkOut(null)
    }

    /**
     * Skipped when offline. On a response it writes the check-in flag, the attendance id, the
     * times and the route plan, and sets the check-out flag from check_out. The countdown starts
     * only when both check-in fields are non-empty. The spinner is hidden on both success and
     * failure.
     */
    private fun checkResponse() {
        val isConnected = NetworkUtils.isConnectionAvailable(context, true)
        if (isConnected) {
            val call = APIService.getEmployeeApi().checkStatus(PreferenceUtils.getInstance().getUserId())
            progressVisible.set(true)
            call.enqueue(object : Callback<CheckResponse> {
                override fun onResponse(call: Call<CheckResponse>, response: Response<CheckResponse>) {
                    progressVisible.set(false)
                    val checkResponse = response.body()
                    if (checkResponse != null) {
                        if ("1".equals(checkResponse.check_in, ignoreCase = true)) {
                            PreferenceUtils.getInstance().setCheckin(true)
                            PreferenceUtils.getInstance().setAttendanceId(checkResponse.attendance_id)
                            checkin_time = checkResponse.checkin_time
                            checkin_date = checkResponse.checkin_date
                            routePlan.set(checkResponse.route_plans)

                        } else {
                            PreferenceUtils.getInstance().setCheckin(false)
                        }
                        PreferenceUtils.getInstance().setCheckOut("1".equals(checkResponse.check_out, ignoreCase = true))
                        updateButtons()
                        if (!TextUtils.isEmpty(checkin_time) && !TextUtils.isEmpty(checkin_date)) {
                            checkoutTymStatus()
                        }
                    } else {
                        SnackBarUtils.show(view, "Unknown error occurred")
                    }
                }


                override fun onFailure(call: Call<CheckResponse>, t: Throwable) {
                    if (t is IOException) {
                        SnackBarUtils.show(view, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(view, t.localizedMessage)
                    }
                    progressVisible.set(false)
                }
            })
        }
    }

    /**
     * Until this runs, googleMap is null and updateLocationUI drops every fix. Scroll and zoom
     * gestures are turned off so the view stays fixed on the device's position.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap!!.uiSettings.isScrollGesturesEnabled = false
        this.googleMap!!.uiSettings.isZoomGesturesEnabled = false
    }

    /**
     * Tells which button started the current photo capture.
     */
    enum class ClickedButton {
        CHECK_IN, CHECK_OUT
    }

    companion object {

        /**
         * Request code for the location-settings dialog; both intervals are in milliseconds.
         */
        private const val REQUEST_CHECK_SETTINGS = 789
        private const val UPDATE_INTERVAL = 10000L
        private const val FASTEST_INTERVAL = 2000L
        private const val TAG = "MarkAttendanceVM"
    }
}
