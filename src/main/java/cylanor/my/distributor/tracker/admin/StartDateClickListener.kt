/*
 * On click, opens a MyDatePicker over the activity. The picker gets a StartDateSelectedListener
 * that holds this listener, so the chosen date can reach the activity's start field.
 */
package cylanor.my.distributor.tracker.admin

import android.view.View
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class StartDateClickListener(
    val activity: ExportAndView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val datePicker = MyDatePicker()
        datePicker.setDatePickerResultListener(StartDateSelectedListener(this))
        datePicker.show(activity.supportFragmentManager, "DATE_PICKER")
    }

}
