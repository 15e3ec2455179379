package cylanor.my.distributor.tracker.admin

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterDistributors
import cylanor.my.distributor.tracker.adpaters.ExportAndViewLeavesAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ExportExcelOutletAndDistributor
import cylanor.my.distributor.tracker.models.ExportResponse
import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.viewmodels.ConsolidateLeavesViewModel

/**
 * Admin screen for exporting reports as downloaded files and viewing leaves or today's distributor
 * orders. start and end must both be set before any export; action selects which variant runs.
 */
class ExportAndView : BaseActivity() {
    var start: String? = null
    var end: String? = null
    private var action: String? = null
    private var adapter: ExportAndViewAdapter? = null
    private var checked: Boolean = false
    private var leavesAdapter: ExportAndViewLeavesAdapter? = null
    var idOfProduct: String? = null
    private var adapterDistributors: ExportAndViewAdapterDistributors? = null
    val disposable : CompositeDisposable = CompositeDisposable()
    private val listener: ExportAndViewListener = ExportAndViewListener(this)
    private var userIdOrSelectedEmp: String? = null
    private var todaysDate: String? = null




    /**
     * Loads leaves through a paged view model, with either the chosen date range or today's date
     * depending on action.
     */
    fun consolidateLeavesPagination(){
        val viewModel = ViewModelProvider(this).get(ConsolidateLeavesViewModel::class.java)

        // Only this exact action string uses the picked start/end range with no extra flag. Any
        // other action, or a null action, loads today's leaves with the "dashboard_summary" flag.
        if("cylanor.my.distributor.tracker.admin.ExportAndView.leave" == action){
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

        // The adapter and its pagination helper share this view model, so paging and network state
        // come from one source.
        leavesAdapter = ExportAndViewLeavesAdapter(ConsolidateLeavesPagination(viewModel))
        // Each new PagedList replaces the previous one through submitList. Observing with this
        // activity stops updates once it is destroyed.
        viewModel?.leaves?.observe(this, Observer<PagedList<Leaves>> {
            Log.d("ExportAndView", "onCreate() called with: pagedList = [" + it.size + "]")
            leavesAdapter?.submitList(it)


        })

        // Network state is forwarded to the adapter so it can reflect loading progress and errors.
        viewModel?.networkState?.observe(this, Observer { t: NetworkState ->
            leavesAdapter?.setNetworkStateFn(t)
            Log.d("ExportAndView", "Network State Change " + t)
        })

        // The adapter is attached after the observers are registered, so the first list delivered
        // is not missed.
        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = leavesAdapter
    }

    /**
     * Requests a product-filtered distributor or outlet export for the chosen range. On success it
     * downloads the returned file.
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

        val userIdOrSelectedEmp = PreferenceUtils.getInstance().adminId

        val dialog = LPLUtils.showProgress(this@ExportAndView)
        val api = APIService.employeeApi
        api.productDistOutAllExportExcel(type, start, end, idOfProduct,
                userIdOrSelectedEmp, M.userType
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ExportExcelOutletAndDistributor> {
                    @Throws(Exception::class)
                    override fun accept(distributor: ExportExcelOutletAndDistributor?) {
                        // The dialog is hidden before any branching, so every result path
                        // dismisses it. The error consumer does the same.
                        LPLUtils.hideProgress(dialog)
                        if (distributor != null) {
                            // success is compared as text. A null success makes equals return
                            // false, so the server message is shown instead.
                            if ("1".equals(distributor!!.success, ignoreCase = true)) {
                                val task: DownloadTask
                                // Only the exact type "distributor" selects the distributors
                                // export; every other type string is treated as outlets.
                                if (type == "distributor") {
                                    task = DownloadTask(listener, this@ExportAndView,
                                            DownloadTask.DownloadType.CONSOLIDATE_DISTRIBUTORS_EXPORT)
                                } else {
                                    task = DownloadTask(listener, this@ExportAndView,
                                            DownloadTask.DownloadType.CONSOLIDATE_OUTLETS_EXPORT)
                                }


                                // The returned file is passed to DownloadTask; its result is
                                // reported through listener.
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
                            // The root view must be a LinearLayout, or this cast throws inside the
                            // error handler. IOException is treated as having no connection.
                            Snackbar.make(findViewById<View>(R.id.root) as LinearLayout, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        } else {
                            Snackbar.make(findViewById<View>(R.id.root) as LinearLayout, "" + throwable.localizedMessage, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                })
    }


    /**
     * Exports overall targets. It needs a date range and a selected employee, and stops with a
     * toast if either is missing.
     */
    internal fun exportOverallTargets() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }

        val userIdOrSelectedEmp = PreferenceUtils.getInstance().adminId

        // Only the field (the selected employee) is checked here; the local of the same name holds
        // the admin id. Both are sent, as the first and fourth arguments below.
        if (TextUtils.isEmpty(this@ExportAndView.userIdOrSelectedEmp)) {
            Toast.makeText(this, "Please select one employee.", Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = LPLUtils.showProgress(this@ExportAndView)
        val api = APIService.employeeApi
        // Arguments: admin id, start, end, the selected employee, and the fixed mode "overall".
        api.exportOverallTargetList(userIdOrSelectedEmp, start, end, this@ExportAndView.userIdOrSelectedEmp, "overall")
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
                })
    }




    /**
     * Exports the target list for the admin over the chosen range.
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
        api.exportTargetList(userIdOrSelectedEmp, start, end)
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
                })
    }

    /**
     * Exports complete distributor or outlet data, filtered by the visit status from the radio
     * buttons. No progress dialog is shown for this request.
     */
    internal fun exportDistributors(type: String) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // "Not visited" wins over "visited". If neither radio button is checked, status stays an
        // empty string and is still sent as the filter.
        val checked = findViewById<RadioButton>(R.id.notVisited).isChecked
        var status: String =  ""
        if (checked) {
            status = "not_visited"
        } else {
            if(findViewById<RadioButton>(R.id.visited).isChecked)
            status = "visited"
        }
        // The subscription is kept in disposable so clearing it can cancel the request.
        disposable.add(APIService.employeeApi
                .exportCompleteDistributorOutlets(PreferenceUtils.getInstance().adminId, start, end, type, status, M.userType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            if (it != null) {
                                if ("1".equals(it!!.success, ignoreCase = true)) {
                                    val task: DownloadTask
                                    // Same rule as the other export: only "distributor" maps to
                                    // distributors, anything else to outlets.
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
     * Exports the distributor or super stockist enquiry form for the chosen range, chosen by
     * action.
     */
    internal fun exportDistributionEnquery() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        var type: String = "distributor_enquiry_form"
        // Any action other than the distribution-enquiry one, including null, exports the super
        // stockist form. The initial value is therefore always overwritten.
        if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" == action) {
            type = "distributor_enquiry_form"
        } else {
            type = "super_stockist_enquiry_form"
        }
        disposable.add(APIService.employeeApi
                .exportDistributorEnquiryExcel(PreferenceUtils.getInstance().adminId, start, end, type, M.userType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            if (it != null) {
                                if ("1".equals(it!!.success, ignoreCase = true)) {
                                    val task: DownloadTask
                                    // Both enquiry form types are downloaded under the
                                    // CONSOLIDATE_DISTRIBUTORS download type.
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
     * Passing the same date as both start and end asks for a single day's placed orders.
     */
    private fun getAllPlacedDistributorOrders(todaysDate: String?) {

        // The refresh spinner is started before the request, and both result paths stop it.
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
                            // A null response does nothing beyond stopping the spinner: the list
                            // keeps its old rows and no message appears.
                            if (response != null) {
                                if ("1".equals(response!!.success, ignoreCase = true)) {
                                    // A success with no data is reported like a failure, with the
                                    // server message, and leaves the old rows in place.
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
}
