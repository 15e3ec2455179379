package cylanor.my.distributor.tracker.admin

import android.Manifest
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.CustomListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ExportResponse
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * Screen whose lists, refresh and export all depend on the `action` string. Click, refresh and
 * success handling lives in separate listener classes that get this activity.
 */
class ExportAndView : BaseActivity() {

    /**
     * Every request subscription except the location-wise visits export is added here so they can
     * all be disposed together.
     */
    internal val disposable = CompositeDisposable()
    /**
     * Only this class can set this. An action that matches no branch in the view or refresh
     * handlers does nothing.
     */
    var action: String? = null
        private set
    private var adp: CustomListAdapter? = null
    /**
     * start and end are internal so the date click listeners can write them. Export and refresh
     * both require each to be non-empty.
     */
    internal var start: String? = null
    internal var end: String? = null
    private var todaysDate: String? = null
    private val listener = ExportAndViewListener(this)
    /**
     * Must be initialised before openRouteMap runs, or reading this lateinit property throws.
     */
    internal lateinit var rxPermissions: RxPermissions

    private fun startAndEndDates() {
        findViewById<TextView>(R.id.startDate).setOnClickListener(StartDateClickListener(this))

        findViewById<TextView>(R.id.endDate).setOnClickListener(EndDateClickListener(this))
    }

    private fun viewLists() {
        findViewById<TextView>(R.id.view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When no connection is available, no request is made.
                if (NetworkUtils.isConnectionAvailable(this@ExportAndView, true))
                    // There is no else branch, so an unknown action leaves the screen unchanged.
                    // Both enquiry actions share distEnquiryPaination, and distributors and
                    // outlets share getDistributors with a type string.
                    when (action) {
                        "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS" -> getDistributors("distributor")
                        "cylanor.my.distributor.tracker.admin.ExportAndView.leave" -> consolidateLeavesPagination()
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

    private fun exportLists() {
        findViewById<TextView>(R.id.export).setOnClickListener(
            ExportClickListener(this))
    }

    internal fun exportTechnicalList() {
        // TextUtils.isEmpty treats null as empty, so an unset date and a cleared date both show
        // the toast.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end))
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
        else {
            val progressDialog = LPLUtils.showProgress(this)
            disposable.add(
                APIService.employeeApi.technicalDataExportExcel(
                    PreferenceUtils.getInstance().userId,
                    start, end, M.userType
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<ExportResponse> {
                        override fun accept(response: ExportResponse?) {
                            // The dialog is hidden first on both the success and the error path,
                            // so it cannot stay on screen once the request ends.
                            LPLUtils.hideProgress(progressDialog)
                            if (response != null) {
                                // success is compared with "1" ignoring case. Any other value,
                                // including null, shows the server's message instead of
                                // downloading.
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
                            // An IOException is treated as a connectivity problem. Other errors
                            // show their own text.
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

    internal fun exportLocationWiseVisits() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end))
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
        else {
            // If adp is null, selectedIds is null and is sent as-is. If nothing is selected,
            // joinToString gives an empty string.
            val list = adp?.list?.filter {
                it.selected
            }
            // Comma-separated ids of the selected employees
            val selectedIds = list?.map {
                it.id
            }?.joinToString(",")
            val progressDialog = LPLUtils.showProgress(this)
            APIService.employeeApi.export_location_wise_visited_outlets(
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
                })
        }
    }

    private fun refreshLists() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // Actions with empty branches are not reloaded on refresh
                    if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end))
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

    private fun getProducts() {
        // realAdminId falls back to an empty string when null. The two other filters are always
        // sent empty.
        disposable.add(
            APIService.employeeApi.getProducts(
                PreferenceUtils.getInstance().realAdminId ?: "",
                "",
                ""
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    (GetProductsSuccessListener(this)),
                    object : Consumer<Throwable> {
                        // On failure the product list and spinner are hidden, so no partly filled
                        // selector is left visible.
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

    private fun getOutlets(type: String) {
        val userId = PreferenceUtils.getInstance().userId
        val role = M.userType
        // Only "outlets" maps to "Outlet". Any other type maps to "Distributor", while the raw
        // type is still what the API receives.
        val userType = if ("outlets" == type) {
            "Outlet"
        } else {
            "Distributor"
        }
        // Coordinates are fixed at zero and city is empty, all sent as strings.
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
                    (OutletsSuccessListener(this, userType)),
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
     * Asks for fine location first. OpenRouteMapSuccessListener receives the grant result together
     * with apiLocation, and OpenRouteMapErrorListener handles a failed request.
     */
    private fun openRouteMap(apiLocation: String) {
        disposable.add(
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(
                    (OpenRouteMapSuccessListener(this, apiLocation)),
                    (OpenRouteMapErrorListener)
                )
        )
    }

    companion object {
        /**
         * These action strings are matched by both the view and refresh handlers. A caller must
         * pass exactly the same text for either handler to react.
         */
        const val quotation = "cylanor.my.distributor.tracker.admin.ExportAndView.quotation"

        const val targets = "cylanor.my.distributor.tracker.admin.ExportAndView.targets"
    }
}
