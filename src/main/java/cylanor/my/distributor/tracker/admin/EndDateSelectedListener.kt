/*
 * Takes the date chosen in the end-date picker and writes the same string into the endDate
 * TextView and the activity's end property.
 */
package cylanor.my.distributor.tracker.admin

import android.widget.TextView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class EndDateSelectedListener(private val clickListener: EndDateClickListener) :
    MyDatePicker.DatePickerResultListener() {
    override fun onDateSelect(date: String) {
        super.onDateSelect(date)
        clickListener.activity.findViewById<TextView>(R.id.endDate).text = date
        // The string is stored as received, with no parsing or comparison against start.
        clickListener.activity.end = date

    }

}
