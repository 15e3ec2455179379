/*
 * Takes the date chosen in the start-date picker and writes the same string into the startDate
 * TextView and then into the activity's start property.
 */
package cylanor.my.distributor.tracker.admin

import android.widget.TextView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class StartDateSelectedListener(private val clickListener: StartDateClickListener) :
    MyDatePicker.DatePickerResultListener() {
    override fun onDateSelect(date: String) {
        super.onDateSelect(date)
        clickListener.activity.findViewById<TextView>(R.id.startDate).text = date
        // The string is stored as received, with no parsing or comparison against end.
        clickListener.activity.start = date
    }

}
