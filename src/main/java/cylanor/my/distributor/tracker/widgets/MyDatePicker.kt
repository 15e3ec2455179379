/*
 * Shows a date-picker dialog opened on today's date and reports the chosen date to a registered
 * listener. It can optionally bound the selection so that days before or after today cannot be
 * picked. The setters must be called before the dialog is created, because onCreateDialog reads
 * the two limit flags and onDateSet later reads the separator and listener. Each selection reaches
 * the listener twice: first as a formatted string, then as separate numbers with a one-based
 * month.
 */
package cylanor.my.distributor.tracker.widgets

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Locale

class MyDatePicker : DialogFragment(), DatePickerDialog.OnDateSetListener {
    private var datePickerResultListener: DatePickerResultListener? = null
    fun setDatePickerResultListener(datePickerResultListener: DatePickerResultListener) {
        this.datePickerResultListener = datePickerResultListener
    }

    /**
     * When true, minDate is set just before now, so days earlier than today are disabled.
     */
    private var dateLimited = false
    fun setDateLimited(dateLimited: Boolean) {
        this.dateLimited = dateLimited
    }

    /**
     * When true, maxDate is set just after now, so days later than today are disabled.
     */
    private var maxDateLimited = false
    fun setMaxDateLimited(maxDateLimited: Boolean) {
        this.maxDateLimited = maxDateLimited
    }

    /**
     * Placed between the year, month and day of the string result; with "/" the string reads
     * year/MM/dd.
     */
    private var separator = "-"
    fun setSeparator(separator: String) {
        this.separator = separator
    }

    interface IDatePickerResultListener {
        fun onDateSelect(day: Int, month: Int, year: Int)
        fun onDateSelect(date: String)
    }

    /**
     * The empty defaults let a caller override only the overload it needs.
     */
    abstract class DatePickerResultListener : IDatePickerResultListener {
        override fun onDateSelect(day: Int, month: Int, year: Int) {}
        override fun onDateSelect(date: String) {}
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        // Create a new instance of DatePickerDialog and return it
        val dialog = DatePickerDialog(requireContext(), this, year, month, day)
        if (dateLimited) {
            val datePicker = dialog.datePicker
            // The one-second margin keeps the current moment inside the allowed range, so today
            // stays selectable.
            datePicker.minDate = System.currentTimeMillis() - 1000
        }
        if (maxDateLimited) {
            val datePicker = dialog.datePicker
            datePicker.maxDate = System.currentTimeMillis() + 1000
        }
        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        if (datePickerResultListener != null) {
            if (datePickerResultListener != null)
                // Calendar months are zero-based, so month + 1 is written; month and day are
                // zero-padded, e.g. month 0 and day 5 become "01" and "05".
                datePickerResultListener!!.onDateSelect(String.format(Locale.getDefault(), "%d$separator%02d$separator%02d", year, month + 1, dayOfMonth))
            if (datePickerResultListener != null)
                datePickerResultListener!!.onDateSelect(dayOfMonth, month + 1, year)
        }
    }
}
