/*
 * On click, opens a MyDatePicker over the activity. The picker gets an EndDateSelectedListener
 * that holds this listener, so the chosen date can reach the activity's end field.
 */
package cylanor.my.distributor.tracker.admin

import android.view.View
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class EndDateClickListener(
    val activity: ExportAndView
) : View.OnClickListener {
    override fun onClick(view: View?) {

        val datePicker = MyDatePicker()
        datePicker.setDatePickerResultListener(EndDateSelectedListener(this))
        datePicker.show(activity.supportFragmentManager, "DATE_PICKER")
    }

}
