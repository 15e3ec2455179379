/*
 * Opens a date picker for a travel row's start date. The picked raw date goes into the button's
 * tag, and its formatted form becomes the button text. onTravelClick's save handler reads the tag,
 * so the tag, not the text, is what enters the row.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class TravelFromClickListener(private val vm: AllowancesVM, private val from: Button) : View.OnClickListener {

    override fun onClick(view: View) {
        val datePickerFragment = MyDatePicker()
        datePickerFragment.setDatePickerResultListener(object :
            MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                super.onDateSelect(date)
                from.tag = date
                from.text = M.getFormattedDate(date)
            }
        })
        // vm.context must be an AppCompatActivity to supply the fragment manager.
        datePickerFragment.show(
            (vm.context as AppCompatActivity).supportFragmentManager,
            "DATE_PICKER"
        )
    }
}
