/*
 * Shows a dialog for picking a start and an end date, each kept as text in a TextView. The
 * starting values come from the "start" and "end" arguments. Tapping a field opens a
 * DatePickerDialog seeded from that value, and the chosen day is written back as zero-padded
 * year-month-day text. An OnChooseDateListener must be registered first: OK sends both trimmed
 * texts, Reset sends two empty strings, and each closes the dialog only when a listener is set.
 */
package cylanor.my.distributor.tracker.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import java.util.Locale
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.M

class ChooseDateFragment : DialogFragment() {

    /**
     * While this is null, OK and Reset report nothing and leave the dialog open.
     */
    internal var onChooseDateListener: OnChooseDateListener? = null
    /**
     * Start and end texts start empty and are replaced by the "start" and "end" arguments whenever
     * arguments exist.
     */
    internal var startDateValue: String? = ""
    internal var endDateValue: String? = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_choose_date)
        // Stretches the window to full width before the dialog is handed to M.getPopupWidth.
        dialog.window?.attributes?.width = FrameLayout.LayoutParams.MATCH_PARENT
        M.getPopupWidth(activity!!, dialog)

        if (arguments != null) {
            startDateValue = arguments!!.getString("start")
            endDateValue = arguments!!.getString("end")
        }

        val dateStart = dialog.findViewById<TextView>(R.id.date_start)
        dateStart.text = startDateValue

        val dateEnd = dialog.findViewById<TextView>(R.id.date_end)
        dateEnd.text = endDateValue

        // Both arrays are computed once here. A picker opened again therefore starts from the
        // argument value, not from a date chosen earlier in this dialog.
        val startDate = M.getDaysArray(startDateValue!!)
        val endData = M.getDaysArray(endDateValue!!)

        dialog.findViewById<TextView>(R.id.date_start).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Elements 0, 1 and 2 are passed as year, month and day. The month is lowered by
                // one because DatePickerDialog counts months from 0.
                DatePickerDialog(
                    activity!!,
                    object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(datePicker: DatePicker, _year: Int, _month: Int, _day: Int) {

                            val textDate = dialog.findViewById<TextView>(R.id.date_start)
                            // The picker reports January as month 0, so month 0 is printed as
                            // "01". Month and day are padded to two digits, and Locale.ENGLISH
                            // keeps the digits ASCII.
                            val selectedDate = String.format(Locale.ENGLISH, "%d-%02d-%02d", _year, _month + 1, _day)
                            textDate.text = selectedDate
                        }
                    }, startDate[0], startDate[1] - 1, startDate[2]
                ).show()
            }
        })

        dialog.findViewById<TextView>(R.id.date_end).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                DatePickerDialog(
                    activity!!,
                    object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(datePicker: DatePicker, _year: Int, _month: Int, _day: Int) {

                            val textDate = dialog.findViewById<TextView>(R.id.date_end)
                            val selectedDate = String.format(Locale.ENGLISH, "%d-%02d-%02d", _year, _month + 1, _day)
                            textDate.text = selectedDate
                        }
                    }, endData[0], endData[1] - 1, endData[2]
                ).show()
            }
        })

        // Cancel
        val cancel = dialog.findViewById<AppCompatButton>(R.id.btn_cancel)
        cancel.setOnClickListener { dismiss() }

        val ok = dialog.findViewById<AppCompatButton>(R.id.btn_ok)
        // The fields are read at click time, so they include any picks made since the dialog
        // opened. The trim { it <= ' ' } call strips spaces and control characters from both ends.
        ok.setOnClickListener {
            if (onChooseDateListener != null) {
                onChooseDateListener!!.onDateSelect(
                    dialog.findViewById<TextView>(R.id.date_start).text.toString().trim { it <= ' ' },
                    dialog.findViewById<TextView>(R.id.date_end).text.toString().trim { it <= ' ' }
                )
                dismiss()
            }
        }

        // Reset
        val reset = dialog.findViewById<TextView>(R.id.reset)
        reset.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (onChooseDateListener != null) {
                    // Reset reports two empty strings instead of the field texts.
                    onChooseDateListener!!.onDateSelect("", "")
                    dismiss()
                }
            }
        })
        return dialog
    }

    /**
     * Has the same effect as assigning onChooseDateListener directly. Call it before the dialog is
     * shown so that OK and Reset work.
     */
    fun setOnChooseDateListener(onChooseDateListener: OnChooseDateListener) {
        this.onChooseDateListener = onChooseDateListener
    }

    /**
     * The host implements this to receive the start and end text exactly as OK or Reset passes it.
     */
    interface OnChooseDateListener {
        fun onDateSelect(startDate: String, endDate: String)
    }
}
