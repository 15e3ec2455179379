/*
 * Shows a list of outlets loaded from the employee API and lets the user search, select and act on
 * them, with the mode chosen by the launching intent's action. onCreate reads the extras, builds
 * the adapter and calls getData, which may first gather a location before getApi fetches the list.
 * getApi stores the unfiltered result in arrayList, and search() filters from it. In the
 * route-plan and beat-add modes the assign menu item returns the selection to the caller; in other
 * modes it posts the selection to the server. Each Rx subscription is held in one
 * CompositeDisposable, which onDestroy disposes.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Activity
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
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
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
import cylanor.my.distributor.tracker.adpaters.OutletAdpWOP
import cylanor.my.distributor.tracker.admin.AddBeatActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.viewmodels.DistributorListViewModel
import cylanor.my.distributor.tracker.viewmodels.OnlyOutletViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

/**
 * Implements OnQueryTextListener so that searchHolder forwards submitted and typed text to
 * search().
 */
class OnlyOutletListActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {

    /**
     * Read from the "userId" extra and may be null. In returnOutlet mode, getApi replaces a null
     * or empty value with the logged-in user's id.
     */
    private var userId: String? = null
    /**
     * Outlets passed in by the caller. In return mode they become the preselected rows, and in
     * view mode they are the only rows shown. When non-empty, they hide the select-all checkbox in
     * the beat modes and the assign menu item.
     */
    private var selectedOutlets: ArrayList<GetDistributorModel>? = null
    private var action: String? = null
    /**
     * True for the "route_plan" action and ACTION_OUTLET_FOR_BEAT_ADD. It decides both which
     * endpoint getApi calls and whether assign returns a result instead of calling the server.
     */
    private var returnOutlet = false
    /**
     * Created only in distributorOutletPagination; updateLocation invalidates whichever of the two
     * view models matches returnOutlet.
     */
    var distributorListViewModel: DistributorListViewModel? = null
    var onlyOutletViewModel: OnlyOutletViewModel? = null
    private var distributorListAdapter: OnlyOutletListAdapter? = null
    /**
     * Assigned in onCreate before any permission request is made.
     */
    internal lateinit var rxPermissions: RxPermissions
    /**
     * Holds every request and the background geocoding task, so disposing it in onDestroy drops
     * callbacks that would otherwise touch destroyed views.
     */
    internal val disposable = CompositeDisposable()
    internal var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Kept as strings with a default of "0.0"; getData overwrites them from App.location or from
     * the device's last location.
     */
    internal var lat = "0.0"
    internal var lon = "0.0"
    private var type: String? = null
    private var userType: String? = null
    private var radius: String? = null
    /**
     * Unfiltered copy of the latest successful response. search() always filters from this list,
     * not from whatever the adapter currently shows.
     */
    private val arrayList = ArrayList<GetDistributorModel>()


    /**
     * The extras are read before the layout is set, and the adapter is created before getData,
     * because getApi's callbacks submit their results to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent?.getStringExtra("userId")
        action = intent?.action
        selectedOutlets = intent?.getParcelableArrayListExtra("selectedOutlets")
        // The launchers below set the action as "route_plan" or ACTION_OUTLET_FOR_BEAT_ADD, and
        // both of these select return mode.
        returnOutlet = intent?.action == "route_plan" || intent?.action == ACTION_OUTLET_FOR_BEAT_ADD
        setContentView(R.layout.activity_only_distributor_list)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.setHasFixedSize(true)
        // The first argument is true only when a userId extra was present. The first callback
        // receives a row's mobile number, and the fourth receives a row's id and type for a
        // location update.
        distributorListAdapter = OnlyOutletListAdapter(userId != null, true, false, userId, action, { mobile ->
            if (!TextUtils.isEmpty(mobile)) {
                // Blank numbers are ignored. The permission request is added to the disposable so
                // that a result arriving after destroy is dropped.
                disposable.add(rxPermissions.request(Manifest.permission.CALL_PHONE)
                    .subscribe({ granted ->
                        if (granted) {
                            DialogUtils.showCallDialog(this, arrayOf(mobile))
                        } else {
                            Toast.makeText(this, "Call permission denied.", Toast.LENGTH_SHORT).show()
                        }
                    })
                )
            }
        }, { lastKnownAddress ->

        }, { lat, lng ->

        }, { id, type ->
            disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe({ granted ->
                    if (granted) {
                        // Runs only after fine location is granted, because getLocation reads the
                        // fused last location.
                        getLocation(id, type)
                    } else {
                        Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                    }
                }, { error ->
                })
            )
        }) { progress, position ->

        }
        // Starts loading right away; the result arrives asynchronously, after the adapter is
        // attached on the next line.
        getData()
        recyclerView.adapter = distributorListAdapter
        // Pull-to-refresh repeats the full load, including any location step for employees.
        constraintLayout.setOnRefreshListener { getData() }
        // Setting isChecked in code also fires this listener when the state changes. So when
        // getApi checks the box after a load, setSelectAll(true) runs on the adapter too.
        checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                distributorListAdapter?.setSelectAll(isChecked)
                if (isChecked) {
                    checkBox?.text = "Select None"
                } else {
                    checkBox?.text = "Select All"
                }
            }

        })
        // In both beat modes, a non-empty preselection hides select-all so the user cannot wipe or
        // replace it in one tap.
        if (ACTION_OUTLET_FOR_BEAT_ADD == this.action || ACTION_OUTLET_FOR_BEAT_VIEW == this.action) {
            if (selectedOutlets?.isNotEmpty() == true) {
                checkBox.visibility = View.GONE
            }
        }
        // Without this registration, typing in the search view would not filter the list.
        searchHolder.addQueryTextListener(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Disposed before super so that no pending subscriber runs against a finishing activity.
     */
    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * Loads through paged view models instead of the direct API calls in getApi. In return mode it
     * uses the logged-in user's id when none was passed, along with zero coordinates, an empty
     * radius and type "outlets". The observers are bound to this activity's lifecycle and submit
     * each paged list to the same adapter.
     */
    fun distributorOutletPagination() {
        if (returnOutlet) {
            userId = if (TextUtils.isEmpty(userId)) {
                PreferenceUtils.getInstance().userId
            } else {
                userId
            }
            lat = "0.0"
            lon = "0.0"
            radius = ""
            type = "outlets"
            // If the list belongs to the logged-in user, M.getUserType() supplies the type. For
            // any other userId, for example one passed in for another employee, it is the literal
            // "employees".
            userType = if (userId == PreferenceUtils.getInstance().userId) M.getUserType() else "employees"
            // ViewModelProvider(this) returns the same instance for this activity across
            // configuration changes.
            distributorListViewModel = ViewModelProvider(this).get(DistributorListViewModel::class.java)
            distributorListViewModel?.getDistAndOutletListInTenTen(userId, userType, lat, lon, radius, type)
            distributorListViewModel?.getDistributorModel?.observe(this, Observer { pagedList ->
                Log.d(
                    TAG,
                    "onCreate() called with: pagedList = [" + pagedList.size + "]"
                )
                distributorListAdapter?.submitList(pagedList)
            })
            distributorListViewModel?.networkState?.observe(this, Observer { networkState ->
                Log.d(TAG, "Network State Change $networkState")
            })
        } else {
            onlyOutletViewModel = ViewModelProvider(this).get(OnlyOutletViewModel::class.java)
            onlyOutletViewModel?.getOnlyOutletList(userId, "")
            onlyOutletViewModel?.getDistributorModel?.observe(this, Observer { pagedList ->
                Log.d(
                    TAG,
                    "onCreate() called with: pagedList = [" + pagedList.size + "]"
                )
                distributorListAdapter?.submitList(pagedList)
            })
            onlyOutletViewModel?.networkState?.observe(this, Observer { networkState ->
                Log.d(TAG, "Network State Change $networkState")
            })
        }
    }

    /**
     * Shows a progress dialog, then reads the fused last location. The progress is hidden in the
     * success, complete and failure listeners. A null location sends nothing, so the user only
     * sees the dialog close.
     */
    internal fun getLocation(id: String, type: String) {
        val dialog = LPLUtils.showProgress(this, getString(R.string.fetching_location))
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        val locationTask = fusedLocationProviderClient?.lastLocation
        locationTask?.addOnSuccessListener { location ->
            LPLUtils.hideProgress(dialog)
            // Geocoding blocks, so updateLocation runs on the io scheduler. The Disposable
            // returned by scheduleDirect is kept so that destroy cancels it.
            if (location != null) disposable.add(Schedulers.io().scheduleDirect {
                updateLocation(location, id, type)
            })
        }?.addOnCompleteListener {
            LPLUtils.hideProgress(dialog)
        }?.addOnFailureListener {
            LPLUtils.hideProgress(dialog)
            Log.e(TAG, "onFailure: ", it)
        }
    }

    /**
     * Runs off the main thread. It reverse-geocodes one address, joins its lines with commas, and
     * posts id, latitude, longitude, type and address. For example, address lines "A" and "B" give
     * "A,B".
     */
    private fun updateLocation(location: Location, id: String, type: String) {
        val geocoder = Geocoder(this, Locale.getDefault())
        var addr = ""
        try {
            val listAddresses = geocoder
                .getFromLocation(location.latitude, location.longitude, 1)

            // When there are no results, addr stays empty and the update is still posted with the
            // coordinates alone.
            if (listAddresses != null && listAddresses.isNotEmpty()) {
                val address = listAddresses[0]

                if (address != null) {
                    try {
                        // Join all address lines into one comma-separated string
                        val totalAddress = ArrayList<String>()
                        // When maxAddressLineIndex is -1, the range 0..-1 is empty and addr
                        // becomes an empty string.
                        for (i in 0..address.maxAddressLineIndex) {
                            totalAddress.add(address.getAddressLine(i))
                        }
                        addr = TextUtils.join(",", totalAddress)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // The snackbar needs the main thread, because this method runs on an io
                    // thread.
                    runOnUiThread { SnackBarUtils.show(constraintLayout, "Unable to locate you") }
                }
            }
        } catch (ioException: IOException) {
            // Catch network or other I/O problems.
            ioException.printStackTrace()
        }

        // This runs whether geocoding succeeded or failed. The request runs on io, and its result
        // is observed on the main thread so that Toast and the views can be used.
        disposable.add(APIService.getEmployeeApi().updateDistributorAddress(id, location.latitude.toString(), location.longitude.toString(),
            type, addr)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response != null) {
                    // Only success "1" refreshes the list, but the server's message is shown as a
                    // toast either way.
                    if ("1" == response.success) {
                        if (returnOutlet) {
                            // Invalidating the paged source makes the list reload with the updated
                            // address.
                            distributorListViewModel?.invalidate()
                        } else {
                            onlyOutletViewModel?.invalidate()
                        }
                    }
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                } else {
                    SnackBarUtils.show(constraintLayout, "An unknown error occurred")
                }
            }, { error ->
                L.e(TAG, "updateDistributorAddress: ", error)
                // I/O errors map to the no-internet message; any other error shows its own
                // localized text.
                if (error is IOException) {
                    SnackBarUtils.show(constraintLayout, R.string.no_internet)
                } else {
                    SnackBarUtils.show(constraintLayout, error.localizedMessage)
                }
            })
        )

    }

    /**
     * Turns off the refresh gesture first; only search() turns it back on, and only when the query
     * is empty. Employees get coordinates before getApi runs, from App.location if it is set or
     * from the last location after a permission prompt. Other users go straight to getApi.
     */
    private fun getData() {
        constraintLayout.isEnabled = false
        if (PreferenceUtils.getInstance().isEmployee) {
            if (App.location == null) {
                disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe({ granted ->
                        if (granted) {
                            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                            fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location: Location? ->
                                if (location != null) {
                                    lat = location.latitude.toString()
                                    lon = location.longitude.toString()
                                }
                            }?.addOnCompleteListener {
                                // This runs on completion, so the list loads whether or not a last
                                // location was found. If none was found, lat and lon keep their
                                // earlier values.
                                getApi()
                            }?.addOnFailureListener {
                                // A failed task also triggers the complete listener above, so
                                // getApi still runs after this log.
                                Log.e(TAG, "onFailure: ", it)
                            }
                        } else {
                            // The list does not need a fix, so it still loads.
                            getApi()
                            Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                        }
                    }, { error ->
                    })
                )
            } else {
                // A cached location needs no permission prompt and no wait.
                lat = App.location?.latitude.toString()
                lon = App.location?.longitude.toString()
                getApi()
            }
        } else {
            getApi()
        }

    }

    /**
     * Picks one of three paths. Return mode calls getDistributors. View mode shows the passed
     * outlets without a request. Any other mode calls getAllOutlets and preselects the outlets the
     * server reports as assigned.
     */
    internal fun getApi() {
        if (returnOutlet) {
            val assign = ACTION_OUTLET_FOR_BEAT_ADD == action
            userId = if (TextUtils.isEmpty(userId)) {
                PreferenceUtils.getInstance().userId
            } else {
                userId
            }
            userType = if (userId == PreferenceUtils.getInstance().userId) M.getUserType() else "employees"
            // The coordinate arguments are the literal "0.0", not the lat and lon fields.
            disposable.add(APIService.getEmployeeApi().getDistributors(userId,
                "0.0",
                "0.0",
                "outlets",
                "",
                userType,
                "",
                null,
                null
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    constraintLayout.isRefreshing = false
                    // Only a non-null response with success "1" and non-null data fills the list.
                    // Every other outcome shows the empty view and clears the adapter.
                    if (response != null) {
                        if ("1" == response.success) {
                            if (response.data != null) {
                                empty?.visibility = View.GONE
                                // The current search text is applied to fresh data, so a reload
                                // during a search keeps the filter.
                                distributorListAdapter?.submitList(getSearchedData(response.data))
                                distributorListAdapter?.arrayList = response.data
                                arrayList.clear()
                                arrayList.addAll(response.data)
                                if (selectedOutlets != null) {
                                    // The !! is needed because selectedOutlets is a mutable
                                    // property and cannot be smart-cast, even after the check.
                                    distributorListAdapter?.selected = selectedOutlets!!
                                }

                                // Compares the selection size with the adapter's item count, for
                                // example 5 of 5 gives true. A null selection never equals a
                                // count, which leaves the box unchecked.
                                checkBox?.isChecked =
                                        distributorListAdapter?.selected?.size == distributorListAdapter?.itemCount
                            } else {
                                // A successful response without data still shows the server's
                                // message in the empty view.
                                empty?.visibility = View.VISIBLE
                                empty?.text = response.message
                                distributorListAdapter?.submitList(ArrayList())
                                distributorListAdapter?.arrayList?.clear()
                            }
                        } else {
                            empty?.visibility = View.VISIBLE
                            empty?.text = response.message
                            distributorListAdapter?.submitList(ArrayList())
                            distributorListAdapter?.arrayList?.clear()
                        }
                    } else {
                        empty?.visibility = View.VISIBLE
                        empty?.text = "An Error occurred"
                        distributorListAdapter?.submitList(ArrayList())
                        distributorListAdapter?.arrayList?.clear()
                    }
                }, { error ->
                    constraintLayout.isRefreshing = false
                    // On error the list is cleared, so stale rows from an earlier load are not
                    // shown.
                    distributorListAdapter?.submitList(ArrayList())
                    distributorListAdapter?.arrayList?.clear()
                    if (error is IOException) {
                        SnackBarUtils.show(constraintLayout, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(constraintLayout, error.localizedMessage)
                    }
                    L.e(TAG, "getData: ", error)
                }))
        } else if (ACTION_OUTLET_FOR_BEAT_VIEW == action) {
            // Replaces the adapter from onCreate with an OutletAdpWOP over the passed outlets.
            // Search, select-all and refresh stay wired to the old adapter.
            if (selectedOutlets != null) {
                recyclerView?.layoutManager = LinearLayoutManager(this)
                recyclerView?.setHasFixedSize(true)
                val outletAdapter = OutletAdpWOP(this, selectedOutlets, action)
                recyclerView.adapter = outletAdapter
            } else {
                Log.d(TAG, "selectedOutlets l                                                                                                                                                                                                                                                                                           ist null "
                        + selectedOutlets)
                Toast.makeText(this, "$selectedOutlets is null", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Sends both the listed user's id and the logged-in user's id.
            disposable.add(APIService.getEmployeeApi().getAllOutlets(
                userId,
                PreferenceUtils.getInstance().userId,
                "", null, null
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    constraintLayout.isRefreshing = false
                    if (response != null) {
                        if ("1" == response.success) {
                            if (response.data != null) {
                                empty?.visibility = View.GONE
                                distributorListAdapter?.submitList(getSearchedData(response.data))
                                distributorListAdapter?.arrayList = response.data
                                arrayList.clear()
                                arrayList.addAll(response.data)
                                // The server's assignedOutlets become the preselection, so outlets
                                // already assigned appear selected.
                                distributorListAdapter?.selected =
                                        response.assignedOutlets as ArrayList<GetDistributorModel>

                                checkBox?.isChecked =
                                        distributorListAdapter?.selected?.size == distributorListAdapter?.itemCount
                            } else {
                                empty?.visibility = View.VISIBLE
                                empty?.text = response.message
                                distributorListAdapter?.submitList(ArrayList())
                                distributorListAdapter?.arrayList?.clear()
                            }
                        } else {
                            empty?.visibility = View.VISIBLE
                            empty?.text = response.message
                            distributorListAdapter?.submitList(ArrayList())
                            distributorListAdapter?.arrayList?.clear()
                        }
                    } else {
                        empty?.visibility = View.VISIBLE
                        empty?.text = "An Error occurred"
                        distributorListAdapter?.submitList(ArrayList())
                        distributorListAdapter?.arrayList?.clear()
                    }
                }, { error ->
                    constraintLayout.isRefreshing = false
                    distributorListAdapter?.submitList(ArrayList())
                    distributorListAdapter?.arrayList?.clear()
                    L.e(TAG, "getData: ", error)
                    if (error is IOException) {
                        SnackBarUtils.show(constraintLayout, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(constraintLayout, error.localizedMessage)
                    }
                }))
        }

    }

    /**
     * Returns the same list instance when the search box is empty; otherwise it returns the result
     * of M.searchOutlet over it.
     */
    private fun getSearchedData(data: ArrayList<GetDistributorModel>): ArrayList<GetDistributorModel> {
        var list = data
        val query = searchHolder.editText.text.toString()
        if (!TextUtils.isEmpty(query)) {
            list = M.searchOutlet(data, query) as ArrayList<GetDistributorModel>
        }
        return list
    }


    /**
     * A caller that passed outlets sees no assign action.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_assign_d, menu)
        if (selectedOutlets?.isNotEmpty() == true) {
            menu?.findItem(R.id.action_assign)?.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home acts as back. In any mode other than return mode, assign goes to assignOutlets, and
     * this includes the beat-view mode.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item?.itemId == R.id.action_assign) {
            if (returnOutlet) {
                val intent = Intent()
                // The caller reads the adapter's current selection from the "data" extra in its
                // onActivityResult.
                intent.putExtra("data", distributorListAdapter?.selected)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else if (ACTION_OUTLET_FOR_BEAT_ADD == action) {
                val intent = Intent()
                intent.putExtra("data", distributorListAdapter?.selected)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // Posts the selection to the server instead of returning it to the caller.
                assignOutlets()
            }
        }
        if (item?.itemId == R.id.action_search) {
            searchHolder.showSearch()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Joins the selected ids with commas, so ids 4 and 9 give "4,9" and an empty selection gives
     * an empty string. The screen closes after any response whose request succeeds. On error it
     * stays open with a snackbar.
     */
    private fun assignOutlets() {
        val outletIds = distributorListAdapter?.selected?.map { it.id }?.joinToString(",")
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().assignOutlet(
            userId,
            outletIds
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                LPLUtils.hideProgress(dialog)
                Toast.makeText(this, response?.message, Toast.LENGTH_SHORT).show()
                // Closes whatever the response's success value is.
                onBackPressed()
            }, { error ->
                LPLUtils.hideProgress(dialog)
                L.e(TAG, "assignOutlets: ", error)
                if (error is IOException) {
                    SnackBarUtils.show(constraintLayout, R.string.no_internet)
                } else {
                    SnackBarUtils.show(constraintLayout, error.localizedMessage)
                }
            })
        )
    }

    /**
     * Submit and each change both filter at once; returning true marks the event as handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        search(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        search(newText)
        return true
    }

    /**
     * Filters the unfiltered copy and gives the result to the adapter as both its list and its
     * arrayList. Refresh stays enabled only while the query is empty.
     */
    private fun search(query: String) {
        constraintLayout.isEnabled = TextUtils.isEmpty(query)
        val list = M.searchOutlet(arrayList, query)
        distributorListAdapter?.arrayList = list as ArrayList<GetDistributorModel>
        distributorListAdapter?.submitList(list)
    }

    /**
     * Action strings and request codes that callers use when launching this screen.
     */
    companion object {
        const val ACTION_OUTLET_FOR_BEAT_ADD = "ACTION_OUTLET_FOR_BEAT_ADD"
        const val ACTION_OUTLET_FOR_BEAT_VIEW = "ACTION_OUTLET_FOR_BEAT_VIEW"
        const val CODE_FOR_BEAT = 121
        private const val TAG = "OnlyOutletListActivity"

        /**
         * Launches with no action, so the screen loads through getAllOutlets and assign posts to
         * the server.
         */
        fun start(context: Context, userId: String?) {
            context.startActivity(Intent(context, OnlyOutletListActivity::class.java).apply {
                putExtra("userId", userId)
            })
        }

        /**
         * Beat-add mode: it returns the selection to the caller under
         * AddBeatActivity.CODE_FOR_BEAT.
         */
        fun addOutletsForBeat(context: Activity, userId: String?, selectedOutlets: ArrayList<GetDistributorModel>?) {
            context.startActivityForResult(
                Intent(context, OnlyOutletListActivity::class.java).apply {
                    putExtra("userId", userId)
                    putExtra("selectedOutlets", selectedOutlets)
                    action = ACTION_OUTLET_FOR_BEAT_ADD
                }, AddBeatActivity.CODE_FOR_BEAT
            )
        }

        /**
         * Beat-view mode: it shows only the passed outlets and loads nothing from the network.
         */
        fun viewOutletsForBeat(context: Activity, userId: String?, selectedOutlets: ArrayList<GetDistributorModel>?) {
            context.startActivityForResult(
                Intent(context, OnlyOutletListActivity::class.java).apply {
                    putExtra("userId", userId)
                    putExtra("selectedOutlets", selectedOutlets)
                    action = ACTION_OUTLET_FOR_BEAT_VIEW
                }, AddBeatActivity.CODE_FOR_BEAT
            )
        }

        /**
         * Route-plan mode behaves like beat-add but returns under request code 123.
         */
        fun startForRoutePlan(context: Activity, userId: String?, selectedOutlets: ArrayList<GetDistributorModel>?) {
            context.startActivityForResult(
                Intent(context, OnlyOutletListActivity::class.java).apply {
                    putExtra("userId", userId)
                    putExtra("selectedOutlets", selectedOutlets)
                    action = "route_plan"
                }, 123
            )
        }
    }
}
