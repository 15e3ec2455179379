package cylanor.my.distributor.tracker.admin

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.ExportAndViewQuotationsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewRoutePlanAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewTargetsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewcDailyStatusAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewcLIENTlISTAdapter
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide

class ExportAndView : BaseActivity() {

    private var dialog: Dialog? = null

    /**
     * Each adapter stays null unless its action's branch creates it, so code outside that branch
     * must not assume a non-null adapter.
     */
    private var routePlanAdapter: ExportAndViewRoutePlanAdapter? = null
    private var targetsAdapter: ExportAndViewTargetsAdapter? = null
    private var statusAdapter: ExportAndViewcDailyStatusAdapter? = null
    private var clientListsAdapter: ExportAndViewcLIENTlISTAdapter? = null
    private var quotationsAdapter: ExportAndViewQuotationsAdapter? = null

    private var start: String? = null
    /**
     * Must be set before whenClause runs; it selects the branch there.
     */
    private var action: String? = null

    /**
     * Nullable; the click handlers check it before showing the dialog.
     */
    private var spinnerDialogOutlets: SpinnerDialog<GetDistributorModel>? = null

    /**
     * Sets up the list, adapter, visible controls and title for the action the screen was opened with.
     */
    private fun whenClause() {
        // No else branch, so a null or unlisted action changes nothing and the screen keeps its
        // inflated layout and default title. Matching is exact: most actions carry the full
        // package prefix, but ACTION_ON_LEAVE and ACTION_EXPORT_TECHNICAL do not, so a sender must
        // use the same form.
        when (action) {
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS" -> {
                // setHasFixedSize(true) lets the list skip relayout of its own bounds when adapter
                // contents change; it needs a size that does not depend on item count.
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                // The same statusAdapter field also serves the dailyStatus branch. Each adapter
                // starts on an empty list.
                statusAdapter = ExportAndViewcDailyStatusAdapter(this, ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.adapter = statusAdapter
                // Only admin id "809" gets the customer wording. Kotlin == is null-safe, so a null
                // id gives the distributor title, but a null PreferenceUtils.instance throws at
                // the !!.
                title = if ("809" == PreferenceUtils.instance!!.getAdminId()) {
                    "Export Customer Orders"
                } else {
                    "Export Distributor Orders"
                }
                // Export-only modes turn off pull-to-refresh. Leave, attendance, task, allowances,
                // targets and dailyStatus leave it as the layout set it.
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false
                findViewById<RadioGroup>(R.id.checkBoxContainer)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.view)!!.visibility = View.GONE
            }
            "ACTION_ON_LEAVE" -> {
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                // Called after the layout manager is set, because a RecyclerView without one lays
                // out no items.
                consolidateLeavesPagination()
                title = "On Leave"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.targets" -> {
                title = "Export Targets"
                findViewById<TextView>(R.id.view)!!.visibility = View.GONE
                findViewById<LinearLayout>(R.id.startEndViewExportLinear)!!.visibility = View.VISIBLE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false

            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.overllTargets" -> {
                title = "Export Overall Targets"
                findViewById<TextView>(R.id.view)!!.visibility = View.GONE
                findViewById<AppCompatSpinner>(R.id.employeeNameSpinner)!!.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.startEndViewExportLinear)!!.visibility = View.VISIBLE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.leave" -> {
                // This branch, attendance, task and allowances set a layout manager but attach no
                // adapter here.
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                title = "View & Export Leaves"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.routePlan" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                routePlanAdapter = ExportAndViewRoutePlanAdapter(this, ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.adapter = routePlanAdapter
                findViewById<TextView>(R.id.view)!!.hide()
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false
                title = "Export Route Plan"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
                title = "Export Outlet Orders"
                findViewById<RadioGroup>(R.id.checkBoxContainer)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.view)!!.visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.attendance" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.setHasFixedSize(true)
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
                clientListsAdapter = ExportAndViewcLIENTlISTAdapter(this, ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport)!!.adapter = clientListsAdapter
                title = "View & Export Clients List"
            }
            "ACTION_EXPORT_TECHNICAL" -> {
                // Hides both outlet pickers and shows the export button; no list is configured for
                // this mode.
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
                // A tap before spinnerDialogOutlets is assigned does nothing instead of throwing.
                findViewById<TextView>(R.id.productList)!!.setOnClickListener { view: View? ->
                    if (spinnerDialogOutlets != null) {
                        spinnerDialogOutlets!!.showSpinnerDialog()
                    }
                }
                // Opens ProductSpinnerActivity in both the outlet and the distributor mode.
                findViewById<MyCustomSpinner>(R.id.customSpn)!!.setOnClickListener { view: View? ->
                    ProductSpinnerActivity.start(
                        this
                    )
                }
                // Only this argument and the prompt texts differ from the
                // CollectedPaymentsDistributorExcel branch; keep the two branches in step.
                getOutlets("outlets")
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
                getOutlets("distributor")
                findViewById<TextView>(R.id.productList)!!.text = "Select Distributor"
                findViewById<MyCustomSpinner>(R.id.customSpn)!!.setCustomSpinnerText("Select Distributor")
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isEnabled = false
            }
        }
    }


}
