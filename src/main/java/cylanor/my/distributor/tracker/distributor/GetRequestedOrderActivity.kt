/*
 * Shows the orders requested on a given date, for the distributor id passed as the id extra or for
 * the stored user id when that extra is null or empty. The three companion launchers differ only
 * in the intent action they set, which is handed to GetRequestedOrderAdapter. The request itself
 * passes "distributor" in every mode. The list is fetched in onResume, so it reloads each time the
 * screen returns to the foreground, and every subscription sits in one CompositeDisposable that is
 * cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_get_requested_order.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class GetRequestedOrderActivity : AppCompatActivity() {



    private var adp: GetRequestedOrderAdapter? = null
    /**
     * Date string from the date extra, passed unchanged to the request.
     */
    private var todaysDate: String? = null
    private val disposable = CompositeDisposable()
    /**
     * Only forwarded to the adapter; it does not change which request is made.
     */
    private var action: String? = null
    private var distId: String? = null

    companion object {
        const val ACTION_SUPER_STOCKIST_HISTORY = "ACTION_SUPER_STOCKIST_HISTORY}"
        /**
         * Action values set by superStockists and superStockistsHistory; start() leaves the action
         * null.
         */
        const val ACTION_SUPER_STOCKIST = "super_stockist"

        fun start(ctx: Context, date: String, distId: String?) {
            val intent = Intent(ctx, GetRequestedOrderActivity::class.java)
            intent.putExtra("id", distId)
            intent.putExtra("date", date)
            ctx.startActivity(intent)
        }

        fun superStockists(ctx: Context, date: String, distId: String?) {
            val intent = Intent(ctx, GetRequestedOrderActivity::class.java)
            intent.putExtra("id", distId)
            intent.putExtra("date", date)
            intent.action = ACTION_SUPER_STOCKIST
            ctx.startActivity(intent)
        }

        fun superStockistsHistory(ctx: Context, date: String, distId: String?) {
            val intent = Intent(ctx, GetRequestedOrderActivity::class.java)
            intent.putExtra("id", distId)
            intent.putExtra("date", date)
            intent.action = ACTION_SUPER_STOCKIST_HISTORY
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        todaysDate = intent?.getStringExtra("date")
        action = intent.action
        distId = intent?.getStringExtra("id")
        setContentView(R.layout.activity_get_requested_order)

        recyclerviewGetRequested.layoutManager = LinearLayoutManager(this)
        recyclerviewGetRequested.setHasFixedSize(true)

        // Starts empty; getRequestedOrder fills it once onResume runs.
        adp = GetRequestedOrderAdapter(this, ArrayList(), action)
        recyclerviewGetRequested.adapter = adp
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle("Requested Order")
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Each resume opens a new progress dialog and adds another subscription to the same
        // disposable.
        getRequestedOrder()
    }

    private fun getRequestedOrder() {
        // Example: superStockists(ctx, date, null) leaves distId null, so the stored user id is
        // sent.
        val id = if (!TextUtils.isEmpty(distId)) {
            distId
        } else {
            PreferenceUtils.getInstance().userId
        }
        val progressDialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi()
            .get_requested_orders(id, todaysDate, "distributor")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    LPLUtils.hideProgress(progressDialog)
                    if (it != null) {
                        // On a non-success reply, the previous rows stay on screen and only the
                        // message is shown.
                        if ("1" == it.success && it.data != null) {
                            adp?.setData(it.data)
                        } else {
                            SnackBarUtils.show(getRequestedRoot, it.message)
                        }
                    } else {
                        adp?.setData(ArrayList())
                        SnackBarUtils.show(getRequestedRoot, it?.message)
                    }
                },
                {
                    LPLUtils.hideProgress(progressDialog)
                    SnackBarUtils.show(getRequestedRoot, it.localizedMessage)
                    // Errors empty the list, so rows from an earlier resume are not left showing.
                    adp?.setData(ArrayList())
                }
            ))
    }



}
