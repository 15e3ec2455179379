/*
 * Shows the order list for outlets or for one distributor in a swipe-refreshable RecyclerView.
 * onCreate reads the id, userId, type and partyName extras and the intent action, then sets up
 * PlacedOutletAdapter. onResume uses type to choose which fetch to run. Each fetch runs its API
 * call on the io scheduler, handles the result on the main thread and passes the data to the
 * adapter. Subscriptions are held in one CompositeDisposable that is cleared in onDestroy. The
 * companion's start helpers build the intents that set these extras and the action.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_place_order_list.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.adpaters.PlacedOutletAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.OutletProductModel
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.setSubTitle
import cylanor.my.distributor.tracker.utils.snackBar

class PlaceOrderListActivity : AppCompatActivity() {

    /**
     * Only used as the second argument of the distributor-orders request; startForParticular and
     * refereshListAfterDispatching never set it.
     */
    private var id: String? = null
    private var userId: String? = null
    private var type: String? = null
    private var partyName: String? = null
    private var outletAdapter: PlacedOutletAdapter? = null
    var adapter: AttachmentListAdapter? = null
    private var menu: Menu? = null
    private var rxPermissions: RxPermissions? = null
    var docPaths = ArrayList<String>()
    private val disposable = CompositeDisposable()
    var mediaType: MediaType? = null
    var meetingInDone = false
    var meetingOutDone = false
    var action: String? = null

    /**
     * Forwards to mediaType, so reading or writing either property affects the same value.
     */
    var mediaTypeCustom: MediaType?
        get() = mediaType
        set(value) {
            mediaType = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // selectedProducts lives in the companion and is shared by every instance, so it is
        // emptied each time this screen is created.
        selectedProducts.clear()
        id = intent?.getStringExtra("id")
        userId = intent?.getStringExtra("userId")
        type = intent?.getStringExtra("type")
        partyName = intent?.getStringExtra("partyName")
        // The action sets the dispatch title, decides whether the share menu is shown, and is also
        // passed to the adapter.
        action = intent?.action
        setContentView(R.layout.activity_place_order_list)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The trailing lambda passed to the adapter is empty, so that callback does nothing on
        // this screen.
        outletAdapter = PlacedOutletAdapter(this, false, "outlets", partyName, action) {}
        recyclerView.adapter = outletAdapter

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        rxPermissions = RxPermissions(this)
        setSubTitle(this, M.todayDate())

        refreshLayout.visibility = View.VISIBLE
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh calls onResume directly, so it runs the same type-based fetch as
                // returning to the screen.
                onResume()
            }
        })

        if (action == ACTION_DISPATCH) {
            this.title = "Outlet Order List"
        }
    }

    override fun onDestroy() {
        // Disposes any pending request, so no callback touches the views of a destroyed activity.
        disposable.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Any other type, including null, loads outlet orders.
        if ("distributor" == type)
            getPreviousDistributors()
        else
            getPreviousOutlets()
    }

    private fun getPreviousOutlets() {
        refreshLayout.isRefreshing = true
        // An employee queries with their own stored user id, and anyone else with the userId
        // extra. A null id is sent as "".
        val uID = if (PreferenceUtils.instance.isEmployee())
            PreferenceUtils.instance.userId
        else
            userId
        disposable.add(APIService.getEmployeeApi().getOutletOrders("", uID
                ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    refreshLayout.isRefreshing = false
                    // A success of "1" with a non-empty list hides noData and replaces the list.
                    // Any other reply logs the server message and shows noData.
                    if (it.success == "1" && !it.data.isNullOrEmpty()) {
                        if (it.data != null) {
                            noData.visibility = View.GONE
                            outletAdapter?.updateList(it.data)
                        } else
                            noData.visibility = View.VISIBLE
                    } else {
                        Log.e(TAG, it.message ?: "")
                        noData.visibility = View.VISIBLE
                    }
                }, Consumer {
                    // On failure only the spinner stops and the error is logged, so the list and
                    // noData keep their previous state.
                    refreshLayout.isRefreshing = false
                    L.e(TAG, "getPreviousOutlets: ", it)
                })
        )
    }

    private fun getPreviousDistributors() {
        refreshLayout.isRefreshing = true
        val uID = if (PreferenceUtils.instance.isEmployee())
            PreferenceUtils.instance.userId
        else
            userId
        disposable.add(APIService.getEmployeeApi().getDistributorOrders(uID
                ?: "", id ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    refreshLayout.isRefreshing = false
                    // Unlike the outlet fetch, a failed or empty reply leaves the list and noData
                    // unchanged.
                    if (it.success == "1" && !it.data.isNullOrEmpty()) {
                        outletAdapter?.updateList(it.data)
                    }
                }, Consumer {
                    refreshLayout.isRefreshing = false
                    L.e(TAG, "getPreviousDistributors: ", it)
                })
        )
    }

    //Menu Actions
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Stored so that titleSetting can find the submit item later.
        this.menu = menu
        // Only the "View" action inflates menu_share. Any other action shows no menu items.
        if ("View" == action)
            menuInflater.inflate(R.menu.menu_share, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home arrow goes back, and the submit and share items take no action here. Whichever
        // branch runs, super's result is returned.
        if (item?.itemId == android.R.id.home)
            onBackPressed()
        else if (item?.itemId == R.id.action_submit) {

        } else if (item?.itemId == R.id.action_share) {

        } else {
            snackBar(refreshLayout, "An Unknown error occurred")
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A non-null model sets the submit item's title to "Update", and null sets it to "Submit".
     * Nothing changes if the menu has not been created yet or has no submit item.
     */
    private fun titleSetting(it: PlacedOutletModel?) {
        val item = menu?.findItem(R.id.action_submit)
        it?.let {
            item?.title = "Update"
        } ?: item?.let {
            item.title = "Submit"
        }
    }


    companion object {

        val selectedProducts = ArrayList<OutletProductModel>()

        /**
         * This is the only helper that sets id, which the distributor fetch needs. It sets no
         * action.
         */
        fun start(context: Context, id: String?, type: String?, userId: String?, partyName: String?) {
            val intent = Intent(context, PlaceOrderListActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("userId", userId)
            intent.putExtra("partyName", partyName)
            context.startActivity(intent)
        }

        /**
         * Sets ACTION_DISPATCH, which changes the title to "Outlet Order List". Passing type
         * "distributor" still loads distributor orders.
         */
        fun startForParticular(context: Context, type: String?, userId: String?, partyName: String?) {
            val intent = Intent(context, PlaceOrderListActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("userId", userId)
            intent.putExtra("partyName", partyName)
            intent.action = ACTION_DISPATCH
            context.startActivity(intent)
        }

        /**
         * Only the action is set, so type, userId and partyName are null. That means outlet orders
         * load, and for a non-employee the user id is sent as "".
         */
        fun refereshListAfterDispatching(context: Context) {
            val intent = Intent(context, PlaceOrderListActivity::class.java)
            intent.action = ACTION_DISPATCH
            context.startActivity(intent)
        }

        private const val TAG = "PlaceOrderActivity"
        const val REQUEST_TAKE_PHOTO = 333
        const val ACTION_DISPATCH = "Action.Dispatch"

        /** Extra keys the distributor list adapter starts this screen with: the party is read as "userId". */
        const val ID = "userId"
        const val NAME = "partyName"
        /**
         * This aliases the "userId" key, not the "id" extra that onCreate reads.
         */
        const val DISTRIBUTOR_ID = ID
        const val DISTRIBUTOR_NAME = NAME
        const val ROUTE_ID = "routeId"
    }

    enum class MediaType {
        CHECKIN, CHECKOUT, ATTACHEMNT
    }

}
