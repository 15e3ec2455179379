/*
 * Spinner selection listener that writes the chosen employee's id into the screen's
 * userIdOrSelectedEmp, reaching the screen through the response consumer that installed it.
 */
package cylanor.my.distributor.tracker.admin

import android.view.View
import android.widget.AdapterView
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

class EmployeeListItemSelectListener internal constructor(private val listener: EmployeeListResponseConsumer) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The cast requires the spinner's adapter to hold EmployeeModel items.
        val employeeModel = parent?.getItemAtPosition(position) as EmployeeModel
        listener.exportAndView.userIdOrSelectedEmp = employeeModel.id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
