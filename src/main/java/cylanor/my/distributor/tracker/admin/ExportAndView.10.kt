package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import io.reactivex.disposables.CompositeDisposable
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.models.FilterStatusModel
import cylanor.my.distributor.tracker.utils.DialogUtils

/**
 * One screen serves many admin reports. Each starter in the companion object launches it with its
 * own intent action string, and some also pass a "todayString" extra.
 */
class ExportAndView() : BaseActivity() {
    private var action: String? = null
    private var todaysDate: String? = null
    /**
     * Holds the subscriptions this screen starts. It is cleared in onDestroy so none of them
     * outlive the activity.
     */
    val disposable = CompositeDisposable()
    /**
     * Current filter selection. It is handed to the filter bottom sheet and replaced by whatever
     * the user picks there, so it starts from these three values until then.
     */
    private var filterStatusModel = FilterStatusModel("1", "0", "0")

    private fun getCompleteAttendanceOfAllEmployees() {

    }

    private fun getCompleteLeavesAdmin(todaysDate: String) {

    }

    private fun getRoutePlanOfAllUsers() {

    }

    private fun getAllowances() {

    }

    private fun todaysTasksSummary() {

    }

    private fun presentEmployeesList() {

    }

    private fun getAllowancesAdminDashBoard(todaysDate: String) {

    }

    private fun getDistributors(type: String) {

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The filter menu is only offered for the daily status report
        if ("cylanor.my.distributor.tracker.admin.ExportAndView.dailyStatus" == action) {
            menuInflater.inflate(R.menu.menu_filter, menu)
        }
        // The base class still decides the return value, whether or not the filter menu was
        // inflated.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // A null item matches neither branch and goes straight to the base class.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item != null && item.itemId == R.id.filter) {
            // The sheet opens with the current selection, and the callback receives the user's
            // choice.
            DialogUtils.showCheckBoxInBottomSheet(
                this, filterStatusModel
            ) { filterStatusModel: FilterStatusModel ->
                this.filterStatusModel = filterStatusModel
                // The new selection is stored in the field before the list is reloaded, so the
                // reload sees the choice just made rather than the previous one.
                getCompleteDailysStatusList()
            }
        }

        // The base class is called even after home or filter was handled here, so its result is
        // what gets returned.
        return super.onOptionsItemSelected(item)
    }

    private fun getCompleteDailysStatusList() {

    }

    private fun getCompleteTaskList() {

    }

    private fun getCompleteTaskListAdmin(todayString: String) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes every held subscription, and the container can still accept new ones
        // afterwards.
        disposable.clear()
    }

    /**
     * Each starter builds an explicit intent to this activity and tells it which report to show
     * only through the action string. A starter's string must match the one the screen compares
     * against character for character. For example, the string in
     * startDailyStatusBasedFilterReport is the exact value onCreateOptionsMenu checks to show the
     * filter menu.
     */
    companion object {

        fun startForAttendance(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.attendance"
            context.startActivity(intent)
        }

        fun startForRoutePlan(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.routePlan"
            context.startActivity(intent)
        }

        fun startForQuotatiions(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.quotation"
            context.startActivity(intent)
        }

        fun startForAllowances(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.alowances"
            context.startActivity(intent)
        }

        fun startForTarget(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.targets"
            context.startActivity(intent)
        }

        fun startForClientList(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.clientList"
            context.startActivity(intent)
        }

        fun startTask(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.task"
            context.startActivity(intent)
        }

        /**
         * This is the only action for which the filter menu is inflated.
         */
        fun startDailyStatusBasedFilterReport(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.dailyStatus"
            context.startActivity(intent)
        }

        fun startCompleteLeave(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.leave"
            context.startActivity(intent)
        }

        fun startCompleteClientList(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            // Both this action and the outlet variant below start with the startDistributors
            // action string. Each one is still a separate value, so any comparison must use the
            // full string.
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete"
            context.startActivity(intent)
        }

        fun startCompleteClientListForOutlet(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete.outlet"
            context.startActivity(intent)
        }

        fun startDistributors(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS"
            context.startActivity(intent)
        }

        fun startDistributionEnquery(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY"
            context.startActivity(intent)
        }

        fun superStockistEnquiryExport(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY"
            context.startActivity(intent)
        }

        fun startOutlets(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS"
            context.startActivity(intent)
        }

        /**
         * The date travels under the "todayString" extra key, which every dated starter here uses.
         */
        fun startDistributorsForCount(context: Context, todaysDate: String) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.COUNT"
            intent.putExtra("todayString", todaysDate)
            context.startActivity(intent)
        }

        fun startOutletsForCount(context: Context, todaysDate: String) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS.COUNT"
            intent.putExtra("todayString", todaysDate)
            context.startActivity(intent)
        }

        /**
         * Unlike most starters, this action string carries no package prefix, and technicalExport
         * and onLeave follow the same pattern. The retailer type goes in its own "typeOfRetailer"
         * extra next to the date.
         */
        fun retailer(context: Context, todaysDate: String, typeOfRetailer: String) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "RETAILER_ACTION"
            intent.putExtra("todayString", todaysDate)
            intent.putExtra("typeOfRetailer", typeOfRetailer)
            context.startActivity(intent)
        }

        /**
         * In the dashboard starters, the extra is put before the action is set. The order makes no
         * difference because both end up on the same intent before it is started.
         */
        fun startFromAdminDashBoard(context: Context, todayString: String) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.putExtra("todayString", todayString)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance"
            context.startActivity(intent)
        }

        fun startFromAdminDailyStatus(context: Context, todayString: String) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.putExtra("todayString", todayString)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoarddailyStatus"
            context.startActivity(intent)
        }

        fun startFromAdminDailyTargets(context: Context, todayString: String) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.putExtra("todayString", todayString)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtargets"
            context.startActivity(intent)
        }

        fun startFromAdminDailyTasks(context: Context, todayString: String) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.putExtra("todayString", todayString)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtask"
            context.startActivity(intent)
        }

        fun startFromAdminDashBoardLeaves(context: Context, todayString: String) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.putExtra("todayString", todayString)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardLeaves"
            context.startActivity(intent)
        }

        fun startFromAdminDashBoardRoutePlan(context: Context, todayString: String) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.putExtra("todayString", todayString)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardRoutePlan"
            context.startActivity(intent)
        }

        fun startFromAdminDailyQuotations(context: Context, todayString: String) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.putExtra("todayString", todayString)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardquotation"
            context.startActivity(intent)
        }

        fun startFromAdminDailyClients(context: Context, todayString: String) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.putExtra("todayString", todayString)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardclientList"
            context.startActivity(intent)
        }

        /**
         * todayString may be null here. putExtra stores a null String as the extra, so the
         * receiving side gets null back for "todayString".
         */
        fun startFromAdminDashBoardAttendance(context: Context, todayString: String?) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.putExtra("todayString", todayString)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance"
            context.startActivity(intent)
        }

        /**
         * Same as the attendance starter above, except for the ".absent" suffix on the action.
         */
        fun startFromAdminDashBoardAttendanceAbsent(context: Context, todayString: String?) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.putExtra("todayString", todayString)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.absent"
            context.startActivity(intent)
        }

        fun startToExportTargets(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.targets"
            context.startActivity(intent)
        }

        fun startToExportOverAllTargets(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.overllTargets"
            context.startActivity(intent)
        }

        fun startCollectedPaymentsExcel(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsExcel"
            context.startActivity(intent)
        }

        fun startCollectedPaymentsDistributorExcel(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsDistributorExcel"
            context.startActivity(intent)
        }

        fun locationWiseOutletVisits(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS"
            context.startActivity(intent)
        }

        fun technicalExport(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "ACTION_EXPORT_TECHNICAL"
            context.startActivity(intent)
        }

        /**
         * todayString may be null, and it is then passed on as a null extra.
         */
        fun onLeave(context: Context, todayString: String?) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.putExtra("todayString", todayString)
            intent.action = "ACTION_ON_LEAVE"
            context.startActivity(intent)
        }
    }


}
