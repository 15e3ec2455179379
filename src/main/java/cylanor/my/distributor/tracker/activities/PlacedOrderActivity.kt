/*
 * Shows the placed orders for one user and date, as either distributor orders or outlet orders,
 * chosen by the "type" extra. onCreate reads the extras, sets the subtitle and title, and builds
 * one of two adapters. onResume, which pull-to-refresh also calls, fetches the matching list from
 * the employee API on an IO thread and handles the result on the main thread. A successful
 * non-empty response fills the adapter and the grand total; other responses and errors show
 * toasts. Every fetch subscription goes into one CompositeDisposable that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.learnpainless.core.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_placed_order.*
import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.PlacedDistributorAdapter
import cylanor.my.distributor.tracker.adpaters.PlacedOutletAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import io.reactivex.functions.Consumer
import androidx.appcompat.app.AppCompatActivity

class PlacedOrderActivity : AppCompatActivity() {

    companion object {
        /**
         * The extra keys must match the ones onCreate reads; null arguments are stored as null
         * extras.
         */
        fun start(context: Context, userId: String?, type: String?, date: String?) {
            Intent(context, PlacedOrderActivity::class.java).apply {
                putExtra("userId", userId)
                putExtra("type", type)
                putExtra("date", date)
            }.run {
                context.startActivity(this)
            }
        }

        private const val TAG = "PlacedOrderActivity"
    }

    private var type: String? = null
    private var userId: String? = null
    private var date: String? = null
    /**
     * Each fetch adds a subscription here, so clearing it in onDestroy stops callbacks from
     * touching views after the screen is gone.
     */
    private val disposable = CompositeDisposable()
    private var outletAdapter: PlacedOutletAdapter? = null
    private var distributorAdapter: PlacedDistributorAdapter? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent?.getStringExtra("type")
        userId = intent?.getStringExtra("userId")
        date = intent?.getStringExtra("date")
        setContentView(R.layout.activity_placed_order)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A date in yyyy-MM-dd form is parsed and then re-formatted by the same formatter after
        // applyPattern, so it shows as "MMM dd, yyyy"; text that fails to parse is shown as is.
        if (date != null) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                val format = simpleDateFormat.parse(date)
                simpleDateFormat.applyPattern("MMM dd, yyyy")
                supportActionBar?.subtitle = simpleDateFormat.format(format)
            } catch (e: ParseException) {
                e.printStackTrace()
                supportActionBar?.subtitle = date
            }
        } else {
            // With no date, only the subtitle shows today's date; the null date is still what the
            // fetch sends.
            val simpleDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
            supportActionBar?.subtitle = simpleDateFormat.format(Date())
        }
        // Any type other than "distributor", including null, takes the outlet path, so only one
        // adapter exists and the other stays null.
        if (type == "distributor") {
            handleDistributor()
        } else handleOutlet()
        // Pull-to-refresh reuses onResume, so refreshing and returning to the screen run the same
        // fetch.
        refreshLayout.setOnRefreshListener {
            onResume()
        }
    }

    private fun handleOutlet() {
        // The outlet title depends on the build's application id; the type only changes the
        // wording in that one build.
        if (BuildConfig.APPLICATION_ID == "com.example.clienttracker") {
            if (type == "outlets") {
                title = "Authorised Retailer Orders"
            } else {
                title = "Retailer Orders"
            }
        } else {
            title = "Outlet Orders"
        }
        // The row callback is empty, so tapping an outlet row does nothing here.
        outletAdapter = PlacedOutletAdapter(this, false, "", "", null) {
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = outletAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    override fun onResume() {
        super.onResume()
        if (type == "distributor") {
            getPreviousDistributors()
        } else {
            getPreviousOutlets()
        }
    }

    private fun getPreviousOutlets() {
        refreshLayout.isRefreshing = true
        // Only the "retailer" type is passed to the API; any other type, such as "outlets", sends
        // an empty string.
        var type: String? = ""
        if (this.type == "retailer") {
            type = this.type
        }
        // A null userId is sent as an empty string.
        disposable.add(APIService.getEmployeeApi().getEmployeeOutletOrders(userId ?: "", date, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { placedOutletResponse ->
                    refreshLayout.isRefreshing = false
                    // Success is the string "1"; any other value shows the server message instead
                    // of the list.
                    if ("1" == placedOutletResponse?.success) {
                        if (placedOutletResponse.data != null && placedOutletResponse.data?.isNotEmpty() == true) {
                            // Each order value may hold several comma-separated amounts; unparsable parts count as 0
                            val total = placedOutletResponse.data?.map {
                                // For example, values "100,50.5" and "abc" give 150.5 and 0, which
                                // add up to 150.5 and are shown as the Float text "150.5".
                                it.total_order_value?.split(",")?.map { it.toFloatOrNull() ?: 0F }?.sum() ?: 0F
                            }?.sum()?.toString()
                            total?.run {
                                grandTotal.text = this
                            }
                            // The list is replaced only when data is non-empty; an empty result
                            // leaves the previous rows and total on screen.
                            outletAdapter?.updateList(placedOutletResponse.data)
                        } else {
                            ToastUtils.longToast(this, placedOutletResponse.message)
                        }
                    } else {
                        ToastUtils.longToast(this, placedOutletResponse.message)
                    }
                },
                        Consumer { throwable ->
                            refreshLayout.isRefreshing = false
                            L.e(TAG, "getPreviousOutlets: ", throwable)
                            // Network failures (IOException) show the generic no-internet string;
                            // any other error shows its own localized message.
                            if (throwable is IOException) Toast.makeText(this,
                                    R.string.no_internet, Toast.LENGTH_SHORT).show() else Toast.makeText(this,
                                    throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                        }))
    }

    private fun getPreviousDistributors() {
        refreshLayout.isRefreshing = true
        // The distributor request takes no type argument, unlike the outlet request.
        disposable.add(APIService.getEmployeeApi().getEmployeeDistributorOrders(userId ?: "", date).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { placedDistributorResponse ->
                    refreshLayout.setRefreshing(false)
                    if ("1" == placedDistributorResponse?.success) {
                        if (placedDistributorResponse.data != null && placedDistributorResponse.data?.isNotEmpty() == true) {
                            // Each order value may hold several comma-separated amounts; unparsable parts count as 0
                            val total = placedDistributorResponse.data?.map {
                                // The total is computed the same way as for outlets:
                                // comma-separated parts are summed per order, then summed across
                                // orders.
                                it.total_order_value?.split(",")?.map { it.toFloatOrNull() ?: 0F }?.sum() ?: 0F
                            }?.sum()?.toString()
                            total?.run {
                                grandTotal.text = this
                            }
                            distributorAdapter?.updateList(placedDistributorResponse.data)
                        } else {
                            ToastUtils.longToast(this, placedDistributorResponse.message)
                        }
                    } else {
                        ToastUtils.longToast(this, placedDistributorResponse.message)
                    }
                },
                        Consumer { throwable ->
                            refreshLayout.setRefreshing(false)
                            L.e(TAG, "getPreviousDistributors: ", throwable)
                            if (throwable is IOException) {
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                            }
                        }))
    }

    private fun handleDistributor() {
        title = "${M.getDistributorTitle(false)} Orders"
        // All five callback arguments are ignored, so distributor rows have no tap action here.
        distributorAdapter = PlacedDistributorAdapter(this, false, null) { _, _, _, _, _ ->
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = distributorAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The home arrow enabled in onCreate maps to back navigation; the superclass is still
            // called and its result returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
