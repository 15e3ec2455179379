/*
 * Runs the export chosen by the screen's action string once write-storage permission resolves.
 * Each known action maps to one export method on ExportAndView, and some actions share a method
 * with a different type argument. A denied permission shows a short toast instead.
 */
package cylanor.my.distributor.tracker.admin

import android.widget.Toast
import io.reactivex.functions.Consumer

internal class ExportListsPermissionConsumer(private val listener: ExportListsClickListener) :
    Consumer<Boolean> {

    override fun accept(granted: Boolean) {
        // granted is the result of the permission request made in ExportListsClickListener.
        if (granted) {
            // Matching is exact string equality; an action that matches no branch exports nothing
            // and shows nothing.
            when (listener.exportAndView.action) {
                "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS" -> {
                    // The distributor and outlet list actions share exportDistributors and differ
                    // only in the type string passed.
                    listener.exportAndView.exportDistributors("distributor")
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS" -> {
                    listener.exportAndView.exportDistributors("outlets")
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete" -> {
                    // The two exportComplete actions likewise share productDistOutAllExportExcel,
                    // passing "distributor" or "outlets".
                    listener.exportAndView.productDistOutAllExportExcel("distributor")

                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete.outlet" -> {
                    listener.exportAndView.productDistOutAllExportExcel("outlets")
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY" -> {
                    // The super stockist and distribution enquiry actions both run
                    // exportDistributionEnquery with no argument, so the two produce the same
                    // call.
                    listener.exportAndView.exportDistributionEnquery()
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" -> {
                    listener.exportAndView.exportDistributionEnquery()
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS" -> {
                    // This is the same action string that EmployeeListResponseConsumer checks to
                    // fill the dialog list.
                    listener.exportAndView.exportLocationWiseVisits()
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.clientList" -> {
                    listener.exportAndView.exportClientList()
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.quotation" -> {
                    listener.exportAndView.exportQuotations()
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.targets" -> {
                    listener.exportAndView.exportTargetList()
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.attendance" -> {
                    // The attendance action maps to exportConsolidate, not to an attendance-named
                    // method.
                    listener.exportAndView.exportConsolidate()
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.leave" -> {
                    listener.exportAndView.exportCompleteLeaves()
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.task" -> {

                    listener.exportAndView.exportCompleteTaskList()
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.alowances" -> {
                    listener.exportAndView.exportAllowanceList()
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.routePlan" -> {
                    listener.exportAndView.exportRoutePlan()
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.dailyStatus" -> {
                    listener.exportAndView.exportDailyStatus()
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.targets" -> {
                    // Both adminDashBoardattendance actions export targets, one per target method.
                    listener.exportAndView.exportTargets()
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.overllTargets" -> {
                    listener.exportAndView.exportOverallTargets()
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsExcel" -> {
                    listener.exportAndView.exportCollectedPaymentsExcel()
                }

                "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsDistributorExcel" -> {
                    listener.exportAndView.exportCollectedPaymentsDistributorExcel()
                }

                "ACTION_EXPORT_TECHNICAL" -> {
                    listener.exportAndView.exportTechnicalList()
                }
            }
        } else {
            // Denial is reported only by this toast; no export method runs.
            Toast.makeText(
                listener.exportAndView,
                "Write storage permission denied.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
