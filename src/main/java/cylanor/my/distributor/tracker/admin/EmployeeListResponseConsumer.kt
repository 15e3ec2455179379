/*
 * Handles the employee-list response for the export screen and routes the list by the screen's
 * action. For the location-wise outlet visits action, the list becomes the screen's empList and
 * backs a CustomListAdapter on the dialog's ListView. For every other action, it fills the
 * employee spinner and attaches a listener that writes the chosen id back to the screen. A failed
 * response shows the server's message as a toast, and a null response shows a snackbar.
 */
package cylanor.my.distributor.tracker.admin

import android.util.Log
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import io.reactivex.functions.Consumer
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.CustomListAdapter
import cylanor.my.distributor.tracker.models.admin.EmployeeListResponse
import cylanor.my.distributor.tracker.utils.SnackBarUtils

internal class EmployeeListResponseConsumer(val exportAndView: ExportAndView) :
    Consumer<EmployeeListResponse> {

    override fun accept(response: EmployeeListResponse?) {
        if (response != null) {
            // Only a success value of "1", compared case-insensitively, counts as success; any
            // other value shows the server's message.
            if ("1".equals(response.success, true)) {
                val employeeModel = response.employeeModel
                if (employeeModel != null) {
                    if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS" ==
                        exportAndView.action
                    ) {
                        exportAndView.empList = employeeModel
                        exportAndView.adp =
                            CustomListAdapter(
                                exportAndView,
                                exportAndView.empList
                            )
                        // With no dialog, or no empListLV view inside it, the adapter is only
                        // stored on the screen and is not attached.
                        val dialog = exportAndView.dialog
                        if (dialog != null) {
                            val listView =
                                dialog.findViewById<ListView>(R.id.empListLV)
                            if (listView != null) {
                                listView.adapter = exportAndView.adp
                            }
                        }
                    } else {
                        val adapter = ArrayAdapter(
                            exportAndView, android.R.layout.simple_list_item_1,
                            employeeModel
                        )
                        adapter.setDropDownViewResource(R.layout.item_spinner_text)
                        exportAndView.findViewById<AppCompatSpinner>(R.id.employeeNameSpinner).setAdapter(
                            adapter
                        )
                        // The listener gets this consumer so it can reach exportAndView when a row
                        // is picked.
                        exportAndView.findViewById<AppCompatSpinner>(R.id.employeeNameSpinner)
                            .setOnItemSelectedListener(EmployeeListItemSelectListener(this))
                    }
                } else {
                    Log.d("ExportAndView", "employeeModel is null")
                }
            } else {
                Toast.makeText(
                    exportAndView, response.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            // A null response falls back to a generic snackbar on the root layout, shown only if
            // that layout exists.
            val root = exportAndView.findViewById<LinearLayout>(R.id.root)
            if (root != null) {
                SnackBarUtils.show(root, "Unexpected error occurred")
            }
        }
    }
}
