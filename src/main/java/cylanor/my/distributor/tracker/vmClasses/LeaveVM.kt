/*
 * Drives the leave request form and the leave detail screen. Top-level binding adapters style
 * views from a leave's status, and LeaveVM keeps the form as ObservableFields. The constructor
 * picks one of three modes from leaves, role and action: a new request, an employee editing an
 * existing leave, or a read-only view. dialogOpen checks the form and shows a confirmation popup
 * whose confirm button calls leaveAdd or leaveUpdate. onRejectClick and onLeaveAcceptClick post a
 * new status, coded as strings: "0" waiting, "1" approved, "2" rejected.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField

import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.LeaveTypeResponse
import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker
import cylanor.my.distributor.tracker.widgets.MyTimePicker

/**
 * Styles a status button for "app:button_states". In update mode, or with a null or empty status,
 * it gets the default gradient with white text. Otherwise "0" is grey with black text, "1" green
 * with white, "2" grey with the primary colour, and any other value falls back to the default.
 * Update mode is read from the shared LeaveVM.action, so it is only recognised after some LeaveVM
 * has set that field.
 */
@BindingAdapter("app:button_states")
fun setButtonStates(button: Button, status: String?) {

    // setBackgroundResource can replace a view's padding with the padding of the new drawable. The
    // current padding is therefore read first and set back after each background change.
    val paddingBottom: Int = button.paddingBottom
    val paddingLeft: Int = button.paddingLeft
    val paddingRight: Int = button.paddingRight
    val paddingTop: Int = button.paddingTop

    // The action must equal the full LeaveActivity.updateLeave string, ignoring case, to count as
    // update mode.
    if (!TextUtils.isEmpty(status) && !"cylanor.my.distributor.tracker.activities.LeaveActivity.updateLeave".equals(LeaveVM.action, ignoreCase = true)) {
        when (status) {
            "0" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.black))
            }
            "1" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_green)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
            }
            "2" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorPrimary))
            }
            else -> {
                button.setBackgroundResource(R.drawable.btn_gradient)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
            }
        }
    } else {
        button.setBackgroundResource(R.drawable.btn_gradient)
        button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
    }
}

/**
 * Sets the view's selected state, which state-list drawables and colours read.
 */
@BindingAdapter("app:make_selected")
fun setAllowanceSelected(view: View, active: Boolean) {
    view.isSelected = active
}

@BindingAdapter("app:setEmoji")
fun setEmojiLeave(textView: TextView, status: String?) {

    // Only "1" adds the approved icon on the right. Other statuses clear the compound drawables.
    if ("1".equals(status, ignoreCase = true))
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.approved, 0)
    else
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
}

/**
 * Same as make_selected, but for the activated state.
 */
@BindingAdapter("app:active_leave")
fun setLeaveActive(view: View, active: Boolean) {
    view.isActivated = active
}

/**
 * leaves is the leave to show or edit, or null for a new request. action tells editing apart from
 * viewing. context is cast to Activity and, for the pickers, to AppCompatActivity, so it must be
 * one.
 */
class LeaveVM(internal var context: Context, private val root: View?, var leaves: Leaves?, private val spinner: Spinner?, action: String?) : BaseObservable() {

    /**
     * The plain date and time fields hold the values addLeave sends. The matching *Formatted
     * fields hold the text that is displayed.
     */
    private val dateFrom = ObservableField<String>()
    /**
     * Takes the leave's new status after a successful approve or reject.
     */
    var mStatus: String? = ""
    val dateFromFormatted = ObservableField<String>()
    private val dateTo = ObservableField<String>()
    val dateToFormatted = ObservableField<String>()
    private val timeFrom = ObservableField<String>()
    val timeFromFormatted = ObservableField<String>()
    private val timeTo = ObservableField<String>()
    val timeToFormatted = ObservableField<String>()
    /**
     * Set only in onItemSelected and sent to the API as the leave type.
     */
    private val typeOfLeave = ObservableField<String>()
    val reason = ObservableField<String>()

    val reasonRejection = ObservableField<String>()
    val reasonRejectionVis = ObservableField<Boolean>(false)
    val officialWork = ObservableField<String>("")
    val enable = ObservableField<Boolean>(false)
    val btnText = ObservableField<String>()
    private val btnDisable = ObservableField<Boolean>(false)
    val linearDisable = ObservableField<Boolean>(false)
    private val timeInActive = ObservableField<Boolean>(false)
    val textOfSpinner = ObservableField<String>()
    val visOfSpnTV = ObservableField<Boolean>(false)
    val showLeaveTiming = ObservableField<Boolean>(false)
    val btnSelected = ObservableField<Boolean>(false)
    val allowanceVisible = ObservableField<Boolean>(false)


    private val disposable = CompositeDisposable()
    /**
     * Gates dialogOpen, leaveAdd and leaveUpdate. It is true for a new request or an employee edit
     * and false in the read-only view.
     */
    private var clickable = false
    /**
     * Kept so a successful submit can dismiss the confirmation popup before the activity finishes.
     */
    private var confirmDialog: Dialog? = null

    companion object {
        private const val TAG = "LeaveVM"
        /**
         * One value shared by all instances and read by setButtonStates; each new LeaveVM
         * overwrites it in init.
         */
        internal var action: String? = null
    }

    init {
        enable.set(true)
        // The leave-type result handler reads the shared action when it selects the current type
        // for an edit.
        getLeaveTypes()
        // Inside init the bare name action means the constructor parameter; in the methods below
        // it means this companion field.
        Companion.action = action

        // Three modes. An employee with the update action edits the leave. Any other existing
        // leave is shown read-only. No leave means a blank new request.
        if (leaves != null) {
            if (PreferenceUtils.getInstance().isEmployee) {
                if ("cylanor.my.distributor.tracker.activities.LeaveActivity.updateLeave".equals(action, true)) {
                    clickable = true
                    setdataToUpdate()
                } else {

                    setDataToView(context as Activity, leaves)
                }
            } else {
                setDataToView(context as Activity, leaves)

            }
        } else {
            // New request: the form stays editable and the rejection reason is hidden.
            visOfSpnTV.set(false)
            reasonRejectionVis.set(false)
            btnDisable.set(true)
            clickable = true
        }


    }

    /**
     * Read-only mode. The context parameter hides the field of the same name and must be an
     * Activity because the screen title is set. The status picks the button text and what else
     * shows: approved hides the rejection reason and sets timeInActive, rejected keeps the reason
     * visible, and waiting hides it and sets linearDisable by role. Any other status matches no
     * branch, so btnText stays unset and the reason stays visible.
     */
    private fun setDataToView(context: Activity, leaves: Leaves?) {

        visOfSpnTV.set(true)

        context.title = "Check Leave"
        reasonRejectionVis.set(true)
        clickable = false
        when {
            "1".equals(leaves?.status, true) -> {
                btnText.set("Leave Approved")

                timeInActive.set(true)

                reasonRejectionVis.set(false)

            }

            "2".equals(leaves?.status, true) -> {
                btnText.set("Leave Rejected")

                btnDisable.set(false)
            }

            "0".equals(leaves?.status, true) -> {
                btnText.set("Waiting for Approval")
                btnSelected.set(true)
                reasonRejectionVis.set(false)

                // Waiting leaves set linearDisable by role. Example: an admin, or a sub-admin with
                // leave permission, gets true; an employee gets false; a sub-admin without the
                // permission keeps the default false.
                if (PreferenceUtils.getInstance().isAdmin) {

                    linearDisable.set(true)

                } else if (PreferenceUtils.getInstance().isEmployee) {

                    linearDisable.set(false)

                } else if (PreferenceUtils.getInstance().isSubAdmin && PreferenceUtils.getInstance().hasPermissionLeave()) {
                    linearDisable.set(true)
                }

            }
        }
        enable.set(false)

        textOfSpinner.set(leaves?.type_of_leave)

        // Only these two type names, ignoring case, use from/to times. The same test appears in
        // setdataToUpdate and onItemSelected, so a new timed type must be added in all three
        // places.
        if ("Short Leave".equals(leaves?.type_of_leave, true) || "Half Day Leave".equals(leaves?.type_of_leave, true)) {

            showLeaveTiming.set(true)

        } else {

            showLeaveTiming.set(false);
        }
        // Times are copied only when a formatted value exists; otherwise timeFrom and timeTo keep
        // their initial null.
        if (!TextUtils.isEmpty(leaves?.formattedTimeFrom)) {
            timeFrom.set(leaves?.timeFrom)
            timeFromFormatted.set(leaves?.formattedTimeFrom)
        }
        if (!TextUtils.isEmpty(leaves?.formattedTimeTo)) {
            timeTo.set(leaves?.timeTo)
            timeToFormatted.set(leaves?.formattedTimeTo)
        }
        // The leave's reason field is the rejection reason. The request's own text is
        // leave_reason, which goes into reason below.
        reasonRejection.set(leaves?.reason)


        dateFrom.set(leaves?.date_from)

        dateFromFormatted.set(leaves?.formattedDateFrom)

        dateTo.set(leaves?.date_to)

        dateToFormatted.set(leaves?.formattedDateTo)

        reason.set(leaves?.leave_reason)


        // An empty official_work is shown as the text "No Official Work".
        if (TextUtils.isEmpty(leaves?.official_work)) {
            officialWork.set("No Official Work")
        } else {
            officialWork.set(leaves?.official_work)
        }
    }

    /**
     * Edit mode. Fills the form from the existing leave but skips setDataToView's status handling.
     * enable and clickable stay true, so the employee can change the fields and resubmit. It is
     * called only from init, after the companion action is set.
     */
    private fun setdataToUpdate() {

        textOfSpinner.set(leaves?.type_of_leave)


        if ("Short Leave".equals(leaves?.type_of_leave, true) || "Half Day Leave".equals(leaves?.type_of_leave, true)) {

            showLeaveTiming.set(true)

        } else {

            showLeaveTiming.set(false)
        }
        if (!TextUtils.isEmpty(leaves?.formattedTimeFrom)) {
            timeFrom.set(leaves?.timeFrom)
            timeFromFormatted.set(leaves?.formattedTimeFrom)
        }
        if (!TextUtils.isEmpty(leaves?.formattedTimeTo)) {
            timeTo.set(leaves?.timeTo)
            timeToFormatted.set(leaves?.formattedTimeTo)
        }
        reasonRejection.set(leaves?.reason)


        dateFrom.set(leaves?.date_from)

        dateFromFormatted.set(leaves?.formattedDateFrom)

        dateTo.set(leaves?.date_to)

        dateToFormatted.set(leaves?.formattedDateTo)

        reason.set(leaves?.leave_reason)


        // In update mode an empty official work stays blank, so the input does not start with the
        // "No Official Work" text.
        if (TextUtils.isEmpty(leaves?.official_work)) {
            if ("cylanor.my.distributor.tracker.activities.LeaveActivity.updateLeave".equals(action, true)) {

                officialWork.set("")
            } else {

                officialWork.set("No Official Work")
            }
        } else {
            officialWork.set(leaves?.official_work)
        }

    }

    /**
     * Fetches leave types on the IO scheduler and handles the result on the main thread. The list
     * feeds the spinner directly, so whatever sits at position 0 is the entry the form checks
     * reject as no type chosen. A null list shows a toast. IOException shows the no-internet text;
     * any other error shows its own message.
     */
    private fun getLeaveTypes() {
        disposable.add(APIService.getEmployeeApi().getLeaveTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: LeaveTypeResponse ->
                    if (response != null && response.leaveTypes != null) {
                        val adapter = ArrayAdapter(context,
                                android.R.layout.simple_list_item_1, response.leaveTypes)
                        spinner?.adapter = adapter
                        // action here is the shared companion field. In edit mode the spinner is
                        // moved to the leave's current type once the types are loaded.
                        if (leaves != null && "cylanor.my.distributor.tracker.activities.LeaveActivity.updateLeave".equals(action, ignoreCase = true)) {
                            LPLUtils.setSpinnerText(spinner, leaves?.type_of_leave)
                        }
                    } else {
                        Toast.makeText(context, "Unable to get Leave Types.", Toast.LENGTH_SHORT).show()
                    }
                }
                ) { e: Throwable ->
                    Log.e(TAG, "getLeaveTypes: ", e)
                    if (e is IOException) {
                        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }


    /**
     * Handles a spinner selection. The item is cast to String, which matches the list of type
     * names set in getLeaveTypes. Example: picking "Half Day Leave" shows the timing inputs and
     * stores that name in typeOfLeave, which addLeave sends.
     */
    fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {

        val type: String? = adapterView.selectedItem as String

        if ("Short Leave".equals(type, true) || "Half Day Leave".equals(type, true)) {

            showLeaveTiming.set(true)

        } else {

            showLeaveTiming.set(false)
        }

        typeOfLeave.set(type)


    }

    /**
     * Picks the start date. The string the picker returns goes into dateFrom for the API, and the
     * result of M.getFormattedDate goes into dateFromFormatted. context must be an
     * AppCompatActivity to reach its fragment manager.
     */
    fun openDatePickerFrom() {

        val picker = MyDatePicker()
        picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                super.onDateSelect(date)

                dateFrom.set(date)
                dateFromFormatted.set(M.getFormattedDate(dateFrom.get()))
            }
        })
        picker.setDateLimited(true)
        picker.show((context as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
    }

    /**
     * Same as openDatePickerFrom, for the end date.
     */
    fun openDatePickerTo() {
        val picker = MyDatePicker()
        picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                super.onDateSelect(date)

                dateTo.set(date)
                dateToFormatted.set(M.getFormattedDate(dateTo.get()))
            }
        })
        picker.setDateLimited(true)
        picker.show((context as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
    }

    /**
     * Same pattern for the start time. timeFrom is sent by addLeave whatever the leave type, once
     * it has been picked.
     */
    fun openTimePickerFrom() {


        val picker = MyTimePicker()
        picker.setTimePickerResultListener(object : MyTimePicker.TimePickerResultListener() {
            override fun onTimeSelect(time: String) {
                super.onTimeSelect(time)

                timeFrom.set(time)
                timeFromFormatted.set(M.getFormattedTime((timeFrom.get())))
            }
        })
        picker.show((context as AppCompatActivity).supportFragmentManager, "TIME_PICKER")


    }

    /**
     * Same as openTimePickerFrom, for the end time.
     */
    fun openTimePickerTo() {

        val picker = MyTimePicker()
        picker.setTimePickerResultListener(object : MyTimePicker.TimePickerResultListener() {
            override fun onTimeSelect(time: String) {
                super.onTimeSelect(time)
                timeTo.set(time)
                timeToFormatted.set(M.getFormattedTime(timeTo.get()))
            }
        })
        picker.show((context as AppCompatActivity).supportFragmentManager, "TIME_PICKER")


    }

    /**
     * Does nothing when clickable is false, so the read-only view cannot submit. Otherwise it
     * checks in a fixed order and stops at the first gap: start date, end date, leave type,
     * reason. Spinner position 0 is rejected as no type chosen. A missing reason shows a snackbar
     * on root, and nothing when root is null; the other gaps use toasts.
     */
    fun dialogOpen() {
        if (!clickable) return

        when {
            TextUtils.isEmpty(dateFrom.get()) -> {
                Toast.makeText(context, "Select Date From", Toast.LENGTH_SHORT).show()
                return
            }
            TextUtils.isEmpty(dateTo.get()) -> {
                Toast.makeText(context, "Select Date To", Toast.LENGTH_SHORT).show()
                return
            }
            spinner?.selectedItemPosition == 0 -> {
                Toast.makeText(context, "Select Leave Type", Toast.LENGTH_SHORT).show()
                return
            }
            TextUtils.isEmpty(reason.get()) -> {
                if (root != null) Snackbar.make(root!!, "Enter Leave Reason", Snackbar.LENGTH_LONG).show()
                return
            }
            else -> {
                // Builds the confirmation popup. Confirm starts disabled and is enabled only while
                // the checkbox is checked.
                val dialog = Dialog(context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.poopup_confirm_leave)
                // Stored so leaveAdd or leaveUpdate can dismiss it on success.
                confirmDialog = dialog
                // MATCH_PARENT width lets the popup span the screen instead of wrapping its
                // content.
                dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT

                val cross = dialog.findViewById<ImageView>(R.id.close)
                val box = dialog.findViewById<CheckBox>(R.id.checkBox)
                val edit = dialog.findViewById<Button>(R.id.edit)
                val confirm = dialog.findViewById<Button>(R.id.confirm)
                val progressBar = dialog.findViewById<ProgressBar>(R.id.progressBar2)

                confirm.isEnabled = false

                cross.setOnClickListener { dialog.dismiss() }
                edit.setOnClickListener { dialog.dismiss() }



                // Unchecking shows a reminder toast and disables confirm again.
                box.setOnCheckedChangeListener { _, b ->
                    if (b) {
                        confirm.isEnabled = true
                    } else {
                        Toast.makeText(context, "Confirm Leave details", Toast.LENGTH_SHORT).show()
                        confirm.isEnabled = false

                    }
                }

                confirm.setOnClickListener {

                    // Disabled before the request so a second tap does not send it twice. It comes
                    // back only when the checkbox is unchecked and checked again.
                    confirm.isEnabled = false
                    // The shared action decides: the update action edits the existing leave, and
                    // anything else adds a new one.
                    if ("cylanor.my.distributor.tracker.activities.LeaveActivity.updateLeave".equals(action, ignoreCase = true)) {
                        leaveUpdate(progressBar)
                    } else {
                        leaveAdd(progressBar)
                    }
                }




                dialog.show()

            }
        }
    }

    /**
     * Repeats dialogOpen's checks in the same order. It then posts only when
     * NetworkUtils.isConnectionAvailable returns true.
     */
    private fun leaveAdd(progressBar: ProgressBar) {
        if (!clickable) return

        when {
            TextUtils.isEmpty(dateFrom.get()) -> {
                Toast.makeText(context, "Select Date From", Toast.LENGTH_SHORT).show()
                return
            }
            TextUtils.isEmpty(dateTo.get()) -> {
                Toast.makeText(context, "Select Date To", Toast.LENGTH_SHORT).show()
                return
            }
            spinner?.selectedItemPosition == 0 -> {
                Toast.makeText(context, "Select Leave Type", Toast.LENGTH_SHORT).show()
                return
            }
            TextUtils.isEmpty(reason.get()) -> {
                if (root != null)
                    Snackbar.make(root!!, "Enter Leave Reason", Snackbar.LENGTH_LONG).show()
                return
            }
            else -> if (NetworkUtils.isConnectionAvailable(context, true)) {

                // The second argument is an empty string here, where leaveUpdate passes the
                // existing leave id. The times are sent as they stand: null unless picked, and
                // kept even after switching to a type without timing.
                val call = APIService.getEmployeeApi().addLeave(
                        PreferenceUtils.getInstance().userId,
                        "",
                        dateFrom.get(),
                        dateTo.get(),
                        typeOfLeave.get(),
                        "",
                        officialWork.get(),
                        reason.get(),
                        timeFrom.get(),
                        timeTo.get()
                )
                progressBar.visibility = View.VISIBLE
                call.enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        progressBar.visibility = View.GONE
                        val baseResponse = response.body()

                        // The error body is read only to log it. Retrofit returns null for it on
                        // successful responses, and any exception while reading it is printed and
                        // ignored.
                        try {
                            val string = response.errorBody()?.string()
                            Log.d(TAG, "onResponse: " + string)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }



                        // Success "1" dismisses the popup and finishes the activity. Any other
                        // value leaves the popup open and shows the server message on root. A null
                        // body, as for HTTP errors, only hides the progress bar.
                        if (baseResponse != null) {
                            if ("1".equals(baseResponse.success, ignoreCase = true)) {
                                confirmDialog?.dismiss()
                                (context as Activity).finish()
                            } else {
                                progressBar.visibility = View.GONE
                                if (root != null)
                                    Snackbar.make(root!!, "" + baseResponse.message, Snackbar.LENGTH_LONG).show()
                            }
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        progressBar.visibility = View.GONE
                        // Network errors show the no-internet text, other errors their own
                        // message. Both need root and are skipped when it is null.
                        if (t is IOException) {
                            if (root != null)
                                SnackBarUtils.show(root, R.string.no_internet)
                        } else {
                            if (root != null)
                                SnackBarUtils.show(root, t.localizedMessage)
                        }
                    }
                })
            }
        }
    }


    /**
     * Same flow and checks as leaveAdd, but the second argument carries leaves?.id so the request
     * names the leave being edited. On success it also shows the server message on root after
     * finishing.
     */
    private fun leaveUpdate(progressBar: ProgressBar) {
        if (!clickable) return
        when {
            TextUtils.isEmpty(dateFrom.get()) -> {
                Toast.makeText(context, "Select Date From", Toast.LENGTH_SHORT).show()
                return
            }
            TextUtils.isEmpty(dateTo.get()) -> {
                Toast.makeText(context, "Select Date To", Toast.LENGTH_SHORT).show()
                return
            }
            spinner?.selectedItemPosition == 0 -> {
                Toast.makeText(context, "Select Leave Type", Toast.LENGTH_SHORT).show()
                return
            }
            TextUtils.isEmpty(reason.get()) -> {
                if (root != null) Snackbar.make(root!!, "Enter Leave Reason", Snackbar.LENGTH_LONG).show()
                return
            }
            else -> if (NetworkUtils.isConnectionAvailable(context, true)) {

                val call = APIService.getEmployeeApi().addLeave(
                        PreferenceUtils.getInstance().userId,
                        leaves?.id,
                        dateFrom.get(),
                        dateTo.get(),
                        typeOfLeave.get(),
                        "",
                        officialWork.get(),
                        reason.get(),
                        timeFrom.get(),
                        timeTo.get()
                )
                progressBar.visibility = View.VISIBLE
                call.enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        progressBar.visibility = View.GONE
                        val baseResponse = response.body()

                        try {
                            val string = response.errorBody()?.string()
                            Log.d(TAG, "onResponse: " + string)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                        if (baseResponse != null) {
                            if ("1".equals(baseResponse.success, ignoreCase = true)) {
                                confirmDialog?.dismiss()
                                (context as Activity).finish()
                                if (root != null) Snackbar.make(root!!, "" + baseResponse.message, Snackbar.LENGTH_LONG).show()
                            } else {
                                progressBar.visibility = View.GONE
                                if (root != null)
                                    Snackbar.make(root!!, "" + baseResponse.message, Snackbar.LENGTH_LONG).show()
                            }
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        progressBar.visibility = View.GONE
                        if (t is IOException) {
                            if (root != null)
                                SnackBarUtils.show(root, R.string.no_internet)
                        } else {
                            if (root != null)
                                SnackBarUtils.show(root, t.localizedMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * Asks for a rejection reason in a popup, then posts status "2" with that text for this leave.
     * The local reason EditText hides the reason field, so this text is separate from the leave's
     * own request text. An empty reason only shows a toast and sends nothing.
     */
    fun onRejectClick() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_reason)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT

        val cross = dialog.findViewById<ImageView>(R.id.close)
        val reason = dialog.findViewById<EditText>(R.id.reasonReject)
        val save = dialog.findViewById<Button>(R.id.save)
        val cancel = dialog.findViewById<Button>(R.id.cancel)

        cross.setOnClickListener { dialog.dismiss() }
        cancel.setOnClickListener { dialog.dismiss() }
        save.setOnClickListener {
            if (TextUtils.isEmpty(reason.text.toString())) {
                Toast.makeText(context, "Enter Reason", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // "2" is the code setDataToView shows as "Leave Rejected".
            APIService.getEmployeeApi().updateLeaveStatus(leaves?.id, "2", reason.text.toString())
                    .enqueue(object : Callback<BaseResponse> {
                        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                            val baseResponse = response.body()

                            if (baseResponse != null) {
                                if ("1".equals(baseResponse.success, ignoreCase = true)) {
                                    // The shared Leaves object is updated in place, so anything
                                    // holding the same instance sees the new status. mStatus
                                    // copies it before the activity's back action runs.
                                    if (leaves != null) {
                                        leaves!!.status = "2"
                                    }
                                    mStatus = leaves?.status
                                    (context as Activity).onBackPressed()

                                    Toast.makeText(context, "Leave Rejected.", Toast.LENGTH_SHORT).show()
                                } else
                                    Toast.makeText(context, "" + baseResponse.message, Toast.LENGTH_SHORT).show()

                            }
                        }

                        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                            if (t is IOException) {
                                // Failures are shown on root; with a null root nothing is shown.
                                if (root != null) Snackbar.make(root!!, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                            } else {
                                if (root != null) Snackbar.make(root!!, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()

                            }
                        }
                    })

        }




        dialog.show()

    }

    /**
     * Confirms approval in a popup with a close button and a save button. Save posts status "1"
     * with an empty reason. Success mirrors onRejectClick: the leave and mStatus become "1", back
     * is pressed and a "Leave Approved." toast shows.
     */
    fun onLeaveAcceptClick() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_acceptance)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT

        val cross = dialog.findViewById<ImageView>(R.id.close)

        val textView: TextView = dialog.findViewById(R.id.textView15)
        // Replaces the layout's text with the approval question at runtime.
        textView.text = "Are you sure you want to Approve this Leave ? "
        val save = dialog.findViewById<Button>(R.id.save)


        cross.setOnClickListener { dialog.dismiss() }

        save.setOnClickListener {


            APIService.getEmployeeApi().updateLeaveStatus(leaves?.id, "1", "")
                    .enqueue(object : Callback<BaseResponse> {
                        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                            val baseResponse = response.body()

                            if (baseResponse != null) {
                                if ("1".equals(baseResponse.success, ignoreCase = true)) {
                                    if (leaves != null) {
                                        leaves!!.status = "1"
                                    }
                                    mStatus = leaves?.status
                                    (context as Activity).onBackPressed()

                                    Toast.makeText(context, "Leave Approved.", Toast.LENGTH_SHORT).show()
                                } else
                                    Toast.makeText(context, "" + baseResponse.message, Toast.LENGTH_SHORT).show()

                            }
                        }

                        // Same failure handling as onRejectClick: the no-internet text for
                        // IOException, otherwise the error message, and only when root is set.
                        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                            if (t is IOException) {
                                if (root != null) Snackbar.make(root!!, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                            } else {
                                if (root != null) Snackbar.make(root!!, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()

                            }
                        }
                    })

        }




        dialog.show()

    }

}
