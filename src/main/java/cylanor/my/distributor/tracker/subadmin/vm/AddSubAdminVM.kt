/*
 * Backs a form for creating or updating a sub-admin through data-binding fields, and sends the
 * result to the server. The constructor's nullable Sub_employee_list picks the mode: non-null
 * fills the fields for editing, null leaves them blank for adding. A caller must pass the chosen
 * employees through setSelected before checkModel is called. checkModel then sends the request to
 * addSubadmin or editEmployee. Each of those validates the fields in a fixed order, makes an
 * asynchronous Retrofit call and closes the Activity on success.
 */
package cylanor.my.distributor.tracker.subadmin.vm

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.utils.LPLUtils

import java.net.ConnectException
import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.SelectableEmployeeActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class AddSubAdminVM(
    private val context: Context,
    private val root: View,
    private val employee_list: Sub_employee_list?,
    private val confirmLayoutt: TextInputLayout,
    private val assign: Button
):BaseObservable(){
    /**
     * Comma-free ID string of the assigned employees as handed to setSelected; it is sent
     * unchanged as one request parameter and stays null until setSelected runs.
     */
    private var selectedIds: String? = null

    /**
     * Two-way bound text fields; they start unset (null), which TextUtils.isEmpty treats as empty
     * during validation.
     */
    val employeeName = ObservableField<String>()
    val employeeEmail = ObservableField<String>()
    val employeeAddress = ObservableField<String>()
    val employeeMobile = ObservableField<String>()
    val employeeDesignation = ObservableField<String>()
    val employeeBranch = ObservableField<String>()
    val employeePassword = ObservableField<String>()
    val employeeConfirmPassword = ObservableField<String>()
    /**
     * Permission toggles start false and are sent to the server as "1" for true and "0" for false
     * or null.
     */
    val isTaDaEnabled = ObservableField<Boolean>(false)
    val isLeaveEnabled = ObservableField<Boolean>(false)
    val isHistoryEnabled = ObservableField<Boolean>(false)
    val isNoticeEnabled = ObservableField<Boolean>(false)
    val isConsolidateEnabled = ObservableField<Boolean>(false)
    val isRouteEnabled = ObservableField<Boolean>(false)
    /**
     * Controls whether password fields are validated; it starts true when adding and false when
     * editing, and onPasswordCheckedChanged can flip it in either mode.
     */
    val isUpdatePassword = ObservableField<Boolean>(false)
    /**
     * True only in edit mode, letting the layout tell the two modes apart.
     */
    val isUpdateEmployee = ObservableField<Boolean>(false)

    /**
     * Employees chosen for assignment; saving is blocked while it is empty.
     */
    private var selected= ArrayList<EmployeeModel>()

    /**
     * Sets the starting state once, so the edit-mode values are copied from employee_list only at
     * construction.
     */
    init {

        if(employee_list!=null){
            (context as Activity).title = "Update SubAdmin Details"
            isUpdatePassword.set(false)
            isUpdateEmployee.set(true)
            employeeName.set(employee_list!!.name)
            employeeEmail.set(employee_list!!.email)
            employeeMobile.set(employee_list!!.phone)
            employeeAddress.set(employee_list!!.address)
            employeeDesignation.set(employee_list!!.designation)
            employeeBranch.set(employee_list!!.branch)
            // Server flags are strings; only an exact "1" becomes true, so "0", null or any other
            // value leaves the toggle off.
            isTaDaEnabled.set(if (employee_list!!.isTaDa == "1") true else false)
            isLeaveEnabled.set(if (employee_list!!.isLeave == "1") true else false)
            isHistoryEnabled.set(if (employee_list!!.isHistory == "1") true else false)
            isNoticeEnabled.set(if (employee_list!!.isNotice == "1") true else false)
            isConsolidateEnabled.set(if (employee_list!!.isConsolidate == "1") true else false)
            isRouteEnabled.set(if (employee_list!!.isRoutePlan == "1") true else false)
        }
        else{
            isUpdatePassword.set(true)
            isUpdateEmployee.set(false)
        }
    }


    /**
     * TextWatcher-style callback for the confirm-password field; it checks the typed text against
     * employeePassword on each change and shows the result as an error on confirmLayoutt.
     */
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        try {
            // An empty entry, including one just cleared, gets a prompt instead of a mismatch
            // message.
            if(TextUtils.isEmpty(s))
            {
                confirmLayoutt.error = "Enter Password Again"
            }
            else if(s.toString()==employeePassword.get()){
                // Clearing the error to null removes the error message from the TextInputLayout.
                confirmLayoutt.error=null
            }
            else{
                confirmLayoutt.error="Password Doesn't Match"
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Checks run in order and stop at the first failure, so only one snackbar shows; for example,
     * a blank name with a bad email reports only the name.
     */
    private fun addSubadmin()
    {
        if(TextUtils.isEmpty(employeeName.get()))
        {
            SnackBarUtils.show(root,"Please Enter Name")
            return
        }
        else if(TextUtils.isEmpty(employeeEmail.get()))
        {
            SnackBarUtils.show(root,"Please Enter Email")
            return
        }
        else if(!M.isEmailValid(employeeEmail.get()))
        {
            SnackBarUtils.show(root,"Please Enter valid email")
            return
        }
        else if(TextUtils.isEmpty(employeeAddress.get()))
        {
            SnackBarUtils.show(root,"Please Enter Address")
            return
        }
        else if(TextUtils.isEmpty(employeeMobile.get()))
        {
            SnackBarUtils.show(root,"Please Enter Mobile")
            return
        }
        else if(TextUtils.isEmpty(employeeDesignation.get()))
        {
            SnackBarUtils.show(root,"Please Enter Designation")
            return
        }
        else if(TextUtils.isEmpty(employeeBranch.get()))
        {
            SnackBarUtils.show(root,"Please Enter Branch")
            return
        }
        else if(isUpdatePassword.get()!! && TextUtils.isEmpty(employeePassword.get()))
        {
            // The three password checks apply only while isUpdatePassword is true; the !! works
            // because the field starts as true or false and is only set from the checkbox Boolean.
            SnackBarUtils.show(root,"Please Enter Password")
            return
        }
        else if(isUpdatePassword.get()!! && TextUtils.isEmpty(employeeConfirmPassword.get()))
        {
            SnackBarUtils.show(root,"Please confirm your Password")
            return
        }
        else if(isUpdatePassword.get()!! && employeeConfirmPassword.get() != employeePassword.get())
        {
            SnackBarUtils.show(root,"Password doesn't match")
            return
        }
        // Even with every field valid, an empty selection sends no request and shows a tooltip on
        // the assign button.
        if (selected!!.size > 0) {
            // The progress dialog is hidden in both onResponse and onFailure, so each ending of
            // the call closes it.
            val progressDialog = LPLUtils.showProgress(context)
            APIService.employeeApi
                .addSubAdmin(PreferenceUtils.getInstance().adminId,employeeName.get(),employeeEmail.get(),employeeMobile.get(),employeePassword.get(),"regId",employeeAddress.get(),employeeDesignation.get(),"android",if (isTaDaEnabled.get()==true)"1" else "0",if (isLeaveEnabled.get()==true)"1" else "0",if(isHistoryEnabled.get()==true)"1" else "0",if(isNoticeEnabled.get()==true)"1" else "0",if(isConsolidateEnabled.get()==true)"1" else "0",if(isRouteEnabled.get()==true)"1" else "0",selectedIds,employeeBranch.get())
                .enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        LPLUtils.hideProgress(progressDialog)
                        val baseResponse = response.body()
                        if (baseResponse != null) {
                            // Success is the string "1" in any case; any other value shows the
                            // server's message.
                            if ("1".equals(baseResponse.success, ignoreCase = true)) {
                                Toast.makeText(
                                    context,
                                    "SubAdmin Added successfully.",
                                    Toast.LENGTH_SHORT
                                ).show()
                                (context as Activity).finish()

                              // The sub-admin count is stored as a string, and the code below
                              // still runs after finish(), which only asks the Activity to close.
                              // For example, a stored "2" becomes "3", and with no count stored it
                              // becomes "1".
                              if (PreferenceUtils.getInstance().hasSubAdmin()) {
                                    val count = PreferenceUtils.getInstance().subAdminCount
                                    PreferenceUtils.getInstance().subAdminCount =
                                        (count!!.toInt() + 1).toString()
                                } else
                                    PreferenceUtils.getInstance().subAdminCount = 1.toString()

                            } else
                                SnackBarUtils.show(root, baseResponse.message)
                        } else
                            SnackBarUtils.show(root, "An error occurred.")
                    }

                    // Connection failures show a fixed no-internet string; other errors show the
                    // throwable's localized message.
                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        LPLUtils.hideProgress(progressDialog)
                        if (t is ConnectException) {
                            SnackBarUtils.show(root, R.string.no_internet)
                        } else
                            SnackBarUtils.show(root, t.localizedMessage)
                    }
                })
        } else
            M.showTooltip(context, assign, R.string.assign_emp)
    }

    /**
     * Replaces the list and ID string together so both describe the same selection when a request
     * is built.
     */
    fun setSelected(
        selected: ArrayList<EmployeeModel>,
        selectedIds: String?
    ){
        this.selected=selected
        this.selectedIds=selectedIds
    }

    /**
     * The single save entry point; the mode is fixed by whether employee_list was given.
     */
    fun checkModel(){
        if(employee_list!=null)
            editEmployee()
        else
            addSubadmin()
    }

    /**
     * Runs the same validations in the same order as addSubadmin, then sends the existing record's
     * id instead of the admin id.
     */
    private fun editEmployee()
    {
        if(TextUtils.isEmpty(employeeName.get()))
        {
            SnackBarUtils.show(root,"Please Enter Name")
            return
        }
        else if(TextUtils.isEmpty(employeeEmail.get()))
        {
            SnackBarUtils.show(root,"Please Enter Email")
            return
        }
        else if(!M.isEmailValid(employeeEmail.get()))
        {
            SnackBarUtils.show(root,"Please Enter valid email")
            return
        }
        else if(TextUtils.isEmpty(employeeAddress.get()))
        {
            SnackBarUtils.show(root,"Please Enter Address")
            return
        }
        else if(TextUtils.isEmpty(employeeMobile.get()))
        {
            SnackBarUtils.show(root,"Please Enter Mobile")
            return
        }
        else if(TextUtils.isEmpty(employeeDesignation.get()))
        {
            SnackBarUtils.show(root,"Please Enter Designation")
            return
        }
        else if(TextUtils.isEmpty(employeeBranch.get()))
        {
            SnackBarUtils.show(root,"Please Enter Branch")
            return
        }
        else if(isUpdatePassword.get()==true && TextUtils.isEmpty(employeePassword.get()))
        {
            SnackBarUtils.show(root,"Please Enter Password")
            return
        }
        else if(isUpdatePassword.get()==true  && TextUtils.isEmpty(employeeConfirmPassword.get()))
        {
            SnackBarUtils.show(root,"Please confirm your Password")
            return
        }
        else if(isUpdatePassword.get()==true && employeeConfirmPassword.get() != employeePassword.get())
        {
            SnackBarUtils.show(root,"Password doesn't match")
            return
        }
        if (!selected!!.isEmpty()) {
            val progressDialog = LPLUtils.showProgress(context)
            // The password is sent as it stands even when isUpdatePassword is false, in which case
            // it may be null or whatever was typed before the toggle.
            APIService.employeeApi
                .updateSubAdmin(employee_list?.id,employeeName.get(),employeeMobile.get(),employeePassword.get(),employeeDesignation.get(),employeeAddress.get(),employeeEmail.get(),if (isTaDaEnabled.get()==true)"1" else "0",if (isLeaveEnabled.get()==true)"1" else "0",if(isHistoryEnabled.get()==true)"1" else "0",if(isNoticeEnabled.get()==true)"1" else "0",if(isConsolidateEnabled.get()==true)"1" else "0",if(isRouteEnabled.get()==true)"1" else "0",selectedIds,employeeBranch.get())
                .enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        LPLUtils.hideProgress(progressDialog)
                        val baseResponse = response.body()
                        if (baseResponse != null) {
                            // On success only a toast and finish() follow; the stored sub-admin
                            // count changes only when adding.
                            if ("1".equals(baseResponse.success, ignoreCase = true)) {
                                Toast.makeText(context, "SubAdmin Profile Updated", Toast.LENGTH_SHORT).show()
                                (context as Activity).finish()
                            } else
                                SnackBarUtils.show(root, baseResponse.message)
                        } else
                            SnackBarUtils.show(root, "An error occurred.")
                    }

                    // Shows the same failure messages as addSubadmin but builds the Snackbar
                    // directly; the "" + prefix turns a null message into the text "null" rather
                    // than passing null.
                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        LPLUtils.hideProgress(progressDialog)
                        if (t is ConnectException) {
                            Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        } else
                            Snackbar.make(root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                })
        } else
            M.showTooltip(context, assign, R.string.assign_emp)
    }

    /**
     * Checkbox listeners copy the checked state into the matching observable, which is what the
     * request reads when it is sent.
     */
    fun onTaDaCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ){
        isTaDaEnabled.set(isChecked)
    }

    fun onLeaveCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ){
        isLeaveEnabled.set(isChecked)
    }

    fun onHistoryCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ){
        isHistoryEnabled.set(isChecked)
    }

    fun onNoticeCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ){
        isNoticeEnabled.set(isChecked)
    }

    fun onConsolidateCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ){
        isConsolidateEnabled.set(isChecked)
    }

    fun onRouteCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ){
        isRouteEnabled.set(isChecked)
    }

    /**
     * Turning this on makes the password checks apply, even in edit mode.
     */
    fun onPasswordCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ){
        isUpdatePassword.set(isChecked)
    }

    /**
     * Opens the employee picker and passes the current selection so it can be shown as already
     * chosen.
     */
    fun assignEmployee(view: View){
        val employeeId = employee_list?.id
        SelectableEmployeeActivity.start(context as Activity, null,null,"Assign Employees",selected)
    }

    /**
     * Shows a non-cancelable help dialog whose text depends on which help icon was tapped; it can
     * be closed only with its OK button.
     */
    fun helpPopup(view: View) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.popup_help_sim)
        // The width is set only when the dialog has a window and attributes, so a missing window
        // does not throw.
        if (dialog.window != null && dialog.window!!.attributes != null)
            dialog.window!!.attributes.width = -1

        val ok_button = dialog.findViewById<Button>(R.id.btn_ok)
        val content = dialog.findViewById<TextView>(R.id.content)
        val title = dialog.findViewById<TextView>(R.id.title)
        // A view id that matches no branch leaves the content text as the layout defines it, while
        // the title is still set.
        when (view.id) {
            R.id.help_ta_da -> content.setText(R.string.help_ta_da)
            R.id.help_leave -> content.setText(R.string.help_leave)
            R.id.help_history -> content.setText(R.string.help_history)
            R.id.help_notice -> content.setText(R.string.help_notice)
            R.id.help_consolidate -> content.setText(R.string.help_consolidate)
        }
        title.setText(R.string.how_to)

        ok_button.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }
}
