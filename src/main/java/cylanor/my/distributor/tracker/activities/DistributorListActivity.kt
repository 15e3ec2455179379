/*
 * Shows distributors, outlets and combined records in swipeable tabs, each tab a
 * PlaceholderFragment that loads a paged list through DistributorListViewModel. The activity owns
 * the query inputs: userId from the intent, lat/lon from the device or App.location, and the
 * radius menu choice. getData fills these and getApi fires the app's own EventBus startPagination
 * signal, and each created fragment answers it by copying those fields and reloading its page
 * source. Swipe-to-refresh in a fragment posts a CollectionRefreshEvent on the greenrobot bus,
 * which the activity answers with getData, closing the loop. Search text flows the other way,
 * through queryObserver, to each fragment's view model, and every network or permission call is an
 * RxJava subscription kept in a CompositeDisposable cleared on destroy.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_distributor_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.adpaters.DistributorListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.events.CollectionRefreshEvent
import cylanor.my.distributor.tracker.events.CollectionRevertRefreshEvent
import cylanor.my.distributor.tracker.events.DistOutFetchEvent
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.viewmodels.DistributorListViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

/**
 * Implements the search view's query listener so typed and submitted text reach the fragments; the
 * fragments read lat, lon, radius and userId straight off this instance, so those fields must hold
 * their new values before getApi runs.
 */
class DistributorListActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {
    private var mSectionsPagerAdapter: SectionsPagerAdapter? = null
    /**
     * Tab to open first, taken from the "position" extra; 0 when absent.
     */
    private var position = 0
    /**
     * Non-null only when started through start(context, userId); a non-null value switches the
     * title, the adapter's first flag and the fragments' employee id and user type.
     */
    private var userId: String? = null

    /**
     * Holds the location-permission and export subscriptions; cleared in onDestroy.
     */
    private val disposable = CompositeDisposable()
    private lateinit var rxPermissions: RxPermissions
    var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Kept as strings; they stay "0.0", or keep their last values, when no fix is obtained,
     * because getApi still runs once the location task completes.
     */
    var lat: String? = "0.0"
    var lon: String? = "0.0"
    /**
     * Empty until a radius menu item is chosen; each item stores a pair of comma-separated numbers
     * that is passed unchanged to the view model.
     */
    var radius = ""

    /**
     * Index of the checked radius submenu item, or -1 when none has been picked; used to restore
     * the check mark when the distance menu opens.
     */
    private var radiusIndex = -1

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DistributorListActivity::class.java))
        }

        fun start(context: Context, userId: String?) {
            val intent = Intent(context, DistributorListActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }

        /**
         * Opens the activity on a given tab; onCreate reads this extra as the initial ViewPager
         * item.
         */
        fun startForPosition(context: Context, position: Int) {
            val intent = Intent(context, DistributorListActivity::class.java)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }

        private const val TAG = "DistributorListActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent?.getStringExtra("userId")
        setContentView(R.layout.activity_distributor_list)
        position = intent.getIntExtra("position", 0)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)
        // Create the adapter that will return a fragment for each primary
        // section of the activity.
        mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)


        // Set up the ViewPager with the sections adapter.
        container.adapter = mSectionsPagerAdapter
        // A limit of 3 keeps every page of both the three- and four-tab layouts created, so each
        // fragment stays subscribed to startPagination and the search streams.
        container.offscreenPageLimit = 3
        badgeTabs.setupWithViewPager(container)
        // Non-employees viewing their own data get the distributor/outlet title; employees, or
        // anyone viewing another user's list, see the nearby title.
        if (!PreferenceUtils.getInstance().isEmployee && userId == null) {
            supportActionBar?.title = M.getDistributorTitle(false) + "/Outlet"
        } else {
            supportActionBar?.title = "Nearby Locations"
        }

        // Only tabs 0 and 1 have an add screen; on any other tab the button does nothing.
        fab.setOnClickListener {
            if (container.currentItem == 0) {
                AddDistributorActivity.start(this)
            } else if (container.currentItem == 1) {
                AddOutletActivity.start(this)
            }
        }
        // Set after the adapter is attached so the ViewPager can move straight to the requested
        // tab.
        container.currentItem = position
        searchHolder.addQueryTextListener(this)
    }

    private var menu: Menu? = null
    private val arrayList = ArrayList<GetDistributorModel>()
    /**
     * Splits arrayList by each model's response value into distributor and outlet lists and
     * filters those two and the full list through M.searchOutlet. It then updates the three tab
     * badges and posts the result on the greenrobot bus, where each fragment's onDistOutFetch
     * copies it. The query also goes to searchDistributorObserver, which toggles swipe refresh in
     * the fragments.
     */
    private fun search(query: String) {
        val list = arrayList.filter {
            "distributor" == it.response
        }
        val outletList = arrayList.filter {
            "outlets" == it.response
        }
        val event = DistOutFetchEvent(
            M.searchOutlet(list as ArrayList, query),
            M.searchOutlet(outletList as ArrayList, query),
            M.searchOutlet(arrayList, query)
        )
        updateTabBadge(event)
        EventBus.getDefault().post(event)
        cylanor.my.distributor.tracker.utils.EventBus.getInstance().searchDistributorObserver.onNext(query)


    }

    private var isFirstTime = true

    /**
     * Badge order matches the first three tabs: distributors, outlets, all; an event holding 4
     * distributors, 6 outlets and 10 records in all shows 4, 6 and 10.
     */
    private fun updateTabBadge(event: DistOutFetchEvent) {
        badgeTabs.setBadgeText(0, "${event.distributors.size}")
        badgeTabs.setBadgeText(1, "${event.outlets.size}")
        badgeTabs.setBadgeText(2, "${event.all.size}")
    }

    /**
     * Posted by a fragment's swipe-to-refresh; reloads through the same getData path as onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRefresh(event: CollectionRefreshEvent) {
        getData()
    }

    /**
     * The activity is registered only between onStart and onStop, so refresh events posted while
     * it is stopped are not delivered to it.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Runs getData on every return to the foreground; the radius menu items also call this
     * directly to reload with the new radius.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Employees need a position: a cached App.location is used if present, otherwise the
     * fine-location permission is requested and the last known fix is read. Non-employees skip
     * location and go straight to getApi. If the permission is refused, only a toast is shown and
     * no reload starts.
     */
    fun getData() {
        if (PreferenceUtils.getInstance().isEmployee) {
            if (App.location == null) {
                disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe({ granted ->
                        if (granted) {
                            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
                                this
                            )
                            fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location ->
                                if (location != null) {
                                    lat = location.latitude.toString()
                                    lon = location.longitude.toString()
                                }
                            }?.addOnCompleteListener {
                                // Runs after either success or failure of the location task, so
                                // the list reloads even with no fix, using whatever lat and lon
                                // already hold.
                                getApi()
                            }?.addOnFailureListener { e ->
                                Log.e(TAG, "onFailure: ", e)
                            }
                        } else {
                            Toast.makeText(
                                this@DistributorListActivity,
                                "Access location permission denied.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }) {

                    })
            } else {
                // Uses the cached location without asking for permission again.
                lat = App.location?.latitude.toString()
                lon = App.location?.longitude.toString()
                getApi()
            }
        } else {
            getApi()
        }
    }

    /**
     * Does not call the API itself. It emits on the app's own EventBus startPagination stream, and
     * each fragment's subscriber rebuilds its query from this activity's current fields.
     */
    fun getApi() {
        cylanor.my.distributor.tracker.utils.EventBus.getInstance().startPagination(true)

    }

    /**
     * Returns data unchanged when the search box is empty, otherwise the M.searchOutlet matches
     * for the current text; the result is cast to ArrayList, so a list of another runtime type
     * would throw ClassCastException.
     */
    private fun getSearchedData(data: ArrayList<GetDistributorModel>): ArrayList<GetDistributorModel> {
        val list: List<GetDistributorModel>
        val query: String = searchHolder.editText.text.toString()
        list = if (TextUtils.isEmpty(query)) {
            data
        } else {
            M.searchOutlet(data, query)
        }
        return list as ArrayList
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only admins can export, and the type follows the current tab: 0 exports
            // "distributor", 1 exports "outlets" and any other index exports "all". The item is
            // consumed either way.
            R.id.action_export -> {
                if (PreferenceUtils.getInstance().isAdmin) {
                    if (container.currentItem == 0) {
                        exportFile("distributor")
                    } else if (container.currentItem == 1) {
                        exportFile("outlets")
                    } else {
                        exportFile("all")
                    }
                }

                return true
            }
            R.id.action_distance -> {
                // Opening the distance submenu re-applies the stored check; menu is stored only
                // for the employee menu, so for admins the safe calls do nothing.
                if (radiusIndex != -1) this.menu?.getItem(0)?.subMenu?.getItem(radiusIndex)?.setChecked(true)

                return true
            }
            else -> {
            }

        }
        // Each radius item records its submenu index and a two-number string, then calls onResume
        // to reload through getData; the second item, for example, sets index 1 and "0,5000".
        // These items then fall through to super.
        if (item.itemId == R.id.radius_1) {
            radiusIndex = 0
            radius = "0,3000"
            onResume()
        }
        if (item.itemId == R.id.radius_2) {
            radiusIndex = 1
            radius = "0,5000"
            onResume()
        }
        if (item.itemId == R.id.radius_3) {
            radiusIndex = 2
            radius = "5000,10000"
            onResume()
        }
        if (item.itemId == R.id.radius_4) {
            radiusIndex = 3
            radius = "10000,0"
            onResume()
        }
        // The up arrow behaves like back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.action_search) {
            searchHolder.showSearch()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Asks the server for an export file for the admin. On success "1" with a non-empty file
     * value, DownloadTask fetches it and reports to listener. An IOException failure shows the
     * no-internet text, and any other error shows its localized message.
     */
    private fun exportFile(type: String) {
        disposable.add(
            APIService.employeeApi.exportDistributorOutlets(PreferenceUtils.getInstance().adminId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        if ("1" == it.success) {
                            if (!TextUtils.isEmpty(it.file)) {
                                DownloadTask(
                                    listener,
                                    this,
                                    DownloadTask.DownloadType.CONSOLIDATE_OUTLETS
                                ).execute(it.file)
                                ToastUtils.shortToast(this, it.message)
                            } else {
                                ToastUtils.shortToast(this, it.message)
                            }
                        } else {
                            ToastUtils.shortToast(this, it.message)
                        }
                    } else {
                        ToastUtils.shortToast(this, "Unexpected error occurred")
                    }
                }, { e: Throwable ->
                    if (e is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()

                    } else {
                        Toast.makeText(
                            this, e.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                })
        )
    }

    /**
     * Admins get the menu with export; everyone else gets the employee menu, and only that menu is
     * kept in menu for the radius check-mark logic.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (PreferenceUtils.getInstance().isAdmin)
            menuInflater.inflate(R.menu.menu_distributor_list_admin, menu)
        else {
            menuInflater.inflate(R.menu.menu_distributor_list_employee, menu)
            this.menu = menu
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Callback for DownloadTask: on success it offers to share the first downloaded Uri from an
     * indefinite snackbar, and an empty list makes the action do nothing.
     */
    private val listener = object : Response.Listener<ArrayList<Uri>> {
        override fun onResponse(uris: ArrayList<Uri>) {
            // Snackbar
            Snackbar.make(
                findViewById<CoordinatorLayout>(R.id.main_content),
                "Download Complete", Snackbar.LENGTH_INDEFINITE
            )
                .setAction("Share") {
                    if (uris.size > 0) M.shareFile(
                        this@DistributorListActivity,
                        uris[0]
                    )
                }.show()
        }

        // Failures are logged and then shown in an indefinite snackbar with the exception message.
        override fun onErrorResponse(e: Exception) {
            Log.e(TAG, "downloadFile", e)
            Snackbar.make(
                findViewById<CoordinatorLayout>(R.id.main_content),
                "Download Failed due to " + e.localizedMessage, Snackbar.LENGTH_INDEFINITE
            ).show()
        }
    }

    /**
     * Stores the submitted text and pushes it to the query stream that each fragment passes to
     * searchEmployee.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        Log.d(TAG, query)

        searchText = query
        cylanor.my.distributor.tracker.utils.EventBus.getInstance().queryObserver(query)

        return true
    }

    /**
     * Each change schedules its own emission 600 ms later on the main thread; earlier ones are not
     * cancelled, so every intermediate text is still sent after the delay.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        disposable.add(
            Observable.just(true).delay(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    cylanor.my.distributor.tracker.utils.EventBus.getInstance().queryObserver(newText)
                }
        )
        return true
    }

    /**
     * Supplies one PlaceholderFragment per tab; the tab count and titles depend on the build's
     * application id.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Section numbers are one-based: tab 0 becomes section 1, which
         * distributorOutletPagination maps to "distributor".
         */
        override fun getItem(position: Int): Fragment {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(position + 1)
        }

        override fun getCount(): Int {
            // Four tabs for one specific application id, three for any other build.
            if (BuildConfig.APPLICATION_ID == "com.example.flavor.tracker") {
                return 4
            } else {
                return 3
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles follow the same split as getCount; positions past the last tab give null.
            return if (BuildConfig.APPLICATION_ID == "com.example.flavor.tracker") {
                when (position) {
                    0 -> "Dealer"
                    1 -> "Authorised Retailer"
                    2 -> "Retailer"
                    3 -> "All"
                    else -> null
                }
            } else {
                when (position) {
                    0 -> M.getDistributorTitle(true)
                    1 -> "Outlets"
                    2 -> "All"
                    else -> null
                }
            }
        }
    }

    /**
     * Last submitted search text, written only in onQueryTextSubmit.
     */
    var searchText: String? = null

    /**
     * Shows one tab's list. It holds the view model, the adapter and its own location client, and
     * it reloads from the host activity's fields whenever startPagination fires. It also handles
     * the row actions for calling, map directions, tagging a location and deleting.
     */
    class PlaceholderFragment : Fragment() {
        val disposable = CompositeDisposable()
        lateinit var rxPermissions: RxPermissions
        /**
         * These three lists hold copies of the latest DistOutFetchEvent lists.
         */
        private val distributorList = ArrayList<GetDistributorModel>()
        private val outletList = ArrayList<GetDistributorModel>()
        private val allList = ArrayList<GetDistributorModel>()


        /**
         * Invalidates the current paged data on each resume so the list reloads; the view model
         * stays null until the first distributorOutletPagination.
         */
        override fun onResume() {
            super.onResume()
            distributorListViewModel?.invalidate()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setHasOptionsMenu(true)
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(R.layout.fragment_distributor_list, container, false)
        }

        override fun onStart() {
            super.onStart()
            // Registered for greenrobot events only while started.
            EventBus.getDefault().register(this)
        }

        override fun onStop() {
            EventBus.getDefault().unregister(this)
            super.onStop()
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onCollectionRefresh(event: CollectionRevertRefreshEvent) {
            view?.findViewById<SwipeRefreshLayout>(R.id.constraintLayout)?.isRefreshing = true
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onDistOutFetch(event: DistOutFetchEvent) {
            view?.findViewById<SwipeRefreshLayout>(R.id.constraintLayout)?.isRefreshing = false
            distributorList.clear()
            outletList.clear()
            allList.clear()
            distributorList.addAll(event.distributors)
            outletList.addAll(event.outlets)
            allList.addAll(event.all)
            arguments?.getInt(ARG_SECTION_NUMBER, 0)
        }

        /**
         * userId, lat, lon and radius are copied from the host activity in
         * distributorOutletPagination before each load.
         */
        var userId: String? = null
        var lat: String? = null
        var lon: String? = null
        var radius: String? = null
        private var distributorListAdapter: DistributorListAdapter? = null


        /**
         * Obtained from a fragment-scoped ViewModelProvider, so repeated calls return the same
         * instance.
         */
        var distributorListViewModel: DistributorListViewModel? = null

        /**
         * One-based section number from the arguments; defaults to 1 when absent.
         */
        var fragmentType: Int? = null
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Created here rather than in onCreate because it needs the host activity.
            rxPermissions = RxPermissions(requireActivity())

            fragmentType = arguments?.getInt(ARG_SECTION_NUMBER, 1)

            distributorOutletPagination(fragmentType)


            view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                object : LinearLayoutManager(context) {
                    // After each layout pass the empty view is shown when no item is visible (the
                    // first visible position is -1) and hidden otherwise.
                    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                        super.onLayoutChildren(recycler, state)
                        if (findFirstVisibleItemPosition() == -1) {

                            view.findViewById<View>(R.id.empty).show()
                        } else {

                            view.findViewById<View>(R.id.empty).hide()

                        }
                    }
                }
            view.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
            // Built only while a context is attached; the first flag is true when the host was
            // opened for a specific user.
            distributorListAdapter =
                if (context != null) DistributorListAdapter(
                    (activity as DistributorListActivity).userId != null,
                    userId = (activity as DistributorListActivity).userId,
                    isSelectable = false, action = null,
                    onCallClick = call@{
                        // Rows with no number are ignored; otherwise the call permission is
                        // requested before the call dialog opens.
                        if (TextUtils.isEmpty(it)) return@call
                        disposable.add(rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe { granted ->
                            if (granted) {
                                DialogUtils.showCallDialog(this.requireActivity(), arrayOf(it))
                            } else {
                                Toast.makeText(
                                    context,
                                    "Call permission denied.",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        })
                    },
                    onLocationClick = map@{ latlon ->
                        distributorLatLon = latlon
                        // Stores the row's coordinates, then reads the device's last fix. Only a
                        // non-null fix sets myLatLon and opens directions, so with no fix the
                        // progress closes and nothing else happens.
                        disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe({ granted ->
                                if (granted) {
                                    val progress = LPLUtils.showProgress(context, getString(R.string.fetching_location))

                                    fusedLocationProviderClient =
                                        this.activity?.let {
                                            LocationServices.getFusedLocationProviderClient(it)
                                        }

                                    fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location: Location? ->
                                        LPLUtils.hideProgress(progress)
                                        if (location != null) {
                                            myLatLon = "${location.latitude},${location.longitude}"
                                            openInMap()

                                        }
                                    }?.addOnCompleteListener {
                                        LPLUtils.hideProgress(progress)

                                    }?.addOnFailureListener { e ->
                                        LPLUtils.hideProgress(progress)

                                        Log.e(TAG, "onFailure: ", e)
                                    }
                                } else {
                                    Toast.makeText(
                                        context,
                                        "Location permission denied.",
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }, {}))
                    },
                    onTagLocationClick = { id, type ->
                        disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe({ granted ->
                                if (granted) {
                                    // After permission is granted, getLocation reads the fix and
                                    // updateLocation sends it with a geocoded address for this
                                    // row's id and type.
                                    getLocation(view, id, type)
                                } else {
                                    Toast.makeText(
                                        context,
                                        "Access location permission denied.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }, {}))

                    },
                    onDelete = { id, type ->
                        var newType: String?
                        newType = if (type.equals(other = "distributor", ignoreCase = true)) {
                            "distributors"
                        } else {
                            // Only "distributor", matched in any case, is pluralised before the
                            // delete call: "Distributor" becomes "distributors", while "outlets"
                            // passes through unchanged.
                            type
                        }

                        disposable.add(APIService.employeeApi.deleteQuotation(id, newType)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                // On success both the paged list and the activity's getData
                                // reload; the server message is shown for any response.
                                if (it?.success == "1") {
                                    distributorListViewModel?.invalidate()
                                    (activity as? DistributorListActivity)?.getData()
                                }
                                SnackBarUtils.show(view
                                    , it.message)
                            }, {
                                L.e(TAG, "delete: ", it)
                            })
                        )
                    },
                    onRetryClick = { it, position ->
                        Log.d(TAG, "Position $position")
                        distributorListViewModel?.retry()
                    }
                ) else null

            // Every startPagination emission, which the activity fires from getApi, rebuilds this
            // tab's query from the activity's current lat, lon, radius and userId.
            disposable.add(cylanor.my.distributor.tracker.utils.EventBus.getInstance().startPagination
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    distributorOutletPagination(fragmentType)
                }
            )

            distributorOutletPagination(fragmentType)

            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)

            recyclerView.adapter = distributorListAdapter

            // Pull-to-refresh goes through the activity: it posts CollectionRefreshEvent, whose
            // handler runs getData and so startPagination.
            view.findViewById<SwipeRefreshLayout>(R.id.constraintLayout)?.setOnRefreshListener {
                EventBus.getDefault().post(CollectionRefreshEvent())
            }


            // Swipe refresh is disabled while a search query is non-empty and enabled again when
            // the query is cleared.
            disposable.add(cylanor.my.distributor.tracker.utils.EventBus.getInstance().searchDistributorObserver.subscribe({

                requireView().findViewById<SwipeRefreshLayout>(R.id.constraintLayout).isEnabled =
                    TextUtils.isEmpty(it)

            }, {}))


            if (userId == null) {
                M.getUserType()
            }


            // Search text from onQueryTextSubmit and onQueryTextChange arrives here and is passed
            // to the view model's searchEmployee.
            disposable.add(cylanor.my.distributor.tracker.utils.EventBus.getInstance().observeQuery
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    distributorListViewModel?.searchEmployee(it)
                })
        }


        /**
         * distributorLatLon holds the coordinates passed by the tapped row; myLatLon holds the
         * device fix as "latitude,longitude".
         */
        var distributorLatLon = ""
        var myLatLon = ""

        /**
         * Builds a directions URL from myLatLon to distributorLatLon and opens it with
         * ACTION_VIEW; any failure to start, such as no app handling the URL, is only printed.
         */
        fun openInMap() {
            val intent =
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "http://maps.google.com/maps?saddr=" + myLatLon
                                + "&daddr=" + distributorLatLon
                    )
                )
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Shows a progress dialog, reads the last known fix and, only when one exists, hands it to
         * updateLocation; the progress is hidden on success, on completion and on failure.
         */
        fun getLocation(view: View, distributorId: String?, type: String?) {
            val progress = LPLUtils.showProgress(context, getString(R.string.fetching_location))

            fusedLocationProviderClient =
                this.activity?.let { LocationServices.getFusedLocationProviderClient(it) }

            fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location: Location? ->
                LPLUtils.hideProgress(progress)
                if (location != null) {
                    updateLocation(location, view, distributorId, type)
                }
            }?.addOnCompleteListener {
                LPLUtils.hideProgress(progress)

            }?.addOnFailureListener { e ->
                LPLUtils.hideProgress(progress)

                Log.e(TAG, "onFailure: ", e)
            }
        }

        var fusedLocationProviderClient: FusedLocationProviderClient? = null

        /**
         * Reverse-geocodes off the main thread, then posts the coordinates and address for
         * distributorId and type; the address update starts only after geocoding finishes.
         */
        private fun updateLocation(location: Location, view: View, distributorId: String?, type: String?) {
            val lat: String
            val lng: String
            lat = location.latitude.toString()
            lng = location.longitude.toString()
            val geocoder = Geocoder(context, Locale.getDefault())
            disposable.add(Observable.fromCallable {
            var address: String? = ""
            try {
                val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                if (addresses != null && addresses.size > 0) {
                    if (addresses[0] != null) {
                        try {
                            // Joins every address line of the first match with commas, so lines
                            // "A" and "B" give "A,B"; a maxAddressLineIndex of -1 gives an empty
                            // array and so an empty string.
                            val addressLines = arrayOfNulls<String>(addresses[0].maxAddressLineIndex + 1)
                            for (i in 0..addresses[0].maxAddressLineIndex) {
                                addressLines[i] = addresses[0].getAddressLine(i)
                            }
                            address = TextUtils.join(",", addressLines)
                        } catch (e: Exception) {
                            address = ""
                            e.printStackTrace()
                        }
                    } else {
                        address = ""
                        view.post { SnackBarUtils.show(
                            requireView().findViewById<SwipeRefreshLayout>(R.id.constraintLayout),
                            "Unable to locate you") }
                    }
                }


            } catch (e1: IOException) {
                e1.printStackTrace()
                address = ""
            }
            // RxJava 2 does not allow fromCallable to return null, so a missing address becomes an
            // empty string.
            address ?: ""
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ address ->
            disposable.add(
                APIService.employeeApi.updateDistributorAddress(distributorId, lat, lng, type, address)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // On success the list is invalidated and onResume runs to reload again;
                        // the server message is shown whenever a response arrives.
                        if (it != null) {
                            if ("1" == it.success) {
                                distributorListViewModel?.invalidate()
                                onResume()
                            }
                            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()

                        } else {
                            SnackBarUtils.show(view, "An unknown error occurred")
                        }
                    }, {
                        L.e(TAG, "updateDistributorAddress: ", it)
                        if (it is IOException) {
                            SnackBarUtils.show(
                                view,
                                R.string.no_internet
                            )
                        } else {
                            SnackBarUtils.show(view, it.localizedMessage)
                        }
                    })
            )
                }, { L.e(TAG, "updateLocation: ", it) }))
        }

        override fun onDestroy() {
            super.onDestroy()
            // Disposes every subscription this fragment made, including its startPagination and
            // search listeners.
            disposable.clear()
        }

        /**
         * Requires a created view and a DistributorListActivity host, since it calls requireView
         * and casts context. It copies the activity's userId, lat, lon and radius, asks the view
         * model for the matching page source, and then observes its paged list and network state.
         */
        fun distributorOutletPagination(fragmentType: Int?) {

            requireView().findViewById<SwipeRefreshLayout>(R.id.constraintLayout).isRefreshing = false

            userId = (context as DistributorListActivity).userId
            lat = (context as DistributorListActivity).lat
            lon = (context as DistributorListActivity).lon
            radius = (context as DistributorListActivity).radius




            distributorListViewModel = ViewModelProvider(
                this
            ).get(DistributorListViewModel::class.java)

            // Without a userId, the logged-in user's id and M.getUserType() are used; with one,
            // that id and "employees".
            val employeeId: String? = if (userId == null) PreferenceUtils.getInstance().userId else userId.toString()
            val userType = if (userId != null) "employees" else M.getUserType()
            val apiFilterType: String
            // In the four-tab build, 1 maps to "distributor", 2 to "outlets", 3 to "retailers" and
            // anything else to "all"; otherwise 1 maps to "distributor", 2 to "outlets" and
            // anything else to "all". So section 3 gives "retailers" in one build and "all" in the
            // other.
            if (BuildConfig.APPLICATION_ID == "com.example.flavor.tracker") {
                when (fragmentType) {
                    1 -> {
                        apiFilterType = "distributor"
                    }
                    2 -> {
                        apiFilterType = "outlets"
                    }
                    3 -> {
                        apiFilterType = "retailers"
                    }
                    else -> {
                        apiFilterType = "all"

                    }
                }
            } else {
                when (fragmentType) {
                    1 -> {
                        apiFilterType = "distributor"
                    }
                    2 -> {
                        apiFilterType = "outlets"
                    }
                    else -> {
                        apiFilterType = "all"

                    }
                }
            }

            distributorListViewModel?.getDistAndOutletListInTenTen(
                employeeId,
                userType,
                lat,
                lon,
                radius,
                apiFilterType
            )
            // Each new PagedList replaces the adapter's list; it is observed with the fragment as
            // owner, so updates stop once the fragment is destroyed.
            distributorListViewModel?.getDistributorModel?.observe(
                this,
                Observer<PagedList<GetDistributorModel>> { pagedList ->
                    Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
                    distributorListAdapter?.submitList(pagedList)
                })

            distributorListViewModel?.networkState?.observe(
                this,
                Observer { networkState ->
                    if (distributorListAdapter != null) {
                        // Asserts that the state is non-null and passes it on to the adapter.
                        distributorListAdapter?.setNetworkStateFn(networkState!!)
                    }
                    Log.d(TAG, "Network State Change $networkState")
                })
        }

        companion object {
            /**
             * The fragment argument representing the section number for a fragment.
             */
            private const val ARG_SECTION_NUMBER = "section_number"

            /**
             * Returns a new instance of this fragment for the given section
             * number.
             */
            fun newInstance(sectionNumber: Int): PlaceholderFragment {
                // Stores the one-based section number in arguments, which onViewCreated reads back
                // as fragmentType.
                return PlaceholderFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_SECTION_NUMBER, sectionNumber)
                    }
                }
            }
        }
    }
}
