/*
 * Gathers Kotlin extension functions that Android screens call for short feedback (toasts,
 * snackbars, alert dialogs), for launching other apps through intents (browser, share sheet,
 * email, dialer, SMS), and for view visibility and text, logging, reverse geocoding, date
 * formatting and a date picker. Most are thin wrappers that keep no state of their own. The
 * visibility and price-label helpers read the admin id from PreferenceUtils.instance each time
 * they run, so their result depends on what was saved there beforehand. Each @JvmName function
 * takes the receiver as its first argument and forwards to the matching extension.
 */
package cylanor.my.distributor.tracker.utils

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.utils.LPLUtils

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.widgets.MyDatePicker

fun Context.toast(msg:String?) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
fun Context.toast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}
fun Context.longToast(msg:String?) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}
fun Context.longToast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_LONG).show()
}
fun View.snackBar(msg:String?) {
    SnackBarUtils.show(this, msg)
}
/**
 * The distinct JVM name is needed because the extension View.snackBar(String?) compiles to a
 * static snackBar(View, String) with the same parameters, and the two would clash.
 */
@JvmName("snackBarOn") fun snackBar(view: View, msg: String?) = view.snackBar(msg)
fun View.snackBar(resId:Int) {
    SnackBarUtils.show(this, resId)
}
fun View.longSnackBar(msg:String?) {
    // msg.toString() turns a null message into the text "null" rather than failing.
    Snackbar.make(this, msg.toString(), Snackbar.LENGTH_LONG).show()
}
fun View.longSnackBar(resId:Int) {
    Snackbar.make(this, resId, Snackbar.LENGTH_LONG).show()
}
fun Context.showDialog(message: String?, title: String? = null, positiveButton: String = "OK") {
    val builder = AlertDialog.Builder(this)
    builder.setMessage(message)
    if (!title.isNullOrEmpty()) {
        builder.setTitle(title)
    }
    // The listener is empty, so the button only closes the dialog, which AlertDialog does on its
    // own after any button click.
    builder.setPositiveButton(positiveButton, DialogInterface.OnClickListener { _, _ ->})
    builder.show()
}
/**
 * Returns true once the activity starts and false when no app handles the VIEW intent for the URL.
 * Pass newTask when the receiver is not an Activity, since starting an activity from such a
 * context needs FLAG_ACTIVITY_NEW_TASK.
 */
fun Context.browse(url:String, newTask:Boolean = false) : Boolean {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        if (newTask)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        return true
    } catch(e:ActivityNotFoundException) {
        e.printStackTrace()
    }
    return false
}
fun Context.share(text:String, subject:String = "", title:String? = null) : Boolean {
    try {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // The send intent is wrapped in a chooser titled with title, so the user picks the target
        // app.
        startActivity(Intent.createChooser(intent, title))
        return true
    } catch(e:ActivityNotFoundException) {
        e.printStackTrace()
        return false
    }
}
fun Context.email(email: String, subject: String = "", text: String = ""): Boolean {
    val intent = Intent(Intent.ACTION_SENDTO)
    // ACTION_SENDTO with the mailto: scheme limits matches to email apps. The address goes into
    // EXTRA_EMAIL as an array, which is the type that extra expects.
    intent.data = Uri.parse("mailto:")
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    if (subject.isNotEmpty()) {
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    }
    if (text.isNotEmpty()) {
        intent.putExtra(Intent.EXTRA_TEXT, text)
    }

    // Checks for a handling app before starting, instead of catching ActivityNotFoundException, so
    // false means no email app was found.
    return if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
        true
    } else {
        false
    }
}
fun Context.makeCall(number:String) : Boolean {
    try {
        // ACTION_CALL places the call directly and needs the CALL_PHONE permission. Without it a
        // SecurityException is thrown, which the broad catch turns into false.
        startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))
        return true
    } catch(e:Exception) {
        e.printStackTrace()
        return false
    }
}
fun Context.sendSMS(number: String, text: String = "") : Boolean {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:$number"))
        // The sms_body extra pre-fills the message in apps that read it. The empty default still
        // adds the extra.
        intent.putExtra("sms_body", text)
        startActivity(intent)
        return true
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}
fun Context.runOnUiThread(f: Context.() -> Unit) {
    // When already on the main thread, f runs at once, so its effects are visible before this
    // returns. From any other thread, f is posted to ContextHelper.handler and runs later.
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f()
    } else {
        ContextHelper.handler.post { f() }
    }
}
fun Fragment.runOnUiThread(f:() -> Unit) {
    // Does nothing when the fragment is not attached, because activity is then null.
    activity?.runOnUiThread(f)
}
fun Context.debug(msg:String) {
    Log.d("", msg)
}
fun Context.debug(tag:String, msg:String) {
    Log.d(tag, msg)
}
fun Context.error(msg:String, t:Throwable) {
    Log.e("", msg, t)
}
fun Context.error(tag:String, msg:String, t:Throwable) {
    Log.e(tag, msg, t)
}
fun Context.info(msg:String) {
    Log.i("", msg)
}
fun Context.info(tag:String, msg:String) {
    Log.i(tag, msg)
}
fun Context.color(redId:Int) : Int {
    return ContextCompat.getColor(this, redId)
}
fun View.hide() {
    visibility = View.GONE
}
fun View.show() {
    visibility = View.VISIBLE
}
fun View.enable() {
    isEnabled = true
}
fun View.disable() {
    isEnabled = false
}
fun View.invisible() {
    visibility = View.INVISIBLE
}
fun Context.getBool(resId:Int) : Boolean {
    return resources.getBoolean(resId)
}
fun <T> Maybe<T>.combine() : Maybe<T> {
    // subscribeOn(Schedulers.io()) runs the upstream work on an IO thread, and observeOn delivers
    // results on the Android main thread. subscribeOn affects the source wherever it appears in
    // the chain, so the order of these two calls does not change which thread does what.
    return observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
}
fun Context.showLoading(msg:String? = null) : ProgressDialog {
    // The returned dialog must be kept and passed to hideLoading to dismiss it.
    return if (msg == null) LPLUtils.showProgress(this) else LPLUtils.showProgress(this, msg)
}
fun ProgressDialog.hideLoading() {
    LPLUtils.hideProgress(this)
}
fun TextView.text(text: String?) {
    // TextUtils.isEmpty treats null and "" alike, so both show a "-" placeholder. The EditText and
    // Button versions below follow the same rule.
    if (TextUtils.isEmpty(text)) {
        this.text = "-"
    } else {
        this.text = text
    }
}
fun EditText.text(text: String?) {
    if (TextUtils.isEmpty(text)) {
        this.setText("-")
    } else {
        this.setText(text)
    }
}
fun Button.text(text: String?) {
    if (TextUtils.isEmpty(text)) {
        this.text = "-"
    } else {
        this.text = text
    }
}
fun Context.getAddressName(latitude: String?, longitude: String?): String {
    try {
        // Missing or empty coordinates return "-" without creating a Geocoder.
        if (latitude == null || latitude.isEmpty() || longitude == null || longitude.isEmpty()) {
            return "-"
        }

        val geocoder = Geocoder(this, Locale.getDefault())
        // A non-numeric string throws NumberFormatException here, and a lookup failure such as an
        // IOException reaches the same catch, so every failure ends in "-".
        val lat: Double = java.lang.Double.parseDouble(latitude)
        val lng: Double = java.lang.Double.parseDouble(longitude)
        // Requests at most one result. The call is synchronous and can block while the lookup
        // runs.
        val addresses: List<Address>? = geocoder.getFromLocation(lat, lng, 1)
        var joined = "-"
        if (addresses != null && !addresses.isEmpty()) {
            val length = addresses[0].maxAddressLineIndex + 1
            val lines = ArrayList<String>(length)
            for (i in 0 until length) {
                lines.add(addresses[0].getAddressLine(i))
            }
            joined = TextUtils.join(",", lines)
        }
        return joined
    } catch (ex: Exception) {

    }
    return "-"
}
fun AppCompatActivity.setSubTitle(date: String) {
    // Parses a yyyy-MM-dd string, then reuses the same formatter with a new pattern to print it as
    // abbreviated month, two-digit day and year in the default locale.
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    try {
        val newDate = formatter.parse(date)
        formatter.applyPattern("MMM dd, yyyy")
        val formattedDate = formatter.format(newDate)
        supportActionBar?.subtitle = formattedDate
    } catch (e: ParseException) {
        e.printStackTrace()
        supportActionBar?.subtitle = date
    }
}
@JvmName("setSubTitleOf") fun setSubTitle(activity: AppCompatActivity, date: String) = activity.setSubTitle(date)
fun TextView.setWidthAndHeight() {
    // Sizes the view for short labels. Empty text or "-" shows a dash in a size_24 box, one
    // character uses size_24 and three use size_32. Two characters, or more than three, leave the
    // current width and height alone. getDimension returns pixels as a float, which toInt
    // truncates.
    if (TextUtils.isEmpty(text.toString()) || text.toString().equals("-")) {
        text = "-"
        width =  resources.getDimension(R.dimen.size_24).toInt()
        height = resources.getDimension(R.dimen.size_24).toInt()
    }else {
        if (text.toString().length == 1) {
            width = resources.getDimension(R.dimen.size_24).toInt()
            height = resources.getDimension(R.dimen.size_24).toInt()
        } else if (text.toString().length == 2) {
        } else if (text.toString().length == 3) {
            width = resources.getDimension(R.dimen.size_32).toInt()
            height = resources.getDimension(R.dimen.size_32).toInt()
        }
    }
}
fun View.hideForKenyaClient() {
    // Hidden when the stored admin id equals "809" and shown for any other value.
    // showForKenyaClient below does the reverse.
    if ("809" == PreferenceUtils.instance.adminId) hide() else show()
}
fun View.showForKenyaClient() {
    if ("809" == PreferenceUtils.instance.adminId) show() else hide()
}
fun TextView.handlePriceHint() {
    // The price wording follows the same admin id check. This function and the EditText and
    // TextInputLayout variants set the hint, while handlePriceText and handlePriceAdapterItemText
    // set the text, the adapter one with the shorter wording.
    if ("809" == PreferenceUtils.instance.adminId) hint = "Price Incl VAT ( inclusive of VAT)" else hint = "Price Incl TAX"
}
fun TextView.handlePriceText() {
    if ("809" == PreferenceUtils.instance.adminId) text = "Price Incl VAT ( inclusive of VAT)" else text = "Price Incl TAX"
}
fun TextView.handlePriceAdapterItemText() {
    if ("809" == PreferenceUtils.instance.adminId) text = "Price Incl VAT" else text = "Price Incl TAX"
}
fun EditText.handlePriceHint() {
    if ("809" == PreferenceUtils.instance.adminId) hint = "Price Incl VAT ( inclusive of VAT)" else hint = "Price Incl TAX"
}
fun TextInputLayout.handlePriceHint() {
    if ("809" == PreferenceUtils.instance.adminId) hint = "Price Incl VAT ( inclusive of VAT)" else hint = "Price Incl TAX"
}
fun View.showDatePicker(supportFragmentManager: FragmentManager, isMinDateLimited: Boolean = false, isMaxDateLimited: Boolean = false, separator: String = "-") {
    // One picker is created per call and reused for every tap, with its listener, limits and
    // separator set again before each show.
    val myDatePicker = MyDatePicker()
    if (this is EditText) {
        // An EditText gets a touch listener instead of a click listener. It opens the picker on
        // ACTION_UP and returns true for every event, which consumes the touches before the
        // field's own touch handling runs.
        this.setOnTouchListener{ view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                myDatePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                    override fun onDateSelect(date: String) {
                        super.onDateSelect(date)
                        // The tag keeps the raw string from the picker, while the visible text
                        // holds M.getFormattedDate's result, so read the tag when the unformatted
                        // value is needed.
                        this@showDatePicker.setTag(date)
                        this@showDatePicker.setText(M.getFormattedDate(date))
                    }
                })
                myDatePicker.setDateLimited(isMinDateLimited)
                myDatePicker.setMaxDateLimited(isMaxDateLimited)
                myDatePicker.setSeparator(separator)
                myDatePicker.show(supportFragmentManager, "DATE_PICKER")
            }
            true
        }
    } else {
        this.setOnClickListener{
            myDatePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    this@showDatePicker.setTag(date)
                    // Any TextView, buttons included, gets the formatted text. Views that are not
                    // TextViews only get the tag.
                    if (this@showDatePicker is TextView) {
                        this@showDatePicker.setText(M.getFormattedDate(date))
                    } else if (this@showDatePicker is Button) {
                        this@showDatePicker.setText(M.getFormattedDate(date))
                    }
                }
            })
            myDatePicker.setDateLimited(isMinDateLimited)
            myDatePicker.setMaxDateLimited(isMaxDateLimited)
            myDatePicker.setSeparator(separator)
            myDatePicker.show(supportFragmentManager, "DATE_PICKER")
        }
    }

}

fun TextInputEditText.showKeyboard() {
    // Focus is requested first so the forced soft input opens for this field.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

// The same helpers in the plain-call form many screens use: snackBar(view, msg), toast(this, msg)...
@JvmName("toastOf") fun toast(context: Context, msg: String?) = context.toast(msg)
@JvmName("colorOf") fun color(context: Context, redId: Int) = context.color(redId)
@JvmName("hideOf") fun hide(view: View) = view.hide()
@JvmName("showOf") fun show(view: View) = view.show()
@JvmName("invisibleOf") fun invisible(view: View) = view.invisible()
/**
 * The plain-call form passes no message, so the default loading dialog is shown.
 */
@JvmName("showLoadingOf") fun showLoading(context: Context) = context.showLoading()
@JvmName("hideLoadingOf") fun hideLoading(progress: ProgressDialog) = progress.hideLoading()
@JvmName("getAddressNameOf") fun getAddressName(context: Context, latitude: String?, longitude: String?) = context.getAddressName(latitude, longitude)
@JvmName("showKeyboardOf") fun showKeyboard(editText: TextInputEditText) = editText.showKeyboard()
