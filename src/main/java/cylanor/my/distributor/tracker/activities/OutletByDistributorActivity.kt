/*
 * Shows a paged list for one distributor id taken from the launching intent, and lets the user
 * call a listed number or save the device's position as that entry's address. In onCreate the
 * adapter gets its callbacks and is fed from the view model's paged list and network-state
 * streams. Each onResume runs getData, which for employees works out coordinates from the app-wide
 * cached location or the fused last location, then calls getApi to stop the refresh spinner.
 * Saving an address goes through permission, last location, reverse geocoding on an IO thread and
 * an API call; a success code of "1" re-runs onResume. Every subscription goes into one
 * CompositeDisposable that onDestroy clears.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import kotlinx.android.synthetic.main.activity_only_distributor_list.*
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DistributorListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.viewmodels.OutletByDistViewModel

class OutletByDistributorActivity : AppCompatActivity() {

    /**
     * Created again on each getLocation and getData call, replacing any earlier client.
     */
    var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private lateinit var rxPermissions: RxPermissions
    private var distributorListAdapter: DistributorListAdapter? = null
    /**
     * Stays false here, so the select-all row is hidden and the adapter is built in non-selectable
     * mode.
     */
    private var selectable: Boolean = false
    /**
     * Holds every Rx subscription and the scheduled geocoding task, so onDestroy can cancel them
     * before their callbacks touch views of a finished activity.
     */
    val disposable: CompositeDisposable = CompositeDisposable()
    var distributorListViewModel: OutletByDistViewModel? = null

    /**
     * Stored as strings because the view model takes them as strings; "0.0" stays in place until
     * getData finds a location for an employee.
     */
    private var lat = "0.0"
    private var lon = "0.0"
    private var distributorId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent1 = intent
        // Null when the activity was started without this extra; start() always puts the key,
        // though its value may itself be null.
        distributorId = intent1?.getStringExtra("distributorId")

        setContentView(R.layout.activity_only_distributor_list)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        rxPermissions = RxPermissions(this)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)


        // The adapter gets the admin flag, the selectable flag and five callbacks; only the phone
        // callback and the (id, type) location callback do anything, the other three are empty.
        distributorListAdapter = DistributorListAdapter(
            PreferenceUtils.getInstance().isAdmin(),
            selectable,
            false,
            null,
            null,
            { mobile ->

                if (!TextUtils.isEmpty(mobile)) {
                    // TextUtils.isEmpty treats null and "" alike, so a missing number asks for no
                    // permission and opens no dialog.
                    disposable.add(rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe { granted ->
                            if (granted!!) {
                                DialogUtils.showCallDialog(this@OutletByDistributorActivity, arrayOf(mobile))
                            } else {
                                Toast.makeText(this, "Call permission denied.", Toast.LENGTH_SHORT).show()
                            }

                        }
                    )
                }


            },
            {},
            { id, type ->
                disposable.add(
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(Consumer { granted ->
                            if (granted) {
                                // Reached only after fine location is granted, because getLocation
                                // reads the fused last location.
                                getLocation(id, type)
                            } else {
                                Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }, Consumer { error ->

                        })
                )
            },
            { _, _ ->
            },
            { _, _ ->

            }
        )

        // The view model request goes out here with lat and lon still at "0.0", because getData
        // only fills them in later from onResume.
        distributorOutletPagination();

        recyclerView.adapter = distributorListAdapter
        // Pull-to-refresh calls onResume directly, which re-runs getData outside the normal
        // lifecycle.
        constraintLayout.setOnRefreshListener {
            onResume()
        }

        if (selectable) {
            checkBoxLayout.visibility = View.VISIBLE
        } else {
            checkBoxLayout.visibility = View.GONE
        }

        checkBox.setOnCheckedChangeListener { _, isChecked ->
            distributorListAdapter?.setSelectAll(isChecked)
            if (isChecked)
                checkBox.text = "Select None"
            else
                checkBox.text = "Select All"
        }
        // Turning the swipe layout off blocks the pull gesture, but setting isRefreshing in code
        // still shows the spinner.
        constraintLayout.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    override fun onDestroy() {
        // clear() disposes everything held yet leaves the container usable, unlike dispose().
        disposable.clear()
        super.onDestroy()
    }


    /**
     * The spinner is hidden in the success, complete and failure listeners, so it may be hidden
     * more than once. A null last location sends no update and shows nothing; otherwise the
     * geocoding work moves to an IO thread because Geocoder blocks.
     */
    fun getLocation(id: String, type: String) {
        val progressDialog = LPLUtils.showProgress(this, getString(R.string.fetching_location))
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location ->
            LPLUtils.hideProgress(progressDialog)
            // The Disposable from scheduleDirect is kept so the pending geocode is cancelled if
            // the activity is destroyed first.
            if (location != null) disposable.add(Schedulers.io().scheduleDirect {
                updateLocation(location, id, type)
            })
        }
            ?.addOnCompleteListener {
                LPLUtils.hideProgress(progressDialog)
            }?.addOnFailureListener { e ->
                LPLUtils.hideProgress(progressDialog)
                Log.e(TAG, "onFailure: ", e)
            }
    }


    /**
     * Runs on an IO thread. If the geocoder throws or returns nothing, address stays "" and the
     * coordinates are still sent.
     */
    private fun updateLocation(location: Location, id: String, type: String) {
        val geocoder = Geocoder(this, Locale.getDefault())
        var address = ""

        try {
            val addresses = geocoder.getFromLocation(
                location.latitude,
                location.longitude, 1
            );
            if (addresses != null && addresses.size > 0) {

                if (addresses[0] != null) {
                    try {
                        // A result whose maxAddressLineIndex is 1 gives two lines joined as
                        // "line0,line1"; an index of -1 gives an empty array, an empty loop and
                        // "".
                        val addressElements = arrayOfNulls<String>(addresses[0].maxAddressLineIndex + 1)
                        for (i in 0..addresses[0].maxAddressLineIndex) {
                            addressElements[i] = addresses[0].getAddressLine(i)
                        }
                        address = TextUtils.join(",", addressElements)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // Posted to the UI thread because this method runs on an IO worker.
                    runOnUiThread { SnackBarUtils.show(constraintLayout, "Unable to locate you") }
                }


            }

        } catch (e: IOException) {
            e.printStackTrace()
        }


        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // views below can be touched directly.
        disposable.add(
            APIService.getEmployeeApi().updateDistributorAddress(
                id,
                location.latitude.toString(),
                location.longitude.toString(),
                type,
                address
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { baseResponse ->
                    if (baseResponse == null) {
                        SnackBarUtils.show(constraintLayout, "An unknown error occurred")
                        return@Consumer
                    }
                    // Any other success value still shows the server message as a toast but does
                    // not re-run onResume.
                    if (baseResponse.success == "1") {
                        onResume()
                    }
                    Toast.makeText(this, baseResponse.message, Toast.LENGTH_SHORT).show()
                }, Consumer { error ->
                    L.e(TAG, "updateDistributorAddress: ", error)
                    // Network failures arrive as IOException and get the no-internet message;
                    // other errors show their own text.
                    if (error is IOException) {
                        SnackBarUtils.show(constraintLayout, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(constraintLayout, error.localizedMessage)
                    }
                })
        )
    }


    /**
     * Turns the spinner on and takes one of three paths. An employee with no cached location is
     * asked for permission, and then the last location is read; lat and lon change only if it is
     * non-null. The complete listener calls getApi even when there is no location. A non-employee,
     * or an employee with a cached location, goes straight to getApi. A denied permission stops
     * the spinner and shows a toast.
     */
    private fun getData() {

        constraintLayout.isRefreshing = true
        if (PreferenceUtils.getInstance().isEmployee()) {
            if (App.location == null) {
                disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(Consumer { granted ->
                        if (granted) {
                            fusedLocationProviderClient =
                                LocationServices.getFusedLocationProviderClient(this@OutletByDistributorActivity)

                            fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location ->
                                if (location != null) {
                                    this.lat = location.latitude.toString()
                                    this.lon = location.longitude.toString()
                                }
                            }
                                ?.addOnCompleteListener {
                                    getApi()
                                }?.addOnFailureListener { e ->
                                    constraintLayout.isRefreshing = false
                                    Log.e(TAG, "onFailure: ", e)
                                }
                        } else {
                            constraintLayout.isRefreshing = false
                            Toast.makeText(this@OutletByDistributorActivity, "Access location permission denied.", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }, Consumer { error ->

                    })

                )
            } else {
                // Copies the cached app-wide location so the fused client is not queried again.
                lat = App.location?.latitude.toString()
                lon = App.location?.longitude.toString()
                getApi()
            }

        } else {
            getApi()
        }
    }

    /**
     * Called at the end of every getData path that does not fail.
     */
    fun getApi() {
        // The list itself is paged by the view model, so only the spinner is cleared here.
        constraintLayout.isRefreshing = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar up arrow is handled as a back press and the event is consumed.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        if (item?.itemId == R.id.action_assign) {
            assignOutlets()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun assignOutlets() {
    }

    fun distributorOutletPagination() {
        // The provider keeps the view model across configuration changes, but the list request on
        // the next line is still issued on every onCreate.
        distributorListViewModel = ViewModelProvider(this).get(OutletByDistViewModel::class.java)
        distributorListViewModel?.getDistAndOutletListInTenTen(distributorId, lat = lat, lon = lon)

        distributorListViewModel?.getDistributorModel?.observe(this, Observer {

            Log.d(TAG, "onCreate() called with: pagedList = [" + it.size + "]")
            // Each new paged list replaces the adapter's current one, and the adapter diffs them.
            distributorListAdapter?.submitList(it)
        })

        distributorListViewModel?.networkState?.observe(this, Observer {
            // Passes the paging load state to the adapter.
            distributorListAdapter?.setNetworkStateFn(it)
            Log.d(TAG, "Network State Change $it")
        })
    }


    companion object {
        private const val TAG = "OutletByDistributor"

        /**
         * Puts the id under the same "distributorId" key that onCreate reads.
         */
        fun start(context: Context, distributorId: String?) {
            val intent = Intent(context, OutletByDistributorActivity::class.java)
            intent.putExtra("distributorId", distributorId)
            context.startActivity(intent)
        }
    }
}
