package cylanor.my.distributor.tracker.admin

import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterOutlets
import cylanor.my.distributor.tracker.adpaters.ExportAndViewLeavesAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewTaskAdapter
import cylanor.my.distributor.tracker.adpaters.ExportDistributorEnquiryAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.FilterStatusModel
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.viewmodels.ConsolidateTaskViewModel
import cylanor.my.distributor.tracker.viewmodels.DistEnquiryViewViewModel
import cylanor.my.distributor.tracker.viewmodels.TodayTaskViewModel

class ExportAndView : BaseActivity() {
    var start: String? = null
    var end: String? = null
    private var action: String? = null
    private var adapter: ExportAndViewAdapter? = null
    private var adapterOutlets: ExportAndViewAdapterOutlets? = null
    private var leavesAdapter: ExportAndViewLeavesAdapter? = null
    private var tasksAdapter: ExportAndViewTaskAdapter? = null
    private var exportDistributorEnquiryAdapter: ExportDistributorEnquiryAdapter? = null
    private val listener = ExportAndViewListener(this)
    /**
     * Every request subscription is added here so they can all be disposed together.
     */
    val disposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * This is the default filter for the daily status export. Its getAll, getVisited and
     * getNotVisited values go out as separate request fields.
     */
    private var filterStatusModel = FilterStatusModel("1", "0", "0")

    private fun getAllPlacedOutletOrders(todaysDate: String?) {
        // The spinner is shown before the request and is cleared in both the success and error
        // handlers, so every finished request stops it.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // The retailer filter applies to one client build only.
        val userType = if ("com.example.clientone.tracker" == "com.example.clienttwo.tracker" && "RETAILER_ACTION" == action) "retailer" else ""
        // The request runs on the io scheduler, and results come back on the main thread, so the
        // handlers can touch views and show toasts.
        disposable.add(APIService.getEmployeeApi().getAllPlacedOutletOrders(PreferenceUtils.getInstance()!!.adminId, todaysDate, todaysDate, userType)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(Consumer { response ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    // A null response only stops the spinner. Nothing is shown and the list keeps
                    // its old data.
                    if (response != null) {
                        // Only a success value of "1" (compared ignoring case) counts as success.
                        // Any other value shows the server's message.
                        if ("1".equals(response.success, ignoreCase = true)) {
                            if (response.data != null) {
                                // If the outlets adapter has not been created, the returned data
                                // is dropped without notice.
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
                    // Network failures arrive as IOException and get the fixed no-internet text.
                    // Any other error shows its own message.
                    if (throwable is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        // Joining with an empty string makes a null message show as the text
                        // "null" rather than passing null.
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + throwable.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }))

    }

    fun distEnquiryPaination() {
        val viewModel = ViewModelProvider(this@ExportAndView).get(DistEnquiryViewViewModel::class.java)
        // Only this exact action string selects the distributor form. Every other action, null
        // included, asks for the super stockist form.
        val enquiryType = if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" == action) "distributor_enquiry_form" else "super_stockist_enquiry_form"
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.getEnquiryList(PreferenceUtils.getInstance()!!.adminId, start, end, enquiryType)
        // A new adapter is built on each call and tied to this view model for loading further
        // pages.
        exportDistributorEnquiryAdapter = ExportDistributorEnquiryAdapter(action, ExportAndViewDistEnquiryPaination(viewModel))
        // If the view model exposes no list, no observer is attached and the list stays empty.
        viewModel.model?.observe(this@ExportAndView, Observer { pagedList ->
            Log.d("ExportAndView", "onCreate() called with: pagedList = [" + pagedList.size + "]")
            exportDistributorEnquiryAdapter?.submitList(pagedList)
        })
        viewModel.networkState?.observe(this@ExportAndView, Observer { networkState ->
            exportDistributorEnquiryAdapter?.setNetworkStateFn(networkState)
            Log.d("ExportAndView", "Network State Change $networkState")
        })
        // The adapter is attached only after both observers are registered.
        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = exportDistributorEnquiryAdapter
    }

    private fun getDistributionEnquery() {
        // Both dates are required here, and an empty value in either one stops the call.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }


    }

    private fun exportDailyStatus() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        disposable.add(APIService.getEmployeeApi().exportCompleteDailyStatus(PreferenceUtils.getInstance()!!.adminId, start, end,
                filterStatusModel.getAll(), filterStatusModel.getVisited(), filterStatusModel.getNotVisited())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(Consumer { response ->
                    if (response != null) {
                        // On success the server returns a file reference, and the download task
                        // fetches it.
                        if ("1".equals(response.success, ignoreCase = true)) {
                            // The download type tells the listener which report finished.
                            DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_DAILY_REPORT).execute(response.file)
                        } else {
                            Toast.makeText(this@ExportAndView, response.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // A null response is reported as a failed export rather than ignored.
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

    fun exportCompleteLeaves() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // Unlike the other exports, this request also sends a user type alongside the admin id and
        // dates.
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

    fun consolidateTaskPagination() {
        // Pull-to-refresh is turned off before the date check, so it stays off even when the
        // method returns early.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        // ViewModelProvider returns the same view model for this activity on every call, so
        // repeated calls reuse its state.
        val viewModel = ViewModelProvider(this@ExportAndView).get(ConsolidateTaskViewModel::class.java)
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.getConsolidateTasks(PreferenceUtils.getInstance()!!.adminId, start, end)
        // The task adapter field is replaced here, and the today-task path below replaces it too.
        // Whichever runs last owns the list.
        tasksAdapter = ExportAndViewTaskAdapter(ExportAndViewConsolidateTaskPagination(viewModel))
        viewModel.taskDetail?.observe(this@ExportAndView, Observer { pagedList ->
            Log.d("ExportAndView", "onCreate() called with: pagedList = [" + pagedList.size + "]")
            tasksAdapter?.submitList(pagedList)
        })
        viewModel.networkState?.observe(this@ExportAndView, Observer { networkState ->
            tasksAdapter?.setNetworkStateFn(networkState)
            Log.d("ExportAndView", "Network State Change $networkState")
        })
        // The adapter is attached after the observers, and only when the date check passed.
        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = tasksAdapter
    }

    fun todayTaskPagination() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        // The view model is obtained before the date check, so it exists even when no request is
        // made.
        val viewModel = ViewModelProvider(this@ExportAndView).get(TodayTaskViewModel::class.java)
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // The dates gate this call but are not sent. Tasks are requested by admin id alone.
        viewModel.getTodayTasks(PreferenceUtils.getInstance()!!.adminId)
        // This adapter pages through today's tasks, in place of any consolidated-task adapter set
        // earlier.
        tasksAdapter = ExportAndViewTaskAdapter(ExportAndViewTodayTaskPagination(viewModel))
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




}
