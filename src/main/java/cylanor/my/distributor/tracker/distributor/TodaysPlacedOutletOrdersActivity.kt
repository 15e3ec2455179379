/*
 * Fetches the current day's outlet orders for one distributor and shows them in a horizontal list.
 * The request runs on an IO thread and its result is delivered on the main thread. It starts on
 * every resume and on each pull-to-refresh. Only one request is kept at a time through the shared
 * disposable, which is also released when the activity is destroyed.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_todays_placed_outlet_orders.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class TodaysPlacedOutletOrdersActivity : AppCompatActivity() {
    private var adp: TodaysPlacedOutletOrdersAdapter? = null
    private var distributorId: String? = null
    private var disposable: Disposable? = null

    companion object {
        private var TAG = "TodaysPlacedOutlet"
        /**
         * A null id is allowed; apiCall then uses the logged-in user's id.
         */
        fun start(context: Context, distributorId: String?) {
            context.startActivity(Intent(context, TodaysPlacedOutletOrdersActivity::class.java)
                .apply {
                    putExtra("distributorId", distributorId)
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        distributorId = intent?.getStringExtra("distributorId")
        setContentView(R.layout.activity_todays_placed_outlet_orders)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        adp = TodaysPlacedOutletOrdersAdapter(this, ArrayList())
        recyclerView.adapter = adp
        refreshLayout.setOnRefreshListener {
            apiCall()
        }
    }

    /**
     * Reloading here means data refreshes each time the screen comes back into view, not just on
     * first launch.
     */
    override fun onResume() {
        super.onResume()
        apiCall()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    private fun apiCall() {
        refreshLayout.isRefreshing = true
        val id = distributorId ?: PreferenceUtils.getInstance().getUserId()
        // Cancels any request still running, so a refresh overlapping the resume load cannot
        // deliver two results.
        disposable?.dispose()
        disposable = APIService.employeeApi.getTodaysDistributorOutletOrders(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                refreshLayout.isRefreshing = false
                // Only a successful, non-empty reply replaces the rows. An empty or failed reply
                // leaves the previous rows on screen.
                if (response?.success == "1" && response?.data != null && response?.data?.isNotEmpty() == true) {
                    adp?.setData(response.data)
                }
            }, { e ->
                refreshLayout.isRefreshing = false
                // Errors are only logged; the spinner is stopped and the old rows stay.
                L.e(TAG, "getPreviousOutlets: ", e)
            })
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The action-bar up arrow acts like the back button.
        if (item?.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
