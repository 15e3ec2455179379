/*
 * Backs an allowance form screen through data binding. ObservableFields hold the dates, amounts,
 * checkbox states and button labels the layout shows, and the layout calls the public handlers
 * back. The constructor records the action, wires three RecyclerViews and requests transport
 * modes, then fills the fields from an existing Allowance_list: setDataToUpdate handles the update
 * action and setData handles every other case. Travel rows are added through onTravelClick and
 * kept in allowanceAdapter, whose list drives the kilometre and amount totals and the comma-joined
 * request fields. dialogOpen validates and shows a confirm dialog whose button calls addAllowance
 * or updateAllowance, both of which post the same multipart call; the owner must call onDestroy to
 * clear the Rx subscriptions.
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
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import com.mynameismidori.currencypicker.CurrencyPicker
import com.mynameismidori.currencypicker.CurrencyPickerListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.ArrayList

import kotlin.jvm.internal.Ref

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AllowancesActivity
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter.ResumeModel
import cylanor.my.distributor.tracker.adpaters.TavelAllowanceAdapter
import cylanor.my.distributor.tracker.adpaters.TavelAllowanceAdapter.TravelModel
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DailyReportContract
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.TransportModesResponse
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.toast
import cylanor.my.distributor.tracker.widgets.MyDatePicker

// [START build_binding_adapter]
@BindingAdapter("app:setEmoji")
fun setEmojiAllowance(textView: Button, status: String?) {
    // Only status "1" adds the end icon. Any other status clears the button's drawables.
    if ("1".equals(status, ignoreCase = true))
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.approved, 0)
    else
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
}
// [END build_binding_adapter]

// [START build_binding_adapter_2]
@BindingAdapter("app:button_states_allowance")
fun setButtonStatesAllowance(button: Button, status: String?) {
    // Padding is read before the background changes because setting a background drawable can
    // replace the view's padding with the drawable's own; the numbered status branches put these
    // values back afterwards.
    val bottomPaddingDp = button.paddingBottom
    val leftPaddingDp = button.paddingLeft
    val rightPaddingDp = button.paddingRight
    val topPaddingDp = button.paddingTop

    // An empty status, or a companion action equal to ACTION_UPDATE, forces the default gradient
    // with white text whatever the status. On the update screen, for example, a status of "2"
    // still shows as white on btn_gradient. The action read here is the static one, set by the
    // most recently constructed AllowancesVM.
    if (TextUtils.isEmpty(status)
        || "cylanor.my.distributor.tracker.vmClasses.AllowancesVM.updateAllowance".equals(
            AllowancesVM.action,
            ignoreCase = true
        )
    ) {
        button.setBackgroundResource(R.drawable.btn_gradient)
        button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
    } else {
        // Status codes match the labels setData uses. "0" (waiting) gives grey with black text,
        // "1" (approved) gives green with white, and "2" (rejected) gives grey with the primary
        // colour; any other value falls back to the default look. The comparison here is exact,
        // unlike the case-insensitive checks elsewhere.
        when (status) {
            "0" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(leftPaddingDp, topPaddingDp, rightPaddingDp, bottomPaddingDp)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.black))
            }
            "1" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_green)
                button.setPadding(leftPaddingDp, topPaddingDp, rightPaddingDp, bottomPaddingDp)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
            }
            "2" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(leftPaddingDp, topPaddingDp, rightPaddingDp, bottomPaddingDp)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorPrimary))
            }
            else -> {
                button.setBackgroundResource(R.drawable.btn_gradient)
                button.setPadding(leftPaddingDp, topPaddingDp, rightPaddingDp, bottomPaddingDp)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
            }
        }
    }

}

/**
 * Takes the screen's views directly. context must be an Activity, and an AppCompatActivity for the
 * date and currency pickers; root anchors snackbars. recyclerView shows the travel rows,
 * attachmentList the travel attachments and list the stay attachments; rgroup supplies the food
 * type on submit and spinner lists transport modes. allowanceList is null for a new allowance and
 * is read again later by the submit, accept and reject paths.
 */
class AllowancesVM(
        internal var context: Context,
        val root: View,
        recyclerView: RecyclerView,
        private val dailyReportContract: DailyReportContract,
        attachmentList: RecyclerView,
        list: RecyclerView,
        private val rgroup: RadioGroup,
        val allowanceList: Allowance_list?,
        private val spinner: Spinner,
        action: String?
) : BaseObservable() {

    companion object {
        private const val TAG = "AllowancesVM"
        /**
         * Only these two values make the confirm button in dialogOpen send anything; any other
         * action, such as "view", leaves that click without a request.
         */
        const val ACTION_ADD = "cylanor.my.distributor.tracker.vmClasses.AllowancesVM.addAllowance"
        const val ACTION_UPDATE = "cylanor.my.distributor.tracker.vmClasses.AllowancesVM.updateAllowance"
        /**
         * Static, so every instance and the setButtonStatesAllowance binding adapter share it, and
         * each constructor overwrites it. Inside methods the bare name action resolves here,
         * because the constructor parameter of that name is not a property.
         */
        var action: String? = null
    }

    /**
     * Last food and stay amounts parsed by the two food checkbox handlers; an empty or non-integer
     * field parses as 0.
     */
    internal var foodAmt = 0
    internal var stayAmt = 0


    /**
     * Set only when context is an AllowancesActivity; otherwise it stays null.
     */
    internal var allowancesActivity: AllowancesActivity? = null
    /**
     * Written by AcceptClickListener and RejectClickListener after a successful status change, to
     * the new status "1" or "2".
     */
    var mStatus: String? = ""

    var travelAttachment = ArrayList<String>()
    var stayAttachment = ArrayList<String>()

    /**
     * Picked files to upload; each submit turns every path into an attachment[] or
     * stay_attachment[] part. This class only reads these lists.
     */
    var travelAttach = ArrayList<ResumeModel>()
    var stayAttach = ArrayList<ResumeModel>()

    /**
     * dateFrom and dateTo keep the raw picker or server string, which is what the request sends.
     * The Formatted fields hold M.getFormattedDate of those values for display, and are refreshed
     * each time this class sets the raw value.
     */
    val dateFrom = ObservableField<String>()
    val dateFromFormatted = ObservableField<String>()
    val dateTo = ObservableField<String>()
    val dateToFormatted = ObservableField<String>()
    /**
     * Set by onItemSelected from the spinner and sent as the transport mode on submit.
     */
    val modeTransportation = ObservableField<String>()

    /**
     * Gate for dialogOpen. It is true for a new allowance and for update, and false when setData
     * shows an existing allowance, so that view cannot open the confirm dialog.
     */
    internal var clickable: Boolean = false


    /**
     * currency is the code sent with the request and is changed by onCurrencySelected.
     * currencyCode is a separate bound field that init switches to KSHS and the request never
     * reads.
     */
    val currency = ObservableField("INR")

    val remarks = ObservableField<String>()

    /**
     * Kept as text; when the stay section is on, the submit methods reject an empty value or "0".
     */
    val daysNum = ObservableField("0")

    val foodType = ObservableField("")

    val foodAmount = ObservableField<String>("")

    val stayAmount = ObservableField<String>("")

    /**
     * Stay plus food as an integer string, recomputed by the text and food checkbox handlers and
     * sent unchanged on submit.
     */
    val totalAmount = ObservableField("0")

    val reason = ObservableField<String>("")

    /**
     * totalKm and travelAmount are sums over every travel row in allowanceAdapter, rebuilt from
     * scratch each time rather than added to.
     */
    val totalKm = ObservableField("0")

    val travelAmount = ObservableField("0")

    val checkBoxStay = ObservableField(false)

    /**
     * True except for the "view" action, where attachment picking is hidden.
     */
    val attachHide = ObservableField(false)
    /**
     * Both attachment strips start visible. View mode hides a strip and sets its text to "No
     * Attachments" when the allowance has none.
     */
    val attachrecycle = ObservableField(false)
    val attachrecycle1 = ObservableField(false)

    val checkBoxFood = ObservableField(false)

    val checkBoxNoFood = ObservableField(false)

    /**
     * enable and enableFood track the stay and food inputs. When loading they follow total_amount,
     * with "0" disabling them; after that the checkbox handlers set them.
     */
    val enable = ObservableField(false)

    val enableFood = ObservableField(false)

    val attachmentTextView = ObservableField<String>()
    val attachmentTextView1 = ObservableField<String>()

    /**
     * Shown only for a rejected allowance, status "2".
     */
    val resonVisibility = ObservableField(false)

    val statusGone = ObservableField(false)

    /**
     * Button label: "Request Allowance" for a new entry, "Update" for the update action, or a
     * status text set by setData.
     */
    val buttonChng = ObservableField("Request Allowance")

    /**
     * Mirrors the stay checkbox. While it is true, dialogOpen and both submit methods also require
     * days, a food choice, a food amount when food is chosen, and a stay amount.
     */
    val checkBoxEnable = ObservableField(false)

    val btnEnable = ObservableField(false)
    val btnSelected = ObservableField(false)

    /**
     * Set only for status "0", according to the user's role, in setData.
     */
    val linearDisable = ObservableField(false)

    /**
     * Set true only for an approved allowance, status "1".
     */
    val timeInActive = ObservableField(false)


    /**
     * Holds the travel rows; its list is the only source for the totals and for the comma-joined
     * travel fields sent on submit.
     */
    internal var allowanceAdapter: TavelAllowanceAdapter

    /**
     * For an existing allowance, setData shows the saved mode as text and sets visOfSpnTV; a new
     * allowance clears the flag.
     */
    val textOfSpinner = ObservableField<String>()
    val visOfSpnTV = ObservableField(false)
    /**
     * Holds the transport mode request and the two event bus subscriptions until onDestroy clears
     * them.
     */
    private val disposable = CompositeDisposable()
    /**
     * Sent as the id by addAllowance: empty for a new allowance, or the allowance's id after
     * setDataToUpdate.
     */
    private var allowanceId: String? = ""
    val currencyCode = ObservableField<String>("INR")
    val visTextCr = ObservableField(false)
    /**
     * travelAdapter and stayAdapter are built in init with the same action and download type, and
     * receive the loaded allowance's attachments as ResumeModel items.
     */
    var travelAdapter: AttachmentListAdapter
    var stayAdapter: AttachmentListAdapter

    init {
        // Set first, because handleVisibilityAdd, setData and the binding adapters read the static
        // action rather than the constructor parameter.
        Companion.action = action
        if (context is AllowancesActivity) {
            allowancesActivity = context as AllowancesActivity
        }

        // For admin id "809" the display currency code becomes KSHS; the same check picks the
        // travel amount hint in onTravelClick.
        if (PreferenceUtils.getInstance().adminId == "809") {
            currencyCode.set("KSHS")
        }

        // Defaults for a fresh form; setData and setDataToUpdate may turn these off again.
        attachrecycle.set(true)
        attachrecycle1.set(true)
        statusGone.set(true)


        // The request runs in the background and its result arrives on the main thread later. The
        // spinner therefore has no adapter until after the rest of init has run.
        getTransportTypes()
        // Attachment strips scroll horizontally, and each gets its own adapter with the same
        // action.
        attachmentList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        travelAdapter = AttachmentListAdapter(context, action, null, DownloadTask.DownloadType.TADA)
        attachmentList.adapter = travelAdapter

        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        stayAdapter = AttachmentListAdapter(context, action, null, DownloadTask.DownloadType.TADA)
        list.adapter = stayAdapter

        // Travel rows are laid out vertically with nested scrolling off, so the list moves with
        // its scrolling parent instead of scrolling on its own.
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@AllowancesVM.context)
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
        }
        allowanceAdapter = TavelAllowanceAdapter(context, action)
        recyclerView.adapter = allowanceAdapter

        handleVisibilityAdd()
        // Only the update action, compared case-insensitively, loads through setDataToUpdate. Add,
        // "view" and any other action go through setData, which also handles a null allowance.
        if (ACTION_UPDATE.equals(action, ignoreCase = true)) {
            setDataToUpdate(this.allowanceList, spinner)

        } else {
            setData(allowanceList, spinner)
        }

        // Each event triggers a full recount over the adapter rows; the emitted string itself is
        // not added. Errors on these streams are dropped by the empty consumers.
        disposable.add(EventBus.getInstance().kmsAddObserver.subscribe(Consumer { travelKms: String -> calculateKms(travelKms) }, Consumer<Throwable> { }))

        disposable.add(EventBus.getInstance().travelAmountAddObserver
                .subscribe(Consumer {
                    travelAmount: String ->
                    calculateTravelAmount(travelAmount)
                }, Consumer<Throwable> { }))
    }

    /**
     * Fills the form for editing an existing allowance. Unlike setData, it keeps the form editable
     * (clickable, btnEnable, the "Update" label), copies remarks as they are and always loads
     * travel attachments. A null allowance leaves every field at its default.
     */
    private fun setDataToUpdate(allowanceList: Allowance_list?, spinner: Spinner) {
        if (allowanceList != null) {
            visTextCr.set(true)
            statusGone.set(true)
            clickable = true
            (context as Activity).setTitle("Update Allowance")

            btnEnable.set(true)

            remarks.set(allowanceList.remarks)
            allowanceId = allowanceList.id

            buttonChng.set("Update")
            reason.set(allowanceList.reason)

            dateFrom.set(allowanceList.date_from)
            dateFromFormatted.set(M.getFormattedDate(dateFrom.get()))

            dateTo.set(allowanceList.date_to)
            dateToFormatted.set(M.getFormattedDate(dateTo.get()))

            // A total of "0" starts the stay and food inputs disabled; any other value enables
            // them.
            if ("0".equals(allowanceList.total_amount, ignoreCase = true)) {
                enableFood.set(false)
                checkBoxEnable.set(false)
                enable.set(false)
            } else {
                enableFood.set(true)
                checkBoxEnable.set(true)
                enable.set(true)
            }

            daysNum.set(allowanceList.number_of_days)

            foodAmount.set(allowanceList.food_amount)
            stayAmount.set(allowanceList.stay_amount)
            totalAmount.set(allowanceList.total_amount)

            // Only "With Food" and "Without Food", in any case, tick a box. foodType is filled
            // only for "Without Food", and any other value leaves both boxes clear.
            if ("With Food".equals(allowanceList.food_type, ignoreCase = true)) {
                checkBoxFood.set(true)
            } else if ("Without Food".equals(allowanceList.food_type, ignoreCase = true)) {
                checkBoxNoFood.set(true)
                foodType.set("Without Food")
            }

            // Each saved attachment becomes a ResumeModel of its id and attachment path in the
            // travel strip.
            if (allowanceList.attachments != null) {
                if (allowanceList.attachments!=null && allowanceList.attachments!!.isNotEmpty()) {
                    for (element in allowanceList.attachments!!) {
                        travelAdapter.addItem(ResumeModel(element.id, element.attachment))
                    }
                }
            }

            if ("view".equals(action, ignoreCase = true)) {
                if (allowanceList.stayAttachments != null) {
                    if (allowanceList.stayAttachments != null && allowanceList.stayAttachments!!.isNotEmpty()) {

                        for (stayAttachment in allowanceList.stayAttachments!!) {
                            stayAdapter.addItem(ResumeModel(stayAttachment.id, stayAttachment.attachment))
                        }
                    } else {
                        attachrecycle1.set(false)
                        attachmentTextView1.set("No Attachments")
                    }
                } else {
                    attachrecycle1.set(false)
                    attachmentTextView1.set("No Attachments")
                }
            } else {
                // Stay attachments are added when present; a null or empty list adds nothing and
                // leaves the strip visible.
                if (allowanceList.stayAttachments != null) {

                    if (allowanceList.stayAttachments!!.isNotEmpty()) {
                        for (stayAttachment in allowanceList.stayAttachments!!) {
                            stayAdapter.addItem(ResumeModel(stayAttachment.id, stayAttachment.attachment))
                        }
                    }
                }
            }

            // Travel rows come back as parallel comma-separated strings, with one entry per row in
            // each field. For example, source "A,B", destination "B,A", killometers "10,12" and
            // travel_amount "100,120" give two rows: A to B, 10 km, 100, and B to A, 12 km, 120.
            var sourceString: Array<String> = arrayOf()
            var destString: Array<String> = arrayOf()
            val travelModels = ArrayList<TravelModel>()
            var kmString: Array<String> = arrayOf()
            var kmArray: Array<String> = arrayOf()
            try {
                val source = allowanceList.source
                val destination = allowanceList.destination
                val kilometers = allowanceList.killometers
                val travelType = allowanceList.travel_type
                val fromDate = allowanceList.travelStartDate
                val toDate = allowanceList.travelEndDate

                // TextUtils.split gives an empty array for an empty string, so an allowance with
                // no travel yields no rows.
                sourceString = TextUtils.split(source, ",")
                destString = TextUtils.split(destination, ",")
                kmString = TextUtils.split(kilometers, ",")

                val travelTypeString: Array<String>
                val fromDateString: Array<String>
                val toDateString: Array<String>

                travelTypeString = TextUtils.split(travelType, ",")
                fromDateString = TextUtils.split(fromDate, ",")
                toDateString = TextUtils.split(toDate, ",")

                // A null travel_amount throws here, and the catch below then leaves travelModels
                // empty.
                if (allowanceList.travel_amount!!.isNotEmpty()) {
                    kmArray = TextUtils.split(allowanceList.travel_amount, ",")
                }

                // Dates are optional. An empty travelStartDate leaves fromDateString empty and
                // every row gets blank dates; otherwise travelEndDate must have as many entries as
                // source.
                if (fromDateString.isNotEmpty()) {
                    val length = sourceString.size
                    // Each field must have at least as many entries as source. The first missing
                    // index throws, and the catch keeps only the rows built before it.
                    for (i in 0 until length) {
                        val item = TravelModel(
                                sourceString[i],
                                destString[i],
                                kmString[i],
                                kmArray[i],
                                travelTypeString[i],
                                fromDateString[i],
                                toDateString[i])
                        travelModels.add(item)
                    }
                } else {
                    val length = sourceString.size
                    for (i in 0 until length) {
                        val item = TravelModel(
                                sourceString[i],
                                destString[i],
                                kmString[i],
                                kmArray[i],
                                travelTypeString[i],
                                "",
                                "")

                        travelModels.add(item)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Totals come from the raw split strings, not from the rows built above. Both are set
            // only after both loops finish, so one non-integer entry such as "12.5" leaves totalKm
            // and travelAmount at their previous values. For example, "10,12" and "100,120" give
            // "22" and "220".
            try {
                var totalKms = 0
                for (item in kmString) {
                    totalKms += Integer.parseInt(item)
                }

                var totalTravelAmount = 0
                for (item in kmArray) {
                    totalTravelAmount += Integer.parseInt(item)
                }

                totalKm.set(totalKms.toString())
                travelAmount.set(totalTravelAmount.toString())
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            // Rows are added even when parsing stopped early, so a partial list can appear.
            allowanceAdapter.addList(travelModels)
        }
    }

    /**
     * Fills the transport spinner from the server. The request runs on the IO scheduler and its
     * result is handled on the main thread, where views may be touched. The subscription is kept
     * in disposable so onDestroy can stop it.
     */
    private fun getTransportTypes() {
        disposable.add(APIService.getEmployeeApi().getTransportModes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: TransportModesResponse? ->

                    if (response?.transportationMode != null) {
                        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, response.transportationMode!!
                        )
                        spinner.adapter = adapter
                        // The saved mode can only be selected now that the adapter exists;
                        // LPLUtils.setSpinnerText picks it by its text.
                        if (allowanceList != null && !TextUtils.isEmpty(allowanceList.mode_transportation)) {
                            LPLUtils.setSpinnerText(spinner, allowanceList.mode_transportation)
                        }
                    } else {
                        // A null mode list shows this toast and leaves the spinner without
                        // options.
                        Toast.makeText(context, "Unable to get Transportation Modes.", Toast.LENGTH_SHORT).show()
                    }
                }, { e: Throwable ->
                    Log.e(TAG, "getTransportTypes: ", e)
                    // An IOException is treated as no connection and shows the no_internet string;
                    // other errors show their own message.
                    if (e is IOException) {
                        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    /**
     * Loads an existing allowance for reading, or prepares a blank form when allowanceList is
     * null. With an allowance, dialogOpen is blocked (clickable false) and the button label
     * reflects the status. With null, the button is enabled and dialogOpen may proceed.
     */
    private fun setData(allowanceList: Allowance_list?, spinner: Spinner) {
        if (allowanceList != null) {
            visTextCr.set(true)
            visOfSpnTV.set(true)
            statusGone.set(false)
            clickable = false
            if ("view".equals(action, ignoreCase = true)) {
                (context as Activity).setTitle("Check Allowance")
                statusGone.set(false)
                attachHide.set(false)
            }

            // The status picks the label. "1" is approved, "2" is rejected with the reason shown,
            // and "0" is waiting with the button marked selected; any other status leaves these
            // fields at their defaults.
            if ("1".equals(allowanceList.status, ignoreCase = true)) {
                buttonChng.set("Allowance Approved")
                timeInActive.set(true)
                resonVisibility.set(false)
            } else if ("2".equals(allowanceList.status, ignoreCase = true)) {
                buttonChng.set("Allowance Rejected")
                resonVisibility.set(true)
                btnEnable.set(false)
            } else if ("0".equals(allowanceList.status, ignoreCase = true)) {
                btnSelected.set(true)
                buttonChng.set("Waiting for Approval")
                resonVisibility.set(false)
                // For a pending allowance, the role decides linearDisable: an admin gets true only
                // with the "view" action, an employee always gets false, and a sub-admin with
                // hasPermissionTaDa gets true. Anyone else keeps false. The roles are checked in
                // that order, so the admin flag wins over the others.
                if (PreferenceUtils.getInstance().isAdmin) {
                    if (action == "view") {
                        linearDisable.set(true)
                    } else {
                        linearDisable.set(false)
                    }


                } else if (PreferenceUtils.getInstance().isEmployee) {
                    linearDisable.set(false)
                } else if (PreferenceUtils.getInstance().isSubAdmin && PreferenceUtils.getInstance().hasPermissionTaDa()) {
                    linearDisable.set(true)
                }
            }
            textOfSpinner.set(allowanceList.mode_transportation)

            reason.set(allowanceList.reason)
            dateFrom.set(allowanceList.date_from)
            dateFromFormatted.set(M.getFormattedDate(dateFrom.get()))
            dateTo.set(allowanceList.date_to)
            // An empty saved remark is shown as "-".
            if (TextUtils.isEmpty(allowanceList.remarks)) {
                remarks.set("-")
            } else {
                remarks.set(allowanceList.remarks)
            }
            dateToFormatted.set(M.getFormattedDate(dateTo.get()))

            if ("0".equals(allowanceList.total_amount, ignoreCase = true)) {
                enableFood.set(false)
                checkBoxEnable.set(false)
                enable.set(false)
            } else {
                enableFood.set(true)
                checkBoxEnable.set(true)
                enable.set(true)
            }

            daysNum.set(allowanceList.number_of_days)

            foodAmount.set(allowanceList.food_amount)
            stayAmount.set(allowanceList.stay_amount)
            totalAmount.set(allowanceList.total_amount)

            if ("With Food".equals(allowanceList.food_type, ignoreCase = true)) {
                checkBoxFood.set(true)
            } else if ("Without Food".equals(allowanceList.food_type, ignoreCase = true)) {
                checkBoxNoFood.set(true)
                foodType.set("Without Food")
            }

            // Travel attachments are listed only for the "view" action. When there are none,
            // whether the list is empty or null, the strip is hidden and its text set to "No
            // Attachments".
            if ("view".equals(action, ignoreCase = true)) {
                if (allowanceList.attachments != null) {
                    if (allowanceList.attachments!!.isNotEmpty()) {
                        for (element in allowanceList.attachments!!) {

                            travelAdapter.addItem(ResumeModel(element.id, element.attachment))
                        }
                    } else {
                        attachrecycle.set(false)
                        attachmentTextView.set("No Attachments")
                    }
                } else {
                    attachrecycle.set(false)
                    attachmentTextView.set("No Attachments")
                }
            }

            // Same rule for stay attachments, using the second strip and its own text field.
            if ("view".equals(action, ignoreCase = true)) {
                if (allowanceList.stayAttachments != null) {
                    if (allowanceList.stayAttachments!!.isNotEmpty()) {
                        val iterator = allowanceList.stayAttachments!!.iterator()
                        while (iterator.hasNext()) {
                            val element = iterator.next()
                            stayAdapter.addItem(ResumeModel(element.id, element.attachment))
                        }
                    } else {
                        attachrecycle1.set(false)
                        attachmentTextView1.set("No Attachments")

                    }
                } else {
                    attachrecycle1.set(false)
                    attachmentTextView1.set("No Attachments")
                }
            }

            // Same parallel-list parsing and totalling as setDataToUpdate, with the same rule that
            // every field needs an entry for each source.
            var sourceString: Array<String> = arrayOf()
            var destString: Array<String> = arrayOf()
            val travelModels = ArrayList<TravelModel>()
            var kmString: Array<String> = arrayOf()
            var kmArray: Array<String> = arrayOf()
            try {
                val source = allowanceList.source
                val destination = allowanceList.destination
                val kilometers = allowanceList.killometers
                val travelType = allowanceList.travel_type
                val fromDate = allowanceList.travelStartDate
                val toDate = allowanceList.travelEndDate

                sourceString = TextUtils.split(source, ",")
                destString = TextUtils.split(destination, ",")
                kmString = TextUtils.split(kilometers, ",")

                val travelTypeString: Array<String> = TextUtils.split(travelType, ",")

                if (allowanceList.travel_amount!!.isNotEmpty()) {
                    kmArray = TextUtils.split(allowanceList.travel_amount, ",")
                }

                val fromDateString: Array<String> = TextUtils.split(fromDate, ",")
                val toDateString: Array<String> = TextUtils.split(toDate, ",")

                if (fromDateString.isNotEmpty()) {
                    val length = sourceString.size
                    for (i in 0 until length) {
                        val item = TravelModel(
                                sourceString[i],
                                destString[i],
                                kmString[i],
                                kmArray[i],
                                travelTypeString[i],
                                fromDateString[i],
                                toDateString[i])
                        travelModels.add(item)
                    }
                } else {
                    val length = sourceString.size
                    for (i in 0 until length) {
                        val item = TravelModel(
                                sourceString[i],
                                destString[i],
                                kmString[i],
                                kmArray[i],
                                travelTypeString[i],
                                "",
                                "")
                        travelModels.add(item)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                var totalKms = 0
                for (item in kmString) {
                    totalKms += Integer.parseInt(item)
                }

                var totalTravelAmount = 0
                for (item in kmArray) {
                    totalTravelAmount += Integer.parseInt(item)
                }

                totalKm.set(totalKms.toString())
                travelAmount.set(totalTravelAmount.toString())
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            allowanceAdapter.addList(travelModels)
        } else {
            visOfSpnTV.set(false)

            btnEnable.set(true)
            clickable = true
        }
    }

    /**
     * Attachment picking is hidden only for the "view" action, compared case-insensitively; add
     * and update both show it.
     */
    private fun handleVisibilityAdd() {
        if ("view".equals(Companion.action, ignoreCase = true)) {
            attachHide.set(false)
        } else {
            attachHide.set(true)
        }
    }

    /**
     * Bound to the stay field's text change. The total is the typed stay value plus the current
     * food field, each counting as 0 when empty or not an integer; typed "300" with food "150"
     * gives "450". An empty field shows a snackbar and sets the total to the food amount alone.
     */
    fun onTextChangedStay(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        if (TextUtils.isEmpty(charSequence)) {
            Snackbar.make(root, "Enter Stay Amount", Snackbar.LENGTH_LONG).show()
            totalAmount.set(try {
                Integer.parseInt(foodAmount.get())
            } catch (e: NumberFormatException) {
                0
            }.toString())
        } else {
            totalAmount.set((try {
                Integer.parseInt(charSequence.toString())
            } catch (e: NumberFormatException) {
                0
            } + try {
                Integer.parseInt(foodAmount.get())
            } catch (e: NumberFormatException) {
                0
            }).toString())
        }
    }

    /**
     * Mirror of onTextChangedStay for the food field: the typed food value plus the current stay
     * field, so food "150" with stay "300" gives "450". An empty field leaves the stay amount as
     * the total.
     */
    fun onTextChangedFood(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        if (TextUtils.isEmpty(charSequence)) {
            Snackbar.make(root, "Enter Food Amount", Snackbar.LENGTH_LONG).show()
            totalAmount.set(try {
                Integer.parseInt(stayAmount.get())
            } catch (e: NumberFormatException) {
                0
            }.toString())
        } else {
            totalAmount.set((try {
                Integer.parseInt(stayAmount.get())
            } catch (e: NumberFormatException) {
                0
            } + try {
                Integer.parseInt(charSequence.toString())
            } catch (e: NumberFormatException) {
                0
            }).toString())
        }
    }

    /**
     * Stay checkbox handler; checkBoxEnable also switches on the extra checks in dialogOpen and
     * both submit methods.
     */
    fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        checkBoxEnable.set(checked)
        if (checked) {
            enable.set(true)
        } else {
            enable.set(false)
        }
    }

    /**
     * "With Food" handler. Both amounts are reparsed first, counting as 0 if empty or not
     * integers. Ticking it selects With Food, clears No Food and sets the total to stay plus food,
     * for example 300 + 150 = "450". Unticking drops food from the total, giving "300".
     */
    fun onCheckedChangedFood(compoundButton: CompoundButton, checked: Boolean) {
        foodAmt = try {
            Integer.parseInt(foodAmount.get())
        } catch (e: NumberFormatException) {
            0
        }
        stayAmt = try {
            Integer.parseInt(stayAmount.get())
        } catch (e: NumberFormatException) {
            0
        }
        if (checked) {
            checkBoxFood.set(true)
            checkBoxNoFood.set(false)
            enableFood.set(true)
            totalAmount.set((stayAmt + foodAmt).toString())
        } else {
            enableFood.set(false)
            totalAmount.set(stayAmt.toString())
        }
    }

    /**
     * "Without Food" handler, the mirror of onCheckedChangedFood. Ticking clears With Food and
     * leaves stay alone as the total, "300" in the same example; unticking restores stay plus
     * food, "450".
     */
    fun onCheckedChangedWithoutFood(compoundButton: CompoundButton, checked: Boolean) {
        foodAmt = try {
            Integer.parseInt(foodAmount.get())
        } catch (e: NumberFormatException) {
            0
        }
        stayAmt = try {
            Integer.parseInt(stayAmount.get())
        } catch (e: NumberFormatException) {
            0
        }
        if (checked) {
            checkBoxFood.set(false)
            checkBoxNoFood.set(true)

            enableFood.set(false)
            totalAmount.set(stayAmt.toString())
        } else {
            enableFood.set(true)
            totalAmount.set((stayAmt + foodAmt).toString())
        }
    }

    /**
     * Opens the date picker for the end date. The raw picked string goes to dateTo and its
     * formatted form to dateToFormatted.
     */
    fun openDatePickerTo() {
        val datePicker = MyDatePicker()
        datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                super.onDateSelect(date)
                dateTo.set(date)
                dateToFormatted.set(M.getFormattedDate(dateTo.get()))
            }
        })
        // context must be an AppCompatActivity here, or the cast throws.
        datePicker.show((context as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
    }



    /**
     * Runs for every selection, including the prompt at position 0, whose text then lands in
     * modeTransportation; the submit checks reject position 0 separately. Spinner items must be
     * Strings for this cast.
     */
    fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
        val item = adapterView.getItemAtPosition(i)
        val str = item as String
        modeTransportation.set(str)
    }

    /**
     * Only currency changes; currencyCode is not touched. The picker is dismissed from inside its
     * own listener once a code is chosen.
     */
    fun onCurrencySelected(view: View) {
        val picker = CurrencyPicker.newInstance("Select Currency")
        picker.setListener(object : CurrencyPickerListener {
            override fun onSelectCurrency(name: String?, code: String?, symbol: String?, flagDrawableResID: Int) {
                currency.set(code)
                picker.dismiss()
            }


        })

        picker.show((context as AppCompatActivity).supportFragmentManager, "CURRENCY_PICKER")
    }


    /**
     * Start-date twin of openDatePickerTo, writing dateFrom and dateFromFormatted.
     */
    fun openDatePickerFrom() {
        val datePicker = MyDatePicker()
        datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                super.onDateSelect(date)
                dateFrom.set(date)
                dateFromFormatted.set(M.getFormattedDate(dateFrom.get()))
            }
        })
        datePicker.show((context as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
    }

    /**
     * Submits a new allowance. The checks run in order, and the first failure shows a message and
     * returns. They cover the transport mode, both dates and at least one travel row. When the
     * stay section is on, they also cover days (empty or "0" fails), a food choice, a food amount
     * when food is chosen, and a stay amount.
     */
    fun addAllowance(progressBar: ProgressBar) {
        // Position 0 is the list's prompt, so it counts as no choice.
        if (spinner.selectedItemPosition == 0) {
            Toast.makeText(context, "Select Mode of Transportation", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(dateFrom.get())) {
            Toast.makeText(context, "Select Date From", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(dateTo.get())) {
            Toast.makeText(context, "Select Date To", Toast.LENGTH_SHORT).show()
            return
        }

        if (allowanceAdapter.getArrayList()!!.size < 1) {
            Toast.makeText(context, "Fill Your Travel Allowance Detail ", Toast.LENGTH_SHORT).show()
            return
        }
        if (checkBoxEnable.get() == true) {
            if (TextUtils.isEmpty(daysNum.get()) || "0".equals(daysNum.get(), ignoreCase = true)) {
                Toast.makeText(context, "Enter Number of Days", Toast.LENGTH_SHORT).show()
                return
            }
            if (checkBoxFood.get() != true && checkBoxNoFood.get() != true) {
                Toast.makeText(context, "Select from With Food and No Food", Toast.LENGTH_SHORT).show()
                return
            }
            if (checkBoxFood.get() == true) {
                if (TextUtils.isEmpty(foodAmount.get())) {
                    Toast.makeText(context, "Fill Food Amount", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            if (TextUtils.isEmpty(stayAmount.get())) {
                Snackbar.make(root, "Enter Stay Amount", Snackbar.LENGTH_LONG).show()
                return
            }
        }

        val userID = PreferenceUtils.getInstance().userId

        // Each picked path becomes a multipart part under attachment[], and stay paths go under
        // stay_attachment[]; an empty list sends no parts.
        val travelAttachmentArray = ArrayList<MultipartBody.Part>()
        for (resumeModel in travelAttach) {
            travelAttachmentArray.add(M.createPart("attachment[]", resumeModel.path))
        }

        var stayAttachmentArray = ArrayList<MultipartBody.Part>()
        for (resumeModel in stayAttach) {
            stayAttachmentArray.add(M.createPart("stay_attachment[]", resumeModel.path))
        }

        // The food type on submit comes from the radio group's checked id, not from checkBoxFood
        // or checkBoxNoFood; no selection sends "".
        val radioButton = rgroup.checkedRadioButtonId

        val foodType = if (radioButton == R.id.radio1) {
            "With Food"
        } else if (radioButton == R.id.radio2) {
            "Without Food"
        } else {
            ""
        }


        val sourceArray: String
        val destArray: String
        val kmArray: String
        val travelTypeArray: String
        val totalTravelAmountArray: String
        val fromDateArray: String
        val toDateArray: String
        // Joins each row field with commas, the inverse of the parsing in setData. Rows (A, B, 10
        // km, 100) and (B, A, 12 km, 120) give source "A,B", destination "B,A", km "10,12" and
        // amount "100,120". A row with a null km or amount is left out of only that list, so that
        // list can be shorter than the others.
        if (!allowanceAdapter.getArrayList()!!.isEmpty()) {
            val sources = ArrayList<String>()
            val destinations = ArrayList<String>()
            val kms = ArrayList<String>()
            val travelAmounts = ArrayList<String>()
            val travelTypes = ArrayList<String>()
            fromDateArray = allowanceAdapter.getArrayList()!!.map {
                it.from
            }.joinToString(",")

            toDateArray = allowanceAdapter.getArrayList()!!.map {
                it.to
            }.joinToString(",")

            for (type in allowanceAdapter!!.getArrayList()!!) {
                sources.add(type.source)
                destinations.add(type.destination)
                type.km?.let { kms.add(it) }
                type.inr?.let { travelAmounts.add(it) }
                travelTypes.add(type.travelType)
            }

            sourceArray = TextUtils.join(",", sources)
            destArray = TextUtils.join(",", destinations)
            kmArray = TextUtils.join(",", kms)
            travelTypeArray = TextUtils.join(",", travelTypes)
            totalTravelAmountArray = TextUtils.join(",", travelAmounts)
        } else {
            sourceArray = ""
            destArray = ""
            kmArray = ""
            travelTypeArray = ""
            totalTravelAmountArray = ""

            fromDateArray = ""
            toDateArray = ""
        }

        // Nothing is sent when NetworkUtils reports no connection.
        if (NetworkUtils.isConnectionAvailable(context, true)) {

            // Parts must stay in the order the API method declares. allowanceId is empty for a new
            // allowance, and "image" is a fixed value. The totals are sent as already computed,
            // not recalculated.
            val call = APIService.getEmployeeApi().addAllowance(
                    M.createPartFromString(userID),
                    M.createPartFromString(allowanceId),
                    M.createPartFromString(dateFrom.get()),
                    M.createPartFromString(dateTo.get()),
                    M.createPartFromString(modeTransportation.get()),
                    M.createPartFromString(kmArray),
                    M.createPartFromString(daysNum.get()),
                    M.createPartFromString(foodType),
                    M.createPartFromString(foodAmount.get()),
                    M.createPartFromString(stayAmount.get()),
                    M.createPartFromString(totalAmount.get()),
                    travelAttachmentArray,
                    M.createPartFromString("image"),
                    stayAttachmentArray,
                    M.createPartFromString(reason.get()),
                    M.createPartFromString(destArray),
                    M.createPartFromString(totalKm.get()),
                    M.createPartFromString(sourceArray),
                    M.createPartFromString(travelTypeArray),
                    M.createPartFromString(currency.get()),
                    M.createPartFromString(totalTravelAmountArray),
                    M.createPartFromString(fromDateArray),
                    M.createPartFromString(toDateArray),
                    M.createPartFromString(remarks.get())
            )
            // The progress bar is shown only once the call is built, and is hidden in both
            // callbacks.
            progressBar.visibility = View.VISIBLE
            call.enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    progressBar.visibility = View.GONE
                    // Retrofit gives a null body for a non-success HTTP code; in that case the
                    // progress bar is hidden with no message.
                    val baseResponse = response.body()
                    if (baseResponse != null) {
                        // A success value of "1" closes the screen; any other value shows the
                        // server's message.
                        if ("1".equals(baseResponse.success, ignoreCase = true)) {
                            (context as Activity).finish()
                        } else {
                            progressBar.visibility = View.GONE
                            Snackbar.make(root, baseResponse.message, Snackbar.LENGTH_LONG).show()

                        }
                    }
                }

                // On failure, an IOException shows no_internet and any other error shows its own
                // message; both are logged.
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    if (t is IOException) {
                        SnackBarUtils.show(root, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(root, t.localizedMessage)
                    }

                    Log.e(TAG, "onFailure: ", t)
                    progressBar.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Submits changes to an existing allowance. It uses the same checks and fields as addAllowance
     * and the same API call, but sends allowanceList's id instead of allowanceId. On success it
     * also toasts the server's message before closing, and a null body shows a generic error.
     */
    fun updateAllowance(progressBar: ProgressBar) {

        if (spinner.selectedItemPosition == 0) {
            Toast.makeText(context, "Select Mode of Transportation", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(dateFrom.get())) {
            Toast.makeText(context, "Select Date From", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(dateTo.get())) {
            Toast.makeText(context, "Select Date To", Toast.LENGTH_SHORT).show()
            return
        }

        if (allowanceAdapter.getArrayList()!!.size < 1) {
            Toast.makeText(context, "Fill Your Travel Allowance Detail ", Toast.LENGTH_SHORT).show()
            return
        }
        if (checkBoxEnable.get() == true) {
            // Here "0" is compared case-sensitively, which gives the same result for a digit.
            if (TextUtils.isEmpty(daysNum.get()) || "0".equals(daysNum.get())) {
                Toast.makeText(context, "Enter Number of Days", Toast.LENGTH_SHORT).show()
                return
            }
            if (checkBoxFood.get() != true && checkBoxNoFood.get() != true) {
                Toast.makeText(context, "Select from With Food and No Food", Toast.LENGTH_SHORT).show()
                return
            }
            if (checkBoxFood.get() == true) {
                if (TextUtils.isEmpty(foodAmount.get())) {
                    Toast.makeText(context, "Fill Food Amount", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            if (TextUtils.isEmpty(stayAmount.get())) {
                Snackbar.make(root, "Enter Stay Amount", Snackbar.LENGTH_LONG).show()
                return
            }
        }

        val userID = PreferenceUtils.getInstance().userId

        val travelAttachmentArray = ArrayList<MultipartBody.Part>()
        for (resumeModel in travelAttach) {
            travelAttachmentArray.add(M.createPart("attachment[]", resumeModel.path))
        }

        var stayAttachmentArray = ArrayList<MultipartBody.Part>()
        for (resumeModel in stayAttach) {
            stayAttachmentArray.add(M.createPart("stay_attachment[]", resumeModel.path))
        }

        val radioButton = rgroup.checkedRadioButtonId

        val foodType = if (radioButton == R.id.radio1) {
            "With Food"
        } else if (radioButton == R.id.radio2) {
            "Without Food"
        } else {
            ""
        }


        var sourceArray: String
        var destArray: String
        var kmArray: String
        var travelTypeArray: String
        var totalTravelAmountArray: String
        var fromDateArray: String
        var toDateArray: String

        // After the row count check above the list is non-empty, so this branch builds the joined
        // fields.
        if (allowanceAdapter.getArrayList() != null) {
            val sources = ArrayList<String>()
            val destinations = ArrayList<String>()
            val kms = ArrayList<String>()
            val travelAmounts = ArrayList<String>()
            val travelTypes = ArrayList<String>()
            fromDateArray = allowanceAdapter.getArrayList()!!.map {
                it.from
            }.joinToString(",")

            toDateArray = allowanceAdapter.getArrayList()!!.map {
                it.to
            }.joinToString(",")

            for (type in allowanceAdapter!!.getArrayList()!!) {
                sources.add(type.source)
                destinations.add(type.destination)
                type.km?.let { kms.add(it) }
                type.inr?.let { travelAmounts.add(it) }
                travelTypes.add(type.travelType)
            }

            sourceArray = TextUtils.join(",", sources)
            destArray = TextUtils.join(",", destinations)
            kmArray = TextUtils.join(",", kms)
            travelTypeArray = TextUtils.join(",", travelTypes)
            totalTravelAmountArray = TextUtils.join(",", travelAmounts)
        } else {
            sourceArray = ""
            destArray = ""
            kmArray = ""
            travelTypeArray = ""
            totalTravelAmountArray = ""

            fromDateArray = ""
            toDateArray = ""
        }


        if (NetworkUtils.isConnectionAvailable(context, true)) {

            // Same endpoint as addAllowance; only the id part marks this request as an update.
            val call = APIService.getEmployeeApi().addAllowance(M.createPartFromString(userID),
                    M.createPartFromString(allowanceList?.id),
                    M.createPartFromString(dateFrom.get()),
                    M.createPartFromString(dateTo.get()),
                    M.createPartFromString(modeTransportation.get()),
                    M.createPartFromString(kmArray),
                    M.createPartFromString(daysNum.get()),
                    M.createPartFromString(foodType),
                    M.createPartFromString(foodAmount.get()),
                    M.createPartFromString(stayAmount.get()),
                    M.createPartFromString(totalAmount.get()),
                    travelAttachmentArray,
                    M.createPartFromString("image"),
                    stayAttachmentArray,
                    M.createPartFromString(reason.get()),
                    M.createPartFromString(destArray),
                    M.createPartFromString(totalKm.get()),
                    M.createPartFromString(sourceArray),
                    M.createPartFromString(travelTypeArray),
                    M.createPartFromString(currency.get()),
                    M.createPartFromString(totalTravelAmountArray),
                    M.createPartFromString(fromDateArray),
                    M.createPartFromString(toDateArray),
                    M.createPartFromString(remarks.get())
            )
            progressBar.visibility = View.VISIBLE
            call.enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    progressBar.visibility = View.GONE
                    val baseResponse = response.body()
                    if (baseResponse != null) {
                        if ("1".equals(baseResponse.success, ignoreCase = true)) {
                            Toast.makeText(context, baseResponse.message, Toast.LENGTH_SHORT).show()
                            (context as Activity).finish()
                        } else {
                            progressBar.visibility = View.GONE
                            Snackbar.make(root, baseResponse.message, Snackbar.LENGTH_LONG).show()

                        }
                    } else {
                        Toast.makeText(context, "Unexpected error occurrerd", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

                    if (t is IOException) {
                        SnackBarUtils.show(root, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(root, t.localizedMessage)
                    }

                    Log.e(TAG, "onFailure: ", t)
                    progressBar.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Validates the form and shows the confirm dialog; nothing happens while clickable is false.
     * The checks match the submit methods, except that days only need to be non-empty. A value of
     * "0" therefore passes here and is rejected by addAllowance or updateAllowance after
     * confirming.
     */
    fun dialogOpen() {
        if (!clickable) {
            return
        }
        if (spinner.selectedItemPosition == 0) {
            Toast.makeText(context, "Select Mode of Transportation", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(dateFrom.get())) {
            Toast.makeText(context, "Select Date From", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(dateTo.get())) {
            Toast.makeText(context, "Select Date To", Toast.LENGTH_SHORT).show()
            return
        }



        if (allowanceAdapter.getArrayList()!!.isEmpty()) {
            Toast.makeText(context, "Fill Your Travel Allowance Detail ", Toast.LENGTH_SHORT).show()
            return
        }


        if (checkBoxEnable.get() == true) {
            if (TextUtils.isEmpty(daysNum.get())) {
                Toast.makeText(context, "Enter Number of Days", Toast.LENGTH_SHORT).show()
                return
            }
            if (checkBoxFood.get() != true && checkBoxNoFood.get() != true) {

                Toast.makeText(context, "Select from With Food and No Food", Toast.LENGTH_SHORT).show()
                return
            }
            if (checkBoxFood.get() == true) {
                if (TextUtils.isEmpty(foodAmount.get())) {

                    Toast.makeText(context, "Fill Food Amount", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            if (TextUtils.isEmpty(stayAmount.get())) {
                Snackbar.make(root, "Enter Stay Amount", Snackbar.LENGTH_LONG).show()
                return
            }
        }
        // A fresh dialog on each call, with no title and as wide as the window.
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.poopup_confirm_allowance)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT

        val closeIcon: ImageView = dialog.findViewById(cylanor.my.mgc.tracker.R.id.close)
        val checkBox: CheckBox = dialog.findViewById(cylanor.my.mgc.tracker.R.id.checkBox)
        val editButton: Button = dialog.findViewById(cylanor.my.mgc.tracker.R.id.edit)
        val confirmButton: Button = dialog.findViewById(R.id.confirm)
        val progressBar: ProgressBar = dialog.findViewById(R.id.progressBar2)

        // Confirm stays disabled until the checkbox is ticked; unticking disables it again and
        // asks the user to confirm.
        confirmButton.isEnabled = false
        closeIcon.setOnClickListener {
            dialog.dismiss()
        }
        editButton.setOnClickListener {
            dialog.dismiss()
        }
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {

                confirmButton.isEnabled = true

            } else {
                Toast.makeText(context, "Confirm Allowance details", Toast.LENGTH_SHORT).show()

                confirmButton.isEnabled = false

            }
        }
        confirmButton.setOnClickListener {
            // Disabled on click so a second tap cannot send a second request. Only unticking and
            // re-ticking the checkbox enables it again, for example after a validation message.
            confirmButton.isEnabled = false
            // The static action chooses add or update. Any other value makes this click do nothing
            // beyond disabling the button.
            if (ACTION_ADD.equals(action, ignoreCase = true)) {
                addAllowance(progressBar)
            } else if (ACTION_UPDATE.equals(action, ignoreCase = true)) {
                updateAllowance(progressBar)
            }
        }


        dialog.show()

    }


    /**
     * Attachment picking is handed to the DailyReportContract.
     */
    fun OnAttachmentClick() {
        dailyReportContract.onClickAttachment()
    }

    /**
     * Shows a dialog for one travel row. Its date buttons keep the raw date in their tag, and the
     * amount checkbox decides whether an amount is required. Save validates the input, appends the
     * row to allowanceAdapter and refreshes both totals.
     */
    fun onTravelClick() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_travel_allowance)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT

        val closeIcon: ImageView = dialog.findViewById(cylanor.my.mgc.tracker.R.id.close)
        val destText: EditText = dialog.findViewById(R.id.destination)
        val sourceText: EditText = dialog.findViewById(cylanor.my.mgc.tracker.R.id.source)
        val kmText: EditText = dialog.findViewById(cylanor.my.mgc.tracker.R.id.km)
        val from: Button = dialog.findViewById(R.id.from)
        val to: Button = dialog.findViewById(R.id.to)
        val travelAmountText: EditText = dialog.findViewById(cylanor.my.mgc.tracker.R.id.travelAmountText)
        val travelAmountCheckBox: CheckBox = dialog.findViewById(R.id.travelAmountCheckBox)
        val travelAmountLayout: TextInputLayout = dialog.findViewById(R.id.travelAmountLayout)
        val saveButton: Button = dialog.findViewById(R.id.save)
        val cancelButton: Button = dialog.findViewById(cylanor.my.mgc.tracker.R.id.cancel)

        val tripTypeGroup: RadioGroup = dialog.findViewById(R.id.to_fro)
        val singleSide: RadioButton = dialog.findViewById(R.id.singleSide)
        val toFro: RadioButton = dialog.findViewById(R.id.toFro)


        // Each button gets its own listener, which writes into that button's tag and text.
        from.setOnClickListener(TravelFromClickListener(this, from))
        to.setOnClickListener(TravelToClickListener(this, to))

        // A mutable holder handed to TravelCheckedChangeListener; the save handler reads its
        // element. It starts out false.
        val isCheckedTravelAmountCheckBox = Ref.BooleanRef()
        isCheckedTravelAmountCheckBox.element = false

        // The listener shows or hides the amount field and updates the shared flag read by save.
        travelAmountCheckBox.setOnCheckedChangeListener(TravelCheckedChangeListener(travelAmountLayout, isCheckedTravelAmountCheckBox))
        // The hint's currency follows the same admin id check as currencyCode in init.
        if (PreferenceUtils.getInstance().adminId=="809"){
            travelAmountLayout.hint="Travel Amount (KSHS)"
        }else{
            travelAmountLayout.hint="Travel Amount (INR)"
        }

        closeIcon.setOnClickListener(TravelDialogDismissListener(dialog))
        cancelButton.setOnClickListener(TravelDialogDismissListener2(dialog))
        saveButton.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                // Read at click time, so the trip type chosen last is the one used.
                val checkedId = tripTypeGroup.checkedRadioButtonId


                // An empty tag means no date was picked, because only the picker sets the tag.
                if (TextUtils.isEmpty(from.tag?.toString())) {
                    context.toast("Please select from date")
                    return
                }

                if (TextUtils.isEmpty(to.tag?.toString())) {
                    context.toast("Please select to date")
                    return
                }


                if (!singleSide.isChecked && !toFro.isChecked) {
                    Toast.makeText(context, "Please select any one from single side or To & Fro", Toast.LENGTH_SHORT).show()
                    return
                }
                if (TextUtils.isEmpty(sourceText.text.toString())) {
                    Toast.makeText(context, "Enter Source ", Toast.LENGTH_SHORT).show()
                    return
                }
                if (TextUtils.isEmpty(destText.text.toString())) {
                    Toast.makeText(context, "Enter Destination ", Toast.LENGTH_SHORT).show()
                    return
                }
                if (TextUtils.isEmpty(kmText.text.toString())) {
                    Toast.makeText(context, "Enter Kilometres ", Toast.LENGTH_SHORT).show()
                    return
                }
                // The trip type label stored with the row; the check above ensures one of the two
                // buttons is ticked.
                val tripType: String = if (checkedId == R.id.singleSide) {
                    "Single Side"

                } else if (checkedId == R.id.toFro) {
                    "To and Fro"
                } else {
                    ""
                }


                // Without the amount checkbox the field is forced to "0", so every new row has an
                // integer amount. A row with 12 km and no amount is stored with km "12" and amount
                // "0".
                if (isCheckedTravelAmountCheckBox.element) {
                    if (TextUtils.isEmpty(travelAmountText.text.toString())) {
                        Toast.makeText(context, "please fill travel amount", Toast.LENGTH_SHORT).show()
                        return
                    }
                } else {
                    travelAmountText.setText("0")
                }

                val sourceStringText = sourceText.text.toString()
                val destStringText = destText.text.toString()
                val kmStringText = kmText.text.toString()
                val travelAmountStringText = travelAmountText.text.toString()
                val fromDate = from.tag?.toString()
                val toDate = to.tag?.toString()
                // The row stores the raw tag dates. The totals are then recounted from all rows;
                // the strings passed in only trigger the recount.
                allowanceAdapter.add(TravelModel(sourceStringText, destStringText, kmStringText, travelAmountStringText, tripType, fromDate, toDate))
                calculateKms(kmStringText)
                calculateTravelAmount(travelAmountStringText)
                dialog.dismiss()
            }
        })

        dialog.show()
    }

    /**
     * Sums the amount of every travel row; the argument is not used. Any exception, such as a
     * non-integer amount, leaves the previous total. Rows with 100 and 120 give "220".
     */
    private fun calculateTravelAmount(_travelAmount: String) {
        var travelAmounts = 0
        try {
            for (item in allowanceAdapter.getArrayList()!!) {
                travelAmounts += Integer.parseInt(item.inr)
            }

            travelAmount.set(travelAmounts.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sums the kilometres of every row; the argument is not used. A non-integer entry leaves the
     * previous total; rows with 10 and 12 give "22".
     */
    private fun calculateKms(newKms: String) {
        var kms = 0
        try {
            for (item in allowanceAdapter.getArrayList()!!) {
                kms += Integer.parseInt(item.km)
            }
            totalKm.set(kms.toString())
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

    }

    /**
     * Shows the reject dialog; save goes to RejectClickListener, which needs a non-empty reason
     * and sends status "2".
     */
    fun onRejectClick() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_reason)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT

        val closeIcon: ImageView = dialog.findViewById(cylanor.my.mgc.tracker.R.id.close)
        val reason: EditText = dialog.findViewById(R.id.reasonReject)
        val saveButton: Button = dialog.findViewById(R.id.save)
        val cancelButton: Button = dialog.findViewById(cylanor.my.mgc.tracker.R.id.cancel)
        closeIcon.setOnClickListener(RejectDialogDismissListener(dialog))
        cancelButton.setOnClickListener(RejectDialogDismissListener2(dialog))
        saveButton.setOnClickListener(RejectClickListener(this, reason))

        dialog.show()
    }

    /**
     * Shows the approve dialog; save goes to AcceptClickListener, which sends status "1" without a
     * reason.
     */
    fun onAcceptClick() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_acceptance)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        val closeIcon: ImageView = dialog.findViewById(cylanor.my.mgc.tracker.R.id.close)
        val saveButton: Button = dialog.findViewById(R.id.save)
        closeIcon.setOnClickListener(AcceptDialogDismissListener(dialog))
        saveButton.setOnClickListener(AcceptClickListener(this))

        dialog.show()
    }

    fun onDestroy() {
        // Ends the event bus subscriptions and requests, so the closed screen is let go.
        disposable.clear()
    }
}
