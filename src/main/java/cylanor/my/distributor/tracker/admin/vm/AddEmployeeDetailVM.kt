/*
 * Backs a data-bound form that either creates a new employee or updates an existing one, depending
 * on whether an EmployeeModel is passed in. The init block picks the mode, and in update mode it
 * fills the observable fields from the model. The checkbox handlers write the boolean flags, and
 * checkModel sends control to editEmployee or onRegister. Both run the same ordered validation
 * chain, then post the fields through Retrofit with the flags encoded as "1"/"0", and finish the
 * Activity when the server reports success. The help methods reuse one popup layout with different
 * titles and bodies.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.EditEmployee
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.admin.RegisterEmployee
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * The context is cast to Activity in update mode and after a successful save, so it must be an
 * Activity. A null view silently drops every validation and server message. The joiningDate tag
 * holds the raw date that is submitted, while its text holds only the formatted display form.
 */
class AddEmployeeDetailVM(private val context: Context, private val view: View?, val employeeModel: EmployeeModel?, private val confirmLayout: TextInputLayout?, private val joiningDate: EditText) : BaseObservable() {
    val employeeName = ObservableField<String>()
    val employeeEmail = ObservableField<String>()
    val employeeAddress = ObservableField<String>()
    val employeeMobile = ObservableField<String>()
    val employeeDesignation = ObservableField<String>()
    val employeePassword = ObservableField<String>()
    val employeeConfirmPassword = ObservableField<String>()
    /**
     * The flags start as false and are read with get()!! during submission, so they must never be
     * set to null.
     */
    val isSimEnabled = ObservableField(false);
    val isIMEIEnabled = ObservableField(false);
    val isFaceEnabled = ObservableField(false);
    val isRouteEnabled = ObservableField(false);
    /**
     * Gates the three password checks on submit. It is true for a new employee and false in update
     * mode until the password checkbox turns it on.
     */
    val isUpdatePassword = ObservableField(false)
    val isSelfieEnabled=ObservableField(false)
    val isSelfieEnablPassword=ObservableField(false)
    val isUpdateEmployee = ObservableField(false)
    /**
     * Validated as non-empty only when isIMEIEnabled is true, but it is sent to the server in
     * every case.
     */
    val IMEI = ObservableField<String>()
    val simNumber = ObservableField<String>()
    /**
     * Branch has no validation and is passed through as-is, possibly null.
     */
    val branch = ObservableField<String>()

    /**
     * Choosing the mode here sets the starting state for isUpdatePassword, so it must run before
     * any submit.
     */
    init {
        if (employeeModel != null) {
            (context as Activity).setTitle("Update Employee Details")
            isUpdatePassword.set(false)
            isUpdateEmployee.set(true)
            employeeName.set(employeeModel.name)
            employeeEmail.set(employeeModel.email)
            employeeAddress.set(employeeModel.address)
            employeeMobile.set(employeeModel.phone)
            employeeDesignation.set(employeeModel.designation)
            // Only the string "1" (any case) turns a server flag on; for example "0", "true" or
            // null all give false.
            isSimEnabled.set("1".equals(employeeModel.simNumberValidation, true))
            isIMEIEnabled.set("1".equals(employeeModel.iemiNumberValidation, true))
            isFaceEnabled.set("1".equals(employeeModel.faceValidation, true))
            isRouteEnabled.set("1".equals(employeeModel.requiredRoutePlan, true))
            IMEI.set(employeeModel.iemiNumber)
            simNumber.set(employeeModel.simNumber)
            isSelfieEnabled.set("1".equals(employeeModel.outlet_selfie_validation, true))
            // With no date, both the tag and the text are cleared, so the request later sends a
            // null joining date.
            if(M.isDateNull(employeeModel.dateOfJoining)){
                joiningDate.tag = null
                joiningDate.setText(null)
            }else{
                // The unformatted server value is kept in the tag so it can be sent back
                // unchanged, even though the user sees the formatted text.
                joiningDate.tag = employeeModel.dateOfJoining
                joiningDate.setText(M.getFormattedDate(employeeModel.dateOfJoining))
            }
            branch.set(employeeModel.branch)

        } else {
            // A new employee always has to supply and confirm a password.
            isUpdatePassword.set(true)
            isUpdateEmployee.set(false)
        }
    }

    /**
     * Keeps the flag in step with the checkbox; it is sent as the selfie validation value "1" or
     * "0".
     */
    fun onSelfieCheckedChanged(buttonView: CompoundButton, isChecked: Boolean){
        isSelfieEnabled.set(isChecked);

    }

    /**
     * Reuses the SIM help layout but replaces its title and body with literal text. The dialog
     * cannot be cancelled, so only the OK button closes it.
     */
    fun help_route_selfie_forappointment(view:View){
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        val window = dialog.window!!
        window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        val okButton = dialog.findViewById(com.learnpainless.core.R.id.btn_ok) as Button
        val content = dialog.findViewById(R.id.content) as TextView
        val title = dialog.findViewById(R.id.title) as TextView
        title.text = "Enable selfie while placing order:"
        content.text = "Enable selfie at Distributor/Outlet place order checkin."
        okButton.setOnClickListener {
            dialog.dismiss()

        }
        dialog.setCancelable(false)
        dialog.show()

    }
    /**
     * Checks run in a fixed order, and the first one that fails shows its message and returns, so
     * nothing is sent. For example, an empty name with a bad email reports only the name.
     */
    private fun onRegister() {

        if (TextUtils.isEmpty(employeeName.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please Enter Name")

            }
            return
        }
        if (TextUtils.isEmpty(employeeEmail.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please Enter Email")

            }
            return
        }
        // Runs only after the emptiness check, so an empty email gets the "Please Enter Email"
        // message rather than this one.
        if (!M.isEmailValid(employeeEmail.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please Enter valid email")

            }
            return
        }
        if (TextUtils.isEmpty(employeeAddress.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please Enter Address")

            }
            return
        }
        if (TextUtils.isEmpty(employeeMobile.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please Enter Mobile")

            }
            return
        }
        if (TextUtils.isEmpty(employeeDesignation.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please Enter Employee Designation")

            }
            return
        }
        // A SIM number is required only while SIM validation is on; with the flag on and simNumber
        // "", the method stops here.
        if (isSimEnabled.get()!! && TextUtils.isEmpty(simNumber.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please enter valid sim number")

            }
            return
        }
        if (isIMEIEnabled.get()!! && TextUtils.isEmpty(IMEI.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please enter valid IMEI number")

            }
            return
        }
        // In update mode with the password checkbox off, all three password checks are skipped.
        if (isUpdatePassword.get()!! && TextUtils.isEmpty(employeePassword.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please Enter Password")

            }
            return
        }
        if (isUpdatePassword.get()!! && TextUtils.isEmpty(employeeConfirmPassword.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please confirm your Password")

            }
            return
        }
        // Kotlin's != compares the string contents, so "abc" against "abd" stops here, while two
        // separately typed "abc" values pass.
        if (isUpdatePassword.get()!! && employeeConfirmPassword.get() != employeePassword.get()) {
            view?.let {
                SnackBarUtils.show(it, "Password doesn't match")

            }
            return
        }
        // When this check fails, no progress dialog is shown and no request is made.
        if (NetworkUtils.isConnectionAvailable(context, true)) {
            // The dialog handle is captured so that both callbacks can hide it, whichever one
            // fires.
            val dialog = LPLUtils.showProgress(context)
            // The arguments are positional and must match the API method's parameter order. The
            // joining date comes from the tag, so it is null if no date was set. The password is
            // sent even when empty.
            APIService.getEmployeeApi().registerEmployee(
                    employeeName.get(),
                    employeeEmail.get(),
                    employeePassword.get(),
                    employeeMobile.get(),
                    PreferenceUtils.getInstance().getRegID(),
                    "android",
                    employeeDesignation.get(),
                    simNumber.get(),
                    IMEI.get(),
                    if (isIMEIEnabled.get()!!) "1" else "0",
                    if (isSimEnabled.get()!!) "1" else "0",
                    if (isFaceEnabled.get()!!) "1" else "0",
                    if (isRouteEnabled.get()!!) "1" else "0",
                    employeeAddress.get(),
                    PreferenceUtils.getInstance().getAdminId(),
                    if(isSelfieEnabled.get()!!) "1" else "0",
                    branch.get(),
                    joiningDate.tag?.toString(),
                    M.getUserType(),
                    PreferenceUtils.getInstance().getUserId()
            ).enqueue(object : Callback<RegisterEmployee> {
                // A null body covers responses Retrofit could not turn into a RegisterEmployee,
                // and that case gets a generic toast.
                override fun onResponse(call: Call<RegisterEmployee>, response: Response<RegisterEmployee>) {
                    LPLUtils.hideProgress(dialog)
                    val body = response.body()
                    if (body != null) {
                        // Success is the string "1" in any case; any other value falls through to
                        // showing the server's message.
                        if (body.success.equals("1", true)) {
                            PreferenceUtils.getInstance().apply {
                                if (hasEmployee()) {
                                    // The count is stored as a string, so "4" becomes "5". The !!
                                    // assumes hasEmployee() means a count is present.
                                    setCurrentEmployeeCount((currentEmployeeCount!!.toInt() + 1).toString())
                                } else {
                                    setCurrentEmployeeCount(1.toString())
                                }
                            }
                            (context as Activity).finish()
                        } else {
                             // A failure with a null message shows nothing at all.
                             view?.let {
                                 body.message?.apply { 
                                     Snackbar.make(it, this, Snackbar.LENGTH_LONG).show()
                                 }
                             }
                        }
                    } else {
                        Toast.makeText(context, "Unexpected Error Occurred", Toast.LENGTH_SHORT).show()
                    }
                }

                // An IOException, such as a network problem, shows the no-internet string
                // resource, and any other throwable shows its localized message.
                override fun onFailure(call: Call<RegisterEmployee>, t: Throwable) {
                    LPLUtils.hideProgress(dialog)
                    when (t) {
                        is IOException -> view?.let {
                            SnackBarUtils.show(it, R.string.no_internet)
                        }
                        else -> {
                            view?.let {
                                SnackBarUtils.show(it, t.localizedMessage)
                            }
                        }
                    }
                }

            })
        }
    }

    /**
     * Leaves the layout's own title and body text as they are, so this is the only help popup that
     * shows the layout's default content.
     */
    fun helpSim(view: View) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        val window = dialog.window
        // Unlike helpFace and helpRoute, this handles a missing window or attributes with
        // null-safe calls.
        window?.apply { 
            attributes?.apply { 
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        val okButton = dialog.findViewById(com.learnpainless.core.R.id.btn_ok) as Button
        okButton.setOnClickListener {
            dialog.dismiss()

        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Same popup as helpSim, but the title and body come from the IMEI string resources.
     */
    fun helpImei(view: View) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        val window = dialog.window
        window?.apply {
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        val okButton = dialog.findViewById(com.learnpainless.core.R.id.btn_ok) as Button
        val content = dialog.findViewById(R.id.content) as TextView
        val title = dialog.findViewById(R.id.title) as TextView
        title.setText(R.string.find_imei)
        content.setText(R.string.help_imei)
        okButton.setOnClickListener {
            dialog.dismiss()

        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Same popup flow, with the title and body taken from the face string resources.
     */
    fun helpFace(view: View) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        val window = dialog.window!!
        window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        val okButton = dialog.findViewById(com.learnpainless.core.R.id.btn_ok) as Button
        val content = dialog.findViewById(R.id.content) as TextView
        val title = dialog.findViewById(R.id.title) as TextView
        title.setText(R.string.find_face)
        content.setText(R.string.help_face)
        okButton.setOnClickListener {
            dialog.dismiss()

        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Same popup flow, with the title and body taken from the route string resources.
     */
    fun helpRoute(view: View) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        val window = dialog.window!!
        window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        val okButton = dialog.findViewById(com.learnpainless.core.R.id.btn_ok) as Button
        val content = dialog.findViewById(R.id.content) as TextView
        val title = dialog.findViewById(R.id.title) as TextView
        title.setText(R.string.find_route)
        content.setText(R.string.help_route)
        okButton.setOnClickListener {
            dialog.dismiss()

        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Gives live error feedback on the confirm-password layout only; the check that actually
     * blocks submission is the separate equality check at submit. It compares against the password
     * value at the time the confirm field is typed in, so changing the password afterwards does
     * not refresh this error.
     */
    fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        try {
            if (TextUtils.isEmpty(charSequence)) {
                confirmLayout?.setError("Enter Password Again")
            } else {
                (if (charSequence.toString() == employeePassword.get()) {
                    confirmLayout?.setError(null)
                } else {
                    confirmLayout?.setError("Password Doesn't Match")
                })

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun onSimCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isSimEnabled.set(isChecked)
    }

    fun onIMEICheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isIMEIEnabled.set(isChecked)
    }

    fun onFaceCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isFaceEnabled.set(isChecked)
    }

    fun onRouteCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isRouteEnabled.set(isChecked)
    }

    /**
     * Turning this on in update mode makes the password fields required. editEmployee sends
     * employeePassword whether or not this flag is on.
     */
    fun onPasswordCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isUpdatePassword.set(isChecked)
    }

    /**
     * Runs the same validation order as onRegister, but its request differs: it adds the existing
     * employee's id and leaves out the admin id, user type and user id. On success it only
     * finishes the Activity and does not change the stored employee count.
     */
    private fun editEmployee() {
        if (TextUtils.isEmpty(employeeName.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please Enter Name")

            }
            return
        }
        if (TextUtils.isEmpty(employeeEmail.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please Enter Email")

            }
            return
        }
        if (!M.isEmailValid(employeeEmail.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please Enter valid email")

            }
            return
        }
        if (TextUtils.isEmpty(employeeAddress.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please Enter Address")

            }
            return
        }
        if (TextUtils.isEmpty(employeeMobile.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please Enter Mobile")

            }
            return
        }
        if (TextUtils.isEmpty(employeeDesignation.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please Enter Employee Designation")

            }
            return
        }
        if (isSimEnabled.get()!! && TextUtils.isEmpty(simNumber.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please enter valid sim number")

            }
            return
        }
        if (isIMEIEnabled.get()!! && TextUtils.isEmpty(IMEI.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please enter valid IMEI number")

            }
            return
        }
        if (isUpdatePassword.get()!! && TextUtils.isEmpty(employeePassword.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please Enter Password")

            }
            return
        }
        if (isUpdatePassword.get()!! && TextUtils.isEmpty(employeeConfirmPassword.get())) {
            view?.let {
                SnackBarUtils.show(it, "Please confirm your Password")

            }
            return
        }
        if (isUpdatePassword.get()!! && employeeConfirmPassword.get() != employeePassword.get()) {
            view?.let {
                SnackBarUtils.show(it, "Password doesn't match")

            }
            return
        }
        if (NetworkUtils.isConnectionAvailable(context, true)) {
            val dialog = LPLUtils.showProgress(context)
            // The id comes from employeeModel, which checkModel ensures is non-null on this path.
            APIService.getEmployeeApi().editEmployee(
                    employeeModel?.id,
                    employeeName.get(),
                    employeeEmail.get(),
                    employeePassword.get(),
                    employeeMobile.get(),
                    PreferenceUtils.getInstance().getRegID(),
                    "android",
                    employeeDesignation.get(),
                    simNumber.get(),
                    IMEI.get(),
                    if (isIMEIEnabled.get()!!) "1" else "0",
                    if (isSimEnabled.get()!!) "1" else "0",
                    if (isFaceEnabled.get()!!) "1" else "0",
                    if (isRouteEnabled.get()!!) "1" else "0",
                    employeeAddress.get(),
                    if(isSelfieEnabled.get()!!) "1" else "0",
                    branch.get(),
                    joiningDate.tag?.toString()
            ).enqueue(object : Callback<EditEmployee> {
                override fun onResponse(call: Call<EditEmployee>, response: Response<EditEmployee>) {
                    LPLUtils.hideProgress(dialog)
                    val body = response.body()
                    if(body!=null) {
                       // The success test matches onRegister: only "1", in any case, closes the
                       // screen.
                       if("1".equals(body.success, ignoreCase = true)){
                           (context as Activity).finish()
                       }else{
                           // Shows a fixed message and ignores any message the server sent.
                           view?.let {
                               SnackBarUtils.show(it, "Failed to add employee")
                           }
                       }
                    }else{
                        // A missing body is reported by snackbar here, whereas onRegister uses a
                        // toast.
                        view?.let {
                            SnackBarUtils.show(it, "Unknown error Occurred")
                        }
                    }
                }

                // Maps errors the same way as onRegister: IOException gives the no-internet
                // resource, and anything else gives the throwable's localized message.
                override fun onFailure(call: Call<EditEmployee>, t: Throwable) {
                    LPLUtils.hideProgress(dialog)
                    when (t) {
                        is IOException -> view?.let {
                            SnackBarUtils.show(it, R.string.no_internet)
                        }
                        else -> {
                            view?.let {
                                SnackBarUtils.show(it, t.localizedMessage)
                            }
                        }
                    }
                }

            })
        }
    }

    /**
     * The one public submit entry point. The mode follows the same employeeModel test as init, so
     * the update request is used exactly when the fields were filled from an existing model.
     */
    fun checkModel() {
        if (employeeModel != null) {
            editEmployee()
        } else {
            onRegister()
        }
    }
}
