package cylanor.my.distributor.tracker.admin

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import kotlinx.android.synthetic.main.activity_export_and_view.*
import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterAbesnt
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterDistributors
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterOutlets
import cylanor.my.distributor.tracker.adpaters.ExportAndViewQuotationsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewRoutePlanAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewTargetsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewcLIENTlISTAdapter
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * Admin screen that shows one list or export form, chosen by the action key.
 */
class ExportAndView : BaseActivity() {
    var start: String? = null
    private var todaysDate: String? = null
    /**
     * Drives which branch of recyclerviewFn runs; no branch matches while it is null.
     */
    private var action: String? = null
    private var adapterDistributors: ExportAndViewAdapterDistributors? = null
    private var adapterOutlets: ExportAndViewAdapterOutlets? = null
    private var adapterAbsent: ExportAndViewAdapterAbesnt? = null
    private var clientListsAdapter: ExportAndViewcLIENTlISTAdapter? = null
    private var targetsAdapter: ExportAndViewTargetsAdapter? = null
    private var quotationsAdapter: ExportAndViewQuotationsAdapter? = null
    var routePlanAdapter: ExportAndViewRoutePlanAdapter? = null
    var spinnerDialog: SpinnerDialog<ProductListResponse.ProductListModel>? = null
    private var dialog: Dialog? = null

    // Picks the list, adapter and title to show for the current action.
    private fun recyclerviewFn() {
        // Matching ignores case, and each constant must match the whole action, so a null or
        // unknown action matches no branch and the screen is left unconfigured. The two attendance
        // values share a prefix, but whole-string equality keeps them apart whatever the branch
        // order.
        if (ExportAndView.Companion.adminDashBoardAllowance.equals(action, ignoreCase = true)) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            setTitle("Allowances")
            // Pull-to-refresh is turned off only in branches that set it here; list branches that
            // do not touch it keep the layout's current state.
            refreshLayout.isEnabled = false
            consolidateAllowanceList()
            getAllowancesAdminDashBoard(todaysDate)
        } else if (ExportAndView.Companion.adminDashBoardLeaves.equals(
                action,
                ignoreCase = true
            )
        ) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            setTitle("Leaves")
            consolidateLeavesPagination()
        } else if (ExportAndView.Companion.adminDashBoardRoutePlan.equals(
                action,
                ignoreCase = true
            )
        ) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            // An empty adapter is attached before the data request so the list already has an
            // adapter when results arrive.
            routePlanAdapter = ExportAndViewRoutePlanAdapter(this, ArrayList())
            recyclerViewAndExport.adapter = routePlanAdapter
            setTitle("Route Plan")
            getRoutePlanOfAllUsersAdmin(todaysDate)
        } else if (ExportAndView.Companion.adminDashBoardquotation.equals(
                action,
                ignoreCase = true
            )
        ) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            quotationsAdapter = ExportAndViewQuotationsAdapter(this, ArrayList())
            recyclerViewAndExport.adapter = quotationsAdapter
            setTitle("Enquiry Form")
            getQuotationsOfAllUsersAdmin(todaysDate)
        } else if (ExportAndView.Companion.adminDashBoardtask.equals(action, ignoreCase = true)) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            setTitle("Tasks")
            todayTaskPagination()
        } else if (ExportAndView.Companion.adminDashBoardtargets.equals(
                action,
                ignoreCase = true
            )
        ) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            targetsAdapter = ExportAndViewTargetsAdapter(this, ArrayList())
            recyclerViewAndExport.adapter = targetsAdapter
            setTitle("Targets")
            getTargetsAdmin(todaysDate)
        } else if (ExportAndView.Companion.adminDashBoardclientList.equals(
                action,
                ignoreCase = true
            )
        ) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            clientListsAdapter = ExportAndViewcLIENTlISTAdapter(this, ArrayList())
            recyclerViewAndExport.adapter = clientListsAdapter
            setTitle("Client List")
            getCompleteClientListAdmin(todaysDate)
        } else if (ExportAndView.Companion.adminDashBoardAttendance.equals(
                action,
                ignoreCase = true
            )
        ) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            presentEmployeesList()
            // The present-employees list is set up before pagination is attached.
            presetEmployeesPagination()
            setTitle("Present Employees List")
        } else if (ExportAndView.Companion.adminDashBoardAttendanceAbsent.equals(
                action,
                ignoreCase = true
            )
        ) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            adapterAbsent =
                ExportAndViewAdapterAbesnt(this@ExportAndView, ArrayList())
            recyclerViewAndExport.adapter = adapterAbsent
            // The absent list has no pagination call, unlike the present list.
            absentEmployeesList()
            setTitle("Absent Employees List")
        } else if (ExportAndView.Companion.ACTION_OUTLETS_COUNT.equals(action, ignoreCase = true)) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            adapterOutlets = ExportAndViewAdapterOutlets(this@ExportAndView, ArrayList())
            recyclerViewAndExport.adapter = adapterOutlets
            getAllPlacedOutletOrders(todaysDate)
            // The same outlet list and fetch serve both this action and RETAILER_ACTION; only the
            // title changes, and only for this application id.
            if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker") {
                setTitle("Authorised Retailers")
            } else {
                setTitle("Outlets")
            }
        } else if (ExportAndView.Companion.RETAILER_ACTION.equals(action, ignoreCase = true)) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            adapterOutlets = ExportAndViewAdapterOutlets(this@ExportAndView, ArrayList())
            recyclerViewAndExport.adapter = adapterOutlets
            getAllPlacedOutletOrders(todaysDate)
            if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker") {
                setTitle("Retailers")
            } else {
                setTitle("Outlets")
            }
        } else if (ExportAndView.Companion.ACTION_DISTRIBUTORS_COUNT.equals(
                action,
                ignoreCase = true
            )
        ) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            adapterDistributors =
                ExportAndViewAdapterDistributors(this@ExportAndView, ArrayList())
            recyclerViewAndExport.adapter = adapterDistributors
            getAllPlacedDistributorOrders(todaysDate)
            if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker") {
                setTitle("Dealers")
            } else if ("809".equals(PreferenceUtils.Companion.getInstance().adminId)) {
                setTitle("Customers")
            } else {
                setTitle("Distributors")
            }
        } else if (ExportAndView.Companion.DISTRIBUTORS_PRODUCT_LIST_EXPORTCOMPLETE_LIST.equals(
                action,
                ignoreCase = true
            )
        ) {
            // The title depends on the stored admin id; the product flow that follows is the same
            // either way.
            if ("809".equals(PreferenceUtils.Companion.getInstance().adminId)) {
                setTitle("Export Customer Product List")
            } else {
                setTitle("Export Distributor Product List")
            }
            // This branch hides productList, while the outlets export branch leaves its visibility
            // unchanged; both attach the same click handler.
            productList.visibility = View.GONE
            customSpn.setVisibility(true)
            view.visibility = View.GONE
            getProducts()
            productList.setOnClickListener {
                // The tap does nothing while spinnerDialog is still null.
                if (spinnerDialog != null) {
                    spinnerDialog!!.showSpinnerDialog()
                }
            }
            // The custom spinner opens a separate product selection screen instead of the in-place
            // dialog.
            customSpn.setOnClickListener { ProductSpinnerActivity.Companion.start(this@ExportAndView) }
            refreshLayout.isEnabled = false
        } else if (ExportAndView.Companion.OUTLETS_PRODUCT_LIST_EXPORTCOMPLETE_LIST.equals(
                action,
                ignoreCase = true
            )
        ) {
            setTitle("Export Outlets Product List")
            customSpn.setVisibility(true)
            view.visibility = View.GONE
            getProducts()
            productList.setOnClickListener {
                if (spinnerDialog != null) {
                    spinnerDialog!!.showSpinnerDialog()
                }
            }
            customSpn.setOnClickListener { ProductSpinnerActivity.Companion.start(this@ExportAndView) }
            refreshLayout.isEnabled = false
        } else if (ExportAndView.Companion.ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS.equals(
                action,
                ignoreCase = true
            )
        ) {
            setTitle("Export Outlets Product List")
            productList.visibility = View.GONE
            customSpn.setVisibility(false)
            // This export swaps the employee spinner for a text selector and sets no adapter or
            // data request here.
            employeeNameSpinner.visibility = View.GONE
            selectEmployeeTV.visibility = View.VISIBLE
            view.visibility = View.GONE
            refreshLayout.isEnabled = false
        } else if (ExportAndView.Companion.ACTION_DISTRIBUTION_ENQUERY.equals(
                action,
                ignoreCase = true
            )
        ) {
            // Enquiry exports set a layout manager but no adapter or data request in this method.
            recyclerViewAndExport.setHasFixedSize(true)
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            if ("809".equals(PreferenceUtils.Companion.getInstance().adminId)) {
                setTitle("Export Customer Enquiries")
            } else {
                setTitle("Export Distribution Enquiries")
            }
            productList.visibility = View.GONE
            customSpn.setVisibility(false)
        } else if (ExportAndView.Companion.ACTION_SUPER_STOCKIST_ENQUERY.equals(
                action,
                ignoreCase = true
            )
        ) {
            recyclerViewAndExport.setHasFixedSize(true)
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            setTitle("Export Super Stockist Enquiries")
            productList.visibility = View.GONE
            customSpn.setVisibility(false)
        }
    }

    /**
     * Action keys compared against the incoming action by value. Renaming a value breaks every
     * caller that passes the old string, even when the constant name stays the same.
     */
    companion object {
        private const val adminDashBoardAllowance =
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance"
        private const val adminDashBoardLeaves =
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardLeaves"
        private const val adminDashBoardRoutePlan =
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardRoutePlan"
        private const val adminDashBoardquotation =
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardquotation"
        private const val adminDashBoardtargets =
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtargets"
        private const val adminDashBoardtask =
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtask"
        private const val adminDashBoardclientList =
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardclientList"
        /**
         * The value is lowercase "attendance"; matching ignores case, so this only matters to
         * callers comparing exactly.
         */
        private const val adminDashBoardAttendance =
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance"
        private const val adminDashBoardAttendanceAbsent =
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.absent"
        private const val ACTION_OUTLETS_COUNT =
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS.COUNT"
        /**
         * Unlike the other keys, this value has no package prefix.
         */
        private const val RETAILER_ACTION = "RETAILER_ACTION"

        /**
         * Public, unlike most keys here, so other classes can pass it as the action.
         */
        const val ACTION_DISTRIBUTORS_COUNT =
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.COUNT"
        private const val DISTRIBUTORS_PRODUCT_LIST_EXPORTCOMPLETE_LIST =
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete"
        private const val OUTLETS_PRODUCT_LIST_EXPORTCOMPLETE_LIST =
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete.outlet"
        private const val ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS =
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS"

        /**
         * Public, unlike most keys here, so other classes can pass it as the action.
         */
        const val ACTION_DISTRIBUTION_ENQUERY =
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY"
        private const val ACTION_SUPER_STOCKIST_ENQUERY =
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY"

    }
}
