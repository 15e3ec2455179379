/*
 * Builds and shows the app's modal popups and bottom sheets: a phone-number picker that places a
 * call, a form that registers a support chat through the API, a three-way visit filter, two
 * generic confirm dialogs and a one-button info popup. Each function inflates its own layout,
 * finds the views, attaches listeners that capture those views and the passed Context, and then
 * shows the dialog, so no per-dialog state lives in the object. The call dialog and both generic
 * dialogs cast the Context to Activity before calling M.getPopupWidth, so they need an Activity
 * context or they throw ClassCastException. The network calls run on the io scheduler and deliver
 * results on the main thread, where they update views and show toasts.
 */
package cylanor.my.distributor.tracker.utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.utils.LPLUtils
import com.marcoscg.dialogsheet.DialogSheet

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.SupportChatActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.FilterStatusModel
import cylanor.my.distributor.tracker.models.ProductListResponse

/**
 * As a Kotlin object this is one shared instance, and it is itself the checked-change listener, so
 * anything stored in it would be shared across every dialog it builds.
 */
object DialogUtils : CompoundButton.OnCheckedChangeListener {

    /**
     * Tag passed as the first argument to L.e in both network error callbacks.
     */
    private const val TAG = "DialogUtils"
    /**
     * Offers up to four numbers as radio options. Null entries are dropped first so the rest fill
     * the buttons in order with no gaps; for example [null, "123", null, "456"] puts "123" on
     * number1 and "456" on number2. Entries after the fourth are ignored because the when below
     * only has cases 0 to 3.
     */
    @Throws(Exception::class)
    fun showCallDialog(context: Context, numbers: Array<String?>) {

        val list = ArrayList<String>()
        for (c in numbers) {
            if (c != null) {
                list.add(c)
            }
        }
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_doctor_call)
        val lp = dialog.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // This cast is why the caller must pass an Activity rather than an application context.
        M.getPopupWidth(context as Activity, dialog)
        val btn_cancel = dialog.findViewById(R.id.btn_cancel) as TextView
        val btn_ok = dialog.findViewById(R.id.btn_ok) as TextView
        val container = dialog.findViewById<RadioGroup>(R.id.container)

        val contact1 = dialog.findViewById(R.id.number1) as RadioButton
        val contact2 = dialog.findViewById(R.id.number2) as RadioButton
        val contact3 = dialog.findViewById(R.id.number3) as RadioButton
        val contact4 = dialog.findViewById(R.id.number4) as RadioButton

        // Only the first list.size buttons are made visible and labelled here; the rest keep
        // whatever visibility the layout gives them.
        for (i in 0 until list.size) {
            when (i) {
                0 -> {
                    contact1.visibility = View.VISIBLE
                    contact1.text = list[i]
                }
                1 -> {
                    contact2.visibility = View.VISIBLE
                    contact2.text = list[i]
                }
                2 -> {
                    contact3.visibility = View.VISIBLE
                    contact3.text = list[i]
                }
                3 -> {
                    contact4.visibility = View.VISIBLE
                    contact4.text = list[i]
                }
            }
        }

        btn_cancel.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        // The dialog is dismissed before the selection is read, so every exit below leaves it
        // closed. With nothing selected, checkedRadioButtonId is -1, findViewById returns null and
        // the click ends with no call.
        btn_ok.setOnClickListener {
            dialog.dismiss()
            val selectedId = container.checkedRadioButtonId
            val selected = dialog.findViewById<RadioButton>(selectedId) ?: return@setOnClickListener
            /*Phone call*/
            val intent = Intent(Intent.ACTION_CALL)
            // The number dialed is the visible text of the chosen radio button, exactly as it was
            // passed in.
            intent.data = Uri.parse("tel:" + selected.text)
            // ACTION_CALL needs CALL_PHONE. If it is not granted, the click just returns without
            // requesting it, and since the dialog is already gone, nothing tells the user why.
            if (ActivityCompat.checkSelfPermission(
                            context,
                            Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                return@setOnClickListener
            }
            context.startActivity(intent)

        }
        dialog.show()
    }

    /**
     * Shows the registration sheet only when the stored supportChatId is exactly 0. A null or
     * nonzero id skips the form and opens SupportChatActivity directly.
     */
    fun showStartChat(context: Context) {
        val supportChatId = PreferenceUtils.getInstance().supportChatId
        if (supportChatId != null && supportChatId == 0) {
            val view = View.inflate(context, R.layout.sheet_start_chat, null)

            val dialogSheet = DialogSheet(context)
            dialogSheet.setView(view)
            val buttonNegative = view.findViewById<AppCompatButton>(R.id.buttonNegative)
            val buttonPositive = view.findViewById<AppCompatButton>(R.id.buttonPositive)

            val layoutName = view.findViewById<TextInputLayout>(R.id.layout_name)
            val layout_mobile = view.findViewById<TextInputLayout>(R.id.layout_mobile)
            val layout_email = view.findViewById<TextInputLayout>(R.id.layout_email)

            val editName = view.findViewById<EditText>(R.id.name)
            val mobile = view.findViewById<EditText>(R.id.mobile)
            val editEmail = view.findViewById<EditText>(R.id.email)

            // Each watcher clears its field's error on the next edit, so a message set by the
            // positive button disappears as soon as the user starts fixing that field.
            editName.addTextChangedListener(object  : MyTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    layoutName.error = null
                    layoutName.isErrorEnabled = false
                }

            })
            editEmail.addTextChangedListener(object  : MyTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    layout_email.error = null
                    layout_email.isErrorEnabled = false
                }

            })
            mobile.addTextChangedListener(object  : MyTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    layout_mobile.error = null
                    layout_mobile.isErrorEnabled = false
                }

            })



            buttonNegative.setOnClickListener {
                dialogSheet.dismiss()
            }
            buttonPositive.setOnClickListener {
                // Checks run in a fixed order: name, mobile and email must be non-empty, then
                // email must match Patterns.EMAIL_ADDRESS. The first failure marks only that field
                // and returns, so one click flags at most one field. Mobile is only checked for
                // being non-empty.
                when {
                    TextUtils.isEmpty(editName.text) -> {
                        layoutName.error = "Please enter your name"
                        layoutName.isErrorEnabled = true
                        return@setOnClickListener
                    }
                    TextUtils.isEmpty(mobile.text) -> {
                        layout_mobile.error = "Please enter your mobile"
                        layout_mobile.isErrorEnabled = true
                        return@setOnClickListener
                    }
                    TextUtils.isEmpty(editEmail.text) -> {
                        layout_email.error = "Please enter your email"
                        layout_email.isErrorEnabled = true
                        return@setOnClickListener
                    }
                    !Patterns.EMAIL_ADDRESS.matcher(editEmail.text.toString()).matches() -> {
                        layout_email.error = "Please enter valid email"
                        layout_email.isErrorEnabled = true
                        return@setOnClickListener
                    }
                    else -> {

                        // The progress indicator is shown before the request, and both the success
                        // and error callbacks hide it.
                        val showProgress = LPLUtils.showProgress(context)
                        // Arguments go in the order email, mobile, name, each trimmed, followed by
                        // the stored regID and the fixed platform string "android".
                        APIService.employeeApi.startSupportChat(editEmail.text.toString().trim(),
                                mobile.text.toString().trim(),
                                editName.text.toString().trim(),
                                PreferenceUtils.getInstance().regID, "android")
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({
                                    LPLUtils.hideProgress(showProgress)

                                    if (it != null) {
                                        // The success flag is compared with "1" ignoring case.
                                        // Only on success are the returned id and the trimmed form
                                        // values saved before the chat screen opens, and only then
                                        // is the sheet dismissed. On failure it stays open for
                                        // another try.
                                        if ("1".equals(it.success, true)) {
                                            PreferenceUtils.getInstance().saveSupportChatInfo(it.id,
                                                    editName.text.toString().trim(),
                                                    editEmail.text.toString().trim(),
                                                    mobile.text.toString().trim())
                                            SupportChatActivity.start(context)
                                            dialogSheet.dismiss()
                                        } else {
                                            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                                        }

                                    } else {
                                        // A null response body gets the generic unexpected-error
                                        // string instead of a server message.
                                        Toast.makeText(context, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
                                    }
                                }, { throwable ->
                                    LPLUtils.hideProgress(showProgress)
                                    L.e(TAG, "startSupportChat: ", throwable)
                                    // Network or parse failures show the throwable's localized
                                    // message as the toast text.
                                    Toast.makeText(context, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                                })
                    }
                }
            }
            // Not cancelable, so back or an outside tap does not close it; only the two buttons or
            // a successful request do.
            dialogSheet.setTitle("Start Support Chat")
                    .setCancelable(false)
                    .show()
        } else {
            SupportChatActivity.start(context)
        }
    }

    /**
     * Shows three linked checkboxes seeded from filterStatusModel. Applying builds a new
     * FilterStatusModel of "1"/"0" strings in the order all, visited, notVisited and passes it to
     * onApplyFilter. The negative button closes the sheet without calling it, so the caller's
     * model is left untouched.
     */
    fun showCheckBoxInBottomSheet(context: Context, filterStatusModel: FilterStatusModel, onApplyFilter: (model: FilterStatusModel) -> Unit) {
        val view = View.inflate(context, R.layout.view_checkbox_filters, null)
        val dialogSheet = DialogSheet(context)
        dialogSheet.setView(view)
        val checkBoxAll = view.findViewById<CheckBox>(R.id.checkBoxAll)
        val textAll = view.findViewById<TextView>(R.id.textAll)
        val checkBoxVisited = view.findViewById<CheckBox>(R.id.checkBoxVisited)
        val textVisited = view.findViewById<TextView>(R.id.textVisited)
        val checkBoxNotVisited = view.findViewById<CheckBox>(R.id.checkBoxNotVisited)
        val textNotVisited = view.findViewById<TextView>(R.id.textNotVisited)
        val buttonNegative = view.findViewById<AppCompatButton>(R.id.buttonNegative)
        val buttonPositive = view.findViewById<AppCompatButton>(R.id.buttonPositive)

        // These cards act as larger tap targets. Toggling the checkbox fires its checked listener,
        // and that listener does the recolouring, so a card tap and a direct checkbox tap look the
        // same.
        val backgroundColorAll = view.findViewById<CardView>(R.id.backgroundColor)
        val backgroundColorNotVisited = view.findViewById<CardView>(R.id.backgroundColor3)
        val backgroundColorVisited = view.findViewById<CardView>(R.id.backgroundColor5)

        buttonNegative.setOnClickListener {
            dialogSheet.dismiss()
        }


        buttonPositive.setOnClickListener {
            onApplyFilter(FilterStatusModel(if (checkBoxAll.isChecked) "1" else "0",
                    if (checkBoxVisited.isChecked) "1" else "0", if (checkBoxNotVisited.isChecked) "1" else "0"))
            dialogSheet.dismiss()

        }

        backgroundColorAll.setOnClickListener {
            checkBoxAll.isChecked = !checkBoxAll.isChecked
        }
        backgroundColorNotVisited.setOnClickListener {
            checkBoxNotVisited.isChecked = !checkBoxNotVisited.isChecked
        }
        backgroundColorVisited.setOnClickListener {
            checkBoxVisited.isChecked = !checkBoxVisited.isChecked
        }

        // Checking All, or unchecking it while both other boxes are checked, forces both other
        // boxes to the same state. setChecked fires a
        // listener only when the value actually changes, so the mutual updates between the three
        // boxes stop once the states agree.
        checkBoxAll.setOnCheckedChangeListener { view, b ->
            if (b) {
                backgroundColorAll.setCardBackgroundColor(ContextCompat.getColor(context, R.color.chkbox_tint_red))
                textAll.setTextColor(ContextCompat.getColor(context, R.color.white))
                checkBoxNotVisited.isChecked = true
                checkBoxVisited.isChecked = true
            } else {
                // Without this guard, unchecking All because one child was unchecked would also
                // clear the other child. For example, unchecking Visited sets All false while
                // NotVisited is still checked, so the guard is false and NotVisited stays checked.
                if (checkBoxNotVisited.isChecked && checkBoxVisited.isChecked) {
                    checkBoxNotVisited.isChecked = false
                    checkBoxVisited.isChecked = false
                }
                backgroundColorAll.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                textAll.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }

        // Checking NotVisited sets All to Visited's state, so All turns on only when both children
        // are checked; unchecking it always turns All off. For example, with Visited on, checking
        // NotVisited sets All true, and All's listener then sets both children true, which are
        // already true, so it stops there.
        checkBoxNotVisited.setOnCheckedChangeListener { view, b ->
            if (b) {
                backgroundColorNotVisited.setCardBackgroundColor(ContextCompat.getColor(context, R.color.chkbox_tint_orange))
                textNotVisited.setTextColor(ContextCompat.getColor(context, R.color.white))
                checkBoxAll.isChecked = checkBoxVisited.isChecked
            } else {
                backgroundColorNotVisited.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                textNotVisited.setTextColor(ContextCompat.getColor(context, R.color.black))
                checkBoxAll.isChecked = false
            }
        }
        // Mirrors the NotVisited listener with the roles swapped, so the result is the same
        // whichever child is toggled first.
        checkBoxVisited.setOnCheckedChangeListener { view, b ->
            if (b) {
                backgroundColorVisited.setCardBackgroundColor(ContextCompat.getColor(context, R.color.chkbox_tint_state_lightorange))
                textVisited.setTextColor(ContextCompat.getColor(context, R.color.white))
                checkBoxAll.isChecked = checkBoxNotVisited.isChecked
            } else {
                backgroundColorVisited.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                textVisited.setTextColor(ContextCompat.getColor(context, R.color.black))
                checkBoxAll.isChecked = false
            }
        }
        // The stored state is applied after the listeners are attached, so the card colours and
        // the linking rules take effect at once. All is set last: an all of "1" ends with all
        // three boxes checked whatever the other two fields say, because All's listener checks
        // both children.
        checkBoxVisited.isChecked = filterStatusModel.visited == "1"
        checkBoxNotVisited.isChecked = filterStatusModel.notVisited == "1"
        checkBoxAll.isChecked = filterStatusModel.all == "1"


        // Not cancelable, so the filter only closes through its two buttons.
        dialogSheet.setTitle("Select Filter Type")
                .setCancelable(false)
                .show()

    }

    /**
     * Fetches the product list for the stored realAdminId, or "" when it is null, with two empty
     * string arguments. The callback runs only when success is exactly "1" (here case-sensitive)
     * and data is non-empty. Every other outcome, including an empty list, shows a toast and skips
     * the callback.
     */
    private fun getProducts(context: Context, data: (data: ArrayList<ProductListResponse.ProductListModel>) -> Unit) {
        APIService.employeeApi.getProducts(PreferenceUtils.getInstance().realAdminId ?: "", "", "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it != null) {

                        if ("1" == it.success) {
                            if (it.data != null && !it.data!!.isEmpty()) {

                                data(it.data!!)

                            } else {
                                Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        Toast.makeText(context, "Unexpected response.", Toast.LENGTH_SHORT).show()
                    }
                }, { throwable ->
                    Toast.makeText(context, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                    // The error is logged after the toast, under the same TAG as the support chat
                    // failure.
                    L.e(TAG, "getProducts: ", throwable)
                })
    }

    /**
     * Only check events are forwarded, passing the button's id, or null if the view is null.
     * Uncheck events are dropped here.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            handleChanges(buttonView?.id)
        }
    }

    private fun handleChanges(integer: Int?) {
        when (integer) {

        }
    }

    /**
     * Neither generic dialog dismisses itself on a button press and both are non-cancelable, so
     * implementations must call dismiss on the dialog they receive or it stays on screen.
     */
    interface OnHandleDialog {
        fun onPositive(dialog: Dialog)
        fun onNegative(dialog: Dialog)
    }

    /**
     * Sets the body from a nullable String. When negativeVisible is false the negative button is
     * set to GONE, so it takes no space, but its text and listener are still assigned.
     */
    fun showGenericDialog(context: Context, onHandleDialog: OnHandleDialog, txtTitle: String, txtBody: String?, negativeVisible: Boolean, positive: String, negative: String) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_layout_generic)
        val lp = dialog.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        M.getPopupWidth(context as Activity, dialog)
        val btn_cancel = dialog.findViewById<View>(R.id.negative) as MaterialButton
        val btn_ok = dialog.findViewById<View>(R.id.positive) as MaterialButton

        btn_ok.text = positive
        btn_cancel.text = negative
        val txt_body = dialog.findViewById<View>(R.id.body) as TextView
        val txt_title = dialog.findViewById<View>(R.id.title) as TextView
        txt_body.text = txtBody
        txt_title.text = txtTitle

        btn_ok.setOnClickListener {
            onHandleDialog.onPositive(dialog)
        }

        btn_cancel.setOnClickListener {
            onHandleDialog.onNegative(dialog)
        }
        btn_cancel.visibility = if (negativeVisible) View.VISIBLE else View.GONE

        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Same flow as the String overload, but it takes a Spanned body so that styled text keeps its
     * spans in the TextView.
     */
    fun showGenericDialog(context: Context, onHandleDialog: OnHandleDialog, txtTitle: String, txtBody: Spanned, negativeVisible: Boolean, positive: String, negative: String) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_layout_generic)
        val lp = dialog.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        M.getPopupWidth(context as Activity, dialog)
        val btn_cancel = dialog.findViewById<View>(R.id.negative) as MaterialButton
        val btn_ok = dialog.findViewById<View>(R.id.positive) as MaterialButton

        btn_ok.text = positive
        btn_cancel.text = negative
        val txt_body = dialog.findViewById<View>(R.id.body) as TextView
        val txt_title = dialog.findViewById<View>(R.id.title) as TextView
        txt_body.text = txtBody
        txt_title.text = txtTitle

        btn_ok.setOnClickListener {
            onHandleDialog.onPositive(dialog)
        }

        btn_cancel.setOnClickListener {
            onHandleDialog.onNegative(dialog)
        }
        btn_cancel.visibility = if (negativeVisible) View.VISIBLE else View.GONE

        dialog.setCancelable(false)
        dialog.show()
    }
    /**
     * Unlike the other popups, this one skips M.getPopupWidth and the Activity cast, so it accepts
     * any Context that can host a Dialog. The OK button is the only way to close it because it is
     * not cancelable.
     */
    fun helpSim(context: Context,content:String,title:String) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        val lp = dialog.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        val btn_ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        val tvContent = dialog.findViewById<View>(R.id.content) as TextView
        tvContent.text = content;
        val tvTitle = dialog.findViewById<View>(R.id.title) as TextView
        tvTitle.text = title
        btn_ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        dialog.setCancelable(false)
        dialog.show()
    }

}
