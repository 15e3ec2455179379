/*
 * Shows a paged list of outlets for one distributor and lets the user search it. The distributor
 * id comes from the "distId" extra, or from the stored user id when that extra is empty.
 * OutletListViewModel loads the pages, and LiveData observers pass each PagedList and each network
 * state to DistributorListAdapter. The search view calls back into this activity: submitting
 * reloads the list with the query, and typing schedules delayed searches that are disposed in
 * onDestroy.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_outlet_list.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DistributorListAdapter
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.viewmodels.OutletListViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class OutletListActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {


    /**
     * Built in onCreate before distributorOutletPagination runs, so the observers find an adapter
     * to submit lists to.
     */
    private var adp: DistributorListAdapter? = null
    /**
     * Read from the "distId" extra; when it is null or empty, every lookup falls back to
     * PreferenceUtils' user id.
     */
    private var distId: String? = null
    private var action: String? = null
    var distributorListViewModel: OutletListViewModel? = null
    private val data = arrayListOf<GetDistributorModel>()
    /**
     * Holds the delayed search subscriptions from onQueryTextChange until onDestroy clears them.
     */
    val disposable = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        action = intent.action
        distId = intent.getStringExtra("distId")

        // The synthetic view references used below, such as toolbar and
        // recyclerViewOutletOrderList, resolve only after this layout is set.
        setContentView(R.layout.activity_outlet_list)
        setSupportActionBar(toolbar)
        recyclerViewOutletOrderList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerViewOutletOrderList.setHasFixedSize(true)

        // Every callback passed here is a no-op, so item events do nothing in this screen; the
        // intent action is passed on to the adapter.
        adp = DistributorListAdapter(true, false, false, null, action, {}, {}, { id, s -> }, { id, type -> }, { v, t -> })
        recyclerViewOutletOrderList.adapter = adp
        distributorOutletPagination()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        searchHolder.addQueryTextListener(this)
        // Only launches through start() set this action, so only those get the "Outlets List"
        // title.
        if (ACTION_DISPATCH == action) {

            title = "Outlets List"
        }
    }


    private fun getOutlets() {

        if (TextUtils.isEmpty(distId)) {
            PreferenceUtils.getInstance().getUserId()
        }
    }

    /**
     * Index of the checked filter submenu item: 0 for all, 1 for pending.
     */
    var filterIndex: Int = 0
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_outlet_list, menu)
        // Kept so the filter action can later mark the current choice in its submenu.
        this.menu = menu
        return super.onCreateOptionsMenu(menu)
    }

    private var menu: Menu? = null
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.action_search -> {

                searchHolder.showSearch()
            }
            R.id.action_filter -> {
                // Takes the filter submenu as menu item 1. For example, after "pending" is chosen,
                // filterIndex is 1 and that submenu entry is checked.
                menu?.getItem(1)?.subMenu?.getItem(filterIndex)?.isChecked = true
            }
            R.id.all -> {
                filterIndex = 0

            }
            cylanor.my.mgc.tracker.R.id.pending -> {
                val filter = data.filter { it.is_pending == "1" }
                filterIndex = 1
            }
        }
        // Returns true for every item, including ones not matched above.
        return true
    }

    /**
     * Resolves the id the same way as distributorOutletPagination, then restarts the paged load
     * with the submitted query.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        Log.d(TAG, query)
        val id = if (TextUtils.isEmpty(distId)) {
            PreferenceUtils.getInstance().getUserId()
        } else {
            distId
        }

        distributorListViewModel?.getDistAndOutletListInTenTen(id, query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {

        Log.d(TAG, newText)
        // Run the search after a short delay on the main thread
        disposable.add(Observable
                .just(true)
                .delay(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(aBoolean: Boolean) {
                        distributorListViewModel?.searchEmployee(newText)
                    }
                }))
        return true
    }

    /**
     * Matches case-insensitively on the start of any of six fields. For example, "ab" matches the
     * name "Abc Store". The result stays in a local variable.
     */
    private fun search(query: String) {
        val data = this.data.filter {
            (it.name?.startsWith(query, true) == true
                    || it.outlets_id?.startsWith(query, true) == true || it.concernedPerson?.startsWith(query, true) == true
                    || it.phone?.startsWith(query, true) == true || it.distributorName?.startsWith(query, true) == true
                    || it.address?.startsWith(query, true) == true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes delayed searches that are still pending, so they do not reach the ViewModel
        // after the activity is gone.
        disposable.clear()
    }


    fun distributorOutletPagination() {

        val id = if (TextUtils.isEmpty(distId)) PreferenceUtils.getInstance().getUserId() else distId

        // ViewModelProvider(this) gives the same ViewModel for this activity across configuration
        // changes.
        distributorListViewModel = ViewModelProvider(this).get(OutletListViewModel::class.java)

        // An empty query loads the unfiltered list.
        distributorListViewModel?.getDistAndOutletListInTenTen(id, "")

        // Observing with this activity as owner stops updates after destroy. Each new PagedList
        // replaces the adapter's contents.
        distributorListViewModel?.getDistributorModel?.observe(this, object : Observer<PagedList<GetDistributorModel>> {
            override fun onChanged(pagedList: PagedList<GetDistributorModel>) {
                Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
                adp?.submitList(pagedList)
            }
        })
        distributorListViewModel?.networkState?.observe(this, object : Observer<NetworkState> {
            override fun onChanged(networkState: NetworkState) {
                adp?.setNetworkStateFn(networkState)
                Log.d(TAG, "Network State Change " + networkState)
            }

        })
    }

    companion object {
        private var TAG = "OutletList"
        const val ACTION_DISPATCH = "Action.Dispatch"

        /**
         * Sets ACTION_DISPATCH so onCreate applies the outlets title; a null distId makes the
         * activity use the stored user id.
         */
        fun start(ctx: Context, distId: String?) {

            val intent = Intent(ctx, OutletListActivity::class.java);
            intent.putExtra("distId", distId);
            intent.action = ACTION_DISPATCH
            ctx.startActivity(intent)
        }
    }
}
