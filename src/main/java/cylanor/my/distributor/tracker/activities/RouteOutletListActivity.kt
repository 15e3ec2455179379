/*
 * Shows a paged list of outlets or distributors from RouteOutletListViewModel, optionally filtered
 * by the user's last known location and by a radius chosen from the options menu. The intent
 * decides the mode: the "history" action lists "not_visited" entries for the passed employee id
 * and created value and shows no menu, while any other start lists assigned entries for planId.
 * Every reload runs through getData, which for employees fills lat/lon before
 * distributorOutletPagination asks the view model again and re-attaches its observers. Adapter
 * callbacks request runtime permissions to call a number, open directions, upload a geocoded
 * location, or delete an entry. All Rx subscriptions share one CompositeDisposable that is cleared
 * in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_distributor_list.*
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DistributorListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.snackBar
import cylanor.my.distributor.tracker.utils.toast
import cylanor.my.distributor.tracker.viewmodels.RouteOutletListViewModel

class RouteOutletListActivity : AppCompatActivity() {
    /**
     * Set from the "planId" extra and passed unchanged on every load; it stays null when the
     * screen is opened through start(context) or startToViewFromHistory.
     */
    private var planId: String? = null
    /**
     * Only startToViewFromHistory supplies created and employeeId; in history mode employeeId
     * becomes the planIdN argument of the list request.
     */
    private var created: String? = null
    private var employeeId: String? = null
    /**
     * A value of "history" switches the title and status filter and stops onCreateOptionsMenu from
     * inflating any menu.
     */
    private var action: String? = null
    private var distributorListAdapter: DistributorListAdapter? = null
    var distributorListViewModel: RouteOutletListViewModel? = null
    /**
     * Assigned in onCreate before the adapter or getData can request a permission through it.
     */
    lateinit var rxPermissions: RxPermissions
    val disposable = CompositeDisposable()
    var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Stays empty until a radius item is picked, and is sent to the view model as it is.
     */
    private var radius: String = ""
    /**
     * Only stored in the employee branch of onCreateOptionsMenu, so it remains null for admins and
     * in history mode.
     */
    private var menu: Menu? = null
    /**
     * -1 means no radius chosen yet; otherwise it holds the submenu position 0 to 3 of the checked
     * item.
     */
    private var radiusIndex = -1
    /**
     * The map callback fills this field and myLatLon; openInMap joins the two into the directions
     * query.
     */
    var distributorLatLon: String = ""
    var myLatLon: String = ""

    companion object {
        private const val TAG = "RouteOutletListActivity"
        /**
         * With no extras, planId, created, employeeId and action are all null, so the screen opens
         * in assigned mode.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RouteOutletListActivity::class.java))
        }

        fun start(context: Context, planId: String?) {
            val intent = Intent(context, RouteOutletListActivity::class.java)
            intent.putExtra("planId", planId)
            context.startActivity(intent)
        }

        /**
         * Sets the "history" action, which later selects the pending-outlets title and the
         * "not_visited" status.
         */
        fun startToViewFromHistory(context: Context, created: String?, employeeId: String?) {
            val intent = Intent(context, RouteOutletListActivity::class.java)
            intent.action = "history"
            intent.putExtra("created", created)
            intent.putExtra("id", employeeId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are read before the layout is set because later steps in onCreate, including
        // getData, depend on them.
        planId = intent?.getStringExtra("planId")
        created = intent?.getStringExtra("created")
        employeeId = intent?.getStringExtra("id")
        action = intent?.action
        setContentView(R.layout.fragment_distributor_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        rxPermissions = RxPermissions(this)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)

        // The four lambdas after the two nulls handle calling a number, opening directions,
        // uploading the current location, and deleting an entry; the last lambda does nothing.
        distributorListAdapter = DistributorListAdapter(true, false, true,
                null,
                null,
                { mobile ->
                    if (!TextUtils.isEmpty(mobile)) {
                        // An empty number does nothing; otherwise CALL_PHONE is requested on every
                        // tap, and a grant opens the call dialog with that single number.
                        disposable.add(rxPermissions.request(Manifest.permission.CALL_PHONE)
                                .subscribe {
                                    if (it!!) {
                                        DialogUtils.showCallDialog(this, arrayOf(mobile))
                                    } else {
                                        toast(this, "Call permission denied.")
                                    }
                                })
                    }
                },
                { t ->
                    distributorLatLon = t
                    // distributorLatLon is stored before the permission request so openInMap can
                    // still read it once the location arrives.
                    disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe({
                                if (it) {
                                    // The dialog is hidden by the success, complete and failure
                                    // listeners, so hideProgress may run twice for one request.
                                    val progressDialog = LPLUtils.showProgress(this, getString(R.string.fetching_location))
                                    fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                                    fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location ->
                                        LPLUtils.hideProgress(progressDialog)
                                        // A null last location, meaning no cached fix, closes the
                                        // dialog without opening the map or showing a message.
                                        if (location != null) {
                                            // For example, latitude 12.5 and longitude 77.25 give
                                            // "12.5,77.25".
                                            myLatLon = "${location.latitude.toString()},${location.longitude.toString()}"
                                            openInMap()
                                        }
                                    }?.addOnCompleteListener {
                                        LPLUtils.hideProgress(progressDialog)
                                    }?.addOnFailureListener { e ->
                                        LPLUtils.hideProgress(progressDialog)
                                        Log.e(TAG, "onFailure: ", e)
                                    }
                                } else {
                                    toast(this, "Location permission denied.")
                                }
                            }, {}))

                },
                { id: String, type ->
                    disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe({
                                if (it) {
                                    // Uploading only starts after the fine-location grant; a
                                    // denial shows a toast and sends nothing.
                                    getLocation(id, type)
                                } else {
                                    toast(this, "Access location permission denied.")
                                }
                            }, {}))
                },
                { id: String, type ->
                    val s = if (type.equals("distributor", true)) "distributors" else type
                    // The request still runs on the io scheduler even though subscribeOn comes
                    // after observeOn, and results are delivered on the main thread.
                    disposable.add(APIService.employeeApi.deleteQuotation(id, s)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe({
                                // Only a success value of "1" reloads the list; the server message
                                // is shown in a snackbar either way.
                                if (it?.success == "1") {
                                    getData()
                                }
                                snackBar(constraintLayout, it.message)
                            }, {
                                L.e(TAG, "delete: ", it)
                                // An IOException is reported as having no internet; any other
                                // error shows its localized message.
                                if (it is IOException) {
                                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                                }
                            }))
                },
                { view, position ->
                }
        )
        // The list is also requested by the direct call below and again in onResume, so opening
        // the screen starts several loads.
        getData()

        distributorOutletPagination()
        recyclerView.adapter = distributorListAdapter
        // The user's pull-to-refresh gesture is turned off, although the listener still routes
        // refreshes to getData.
        constraintLayout.isEnabled = false
        constraintLayout.setOnRefreshListener { getData() }
        // When the bus signals, the empty view is hidden on the main thread; the null-safe call
        // covers a view that is missing.
        disposable.add(EventBus.instance.notifyToHideNoDataLogo.observeOn(AndroidSchedulers.mainThread()).subscribe { empty?.visibility = View.GONE })
    }

    fun openInMap() {
        // For example, "1.0,2.0" and "3.0,4.0" produce the query saddr=1.0,2.0&daddr=3.0,4.0.
        val saddr = "saddr=${myLatLon}&"
        val daddr = "daddr=$distributorLatLon"
        val intent = Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?$saddr$daddr"))
        // Any exception, for instance when no app can handle the view intent, is only printed and
        // the screen stays as it is.
        try {
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.action_export) {
            if (PreferenceUtils.getInstance().isAdmin()) {
                if (container.currentItem != 0) {
                    container.currentItem
                }
            }
            return true;
        }
        // When the distance submenu opens, the previously chosen radius item is checked again;
        // with a null menu nothing is checked.
        if (itemId == R.id.action_distance) {
            if (radiusIndex != -1) {
                menu?.getItem(0)?.subMenu?.getItem(radiusIndex)?.isChecked = true
            }
            return true

        }
        // Each radius item stores its submenu position and a fixed pair string, then reloads
        // through getData.
        if (itemId == R.id.radius_1) {
            radiusIndex = 0
            radius = "0,3000"
            getData()
        }
        if (itemId == R.id.radius_2) {
            radiusIndex = 1
            radius = "0,5000"
            getData()
        }
        if (itemId == R.id.radius_3) {
            radiusIndex = 2
            radius = "5000,10000"
            getData()
        }
        if (itemId == R.id.radius_4) {
            radiusIndex = 3
            // The radius branches do not return early, so after reloading, control reaches the
            // super call at the end.
            radius = "10000,0"
            getData()
        }
        if (itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // In history mode no menu is inflated, so the export and distance items never appear.
        if (action != "history") {
            if (PreferenceUtils.getInstance().isAdmin()) {
                menuInflater.inflate(R.menu.menu_distributor_list_admin, menu)
            } else {
                menuInflater.inflate(R.menu.menu_distributor_list_employee, menu)
                this.menu = menu
            }
        }
        return super.onCreateOptionsMenu(menu)
    }


    override fun onResume() {
        super.onResume()
        // The list is reloaded every time the screen comes back to the foreground, so changes made
        // elsewhere show up.
        getData()
    }

    /**
     * These start as "0.0" and keep their last values when no new fix is found; getData overwrites
     * them for employees.
     */
    var lat = "0.0"
    var lon = "0.0"

    /**
     * Only the cached last location is used; a null result closes the dialog and sends nothing.
     */
    fun getLocation(id: String, type: String?) {
        val progressDialog = LPLUtils.showProgress(this, getString(R.string.fetching_location))
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location ->
            LPLUtils.hideProgress(progressDialog)
            if (location != null) {
                updateLocation(location, constraintLayout, id, type)
            }
        }?.addOnCompleteListener {
            LPLUtils.hideProgress(progressDialog)
        }?.addOnFailureListener { e ->
            LPLUtils.hideProgress(progressDialog)
            Log.e(TAG, "onFailure: ", e)
        }
    }

    private fun updateLocation(location: Location, view: View, s: String, type: String?) {
        // Geocoder.getFromLocation blocks, so the lookup runs on the io scheduler; any failure
        // results in an empty address instead of an error.
        disposable.add(Single.fromCallable {
        var address = ""
        val geocoder = Geocoder(this, Locale.getDefault())
        try {
            val list: List<Address>? = geocoder.getFromLocation(
                    location.latitude, location.longitude, 1)
            // At most one result is requested, and only the first is used.
            if (list != null && list.size > 0) {
                val address2 = list[0]
                if (address2 != null) {
                    try {
                        // maxAddressLineIndex is -1 when there are no lines, so lineCount is 0 and
                        // the joined address is empty; an index of 1 gives two lines joined by a
                        // comma.
                        val lineCount = list[0].maxAddressLineIndex + 1
                        val addrs = arrayOfNulls<String>(lineCount)
                        for (j in 0 until lineCount) {
                            addrs[j] = list[0].getAddressLine(j)
                        }
                        address = TextUtils.join(",", addrs)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        address = ""
                    }
                } else {
                    address = ""
                    // The callable runs on an io thread, so the snackbar has to be posted to the
                    // UI thread.
                    runOnUiThread { SnackBarUtils.show(constraintLayout, "Unable to locate you") }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            address = ""
        }
        // The address is uploaded together with the coordinates even when it is empty.
        address
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ address ->
        disposable.add(APIService.employeeApi.updateDistributorAddress(
                s,
                location.latitude.toString(),
                location.longitude.toString(),
                type,
                address)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({
                    // A null response shows a generic error; a success value of "1" reloads the
                    // list before the server message is shown.
                    if (it != null) {
                        if (it.success == "1") {
                            getData()
                        }
                        toast(this, it.message)
                    } else {
                        SnackBarUtils.show(view, "An unknown error occurred")
                    }
                }, {
                    L.e(TAG, "updateDistributorAddress: ", it)
                    // An IOException is shown as the no-internet string; any other error shows its
                    // localized message.
                    if (it is IOException) {
                        SnackBarUtils.show(view, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(view, it.localizedMessage)
                    }
                }))
        }, { L.e(TAG, "geocode: ", it) }))
    }

    private fun getData() {
        // The refresh indicator is cleared at once, before the load has finished.
        constraintLayout.isRefreshing = false
        // Only employees fetch coordinates; other users load with whatever lat and lon already
        // hold.
        if (PreferenceUtils.getInstance().isEmployee()) {
            // When no shared App.location is cached, the fine-location permission is requested and
            // the fused provider's last location is used.
            if (App.location == null) {
                disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe({
                            if (it) {
                                fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                                fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location ->
                                    if (location != null) {
                                        lat = location.latitude.toString()
                                        lon = location.longitude.toString()
                                    }
                                }?.addOnCompleteListener {
                                    // The complete listener fires after both success and failure,
                                    // so the list still loads without a fix, using the previous
                                    // lat/lon (initially "0.0").
                                    distributorOutletPagination()
                                }?.addOnFailureListener { e ->
                                    constraintLayout?.isRefreshing = false
                                    Log.e(TAG, "onFailure: ", e)
                                }
                            } else {
                                // A denial skips the load completely on this path.
                                toast(this, "Access location permission denied.")
                            }
                        }, {}))
            } else {
                lat = App.location?.latitude.toString()
                lon = App.location?.longitude.toString()

                distributorOutletPagination()
            }
        } else {
            distributorOutletPagination()
        }
    }

    private fun getApi() {
        if (action == "history") {
            title = "Pending Outlets"
        } else {
            title = "Assigned Outlets"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes every pending request so no callback reaches a destroyed activity.
        disposable.clear()
    }

    fun distributorOutletPagination() {
        // ViewModelProvider returns the same activity-scoped instance on every call, so repeated
        // loads reuse one view model.
        distributorListViewModel = ViewModelProvider(this).get(RouteOutletListViewModel::class.java)
        var planIdN: String? = ""
        var status: String? = ""
        // History mode filters by the employee id and the "not_visited" status; otherwise planIdN
        // is null and the status is empty.
        if (action == "history") {
            title = "Pending Outlets"
            planIdN = employeeId
            status = "not_visited"

        } else {
            title = "Assigned Outlets"
            planIdN = null
            status = ""
        }

        // The old observers are removed before each new request, so repeated calls never stack
        // several observers on the same LiveData.
        distributorListViewModel?.getDistributorModel?.removeObservers(this)
        distributorListViewModel?.networkState?.removeObservers(this)
        distributorListViewModel?.getDistAndOutletListInTenTen(planId, status, lat, lon, radius, planIdN, created)

        distributorListViewModel?.getDistributorModel?.observe(this, Observer { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
            // Each new paged list replaces the adapter's current list.
            distributorListAdapter?.submitList(pagedList)
        })

        distributorListViewModel?.networkState?.observe(this, Observer { networkState ->
            distributorListAdapter?.setNetworkStateFn(networkState)
            Log.d(TAG, "Network State Change $networkState")
        })
    }
}
