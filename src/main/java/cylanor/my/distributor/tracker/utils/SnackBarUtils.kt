/*
 * Shows Material snackbars anchored to a given view, with the message and action label given
 * either as plain strings or as string resource ids. The two overloads without an action use the
 * short duration. Every overload with an action stays up indefinitely, and tapping its action only
 * dismisses it. Each of those also tints the action text with start_color, resolved through
 * App.instance. The maxLines variants find the snackbar's own message TextView and cap its line
 * count before showing.
 */
package cylanor.my.distributor.tracker.utils

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R

object SnackBarUtils {

    fun show(view: View, msg: String, actionTitle: String) {
        val mSnack = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        // Since the duration is indefinite, no timeout hides this snackbar; the action's dismiss()
        // is what closes it on tap.
        mSnack.setAction(actionTitle) { mSnack.dismiss() }
        // The color is resolved against App.instance, so that instance must already be set when
        // any action overload runs.
        mSnack.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        mSnack.show()
    }

    fun show(view: View, msg: String?) {
        // A null message becomes an empty string, so the snackbar still appears but shows no text.
        val mSnack = Snackbar.make(view, msg ?: "", Snackbar.LENGTH_SHORT)
        mSnack.show()
    }

    fun show(view: View, msg: Int) {
        // Here msg is a string resource id, not text to display; the text is looked up from
        // resources when the snackbar is made.
        val mSnack = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT)
        mSnack.show()
    }

    fun show(view: View, msg: Int, actionTitle: Int) {
        val mSnack = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        mSnack.setAction(actionTitle) { mSnack.dismiss() }
        mSnack.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        mSnack.show()
    }

    fun show(view: View, msg: Int, actionTitle: String) {
        val mSnack = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        mSnack.setAction(actionTitle) { mSnack.dismiss() }
        mSnack.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        mSnack.show()
    }

    fun show(view: View, msg: String, actionTitle: String, maxLines: Int) {
        val mSnack = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        mSnack.setAction(actionTitle) { mSnack.dismiss() }
        val snackbarLayout = mSnack.view
        val snackTextView =
            snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
        mSnack.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        // The limit is applied before show(); for example, maxLines 4 lets the message wrap over
        // up to four lines.
        snackTextView.maxLines = maxLines
        mSnack.show()
    }

    fun show(view: View, msg: String, maxLines: Int) {
        val mSnack = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        // The action label is fixed to "OK" here, while the other maxLines overloads take it as a
        // parameter.
        mSnack.setAction("OK") { mSnack.dismiss() }
        val snackbarLayout = mSnack.view
        val snackTextView =
            snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
        mSnack.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        snackTextView.maxLines = maxLines
        mSnack.show()
    }

    fun show(view: View, msg: String, actionTitle: Int, maxLines: Int) {
        val mSnack = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        mSnack.setAction(actionTitle) { mSnack.dismiss() }
        val snackbarLayout = mSnack.view
        val snackTextView =
            snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
        mSnack.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        snackTextView.maxLines = maxLines
        mSnack.show()
    }

    fun show(view: View, msg: Int, actionTitle: Int, maxLines: Int) {
        // Both the message and the action label are resource ids in this overload.
        val mSnack = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        mSnack.setAction(actionTitle) { mSnack.dismiss() }
        val snackbarLayout = mSnack.view
        val snackTextView =
            snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
        mSnack.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        snackTextView.maxLines = maxLines
        mSnack.show()
    }

    fun show(view: View, msg: Int, actionTitle: String, maxLines: Int) {
        val mSnack = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        mSnack.setAction(actionTitle) { mSnack.dismiss() }
        val snackbarLayout = mSnack.view
        val snackTextView =
            snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
        mSnack.setActionTextColor(ContextCompat.getColor(App.instance, R.color.start_color))
        snackTextView.maxLines = maxLines
        mSnack.show()
    }

}
