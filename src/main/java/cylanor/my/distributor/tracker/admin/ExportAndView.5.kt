package cylanor.my.distributor.tracker.admin

import android.util.Log
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.ArrayList
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterAbesnt
import cylanor.my.distributor.tracker.adpaters.ExportAndViewQuotationsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewRoutePlanAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewTargetsAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.completeLists.TargetDetail
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

// Admin activity with data-loading methods that fetch absent employees,
// targets, quotations and route plans and push the results into the list adapters.
class ExportAndView : BaseActivity() {

    /**
     * All adapters are nullable and only reached through safe calls. A load that finishes before
     * its adapter is assigned updates no list.
     */
    private var adapter: ExportAndViewAdapter? = null
    private var adapterAbsent: ExportAndViewAdapterAbesnt? = null
    private var quotationsAdapter: ExportAndViewQuotationsAdapter? = null
    internal var routePlanAdapter: ExportAndViewRoutePlanAdapter? = null
    private var targetsAdapter: ExportAndViewTargetsAdapter? = null
    /**
     * Every load adds its subscription here, so all pending requests can be disposed together.
     */
    internal val disposable = CompositeDisposable()

    private fun absentEmployeesList() {
        // The refresh spinner is switched on before the request. Both the success and error
        // callbacks switch it off again.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // The request runs on the io scheduler and its results are delivered on the main thread.
        // That lets the callbacks update adapters, views and toasts directly.
        disposable.add(APIService.getEmployeeApi().absentEmployeesList(PreferenceUtils.instance.adminId, M.getUserType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ getAttendanceExport ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    if (getAttendanceExport != null) {
                        // success must equal "1", ignoring case. A null success fails this test
                        // and falls to the else branch, which shows the server message.
                        if ("1".equals(getAttendanceExport.success, ignoreCase = true) && getAttendanceExport.attendence != null) {
                            if (getAttendanceExport.attendence != null) {
                                adapterAbsent?.setdata(getAttendanceExport.attendence!!)
                            }
                        } else {
                            // Clears the list so rows from an earlier load are not shown beside an
                            // error message.
                            adapterAbsent?.setdata(ArrayList())
                            Toast.makeText(this@ExportAndView, getAttendanceExport.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        adapterAbsent?.setdata(ArrayList())
                        Toast.makeText(this@ExportAndView, "Unable to view.", Toast.LENGTH_SHORT).show()
                    }
                }) { e ->
                    adapterAbsent?.setdata(ArrayList())
                    // The spinner is switched off on the error path too. Otherwise it would keep
                    // spinning after a failed request.
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    Log.e("ExportAndView", "onFailure: ", e)
                    // An IOException is treated as a connectivity failure and shows the
                    // no_internet string. Any other error shows its localized message.
                    if (e is IOException) {
                        Toast.makeText(this@ExportAndView, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        // Prepending "" turns a null localizedMessage into the text "null" instead
                        // of passing null to the toast.
                        Toast.makeText(this@ExportAndView, "" + e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * Sends the same absent-employees request as absentEmployeesList and fills adapterAbsent with
     * the result.
     */
    private fun outletCount() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        disposable.add(APIService.getEmployeeApi().absentEmployeesList(PreferenceUtils.instance.adminId, M.getUserType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ getAttendanceExport ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    if (getAttendanceExport != null) {
                        // Unlike absentEmployeesList, a success with a null attendence list
                        // reaches no branch that touches the adapter. The adapter keeps its
                        // previous rows and no toast is shown.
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

    private fun getTargetsAdmin(todaysDate: String?) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // The same date is passed as both range bounds, so the request covers that single day.
        // "dashboard_summary" is passed through unchanged as the fourth argument.
        disposable.add(APIService.getEmployeeApi().completeTargetList(PreferenceUtils.instance.adminId, todaysDate, todaysDate, "dashboard_summary")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ target ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    if (target != null) {
                        if ("1".equals(target.success, ignoreCase = true) && target.data != null) {
                            // Keeps only targets whose completed count parses to a whole number
                            // above zero. Null, blank or non-numeric values count as 0, so "3" is
                            // kept while "0", "-2", "abc" and null are dropped.
                            val completedData: List<TargetDetail>? = target.data?.filter {
                                (it.completed?.toIntOrNull() ?: 0) > 0
                            }
                            // When nothing has been completed, only a toast is shown and the
                            // adapter keeps whatever rows it already had. This loader never clears
                            // targetsAdapter, even on error.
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

    private fun getQuotationsOfAllUsersAdmin(todaysDate: String?) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // The same date is used as both range bounds, so only quotations for that one day are
        // requested.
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
                            // An unsuccessful response or a missing quotation_list empties the
                            // list before the server message is shown.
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

    private fun getRoutePlanOfAllUsersAdmin(todaysDate: String?) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // The same date is used as both range bounds. "dashboard_summary" is passed through as the
        // fourth argument, as in getTargetsAdmin.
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
                            // An unsuccessful response or a missing data list empties the route
                            // plan list before the server message is shown.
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


}
