/*
 * Extension helpers give Context, View, Fragment, RxJava Maybe and text widgets short calls for
 * toasts, snackbars, dialogs, launching other apps through intents, logging, visibility,
 * placeholder text, reverse geocoding and date picking. The intent launchers return a Boolean:
 * true once an activity was started, false when none could be. The functions in this file keep no
 * state of their own; only runOnUiThread relies on a shared handler from ContextHelper.
 */
package com.mirozo.common.utils

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import com.mirozo.common.widgets.MyDatePicker

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale

/**Display a toast message*/
fun Context.toast(msg: String?) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

/**
 * resId is a string resource; the helper resolves it to text itself.
 */
fun Context.toast(resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

fun Context.longToast(msg: String?) = Toast.makeText(this, msg, Toast.LENGTH_LONG).show()

fun Context.longToast(resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_LONG).show()

/**Display a snackbar message*/
fun View.snackBar(msg: String?) = SnackBarUtils.show(this, msg)
fun View.snackBar(resId: Int) = SnackBarUtils.show(this, resId)


/**
 * A null msg is shown as the literal text "null", because toString on a null String? yields that.
 */
fun View.longSnackBar(msg: String?) = Snackbar.make(this, msg.toString(), Snackbar.LENGTH_LONG).show()

fun View.longSnackBar(resId: Int) = Snackbar.make(this, resId, Snackbar.LENGTH_LONG).show()

/**
 * The title is set only when it is neither null nor empty. The single button only dismisses the
 * dialog.
 */
fun Context.showDialog(message: String?, title: String? = null, positiveButton: String = "OK") {
    val builder = AlertDialog.Builder(this)
    builder.setMessage(message)
    title.let {
        if (!TextUtils.isEmpty(title)) builder.setTitle(title)
    }
    builder.setPositiveButton(positiveButton) { dialog, _ -> dialog.dismiss() }
    builder.show()
}

/**
 * Returns false only when no installed app handles the URL. Pass newTask when calling from a
 * non-Activity context, which Android requires before it will start an activity.
 */
fun Context.browse(url: String, newTask: Boolean = false): Boolean {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        return true
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
    return false
}

/**
 * The intent is wrapped in a chooser, so the user always picks the target app. The subject extra
 * is sent even when it is empty.
 */
fun Context.share(text: String, subject: String = "", title: String? = null): Boolean {
    try {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(shareIntent, title))
        return true
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
    return false
}

/**
 * ACTION_SENDTO with a bare mailto: URI makes only mail apps match. The address goes in
 * EXTRA_EMAIL as an array, as that extra expects.
 */
fun Context.email(email: String, subject: String = "", text: String = ""): Boolean {
    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        // Only email apps should handle this
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        if (subject.isNotEmpty()) {
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        if (text.isNotEmpty()) {
            putExtra(Intent.EXTRA_TEXT, text)
        }
    }
    // Checks for a handler up front rather than catching ActivityNotFoundException as the other
    // launchers do.
    if (emailIntent.resolveActivity(packageManager) != null) {
        startActivity(emailIntent)
        return true
    }
    return false
}

/**
 * ACTION_CALL dials at once and needs the CALL_PHONE permission. Catching every Exception means a
 * SecurityException from a missing permission also returns false.
 */
fun Context.makeCall(number: String): Boolean {
    try {
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$number"))
        startActivity(intent)
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

/**
 * Opens a messaging app with the body prefilled under "sms_body"; nothing is sent until the user
 * does so.
 */
fun Context.sendSMS(number: String, text: String = ""): Boolean {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:$number"))
        intent.putExtra("sms_body", text)
        startActivity(intent)
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

/**
 * On the main thread, f runs at once, before this returns. Otherwise it is posted and runs later,
 * so callers must not expect its effects on return.
 */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() == Looper.myLooper()) f()
    else ContextHelper.handler.post { f() }
}

fun Fragment.runOnUiThread(f: () -> Unit) {
    // Resolves to the Activity's own runOnUiThread, since a member beats this file's extension.
    // Does nothing when the fragment has no activity.
    activity?.runOnUiThread { f() }
}

/**
 * The one-argument logging forms use an empty tag.
 */
fun Context.debug(msg: String) { Log.d("", msg) }
fun Context.debug(tag: String, msg: String) { Log.d(tag, msg) }

fun Context.error(msg: String, t: Throwable) { Log.e("", msg, t) }
fun Context.error(tag: String, msg: String, t: Throwable) { Log.e(tag, msg, t) }

fun Context.info(msg: String) { Log.i("", msg) }
fun Context.info(tag: String, msg: String) { Log.i(tag, msg) }

fun Context.color(redId: Int) = ContextCompat.getColor(this, redId)

/**
 * GONE frees the view's layout space, unlike invisible below, which keeps it.
 */
fun View.hide() = run { this.visibility = View.GONE }

fun View.show() = run { this.visibility = View.VISIBLE }

fun View.enable() = run { this.isEnabled = true }

fun View.disable() = run { this.isEnabled = false }

fun View.invisible() = run { this.visibility = View.INVISIBLE }


/**
 * Upstream work runs on the io scheduler and results arrive on the main thread. subscribeOn acts
 * upstream wherever it is placed, so this order is fine.
 */
fun <T>Maybe<T>.combine(): Maybe<T>{
    return this.observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
}

/**
 * Keep the returned dialog; hideLoading needs that same instance.
 */
fun Context.showLoading(msg: String? = null): ProgressDialog {
    return if (msg == null)
        LPLUtils.showProgress(this)
    else
        LPLUtils.showProgress(this, msg)
}

fun ProgressDialog.hideLoading() {
    LPLUtils.hideProgress(this)
}

/**
 * Null or empty text shows "-" instead of a blank view.
 */
fun TextView.text(text: String?) {
    if (TextUtils.isEmpty(text)) this.text = "-"
    else this.text = text
}

fun EditText.text(text: String?) {
    if (TextUtils.isEmpty(text)) this.setText("-")
    else this.setText(text)
}

fun Button.text(text: String?) {
    if (TextUtils.isEmpty(text)) this.text = "-"
    else this.text = text
}

/**
 * Returns "-" for empty coordinates, no match, or any exception, including non-numeric input and
 * geocoder failures. The lookup blocks the calling thread.
 */
fun Context.getAddressName(latitude: String?, longitude: String?): String {
    try {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) return "-"
        val geocoder = Geocoder(this, Locale.getDefault())
        val addresses =
            geocoder.getFromLocation(java.lang.Double.parseDouble(latitude!!),
                java.lang.Double.parseDouble(longitude!!), 1)
        if (!addresses.isNullOrEmpty()) {
            val obj = addresses[0]
            val strings = arrayListOf<String?>()
            // Joins every line of the first match with commas, so lines "12 High St" and "Leeds"
            // give "12 High St,Leeds". If maxAddressLineIndex is -1, the range is empty and the
            // result is "".
            for (i in 0..obj.maxAddressLineIndex) {
                strings.add(addresses[0].getAddressLine(i))
            }
            return TextUtils.join(",", strings)

        }
    } catch (e: Exception) {
    }
    return "-"
}

/**Opens a date picker on tap; the picked raw date goes into the view's tag, the formatted one into its text*/
fun View.showDatePicker(
    supportFragmentManager: FragmentManager,
    isMinDateLimited: Boolean = false,
    isMaxDateLimited: Boolean = false,
    separator: String = "-",
) {
    // One picker serves every tap on this view; its listener and settings are set again before
    // each show.
    val datePicker = MyDatePicker()
    if (this is EditText) {
        // An EditText opens on touch-up, not on click.
        this.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_UP -> {
                    datePicker.setDatePickerResultListener(object :
                        MyDatePicker.DatePickerResultListener() {
                        override fun onDateSelect(date: String) {
                            super.onDateSelect(date)
                            // The tag keeps the raw date from the picker; the text shows the
                            // formatted version.
                            tag = date
                            this@showDatePicker.setText(M.getFormattedDate(date))
                        }
                    })
                    // The min/max limits and separator are reapplied each time, so the latest
                    // arguments always apply.
                    datePicker.setDateLimited(isMinDateLimited)
                    datePicker.setMaxDateLimited(isMaxDateLimited)
                    datePicker.setSeparator(separator)
                    datePicker.show(supportFragmentManager,
                        "DATE_PICKER")
                }
            }
            // Returning true consumes every touch, so the EditText's own touch handling, such as
            // placing the cursor, never runs.
            true
        }
    } else {
        // Views that are not an EditText open on an ordinary click instead.
        this.setOnClickListener {
            datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    tag = date
                    // Only TextView types get visible text; any other view only has its tag
                    // updated.
                    when (this@showDatePicker) {
                        is TextView -> {
                            this@showDatePicker.setText(M.getFormattedDate(date))
                        }
                        is Button -> {
                            this@showDatePicker.setText(M.getFormattedDate(date))
                        }
                    }
                }
            })
            datePicker.setDateLimited(isMinDateLimited)
            datePicker.setMaxDateLimited(isMaxDateLimited)
            datePicker.setSeparator(separator)
            datePicker.show(supportFragmentManager,
                "DATE_PICKER")
        }

    }
}
