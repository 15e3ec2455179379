/*
 * Shows a time-picker dialog starting at the current hour and minute and passes the chosen time to
 * a registered listener. onTimeSet reads the listener only when the user confirms, and if no
 * listener is set, the selection is dropped. Each confirmation calls the string overload first,
 * then the numeric one.
 */
package cylanor.my.distributor.tracker.widgets

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Locale

class MyTimePicker : DialogFragment(), TimePickerDialog.OnTimeSetListener {
    private var timePickerResultListener: TimePickerResultListener? = null
    fun setTimePickerResultListener(timePickerResultListener: TimePickerResultListener) {
        this.timePickerResultListener = timePickerResultListener
    }

    interface ITimePickerResultListener {
        fun onTimeSelect(hourOfDay: Int, minute: Int)
        fun onTimeSelect(time: String)
    }

    /**
     * The empty defaults let a caller override only the overload it needs.
     */
    abstract class TimePickerResultListener : ITimePickerResultListener {
        override fun onTimeSelect(hourOfDay: Int, minute: Int) {}
        override fun onTimeSelect(time: String) {}
    }

    /**
     * The final constructor argument false asks for a 12-hour AM/PM display, while the values
     * passed in and reported back stay in 24-hour form.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current time as the default values for the picker
        val c = Calendar.getInstance()
        val hour = c[Calendar.HOUR_OF_DAY]
        val minute = c[Calendar.MINUTE]

        // Create a new instance of TimePickerDialog and return it
        return TimePickerDialog(requireContext(), this, hour, minute,
                false)
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        if (timePickerResultListener != null) {
            if (timePickerResultListener != null)
                // Seconds are always written as 00 and the hour in 24-hour form, e.g. hourOfDay 9
                // and minute 5 give "09:05:00".
                timePickerResultListener!!.onTimeSelect(String.format(Locale.getDefault(), "%02d:%02d:%02d", hourOfDay, minute, 0))
            if (timePickerResultListener != null)
                timePickerResultListener!!.onTimeSelect(hourOfDay, minute)
        }
    }
}
