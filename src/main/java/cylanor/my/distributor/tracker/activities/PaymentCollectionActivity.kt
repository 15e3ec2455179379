/*
 * Loads one user's payment collections, splits them into distributor and outlet lists, and shows
 * each list in its own tab. Each load starts in onResume or on a pull-to-refresh. getData posts
 * CollectionRevertRefreshEvent so the fragments show their spinners, runs the API call on an IO
 * thread, and posts CollectionDataLoadedEvent on the main thread. Each PlaceholderFragment caches
 * both lists and shows the one for its section number. Search text travels as
 * CollectionSearchEvent and is filtered locally in each fragment. The activity and the fragments
 * receive EventBus events only between onStart and onStop.
 */
package cylanor.my.distributor.tracker.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_payment_collection.*
import kotlinx.android.synthetic.main.fragment_payment_collection.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.PaymentCollectionAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.events.CollectionDataLoadedEvent
import cylanor.my.distributor.tracker.events.CollectionRefreshEvent
import cylanor.my.distributor.tracker.events.CollectionRevertRefreshEvent
import cylanor.my.distributor.tracker.events.CollectionSearchEvent
import cylanor.my.distributor.tracker.models.PaymentCollectionModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.toast
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

/**
 * Acts as the search view's query listener, so both each keystroke and each submit reach search().
 */
class PaymentCollectionActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {

    /**
     * Created in onCreate, before it is attached to the pager.
     */
    private var mSectionsPagerAdapter: SectionsPagerAdapter? = null
    /**
     * Read from the "userId" extra that start() writes and passed unchanged to the API, so it is
     * null if the activity is launched without that extra.
     */
    private var userId: String? = null
    /**
     * Holds the API subscription so onDestroy can dispose a request that is still running.
     */
    private val disposable = CompositeDisposable()
    /**
     * Stays true until the first response or error arrives. Only that first load shows a blocking
     * progress dialog; later loads rely on the fragments' swipe spinners.
     */
    private var isFirstTime = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("userId")
        setContentView(R.layout.activity_payment_collection)
        setSupportActionBar(toolbar)
        mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        container.adapter = mSectionsPagerAdapter

        // These two listeners keep the tabs and the pager in step in both directions. Tab index i
        // is page i, which is section i + 1.
        container.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
        tabs.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(container))
        searchHolder.addQueryTextListener(this)

        if ("cylanor.my.mgc.tracker" == "cylanor.my.connect.tracker") {
            tabs.removeTabAt(1)
        }
    }

    /**
     * Posted by a fragment's pull-to-refresh and delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRefresh(event: CollectionRefreshEvent) {
        getData()
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart, so refresh requests are handled only while the activity is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen comes back to the foreground, not only on first creation.
        getData()
    }

    private fun getData() {
        // A dialog is shown only on the first load; later loads pass null to hideProgress.
        val progressDialog: ProgressDialog? = if (isFirstTime) {
            LPLUtils.showProgress(this)
        } else {
            null
        }
        // Posted before the request so every registered fragment turns its spinner on.
        // onDataLoaded turns it off again.
        EventBus.getDefault().post(CollectionRevertRefreshEvent())

        // The request runs on the IO scheduler and both callbacks run on the main thread, so the
        // toasts and EventBus posts below happen on the UI thread.
        disposable.add(
            APIService.getEmployeeApi()
                .getPaymentCollectedList(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Cleared in both callbacks, so a failed first load also stops later loads
                    // from showing the dialog.
                    isFirstTime = false
                    LPLUtils.hideProgress(progressDialog)
                    // Success is the string "1". Any other value shows the server message and
                    // posts no data event, so the fragments keep their previous lists.
                    if (it.success == "1") {
                        val distributorList = ArrayList<PaymentCollectionModel>()
                        val outletList = ArrayList<PaymentCollectionModel>()

                        // Payment dates of unpaid entries are checked, but every entry is kept
                        val filterDistributors = it.distributors?.filter {
                            if (it.unpaid != "0") {
                                M.isAfterToday(it.paymentDate)
                            }
                            true
                        }
                        val filterOutlets = it.outlets?.filter {
                            if (it.unpaid != "0") {
                                M.isAfterToday(it.paymentDate)
                            }
                            true
                        }

                        // A null distributors list leaves distributorList empty. orderStatus
                        // becomes true only for the string "1"; "0" or null give false.
                        filterDistributors?.forEach {
                            val paymentModel = PaymentCollectionModel(
                                partyName = it.name,
                                partyLocation = it.address,
                                total = it.totalAmount,
                                collected = it.collected,
                                pending = it.unpaid,
                                partyId = it.id,
                                partyMobile = it.phone,
                                employeeName = it.employee_name,
                                orderStatus = (it.orderStatus == "1")
                            )

                            distributorList.add(paymentModel)
                        }

                        // Outlets use the same field mapping, but go into the second list.
                        filterOutlets?.forEach {
                            outletList.add(
                                PaymentCollectionModel(
                                    partyName = it.name,
                                    partyLocation = it.address,
                                    total = it.totalAmount,
                                    collected = it.collected,
                                    pending = it.unpaid,
                                    partyId = it.id,
                                    partyMobile = it.phone,
                                    employeeName = it.employee_name,
                                    orderStatus = (it.orderStatus == "1")
                                )
                            )
                        }

                        Log.d(TAG, "getData: distributorList ${distributorList.size}")

                        // Both lists travel in one event, and each fragment picks the list for its
                        // own section.
                        EventBus.getDefault()
                            .post(CollectionDataLoadedEvent(distributorList, outletList))
                    } else {
                        toast(this, it.message)
                    }
                }, {
                    // On any error, two empty lists are posted so the fragments stop refreshing
                    // and clear their rows. An IOException shows the no_internet string; any other
                    // error shows its own message.
                    isFirstTime = false
                    LPLUtils.hideProgress(progressDialog)
                    EventBus.getDefault().post(CollectionDataLoadedEvent(ArrayList(), ArrayList()))
                    Log.e(TAG, "getData: ", it)
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )

    }

    override fun onDestroy() {
        // Disposes a pending request so its callbacks do not run after the activity is destroyed.
        disposable.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home acts as back and the search item opens the search view. True is returned for every
     * item, including ones not handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_search -> {
                searchHolder.showSearch()
            }
        }
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        search(query)
        return true
    }

    /**
     * Filtering runs on every text change, not only on submit.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        search(newText)
        return true
    }

    /**
     * Only broadcasts the text. Each started fragment filters its own cached list without a new
     * request.
     */
    private fun search(text: String) {
        EventBus.getDefault().post(CollectionSearchEvent(text))
    }

    /**
     * Inner adapter that builds the tab fragments.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // Section numbers are 1-based: page 0 gives section 1 (distributors) and page 1 gives
            // section 2 (outlets).
            return PlaceholderFragment.newInstance(position + 1)
        }

        override fun getCount(): Int {
            return if ("cylanor.my.mgc.tracker" == "cylanor.my.connect.tracker") 1 else 2
        }
    }

    /**
     * Shows one section's list. It keeps copies of both lists from the last load so that searches
     * filter locally.
     */
    class PlaceholderFragment : Fragment() {

        private val adapter = PaymentCollectionAdapter()
        private val disposable = CompositeDisposable()
        /**
         * Both lists are replaced on every CollectionDataLoadedEvent, although each section
         * displays only one of them.
         */
        private val distributorList = ArrayList<PaymentCollectionModel>()
        private val outletList = ArrayList<PaymentCollectionModel>()
        /**
         * Remembered so that a reload reapplies the current filter instead of showing the full
         * list.
         */
        private var lastSearch: CollectionSearchEvent? = null

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(R.layout.fragment_payment_collection, container, false)
        }

        override fun onStart() {
            super.onStart()
            EventBus.getDefault().register(this)
        }

        override fun onStop() {
            EventBus.getDefault().unregister(this)
            super.onStop()
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onCollectionRefresh(event: CollectionRevertRefreshEvent) {
            // Switches the spinner on at the start of every load, including loads this fragment
            // did not trigger.
            refreshLayout.isRefreshing = true
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onDataLoaded(event: CollectionDataLoadedEvent) {
            refreshLayout.isRefreshing = false
            distributorList.clear()
            distributorList.addAll(event.distributorList)
            outletList.clear()
            outletList.addAll(event.outletList)
            // Copied to a local so it can be smart-cast. For example, with the query "ram" active,
            // a refresh shows only the matching rows.
            val search = lastSearch
            if (search != null && !TextUtils.isEmpty(search.query)) {
                onSearchEvent(search)
                return
            }
            // Without arguments the section is 0, which matches neither branch, so nothing is
            // submitted.
            when (arguments?.getInt(ARG_SECTION_NUMBER, 0)) {
                1 -> {
                    Log.d(TAG, "onViewCreated: adapter.submitList")
                    if (activity is PaymentCollectionActivity) {
                        adapter.submitList(event.distributorList)
                    }
                }
                2 -> {
                    if (activity is PaymentCollectionActivity) {
                        adapter.submitList(event.outletList)
                    }
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onSearchEvent(event: CollectionSearchEvent) {
            // Pull-to-refresh is disabled while a query is typed and enabled again once the query
            // is empty.
            refreshLayout.isEnabled = TextUtils.isEmpty(event.query)
            lastSearch = event
            val query = event.query

            when (arguments?.getInt(ARG_SECTION_NUMBER, 0)) {
                1 -> {
                    // A row matches if its id, name, location or mobile contains the query,
                    // ignoring case; null fields never match. For example, "98" matches mobile
                    // "9812345678". An empty query keeps every row that has at least one non-null
                    // field.
                    adapter.submitList(distributorList.filter {
                        query == null || listOf(
                            it.partyId, it.partyName, it.partyLocation, it.partyMobile
                        ).any {
                            it?.toLowerCase()?.contains(query.toLowerCase()) == true
                        }
                    })
                }
                2 -> {
                    // Same match rule, applied to the outlet copy for section 2.
                    adapter.submitList(outletList.filter {
                        query == null || listOf(
                            it.partyId, it.partyName, it.partyLocation, it.partyMobile
                        ).any {
                            it?.toLowerCase()?.contains(query.toLowerCase()) == true
                        }
                    })
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // After every layout pass this shows the empty view when findFirstVisibleItemPosition
            // returns -1, meaning no row is laid out, as with an empty list.
            recyclerView.layoutManager = object : LinearLayoutManager(context) {
                override fun onLayoutChildren(
                    recycler: RecyclerView.Recycler?,
                    state: RecyclerView.State?
                ) {
                    super.onLayoutChildren(recycler, state)
                    if (findFirstVisibleItemPosition() == -1) {
                        empty.show()
                    } else {
                        empty.hide()
                    }
                }
            }
            recyclerView.adapter = adapter
            // The adapter is told which kind of party it shows: "dist" for section 1, "out" for
            // section 2.
            when (arguments?.getInt(ARG_SECTION_NUMBER, 0)) {
                1 -> {
                    adapter.setOrderType("dist")
                }
                2 -> {
                    adapter.setOrderType("out")
                }
            }
            recyclerView.setHasFixedSize(true)

            // A swipe only posts an event. The activity handles it with getData, and that reload
            // then reaches every registered fragment.
            refreshLayout.setOnRefreshListener {
                EventBus.getDefault().post(CollectionRefreshEvent())
            }
        }

        override fun onDestroy() {
            disposable.clear()
            super.onDestroy()
        }

        companion object {
            private const val ARG_SECTION_NUMBER = "section_number"


            /**
             * The section number is stored in the arguments Bundle, so it survives when
             * FragmentManager recreates the fragment.
             */
            fun newInstance(sectionNumber: Int): PlaceholderFragment {
                val fragment = PlaceholderFragment()
                fragment.arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
                return fragment
            }
        }
    }

    companion object {
        /**
         * The "userId" key must match the one read in onCreate.
         */
        fun start(context: Context, userId: String?) {
            context.startActivity(Intent(context, PaymentCollectionActivity::class.java).apply {
                putExtra("userId", userId)
            })
        }

        /**
         * The tag has 23 characters, the length limit older Android versions apply to log tags.
         */
        private const val TAG = "PaymentCollectionActivi"
    }
}
