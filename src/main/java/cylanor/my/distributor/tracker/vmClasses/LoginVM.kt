/*
 * Drives a data-bound sign-in screen. Two observable fields hold the typed username and password.
 * logInClick validates them, checks connectivity and posts them, with device values read from
 * PreferenceUtils, to the employee login API. A progress dialog stays up until the asynchronous
 * callback runs, which then either copies the returned account settings into PreferenceUtils and
 * opens HomeActivity, or shows a message on the optional view.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.NetworkUtils

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Login
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * context must be an Activity, because a successful login casts it in order to finish it. When
 * view is null, every message is silently skipped.
 */
class LoginVM(internal var context: Context, internal var view: View?) : BaseObservable() {

    /**
     * Read with get() both when validating and when storing credentials after a successful login.
     */
    val usernameVM = ObservableField<String>()
    val passwordVm = ObservableField<String>()

    /**
     * Checks run in order and the first failure returns early: empty username, then empty
     * password, then no connection. TextUtils.isEmpty treats null and "" alike, so a never-set
     * field also stops here.
     */
    fun logInClick() {

        if (TextUtils.isEmpty(usernameVM.get())) {
            if (view != null) Snackbar.make(view!!, "Enter Username", Snackbar.LENGTH_LONG).show()
            return
        }
        if (TextUtils.isEmpty(passwordVm.get())) {
            if (view != null) Snackbar.make(view!!, "Enter Password", Snackbar.LENGTH_LONG).show()
            return
        }
        // Without a connection the method ends here, beyond whatever NetworkUtils itself does with
        // the true flag.
        if (NetworkUtils.isConnectionAvailable(context, true)) {

            // Indeterminate and not cancelable by the user. It is dismissed at the start of both
            // callbacks, so it closes whichever way the call ends.
            val progressDialog = ProgressDialog.show(context, null, "Please wait ...", true, false)

            // The !! assertions rely on the isEmpty checks above having already rejected null
            // values.
            APIService.getEmployeeApi().loginApi(usernameVM.get()!!, passwordVm.get()!!, PreferenceUtils.getInstance().regID, PreferenceUtils.getInstance().simNumber, PreferenceUtils.getInstance().imeiNumber, "android").enqueue(object : Callback<Login> {
                override fun onResponse(call: Call<Login>, response: Response<Login>) {

                    if (progressDialog != null && progressDialog.isShowing) progressDialog.dismiss()


                    // Retrofit returns a null body for non-2xx responses, so HTTP errors fall
                    // through to the generic "Unexpected Error" message.
                    val login = response.body()

                    if (login != null) {

                        // success is compared as text, ignoring case. Any value other than "1"
                        // shows the server's message instead.
                        if (login.success.equals("1", ignoreCase = true)) {

                            val details = login.details

                            if (details != null) {

                                // Only accounts with an active subscription may sign in
                                if (details.isPrime_2) {
                                    // Credentials and profile values are persisted only after the
                                    // subscription check passes. userType is always set to "user"
                                    // on this path.
                                    PreferenceUtils.getInstance().username = usernameVM.get()
                                    PreferenceUtils.getInstance().password = passwordVm.get()
                                    PreferenceUtils.getInstance().employeeName = details.name
                                    PreferenceUtils.getInstance().employeeDesignation = details.designation
                                    PreferenceUtils.getInstance().userId = details.id
                                    PreferenceUtils.getInstance().userType = "user"
                                    PreferenceUtils.getInstance().adminType = details.adminType
                                    PreferenceUtils.getInstance().mobile = details.phone

                                    PreferenceUtils.getInstance().realAdminId = details.admin_id
                                    PreferenceUtils.getInstance().setLocationHistoryStatus(details.saveLocation)

                                    PreferenceUtils.getInstance().setLiveLocationStatus(details.isLiveLocation)

                                    PreferenceUtils.getInstance().setSalesEnable(details.salesEnable)

                                    PreferenceUtils.getInstance().setEmployeeCount(details.noOfEmployees)
                                    PreferenceUtils.getInstance().setLocationAccuracy(details.accuracy)

                                    PreferenceUtils.getInstance().setFaceValidation(details.faceValidation)

                                    PreferenceUtils.getInstance().setRoutePlanRequired(details.requiredRoutePlan)
                                    PreferenceUtils.getInstance().setSelfieCheckinEnable(details.outlet_selfie_validation)
                                    PreferenceUtils.getInstance().setoutletorderRadius(details.outlet_order_radius)
                                    PreferenceUtils.getInstance().setDistributorRadius(details.distributor_distance)
                                    // If adminInfo or its flag is missing, null is passed to the
                                    // setter. Otherwise the flag's toString() text is passed.
                                    PreferenceUtils.getInstance().setDirectCheckinForPlaceOrder(details.adminInfo?.directCheckinForPlaceOrder?.toString())

                                    // Finishing the login Activity after starting HomeActivity
                                    // drops it from the back stack. The cast throws if context is
                                    // not an Activity.
                                    HomeActivity.start(context)
                                    (context as Activity).finish()


                                } else {
                                    if (view != null) SnackBarUtils.show(view!!, "Subscription expired. Please contact your Admin.")
                                }
                            }
                        } else {
                            if (view != null) SnackBarUtils.show(view!!, login.message)
                        }
                    } else {
                        if (view != null) SnackBarUtils.show(view!!, "Unexpected Error occurred")
                    }
                }

                override fun onFailure(call: Call<Login>, t: Throwable) {

                    if (progressDialog != null && progressDialog.isShowing) progressDialog.dismiss()

                    // An IOException signals a network-level failure and shows the no_internet
                    // string. For other throwables, the "" prefix turns a null message into the
                    // text "null" rather than a null argument.
                    if (t is IOException) {

                        if (view != null) Snackbar.make(view!!, R.string.no_internet, Snackbar.LENGTH_LONG).show()
                    } else {
                        if (view != null) Snackbar.make(view!!, "" + t.localizedMessage, Snackbar.LENGTH_LONG).show()
                    }
                }
            })


        }
    }


}
