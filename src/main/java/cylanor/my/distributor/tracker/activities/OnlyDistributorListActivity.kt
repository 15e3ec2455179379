/*
 * Shows a list of distributor records loaded by getAdminDistributors for the "userId" extra, lets
 * the user tick records and send the ticked ids with assignDistributor, and lets each row start a
 * phone call or record the device's location against that record. Each onResume runs getData,
 * which for employees may first read a location, then runs getApi; getApi fills the adapter and
 * keeps a full copy in arrayList, which search filters and selection starts from. Every Rx
 * subscription and scheduled background task is added to disposable, which onDestroy disposes.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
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
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import kotlinx.android.synthetic.main.activity_only_distributor_list.*
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.OnlyOutletListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.viewmodels.OnlyDistListViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class OnlyDistributorListActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {

    /**
     * Read from the "userId" extra that start puts in. It is passed to the adapter and to both
     * getAdminDistributors and assignDistributor. It may be null, and then the adapter's first
     * flag is false.
     */
    private var userId: String? = null

    private var onlyDistListViewModel: OnlyDistListViewModel? = null
    private lateinit var rxPermissions: RxPermissions

    /**
     * Collects every subscription and scheduled task made here, so one dispose call in onDestroy
     * ends them all.
     */
    val disposable: CompositeDisposable = CompositeDisposable()

    internal var fusedLocationProviderClient: FusedLocationProviderClient? = null

    /**
     * Both are strings that start at "0.0". getData overwrites them from App.location or from the
     * last known location.
     */
    private var lat = "0.0"
    private var lon = "0.0"
    /**
     * The full result of the last successful load. Search always filters this copy, not the list
     * the adapter is showing, so shortening a query brings back rows that were hidden.
     */
    private val arrayList = ArrayList<GetDistributorModel>()
    private var action: String? = null
    private var distributorListAdapter: OnlyOutletListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent?.getStringExtra("userId")
        action = intent?.action
        setContentView(R.layout.activity_only_distributor_list)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }

        rxPermissions = RxPermissions(this)
        if ("809" == PreferenceUtils.getInstance().adminId)
            setTitle("Customers List")
        else setTitle("Distributors List")

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        // The lambdas are passed in order: a phone call handler, three handlers left empty, and a
        // location handler that receives a record id and a status.
        distributorListAdapter = OnlyOutletListAdapter(userId != null,
            true,
            false,
            userId,
            action,
            { call ->
                if (!TextUtils.isEmpty(call)) {
                    // Asks for CALL_PHONE on every tap, and only when the number is non-empty. The
                    // call dialog opens only after the permission is granted, and it gets a
                    // one-element array.
                    disposable.add(rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe { granted ->
                            if (granted) {
                                DialogUtils.showCallDialog(this, arrayOf(call))
                            } else {
                                Toast.makeText(
                                    this,
                                    "Call permission denied.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        })
                }
            },
            {},
            { lat, lon ->

            }, { id, status ->
                disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe({ granted ->
                        if (granted) {
                            // Runs only after fine-location permission is granted. Otherwise a
                            // toast is shown and nothing is sent.
                            getLocation(id, status)
                        } else {
                            Toast.makeText(
                                this,
                                "Access location permission denied.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }, {

                    }))
            }, { v, i ->

            })
        recyclerView.adapter = distributorListAdapter
        // Pull-to-refresh calls onResume directly, which runs getData again and reloads the list.
        constraintLayout.setOnRefreshListener { onResume() }
        // When getApi sets isChecked and the state changes, this listener also fires, so
        // setSelectAll runs after a load as well as after a user tap. The label always names the
        // action the next tap will take.
        checkBox.setOnCheckedChangeListener { bb, b ->
            distributorListAdapter?.run {
                setSelectAll(b)
            }
            if (b) checkBox.text = "Select None" else checkBox.text = "Select All"
        }
        searchHolder.addQueryTextListener(this)
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    internal fun getLocation(outletId: String, status: String) {
        // The handle returned here is closed in all three task listeners. Closing it in the
        // complete listener covers both the success path and the failure path.
        val pd = LPLUtils.showProgress(this, getString(R.string.fetching_location))
        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(this@OnlyDistributorListActivity)
        fusedLocationProviderClient?.run {
            lastLocation
                ?.addOnSuccessListener { location ->
                    LPLUtils.hideProgress(pd)
                    // Geocoding blocks, so updateLocation is scheduled on the io scheduler. Adding
                    // it to disposable cancels it if the activity is destroyed first. A null last
                    // location sends nothing and only closes the progress.
                    if (location != null) disposable.add(Schedulers.io().scheduleDirect {
                        updateLocation(location, outletId, status)
                    })
                }?.addOnCompleteListener {
                    LPLUtils.hideProgress(pd)

                }?.addOnFailureListener {
                    LPLUtils.hideProgress(pd)
                    Log.e(TAG, "onFailure: ", it)
                }
        }

    }

    /**
     * Runs on a background thread. It reverse-geocodes the fix, then sends the coordinates, the
     * status and the address for the record. If geocoding fails or finds nothing, the address
     * stays "" and the update is still sent.
     */
    private fun updateLocation(location: Location, outletId: String, status: String) {
        var address = ""
        val geocoder = Geocoder(this, Locale.getDefault())
        try {
            val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            if (addresses != null && addresses.isNotEmpty()) {
                if (addresses[0] != null) {
                    try {
                        address = TextUtils.join(",", Array(addresses[0].maxAddressLineIndex + 1) {
                            addresses[0].getAddressLine(it)
                        })
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    // This posts to the UI thread because the method is not running on the main
                    // thread.
                    runOnUiThread { SnackBarUtils.show(constraintLayout, "Unable to locate you") }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        disposable.add(
            APIService.employeeApi
                .updateDistributorAddress(
                    outletId,
                    location.latitude.toString(),
                    location.longitude.toString(),
                    status,
                    address
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response != null) {
                        // Only success "1" reloads the list. The server message is shown as a
                        // toast whether or not the update succeeded.
                        if ("1" == response.success) {
                            onResume()
                        }
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT)
                            .show()
                    } else {

                        SnackBarUtils.show(constraintLayout, "An unknown error occurred")
                    }
                }, {
                    L.e(TAG, "updateDistributorAddress: ", it)
                    // An IOException is shown as the no-internet text. Any other error shows its
                    // own message.
                    if (it is IOException)
                        SnackBarUtils.show(constraintLayout, R.string.no_internet)
                    else
                        SnackBarUtils.show(constraintLayout, it.localizedMessage)
                })
        )
    }

    /**
     * Turns the refresh spinner on. getApi, or the location failure listener, turns it off again.
     */
    private fun getData() {
        constraintLayout.isRefreshing=true
        if (PreferenceUtils.getInstance().isEmployee) {
            // Employees need a location before the list is loaded
            if (App.location == null) {
                disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe({ granted ->
                        if (granted) {
                            // getApi is called from the complete listener, which fires after both
                            // success and failure. So the list loads even when the last location
                            // is null or the lookup fails.
                            fusedLocationProviderClient =
                                LocationServices.getFusedLocationProviderClient(this@OnlyDistributorListActivity)
                            fusedLocationProviderClient?.run {
                                lastLocation
                                    ?.addOnSuccessListener { location ->
                                        if (location != null) {
                                            lat = location.latitude.toString()
                                            lon = location.longitude.toString()
                                        }
                                    }?.addOnCompleteListener {
                                        getApi()
                                    }?.addOnFailureListener {
                                        constraintLayout.isRefreshing=false
                                        Log.e(TAG, "onFailure: ", it)
                                    }
                            }
                        } else {
                            // The list does not need a fix, so it still loads and clears the spinner.
                            getApi()
                            Toast.makeText(
                                this,
                                "Access location permission denied.",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }, {}))
            } else {
                // Uses the cached App.location, so no permission request or location lookup
                // happens.
                lat = App.location?.latitude.toString()
                lon = App.location?.longitude.toString()
                getApi()
            }
        } else {
            getApi()
        }
    }

    /**
     * Stops the spinner on every outcome. On success it fills the adapter, arrayList and the
     * preselected set. On a failed response, a null response or an error it empties the adapter's
     * list.
     */
    internal fun getApi() {
        disposable.add(
            APIService.employeeApi.getAdminDistributors(
                userId,
                PreferenceUtils.getInstance().userId,
                "",
                null,
                null
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ res ->
                    constraintLayout.isRefreshing=false
                    if (res != null) {
                        // Success needs both success "1" and non-null data. Otherwise the server
                        // message is shown in the empty view.
                        if ("1" == res.success && res.data != null) {
                            empty?.run {
                                visibility = View.GONE
                            }
                            distributorListAdapter?.submitList(res.data)
                            arrayList.run {
                                clear()
                                addAll(res.data!!)
                            }
                            // Rows with assignedStatus "1" start as selected. For example, 3 such
                            // rows out of 5 preselect those 3.
                            val list: ArrayList<GetDistributorModel> = arrayList.filter { its ->
                                its.assignedStatus == "1"
                            } as ArrayList<GetDistributorModel>
                            distributorListAdapter?.selected = list
                            distributorListAdapter?.arrayList = res.data
                            // The box is ticked only when the selected count equals itemCount. For
                            // example, 5 of 5 ticks it, while 3 of 5 leaves it unticked.
                            checkBox.isChecked =
                                    distributorListAdapter?.selected?.size ==
                                    distributorListAdapter?.itemCount
                        } else {
                            empty?.run {
                                visibility = View.VISIBLE
                            }
                            empty?.run {
                                text = res.message
                            }
                            distributorListAdapter?.submitList(ArrayList())
                            distributorListAdapter?.arrayList?.clear()
                        }
                    } else {
                        // A null response has no message to show, so a fixed error text is shown.
                        empty?.run {
                            visibility = View.VISIBLE
                        }
                        empty?.run {
                            text = "An Error occurred"
                        }
                        distributorListAdapter?.submitList(ArrayList())
                        distributorListAdapter?.arrayList?.clear()
                    }


                }, {
                    // A request error empties the list but does not change the empty view.
                    constraintLayout.isRefreshing=false
                    distributorListAdapter?.submitList(ArrayList())
                    distributorListAdapter?.arrayList?.clear()
                    L.e(TAG, "getData: ", it)
                })
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_assign_d, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // None of the branches above home return, so after search or assign the item still reaches
        // super.
        if (item?.itemId == R.id.action_search) searchHolder.showSearch()
        if (item?.itemId == R.id.action_assign) assignDistributors()

        return super.onOptionsItemSelected(item)
    }

    private fun assignDistributors() {
        // Joins the ids of the selected rows with commas. For example, ids 4 and 7 give "4,7". If
        // there is no adapter or no selected set, an empty string is sent.
        val check = distributorListAdapter?.selected?.let { selected ->
            TextUtils.join(",", selected.map { it.id })
        } ?: ""
        val pd = LPLUtils.showProgress(this)
        disposable.add(
            APIService.employeeApi.assignDistributor(
                userId,
                check
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    LPLUtils.hideProgress(pd)
                    // The screen is closed after any response, whatever its success value. Only a
                    // request error keeps the user here.
                    Toast.makeText(this, response?.message, Toast.LENGTH_SHORT).show()
                    onBackPressed()
                }, {
                    LPLUtils.hideProgress(pd)
                    L.e(TAG, "assignDistributor: ", it)
                    if (it is IOException) {
                        SnackBarUtils.show(constraintLayout, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(constraintLayout, it.localizedMessage)
                    }
                })
        )
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        search(query)
        Log.d(TAG, query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        search(newText)
        return true
    }

    private fun search(query: String) {
        // Pull-to-refresh is turned off while a query is typed. It comes back when the query is
        // cleared.
        constraintLayout.isEnabled = TextUtils.isEmpty(query)
        // The cached arrayList and the query are passed to M.searchOutlet. Its result replaces
        // both the adapter's arrayList and its shown list.
        val list = M.searchOutlet(arrayList, query)
        distributorListAdapter?.arrayList = list as ArrayList<GetDistributorModel>
        distributorListAdapter?.submitList(list)
    }

    fun distributorOutletPagination() {
        onlyDistListViewModel = ViewModelProvider(this)[OnlyDistListViewModel::class.java]

        onlyDistListViewModel?.getOnlyDistList(userId)
        onlyDistListViewModel?.getDistributorModel?.observe(
            this@OnlyDistributorListActivity,
            Observer<PagedList<GetDistributorModel>> { pagedList ->
                Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
                distributorListAdapter?.submitList(pagedList)
            })
        onlyDistListViewModel?.networkState?.observe(
            this@OnlyDistributorListActivity,
            Observer<NetworkState> { networkState -> Log.d(TAG, "Network State Change $networkState") })
    }

    companion object {
        private const val TAG = "OnlyDistributorList"

        /**
         * Puts userId under the same "userId" key that onCreate reads. Passing null is allowed.
         */
        fun start(context: Context, userId: String?) {
            val starter = Intent(context, OnlyDistributorListActivity::class.java)
            starter.putExtra("userId", userId)
            context.startActivity(starter)
        }
    }
}
