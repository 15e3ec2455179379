/*
 * Shows a super stockist's requested orders in a list, with their combined price in a total field.
 * It opens from start with no action, from receiveNotification with a notification action and an
 * id, or from superStockistsHistory with a history action, a date and a SuperStockist. The extras
 * saved in onCreate decide whose orders are fetched and whether the add-order button shows. Each
 * onResume requests the list and adds the results to the adapter, and onPause disposes that
 * request.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class RequestorderListSSActivity : AppCompatActivity() {
    private var superStockist: SuperStockist? = null
    private var todaysDate: String? = null
    /**
     * The stockist id from a notification intent; it is read only for admins under one of the two
     * notification actions.
     */
    private var id : String? = null
    var action: String? = null
    /**
     * Starts empty in onCreate; each successful response is added to it, and its whole list is
     * read back for the total.
     */
    var adp: RequestOrderlistSSAdp? = null
    private var disposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_requestorder_list_ss)
        action = intent.action
        todaysDate = intent.getStringExtra("date")
        id = intent.getStringExtra("id")
        superStockist = intent.getParcelableExtra("superStockist")

        findViewById<RecyclerView>(R.id.requestOrderlistRV).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.requestOrderlistRV).setHasFixedSize(true)
        adp = RequestOrderlistSSAdp(this, ArrayList())
        findViewById<RecyclerView>(R.id.requestOrderlistRV).adapter = adp

        // Any of the three known actions hides the add-order button, so it shows only when the
        // screen opens without an action, as from start.
        if (ACTION_SUPER_STOCKIST_HISTORY == action) {
            findViewById<FloatingActionButton>(R.id.requestOrderFAB).hide()
        } else if (ACTION_SUPER_STOCKIST_NOTIFICATION == action) {
            findViewById<FloatingActionButton>(R.id.requestOrderFAB).hide()
        }else if (ACTION_SUPER_STOCKIST_NOTIFICATION1 == action) {
            findViewById<FloatingActionButton>(R.id.requestOrderFAB).hide()
        }
        findViewById<FloatingActionButton>(R.id.requestOrderFAB).setOnClickListener {
            RequestorderSSActivity.start(
                this
            )
        }
        title = "Request Order List"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun apiCalToGetList() {
        // Stays null for users who are neither super stocker nor admin, or for an admin arriving
        // by notification without an id; the null goes to the API as is.
        var selectedStockistId : String? = null
        if(PreferenceUtils.instance.isSuperStocker){
            selectedStockistId = PreferenceUtils.instance.userId
        }
        else if(PreferenceUtils.instance.isAdmin){
            // Admins use the id extra under either notification action; otherwise they use the
            // SuperStockist extra's id, which is null when opened from start.
            if (ACTION_SUPER_STOCKIST_NOTIFICATION == action) {
                if(!TextUtils.isEmpty(id)){
                    selectedStockistId = id
                }
            } else if (ACTION_SUPER_STOCKIST_NOTIFICATION1 == action) {
                if(!TextUtils.isEmpty(id)){
                    selectedStockistId = id
                }
            } else {
                selectedStockistId = superStockist?.id
            }
        }
        var isFrom = if(PreferenceUtils.instance.isSuperStocker) "super_stockist" else "distributor"
        val progress = LPLUtils.showProgress(this)
        // Stored so onPause can cancel it; disposing runs doOnDispose, so the progress dialog is
        // hidden even when neither handler runs.
        disposable = APIService.employeeApi.get_dist_super_stockist_admin_requested_orders(selectedStockistId, todaysDate,isFrom)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doOnDispose { LPLUtils.hideProgress(progress) }
            .subscribe({
                LPLUtils.hideProgress(progress)
                if (it != null) {
                    // Only a success flag of "1" with non-empty data fills the adapter; any other
                    // response shows the server message instead.
                    if ("1" == it.success && it.data != null && it.data.isNotEmpty()) {
                        adp?.addData(it.data)
                        // Sum of all product prices over every order; unparsable prices count as 0
                        val allProductsPrice = adp?.list?.map {
                            it.products?.map {
                                it.total_price?.toFloatOrNull() ?: 0f
                            }?.sum() ?: 0f
                        }?.sum() ?: 0f
                        // The sum runs over adp.list rather than it.data, so it counts every row
                        // the adapter holds after addData.
                        findViewById<TextView>(R.id.sumOfOrders).text = allProductsPrice.toString()
                        Log.i(TAG, "Total is ${allProductsPrice.toString()}")
                    } else {
                        ToastUtils.shortToast(this, it.message)
                    }
                } else {
                    ToastUtils.shortToast(this, null)
                }

            }, {
                LPLUtils.hideProgress(progress)
                ToastUtils.shortToast(this, it.message)
                L.e(TAG, "RequestorderList", it)
            })
    }

    /**
     * Fetching here rather than in onCreate reloads the list whenever the screen returns, such as
     * after the order request screen closes.
     */
    override fun onResume() {
        super.onResume()
        apiCalToGetList()
    }

    /**
     * Disposing here stops a late response from updating views after the screen leaves the
     * foreground.
     */
    override fun onPause() {
        disposable?.dispose()
        disposable = null
        super.onPause()
    }

    companion object {
        const val TAG = "RequestorderList"
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, RequestorderListSSActivity::class.java))
        }

        const val ACTION_SUPER_STOCKIST_HISTORY = "ACTION_SUPER_STOCKIST_HISTORY"
        const val ACTION_SUPER_STOCKIST_NOTIFICATION = "request_notification"
        const val ACTION_SUPER_STOCKIST_NOTIFICATION1 = "request_notification_from_ss"

        fun receiveNotification(ctx: Context, userId : String) {
            val intent = Intent(ctx, RequestorderListSSActivity::class.java)
            intent.putExtra("id",userId)
            intent.action = ACTION_SUPER_STOCKIST_NOTIFICATION
            ctx.startActivity(intent)
        }

        /**
         * The date becomes the API's date filter; the stockist's id becomes the stockist filter
         * only for admins.
         */
        fun superStockistsHistory(ctx: Context, date: String?, superStockist: SuperStockist?) {
            val intent = Intent(ctx, RequestorderListSSActivity::class.java)
            intent.putExtra("date", date)
            intent.putExtra("superStockist", superStockist)
            intent.action = ACTION_SUPER_STOCKIST_HISTORY
            ctx.startActivity(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The Up arrow acts as Back, and the item is still passed on to the superclass.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
