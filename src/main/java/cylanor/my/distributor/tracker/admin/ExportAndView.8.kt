package cylanor.my.distributor.tracker.admin

import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAllowancesAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewTargetsAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.viewmodels.ConsolidateAllowanceViewModel

class ExportAndView : BaseActivity() {
    /**
     * Every request subscription is added here so they can all be disposed together.
     */
    val disposable = CompositeDisposable()

    // Receives the result of the exported file downloads.
    private val listener = object : Response.Listener {
        override fun onDownloadComplete(string: String?) {
            Toast.makeText(this@ExportAndView, "file downloaded $string", Toast.LENGTH_SHORT).show()
        }

        override fun onDownloadError(e: Exception?) {
            LPLUtils.showMessage(
                this@ExportAndView,
                "Unable to download."
            )
        }
    }
    /**
     * Used as both start and end of the range when opened with ACTION_FROM_DASHBOARD.
     */
    private var todaysDate: String? = null

    private var adapter: ExportAndViewAdapter? = null
    private var action: String? = null

    private var allowancesAdapter: ExportAndViewAllowancesAdapter? = null
    private var targetsAdapter: ExportAndViewTargetsAdapter? = null

    /**
     * Both bounds must be non-empty before any request or export is sent. Otherwise the user is
     * asked to select a date and nothing is sent.
     */
    var start: String? = null
    var end: String? = null

    private fun exportClientList() {
        // TextUtils.isEmpty is true for null as well as "", so once this check passes, the start!!
        // and end!! reads below succeed.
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
                            // Success means the server's flag equals "1", compared
                            // case-insensitively. A null flag never matches, so the server message
                            // is shown instead.
                            if ("1".equals(exportResponse.success, true)) {
                                // The returned file is fetched in the background. The outcome
                                // arrives through listener as a toast or an error message, not
                                // through this callback.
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
                        // Any IOException is reported as no connectivity. Every other error shows
                        // its localized message, and "" + null turns a missing message into the
                        // text "null".
                        if (throwable is IOException) {
                            // The snackbar needs the R.id.root LinearLayout in the current layout
                            // to anchor to.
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

    private fun getCompleteClientList() {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // The progress dialog is hidden at the start of both the success and error callbacks,
            // so it closes whatever the outcome.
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
                                // Success requires both the "1" flag and non-null data. Either way
                                // only the server message is shown.
                                if ("1".equals(completeClientList.success, true) && completeClientList.data != null) {

                                    Toast.makeText(
                                        this@ExportAndView,
                                        completeClientList.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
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
                            // Unlike the export methods, the view requests report errors as
                            // toasts, so they do not depend on R.id.root.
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
                                // A "1" flag with null data is treated like a failure and shows
                                // the server message.
                                if ("1".equals(allowanceList.success, true) && allowanceList.data != null) {
                                    val list = allowanceList.data
                                    // If targetsAdapter has not been created, the received targets
                                    // are dropped without a message.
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
     * Swipe-to-refresh is turned off while the paged allowance list is shown.
     */
    fun consolidateAllowanceList() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        // ViewModelProvider scoped to this activity hands back the same
        // ConsolidateAllowanceViewModel on repeated calls, so each call reloads the existing model
        // rather than creating a new one.
        val consolidateViewModel = ViewModelProvider(this).get(
                ConsolidateAllowanceViewModel::class.java
            )
        // In dashboard mode start and end are ignored and todaysDate is used for both bounds,
        // giving a single-day range. A null action never matches and falls to the date-range
        // branch.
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
                // Returning here means no adapter is created and no observers are attached when
                // dates are missing. The RecyclerView keeps whatever adapter it had before.
                return
            }
        }
        // Each call replaces the adapter. Its retry callback ignores both arguments and asks the
        // view model to repeat the last failed load.
        allowancesAdapter = ExportAndViewAllowancesAdapter { _, _ ->
                consolidateViewModel.retry()
            }

        // The observer reads the allowancesAdapter field on every emission, so pages go to
        // whichever adapter is current at that moment, not the one created just above. A null list
        // means no observer is registered and nothing is shown. Updates are tied to this
        // activity's lifecycle.
        consolidateViewModel.list?.observe(
            this,
            object : Observer<PagedList<Allowance_list?>> {
                override fun onChanged(pagedList: PagedList<Allowance_list?>) {
                    Log.d(
                        TAG, "onCreate() called with: pagedList = [" +
                                pagedList!!.size + "]"
                    )
                    if (allowancesAdapter != null) {
                        allowancesAdapter!!.submitList(pagedList)
                    }
                }
            })
        // Network state changes go to the current allowancesAdapter so it can show loading or
        // error rows. The state is assumed non-null when it reaches the adapter.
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

        // The adapter is attached after both observers are registered.
        val rvAllowances = findViewById<RecyclerView>(R.id.recyclerViewAndExport)
        rvAllowances.adapter = allowancesAdapter

    }


    private fun exportRoutePlan() {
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
                                // The DownloadType tells DownloadTask which export this file
                                // belongs to. The other export methods differ from this one only
                                // in endpoint and type.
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

    private fun exportAllowanceList() {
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

    private fun exportTargetList() {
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


    private fun exportQuotations() {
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

    companion object {
        private const val TAG = "ExportAndView"
        /**
         * Compared with action in consolidateAllowanceList to choose the single-day mode.
         */
        private const val ACTION_FROM_DASHBOARD =
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance"
    }
}
