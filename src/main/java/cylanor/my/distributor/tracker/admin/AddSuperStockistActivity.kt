/*
 * Shows a form for adding or editing a super stockist record. The companion launchers start it
 * with an "add" or "update" intent action, and an update also carries a parcelled model that
 * prefills the fields. Tapping the tag-location button asks for fine location permission and reads
 * the last known fix. It then reverse-geocodes that fix on an io thread and writes the address and
 * the lat/lon strings back on the UI thread. Submitting validates the form and posts every field,
 * the stored coordinates and the model id to the employee API. The screen closes when the
 * response's success equals "1", and all Rx work shares one CompositeDisposable that onDestroy
 * clears.
 */
package cylanor.my.distributor.tracker.admin

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Locale

import kotlinx.android.synthetic.main.activity_add_super_stockist.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.snackBar

class AddSuperStockistActivity : BaseActivity() {

    /**
     * Intent action, either ACTION_ADD or ACTION_UPDATE; it decides which fields show and whether
     * a password is required.
     */
    private var action: String? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Record being edited; null when launched through add(), in which case the submitted id is an
     * empty string.
     */
    var model: SuperStockist? = null
    private lateinit var rxPermissions: RxPermissions
    /**
     * Collects the permission request, the API call and the geocoding job so onDestroy can dispose
     * them together.
     */
    val disposable = CompositeDisposable()
    private var distributorId: String = ""
    /**
     * Coordinates stay "0.0" until a fix is geocoded to an address; they are sent to the API as
     * strings.
     */
    private var lat: String = "0.0"
    private var lon: String = "0.0"

    companion object {

        private const val TAG = "AddDistributorActivity"

        const val ACTION_ADD = "add"

        const val ACTION_UPDATE = "update"

        /**
         * Values are in milliseconds and feed only the LocationRequest used for the settings check
         * in getLocation.
         */
        const val UPDATE_INTERVAL = 10000L /* 10 secs */

        const val FASTEST_INTERVAL = 2000L /* 2 sec */

        /**
         * Request code passed to startResolutionForResult when the device's location settings need
         * the user's change.
         */
        const val REQUEST_CHECK_SETTINGS = 789

        fun add(context: Context) {
            val intent = Intent(context, AddSuperStockistActivity::class.java)
            intent.action = ACTION_ADD
            context.startActivity(intent)
        }

        fun update(context: Context, model: SuperStockist) {
            val intent = Intent(context, AddSuperStockistActivity::class.java)
            intent.action = ACTION_UPDATE
            // The model is parcelled under the "model" key, which onCreate reads back with
            // getParcelableExtra.
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_super_stockist)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)
        action = intent.action
        // Null for add launches, which skips setData so the form starts empty.
        model = intent.getParcelableExtra("model")

        // A model arriving with a non-update action is shown read-only, because setData disables
        // the text fields in that case.
        if (model != null) {
            setData(model!!)
            if (ACTION_UPDATE == action) {
                btnAdd.text = "Update Super Stockist"
            } else {
                btnAdd.text = "Add Super Stockist"
            }
        }
        btnHelp.setOnClickListener {
            DialogUtils.helpSim(
                    this,
                    "Make sure this is Super Stockist's Location.",
                    "Super Stockist Location")

        }
        btnAdd.setOnClickListener {
            addSuperStockistApiCall()
        }

        // Only registers the click listener; permission is requested when the user taps.
        licationTagOfSuperStockist()

        // Add shows both password fields and hides the change-password checkbox; update leaves
        // them as the layout sets them until the checkbox is toggled.
        if (ACTION_ADD == action) {
            updatePasswordCB.visibility = View.GONE
            passwordLayout.visibility = View.VISIBLE
            cPasswordLayout.visibility = View.VISIBLE
            title = "Add Super Stockist"
        } else if (ACTION_UPDATE == action) {
            title = "Update Super Stockist"
            btnAdd.text = "Update Super Stockist"
        }

        if (ACTION_UPDATE == action) {
            // In update mode the password fields appear only while the box is checked, so a
            // password is changed only when the user opts in.
            updatePasswordCB.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    passwordLayout.visibility = View.VISIBLE
                    cPasswordLayout.visibility = View.VISIBLE
                } else {
                    passwordLayout.visibility = View.GONE
                    cPasswordLayout.visibility = View.GONE
                }
            }
        }
    }

    private fun setData(model: SuperStockist) {

        // Only the enabled state depends on the action; the text below is filled in every case.
        if (ACTION_UPDATE != action) {
            superStockistName.isEnabled = false
            personName.isEnabled = false
            mobile.isEnabled = false
            email.isEnabled = false
            password.isEnabled = false
            updatePasswordCB.visibility = View.GONE
        }
        superStockistName.setText(model.name)
        personName.setText(model.concerned_person)
        mobile.setText(model.phone)
        email.setText(model.email)
        location.setText(model.address)
    }

    private fun passwordChange() {
        // Same toggling as the listener set in onCreate, but through the show and hide view
        // helpers.
        updatePasswordCB.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                passwordLayout.show()
                cPasswordLayout.show()
            } else {
                passwordLayout.hide()
                cPasswordLayout.hide()
            }
        }
    }

    private fun licationTagOfSuperStockist() {
        // Each tap requests ACCESS_FINE_LOCATION again; the emitted boolean is true when granted,
        // and errors go to an empty handler.
        tagLocation.setOnClickListener {
            disposable.add(
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe({ granted ->
                                if (granted) {
                                    getLocation()
                                } else {
                                    Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                                }
                            }, { })
            )
        }
    }

    private fun addSuperStockistApiCall() {
        // A null or empty model id becomes "", which is what an add submits.
        val id = if (!TextUtils.isEmpty(model?.id)) model?.id!! else ""
        // Returns before validation or any progress dialog when no connection is available.
        if (!NetworkUtils.isConnectionAvailable(this, true)) {
            return
        }
        if (isValid()) {
            val progress = LPLUtils.showProgress(this)
            // Name, person and mobile are trimmed; email, password and address are sent as typed.
            // The call runs on io and its result arrives on the main thread.
            disposable.add(APIService.employeeApi.addSuperStockist(
                    PreferenceUtils.instance.userId ?: "",
                    personName.text.toString().trim(),
                    superStockistName.text.toString().trim(),
                    email.text.toString(),
                    password.text.toString(),
                    mobile.text.toString().trim(),
                    location.text.toString(),
                    lat,
                    lon,
                    id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ baseResponse ->
                        LPLUtils.hideProgress(progress)
                        // The screen closes only when success is "1"; the server's message is
                        // toasted in either case.
                        if ("1" == baseResponse?.success) {
                            onBackPressed()
                        }
                        Toast.makeText(this, baseResponse?.message, Toast.LENGTH_SHORT).show()
                    }) { throwable ->
                        LPLUtils.hideProgress(progress)
                        L.e(TAG, "addSuperStockist: ", throwable)
                        // An IOException maps to the no_internet string; any other error shows its
                        // own localized message.
                        if (throwable is IOException) {
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The Up arrow acts like Back, and the superclass still gets the item afterwards.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun getLocation() {
        // The progress dialog is hidden by the success, complete and failure listeners, whichever
        // run.
        val progress = LPLUtils.showProgress(this, getString(R.string.fetching_location))
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationProviderClient?.lastLocation
                ?.addOnSuccessListener(this) { location ->
                    LPLUtils.hideProgress(progress)
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) disposable.add(Schedulers.io().scheduleDirect {
                        updateLocation(location)
                    })
                }
                ?.addOnCompleteListener(this) { LPLUtils.hideProgress(progress) }
                ?.addOnFailureListener(this) { e ->
                    LPLUtils.hideProgress(progress)
                    Log.e(TAG, "onFailure: ", e)
                }
        // This request is not used to receive updates; it only checks whether the device settings
        // can satisfy these interval and accuracy values.
        val mLocationRequest = LocationRequest()
        mLocationRequest.interval = UPDATE_INTERVAL
        mLocationRequest.fastestInterval = FASTEST_INTERVAL
        mLocationRequest.priority = Constants.LOCATION_ACCURACY
        val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest)
        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener(this) { _ ->
            // All location settings are satisfied.
        }

        // A resolvable failure opens the system dialog, whose result returns under
        // REQUEST_CHECK_SETTINGS; other failures are ignored.
        task.addOnFailureListener(this) { e ->
            if (e is ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    e.startResolutionForResult(this, REQUEST_CHECK_SETTINGS)
                } catch (sendEx: IntentSender.SendIntentException) {
                    sendEx.printStackTrace()
                }

            }
        }
    }


    private fun updateLocation(mLocation: Location) {

        // Runs on an io thread, so views are touched only inside runOnUiThread below.
        val gcd = Geocoder(this, Locale.getDefault())

        try {
            // Asks for at most one address for the fix.
            val addresses = gcd.getFromLocation(mLocation.latitude, mLocation.longitude, 1)

            if (addresses != null && addresses.size > 0) {

                if (addresses[0] != null) {
                    try {
                        // maxAddressLineIndex is the last index, so the array needs one more slot:
                        // an index of 2 gives three lines joined with commas; -1 gives an empty
                        // array and an empty string.
                        val list = arrayOfNulls<String>(addresses[0].maxAddressLineIndex + 1)

                        for (i in list.indices) {
                            list[i] = addresses[0].getAddressLine(i)
                        }
                        // lat and lon change only together with the address text, on the UI
                        // thread.
                        runOnUiThread {
                            lat = mLocation.latitude.toString()
                            lon = mLocation.longitude.toString()
                            location.setText(TextUtils.join(",", list))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // Reached only when the first entry is null; an empty result list shows
                    // nothing.
                    runOnUiThread { SnackBarUtils.show(root, "Unable to locate you") }
                }
            }
        } catch (e: IOException) {
            // Geocoder I/O errors are only printed; the fields keep their previous values.
            e.printStackTrace()
        }

    }

    /**
     * Checks run in order and stop at the first failure, whose snackbar names the missing field.
     */
    private fun isValid(): Boolean {

        if (superStockistName.length() <= 0) {
            SnackBarUtils.show(root, "Enter Super Stockist Name")
            return false
        }

        if (personName.length() <= 0) {
            SnackBarUtils.show(root, "Enter Concerned Person Name")
            return false
        }

        if (mobile.length() <= 0) {
            SnackBarUtils.show(root, "Enter Contact Number")
            return false
        }
        if (email.length() <= 0) {
            root.snackBar("Enter email id")
            return false
        }

        // Adding needs a password. Passwords are compared only when the password is non-empty, so
        // a blank one passes an update.
        if (ACTION_ADD == action && password.length() <= 0) {
            root.snackBar("Enter Password")
            return false
        }
        // For example "abc" against a confirmation of "abd" fails, while "abc" against "abc"
        // passes.
        if (password.text.toString().length > 0) {
            if (password.text?.toString() != cPassword.text?.toString()) {
                root.snackBar("Password doesn't match")
                return false
            }
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every pending subscription, so no callbacks reach the views after
        // destruction.
        disposable.clear()
    }
}
