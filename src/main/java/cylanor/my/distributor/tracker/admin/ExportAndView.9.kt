package cylanor.my.distributor.tracker.admin

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewQuotationsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewRoutePlanAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.models.ExportResponse
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.Quotation_list
import cylanor.my.distributor.tracker.models.completeLists.QuotationListComplete
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.viewmodels.ConsildateAttendanceViewModel
import cylanor.my.distributor.tracker.viewmodels.PresentEmployeesViewModel

/**
 * Admin screen that lists or exports attendance, quotations, route plans and collected payments
 * for a chosen date range, choosing its list from the action string.
 */
class ExportAndView : BaseActivity() {

    val disposable = CompositeDisposable()
    private var action: String? = null
    private var adapter: ExportAndViewAdapter? = null
    private var quotationsAdapter: ExportAndViewQuotationsAdapter? = null
    private var todaysDate: String? = null
    var routePlanAdapter: ExportAndViewRoutePlanAdapter? = null
    /**
     * start and end stay null until a date is chosen, and every load and export checks them before
     * any request.
     */
    var start: String? = null
    var end: String? = null
    var idOfProduct: String? = null

    /**
     * The listener holds this activity and receives the DownloadTask results of every export.
     */
    private val listener: ExportAndViewListener = ExportAndViewListener(this)

    fun consolidateAttendancePagination() {
        val viewModel = ViewModelProvider(this).get(ConsildateAttendanceViewModel::class.java)
        // Stops only when both dates are empty, so a single chosen date is enough to request the
        // consolidated attendance, with the other bound passed as it stands.
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.getConsolidateAttendance(PreferenceUtils.getInstance().getAdminId(), start, end)
        adapter = ExportAndViewAdapter({ s -> openRouteMap(s) }, ConsolidateAttendanceHandler(viewModel))
        if (viewModel != null) {
            // The observers read the adapter field when each update arrives, so lists go to
            // whichever adapter is current, not the one built on this line.
            viewModel.getAttendence()?.observe(this, Observer<PagedList<Attendence>> { list ->
                Log.d("ExportAndView", "onCreate() called with: pagedList = [" + list.size + "]")
                adapter?.submitList(list)
            })
        }
        if (viewModel != null) {
            viewModel.getNetworkState()?.observe(this, Observer<NetworkState> { networkState ->
                adapter?.setNetworkStateFn(networkState)
                Log.d("ExportAndView", "Network State Change " + networkState)
            })
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewAndExport)
        recyclerView.adapter = adapter
    }

    fun presetEmployeesPagination() {
        val viewModel = ViewModelProvider(this).get(PresentEmployeesViewModel::class.java)
        viewModel.getPresentEmployees(PreferenceUtils.getInstance().getAdminId())
        adapter = ExportAndViewAdapter({ s -> openRouteMap(s) }, PresentEmployeesHandler(viewModel))
        viewModel.getAttendence()?.observe(this, Observer<PagedList<Attendence>> { list ->
            Log.d("ExportAndView", "onCreate() called with: pagedList = [" + list.size + "]")
            adapter?.submitList(list)
        })
        viewModel.getNetworkState()?.observe(this, Observer<NetworkState> { networkState ->
            adapter?.setNetworkStateFn(networkState)
            Log.d("ExportAndView", "Network State Change " + networkState)
        })
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewAndExport)
        recyclerView.adapter = adapter
    }

    fun exportConsolidate() {
        // Both dates are required before exporting, and a missing one shows a prompt and returns
        // without a request.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain, and
        // observeOn delivers both callbacks on the main thread, so the Toast, Snackbar and
        // DownloadTask calls run on the UI thread.
        val d = APIService.getEmployeeApi()
                .exportConsolidate(PreferenceUtils.getInstance().getAdminId(), start, end, M.getUserType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { response: ExportResponse? ->
                            if (null != response) {
                                // The server reports success as the string "1", compared without
                                // case; any other value, including null, is treated as a refusal
                                // and its message is shown.
                                if ("1".equals(response.success, ignoreCase = true)) {
                                    // The file returned by the server is handed to DownloadTask,
                                    // and the download type tells the shared listener which export
                                    // finished.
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
                            // An IOException is reported as no connection. Any other error shows
                            // its message, and the empty-string prefix turns it into a String even
                            // when the message is null.
                            if (e is IOException) {
                                Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                            } else {
                                Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + e.localizedMessage, Snackbar.LENGTH_SHORT).show()
                            }
                        })
        // Each subscription is added to the shared CompositeDisposable so it can be disposed
        // together with the others.
        disposable.add(d)
    }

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

    private fun getQuotationsOfAllUsers() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // The dialog shown here is hidden in both the success and the error callback, so each path
        // out of the request closes it.
        val progressDialog = LPLUtils.showProgress(this)
        val d = APIService.getEmployeeApi()
                .getcompleteQuotationList(PreferenceUtils.getInstance().getAdminId(), start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response: QuotationListComplete? ->
                            LPLUtils.hideProgress(progressDialog)
                            if (null != response) {
                                // Rows are shown only when success is "1" and the list is present;
                                // every other outcome replaces the adapter data with an empty list
                                // so rows from an earlier date range do not stay on screen.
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

    override fun onResume() {
        super.onResume()
        // The employee list is fetched on every resume, before the date check, so it loads even
        // when no range is chosen.
        getEmployeeList()
        // Lists are reloaded only once both dates are chosen
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return
        }
        // The action must match one of these strings exactly. Actions with empty branches, and any
        // unknown action, load nothing here.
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
        // -1 is Activity.RESULT_OK, so cancelled or failed results are ignored for every request
        // code.
        if (-1 == resultCode) {
            when (requestCode) {
                1 -> {
                    // -1 stands for a missing position extra; only positions of 0 or more,
                    // together with a non-null status, update the route plan row.
                    val position = if (data != null) data.getIntExtra("position", -1) else -1
                    if (position > -1) {
                        val status = if (data != null) data.getStringExtra("status") else null
                        if (status != null) {
                            routePlanAdapter?.updateData(position, status)
                        }
                    }
                }
                310 -> if (-1 == resultCode) {
                    if (data != null) {
                        val productListModel: ProductListResponse.ProductListModel? = data.getParcelableExtra("data")
                        if (productListModel != null) {
                            val myCustomSpinner = findViewById<MyCustomSpinner>(R.id.customSpn)
                            myCustomSpinner.setCustomSpinnerText(productListModel.name)
                            // Keeps the picked product id for the collected payments exports,
                            // while the spinner only shows its name.
                            idOfProduct = productListModel.id
                        }
                    }
                }
            }
        }
    }
}
