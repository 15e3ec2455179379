/*
 * Serves many admin reports from one activity: each starter sets an action string, and onCreate,
 * the view, export and refresh listeners and onResume all branch on that same string to pick a
 * list, a title and a request. A "todayString" extra makes it a single-day dashboard view with the
 * date pickers hidden; otherwise start and end come from the date listeners and gate most loads
 * and exports. Lists arrive either whole, pushed into an adapter with setdata, or as paged lists
 * that a ViewModel feeds to a paging adapter. Exports return a file that DownloadTask fetches and
 * reports to one shared DownloadListener, and every Rx subscription joins the CompositeDisposable
 * cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_export_and_view.*

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.CustomListAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterAbesnt
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterDistributors
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterOutlets
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAllowancesAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewClienListAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewLeavesAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewQuotationsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewRoutePlanAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewTargetsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewTaskAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewcDailyStatusAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewcLIENTlISTAdapter
import cylanor.my.distributor.tracker.adpaters.ExportDistributorEnquiryAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.models.ExportExcelOutletAndDistributor
import cylanor.my.distributor.tracker.models.ExportResponse
import cylanor.my.distributor.tracker.models.FilterStatusModel
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.Quotation_list
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.completeLists.QuotationListComplete
import cylanor.my.distributor.tracker.models.completeLists.TargetDetail
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.viewmodels.ConsildateAttendanceViewModel
import cylanor.my.distributor.tracker.viewmodels.ConsolidateAllowanceViewModel
import cylanor.my.distributor.tracker.viewmodels.ConsolidateLeavesViewModel
import cylanor.my.distributor.tracker.viewmodels.ConsolidateTaskViewModel
import cylanor.my.distributor.tracker.viewmodels.DistEnquiryViewViewModel
import cylanor.my.distributor.tracker.viewmodels.PresentEmployeesViewModel
import cylanor.my.distributor.tracker.viewmodels.TodayTaskViewModel

/**
 * Admin screen that shows one list or export form, chosen by the action key.
 *
 * Screen whose lists, refresh and export all depend on the `action` string. Click, refresh and
 * success handling lives in separate listener classes that get this activity.
 *
 * Admin screen for exporting reports as downloaded files and viewing leaves or today's distributor
 * orders. start and end must both be set before any export; action selects which variant runs.
 *
 * Admin screen that lists or exports attendance, quotations, route plans and collected payments
 * for a chosen date range, choosing its list from the action string.
 *
 * One screen serves many admin reports. Each starter in the companion object launches it with its
 * own intent action string, and some also pass a "todayString" extra.
 */
// Admin activity with data-loading methods that fetch absent employees,
// targets, quotations and route plans and push the results into the list adapters.
class ExportAndView : BaseActivity() {

    /**
     * All adapters are nullable and only reached through safe calls. A load that finishes before
     * its adapter is assigned updates no list.
     * Each adapter stays null unless its action's branch creates it, so code outside that branch
     * must not assume a non-null adapter.
     */
    private var adapter: ExportAndViewAdapter? = null
    /**
     * Created only by the distributor-count branch of recyclerviewFn, and filled only by
     * getAllPlacedDistributorOrders with the orders of the single day taken from todaysDate.
     */
    private var adapterDistributors: ExportAndViewAdapterDistributors? = null
    /**
     * Created by both the outlet-count branch and the retailer branch of recyclerviewFn.
     * getAllPlacedOutletOrders fills it, and it guards with an explicit null check before calling
     * setdata.
     */
    private var adapterOutlets: ExportAndViewAdapterOutlets? = null
    /**
     * Rebuilt on every call to consolidateAllowanceList. The paged-list and network-state
     * observers read this field when they fire, so they always feed whichever adapter was built
     * last.
     */
    private var allowancesAdapter: ExportAndViewAllowancesAdapter? = null
    /**
     * Created by the dashboard client-list branch and by the clientList branch of whenClause.
     * getCompleteClientList puts the whole response data into it in one setdata call.
     */
    private var clientListsAdapter: ExportAndViewcLIENTlISTAdapter? = null
    /**
     * Created by two whenClause branches, the distributor-orders one and the daily-status one.
     * getCompleteDailysStatusList replaces its rows with the response's appointment_list, or with
     * an empty list when that is null.
     */
    private var statusAdapter: ExportAndViewcDailyStatusAdapter? = null
    /**
     * Dashboard targets get only rows whose completed count is above zero, through
     * getTargetsAdmin. The targets action gets every row returned, through getTargets.
     */
    private var targetsAdapter: ExportAndViewTargetsAdapter? = null
    /**
     * Shared by consolidateTaskPagination and todayTaskPagination. Each call replaces it with a
     * new adapter whose retry callback is bound to that call's own ViewModel.
     */
    private var tasksAdapter: ExportAndViewTaskAdapter? = null
    /**
     * Replaced on each consolidateLeavesPagination call. The leaves observer submits to this field
     * rather than to a captured adapter, so a fresh page list lands in the newest adapter.
     */
    private var leavesAdapter: ExportAndViewLeavesAdapter? = null
    /**
     * Used only while the screen shows absent employees. absentEmployeesList clears it with an
     * empty list on any failure, so old rows never stay beside an error toast.
     */
    private var adapterAbsent: ExportAndViewAdapterAbesnt? = null
    /**
     * Fed by two loaders: the dashboard one asks for a single day, the other for the chosen start
     * and end. Both empty it on any failure.
     */
    private var quotationsAdapter: ExportAndViewQuotationsAdapter? = null
    private var distributorAndOutletAdapter: ExportAndViewClienListAdapter? = null
    /**
     * Rebuilt by each distEnquiryPaination call, which also passes it the current action, so the
     * same adapter type serves both the distributor and the super stockist enquiry lists.
     */
    private var exportDistributorEnquiryAdapter: ExportDistributorEnquiryAdapter? = null
    /**
     * Public, and also created in two branches, dashboard route plan and routePlan.
     * onActivityResult updates a single row of it by position when the route plan request code
     * returns OK.
     */
    var routePlanAdapter: ExportAndViewRoutePlanAdapter? = null
    /**
     * Drives which branch of recyclerviewFn runs; no branch matches while it is null.
     * Must be set before whenClause runs; it selects the branch there.
     * An action that matches no branch in the view or refresh handlers does nothing.
     */
    var action: String? = null
    /**
     * Copied from the "todayString" extra. When it is present, permissions() writes it into both
     * start and end, and the dashboard loaders send it as both bounds of their request.
     */
    private var todaysDate: String? = null
    /**
     * start and end are visible outside the class so the date click listeners can write them.
     * Export and refresh both require each to be non-empty.
     * start and end stay null until a date is chosen, and every load and export checks them before
     * any request.
     * Both bounds must be non-empty before any request or export is sent. Otherwise the user is
     * asked to select a date and nothing is sent.
     */
    var start: String? = null
    /**
     * Equals start whenever the screen opens with a todayString extra, so a dashboard view always
     * covers exactly one day.
     */
    var end: String? = null
    /**
     * The employee-picker popup. onCreate builds it before openSelectEmployeePopup runs, because
     * that method wires its buttons only when this is non-null.
     */
    var dialog: Dialog? = null
    /**
     * Filled in onActivityResult from the id of the item ProductSpinnerActivity returns. It stays
     * null until something is picked, and productDistOutAllExportExcel and both collected-payments
     * exports send it exactly as it is.
     */
    var idOfProduct: String? = null
    /**
     * Read by selectAllCheckBoxes to redraw rows, and by exportLocationWiseVisits to collect the
     * selected ids. While it is null, the location export sends a null id list.
     */
    var adp: CustomListAdapter? = null
    /**
     * The employees behind the picker popup. Its done button stays open until at least one entry
     * has selected set, and select all writes the same flag onto every entry.
     */
    var empList = ArrayList<EmployeeModel>()
    /**
     * State of the select-all toggle in the popup. It is flipped before selectAllCheckBoxes copies
     * it onto every employee, so one tap selects all and the next clears all.
     */
    var checked: Boolean = false

    /**
     * Initial filter values passed as strings in the order the FilterStatusModel constructor
     * expects.
     * This is the default filter for the daily status export. Its getAll, getVisited and
     * getNotVisited values go out as separate request fields.
     * Current filter selection. It is handed to the filter bottom sheet and replaced by whatever
     * the user picks there, so it starts from these three values until then.
     */
    private var filterStatusModel = FilterStatusModel("1", "0", "0")
    /**
     * The employee chosen for the overall-targets export. exportOverallTargets refuses to send
     * while it is empty and passes it as the fourth request argument. Its local variable of the
     * same name holds the admin id instead.
     */
    var userIdOrSelectedEmp: String? = null
    /**
     * Opened from the productList view in the two product-export branches. The click does nothing
     * while this is still null.
     */
    var spinnerDialog: SpinnerDialog<ProductListResponse.ProductListModel>? = null
    /**
     * Opened from the productList view in the two collected-payments branches. A click before this
     * is set does nothing.
     */
    internal var spinnerDialogOutlets: SpinnerDialog<GetDistributorModel>? = null
    /**
     * lateinit, so any use before permissions() runs in onCreate throws. openRouteMap relies on it
     * to ask for fine location.
     */
    internal lateinit var rxPermissions: RxPermissions
    /**
     * Every request subscription is added here so they can all be disposed together.
     * Every load adds its subscription here, so all pending requests can be disposed together.
     * Holds the subscriptions this screen starts. It is cleared in onDestroy so none of them
     * outlive the activity.
     */
    val disposable = CompositeDisposable()
    internal var fusedLocationProviderClient: FusedLocationProviderClient? = null

    /**
     * The listener holds this activity and receives the DownloadTask results of every export.
     */
    // Receives the result of the exported file downloads.
    private val listener = DownloadListener(this)


    /**
     * Action keys compared against the incoming action by value. Renaming a value breaks every
     * caller that passes the old string, even when the constant name stays the same.
     *
     * Each starter builds an explicit intent to this activity and tells it which report to show
     * only through the action string. A starter's string must match the one the screen compares
     * against character for character. For example, the string in
     * startDailyStatusBasedFilterReport is the exact value onCreateOptionsMenu checks to show the
     * filter menu.
     */
    companion object {
        // Used as the log tag by some methods; others pass the literal "ExportAndView", which has
        // the same value.
        private val TAG = "ExportAndView"
        private val ACTION_TASK = "cylanor.my.distributor.tracker.admin.ExportAndView.task"
        private val ACTION_ATTENDANCE = "cylanor.my.distributor.tracker.admin.ExportAndView.attendance"
        private val ACTION_CLIENTLIST = "cylanor.my.distributor.tracker.admin.ExportAndView.clientList"
        private val ACTION_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.targets"
        private val ACTION_LEAVES = "cylanor.my.distributor.tracker.admin.ExportAndView.leave"
        // The value spells "alowances" with one l. The literal strings in whenClause, viewLists,
        // refreshLists and onResume use the same spelling, and matching is exact, so both must
        // change together.
        private val ACTION_ALLOWANCES = "cylanor.my.distributor.tracker.admin.ExportAndView.alowances"
        private val ACTION_DAILY_STATUS = "cylanor.my.distributor.tracker.admin.ExportAndView.dailyStatus"
        private val ACTION_ROUTEPLAN = "cylanor.my.distributor.tracker.admin.ExportAndView.routePlan"
        private val ACTION_QUOTATIONS = "cylanor.my.distributor.tracker.admin.ExportAndView.quotation"

        private val ACTION_ADMINDASHBOARD_LEAVES = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardLeaves"
        // Other action strings start with this value plus ".absent", ".targets" or
        // ".overllTargets". Every check here compares whole strings for equality, never prefixes,
        // so those remain separate actions.
        private val ACTION_ADMINDASHBOARD_ATTENDANCE = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance"
        // Holds the same string as adminDashBoardAllowance and ACTION_FROM_DASHBOARD. That is why
        // consolidateAllowanceList switches to the single-day dashboard request when the screen is
        // opened through startFromAdminDashBoard.
        val ACTION_ADMINDASHBOARD_ALLOWANCE = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance"
        val ACTION_ADMINDASHBOARD_CLIENTLIST = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardclientList"

        val ACTION_ADMINDASHBOARD_TASK = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtask"
        val ACTION_ADMINDASHBOARD_QUOTATIONS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardquotation"
        val ACTION_ADMINDASHBOARD_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtargets"
        private val ACTION_ADMINDASHBOARD_DAILY_STATUS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoarddailyStatus"
        // Opens the absent-employees list, which asks only for the admin id and user type. The
        // todayString extra passed alongside it is not part of that request.
        private val ACTION_ADMINDASHBOARD_ATTENDANCE_ABSENT = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.absent"
        private val ACTION_ADMINDASHBOARD_ROUTEPLAN = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardRoutePlan"

        // Its value is nested under the attendance dashboard string even though it drives the
        // targets export. whenClause matches it exactly, forces the date pickers visible and
        // disables pull-to-refresh.
        val ACTION_EXPORT_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.targets"
        val ACTION_EXPORT_OVERALL_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.overllTargets"

        val ACTION_DISTRIBUTORS = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS"
        val ACTION_OUTLETS = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS"

        // The ".COUNT" suffix keeps this distinct from ACTION_DISTRIBUTORS under exact comparison.
        // Its screen loads one day's distributor orders, whereas the plain action is an export
        // form.
        val ACTION_DISTRIBUTORS_COUNT = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.COUNT"
        val ACTION_OUTLETS_COUNT = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS.COUNT"

        // Same value as DISTRIBUTORS_PRODUCT_LIST_EXPORTCOMPLETE_LIST, which recyclerviewFn
        // compares against. The outlet variant below is this value followed by ".outlet", and the
        // two are still told apart by whole-string equality.
        val ACTION_DISTRIBUTORS_EXPORT_COMPLETE = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete"
        val ACTION_OUTLETS_EXPORT_COMPLETE = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete.outlet"

        // Declared const, unlike most neighbours. exportDistributionEnquery and
        // distEnquiryPaination compare the literal copy of this value to choose the distributor
        // enquiry type over the super stockist one.
        const val ACTION_DISTRIBUTION_ENQUERY = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY"
        const val ACTION_SUPER_STOCKIST_ENQUERY = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY"
        val ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS"
        // @JvmField exposes CODE to Java callers as a plain static field instead of a getter on
        // the companion object.
        @JvmField
        val CODE = 310
        // onActivityResult matches this request code to update one route-plan row. All codes here
        // share one when statement, so if two were equal only the first matching branch would ever
        // run.
        const val ROUTE_PLAN_CONST = 1
        const val ALOWANCE_CONST = 2
        const val LEAVES_CONST = 3

        // Unlike most actions it has no package prefix. recyclerviewFn matches it through
        // RETAILER_ACTION, and getAllPlacedOutletOrders compares the literal when choosing the
        // user type it sends.
        val ACTION_RETAILER = "RETAILER_ACTION"
        // With no package prefix, whenClause matches this value exactly. That branch loads leaves
        // for todaysDate in dashboard-summary mode, because the action is not the ".leave" string.
        val ACTION_ON_LEAVE = "ACTION_ON_LEAVE"
        // Leads to a screen that shows only the export button. exportTechnicalList then sends the
        // logged-in user id, not the admin id.
        val ACTION_EXPORT_TECHNICAL = "ACTION_EXPORT_TECHNICAL"
        // Selects the outlet collected-payments form. whenClause loads the outlet list through
        // getOutlets("outlets") so the user can pick one.
        private val ACTION_EXPORT_COLLECTED_PAYMENTS = "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsExcel"
        private val ACTION_EXPORT_COLLECTED_PAYMENTS_DISTRIBUTOR = "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsDistributorExcel"

        // Private copies of the dashboard action strings. recyclerviewFn compares them ignoring
        // case, whereas whenClause and the click handlers compare literals exactly.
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
        private const val adminDashBoardAttendance =
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance"
        private const val adminDashBoardAttendanceAbsent =
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.absent"
        // Same value as the public ACTION_RETAILER. recyclerviewFn compares against this copy.
        private const val RETAILER_ACTION = "RETAILER_ACTION"

        // Same string as ACTION_DISTRIBUTORS_EXPORT_COMPLETE, which startCompleteClientList sends.
        // The screen therefore becomes the product-wise distributor export, not a client list.
        private const val DISTRIBUTORS_PRODUCT_LIST_EXPORTCOMPLETE_LIST =
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete"
        private const val OUTLETS_PRODUCT_LIST_EXPORTCOMPLETE_LIST =
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete.outlet"

        // Referenced by name as a branch label in viewLists and refreshLists. It must keep the
        // same value as the quotation literal matched in whenClause and onResume.
        const val quotation = "cylanor.my.distributor.tracker.admin.ExportAndView.quotation"

        // Referenced by name as a branch label in viewLists and refreshLists, next to literal
        // strings. A change here must also be made to the targets literal in whenClause.
        const val targets = "cylanor.my.distributor.tracker.admin.ExportAndView.targets"

        // Same string as the dashboard allowance action. consolidateAllowanceList compares it with
        // ==, which is case-sensitive, while recyclerviewFn matches that action ignoring case.
        private const val ACTION_FROM_DASHBOARD =
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance"

        // Passes no todayString, so permissions() leaves the date pickers visible. The attendance
        // list loads only after both dates are picked and view is pressed.
        fun startForAttendance(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.attendance"
            context.startActivity(intent)
        }

        // With no extra, whenClause sets up an empty route-plan adapter. Rows appear only through
        // loads driven by the chosen dates.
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

        // The action sets only the title. The allowance adapter is created when view triggers
        // consolidateAllowanceList, after both dates are set.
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

        // The only action for which onCreateOptionsMenu adds the filter menu. Choosing a filter
        // stores it in filterStatusModel and reloads the list.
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

        // Despite the name, the action opens the distributor product-list export. recyclerviewFn
        // shows the product picker and requests the product list right away.
        fun startCompleteClientList(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete"
            context.startActivity(intent)
        }

        fun startCompleteClientListForOutlet(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete.outlet"
            context.startActivity(intent)
        }

        // Opens the distributor orders export form with the visited and not-visited radio group,
        // which exportDistributors reads when export is pressed.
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

        // The todayString extra makes start and end that date and hides the date pickers.
        // recyclerviewFn then loads that day's distributor orders as soon as the screen opens.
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

        // typeOfRetailer travels in the intent, but the retailer branch and
        // getAllPlacedOutletOrders choose their request from the action string alone.
        fun retailer(context: Context, todaysDate: String, typeOfRetailer: String) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "RETAILER_ACTION"
            intent.putExtra("todayString", todaysDate)
            intent.putExtra("typeOfRetailer", typeOfRetailer)
            context.startActivity(intent)
        }

        // Opens the allowance dashboard for one day. Since this action equals
        // ACTION_FROM_DASHBOARD, consolidateAllowanceList uses todaysDate rather than the picker
        // dates.
        fun startFromAdminDashBoard(context: Context, todayString: String) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.putExtra("todayString", todayString)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance"
            context.startActivity(intent)
        }

        // This action matches no branch of whenClause or recyclerviewFn. The screen sets no
        // adapter or title for it, and the view and refresh handlers have no entry for it.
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

        // todayString is nullable. A null value stored as the extra reads back as null in
        // permissions(), so the date pickers stay visible and start and end stay unset.
        fun startFromAdminDashBoardAttendance(context: Context, todayString: String?) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.putExtra("todayString", todayString)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance"
            context.startActivity(intent)
        }

        fun startFromAdminDashBoardAttendanceAbsent(context: Context, todayString: String?) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.putExtra("todayString", todayString)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.absent"
            context.startActivity(intent)
        }

        // Opens a form that shows only the date range and the export button. exportTargets sends
        // the admin id with the two chosen dates.
        fun startToExportTargets(context: Context) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.action = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.targets"
            context.startActivity(intent)
        }

        // Adds the employee spinner to the form. exportOverallTargets refuses to send until
        // userIdOrSelectedEmp is set.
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

        // The matching branch shows the employee-picker text view. exportLocationWiseVisits sends
        // the ids of the employees ticked in that popup together with the dates.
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

        // The action is not the ".leave" string, so consolidateLeavesPagination requests
        // todaysDate as both bounds with the "dashboard_summary" flag.
        fun onLeave(context: Context, todayString: String?) {
            val intent = Intent(context, ExportAndView::class.java)
            intent.putExtra("todayString", todayString)
            intent.action = "ACTION_ON_LEAVE"
            context.startActivity(intent)
        }
    }

    /**
     * Builds the popup, then runs permissions() so action, todaysDate, start and end are in place
     * before whenClause and recyclerviewFn read them. Each action matches at most one of those
     * two, so their relative order does not change which setup runs. Click, refresh and up-button
     * wiring come last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_export_and_view)
        dialog = Dialog(this)
        // Android requires window features to be requested before content is added.
        // openSelectEmployeePopup sets the content afterwards, so this call must stay above it.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        openSelectEmployeePopup()

        // Must precede whenClause and recyclerviewFn: it copies the intent action they branch on,
        // and it fills start and end for dashboard screens that load immediately.
        permissions()
        // Both calls touch only views from the layout set above, and several branches start
        // network requests whose callbacks write into the adapters assigned here.
        whenClause()
        recyclerviewFn()
        startAndEndDates()

        viewLists()
        exportLists()
        refreshLists()
        val ab = supportActionBar

        ab?.setDisplayHomeAsUpEnabled(true)
    }

    /*For selecting employee*/
    private fun openSelectEmployeePopup() {

        // The popup's findViewById calls below find views only after this layout is set on the
        // dialog, so this must run first.
        dialog?.setContentView(R.layout.popup_selct_employee)
        dialog?.window?.attributes?.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT

        if (dialog != null) {
            val clsBtn = dialog!!.findViewById<AppCompatButton>(R.id.cancelB)
            clsBtn?.setOnClickListener { dialog?.dismiss() }
        }

        if (dialog != null) {
            val clsIv = dialog!!.findViewById<ImageView>(R.id.cancelIV)
            clsIv?.setOnClickListener { dialog?.dismiss() }
        }

        if (dialog != null) {
            val done = dialog!!.findViewById<AppCompatButton>(R.id.doneB)
            done?.setOnClickListener {
                // Done checks the selected flags on empList. With, say, three employees and none
                // ticked, it shows a toast and keeps the popup open; with one ticked, it
                // dismisses.
                val selctdEmp = empList.filter { it.selected }
                if (selctdEmp.isEmpty()) {
                    Toast.makeText(this@ExportAndView, "Select atleast one employee", Toast.LENGTH_SHORT).show()
                } else
                    dialog?.dismiss()
            }
        }

        if (dialog != null) {
            val selctAllTV = dialog!!.findViewById<TextView>(R.id.selctAllTV)
            // Updates the label, then flips the selection state of every employee
            selctAllTV?.setOnClickListener {
                // The label names what the next tap does. While checked is false, a tap shows
                // "Deselect All", then checked turns true and every employee is selected.
                if (!checked) {
                    if (dialog != null) {
                        val tv = dialog!!.findViewById<TextView>(R.id.selctAllTV)
                        tv?.text = "Deselect All"
                    }
                } else {
                    if (dialog != null) {
                        val tv = dialog!!.findViewById<TextView>(R.id.selctAllTV)
                        tv?.text = "Select All"
                    }
                }
                // The flip must come before selectAllCheckBoxes, which copies the new value of
                // checked onto each employee.
                checked = !checked
                selectAllCheckBoxes()
            }
        }


        // The only way to open the employee popup. The location-wise visits branch makes this view
        // visible while hiding the employee spinner.
        val selectEmployeeTV = findViewById<TextView>(R.id.selectEmployeeTV)
        selectEmployeeTV.setOnClickListener { dialog?.show() }

    }

    /**
     * Writes checked onto every entry of empList, then asks adp to redraw. Done in the popup reads
     * these flags, while exportLocationWiseVisits reads the selected flags from adp's own list.
     */
    private fun selectAllCheckBoxes() {
        empList.forEach {
            it.selected = checked
        }
        adp?.notifyDataSetChanged()
    }

    /**
     * Requests the employee list for the stored user id and user type.
     * EmployeeListResponseConsumer handles the response. It runs from permissions() during
     * onCreate and again on each onResume, so the list is refetched whenever the screen returns. A
     * failure shows a snackbar in the root layout, the no-internet text for IOException and the
     * error message otherwise.
     */
    @SuppressLint("CheckResult")
    private fun getEmployeeList() {

        val userId = PreferenceUtils.getInstance().userId
        val userType = M.getUserType()
        disposable.add(APIService.getEmployeeApi().employeeListApi(userId, userType, "", null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmployeeListResponseConsumer(this), Consumer { e ->
                    if (e is IOException) {
                        // The snackbar is shown only when the root layout exists, so a missing
                        // root skips the message without throwing.
                        val root = findViewById<LinearLayout>(R.id.root)
                        root?.let {
                            SnackBarUtils.show(it, R.string.no_internet)
                        }
                    } else {
                        val root = findViewById<LinearLayout>(R.id.root)
                        root?.let {
                            SnackBarUtils.show(it, e.localizedMessage)
                        }
                    }
                }))
    }

    /**
     * Reads the intent into action and todaysDate, creates rxPermissions and starts the employee
     * fetch. A non-null todayString hides the date row and sets start and end to that value; for
     * example "D" gives start "D" and end "D". Without it the date row is shown and both bounds
     * stay null.
     */
    private fun permissions() {
        // Copied once. Every later branch reads this field, not the intent.
        action = intent.action
        todaysDate = intent.getStringExtra("todayString")
        rxPermissions = RxPermissions(this)
        getEmployeeList()
        if (todaysDate != null) {
            val linearLayout = findViewById<LinearLayout>(R.id.startEndViewExportLinear)
            linearLayout.visibility = View.GONE
            // Setting both bounds here lets the start-and-end checks in refreshLists and onResume
            // pass for dashboard screens without any date being picked.
            start = todaysDate
            end = start
        } else {
            val linearLayout = findViewById<LinearLayout>(R.id.startEndViewExportLinear)
            linearLayout.visibility = View.VISIBLE
        }
    }

    // Picks the list, adapter and title to show for the current action.
    private fun recyclerviewFn() {
        // equals with ignoreCase on a possibly null action returns false for null, so an intent
        // without an action matches no branch. Allowances disables refresh and lets
        // consolidateAllowanceList build and attach its own adapter.
        if (ExportAndView.Companion.adminDashBoardAllowance.equals(action, ignoreCase = true)) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            setTitle("Allowances")
            refreshLayout.isEnabled = false
            consolidateAllowanceList()
            getAllowancesAdminDashBoard(todaysDate)
        } else if (ExportAndView.Companion.adminDashBoardLeaves.equals(
                action,
                ignoreCase = true
            )
        ) {
            // The adapter is not created here: consolidateLeavesPagination builds it. Because the
            // action differs from the ".leave" string, the request uses todaysDate with
            // "dashboard_summary".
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
            // The adapter is attached before the request starts, so the response callback always
            // finds a non-null routePlanAdapter.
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
            // Created and attached ahead of getQuotationsOfAllUsersAdmin, whose callbacks fill or
            // empty this adapter.
            quotationsAdapter = ExportAndViewQuotationsAdapter(this, ArrayList())
            recyclerViewAndExport.adapter = quotationsAdapter
            setTitle("Enquiry Form")
            getQuotationsOfAllUsersAdmin(todaysDate)
        } else if (ExportAndView.Companion.adminDashBoardtask.equals(action, ignoreCase = true)) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            setTitle("Tasks")
            // todayTaskPagination sends only the admin id and builds its own task adapter, so no
            // adapter is set up in this branch.
            todayTaskPagination()
        } else if (ExportAndView.Companion.adminDashBoardtargets.equals(
                action,
                ignoreCase = true
            )
        ) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            // Attached before getTargetsAdmin runs. That method keeps only rows with a completed
            // count above zero and leaves the list untouched when none remain.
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
            // The paged list comes from presetEmployeesPagination, which creates the adapter and
            // attaches it to the RecyclerView.
            presentEmployeesList()
            presetEmployeesPagination()
            setTitle("Present Employees List")
        } else if (ExportAndView.Companion.adminDashBoardAttendanceAbsent.equals(
                action,
                ignoreCase = true
            )
        ) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            // Set before absentEmployeesList, whose every outcome writes either data or an empty
            // list into this adapter.
            adapterAbsent =
                ExportAndViewAdapterAbesnt(this@ExportAndView, ArrayList())
            recyclerViewAndExport.adapter = adapterAbsent
            absentEmployeesList()
            setTitle("Absent Employees List")
        } else if (ExportAndView.Companion.ACTION_OUTLETS_COUNT.equals(action, ignoreCase = true)) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            // getAllPlacedOutletOrders fills this adapter. The title depends on the build: one
            // application id gets "Authorised Retailers" and every other build "Outlets".
            adapterOutlets = ExportAndViewAdapterOutlets(this@ExportAndView, ArrayList())
            recyclerViewAndExport.adapter = adapterOutlets
            getAllPlacedOutletOrders(todaysDate)
            if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker") {
                setTitle("Authorised Retailers")
            } else {
                setTitle("Outlets")
            }
        } else if (ExportAndView.Companion.RETAILER_ACTION.equals(action, ignoreCase = true)) {
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            recyclerViewAndExport.setHasFixedSize(true)
            // Same setup as the outlet count. The difference is that getAllPlacedOutletOrders
            // compares the action with "RETAILER_ACTION" when choosing the user type it sends.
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
            if ("809".equals(PreferenceUtils.Companion.getInstance().adminId)) {
                setTitle("Export Customer Product List")
            } else {
                setTitle("Export Distributor Product List")
            }
            // The picker shown here is customSpn. Its result comes back in onActivityResult under
            // ProductSpinnerActivity.CODE and is stored in idOfProduct for
            // productDistOutAllExportExcel.
            productList.visibility = View.GONE
            customSpn.setVisibility(true)
            view.visibility = View.GONE
            // ProductsResponseConsumer handles the result. On failure both pickers are hidden so
            // no empty picker is left on screen.
            getProducts()
            productList.setOnClickListener {
                if (spinnerDialog != null) {
                    spinnerDialog!!.showSpinnerDialog()
                }
            }
            customSpn.setOnClickListener { ProductSpinnerActivity.Companion.start(this@ExportAndView) }
            refreshLayout.isEnabled = false
        } else if (ExportAndView.Companion.OUTLETS_PRODUCT_LIST_EXPORTCOMPLETE_LIST.equals(
                action,
                ignoreCase = true
            )
        ) {
            // Unlike the distributor variant, this branch leaves productList at its layout
            // visibility; customSpn is shown and view hidden in the same way.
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
            // Only pickers and dates are shown; no list is loaded. Employees are chosen in the
            // popup opened from selectEmployeeTV, and the export reads those choices.
            setTitle("Export Outlets Product List")
            productList.visibility = View.GONE
            customSpn.setVisibility(false)
            employeeNameSpinner.visibility = View.GONE
            selectEmployeeTV.visibility = View.VISIBLE
            view.visibility = View.GONE
            refreshLayout.isEnabled = false
        } else if (ExportAndView.Companion.ACTION_DISTRIBUTION_ENQUERY.equals(
                action,
                ignoreCase = true
            )
        ) {
            // No adapter is attached here. distEnquiryPaination creates one when view is pressed
            // with both dates set.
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
            // Shares distEnquiryPaination with the distribution enquiry, which sends
            // "super_stockist_enquiry_form" for any action other than the distribution one.
            recyclerViewAndExport.setHasFixedSize(true)
            recyclerViewAndExport.layoutManager = LinearLayoutManager(this)
            setTitle("Export Super Stockist Enquiries")
            productList.visibility = View.GONE
            customSpn.setVisibility(false)
        }
    }

    /**
     * Sets up the list, adapter, visible controls and title for the action the screen was opened with.
     */
    private fun whenClause() {
        // Matches exact strings, case included, unlike the ignoreCase checks in recyclerviewFn. A
        // null or unknown action falls through and sets nothing.
        when (action) {
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS" -> {
                // Every lookup here ends in !!, so a layout without one of these ids throws during
                // onCreate instead of failing later.
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                // The orders export reuses the daily-status adapter type. The radio group made
                // visible below is what exportDistributors reads to choose the status filter.
                statusAdapter = ExportAndViewcDailyStatusAdapter(this, ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.adapter = statusAdapter
                title = if ("809" == PreferenceUtils.instance!!.getAdminId()) {
                    "Export Customer Orders"
                } else {
                    "Export Distributor Orders"
                }
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false
                findViewById<RadioGroup>(R.id.checkBoxContainer)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.view)!!.visibility = View.GONE
            }
            "ACTION_ON_LEAVE" -> {
                // Refresh is off because refreshLists has no branch for this action. The paged
                // leaves list is the only content.
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                consolidateLeavesPagination()
                title = "On Leave"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.targets" -> {
                title = "Export Targets"
                findViewById<TextView>(R.id.view)!!.visibility = View.GONE
                // Forced visible because this action comes without todayString. Without the
                // pickers, start and end could never be set and the export would refuse to send.
                findViewById<LinearLayout>(R.id.startEndViewExportLinear)!!.visibility = View.VISIBLE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false

            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.overllTargets" -> {
                title = "Export Overall Targets"
                findViewById<TextView>(R.id.view)!!.visibility = View.GONE
                // Makes the employee spinner visible. exportOverallTargets needs
                // userIdOrSelectedEmp, the value the spinner selection is meant to supply.
                findViewById<AppCompatSpinner>(R.id.employeeNameSpinner)!!.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.startEndViewExportLinear)!!.visibility = View.VISIBLE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.leave" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                // No adapter yet: pressing view runs consolidateLeavesPagination, which creates
                // and attaches the leaves adapter.
                title = "View & Export Leaves"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.routePlan" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                routePlanAdapter = ExportAndViewRoutePlanAdapter(this, ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.adapter = routePlanAdapter
                // hide() is this project's View extension, used here in place of setting
                // visibility to GONE.
                findViewById<TextView>(R.id.view)!!.hide()
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false
                title = "Export Route Plan"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                // No adapter is created. This screen only exports, and exportDistributors reads
                // the radio group shown here.
                title = "Export Outlet Orders"
                findViewById<RadioGroup>(R.id.checkBoxContainer)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.view)!!.visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.attendance" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                // The paged attendance adapter is built by consolidateAttendancePagination when
                // view is pressed with both dates set.
                title = "View & Export Attendance"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.task" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                title = "View & Export Tasks List"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.dailyStatus" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                // Attached now, so reloads started from the filter menu or pull-to-refresh have an
                // adapter to fill.
                statusAdapter = ExportAndViewcDailyStatusAdapter(this, ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.adapter = statusAdapter
                title = "View & Export Daily status List"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.targets" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                targetsAdapter = ExportAndViewTargetsAdapter(this, ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.adapter = targetsAdapter
                title = "View & Export Targets"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.quotation" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                // Both view and refresh call getQuotationsOfAllUsers, which empties this adapter
                // on any failure.
                quotationsAdapter = ExportAndViewQuotationsAdapter(this, ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.adapter = quotationsAdapter

                title = "View & Export Quotations"

            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.alowances" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                title = "View & Export Allowances"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.clientList" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                // getCompleteClientList fills it only when success is "1" and the data is
                // non-null.
                clientListsAdapter = ExportAndViewcLIENTlISTAdapter(this, ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.adapter = clientListsAdapter
                title = "View & Export Clients List"
            }
            "ACTION_EXPORT_TECHNICAL" -> {
                // Leaves only the date range and the export button. exportTechnicalList needs both
                // dates set.
                findViewById<TextView>(R.id.productList)!!.visibility = View.GONE
                findViewById<MyCustomSpinner>(R.id.customSpn)!!.setVisibility(false)
                findViewById<TextView>(R.id.view)!!.visibility = View.GONE
                findViewById<TextView>(R.id.export)!!.visibility = View.VISIBLE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false
                title = "Technical Export"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsExcel" -> {
                title = "Collected Outlet Payments Export"
                findViewById<TextView>(R.id.productList)!!.visibility = View.VISIBLE
                findViewById<MyCustomSpinner>(R.id.customSpn)!!.setVisibility(true)
                findViewById<TextView>(R.id.view)!!.visibility = View.GONE
                // The outlet dialog opens only after getOutlets has set spinnerDialogOutlets,
                // through OutletsResponseConsumer; until then a tap does nothing.
                findViewById<TextView>(R.id.productList)!!.setOnClickListener { view: View? ->
                    if (spinnerDialogOutlets != null) {
                        spinnerDialogOutlets!!.showSpinnerDialog()
                    }
                }
                findViewById<MyCustomSpinner>(R.id.customSpn)!!.setOnClickListener { view: View? ->
                    ProductSpinnerActivity.start(
                        this
                    )
                }
                // "outlets" goes to the server as the type, and OutletsResponseConsumer is told
                // "Outlet". The distributor branch passes "distributor" and "Distributor".
                getOutlets("outlets")
                // Placeholder labels shown until a pick arrives. For customSpn, onActivityResult
                // replaces the text with the chosen item's name.
                findViewById<TextView>(R.id.productList)!!.text = "Select Outlet"
                findViewById<MyCustomSpinner>(R.id.customSpn)!!.setCustomSpinnerText("Select  Outlet")
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsDistributorExcel" -> {
                title = "Collected Distributor Payments Export"
                findViewById<TextView>(R.id.productList)!!.visibility = View.VISIBLE
                findViewById<MyCustomSpinner>(R.id.customSpn)!!.setVisibility(true)
                findViewById<TextView>(R.id.view)!!.visibility = View.GONE
                findViewById<TextView>(R.id.productList)!!.setOnClickListener { view: View? ->
                    if (spinnerDialogOutlets != null) {
                        spinnerDialogOutlets!!.showSpinnerDialog()
                    }
                }
                findViewById<MyCustomSpinner>(R.id.customSpn)!!.setOnClickListener { view: View? ->
                    ProductSpinnerActivity.start(
                        this
                    )
                }
                // Any type other than "outlets" makes getOutlets pass "Distributor" to its
                // consumer.
                getOutlets("distributor")
                findViewById<TextView>(R.id.productList)!!.text = "Select Distributor"
                findViewById<MyCustomSpinner>(R.id.customSpn)!!.setCustomSpinnerText("Select Distributor")
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false
            }
        }
    }

    /**
     * Both listeners get the activity and write its public start and end fields, which every date
     * check in this class then reads.
     */
    private fun startAndEndDates() {
        findViewById<TextView>(R.id.startDate).setOnClickListener(StartDateClickListener(this))

        findViewById<TextView>(R.id.endDate).setOnClickListener(EndDateClickListener(this))
    }

    /**
     * Each press re-checks connectivity and then starts the load matching the action. Actions not
     * listed, such as the dashboard ones, do nothing here.
     */
    private fun viewLists() {
        findViewById<TextView>(R.id.view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When no connection is available the when is skipped entirely, so no load starts.
                if (NetworkUtils.isConnectionAvailable(this@ExportAndView, true))
                    when (action) {
                        "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS" -> getDistributors("distributor")
                        "cylanor.my.distributor.tracker.admin.ExportAndView.leave" -> consolidateLeavesPagination()
                        // targets and quotation are the companion constants, compared by value
                        // like the literal labels around them.
                        targets -> getTargets()
                        quotation -> getQuotationsOfAllUsers()
                        "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY" -> distEnquiryPaination()
                        "cylanor.my.distributor.tracker.admin.ExportAndView.alowances" -> consolidateAllowanceList()
                        "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" -> distEnquiryPaination()
                        "cylanor.my.distributor.tracker.admin.ExportAndView.clientList" -> getCompleteClientList()
                        "cylanor.my.distributor.tracker.admin.ExportAndView.task" -> consolidateTaskPagination()
                        "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS" -> getDistributors("outlets")
                        "cylanor.my.distributor.tracker.admin.ExportAndView.attendance" -> consolidateAttendancePagination()
                        "cylanor.my.distributor.tracker.admin.ExportAndView.routePlan" -> getRoutePlanOfAllUsers()
                        "cylanor.my.distributor.tracker.admin.ExportAndView.dailyStatus" -> getCompleteDailysStatusList()
                    }
            }
        })
    }

    /**
     * ExportListsClickListener receives this activity and calls the export method matching the
     * action, so those methods are internal or public rather than private.
     */
    private fun exportLists() {
        findViewById<TextView>(R.id.export).setOnClickListener(
            ExportListsClickListener(this))
    }

    /**
     * Needs both dates. It sends the stored user id, the dates and the user type. Success "1"
     * starts a TECHNICAL download of the returned file; any other value shows the server message,
     * and a null response shows "Unable to export.".
     */
    internal fun exportTechnicalList() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end))
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
        else {
            // Hidden as the first step of both the success and the error consumer, so the dialog
            // never outlives the request.
            val progressDialog = LPLUtils.showProgress(this)
            disposable.add(
                APIService.employeeApi.technicalDataExportExcel(
                    PreferenceUtils.getInstance().userId,
                    start, end, M.getUserType()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<ExportResponse> {
                        override fun accept(response: ExportResponse?) {
                            LPLUtils.hideProgress(progressDialog)
                            if (response != null) {
                                // Compared ignoring case with "1" as the receiver. A null success
                                // is simply not equal, so it takes the message branch without
                                // throwing.
                                if ("1".equals(response.success, true)) {
                                    DownloadTask(
                                        listener,
                                        this@ExportAndView, DownloadTask.DownloadType.TECHNICAL
                                    ).execute(response.file)
                                } else
                                    Toast.makeText(
                                        this@ExportAndView,
                                        response.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                            } else
                                Toast.makeText(
                                    this@ExportAndView,
                                    "Unable to export.",
                                    Toast.LENGTH_SHORT
                                ).show()
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(e: Throwable) {
                            LPLUtils.hideProgress(progressDialog)
                            Log.e("ExportAndView", "onFailure: ", e)
                            if (e is IOException) {
                                Snackbar.make(
                                    findViewById<LinearLayout>(R.id.root),
                                    R.string.no_internet,
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            } else {
                                Snackbar.make(
                                    findViewById<LinearLayout>(R.id.root),
                                    "" + e.localizedMessage,
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }
                        }
                    })
            )
        }
    }

    /**
     * Sends the selected employee ids with the dates. ids 4 and 9 ticked give "4,9"; none ticked
     * gives an empty string; a null adp gives null. A successful file is downloaded under the
     * EXPORT_OVERALL_TARGETS type.
     */
    internal fun exportLocationWiseVisits() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end))
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
        else {
            // Reads the flags from adp's list, so only rows that adapter holds can contribute ids.
            val list = adp?.list?.filter {
                it.selected
            }
            // Comma-separated ids of the selected employees
            val selectedIds = list?.map {
                it.id
            }?.joinToString(",")
            val progressDialog = LPLUtils.showProgress(this)
            disposable.add(APIService.employeeApi.export_location_wise_visited_outlets(
                selectedIds,
                start, end
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ExportResponse> {
                    override fun accept(response: ExportResponse?) {
                        LPLUtils.hideProgress(progressDialog)
                        if (response != null) {
                            if ("1".equals(response.success, true)) {
                                DownloadTask(
                                    listener,
                                    this@ExportAndView, DownloadTask.DownloadType.EXPORT_OVERALL_TARGETS
                                ).execute(response.file)
                            } else
                                Toast.makeText(
                                    this@ExportAndView,
                                    response.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                        } else
                            Toast.makeText(
                                this@ExportAndView,
                                "Unable to export.",
                                Toast.LENGTH_SHORT
                            ).show()
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {
                        LPLUtils.hideProgress(progressDialog)
                        Log.e("ExportAndView", "onFailure: ", e)
                        if (e is IOException) {
                            Snackbar.make(
                                findViewById<LinearLayout>(R.id.root),
                                R.string.no_internet,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        } else {
                            Snackbar.make(
                                findViewById<LinearLayout>(R.id.root),
                                "" + e.localizedMessage,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                }))
        }
    }

    /**
     * Pull-to-refresh runs only where the layout is still enabled; many branches disable it. The
     * spinner is stopped at once, and loaders that set it again show their own progress.
     */
    private fun refreshLists() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    // Actions with empty branches are not reloaded on refresh
                    if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end))
                        // Dashboard screens pass the date check because permissions() copied
                        // todaysDate into start and end.
                        when (action) {
                            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete" -> getProducts()
                            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete.outlet" -> getProducts()
                            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.COUNT" -> getAllPlacedDistributorOrders(todaysDate)
                            quotation -> getQuotationsOfAllUsers()
                            "cylanor.my.distributor.tracker.admin.ExportAndView.task" -> {}
                            "cylanor.my.distributor.tracker.admin.ExportAndView.routePlan" -> getRoutePlanOfAllUsers()
                            "cylanor.my.distributor.tracker.admin.ExportAndView.attendance" -> getCompleteAttendanceOfAllEmployees()
                            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardquotation" -> getQuotationsOfAllUsersAdmin(todaysDate)
                            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtask" -> {}
                            targets -> getTargets()
                            "cylanor.my.distributor.tracker.admin.ExportAndView.clientList" -> getCompleteClientList()
                            "cylanor.my.distributor.tracker.admin.ExportAndView.dailyStatus" -> getCompleteDailysStatusList()
                            "cylanor.my.distributor.tracker.admin.ExportAndView.alowances" -> {}
                            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" -> {}
                            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY" -> {}
                            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardclientList" -> getCompleteClientListAdmin(todaysDate)
                            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardRoutePlan" -> getRoutePlanOfAllUsersAdmin(todaysDate)
                            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtargets" -> getTargetsAdmin(todaysDate)
                            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance" -> {}
                            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.absent" -> absentEmployeesList()
                            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance" -> {}
                            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardLeaves" -> {}
                            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS.COUNT" -> getAllPlacedOutletOrders(todaysDate)
                            "cylanor.my.distributor.tracker.admin.ExportAndView.leave" -> {}

                        }
                }
            })
    }

    /**
     * Requests the product list for the real admin id, sending an empty string when that id is
     * null. ProductsResponseConsumer takes the result. subscribeOn applies to the source wherever
     * it appears, so the request still runs on the io scheduler and results still come back on the
     * main thread.
     */
    private fun getProducts() {
        disposable.add(
            APIService.employeeApi.getProducts(
                PreferenceUtils.getInstance().realAdminId ?: "",
                "",
                ""
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    (ProductsResponseConsumer<ProductListResponse>(this)),
                    object : Consumer<Throwable> {
                        // Hides both pickers so the screen shows no empty product picker after a
                        // failed load.
                        override fun accept(e: Throwable) {
                            findViewById<TextView>(R.id.productList).visibility = View.GONE
                            findViewById<MyCustomSpinner>(R.id.customSpn)
                                .setVisibility(false)
                            L.e("ExportAndView", "getProducts: ", e)
                            if (e is IOException) {
                                Toast.makeText(
                                    this@ExportAndView,
                                    R.string.no_internet,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    this@ExportAndView,
                                    e.localizedMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    })
        )
    }

    /**
     * Loads outlets or distributors for the collected-payments pickers. The raw type goes to the
     * server, while the consumer gets "Outlet" only for "outlets" and "Distributor" for any other
     * value.
     */
    private fun getOutlets(type: String) {
        val userId = PreferenceUtils.getInstance().userId
        val role = M.getUserType()
        val userType = if ("outlets" == type) {
            "Outlet"
        } else {
            "Distributor"
        }
        // Fixed coordinate strings and an empty city are sent on every call.
        val latitude = "0.0"
        val longitude = "0.0"
        val city = ""
        disposable.add(
            APIService.employeeApi.getDistributors(
                userId,
                latitude,
                longitude,
                type,
                city,
                role,
                "",
                null,
                null
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    (OutletsResponseConsumer(this, userType)),
                    object : Consumer<Throwable> {
                        override fun accept(e: Throwable) {
                            findViewById<TextView>(R.id.productList).visibility = View.GONE
                            findViewById<MyCustomSpinner>(R.id.customSpn)
                                .setVisibility(false)
                            L.e("ExportAndView", "getProducts: ", e)
                            if (e is IOException) {
                                Toast.makeText(
                                    this@ExportAndView,
                                    R.string.no_internet,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    this@ExportAndView,
                                    e.localizedMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    })
        )
    }

    /**
     * Asks for fine location first. RouteMapConsumer receives the grant result together
     * with apiLocation, and RouteMapErrorHandler handles a failed request.
     */
    private fun openRouteMap(apiLocation: String) {
        disposable.add(
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(
                    (RouteMapConsumer<Boolean>(this, apiLocation)),
                    (RouteMapErrorHandler)
                )
        )
    }

    /**
     * Turns the refresh spinner on and requests the absent list for the admin id and user type.
     * Every path stops the spinner. Only success "1" with non-null attendence fills the list; all
     * other outcomes empty it and show a message.
     */
    private fun absentEmployeesList() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        disposable.add(APIService.getEmployeeApi().absentEmployeesList(PreferenceUtils.instance.adminId, M.getUserType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ getAttendanceExport ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    if (getAttendanceExport != null) {
                        if ("1".equals(getAttendanceExport.success, ignoreCase = true) && getAttendanceExport.attendence != null) {
                            if (getAttendanceExport.attendence != null) {
                                adapterAbsent?.setdata(getAttendanceExport.attendence!!)
                            }
                        } else {
                            adapterAbsent?.setdata(ArrayList())
                            Toast.makeText(this@ExportAndView, getAttendanceExport.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        adapterAbsent?.setdata(ArrayList())
                        Toast.makeText(this@ExportAndView, "Unable to view.", Toast.LENGTH_SHORT).show()
                    }
                }) { e ->
                    adapterAbsent?.setdata(ArrayList())
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    Log.e("ExportAndView", "onFailure: ", e)
                    if (e is IOException) {
                        Toast.makeText(this@ExportAndView, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@ExportAndView, "" + e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    private fun outletCount() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        disposable.add(APIService.getEmployeeApi().absentEmployeesList(PreferenceUtils.instance.adminId, M.getUserType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ getAttendanceExport ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    if (getAttendanceExport != null) {
                        if ("1".equals(getAttendanceExport.success, ignoreCase = true)) {
                            if (getAttendanceExport.attendence != null) {
                                adapterAbsent?.setdata(getAttendanceExport.attendence!!)
                            }
                        } else {
                            adapterAbsent?.setdata(ArrayList())
                            Toast.makeText(this@ExportAndView, getAttendanceExport.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        adapterAbsent?.setdata(ArrayList())
                        Toast.makeText(this@ExportAndView, "Unable to view.", Toast.LENGTH_SHORT).show()
                    }
                }) { e ->
                    adapterAbsent?.setdata(ArrayList())
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    Log.e("ExportAndView", "onFailure: ", e)
                    if (e is IOException) {
                        Toast.makeText(this@ExportAndView, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@ExportAndView, "" + e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    private fun getCompleteClientListAdmin(todaysDate: String?) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
    }

    /**
     * Sends todaysDate as both bounds with "dashboard_summary". On success it keeps only rows
     * whose completed count is positive. An empty result shows "No record found." and leaves the
     * adapter's current rows in place.
     */
    private fun getTargetsAdmin(todaysDate: String?) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        disposable.add(APIService.getEmployeeApi().completeTargetList(PreferenceUtils.instance.adminId, todaysDate, todaysDate, "dashboard_summary")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ target ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    if (target != null) {
                        if ("1".equals(target.success, ignoreCase = true) && target.data != null) {
                            // completed is parsed as an integer, and null or non-numeric text
                            // counts as zero. So "3" is kept, while "0", "x" and null are dropped.
                            val completedData: List<TargetDetail>? = target.data?.filter {
                                (it.completed?.toIntOrNull() ?: 0) > 0
                            }
                            if (completedData != null && completedData.isNotEmpty()) {
                                targetsAdapter?.setdata(completedData)
                            } else {
                                Toast.makeText(this@ExportAndView, "No record found.", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@ExportAndView, target.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this@ExportAndView, "Unable to view.", Toast.LENGTH_SHORT).show()
                    }
                }, { e ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    Log.e("ExportAndView", "onFailure: ", e)
                    if (e is IOException) {
                        Toast.makeText(this@ExportAndView, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@ExportAndView, "" + e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    /**
     * Same day at both bounds. Success with a non-null quotation_list fills the adapter; any other
     * outcome, including errors, empties it before the message is shown.
     */
    private fun getQuotationsOfAllUsersAdmin(todaysDate: String?) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        disposable.add(APIService.getEmployeeApi().getcompleteQuotationList(PreferenceUtils.instance.adminId, todaysDate, todaysDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ complete ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    if (complete != null) {
                        if ("1".equals(complete.success, ignoreCase = true) && complete.quotation_list != null) {
                            if (complete.quotation_list != null) {
                                quotationsAdapter?.setdata(complete.quotation_list!!)
                            }
                        } else {
                            quotationsAdapter?.setdata(ArrayList())
                            Toast.makeText(this@ExportAndView, complete.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        quotationsAdapter?.setdata(ArrayList())
                        Toast.makeText(this@ExportAndView, "Unable to view.", Toast.LENGTH_SHORT).show()
                    }
                }) { e ->
                    quotationsAdapter?.setdata(ArrayList())
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    Log.e("ExportAndView", "onFailure: ", e)
                    if (e is IOException) {
                        Toast.makeText(this@ExportAndView, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@ExportAndView, "" + e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * Same single-day pattern with "dashboard_summary". The route-plan adapter gets the data on
     * success and an empty list on every other outcome.
     */
    private fun getRoutePlanOfAllUsersAdmin(todaysDate: String?) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        disposable.add(APIService.getEmployeeApi().completeAdminRouteplans(PreferenceUtils.instance.adminId, todaysDate, todaysDate, "dashboard_summary")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    if (response != null) {
                        if ("1".equals(response.success, ignoreCase = true) && response.data != null) {
                            if (response.data != null) {
                                routePlanAdapter?.setdata(response.data!!)
                            }
                        } else {
                            routePlanAdapter?.setdata(ArrayList())
                            Toast.makeText(this@ExportAndView, response.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        routePlanAdapter?.setdata(ArrayList())
                        Toast.makeText(this@ExportAndView, "Unable to view.", Toast.LENGTH_SHORT).show()
                    }
                }) { e ->
                    routePlanAdapter?.setdata(ArrayList())
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    Log.e("ExportAndView", "onFailure: ", e)
                    if (e is IOException) {
                        Toast.makeText(this@ExportAndView, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@ExportAndView, "" + e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * The ".leave" action needs both dates and sends them with no summary flag. Any other action,
     * such as dashboard leaves or on leave, sends todaysDate twice with "dashboard_summary".
     * ViewModelProvider hands back the activity's single instance of the ViewModel.
     */
    fun consolidateLeavesPagination(){
        val viewModel = ViewModelProvider(this).get(ConsolidateLeavesViewModel::class.java)

        if("cylanor.my.distributor.tracker.admin.ExportAndView.leave" == action){
            if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
                return
            }
            viewModel.getLeaves(
                    PreferenceUtils.getInstance().adminId,
                    start,
                    end,
                    null
            )
        }else{
            viewModel.getLeaves(
                    PreferenceUtils.getInstance().adminId,
                    todaysDate,
                    todaysDate,
                    "dashboard_summary"
            )
        }

        // Built after the request starts. The observers read leavesAdapter when they fire, so the
        // list goes into this newest adapter.
        leavesAdapter = ExportAndViewLeavesAdapter(ConsolidateLeavesPaginationClick(viewModel))
        viewModel?.leaves?.observe(this, Observer<PagedList<Leaves>> {
            Log.d("ExportAndView", "onCreate() called with: pagedList = [" + it.size + "]")
            leavesAdapter?.submitList(it)


        })

        viewModel?.networkState?.observe(this, Observer { t: NetworkState ->
            leavesAdapter?.setNetworkStateFn(t)
            Log.d("ExportAndView", "Network State Change " + t)
        })

        // Attaching replaces whatever adapter the RecyclerView showed before, such as the one from
        // an earlier view press.
        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = leavesAdapter
    }

    /**
     * Sends the type, dates, idOfProduct, the admin id and the user type. "distributor" chooses
     * the CONSOLIDATE_DISTRIBUTORS_EXPORT download and any other type the outlets one. The
     * progress dialog is hidden in both consumers.
     */
    internal fun productDistOutAllExportExcel(type: String) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }

        // This local shadows the field of the same name and holds the admin id. The field itself
        // is neither read nor changed here.
        val userIdOrSelectedEmp = PreferenceUtils.getInstance().adminId

        val dialog = LPLUtils.showProgress(this@ExportAndView)
        val api = APIService.employeeApi
        disposable.add(api.productDistOutAllExportExcel(type, start, end, idOfProduct,
                userIdOrSelectedEmp, M.getUserType()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ExportExcelOutletAndDistributor> {
                    @Throws(Exception::class)
                    override fun accept(distributor: ExportExcelOutletAndDistributor?) {
                        LPLUtils.hideProgress(dialog)
                        if (distributor != null) {
                            if ("1".equals(distributor!!.success, ignoreCase = true)) {
                                val task: DownloadTask
                                if (type == "distributor") {
                                    task = DownloadTask(listener, this@ExportAndView,
                                            DownloadTask.DownloadType.CONSOLIDATE_DISTRIBUTORS_EXPORT)
                                } else {
                                    task = DownloadTask(listener, this@ExportAndView,
                                            DownloadTask.DownloadType.CONSOLIDATE_OUTLETS_EXPORT)
                                }


                                task.execute(distributor!!.file)
                            } else {
                                Toast.makeText(this@ExportAndView, distributor!!.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@ExportAndView, "Unable to export.", Toast.LENGTH_SHORT).show()
                        }
                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        LPLUtils.hideProgress(dialog)
                        Log.e("ExportAndView", "onFailure: ", throwable)
                        if (throwable is IOException) {
                            Snackbar.make(findViewById<View>(R.id.root) as LinearLayout, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        } else {
                            Snackbar.make(findViewById<View>(R.id.root) as LinearLayout, "" + throwable.localizedMessage, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }))
    }


    /**
     * Sends the admin id first, the selected employee fourth and the literal "overall". Nothing is
     * sent while the dates or the selected employee are empty.
     */
    internal fun exportOverallTargets() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }

        val userIdOrSelectedEmp = PreferenceUtils.getInstance().adminId

        // this@ExportAndView is needed to reach the field past the local of the same name, which
        // holds the admin id rather than the chosen employee.
        if (TextUtils.isEmpty(this@ExportAndView.userIdOrSelectedEmp)) {
            Toast.makeText(this, "Please select one employee.", Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = LPLUtils.showProgress(this@ExportAndView)
        val api = APIService.employeeApi
        disposable.add(api.exportOverallTargetList(userIdOrSelectedEmp, start, end, this@ExportAndView.userIdOrSelectedEmp, "overall")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ExportResponse> {
                    @Throws(Exception::class)
                    override fun accept(exportResponse: ExportResponse?) {
                        LPLUtils.hideProgress(dialog)
                        if (exportResponse != null) {
                            if ("1".equals(exportResponse!!.success, ignoreCase = true)) {
                                val task = DownloadTask(listener, this@ExportAndView,
                                        DownloadTask.DownloadType.EXPORT_OVERALL_TARGETS)
                                task.execute(exportResponse!!.file)
                            } else {
                                Toast.makeText(this@ExportAndView, exportResponse!!.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@ExportAndView, "Unable to export.", Toast.LENGTH_SHORT).show()
                        }
                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        LPLUtils.hideProgress(dialog)
                        Log.e("ExportAndView", "onFailure: ", throwable)
                        if (throwable is IOException) {
                            Snackbar.make(findViewById<View>(R.id.root) as LinearLayout, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        } else {
                            Snackbar.make(findViewById<View>(R.id.root) as LinearLayout, "" + throwable.localizedMessage, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }))
    }




    /**
     * Sends the admin id and the dates. On success the file is downloaded under the EXPORT_TARGETS
     * type; exportTargetList calls the same endpoint but downloads as CONSOLIDATE_TARGETS.
     */
    internal fun exportTargets() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        if(TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }

        val userIdOrSelectedEmp = PreferenceUtils.getInstance().adminId

        val dialog = LPLUtils.showProgress(this@ExportAndView)

        val api = APIService.employeeApi
        disposable.add(api.exportTargetList(userIdOrSelectedEmp, start, end)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<ExportResponse> {
                    @Throws(Exception::class)
                    override fun accept(exportResponse: ExportResponse?) {
                        LPLUtils.hideProgress(dialog)
                        if (exportResponse != null) {
                            if ("1".equals(exportResponse!!.success, ignoreCase = true)) {
                                val task = DownloadTask(listener, this@ExportAndView,
                                        DownloadTask.DownloadType.EXPORT_TARGETS)
                                task.execute(exportResponse!!.file)
                            } else {
                                Toast.makeText(this@ExportAndView, exportResponse!!.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@ExportAndView, "Unable to export.", Toast.LENGTH_SHORT).show()
                        }
                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        LPLUtils.hideProgress(dialog)
                        Log.e("ExportAndView", "onFailure: ", throwable)
                        if (throwable is IOException) {
                            Snackbar.make(findViewById<View>(R.id.root) as LinearLayout, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        } else {
                            Snackbar.make(findViewById<View>(R.id.root) as LinearLayout, "" + throwable.localizedMessage, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }))
    }

    /**
     * Exports distributor or outlet orders with a visit filter taken from the radio group. Not
     * visited gives "not_visited"; otherwise visited gives "visited"; with neither checked the
     * status is an empty string.
     */
    internal fun exportDistributors(type: String) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // This local shadows the select-all field and reflects only the notVisited radio button.
        val checked = findViewById<RadioButton>(R.id.notVisited).isChecked
        var status: String =  ""
        if (checked) {
            status = "not_visited"
        } else {
            if(findViewById<RadioButton>(R.id.visited).isChecked)
            status = "visited"
        }
        disposable.add(APIService.employeeApi
                .exportCompleteDistributorOutlets(PreferenceUtils.getInstance().adminId, start, end, type, status, M.getUserType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            if (it != null) {
                                if ("1".equals(it!!.success, ignoreCase = true)) {
                                    val task: DownloadTask
                                    if (type == "distributor") {
                                        task = DownloadTask(listener, this@ExportAndView,
                                                DownloadTask.DownloadType.CONSOLIDATE_DISTRIBUTORS)
                                    } else {
                                        task = DownloadTask(listener, this@ExportAndView,
                                                DownloadTask.DownloadType.CONSOLIDATE_OUTLETS)
                                    }
                                    task.execute(it!!.file)
                                } else {
                                    Toast.makeText(this@ExportAndView, it!!.message, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(this@ExportAndView, "Unable to export.", Toast.LENGTH_SHORT).show()
                            }
                        },
                        {
                            Log.e("ExportAndView", "onFailure: ", it)
                            if (it is IOException) {
                                Snackbar.make(findViewById<View>(R.id.root) as LinearLayout, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                            } else {
                                Snackbar.make(findViewById<View>(R.id.root) as LinearLayout, "" + it.localizedMessage, Snackbar.LENGTH_SHORT).show()
                            }
                        }
                )
        )
    }


    /**
     * Any action other than the distribution enquiry sends "super_stockist_enquiry_form". Both
     * enquiry kinds download under the CONSOLIDATE_DISTRIBUTORS type.
     */
    internal fun exportDistributionEnquery() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        var type: String = "distributor_enquiry_form"
        if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" == action) {
            type = "distributor_enquiry_form"
        } else {
            type = "super_stockist_enquiry_form"
        }
        disposable.add(APIService.employeeApi
                .exportDistributorEnquiryExcel(PreferenceUtils.getInstance().adminId, start, end, type, M.getUserType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            if (it != null) {
                                if ("1".equals(it!!.success, ignoreCase = true)) {
                                    val task: DownloadTask
                                    task = DownloadTask(listener, this@ExportAndView,
                                            DownloadTask.DownloadType.CONSOLIDATE_DISTRIBUTORS)

                                    task.execute(it!!.file)
                                } else {
                                    Toast.makeText(this@ExportAndView, it!!.message, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(this@ExportAndView, "Unable to export.", Toast.LENGTH_SHORT).show()
                            }
                        },
                        {
                            Log.e("ExportAndView", "onFailure: ", it)
                            if (it is IOException) {
                                Snackbar.make(findViewById<View>(R.id.root) as LinearLayout, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                            } else {
                                Snackbar.make(findViewById<View>(R.id.root) as LinearLayout, "" + it.localizedMessage, Snackbar.LENGTH_SHORT).show()
                            }
                        }
                )
        )
    }

    /**
     * Sends todaysDate as both bounds. Success with data fills the distributor adapter; success
     * with no data, or a non-"1" success, shows the server message; a null response only stops the
     * spinner.
     */
    private fun getAllPlacedDistributorOrders(todaysDate: String?) {

        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        disposable.add(APIService.employeeApi
                .getAllPlacedDistributorOrders(
                        PreferenceUtils.getInstance().adminId,
                        todaysDate,
                        todaysDate
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {response ->
                            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                            if (response != null) {
                                if ("1".equals(response!!.success, ignoreCase = true)) {
                                    if (response!!.data != null) {
                                        adapterDistributors?.setdata(response.data!!)
                                    } else {
                                        Toast.makeText(this@ExportAndView, response!!.message, Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    Toast.makeText(this@ExportAndView, response!!.message, Toast.LENGTH_SHORT).show()
                                }
                            }

                        },
                        {
                            Log.e("ExportAndView", "onFailure: ", it)
                            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                            if (it is IOException) {
                                Snackbar.make(findViewById<View>(R.id.root) as LinearLayout, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                            } else {
                                Snackbar.make(findViewById<View>(R.id.root) as LinearLayout, "" + it.localizedMessage, Snackbar.LENGTH_SHORT).show()
                            }
                        }
                )
        )
    }

    private fun getAllPlacedOutletOrders(todaysDate: String?) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // The retailer filter applies to one client build only.
        val userType = if ("com.example.clientone.tracker" == "com.example.clienttwo.tracker" && "RETAILER_ACTION" == action) "retailer" else ""
        // userType is empty in every case except the retailer filter described above, and it is
        // the fourth request argument.
        disposable.add(APIService.getEmployeeApi().getAllPlacedOutletOrders(PreferenceUtils.getInstance()!!.adminId, todaysDate, todaysDate, userType)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(Consumer { response ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    if (response != null) {
                        if ("1".equals(response.success, ignoreCase = true)) {
                            if (response.data != null) {
                                if (adapterOutlets != null) {
                                    adapterOutlets!!.setdata(response.data)
                                }
                            } else {
                                Toast.makeText(this@ExportAndView, response.message, Toast.LENGTH_SHORT).show()
                            }

                        } else {
                            Toast.makeText(this@ExportAndView, response.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }, Consumer { throwable ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    Log.e("ExportAndView", "onFailure: ", throwable)
                    if (throwable is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + throwable.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }))

    }

    /**
     * The enquiry type is chosen from the action first, then both dates are required. A new
     * adapter receives the action and a retry hook bound to this ViewModel before the RecyclerView
     * shows it.
     */
    fun distEnquiryPaination() {
        val viewModel = ViewModelProvider(this@ExportAndView).get(DistEnquiryViewViewModel::class.java)
        val enquiryType = if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" == action) "distributor_enquiry_form" else "super_stockist_enquiry_form"
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.getEnquiryList(PreferenceUtils.getInstance()!!.adminId, start, end, enquiryType)
        exportDistributorEnquiryAdapter = ExportDistributorEnquiryAdapter(action, DistEnquiryPaginationClick(viewModel))
        viewModel.model?.observe(this@ExportAndView, Observer { pagedList ->
            Log.d("ExportAndView", "onCreate() called with: pagedList = [" + pagedList.size + "]")
            exportDistributorEnquiryAdapter?.submitList(pagedList)
        })
        viewModel.networkState?.observe(this@ExportAndView, Observer { networkState ->
            exportDistributorEnquiryAdapter?.setNetworkStateFn(networkState)
            Log.d("ExportAndView", "Network State Change $networkState")
        })
        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = exportDistributorEnquiryAdapter
    }

    private fun getDistributionEnquery() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }


    }

    /**
     * Sends the dates and the three values of filterStatusModel as separate fields. The export
     * always uses the most recent choice from the filter bottom sheet.
     */
    internal fun exportDailyStatus() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        disposable.add(APIService.getEmployeeApi().exportCompleteDailyStatus(PreferenceUtils.getInstance()!!.adminId, start, end,
                filterStatusModel.all, filterStatusModel.visited, filterStatusModel.notVisited)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(Consumer { response ->
                    if (response != null) {
                        if ("1".equals(response.success, ignoreCase = true)) {
                            DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_DAILY_REPORT).execute(response.file)
                        } else {
                            Toast.makeText(this@ExportAndView, response.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this@ExportAndView, "Unable to export.", Toast.LENGTH_SHORT).show()
                    }
                }, Consumer { throwable ->
                    Log.e("ExportAndView", "onFailure: ", throwable)
                    if (throwable is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + throwable.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }))

    }

    /**
     * Sends the admin id, dates and user type. Success downloads the file under
     * CONSOLIDATE_LEAVES; a non-"1" success shows the server message.
     */
    fun exportCompleteLeaves() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        disposable.add(APIService.getEmployeeApi().exportLeaves(PreferenceUtils.getInstance()!!.adminId, start, end, M.getUserType())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(Consumer { response ->
                    if (response != null) {
                        if ("1".equals(response.success, ignoreCase = true)) {
                            DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_LEAVES).execute(response.file)
                        } else {
                            Toast.makeText(this@ExportAndView, response.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this@ExportAndView, "Unable to export.", Toast.LENGTH_SHORT).show()
                    }
                }, Consumer { throwable ->
                    Log.e("ExportAndView", "onFailure: ", throwable)
                    if (throwable is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + throwable.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }))

    }

    private fun getCompleteLeaves() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }

    }


    /**
     * Sends only the admin id and dates; user type is not part of this call. Success downloads
     * under CONSOLIDATE_TASK.
     */
    fun exportCompleteTaskList() {

        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        disposable.add(APIService.getEmployeeApi().exportCompleteTaskList(PreferenceUtils.getInstance()!!.adminId, start, end)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(Consumer { response ->

                    if (response != null) {
                        if ("1".equals(response.success, ignoreCase = true)) {
                            DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_TASK).execute(response.file)
                        } else {
                            Toast.makeText(this@ExportAndView, response.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this@ExportAndView, "Unable to export.", Toast.LENGTH_SHORT).show()
                    }

                }, Consumer { throwable ->

                    Log.e("ExportAndView", "onFailure: ", throwable)
                    if (throwable is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + throwable.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }

                }))

    }

    /**
     * Refresh is disabled before the date check, so it stays off even when the call stops at the
     * missing-date toast.
     */
    fun consolidateTaskPagination() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        val viewModel = ViewModelProvider(this@ExportAndView).get(ConsolidateTaskViewModel::class.java)
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.getConsolidateTasks(PreferenceUtils.getInstance()!!.adminId, start, end)
        tasksAdapter = ExportAndViewTaskAdapter(ConsolidateTaskPaginationClick(viewModel))
        viewModel.taskDetail?.observe(this@ExportAndView, Observer { pagedList ->
            Log.d("ExportAndView", "onCreate() called with: pagedList = [" + pagedList.size + "]")
            tasksAdapter?.submitList(pagedList)
        })
        viewModel.networkState?.observe(this@ExportAndView, Observer { networkState ->
            tasksAdapter?.setNetworkStateFn(networkState)
            Log.d("ExportAndView", "Network State Change $networkState")
        })
        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = tasksAdapter
    }

    fun todayTaskPagination() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        val viewModel = ViewModelProvider(this@ExportAndView).get(TodayTaskViewModel::class.java)
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // The request carries only the admin id; start and end are not sent.
        viewModel.getTodayTasks(PreferenceUtils.getInstance()!!.adminId)
        tasksAdapter = ExportAndViewTaskAdapter(TodayTaskRetryAction(viewModel))
        viewModel.taskDetail?.observe(this@ExportAndView, Observer { pagedList ->
            Log.d("ExportAndView", "onCreate() called with: pagedList = [" + pagedList.size + "]")
            tasksAdapter?.submitList(pagedList)
        })
        viewModel.networkState?.observe(this@ExportAndView, Observer { networkState ->
            tasksAdapter?.setNetworkStateFn(networkState)
            Log.d("ExportAndView", "Network State Change $networkState")
        })
        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = tasksAdapter
    }

    /**
     * Both dates are non-empty inside this branch, so the !! on start and end cannot throw there.
     * Success downloads the file under CONSOLIDATE_CLIENTLIST.
     */
    internal fun exportClientList() {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            disposable.add(APIService.getEmployeeApi()
                .exportCompleteClient_list(
                    PreferenceUtils.getInstance().adminId, start!!, end!!
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { exportResponse ->
                        if (exportResponse != null) {
                            if ("1".equals(exportResponse.success, true)) {
                                DownloadTask(
                                    listener,
                                    this@ExportAndView, DownloadTask.DownloadType.CONSOLIDATE_CLIENTLIST
                                ).execute(exportResponse.file)
                            } else {
                                Toast.makeText(
                                    this@ExportAndView,
                                    exportResponse.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                this@ExportAndView,
                                "Unable to export.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }, { throwable: Throwable? ->
                        Log.e(TAG, "onFailure: ", throwable)
                        if (throwable is IOException) {
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT)
                                .show()
                        } else {
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + throwable!!.localizedMessage, Snackbar.LENGTH_SHORT)
                                .show()
                        }
                    })
            )
        } else {
            Toast.makeText(
                this,
                "Please select date.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shows a progress dialog while loading. The fourth argument is always an empty string.
     * Success with non-null data replaces the client list; otherwise the server message or "Unable
     * to view." is shown and the list is left as it was.
     */
    private fun getCompleteClientList() {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            val progressDialog = LPLUtils.showProgress(
                this@ExportAndView
            )
            disposable.add(
                APIService.getEmployeeApi()
                    .allEmployeesClientList(
                        PreferenceUtils.getInstance().adminId,
                        start!!, end!!, ""
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { completeClientList ->
                            LPLUtils.hideProgress(progressDialog)
                            if (completeClientList != null) {
                                // Success requires both the "1" flag and non-null data; the rows
                                // go to the list, else the server message is shown.
                                if ("1".equals(completeClientList.success, true) && completeClientList.data != null) {
                                    clientListsAdapter?.setdata(completeClientList.data!!)
                                } else {


                                    Toast.makeText(
                                        this@ExportAndView,
                                        completeClientList.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                LPLUtils.hideProgress(progressDialog)
                                Toast.makeText(
                                    this@ExportAndView,
                                    "Unable to view.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        }, { throwable: Throwable? ->
                            LPLUtils.hideProgress(progressDialog)
                            Log.e(TAG, "onFailure: ", throwable)
                            if (throwable is IOException) {
                                Toast.makeText(
                                    this@ExportAndView,
                                    R.string.no_internet,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    this@ExportAndView,
                                    "" + throwable!!.localizedMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        })
            )
        } else {
            Toast.makeText(
                this,
                "Please select date.",
                Toast.LENGTH_SHORT
            ).show()
        }

    }


    /**
     * Unlike getTargetsAdmin, every returned row is shown, with no filter on the completed count.
     * Rows are set only when both the data and targetsAdapter are non-null.
     */
    private fun getTargets() {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            val progressDialog = LPLUtils.showProgress(
                this@ExportAndView
            )
            disposable.add(
                APIService.getEmployeeApi()
                    .completeTargetList(
                        PreferenceUtils.getInstance().adminId,
                        start!!, end!!
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { allowanceList ->
                            LPLUtils.hideProgress(progressDialog)
                            if (allowanceList != null) {
                                if ("1".equals(allowanceList.success, true) && allowanceList.data != null) {
                                    val list = allowanceList.data
                                    if (null != list && null != targetsAdapter) {
                                        targetsAdapter!!.setdata(list)
                                    }
                                } else {
                                    Toast.makeText(
                                        this@ExportAndView,
                                        allowanceList.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                LPLUtils.hideProgress(progressDialog)
                                Toast.makeText(
                                    this@ExportAndView,
                                    "Unable to view.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        }, { throwable: Throwable? ->
                            LPLUtils.hideProgress(progressDialog)
                            Log.e(TAG, "onFailure: ", throwable)
                            if (throwable is IOException) {
                                Toast.makeText(
                                    this@ExportAndView,
                                    R.string.no_internet,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    this@ExportAndView,
                                    "" + throwable!!.localizedMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        })
            )
        } else {
            Toast.makeText(
                this,
                "Please select date.",
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * The dashboard allowance action loads one day from todaysDate without checking start and end;
     * any other action needs both dates. Each call builds a new adapter whose retry ignores its
     * two arguments and calls the ViewModel's retry.
     */
    fun consolidateAllowanceList() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        val consolidateViewModel = ViewModelProvider(this).get(
                ConsolidateAllowanceViewModel::class.java
            )
        // Case-sensitive, while recyclerviewFn matched the same string ignoring case. An action
        // differing only in case would reach this point and then be asked for dates.
        if (ACTION_FROM_DASHBOARD == action) {
            val adminID = PreferenceUtils.getInstance().adminId
            consolidateViewModel.getAllowanceList(
                adminID, todaysDate, todaysDate
            )
        } else {
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                val adminID = PreferenceUtils.getInstance().adminId
                consolidateViewModel.getAllowanceList(
                    adminID, start, end
                )
            } else {
                Toast.makeText(
                    this,
                    "Please select date.",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        // Built after the request starts. The observers below read this field when they fire, so
        // they feed this new adapter.
        allowancesAdapter = ExportAndViewAllowancesAdapter { _, _ ->
                consolidateViewModel.retry()
            }

        consolidateViewModel.list?.observe(
            this,
            object : Observer<PagedList<Allowance_list>> {
                override fun onChanged(pagedList: PagedList<Allowance_list>) {
                    Log.d(
                        TAG, "onCreate() called with: pagedList = [" +
                                pagedList!!.size + "]"
                    )
                    if (allowancesAdapter != null) {
                        allowancesAdapter!!.submitList(pagedList)
                    }
                }
            })
        consolidateViewModel.networkState?.observe(
            this,
            object : Observer<NetworkState?> {
                override fun onChanged(networkState: NetworkState?) {
                    if (allowancesAdapter != null) {
                        allowancesAdapter!!.setNetworkStateFn(networkState!!)
                    }
                    Log.d(TAG, "Network State Change $networkState")
                }
            })

        val rvAllowances = findViewById<RecyclerView>(R.id.recyclerViewAndExport)
        rvAllowances.adapter = allowancesAdapter

    }


    /**
     * Sends the admin id and dates. Success downloads the file under CONSOLIDATE_ROUTE_PLAN.
     */
    internal fun exportRoutePlan() {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            disposable.add(APIService.getEmployeeApi()
                .exportRoutePlans(
                    PreferenceUtils.getInstance().adminId, start!!, end!!
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { exportResponse ->
                        if (exportResponse != null) {
                            if ("1".equals(exportResponse.success, true)) {
                                DownloadTask(
                                    listener,
                                    this@ExportAndView, DownloadTask.DownloadType.CONSOLIDATE_ROUTE_PLAN
                                ).execute(exportResponse.file)
                            } else {
                                Toast.makeText(
                                    this@ExportAndView,
                                    exportResponse.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                this@ExportAndView,
                                "Unable to export.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }, { throwable: Throwable? ->
                        Log.e(TAG, "onFailure: ", throwable)
                        if (throwable is IOException) {
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT)
                                .show()
                        } else {
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + throwable!!.localizedMessage, Snackbar.LENGTH_SHORT)
                                .show()
                        }
                    })
            )
        } else {
            Toast.makeText(
                this,
                "Please select date.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Same shape as the route plan export; a successful response is downloaded under
     * CONSOLIDATE_ALLOWANCE.
     */
    internal fun exportAllowanceList() {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            disposable.add(APIService.getEmployeeApi().exportAllowanceList(
                PreferenceUtils.getInstance().adminId, start!!, end!!
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { exportResponse ->
                        if (exportResponse != null) {
                            if ("1".equals(exportResponse.success, true)) {
                                DownloadTask(
                                    listener,
                                    this@ExportAndView, DownloadTask.DownloadType.CONSOLIDATE_ALLOWANCE
                                ).execute(exportResponse.file)
                            } else {
                                Toast.makeText(
                                    this@ExportAndView,
                                    exportResponse.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                this@ExportAndView,
                                "Unable to export.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }, { throwable: Throwable? ->
                        Log.e(TAG, "onFailure: ", throwable)
                        if (throwable is IOException) {
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT)
                                .show()
                        } else {
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + throwable!!.localizedMessage, Snackbar.LENGTH_SHORT)
                                .show()
                        }
                    })
            )
        } else {

            Toast.makeText(
                this,
                "Please select date.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Calls the same exportTargetList endpoint as exportTargets but names the download
     * CONSOLIDATE_TARGETS.
     */
    internal fun exportTargetList() {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {

            disposable.add(APIService.getEmployeeApi()
                .exportTargetList(
                    PreferenceUtils.getInstance().adminId, start!!, end!!
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { exportResponse ->
                        if (exportResponse != null) {
                            if ("1".equals(exportResponse.success, true)) {
                                DownloadTask(
                                    listener,
                                    this@ExportAndView, DownloadTask.DownloadType.CONSOLIDATE_TARGETS
                                ).execute(exportResponse.file)
                            } else {
                                Toast.makeText(
                                    this@ExportAndView,
                                    exportResponse.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                this@ExportAndView,
                                "Unable to export.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }, { throwable: Throwable? ->
                        Log.e(TAG, "onFailure: ", throwable)
                        if (throwable is IOException) {
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT)
                                .show()
                        } else {
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + throwable!!.localizedMessage, Snackbar.LENGTH_SHORT)
                                .show()
                        }
                    })
            )
        } else {

            Toast.makeText(
                this,
                "Please select date.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Success downloads the returned file under CONSOLIDATE_QUOTATION_FORM; a null response shows
     * "Unable to export.".
     */
    internal fun exportQuotations() {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            disposable.add(APIService.getEmployeeApi()
                .exportQuotationList(
                    PreferenceUtils.getInstance().adminId, start!!, end!!
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { exportResponse ->
                        if (exportResponse != null) {
                            if ("1".equals(exportResponse.success, true)) {
                                DownloadTask(
                                    listener,
                                    this@ExportAndView,
                                    DownloadTask.DownloadType.CONSOLIDATE_QUOTATION_FORM
                                ).execute(exportResponse.file)
                            } else {
                                Toast.makeText(
                                    this@ExportAndView,
                                    exportResponse.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                this@ExportAndView,
                                "Unable to export.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }, { throwable: Throwable? ->
                        Log.e(TAG, "onFailure: ", throwable)
                        if (throwable is IOException) {
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT)
                                .show()
                        } else {
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + throwable!!.localizedMessage, Snackbar.LENGTH_SHORT)
                                .show()
                        }
                    })
            )
        } else {

            Toast.makeText(
                this,
                "Please select date.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Needs both dates. Each row of the new adapter can call openRouteMap with a string, and
     * openRouteMap first asks for fine location before RouteMapConsumer acts on it.
     */
    fun consolidateAttendancePagination() {
        val viewModel = ViewModelProvider(this).get(ConsildateAttendanceViewModel::class.java)
        // Both dates are needed before the consolidated attendance is requested.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.getConsolidateAttendance(PreferenceUtils.getInstance().getAdminId(), start, end)
        adapter = ExportAndViewAdapter({ s -> openRouteMap(s) }, ConsolidateAttendancePaginationClick(viewModel))
        if (viewModel != null) {
            viewModel.attendence?.observe(this, Observer<PagedList<Attendence>> { list ->
                Log.d("ExportAndView", "onCreate() called with: pagedList = [" + list.size + "]")
                adapter?.submitList(list)
            })
        }
        if (viewModel != null) {
            viewModel.networkState?.observe(this, Observer<NetworkState> { networkState ->
                adapter?.setNetworkStateFn(networkState)
                Log.d("ExportAndView", "Network State Change " + networkState)
            })
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewAndExport)
        recyclerView.adapter = adapter
    }

    /**
     * Asks only for the admin id, with no date check, so the dashboard present-employees list
     * loads as soon as the screen opens.
     */
    fun presetEmployeesPagination() {
        val viewModel = ViewModelProvider(this).get(PresentEmployeesViewModel::class.java)
        viewModel.getPresentEmployees(PreferenceUtils.getInstance().getAdminId())
        adapter = ExportAndViewAdapter({ s -> openRouteMap(s) }, EmployeesPaginationRetry(viewModel))
        viewModel.attendence?.observe(this, Observer<PagedList<Attendence>> { list ->
            Log.d("ExportAndView", "onCreate() called with: pagedList = [" + list.size + "]")
            adapter?.submitList(list)
        })
        viewModel.networkState?.observe(this, Observer<NetworkState> { networkState ->
            adapter?.setNetworkStateFn(networkState)
            Log.d("ExportAndView", "Network State Change " + networkState)
        })
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewAndExport)
        recyclerView.adapter = adapter
    }

    /**
     * Sends the admin id, dates and user type. Success downloads under CONSOLIDATE_ATTENDANCE. The
     * subscription is held in d and then added to the shared disposable.
     */
    fun exportConsolidate() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        val d = APIService.getEmployeeApi()
                .exportConsolidate(PreferenceUtils.getInstance().getAdminId(), start, end, M.getUserType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { response: ExportResponse? ->
                            if (null != response) {
                                if ("1".equals(response.success, ignoreCase = true)) {
                                    DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_ATTENDANCE)
                                            .execute(response.file)
                                } else {
                                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                            }
                        },
                        { e: Throwable ->
                            Log.e("ExportAndView", "onFailure: ", e)
                            if (e is IOException) {
                                Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                            } else {
                                Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + e.localizedMessage, Snackbar.LENGTH_SHORT).show()
                            }
                        })
        disposable.add(d)
    }

    /**
     * Sends idOfProduct, the id picked in the spinner, with "outlets". Success downloads under
     * COLLECTED_OUTLET_PAYMENT.
     */
    fun exportCollectedPaymentsExcel() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        val d = APIService.getEmployeeApi()
                .getCollectedPaymentsExcel(idOfProduct, PreferenceUtils.getInstance().getAdminId(), start, end,
                        "outlets", M.getUserType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { response: ExportResponse? ->
                            if (null != response) {
                                if ("1".equals(response.success, ignoreCase = true)) {
                                    DownloadTask(listener, this, DownloadTask.DownloadType.COLLECTED_OUTLET_PAYMENT)
                                            .execute(response.file)
                                } else {
                                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                            }
                        },
                        { e: Throwable ->
                            Log.e("ExportAndView", "onFailure: ", e)
                            if (e is IOException) {
                                Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                            } else {
                                Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + e.localizedMessage, Snackbar.LENGTH_SHORT).show()
                            }
                        })
        disposable.add(d)
    }

    /**
     * Same request with "distributor" as the type. Success downloads under
     * COLLECTED_DISTRIBUTOR_PAYMENT.
     */
    fun exportCollectedPaymentsDistributorExcel() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        val d = APIService.getEmployeeApi()
                .getCollectedPaymentsExcel(idOfProduct, PreferenceUtils.getInstance().getAdminId(), start, end,
                        "distributor", M.getUserType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { response: ExportResponse? ->
                            if (null != response) {
                                if ("1".equals(response.success, ignoreCase = true)) {
                                    DownloadTask(listener, this, DownloadTask.DownloadType.COLLECTED_DISTRIBUTOR_PAYMENT)
                                            .execute(response.file)
                                } else {
                                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                            }
                        },
                        { e: Throwable ->
                            Log.e("ExportAndView", "onFailure: ", e)
                            if (e is IOException) {
                                Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                            } else {
                                Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + e.localizedMessage, Snackbar.LENGTH_SHORT).show()
                            }
                        })
        disposable.add(d)
    }

    /**
     * Shows a progress dialog. Success with a non-null quotation_list fills the adapter; every
     * other outcome, including errors, empties the adapter before the message.
     */
    private fun getQuotationsOfAllUsers() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        val progressDialog = LPLUtils.showProgress(this)
        val d = APIService.getEmployeeApi()
                .getcompleteQuotationList(PreferenceUtils.getInstance().getAdminId(), start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response: QuotationListComplete? ->
                            LPLUtils.hideProgress(progressDialog)
                            if (null != response) {
                                if ("1".equals(response.success, ignoreCase = true) && response.quotation_list != null) {
                                    val attendances: List<Quotation_list>? = response.quotation_list
                                    if (attendances != null) {
                                        quotationsAdapter?.setdata(attendances)
                                    }
                                } else {
                                    quotationsAdapter?.setdata(ArrayList())
                                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                quotationsAdapter?.setdata(ArrayList())
                                LPLUtils.hideProgress(progressDialog)
                                Toast.makeText(this, "Unable to view.", Toast.LENGTH_SHORT).show()
                            }
                        },
                        { e: Throwable ->
                            quotationsAdapter?.setdata(ArrayList())
                            LPLUtils.hideProgress(progressDialog)
                            Log.e("ExportAndView", "onFailure: ", e)
                            if (e is IOException) {
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, "" + e.localizedMessage, Toast.LENGTH_SHORT).show()
                            }
                        })
        disposable.add(d)
    }

    /**
     * Refetches employees each time the screen resumes, then reloads some actions once both dates
     * are set. A dashboard route plan opened with todayString is requested twice, once from
     * recyclerviewFn in onCreate and once here on the first resume.
     */
    override fun onResume() {
        super.onResume()
        getEmployeeList()
        // Lists are reloaded only once both dates are chosen
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return
        }
        when (action) {
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete.outlet" -> getProducts()
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete" -> getProducts()
            "cylanor.my.distributor.tracker.admin.ExportAndView.task" -> {
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.routePlan" -> getRoutePlanOfAllUsers()
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" -> {
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY" -> {
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.alowances" -> {
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.quotation" -> getQuotationsOfAllUsers()
            "cylanor.my.distributor.tracker.admin.ExportAndView.leave" -> {
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardRoutePlan" -> getRoutePlanOfAllUsersAdmin(todaysDate)
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardLeaves" -> {
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance" -> consolidateAllowanceList()
            "cylanor.my.distributor.tracker.admin.ExportAndView.attendance" -> getCompleteAttendanceOfAllEmployees()
            "cylanor.my.distributor.tracker.admin.ExportAndView.clientList" -> getCompleteClientList()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                ROUTE_PLAN_CONST -> {
                    // A missing intent or extra gives -1, and the row update needs a position of
                    // zero or more together with a non-null status.
                    val position = if (data != null) data.getIntExtra("position", -1) else -1
                    if (position > -1) {
                        val status = if (data != null) data.getStringExtra("status") else null
                        if (status != null) {
                            routePlanAdapter?.updateData(position, status)
                        }
                    }
                }
                ProductSpinnerActivity.CODE -> if (Activity.RESULT_OK == resultCode) {
                    if (data != null) {
                        // Reads the chosen item from the "data" extra. Its name becomes
                        // customSpn's text and its id goes into idOfProduct for the next export.
                        val productListModel: ProductListResponse.ProductListModel? = data.getParcelableExtra("data")
                        if (productListModel != null) {
                            val myCustomSpinner = findViewById<MyCustomSpinner>(R.id.customSpn)
                            myCustomSpinner.setCustomSpinnerText(productListModel.name)
                            idOfProduct = productListModel.id
                        }
                    }
                }
            }
        }
    }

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

    private fun getAllowancesAdminDashBoard(todaysDate: String?) {

    }

    private fun getDistributors(type: String) {

    }

    /**
     * Because this runs for every action, only the daily-status action gets the filter menu. The
     * parent's result is returned in every case.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The filter menu is only offered for the daily status report
        if ("cylanor.my.distributor.tracker.admin.ExportAndView.dailyStatus" == action) {
            menuInflater.inflate(R.menu.menu_filter, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home acts as back. Filter opens the bottom sheet with the current filter; its callback
     * stores the new choice before reloading, so the reload and later exports both use it.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item != null && item.itemId == R.id.filter) {
            DialogUtils.showCheckBoxInBottomSheet(
                this, filterStatusModel
            ) { filterStatusModel: FilterStatusModel ->
                this.filterStatusModel = filterStatusModel
                // Runs after the new filter is stored. Like any load here, it refuses to send
                // until both dates are set.
                getCompleteDailysStatusList()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Calls the daily-status export endpoint and shows the rows it returns. The adapter is always
     * replaced, even when success is not "1", so rows from an earlier filter are cleared before
     * the message appears.
     */
    private fun getCompleteDailysStatusList() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // The export's endpoint also returns the rows it exported, under the same filter.
        disposable.add(APIService.getEmployeeApi().exportCompleteDailyStatus(PreferenceUtils.getInstance()!!.adminId, start, end,
                filterStatusModel.all, filterStatusModel.visited, filterStatusModel.notVisited)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    // A null appointment_list becomes an empty list.
                    statusAdapter?.setdata(response.appointment_list ?: ArrayList())
                    if (!"1".equals(response.success, ignoreCase = true)) {
                        Toast.makeText(this@ExportAndView, response.message, Toast.LENGTH_SHORT).show()
                    }
                }, { e ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    Log.e("ExportAndView", "onFailure: ", e)
                    Toast.makeText(this@ExportAndView, if (e is IOException) getString(R.string.no_internet) else "" + e.localizedMessage, Toast.LENGTH_SHORT).show()
                }))
    }

    private fun getCompleteTaskList() {

    }

    private fun getCompleteTaskListAdmin(todayString: String) {

    }

    /**
     * clear() disposes every held subscription but keeps the container usable, unlike dispose().
     * Callbacks of requests still running will not fire after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }
}
