package cylanor.my.distributor.tracker.admin

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton

import com.google.android.gms.location.FusedLocationProviderClient
import com.tbruyelle.rxpermissions2.RxPermissions

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.ArrayList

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
import cylanor.my.distributor.tracker.models.FilterStatusModel
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class ExportAndView : BaseActivity() {

    private var adapter: ExportAndViewAdapter? = null
    private var adapterDistributors: ExportAndViewAdapterDistributors? = null
    private var adapterOutlets: ExportAndViewAdapterOutlets? = null
    private var allowancesAdapter: ExportAndViewAllowancesAdapter? = null
    private var clientListsAdapter: ExportAndViewcLIENTlISTAdapter? = null
    private var statusAdapter: ExportAndViewcDailyStatusAdapter? = null
    private var targetsAdapter: ExportAndViewTargetsAdapter? = null
    private var tasksAdapter: ExportAndViewTaskAdapter? = null
    private var leavesAdapter: ExportAndViewLeavesAdapter? = null
    private var adapterAbsent: ExportAndViewAdapterAbesnt? = null
    private var quotationsAdapter: ExportAndViewQuotationsAdapter? = null
    private var distributorAndOutletAdapter: ExportAndViewClienListAdapter? = null
    private var exportDistributorEnquiryAdapter: ExportDistributorEnquiryAdapter? = null
    private var routePlanAdapter: ExportAndViewRoutePlanAdapter? = null
    var action: String? = null
    private var todaysDate: String? = null
    internal var start: String? = null
    internal var end: String? = null
    var dialog: Dialog? = null
    private var idOfProduct: String? = null
    var adp: CustomListAdapter? = null
    var empList = ArrayList<EmployeeModel>()
    /**
     * Shared select-all state, read and flipped by the popup's select-all label.
     */
    var checked: Boolean = false

    /**
     * Initial filter values passed as strings in the order the FilterStatusModel constructor
     * expects.
     */
    private var filterStatusModel = FilterStatusModel("1", "0", "0")
    var userIdOrSelectedEmp: String? = null
    internal var spinnerDialog: SpinnerDialog<ProductListResponse.ProductListModel>? = null
    internal var spinnerDialogOutlets: SpinnerDialog<GetDistributorModel>? = null
    private lateinit var rxPermissions: RxPermissions
    internal val disposable = CompositeDisposable()
    internal var fusedLocationProviderClient: FusedLocationProviderClient? = null

    private val listener = ExportAndViewListener(this)

    companion object {
        private val TAG = "ExportAndView"
        private val ACTION_TASK = "cylanor.my.distributor.tracker.admin.ExportAndView.task"
        private val ACTION_ATTENDANCE = "cylanor.my.distributor.tracker.admin.ExportAndView.attendance"
        private val ACTION_CLIENTLIST = "cylanor.my.distributor.tracker.admin.ExportAndView.clientList"
        private val ACTION_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.targets"
        private val ACTION_LEAVES = "cylanor.my.distributor.tracker.admin.ExportAndView.leave"
        private val ACTION_ALLOWANCES = "cylanor.my.distributor.tracker.admin.ExportAndView.alowances"
        private val ACTION_DAILY_STATUS = "cylanor.my.distributor.tracker.admin.ExportAndView.dailyStatus"
        private val ACTION_ROUTEPLAN = "cylanor.my.distributor.tracker.admin.ExportAndView.routePlan"
        private val ACTION_QUOTATIONS = "cylanor.my.distributor.tracker.admin.ExportAndView.quotation"

        private val ACTION_ADMINDASHBOARD_LEAVES = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardLeaves"
        private val ACTION_ADMINDASHBOARD_ATTENDANCE = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance"
        val ACTION_ADMINDASHBOARD_ALLOWANCE = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance"
        val ACTION_ADMINDASHBOARD_CLIENTLIST = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardclientList"

        val ACTION_ADMINDASHBOARD_TASK = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtask"
        val ACTION_ADMINDASHBOARD_QUOTATIONS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardquotation"
        val ACTION_ADMINDASHBOARD_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtargets"
        private val ACTION_ADMINDASHBOARD_DAILY_STATUS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoarddailyStatus"
        private val ACTION_ADMINDASHBOARD_ATTENDANCE_ABSENT = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.absent"
        private val ACTION_ADMINDASHBOARD_ROUTEPLAN = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardRoutePlan"

        val ACTION_EXPORT_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.targets"
        val ACTION_EXPORT_OVERALL_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.overllTargets"

        val ACTION_DISTRIBUTORS = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS"
        val ACTION_OUTLETS = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS"

        val ACTION_DISTRIBUTORS_COUNT = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.COUNT"
        val ACTION_OUTLETS_COUNT = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS.COUNT"

        val ACTION_DISTRIBUTORS_EXPORT_COMPLETE = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete"
        val ACTION_OUTLETS_EXPORT_COMPLETE = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete.outlet"

        const val ACTION_DISTRIBUTION_ENQUERY = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY"
        const val ACTION_SUPER_STOCKIST_ENQUERY = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY"
        val ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS"
        // @JvmField exposes CODE as a plain static field, so Java callers read it without a
        // getter.
        @JvmField
        val CODE = 310
        const val ROUTE_PLAN_CONST = 1
        const val ALOWANCE_CONST = 2
        const val LEAVES_CONST = 3

        val ACTION_RETAILER = "RETAILER_ACTION"
        val ACTION_ON_LEAVE = "ACTION_ON_LEAVE"
        val ACTION_EXPORT_TECHNICAL = "ACTION_EXPORT_TECHNICAL"
        private val ACTION_EXPORT_COLLECTED_PAYMENTS = "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsExcel"
        private val ACTION_EXPORT_COLLECTED_PAYMENTS_DISTRIBUTOR = "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsDistributorExcel"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_export_and_view)
        dialog = Dialog(this)
        // Must run before the dialog's setContentView in openSelectEmployeePopup(), because
        // Android rejects window feature requests once content has been set. The dialog has to
        // exist before that call.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        openSelectEmployeePopup()

        // Runs first among the setup steps. It fills action, todaysDate, start and end, and
        // initializes the lateinit rxPermissions, which throws if read before this point.
        permissions()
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

        dialog?.setContentView(R.layout.popup_selct_employee)
        dialog?.window?.attributes?.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT

        // These guards only protect against a null dialog. The individual views inside it may
        // still be absent, and their listeners are then skipped silently.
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
                // Done closes the popup only when at least one employee is selected; otherwise it
                // shows a toast and the popup stays open. Cancel and the close icon dismiss
                // without this check, so the selection can still be empty afterwards.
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
                // The label is chosen from checked before it is flipped. The list is then set to
                // the flipped value.
                if (checked) {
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
                checked = !checked
                selectAllCheckBoxes()
            }
        }


        val selectEmployeeTV = findViewById<TextView>(R.id.selectEmployeeTV)
        // The layout must contain selectEmployeeTV; a missing view throws here because the result
        // is used without a null check.
        selectEmployeeTV.setOnClickListener { dialog?.show() }

    }

    private fun selectAllCheckBoxes() {
        // Overwrites every employee's selection, so individual choices are lost on each toggle.
        // While adp is null, the list changes but nothing is redrawn.
        empList.forEach {
            it.selected = checked
        }
        adp?.notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    private fun getEmployeeList() {

        val userId = PreferenceUtils.getInstance().userId
        val userType = M.getUserType()
        APIService.getEmployeeApi().employeeListApi(userId, userType, "", null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmployeeListSubscriber(this), Consumer { e ->
                    if (e is IOException) {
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
                })
    }

    private fun permissions() {
        action = intent.action
        todaysDate = intent.getStringExtra("todayString")
        rxPermissions = RxPermissions(this)
        // Fetched in the background on every onCreate. Results are delivered on the main thread,
        // so the subscriber may touch views.
        getEmployeeList()
        // A "todayString" extra pins the range to that single day, so the start/end picker is
        // hidden. For example, "2024-05-01" gives start = end = "2024-05-01".
        if (todaysDate != null) {
            // The layout must contain startEndViewExportLinear; the visibility change is not
            // null-guarded.
            val linearLayout = findViewById<LinearLayout>(R.id.startEndViewExportLinear)
            linearLayout.visibility = View.GONE
            start = todaysDate
            end = start
        } else {
            val linearLayout = findViewById<LinearLayout>(R.id.startEndViewExportLinear)
            linearLayout.visibility = View.VISIBLE
        }
    }
}
