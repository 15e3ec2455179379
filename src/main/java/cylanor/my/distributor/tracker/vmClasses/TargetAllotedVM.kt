/*
 * Backs a screen that shows and sets an employee's target count and duration through observable
 * fields for data binding. Construction and onResume set role-dependent flags from
 * PreferenceUtils. onResume then fetches the current target through APIService and fills
 * targetAllotted, duration and targetAchieved. editTarget toggles editing, dialog writes the
 * chosen duration, and addTarget validates both fields, posts them and, on success, finishes the
 * host, so context must be an Activity. Errors appear as snackbars on view, and progressVisible is
 * set before each request and cleared when it ends.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.material.snackbar.Snackbar

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.target.AddTarget
import cylanor.my.distributor.tracker.models.target.GetTarget
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * context is used for the dialog, toasts and finishing. When view is null, every snackbar is
 * skipped silently. employeeModel identifies the employee whose target admins read or write.
 */
class TargetAllotedVM(
    private val context: Context,
    private val view: View?,
    private val employeeModel: EmployeeModel?
) :
    BaseObservable() {

    /**
     * Edit-mode flag flipped by editTarget; it starts false, so the first call turns editing on.
     */
    private var isEdit = false

    /**
     * After editTarget, enable and subAdmin both mirror isEdit, while the role setup here and in
     * onResume only ever sets them to false.
     */
    val enable = ObservableField<Boolean>(false)
    val subAdmin = ObservableField<Boolean>(false)
    val admin = ObservableField<Boolean>(false)
    val targetAllotted = ObservableField<String>("")
    val duration = ObservableField<String>("")
    val targetAchieved = ObservableField<String>("")
    /**
     * Stays true from construction until the first getTarget response or failure clears it.
     */
    val progressVisible = ObservableField<Boolean>(false)
    val targetHint = ObservableField<String>("Add Target")




    /**
     * The role checks run in the order employee, sub-admin, admin, so the first matching flag
     * wins, and a user matching none keeps the field defaults.
     */
    init {
        val employee = PreferenceUtils.getInstance().isEmployee
        if (employee) {
            enable.set(false)
            targetHint.set("N/A")
        } else if (PreferenceUtils.getInstance().isSubAdmin) {
            subAdmin.set(false)
            enable.set(false)
        } else if (PreferenceUtils.getInstance().isAdmin) {
            targetHint.set("Add Target")
            admin.set(true)
        }
        // Set here because getTarget does not show progress itself, and onResume is what starts
        // that request.
        progressVisible.set(true)

    }

    /**
     * Fetches again on every resume. For non-admins the role flags are also reapplied, which
     * resets enable to false after any edit toggle.
     */
    fun onResume() {
        getTarget()
        if (PreferenceUtils.getInstance().isAdmin) {
            admin.set(true)
        } else if (PreferenceUtils.getInstance().isSubAdmin) {
            enable.set(false)
            subAdmin.set(false)
        } else {
            //Employee
            enable.set(false)
        }
    }


    private fun getTarget() {
        val call: Call<GetTarget>

        // Employees look up their own id. Admins and sub-admins look up the passed employeeModel,
        // or an empty string when it is null.
        val userId: String?
        if (!PreferenceUtils.getInstance().isAdmin && !PreferenceUtils.getInstance().isSubAdmin) {
            userId = PreferenceUtils.getInstance().userId
        } else {
            userId = employeeModel?.id ?: ""
        }

        call = APIService.employeeApi.getTarget(userId)

        call.enqueue(object : Callback<GetTarget> {
            override fun onResponse(call: Call<GetTarget>, response: Response<GetTarget>) {
                progressVisible.set(false)
                val target = response.body()
                if (target != null) {
                    // The API signals success with "1", compared ignoring case; any other value
                    // shows the server's message instead.
                    if ("1".equals(target.success, ignoreCase = true)) {
                        val details = target.details
                        // When details is null, all three fields are set to null.
                        targetAllotted.set(details?.target)
                        duration.set(details?.duration)
                        targetAchieved.set(details?.targetAchievedCount)
                    } else {
                        view?.let {
                            Snackbar.make(it, target.message, Snackbar.LENGTH_LONG).show()
                        }
                    }
                } else {
                    progressVisible.set(false)
                    view?.let {
                        Snackbar.make(it, " UnKnown Error Occurred", Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            }

            override fun onFailure(call: Call<GetTarget>, t: Throwable) {
                // An IOException shows the no-internet string resource, and any other throwable
                // shows its localized message.
                if (t is IOException) {
                    view?.let {
                        SnackBarUtils.show(it, R.string.no_internet)
                    }
                } else {
                    view?.let {
                        SnackBarUtils.show(it, t.localizedMessage)
                    }
                }
                progressVisible.set(false)
            }
        })

    }

    /**
     * Each call flips isEdit, e.g. false becomes true and enables both fields, and a second call
     * disables them again.
     */
    fun editTarget() {
        isEdit = !isEdit
        subAdmin.set(isEdit)
        enable.set(isEdit)
    }

    fun addTarget() {
        // Null and empty both count as missing. Target is checked first, so with both fields empty
        // only "Enter Target" shows.
        if (TextUtils.isEmpty(targetAllotted.get())) {
            view?.let {
                Snackbar.make(it, "Enter Target", Snackbar.LENGTH_LONG).show()
            }
            return
        }
        if (TextUtils.isEmpty(duration.get())) {
            view?.let {
                Snackbar.make(it, "Select Duration", Snackbar.LENGTH_LONG).show()
            }
            return
        }
        // adminId comes from preferences, while the employee id falls back to an empty string when
        // employeeModel is null.
        val adminId = PreferenceUtils.getInstance().adminId
        val id = employeeModel?.id ?: ""
        val call = APIService.employeeApi.addTarget(
            adminId,
            id,
            duration.get(),
            targetAllotted.get()
        )
        // Progress shows only after validation passes, so rejected input never turns the spinner
        // on.
        progressVisible.set(true)
        call.enqueue(object : Callback<AddTarget> {
            override fun onResponse(call: Call<AddTarget>, response: Response<AddTarget>) {
                progressVisible.set(false)
                val target = response.body()
                if (target != null) {
                    if ("1".equals(target.success, ignoreCase = true)) {
                        Toast.makeText(context, "Target Saved", Toast.LENGTH_SHORT).show()
                        view?.let {
                            Snackbar.make(it, "Target Saved", Snackbar.LENGTH_LONG).show()
                        }
                        (context as Activity).finish()
                    } else {
                        view?.let {
                            Snackbar.make(it, target.message, Snackbar.LENGTH_LONG).show()
                        }
                    }
                } else {
                    progressVisible.set(false)
                    view?.let {
                        Snackbar.make(it, "Unknown Error Occurred", Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            }

            override fun onFailure(call: Call<AddTarget>, t: Throwable) {
                if (t is IOException) {
                    view?.let {
                        SnackBarUtils.show(it, R.string.no_internet)
                    }
                } else {
                    view?.let {
                        SnackBarUtils.show(it, t.localizedMessage)
                    }
                }
                progressVisible.set(false)
            }

        })

    }

    fun dialog() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_time_allotment)
        // If the window or its attributes are null, the width is left unchanged.
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val closeIcon = dialog.findViewById<View>(cylanor.my.mgc.tracker.R.id.close) as ImageView
        val radioGroup = dialog.findViewById<View>(R.id.usertpe_rg) as RadioGroup
        val oneMonth = dialog.findViewById<View>(R.id.radioButton) as RadioButton
        val threeMonth = dialog.findViewById<View>(R.id.radioButton2) as RadioButton
        val sixMonth = dialog.findViewById<View>(R.id.radioButton3) as RadioButton
        val nineMonth = dialog.findViewById<View>(R.id.radioButton4) as RadioButton
        val twelveMonth = dialog.findViewById<View>(R.id.radioButton5) as RadioButton

        closeIcon.setOnClickListener { dialog.dismiss() }
        // Each radio button writes its fixed label to duration and dismisses the dialog only when
        // it becomes checked; unchecking does nothing.
        oneMonth.setOnCheckedChangeListener { _, b ->
            if (b) {
                duration.set("1 Month")
                dialog.dismiss()
            }
        }
        threeMonth.setOnCheckedChangeListener { _, b ->
            if (b) {
                duration.set("3 Months")
                dialog.dismiss()

            }

        }
        sixMonth.setOnCheckedChangeListener { _, b ->
            if (b) {
                duration.set("6 Months")
                dialog.dismiss()


            }

        }
        nineMonth.setOnCheckedChangeListener { _, b ->
            if (b) {
                duration.set("9 Months")
                dialog.dismiss()

            }

        }
        twelveMonth.setOnCheckedChangeListener { _, b ->
            if (b) {
                duration.set("12 Months")
                dialog.dismiss()

            }

        }

        // Every call builds a fresh dialog with new listeners, and closing it through the close
        // icon leaves duration unchanged.
        dialog.show()
    }

}
