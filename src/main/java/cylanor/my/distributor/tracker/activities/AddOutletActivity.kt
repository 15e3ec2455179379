/*
 * Shows a form that creates, edits or displays one outlet record and submits it to the employee
 * API. onCreate reads an optional "model" extra and the intent action, then sets build-specific
 * labels. It fills the form from the model, loads the distributor list into a picker and, for the
 * "view" action, makes every field read-only. A tagged location comes from the fused location
 * provider and is reverse geocoded on the io scheduler; the address text and lat/lon are then
 * written on the UI thread. Picked photos are compressed and uploaded, their returned ids are
 * collected in storePhotos and sent comma-joined on submit, and every Rx subscription goes into
 * one CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.learnpainless.core.tasks.CompressImageTask.CompressedModel
import com.mirozo.common.tasks.ImageCompressor

import droidninja.filepicker.FilePickerBuilder

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Locale

import kotlinx.android.synthetic.main.activity_add_outlet.*

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter.ResumeModel
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.disable
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.hideForKenyaClient

/**
 * Form state lives in the fields below, and addOutlet reads all of it at submit time, so each
 * setter path (model, pickers, location, uploads) must keep those fields in step with the views.
 */
class AddOutletActivity : BaseActivity() {
    var adapter: AttachmentListAdapter? = null
    private lateinit var rxPermissions: RxPermissions
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    /**
     * Attachments whose ids are submitted. It stays null for a new outlet until an upload
     * succeeds, and in that case addOutlet sends null instead of an id list.
     */
    private var storePhotos: ArrayList<ResumeModel>? = null

    private val disposable = CompositeDisposable()
    /**
     * Empty when no model was passed; when editing it holds the model's id, and addOutlet sends it
     * either way.
     */
    private var outletId = ""
    /**
     * Coordinates are kept as strings and default to "0.0", so an untagged form submits
     * "0.0"/"0.0"; clearLocation restores these defaults.
     */
    private var lat = "0.0"
    private var lon = "0.0"

    /**
     * Only the value "view", set by view(), changes behaviour: actionView turns the form
     * read-only.
     */
    private var action: String? = null

    private var model: GetDistributorModel? = null

    /**
     * Required by isValid. It is filled from the model, from the logged-in user id for distributor
     * users on a new outlet, or from the distributor picker.
     */
    private var distributorId: String? = null

    private var spinnerDialog: SpinnerDialog<GetDistributorModel>? = null
    private var spinnerDealerCategory: SpinnerDialog<String>? = null
    /**
     * Stays null unless the model sets it or the checkbox is toggled, and addOutlet then sends
     * null.
     */
    private var is_authorised: String? = null

    /**
     * The steps run in a fixed order. Views are read only after setContentView, and adapter() runs
     * before dataNotNull, which pushes the model's attachments into it. dataNotNull and actionView
     * each override the title and button text set just before them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        action = intent?.action
        // Null when the screen is opened through start(), which selects the new-outlet path in
        // dataNotNull.
        model = intent.getParcelableExtra("model")
        setContentView(R.layout.activity_add_outlet)

        // Builds whose application id matches this value show the authorised checkbox and use
        // retailer wording; every other build hides the checkbox.
        if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker") {
            isAuthorised.visibility = View.VISIBLE
            distributor.text = "Select Dealer"
            outletIdManualL.hint = "Retailer/Store Id"
            outletNameL.hint = "Retailer/Store Name"
            tagDistributorLocation.hint = "Tag Retailer Location"
            title = "Add Retailer/Store"
            btnAdd.text = "Add Retailer"
        } else {
            isAuthorised.visibility = View.GONE
            distributor.text = "Select Distributor"
            outletIdManualL.hint = "Outlet/Store Id"
            outletNameL.hint = "Outlet/Store Name"
            tagDistributorLocation.hint = "Tag Outlet Location"
            title = "Add Outlet/Store"
            btnAdd.text = "Add Outlet"
        }


        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        rxPermissions = RxPermissions(this)

        adapter()

        // Distributor users do not pick a distributor: for a new outlet, dataNotNull uses their
        // own user id instead.
        if (PreferenceUtils.instance.isDistributor) {
            distributor.hide()
        }

        clickListeners()
        dataNotNull()
        getDistributor()
        spinner()
        actionView()

        // The listener is attached after dataNotNull has set isChecked, so that programmatic
        // change does not fire it; dataNotNull writes is_authorised itself.
        isAuthorised.setOnCheckedChangeListener { _, isChecked ->
            is_authorised = if (isChecked) {
                "1"
            } else {
                "0"
            }
        }
    }

    /**
     * Builds a picker over a fixed list of nine category strings. The chosen string is written
     * into dealerCategory, and addOutlet sends that text as the category.
     */
    private fun spinner() {
        val dealerCategories = ArrayList<String>()
        dealerCategories.add("A")
        dealerCategories.add("B")
        dealerCategories.add("C")
        dealerCategories.add("Churan Showroom")
        dealerCategories.add("Churan Supari")
        dealerCategories.add("General Store")
        dealerCategories.add("Hotel & Restaurant")
        dealerCategories.add("Confectionery Shop")
        dealerCategories.add("Bakery Shop")


        spinnerDealerCategory = SpinnerDialog(this, dealerCategories, "Select Distributor")
        spinnerDealerCategory?.bindOnSpinnerListener(object : SpinnerDialog.OnSpinnerItemClick<String> {
            override fun onClick(item: String?) {
                dealerCategory.text = item
            }
        })

        dealerCategory.setOnClickListener {
            spinnerDealerCategory?.showSpinnerDialog()
        }
    }

    /**
     * Wires the form buttons. Selfie asks for storage permission and then opens the photo picker,
     * help shows a fixed dialog, and add submits the form.
     */
    private fun clickListeners() {
        hised.setOnClickListener {
            callTakeSelfieFn()
        }

        btnHelp.setOnClickListener {
            DialogUtils.helpSim(this@AddOutletActivity, "Make sure this is Outlet's Location.", "Outlet Location")
        }


        btnAdd.setOnClickListener {
            addOutlet()
        }

        // spinnerDialog stays null until getDistributor succeeds, so taps before that, or after a
        // failed load, do nothing.
        distributor.setOnClickListener {
            spinnerDialog?.showSpinnerDialog()
        }

        tagLocation.setOnClickListener {
            tagLocation()
        }

        btnRemoveLocation.setOnClickListener {
            clearLocation()
        }


    }

    /**
     * Resets the coordinates to their defaults and empties the address text, so a later submit
     * sends an empty address with "0.0"/"0.0".
     */
    private fun clearLocation() {
        lat = "0.0"
        lon = "0.0"
        location.text = null
    }

    /**
     * Attachments are listed horizontally. Clicking an item drops it from storePhotos, so its id
     * is left out of the next submit.
     */
    private fun adapter() {
        attachment_list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        attachment_list.setHasFixedSize(true)
        adapter = AttachmentListAdapter(this@AddOutletActivity, DownloadTask.DownloadType.DAILY_RECORD)
        attachment_list.adapter = adapter
        adapter?.setOnItemClickListener {
            storePhotos?.remove(it)
        }
    }

    /**
     * In edit or view mode, copies every model field into the form and into the state fields.
     * Missing coordinates fall back to "0.0".
     */
    private fun dataNotNull() {
        if (model != null) {
            if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker") {
                if (model?.is_authorised == "1") {
                    isAuthorised.isChecked = true
                    is_authorised = "1"
                } else {
                    is_authorised = "0"
                    isAuthorised.isChecked = false
                }

                isAuthorised.visibility = View.VISIBLE
                btnAdd.text = "Update Retailer"
                title = "Update Retailer"

            } else {
                isAuthorised.visibility = View.GONE
                btnAdd.text = "Update Outlet"
                title = "Update Outlet"
            }
            // A null model id becomes "", the same value a new outlet sends.
            outletId = model?.id ?: ""
            distributorId = model?.distributorId
            outletIdManual.setText(model?.outlets_id)
            outletName.setText(model?.name)
            personName.setText(model?.concernedPerson)
            mobile.setText(model?.phone)
            location.setText(model?.address)
            email.setText(model?.email)
            whatsapp.setText(model?.whatsapp_number)
            gst.setText(model?.gst_number)
            dealerArea.setText(model?.dealer_area)
            street.setText(model?.street_address)
            city.setText(model?.city)
            state.setText(model?.state)
            pincode.setText(model?.pincode)
            dealerCategory.text = model?.dealer_category

            lat = model?.lattitude ?: "0.0"
            lon = model?.longitude ?: "0.0"

            distributor.text = model?.distributorName

            // The adapter shows the model's attachments, while storePhotos gets its own copy so
            // removing or adding items does not change the model's list.
            adapter?.updateList(model?.attachments as ArrayList<ResumeModel>?)
            // The stored photos are kept unless removed, so their ids go with the edit too.
            storePhotos = model?.attachments?.let { ArrayList(it) }


        } else {
            // For a new outlet, only distributor users get a preset distributorId; everyone else
            // must pick one before isValid passes.
            if (PreferenceUtils.instance.isDistributor) {
                distributorId = PreferenceUtils.instance.userId
            }
        }
    }

    /**
     * For the "view" action, hides the location tagging, the submit button and the parents group,
     * and disables every input, so nothing can be submitted. The extraFields call after the if
     * runs for every action.
     */
    private fun actionView() {
        if (action == "view") {
            isAuthorised.isEnabled = false
            if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker") {
                title = "Retailer Detail"
            } else {
                title = "Outlet Detail"
            }
            tagDistributorLocation.hide()
            tagLocation.hide()
            btnAdd.hide()
            parents.hide()
            outletIdManual.disable()
            outletName.disable()
            personName.disable()
            mobile.disable()
            location.disable()
            email.disable()
            whatsapp.disable()
            gst.disable()
            dealerArea.disable()
            street.disable()
            city.disable()
            state.disable()
            pincode.disable()
            dealerCategory.disable()
            distributor.disable()
        }
        extraFields.hideForKenyaClient()
    }

    /**
     * Requests fine location through RxPermissions. A grant starts createLocationRequest and a
     * denial shows a toast; errors from the permission stream are ignored.
     */
    private fun tagLocation() {
        disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(Consumer {
                if (it) {
                    createLocationRequest()
                } else {
                    Toast.makeText(this@AddOutletActivity, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                }
            }, Consumer {
            }))
    }

    /**
     * The && means isValid runs only when a connection is available, so its snackbars appear only
     * online. The same call serves create and update, with outletId empty for a new outlet.
     */
    private fun addOutlet() {
        if (NetworkUtils.isConnectionAvailable(this, true) && isValid()) {
            val progress = LPLUtils.showProgress(this)
            disposable.add(
                    APIService.getEmployeeApi()
                            .addOutlet(
                                    PreferenceUtils.instance.adminId ?: "",
                                    PreferenceUtils.instance.userId ?: "",
                                    outletName.text.toString().trim(),
                                    personName.text.toString().trim(),
                                    mobile.text.toString().trim(),
                                    location.text.toString(),
                                    lat,
                                    lon,
                                    M.getUserType(),
                                    distributorId,
                                    outletId,
                                    outletIdManual.text.toString(),
                                    email.text.toString(),
                                    whatsapp.text.toString(),
                                    gst.text.toString(),
                                    dealerArea.text.toString(),
                                    street.text.toString(),
                                    city.text.toString(),
                                    state.text.toString(),
                                    pincode.text.toString(),
                                    dealerCategory.text.toString(),
                                    storePhotos?.map { it.id }?.joinToString(","),
                                    is_authorised
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer {
                                LPLUtils.hideProgress(progress)
                                // Only success "1" closes the screen, but the server message is
                                // shown as a toast in both cases, so failures stay on the form
                                // with their message.
                                if (it?.success == "1") {
                                    onBackPressed()
                                }
                                Toast.makeText(this@AddOutletActivity, it?.message, Toast.LENGTH_SHORT).show()
                            }, Consumer {
                                LPLUtils.hideProgress(progress)
                                L.e(TAG, "addOutlet: ", it)
                                // An IOException is treated as no connection; any other error
                                // shows its own message in a snackbar.
                                if (it is IOException) {
                                    SnackBarUtils.show(root, R.string.no_internet)
                                } else {
                                    SnackBarUtils.show(root, it.localizedMessage)
                                }
                            })
            )
        }
    }

    /**
     * Storage permission must be granted before the photo picker opens; a denial shows a toast and
     * errors are only logged.
     */
    private fun callTakeSelfieFn() {
        disposable.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(Consumer {
                if (it) {
                    photoPicker()
                } else {
                    Toast.makeText(this@AddOutletActivity, "Write storage permission denied", Toast.LENGTH_SHORT).show()
                }
            }, Consumer {
                L.e(TAG, "onTimeInClick: rxPermissions.request ", it)
            }))
    }

    /**
     * Each non-null location in a result is geocoded in its own io task. Tasks can finish in any
     * order, and the last one to finish decides the shown address and coordinates.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)

            if (locationResult == null) {
                return
            }
            for (location in locationResult.locations) {
                if (location != null) disposable.add(Schedulers.io().scheduleDirect {
                    updateLocation(location)
                })
            }
        }
    }

    /**
     * Does three things: geocodes the last known location once, checks the location settings
     * (offering a resolution dialog if they are not met), and starts repeating updates. The
     * updates keep arriving until onDestroy removes them. Each tap on tag location runs all of
     * this again with a new client.
     */
    fun createLocationRequest() {

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        fusedLocationProviderClient?.lastLocation
            ?.addOnSuccessListener(this) { location ->
                location?.let { disposable.add(Schedulers.io().scheduleDirect { updateLocation(it) }) }
            }
            ?.addOnCompleteListener(
                this
            ) { }
            ?.addOnFailureListener(
                this
            ) { e -> Log.e(TAG, "onFailure: ", e) }

        // Updates are requested every UPDATE_INTERVAL, which is 10000 ms, and never faster than
        // every 2000 ms. The accuracy comes from Constants.
        val locationRequest = LocationRequest()
        locationRequest.interval = UPDATE_INTERVAL
        locationRequest.fastestInterval = FASTEST_INTERVAL
        locationRequest.priority = Constants.LOCATION_ACCURACY

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        LocationServices.getSettingsClient(this)
            .checkLocationSettings(builder.build())
            .addOnSuccessListener(
                this
            ) { }
            .addOnFailureListener(this) { e ->
                if (e is ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        e.startResolutionForResult(
                            this,
                            REQUEST_CHECK_SETTINGS
                        )
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // A failure to show the resolution dialog is only printed, so location
                        // updates are still requested below.
                        sendEx.printStackTrace()
                    }
                }
            }
        // Updates go to locationCallback on the calling thread's looper, which is the main looper
        // when this runs from the permission callback.
        if (fusedLocationProviderClient != null)
            fusedLocationProviderClient?.requestLocationUpdates(
                locationRequest, locationCallback, Looper.myLooper()
            )
    }

    /**
     * Asks the geocoder for at most one address and joins all of that address's lines with commas.
     * For example, maxAddressLineIndex 1 gives an array of 2 and text "line0,line1", while -1
     * gives an empty array and empty text.
     */
    private fun updateLocation(mLocation: Location) {
        // getFromLocation is a blocking call, so this runs on the io scheduler and the views are
        // set on the UI thread.
        val geocoder = Geocoder(this, Locale.getDefault())
        try {
            val addresses: List<Address>? = geocoder.getFromLocation(
                mLocation.latitude,
                mLocation.longitude, 1
            )
            // A null or empty address list does nothing: no message is shown and the previous
            // coordinates stay in place.
            if (null != addresses && addresses.isNotEmpty()) {
                if (addresses[0] != null) {
                    try {
                        val addressLines = arrayOfNulls<String>(addresses[0].maxAddressLineIndex + 1)
                        for (i in addressLines.indices) {
                            addressLines[i] = addresses[0].getAddressLine(i)
                        }

                        // lat and lon change only when an address was found, so they always match
                        // the address text shown.
                        runOnUiThread {
                            lat = mLocation.latitude.toString()
                            lon = mLocation.longitude.toString()

                            location.setText(TextUtils.join(",", addressLines))
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    runOnUiThread { SnackBarUtils.show(root, "Unable to locate you") }
                }

            }
        } catch (ex: IOException) {
            // Geocoder I/O failures are only printed and leave the form unchanged.
            ex.printStackTrace()
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own snackbar. Only outlet
     * name, concerned person, mobile and distributorId are required; a null or empty distributorId
     * fails.
     */
    private fun isValid(): Boolean {
        return if (outletName.length() <= 0) {
            SnackBarUtils.show(root, "Enter Outlet name")
            false
        } else if (personName.length() <= 0) {
            SnackBarUtils.show(root, "Enter Concerned person name")
            false
        } else if (mobile.length() <= 0) {
            SnackBarUtils.show(root, "Enter Contact Number")
            false
        } else if (TextUtils.isEmpty(distributorId)) {
            SnackBarUtils.show(root, "Select Distributor first")
            false
        } else {
            true
        }
    }

    /**
     * Loads the distributor list with fixed arguments. When success is "1" and data is present, it
     * builds the picker; otherwise only the label is set.
     */
    private fun getDistributor() {
        disposable.add(
                APIService.getEmployeeApi().getDistributors(PreferenceUtils.instance.userId, "0.0", "0.0", "distributor", "", M.getUserType(), "", null, null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(Consumer {
                            if (it != null) {
                                if (it.success == "1" && it.data != null) {
                                    // The label is reset here, after dataNotNull may already have
                                    // shown the model's distributor name, so the name is restored
                                    // again just below when a model exists.
                                    if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker") {
                                        distributor.text = "Select Dealer"
                                        spinnerDialog = SpinnerDialog(this@AddOutletActivity, it.data, "Select Dealer")
                                    } else {
                                        distributor.text = "Select Distributor"
                                        spinnerDialog = SpinnerDialog(this@AddOutletActivity, it.data, "Select Distributor")
                                    }
                                    spinnerDialog?.bindOnSpinnerListener(object : SpinnerDialog.OnSpinnerItemClick<GetDistributorModel?> {
                                        override fun onClick(item: GetDistributorModel?) {
                                            // A selection sets both the id that is submitted and
                                            // the visible name.
                                            distributorId = item?.id
                                            distributor.text = item?.name
                                        }
                                    })

                                    if (model != null)
                                        distributor.text = model?.distributorName


                                } else {
                                    // With no usable list, builds matching the checked id keep the
                                    // prompt text, while other builds show "No Distributor";
                                    // distributorId is left as it was.
                                    if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker") {
                                        distributor.text = "Select Dealer"
                                    } else {
                                        distributor.text = "No Distributor"
                                    }
                                }
                            }
                        }, Consumer {
                            L.e(TAG, "getDistributor: ", it)
                            if (it is IOException) {
                                Toast.makeText(this@AddOutletActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this@AddOutletActivity, it.localizedMessage, Toast.LENGTH_SHORT).show()
                            }
                        })
        )
    }

    /**
     * Lets the user pick up to 8 photos. The selection starts empty each time, so earlier picks
     * are never preselected and picking again adds new uploads.
     */
    private fun photoPicker() {
        FilePickerBuilder.instance
            .setMaxCount(8)
            .setSelectedFiles(ArrayList())
            .setActivityTheme(R.style.LibAppTheme)
            .pickPhoto(this)
    }

    /**
     * Only handles request code 233 with RESULT_OK and data present. The chosen paths are
     * compressed on the io scheduler and handed to the upload on the main thread.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            val filePaths: ArrayList<String> = ArrayList()
            filePaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"))

            disposable.add(
                ImageCompressor(this@AddOutletActivity)
                    .compressImages(filePaths)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer {
                            uploadAppointments(it)
                        },
                        Consumer {
                            Log.e(TAG, "onActivityResult: ", it)
                        })
            )

        }
    }

    /**
     * Each compressed file becomes one multipart part named "attachments[]", and "store_photos" is
     * sent as a separate string part. A progress dialog covers the upload and is hidden in both
     * the success and error paths.
     */
    private fun uploadAppointments(it: ArrayList<CompressedModel>) {
        val parts = it.map { M.createPart("attachments[]", it.path) }
        val progress = LPLUtils.showProgress(this@AddOutletActivity)
        disposable.add(APIService.getEmployeeApi().uploadMultipleAttachments(parts, M.createPartFromString("store_photos"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer
            {
                LPLUtils.hideProgress(progress)
                if (it != null) {
                    // Success is compared ignoring case, and data must be present. Each returned
                    // item is shown in the adapter, and its id is later submitted through
                    // storePhotos.
                    if ("1".equals(it.success, ignoreCase = true) && it.data != null) {

                        for (i in it.data) {
                            adapter?.addItem(i)
                        }

                        // storePhotos gains the items returned by this upload, and its ids are
                        // what addOutlet sends.
                        storePhotos = (storePhotos ?: ArrayList()).apply { addAll(it.data) }

                    } else {
                        Log.e(TAG, "success " + it.message)
                        Snackbar.make(root, "" + it.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(this@AddOutletActivity, "UnExpected Error Occurred", Toast.LENGTH_SHORT).show()
                }
            }, Consumer
            {
                LPLUtils.hideProgress(progress)
                if (it is IOException) {
                    // root is checked before showing the snackbar because this callback can arrive
                    // late; the error is logged either way.
                    if (root != null) {
                        SnackBarUtils.show(root, R.string.no_internet)
                    }
                } else {
                    if (root != null) {
                        SnackBarUtils.show(root, it.localizedMessage)
                    }
                }
                Log.e(TAG, "failure $it")
            }))
    }


    /**
     * Clearing the disposable drops every pending permission, API, compression and geocoding task.
     * Removing the location updates stops locationCallback, which would otherwise keep firing
     * after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
        if (fusedLocationProviderClient != null)
            fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home button behaves like back; super is still called and its result returned.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "AddOutletActivity"
        /**
         * Passed to startResolutionForResult when location settings need the user's approval.
         */
        const val REQUEST_CHECK_SETTINGS = 789

        /**
         * 10 * 1000 gives 10000 ms between regular location updates.
         */
        const val UPDATE_INTERVAL = (10 * 1000).toLong() /* 10 secs */

        const val FASTEST_INTERVAL: Long = 2000 /* 2 sec */

        /**
         * Opens the form with no extras: model is null, so it creates a new outlet.
         */
        fun start(context: Context) {
            val starter = Intent(context, AddOutletActivity::class.java)
            context.startActivity(starter)
        }

        /**
         * Passes only the model, so the form opens filled in and editable and submits with the
         * model's id.
         */
        fun update(context: Context, model: GetDistributorModel?) {
            val intent = Intent(context, AddOutletActivity::class.java).apply {
                putExtra("model", model)
            }
            context.startActivity(intent)
        }

        /**
         * Passes the model plus action "view", so actionView makes the filled-in form read-only.
         */
        fun view(context: Context, model: GetDistributorModel?) {
            val intent = Intent(context, AddOutletActivity::class.java).apply {
                putExtra("model", model)
                action = "view"
            }
            context.startActivity(intent)
        }
    }
}
