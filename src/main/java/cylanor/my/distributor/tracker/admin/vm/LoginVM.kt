/*
 * Runs a data-bound login screen that signs a user in as either an admin or a sub admin, chosen by
 * a radio group, and offers a forgot-password popup. Observable fields hold the typed username and
 * password, and the title and register visibility follow the radio selection through
 * onCheckedChanged. onSelectRadioButton sends the user to one of two Retrofit login calls. Each
 * call checks both fields and the connection, blocks the screen with a progress dialog, and on
 * success writes the returned profile into PreferenceUtils before it starts the next activity and
 * finishes this one. The forgot-password request uses RxJava instead and keeps its subscription in
 * disposable. The context must be an Activity, because the code casts it to finish the screen and
 * to size the popup.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.admin.AdminRegisterActivity
import cylanor.my.distributor.tracker.admin.SubscriptionActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.Login
import cylanor.my.distributor.tracker.models.subadmin.LoginSubAdmin
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.getBool
import cylanor.my.distributor.tracker.utils.hide

/**
 * view is only the anchor for snackbars, so when it is null the field checks and server errors
 * still stop the login but show nothing; when radiogroup is null, onSelectRadioButton does
 * nothing. subAdmin is used only in init and is not kept as a property.
 */
class LoginVM(internal val context: Context,private val view: View?,private val radiogroup: RadioGroup?,subAdmin: RadioButton) : BaseObservable() {
    /**
     * The login methods read this with get(), which can return null; TextUtils.isEmpty counts both
     * null and an empty string as empty, so either one stops the login.
     */
    val userName=ObservableField<String>()
    val userPassword=ObservableField<String>()
    /**
     * Starts with the admin title; init and onCheckedChanged replace it when sub admin is chosen.
     */
    val loginTypeTitle=ObservableField<String>("ADMIN LOGIN")
    val forgotPassword=ObservableField<String>()
    /**
     * Follows the admin selection, so the register action is shown only for admin login.
     */
    val registerVisible=ObservableField<Boolean>(true)
    init {
        // When only sub admin login is allowed, preselect it and hide the login type choice
        if(context.getBool(R.bool.is_only_sub_admin)){
            loginTypeTitle.set("SUB ADMIN LOGIN")
            registerVisible.set(false)
            subAdmin.isChecked=true
            // With the group hidden the user cannot switch back to admin, and the preselected
            // subAdmin button sends onSelectRadioButton to the sub admin login.
            radiogroup?.hide()
        }
    }

    /**
     * A switch inside the radio group fires this once for the button being unchecked and once for
     * the button being checked. Admin sets registerVisible to its own state and the other button
     * sets the inverse, so both events agree. For example, a switch to sub admin gives false from
     * admin and !true = false from subAdmin. The title changes only on the event where a button
     * becomes checked.
     */
    fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if(buttonView.id== cylanor.my.mgc.tracker.R.id.admin){
            registerVisible.set(isChecked)
            if(isChecked){
                loginTypeTitle.set("ADMIN LOGIN")
            }
        }else{
            registerVisible.set(!isChecked)
            if(isChecked){
                loginTypeTitle.set("SUB ADMIN LOGIN")
            }
        }
    }
    /**
     * Opens the admin registration screen and passes no state from this view model.
     */
    fun register(){
        AdminRegisterActivity.start(context)
    }
    /**
     * Shows a popup that asks for an email and, on OK, requests a password reset. The popup stays
     * open until close, cancel or a successful reply dismisses it.
     */
    fun forgot() {
        val dialog=Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_forgot_password)
        dialog.window?.attributes?.width=ViewGroup.LayoutParams.MATCH_PARENT
        M.getPopupWidth(context as Activity,dialog)
        // Back press and touches outside the popup do not close it, so only its own buttons or a
        // success do.
        dialog.setCancelable(false)
        dialog.show()
        val cancel=dialog.findViewById<Button>(R.id.negative)
        val close=dialog.findViewById<ImageView>(cylanor.my.mgc.tracker.R.id.close)
        val ok=dialog.findViewById<Button>(R.id.positive)
        val forgot=dialog.findViewById<EditText>(R.id.forgotPassword)
        close.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        cancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        ok.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // An empty field shows an inline error and nothing is sent. The text is trimmed
                // only when it is sent.
                if(forgot.length()>0){
                    // Without a connection nothing is sent and the popup stays open.
                    if (NetworkUtils.isConnectionAvailable(context,true)){
                        // The subscription is added to disposable so it can be disposed with the
                        // others. The request runs on the io scheduler and its result comes back
                        // on the main thread, where the EditText and the dialog may be touched.
                        disposable.add(
                            APIService.getEmployeeApi().forgotPassword(forgot.text.toString().trim { it <= ' ' })
                                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                                    Consumer<BaseResponse> {
                                        if (it != null) {
                                            // success is compared with "1" without regard to case.
                                            // Any other value, null included, counts as failure,
                                            // and the server message is shown as the field error.
                                            if ("1".equals(it.success, true)) {
                                                showForgotSuccess(it.message)
                                                dialog.dismiss()
                                            } else {
                                                forgot.error = it.message
                                            }
                                        } else {
                                            // A null item gets the generic error text on the
                                            // field.
                                            forgot.error = context.getString(R.string.unexpected_error)
                                        }
                                    }, Consumer<Throwable> {
                                        // A thrown error shows its message on the field and also
                                        // as a toast. For an IOException the toast uses the fixed
                                        // no-internet text instead.
                                        forgot.error = it.localizedMessage
                                        Log.e("LoginVM", "forgot: ", it)
                                        if (it is IOException) {
                                            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT)
                                                .show()
                                        } else {
                                            Toast.makeText(context, it.localizedMessage, Toast.LENGTH_SHORT)
                                                .show()
                                        }
                                    }
                                )
                        )
                    }

                }else{
                    forgot.error="Please enter email id"
                }
            }
        })
    }

    /**
     * Confirms the reset with a generic dialog whose OK only closes it; the negative handler does
     * nothing.
     */
    private fun showForgotSuccess(message: String?) {
        DialogUtils.showGenericDialog(context,object : DialogUtils.OnHandleDialog{
            override fun onPositive(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onNegative(dialog: Dialog) {
            }
        },"Thanks",message,false,"OK","Cancel")
    }

    /**
     * Internal so the owning screen can reach it; only forgot() adds subscriptions to it.
     */
    internal val disposable=CompositeDisposable()
    /**
     * Starts the login for the checked button. With nothing checked, or a null group, no branch
     * matches and nothing happens.
     */
    fun onSelectRadioButton() {
        when (radiogroup?.checkedRadioButtonId) {
            cylanor.my.mgc.tracker.R.id.admin -> {
                employeeLogin()
            }
            cylanor.my.mgc.tracker.R.id.subAdmin -> {
                subAdminLogin()
            }
        }
    }

    /**
     * Logs in as sub admin. It checks both fields first, then sends the credentials together with
     * the saved regID and the platform string "android".
     */
    private fun subAdminLogin() {
        if (TextUtils.isEmpty(userName.get())) {
            view?.let{SnackBarUtils.show(it,"Enter Username")}
            return
        }
        if (TextUtils.isEmpty(userPassword.get())) {
            view?.let{Snackbar.make(it, "Enter Password",Snackbar.LENGTH_LONG).show()}
            return
        }
        // When offline, no request is made and no progress dialog appears.
        if (NetworkUtils.isConnectionAvailable(context, true)) {
            // The dialog is indeterminate and cannot be cancelled, so the screen stays blocked
            // until a callback dismisses it.
            val progressDialog = ProgressDialog.show(context, null, "Please wait ...", true, false)

            // enqueue runs the call in the background, and Retrofit on Android delivers both
            // callbacks on the main thread, so they update views directly.
            APIService.getEmployeeApi()
                .loginSubAdmin(userName.get(), userPassword.get(), PreferenceUtils.getInstance().regID,"android")
                .enqueue(object : Callback<LoginSubAdmin> {
                    override fun onFailure(call: Call<LoginSubAdmin>, t: Throwable) {
                        // Each callback dismisses the dialog first; the isShowing check avoids
                        // dismissing a dialog that is already gone.
                        if (progressDialog != null && progressDialog.isShowing) progressDialog.dismiss()
                        if (t is IOException) {
                            view?.let{
                                Snackbar.make(it, R.string.no_internet, Snackbar.LENGTH_SHORT)
                                    .show()
                            }
                        } else {
                            view?.let{Snackbar.make(it, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()}
                        }
                    }

                    override fun onResponse(call: Call<LoginSubAdmin>, response: Response<LoginSubAdmin>) {
                        if (progressDialog != null && progressDialog.isShowing) progressDialog.dismiss()
                        // body() is null for a non-2xx response, which leads to the generic
                        // unexpected-error message below.
                        val loginEmployee = response.body()
                        if (loginEmployee != null) {
                            if ("1".equals(loginEmployee.success, true)) {
                                val details = loginEmployee.details
                                if (details != null) {
                                    // A sub admin without isPrime_2 is stopped here with a message
                                    // and nothing is saved. The admin path instead saves the
                                    // session and opens the subscription screen.
                                    if (!details.isPrime_2) {
                                        view?.let{SnackBarUtils.show(it,"Subscription expired. Please contact your Admin.")}
                                    } else {
                                        // The credentials and full profile are saved before
                                        // navigation so later screens can read them from
                                        // PreferenceUtils. realAdminId gets the parent admin_id,
                                        // userId gets the sub admin's own id, and userType is set
                                        // to "sub_empoyees".
                                        PreferenceUtils.getInstance().username = userName.get()
                                        PreferenceUtils.getInstance().password = userPassword.get()
                                        PreferenceUtils.getInstance().adminType = details.adminType
                                        PreferenceUtils.getInstance().email = details.email
                                        PreferenceUtils.getInstance().realAdminId =
                                            details.admin_id
                                        PreferenceUtils.getInstance().userType = "sub_empoyees"
                                        PreferenceUtils.getInstance().userId = details.id
                                        PreferenceUtils.getInstance().setPermissionHistory(details.isHistory)
                                        PreferenceUtils.getInstance().setPermissionTaDa(details.isTaDa)
                                        PreferenceUtils.getInstance().setPermissionNotice(details.isNotice)
                                        PreferenceUtils.getInstance().setPermissionConsolidateReport(details.isConsolidate)
                                        PreferenceUtils.getInstance().setPermissionRoutePlan(details.isRoutePlan)
                                        PreferenceUtils.getInstance().setPermissionLeave(details.isLeave)
                                        PreferenceUtils.getInstance().employeeName = details.name
                                        PreferenceUtils.getInstance().mobile = details.phone
                                        PreferenceUtils.getInstance().setLocationHistoryStatus(details.saveLocation)
                                        PreferenceUtils.getInstance().setLiveLocationStatus(details.isLiveLocation)
                                        PreferenceUtils.getInstance().canAssignOutlet = details.isAssignOutlet
                                        PreferenceUtils.getInstance().setSalesEnable(details.salesEnable)
                                        PreferenceUtils.getInstance().setEmployeeCount(details.noOfEmployees)
                                        PreferenceUtils.getInstance().setLocationAccuracy(details.accuracy)
                                        // employeeCount may be null; the safe call then stores
                                        // null rather than the text "null".
                                        PreferenceUtils.getInstance().currentEmployeeCount = details.employeeCount?.toString()
                                        // Finishing the login activity removes it, so back from
                                        // the dashboard does not return here.
                                        AdminDashboardActivity.start(context)
                                        (context as Activity).finish()
                                    }
                                } else {
                                    view?.let{SnackBarUtils.show(it,loginEmployee.message)}
                                }
                            } else {
                                view?.let{SnackBarUtils.show(it,loginEmployee.message)}
                            }
                        } else {
                            view?.let{SnackBarUtils.show(it,"Unexpected error occurred")}
                        }
                    }

                })

        }
    }

    /**
     * Logs in as admin with the same field checks, connection check and progress dialog as the sub
     * admin path, but it calls a different endpoint and gets a different response type.
     */
    private fun employeeLogin() {
        if (TextUtils.isEmpty(userName.get())) {
            view?.let{Snackbar.make(it, "Enter Username",Snackbar.LENGTH_LONG).show()}
            return
        }
        if (TextUtils.isEmpty(userPassword.get())) {
            view?.let{Snackbar.make(it, "Enter Password",Snackbar.LENGTH_LONG).show()}
            return
        }
        if (NetworkUtils.isConnectionAvailable(context, true)) {
            val progressDialog = ProgressDialog.show(context, null, "Please wait ...", true, false)

            APIService.getEmployeeApi()
                .loginEmployee(userName.get(), userPassword.get(), PreferenceUtils.getInstance().regID,"android")
                .enqueue(object : Callback<Login> {
                    override fun onFailure(call: Call<Login>, t: Throwable) {
                        if (progressDialog != null && progressDialog.isShowing) progressDialog.dismiss()
                        if (t is IOException) {
                            // IOException covers network failures and shows the fixed no-internet
                            // text; other errors show their own message.
                            view?.let{ SnackBarUtils.show(it,R.string.no_internet) }
                        } else {
                            view?.let{ SnackBarUtils.show(it,t.localizedMessage)}
                        }
                    }

                    override fun onResponse(call: Call<Login>, response: Response<Login>) {
                        if (progressDialog != null && progressDialog.isShowing) progressDialog.dismiss()
                        // A null body, as from a non-2xx reply, ends in the toast at the bottom.
                        val loginEmployee = response.body()
                        if (loginEmployee != null) {
                            if (loginEmployee.success.equals("1", true)) {
                                val details = loginEmployee.details
                                if (details != null) {
                                    // adminId, userId and realAdminId all take details.id. This
                                    // path writes no per-feature permissions; it saves superAdmin
                                    // and subAdminCount instead.
                                    PreferenceUtils.getInstance().username = userName.get()
                                    PreferenceUtils.getInstance().password = userPassword.get()
                                    PreferenceUtils.getInstance().adminId = details.id
                                    PreferenceUtils.getInstance().userId = details.id
                                    PreferenceUtils.getInstance().realAdminId =
                                        details.id
                                    PreferenceUtils.getInstance().adminType = details.adminType
                                    PreferenceUtils.getInstance().email = details.email
                                    PreferenceUtils.getInstance().userType = "employee"
                                    PreferenceUtils.getInstance().employeeName = details.name
                                    PreferenceUtils.getInstance().mobile = details.phone
                                    PreferenceUtils.getInstance().setLocationHistoryStatus(details.saveLocation)
                                    PreferenceUtils.getInstance().setLiveLocationStatus(details.isLiveLocation)
                                    PreferenceUtils.getInstance().setSalesEnable(details.salesEnable)
                                    PreferenceUtils.getInstance().setEmployeeCount(details.noOfEmployees)
                                    PreferenceUtils.getInstance().setLocationAccuracy(details.accuracy)
                                    PreferenceUtils.getInstance().setSuperAdmin(details.superAdmin)
                                    // employees_count is stored as it arrives, while the sub admin
                                    // path converts employeeCount with toString.
                                    PreferenceUtils.getInstance().currentEmployeeCount = details.employees_count
                                    PreferenceUtils.getInstance().subAdminCount = details.sub_admin_count
                                    // The session is saved even without isPrime_2; only the next
                                    // screen differs, either the dashboard or the subscription
                                    // screen, and the login activity is finished either way.
                                    if (details.isPrime_2) {
                                        AdminDashboardActivity.start(context)
                                        (context as Activity).finish()
                                    }else{
                                        SubscriptionActivity.start(context)
                                        (context as Activity).finish()
                                    }
                                } else {
                                    // The server message is shown when the login succeeds but
                                    // details is null, as it is for a failed login.
                                    view?.let{ Snackbar.make(it, loginEmployee.message,Snackbar.LENGTH_LONG).show()}
                                }
                            } else {
                                view?.let{ Snackbar.make(it, loginEmployee.message,Snackbar.LENGTH_LONG).show()}
                            }
                        } else {
                            // A missing body is shown as a toast, not a snackbar, so it appears
                            // even when view is null.
                            Toast.makeText(context, "Unexpected Error Occurred", Toast.LENGTH_SHORT).show()
                        }
                    }

                })

        }

    }


    companion object {
        private const val TAG="LoginVM"
    }

}
