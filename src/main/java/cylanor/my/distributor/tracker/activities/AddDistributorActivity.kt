/*
 * Shows a form that adds a new distributor record or updates an existing one. When a model arrives
 * in the intent, onCreate switches to update mode: it fills the fields, hides the password fields
 * behind a checkbox and keeps the record's id for the save call. Tagging a location asks for
 * fine-location permission, reads the last known fix and reverse-geocodes it into the address
 * field, keeping lat and lon as strings for the save. Each onResume reloads the super stockist
 * list into a spinner dialog that sets superStockistId. The accept and reject dialogs post a
 * status change for the model's id through Retrofit callbacks that the disposable does not track.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import com.learnpainless.core.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Locale

import kotlinx.android.synthetic.main.activity_add_distributor.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.snackBar

class AddDistributorActivity : BaseActivity() {
    /**
     * Created in getLocation on each tag request and null until then.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    /**
     * Holds the save, permission and stockist subscriptions, so onDestroy can cancel them
     * together.
     */
    private val disposable = CompositeDisposable()
    internal lateinit var rxPermissions: RxPermissions

    /**
     * Empty in add mode and set from the model in update mode; the save call passes it either way.
     */
    private var distributorId = ""
    /**
     * Coordinates are kept as strings and stay "0.0" until a location is tagged, or again after
     * clearLocation, so an untagged form saves "0.0" and "0.0".
     */
    private var lat = "0.0"
    private var lon = "0.0"
    /**
     * Set from the model or from a spinner pick; if neither happens it is sent empty.
     */
    private var superStockistId = ""
    /**
     * Non-null only when the screen is opened through update with a model; onCreate, isValid and
     * the save call read it to tell add mode from update mode.
     */
    internal var model: GetDistributorModel? = null
    private var action: String? = null
    /**
     * Built only by apiCallToGetStockists, and only when the list is non-empty; until then the
     * safe call on selectSuperStockist does nothing.
     */
    var spinnerDialog: SpinnerDialog<SuperStockist>? = null


    companion object {
        private const val TAG = "AddDistributorActivity"
        fun start(context: Context) {
            context.startActivity(Intent(context, AddDistributorActivity::class.java))
        }

        /**
         * Sets an intent action, which onCreate stores in action.
         */
        fun addDistributorByEmployee(context: Context) {
            context.startActivity(Intent(context, AddDistributorActivity::class.java).setAction(ACTION_ADD_EMPLOYEE_EMPLOYEE))
        }

        private const val ACTION_ADD_EMPLOYEE_EMPLOYEE = "addDistributorByEmployee"

        /**
         * Puts the model under the key "model", which onCreate reads back; a null model opens add
         * mode.
         */
        fun update(context: Context, model: GetDistributorModel?) {
            context.startActivity(Intent(context, AddDistributorActivity::class.java).putExtra("model", model))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_distributor)
        // This must run before the model?.also block below, because that block picks add or update
        // mode.
        model = intent.getParcelableExtra("model")
        action = intent.action
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)
        textDist.text = "Tag " + M.getDistributorTitle(false) + " Location"
        distributorNameLayout.hint = M.getDistributorTitle(false) + " Name"
        // Update mode. The reason views are touched only when add_status is non-empty: dist_status
        // "2" shows both, and any other value hides them. With an empty add_status they keep the
        // layout's visibility.
        model?.also {
            if (!TextUtils.isEmpty(it.add_status)) {
                if (it.dist_status == "0") {
                    rejectionRsnOfDist.visibility = View.GONE
                    addDistRejectionRsn.visibility = View.GONE
                } else if (it.dist_status == "1") {
                    rejectionRsnOfDist.visibility = View.GONE
                    addDistRejectionRsn.visibility = View.GONE
                } else if (it.dist_status == "2") {
                    rejectionRsnOfDist.visibility = View.VISIBLE
                    addDistRejectionRsn.visibility = View.VISIBLE
                } else {
                    rejectionRsnOfDist.visibility = View.GONE
                    addDistRejectionRsn.visibility = View.GONE
                }

            }


            selectSuperStockist.text = it.super_stockist_name
            title = "Update " + M.getDistributorTitle(false)
            distributorName.setText(it.name)
            personName.setText(it.concernedPerson)
            mobile.setText(it.phone)
            location.setText(it.address)
            email.setText(it.email)
            // Update mode starts with the password fields hidden; the save call sends a password
            // only after changePassword is checked.
            changePassword.isChecked = false
            changePassword.show()
            password.hide()
            cPassword.hide()
            // Missing coordinates fall back to "0.0", the same default as add mode.
            lat = it.lattitude ?: "0.0"
            lon = it.longitude ?: "0.0"
            distributorId = it.id ?: ""
            btnAdd.text = "Update " + M.getDistributorTitle(false)
            // A null super_stockist_id keeps the empty default.
            it.super_stockist_id?.let { superid ->
                superStockistId = superid
            }

        } ?: run {
            // Add mode: no model was passed, so only the title and button text change.
            title = "Add " + M.getDistributorTitle(false)
            btnAdd.text = "Add " + M.getDistributorTitle(false)
        }

        btnHelp.setOnClickListener {
            DialogUtils.helpSim(this, "Make sure this is Distributor's Location.", "Distributor Location")
        }
        btnAdd.setOnClickListener {
            // The && stops at a failed connection check, so isValid and its messages run only when
            // a connection is available.
            if (NetworkUtils.isConnectionAvailable(this, true) && isValid()) {
                // Both the success handler and the error handler hide this dialog.
                val dialog = LPLUtils.showProgress(this)
                // Name, contact person and mobile are trimmed; address, email and password are
                // sent as typed. The password argument is empty in update mode unless
                // changePassword is checked, so an unchecked update sends "" even if the hidden
                // field holds text.
                disposable.add(APIService.employeeApi.addDistributor(
                        PreferenceUtils.instance.adminId ?: "",
                        this.distributorName.text.toString().trim(),
                        this.personName.text.toString().trim(),
                        this.mobile.text.toString().trim(),
                        this.location.text.toString(),
                        this.lat,
                        this.lon,
                        this.distributorId,
                        this.email.text.toString(),
                        if (model == null || changePassword.isChecked) this.password.text.toString() else "",
                        this.superStockistId,
                        PreferenceUtils.instance.userId,
                        M.userType)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            LPLUtils.hideProgress(dialog)
                            // Only success "1" leaves the screen. The message is toasted either
                            // way, so on any other result the form stays open with the server's
                            // text.
                            if (it?.success == "1") {
                                onBackPressed()
                            }
                            Toast.makeText(this, it?.message, Toast.LENGTH_SHORT).show()
                        }, {
                            LPLUtils.hideProgress(dialog)

                            L.e("AddDistributorActivity", "addDistributor: ", it)
                            // An IOException shows the no_internet string, and any other error
                            // shows its localized message.
                            if (it is IOException) {
                                SnackBarUtils.show(root, R.string.no_internet)
                            } else {
                                SnackBarUtils.show(root, it.localizedMessage)
                            }
                        }))
            }
        }

        tagLocation.setOnClickListener {
            // A granted permission starts getLocation, and a denial shows a toast.
            disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe({
                if (it) {
                    getLocation()
                } else {
                    Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                }
            }, {

            }))
        }

        // This toggle only changes visibility; isValid and the save call read isChecked directly.
        changePassword.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                password.show()
                cPassword.show()
            } else {
                password.hide()
                cPassword.hide()
            }
        }

        selectSuperStockist.setOnClickListener {
            spinnerDialog?.showSpinnerDialog()
        }
        // Resets the stored coordinates as well as the address text.
        btnRemoveLocation.setOnClickListener {
            clearLocation()
        }

        acceptDist.setOnClickListener {
            onAcceptClick()
        }
        rejectDist.setOnClickListener {
            onRejectClick()
        }
    }

    /**
     * Opens a full-width popup_reason dialog. Save needs a non-empty reason; TextUtils.isEmpty
     * does not trim, so spaces pass. It then sends "2" with the reason and model?.id, which is
     * null in add mode. On success the in-memory model's add_status becomes "2" and the screen
     * closes; otherwise the dialog stays open.
     */
    fun onRejectClick() {
        val rejectDialog = Dialog(this)
        rejectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        rejectDialog.setContentView(R.layout.popup_reason)
        // The dialog window is made full-width after its content view is set.
        rejectDialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        val imgClose: ImageView = rejectDialog.findViewById(R.id.close)
        val saveBtn: Button = rejectDialog.findViewById(R.id.save)
        val cancelBtn: Button = rejectDialog.findViewById(R.id.cancel)
        val reasonTxt: EditText = rejectDialog.findViewById(R.id.reasonReject)


        imgClose.setOnClickListener() {
            rejectDialog.dismiss()
        }
        cancelBtn.setOnClickListener() {
            rejectDialog.dismiss()
        }
        saveBtn.setOnClickListener() {

            if (TextUtils.isEmpty(reasonTxt.text.toString())) {
                Toast.makeText(this, "Enter Reason", Toast.LENGTH_SHORT).show()
            } else
                APIService.employeeApi.updateDistributorStatus("2", reasonTxt.text.toString(), model?.id).enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {

                        // A null body, as Retrofit gives for non-2xx responses, shows a message
                        // and leaves the dialog open.
                        val data = response.body() ?: run {
                            Snackbar.make(root, "Reason not saved", Snackbar.LENGTH_SHORT).show()
                            return
                        }
                        // The comparison ignores case. Any other value shows the server message
                        // and leaves the dialog open.
                        if ("1".equals(data.success, true)) {

                            // Only the in-memory model changes here; nothing is written back to
                            // the intent.
                            model?.add_status = "2"
                            rejectDialog.dismiss()
                            onBackPressed()


                            Snackbar.make(root, "Reason Saved", Snackbar.LENGTH_SHORT).show()
                            addDistRejectionRsn.visibility
                            rejectionRsnOfDist.visibility

                        } else {

                            Snackbar.make(root, "" + data.message, Snackbar.LENGTH_SHORT).show()
                        }
                    }

                    // A transport failure leaves the dialog open; IOException shows no_internet,
                    // and other errors show their localized message.
                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        if (t is IOException) {
                            Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        } else {
                            Snackbar.make(root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                })
        }

        rejectDialog.show()

    }

    /**
     * Same flow as onRejectClick, but it sends "1" with an empty reason, and the dialog has only
     * close and save controls, with no reason check. On success add_status becomes "1", the dialog
     * closes, the screen closes and the server message is shown.
     */
    fun onAcceptClick() {
        val acceptDialog = Dialog(this)
        acceptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        acceptDialog.setContentView(R.layout.popup_acceptance);
        acceptDialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT;

        val imgClose: ImageView = acceptDialog.findViewById<ImageView>(R.id.close)
        val saveBtn: Button = acceptDialog.findViewById<Button>(R.id.save)

        imgClose.setOnClickListener() {
            acceptDialog.dismiss()
        }
        saveBtn.setOnClickListener() {

            APIService.employeeApi.updateDistributorStatus("1", "", model?.id).enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    // A null body shows a message and leaves the dialog open.
                    val data = response.body() ?: run {
                        Snackbar.make(root, "Status not updated", Snackbar.LENGTH_SHORT).show()
                        return
                    }
                    // A success value other than "1" shows the server message and keeps the dialog
                    // open for another try.
                    if ("1".equals(data.success, true)) {

                        model?.add_status = "1"
                        acceptDialog.dismiss()
                        onBackPressed()


                    Snackbar.make(root, "" + data.message, Snackbar.LENGTH_SHORT).show()
                } else {

                    Snackbar.make(root, "" + data.message, Snackbar.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                if (t is IOException) {
                    Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                } else {
                    Snackbar.make(root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
                }
            }
        })
    }

    acceptDialog.show()

}

/**
 * After this call the next save sends the record as untagged: "0.0", "0.0" and an empty address.
 */
private fun clearLocation() {
    lat = "0.0"
    lon = "0.0"
    location.setText(null)
}

/**
 * Fetches the super stockists for the stored adminId and shows progress, which both handlers hide.
 * A non-empty list replaces spinnerDialog with a new one on every call; a pick sets both the label
 * and superStockistId. An empty or null list shows the server message.
 */
private fun apiCallToGetStockists() {

    val dialog = LPLUtils.showProgress(this)
    disposable.add(APIService.employeeApi.getSuperStockists(PreferenceUtils.instance.adminId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                LPLUtils.hideProgress(dialog)
                response?.let {
                    // The !! follows the null check on the line itself.
                    if (it.data != null && it.data!!.isNotEmpty()) {
                        spinnerDialog = SpinnerDialog(this, it.data as ArrayList<SuperStockist>, "Select Super Stockist")
                        spinnerDialog?.bindOnSpinnerListener(object : SpinnerDialog.OnSpinnerItemClick<SuperStockist> {
                            override fun onClick(item1: SuperStockist) {
                                selectSuperStockist.text = item1.name
                                superStockistId = item1.id ?: ""
                            }
                        })
                        // In update mode the label is reset to the model's stockist name, or to
                        // the placeholder text when that name is empty.
                        if (model != null) {
                            if (!TextUtils.isEmpty(model?.super_stockist_name)) selectSuperStockist.text = model?.super_stockist_name
                            else selectSuperStockist.text = "Select Super Stockist"
                            return@subscribe
                        }
                    } else {
                        ToastUtils.shortToast(this, it.message)
                    }

                }
            }, {
                LPLUtils.hideProgress(dialog)

                // The error is logged through L.e with its localized message, then shown as a
                // toast.
                val localizedMessage = it.localizedMessage
                L.e(TAG, localizedMessage, it)
                if (it is IOException) {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            }))

}

/**
 * Starts two separate tasks: a read of the last known location and a check of the device's
 * location settings. Progress is hidden from the success, complete and failure listeners, so
 * hideProgress can run more than once. A null last location leaves the fields unchanged.
 */
internal fun getLocation() {
    val progressDialog = LPLUtils.showProgress(this, getString(R.string.fetching_location))
    fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

    // The activity-scoped listeners are removed when the activity stops.
    fusedLocationProviderClient?.lastLocation?.addOnSuccessListener(this) { location ->
        LPLUtils.hideProgress(progressDialog)
        if (location != null) {
            updateLocation(location)
        }
    }?.addOnCompleteListener(this) {
        LPLUtils.hideProgress(progressDialog)
    }?.addOnFailureListener(this) {
        LPLUtils.hideProgress(progressDialog)
        Log.e(TAG, "onFailure: ", it)
    }

    // This request feeds only the settings check below, using a 10000 ms interval, a 2000 ms
    // fastest interval and the priority from Constants; no location updates are requested from it.
    val mLocationRequest = LocationRequest()
    mLocationRequest.interval = 10000
    mLocationRequest.fastestInterval = 2000
    mLocationRequest.priority = Constants.LOCATION_ACCURACY
    val builder = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)
    val settingsClient = LocationServices.getSettingsClient(this)
    val task = settingsClient.checkLocationSettings(builder.build())
    // The success case needs no action.
    task.addOnSuccessListener(this) {}

    // Asks the user to turn on location settings when they can be resolved
    task.addOnFailureListener(this) { ex ->
        if (ex is ResolvableApiException) {
            try {
                // Opens the system dialog to change location settings, using request code 789.
                ex.startResolutionForResult(this@AddDistributorActivity, 789)
            } catch (sendEx: android.content.IntentSender.SendIntentException) {
                sendEx.printStackTrace()
            }
        }
    }
}

/**
 * Reverse-geocodes on the calling thread, which is the main thread when called from getLocation's
 * success listener. lat and lon change only after the address text is built, so the coordinates
 * and the address always change together. An empty result list changes nothing and shows nothing.
 */
private fun updateLocation(mLocation: Location) {
    val geocoder = Geocoder(this, Locale.getDefault())
    try {
        // Asks for at most one address.
        val addresses = geocoder.getFromLocation(mLocation.latitude, mLocation.longitude, 1)
        if (addresses != null && addresses.size > 0) {
            addresses[0]?.let {
                try {
                    // Makes one slot for each address line. If maxAddressLineIndex is 1, the two
                    // lines "A" and "B" become "A,B"; if it is -1, the array is empty and the
                    // field is cleared.
                    var addressArray = arrayOfNulls<String>(addresses[0].maxAddressLineIndex + 1)
                    for (i in addressArray.indices) {
                        addressArray[i] = addresses[0].getAddressLine(i)
                    }
                    lat = mLocation.latitude.toString()
                    lon = mLocation.longitude.toString()
                    location.setText(TextUtils.join(",", addressArray))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } ?: run {
                // Reached only when the first address is null.
                SnackBarUtils.show(root, "Unable to locate you")
            }
        }
    } catch (e: IOException) {
        // A geocoder IOException leaves the previous location and address in place.
        e.printStackTrace()
        SnackBarUtils.show(root, "Unable to locate you")
    }
}

/**
 * Runs the checks in order and stops at the first failure, which shows one snackbar. length()
 * counts spaces, so a field of blanks passes, and the email format is not checked.
 */
internal fun isValid(): Boolean {
    if (distributorName.length() <= 0) {
        SnackBarUtils.show(root, "Enter " + M.getDistributorTitle(false) + " name")
        return false
    }
    if (personName.length() <= 0) {
        SnackBarUtils.show(root, "Enter Concerned person name")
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
    // A mismatch counts when adding, or when the box is checked, and the password is filled. An
    // empty password passes.
    if ((model == null || changePassword.isChecked) && password.text.toString().isNotEmpty() && password.text?.toString() != cPassword.text?.toString()) {
        root.snackBar("Password doesn't match")
        return false
    }
    return true
}

override fun onResume() {
    super.onResume()
    // Runs on every resume, so the list and its spinner dialog are rebuilt, with a progress
    // dialog, each time the screen comes back.
    apiCallToGetStockists()
}

override fun onDestroy() {
    super.onDestroy()
    // Only subscriptions added to disposable are cancelled. That covers the save call, the
    // permission requests and the stockist request.
    disposable.clear()
}

override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    when (item?.itemId) {
        // The up arrow behaves like back, and the item is still passed to the superclass.
        android.R.id.home -> onBackPressed()
    }
    return super.onOptionsItemSelected(item)
}
}
