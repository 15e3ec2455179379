/*
 * Data-binding view model for an organisation registration form. It holds observable fields for
 * the inputs, the user-type radio flags, the terms checkbox, the button state and the progress
 * indicators. onRegister validates the inputs in a fixed order and stops at the first failure with
 * a snackbar on root. If a connection is available, it then sends the form through Retrofit and
 * shows a thank-you dialog on success. The constructor also makes a tap on the address field open
 * the Places autocomplete screen, whose result comes back to the activity under
 * REQUEST_PLACE_PICKER.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.NetworkUtils

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.EmailRequest
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * The constructor context must be an Activity, because it is cast to one when activity is
 * initialised and a ClassCastException would be thrown otherwise.
 */
class AdminRegisterVM(context: Context, private val root: View?, addresss: EditText?) : BaseObservable() {

    /**
     * name starts as "" while email, phone and address start null; TextUtils.isEmpty treats both
     * the same in onRegister.
     */
    val name = ObservableField("")
    val nameHint = ObservableField("Company Name")
    val email = ObservableField<String>()
    val phone = ObservableField<String>()
    val address = ObservableField<String>()
    /**
     * Set false while a request is in flight, so the form cannot be submitted twice, and set true
     * again by both Retrofit callbacks.
     */
    val enableBtn = ObservableField(false)
    val companyRadio = ObservableField(false)
    val instituteRadio = ObservableField(false)
    val progressVisible = ObservableField(false)
    /**
     * Turned on when the address picker is launched; this class clears it only when building the
     * picker intent throws.
     */
    val progressAddressVisible = ObservableField(false)
    val termsChecked = ObservableField(false)
    internal var context: Context
    private val activity: Activity = context as Activity

    /**
     * Only a check is acted on: unchecking is ignored, because the other radio's handler sets both
     * flags and the hint when it becomes checked.
     */
    fun onCheckedChangedCompany(compoundButton: CompoundButton, bCheck: Boolean) {
        if (bCheck) {
            nameHint.set("Company Name")
            companyRadio.set(true)
            instituteRadio.set(false)

        }
    }

    fun onCheckedChangedInstitute(compoundButton: CompoundButton, bCheck: Boolean) {
        if (bCheck) {
            nameHint.set("Institute Name")
            companyRadio.set(false)
            instituteRadio.set(true)
        }
    }

    fun onCheckedChangedTerms(compoundButton: CompoundButton, bCheck: Boolean) {
        termsChecked.set(bCheck)
    }

    /**
     * The checks run in this order and each failure returns early. If the name is empty but
     * neither radio flag is set, it returns without any message.
     */
    fun onRegister() {
        val tempName = name.get()
        if (TextUtils.isEmpty(tempName)) {
            if (companyRadio.get() == true) {
                root?.let { Snackbar.make(it, "Please Enter Company Name", BaseTransientBottomBar.LENGTH_LONG).show() }
            } else if (instituteRadio.get() == true) {
                root?.let { Snackbar.make(it, "Please Enter Institute Name", BaseTransientBottomBar.LENGTH_LONG).show() }
            }
            return
        }
        if (TextUtils.isEmpty(email.get())) {
            root?.let { Snackbar.make(it, "Please Enter Email ID", BaseTransientBottomBar.LENGTH_SHORT).show() }
            return
        }
        if (!M.isEmailValid(email.get())) {
            root?.let { Snackbar.make(it, "Please Enter valid Email ID", BaseTransientBottomBar.LENGTH_LONG).show() }
            return
        }
        if (TextUtils.isEmpty(phone.get())) {
            root?.let { Snackbar.make(it, "Please Enter Mobile or Phone No.", BaseTransientBottomBar.LENGTH_LONG).show() }
            return
        }
        if (TextUtils.isEmpty(address.get())) {
            root?.let { Snackbar.make(it, "Please Enter Address", BaseTransientBottomBar.LENGTH_SHORT).show() }
            return
        }
        if (!(companyRadio.get() == true || instituteRadio.get() == true)) {
            root?.let { Snackbar.make(it, "Please Select User Type", BaseTransientBottomBar.LENGTH_SHORT).show() }
            return
        }
        if (termsChecked.get() != true) {
            root?.let { Snackbar.make(it, "Please agree to our Terms & Conditions.", BaseTransientBottomBar.LENGTH_SHORT).show() }
            return
        }

        // If both flags were true, Company would win because it is tested first.
        var org = ""
        if (companyRadio.get() == true) org = "Company" else if (instituteRadio.get() == true) org = "Institute"


        // When the connection check fails, onRegister returns with no request and leaves enableBtn
        // and progressVisible unchanged.
        if (NetworkUtils.isConnectionAvailable(context, true)) {
            val request = APIService.getEmployeeApi().emailRequest(name.get(), email.get(), phone.get(),
                    "regId",
                    "android",
                    address.get(),
                    org)

            // The button is disabled and the progress shown before enqueue, so the UI is already
            // locked when a callback runs.
            enableBtn.set(false)
            progressVisible.set(true)
            request.enqueue(object : Callback<EmailRequest> {
                override fun onResponse(call: Call<EmailRequest>, response: Response<EmailRequest>) {
                    progressVisible.set(false)
                    enableBtn.set(true)
                    // Retrofit gives a null body for unsuccessful HTTP responses or an empty
                    // payload, so these get the generic error.
                    val res = response.body()
                    if (res == null) {
                        root?.let { SnackBarUtils.show(it, "An error occurred.") }
                        return
                    }
                    // Only a success value of "1", ignoring case, counts as accepted; anything
                    // else shows the server's message.
                    if ("1".equals(res.success, ignoreCase = true)) {
                        thankYou()
                    } else {
                        root?.let { SnackBarUtils.show(it, res.message) }
                    }
                }

                override fun onFailure(call: Call<EmailRequest>, t: Throwable) {
                    enableBtn.set(true)
                    // Retrofit reports network-level problems as IOException, which gets the
                    // no-internet text; any other throwable shows its own message.
                    if (t is IOException) {
                        root?.let { Snackbar.make(it, R.string.no_internet, BaseTransientBottomBar.LENGTH_LONG).show() }
                    } else {
                        root?.let { Snackbar.make(it, "" + t.localizedMessage, BaseTransientBottomBar.LENGTH_LONG).show() }
                    }
                    progressVisible.set(false)
                }
            })
        }
    }


    /**
     * init runs after the property initialisers, so activity is already cast. Selecting Company
     * here makes it the default type, matching nameHint's initial "Company Name".
     */
    init {
        this.context = context
        enableBtn.set(true)
        companyRadio.set(true)

        // The listener returns true for every event, consuming the touch so the field's own touch
        // handling does not run. The picker opens only on ACTION_UP, so one tap launches it once.
        addresss?.setOnTouchListener(View.OnTouchListener { v, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                try {
                    progressAddressVisible.set(true)
                    // Only the place ID and coordinates are requested from the autocomplete
                    // screen.
                    val fields = listOf(Place.Field.ID, Place.Field.LAT_LNG)
                    val intent = Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.FULLSCREEN, fields)
                            .build(activity)
                    // The result is delivered to this activity's onActivityResult with
                    // REQUEST_PLACE_PICKER as the request code.
                    activity.startActivityForResult(intent, REQUEST_PLACE_PICKER)

                } catch (e: GooglePlayServicesRepairableException) {
                    progressAddressVisible.set(false)
                    Toast.makeText(activity, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    Log.e(TAG, "onCreate: ", e)
                } catch (e: GooglePlayServicesNotAvailableException) {
                    progressAddressVisible.set(false)
                    Toast.makeText(activity, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    Log.e(TAG, "onCreate: ", e)
                }
            }
            return@OnTouchListener true
        })

    }

    /**
     * Shows a title-less, full-width confirmation dialog. Close only dismisses it, while OK also
     * finishes the hosting activity and leaves the registration screen.
     */
    private fun thankYou() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_thankyou)
        val window = dialog.window
        val lp = window?.attributes
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
        }

        val close = dialog.findViewById<ImageView>(cylanor.my.mgc.tracker.R.id.close)
        val ok = dialog.findViewById<Button>(R.id.ok)
        close.setOnClickListener { dialog.dismiss() }
        ok.setOnClickListener {
            dialog.dismiss()
            (context as Activity).finish()
        }
        dialog.show()
    }

    companion object {

        private const val TAG = "AdminRegisterVM"
        /**
         * Public so the activity can match this code when the place result arrives.
         */
        const val REQUEST_PLACE_PICKER = 145
    }
}
