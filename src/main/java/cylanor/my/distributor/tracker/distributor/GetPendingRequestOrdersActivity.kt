/*
 * Shows a list of pending products in one of two modes, chosen by the launching intent's action.
 * When the action is ACTION_SUPER_STOCKIST, it binds the super-stockist adapter and loads the
 * logged-in user's pending products behind a progress dialog. Otherwise it binds the distributor
 * adapter and loads pending products for the distId extra, or for the stored user id when that
 * extra is null or empty. Both requests run on the io scheduler, deliver on the main thread, and
 * are held in one CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_get_pending_request_orders.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.superstocker.GetPendingRequestOrdersAdpSS
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.snackBar

class GetPendingRequestOrdersActivity : AppCompatActivity() {


    /**
     * Intent action, compared with ACTION_SUPER_STOCKIST to pick the adapter and the request; it
     * is null when the screen is launched through start().
     */
    private var action: String? = null
    private var distId: String? = null
    /**
     * Both adapters are created in onCreate, but only the one matching the action is attached and
     * fed data.
     */
    private var adp: GetPendingRequestOrdersAdp? = null
    private var adapter: GetPendingRequestOrdersAdpSS? = null
    /**
     * Holds the request subscriptions so onDestroy can cancel them together.
     */
    private val disposables = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when launched through superStockist(), which puts no extra; that path does not read
        // distId.
        distId = intent.getStringExtra("distId")
        action = intent.action
        setContentView(R.layout.activity_get_pending_request_orders)

        recyclerviewOfGetPendingRequestOrders.layoutManager = LinearLayoutManager(this)
        recyclerviewOfGetPendingRequestOrders.setHasFixedSize(true)

        adp = GetPendingRequestOrdersAdp(this, ArrayList())
        adapter = GetPendingRequestOrdersAdpSS(this, ArrayList(), action)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The constant comes first, so a null action falls through to the distributor branch.
        if (ACTION_SUPER_STOCKIST == action) {
            recyclerviewOfGetPendingRequestOrders.adapter = adapter
            getSuperStockistPendingProducts()
        } else {
            recyclerviewOfGetPendingRequestOrders.adapter = adp
            apiCall()
        }

    }



    private fun apiCall() {
        // Example: start(ctx, null) or start(ctx, "") leaves distId empty, so the pending list is
        // fetched for the logged-in user id instead.
        var id = if (!TextUtils.isEmpty(distId)) distId else PreferenceUtils.getInstance().userId

        disposables.add(APIService.getEmployeeApi().getDistributorPendingProducts(id).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    if (it != null && it.success == "1" && it.data != null) {

                        if (it.data != null) {

                            // Drops only rows whose pending is exactly 0; with pending values 0, 3
                            // and null, the rows with 3 and null are kept.
                            val filter = it.data.filter { item ->
                                item.pending == null || item.pending != 0
                            }

                            // Wraps the filtered list in a new ArrayList because setData takes an
                            // ArrayList and keeps that reference.
                            adp?.setData(ArrayList(filter))

                        } else
                            snackBar(rootOfGetPendingRequestOrders, it.message)

                    } else {
                        snackBar(rootOfGetPendingRequestOrders, it?.message)
                    }
                }
                ,
                {
                    snackBar(rootOfGetPendingRequestOrders, it.localizedMessage)
                    Log.e(TAG, "onCreate: ", it)
                }
            ))
    }

    //GetSuperStockistPendingProducts
    private fun getSuperStockistPendingProducts() {
        // The dialog is dismissed on success, on error, or through doOnDispose when onDestroy
        // clears the disposables before a reply arrives.
        val progress = LPLUtils.showProgress(this)
        disposables.add(APIService.getEmployeeApi()
            .getSuperStockistPendingProducts(PreferenceUtils.getInstance().userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { LPLUtils.hideProgress(progress) }
            .subscribe(
                {
                    LPLUtils.hideProgress(progress)
                    if (it != null) {
                        if ("1" == it.success && it.data != null) {
                            adapter?.setData(it.data)
                        } else
                            SnackBarUtils.show(rootOfGetPendingRequestOrders, it.message)
                    } else {
                        adapter?.setData(ArrayList())
                        SnackBarUtils.show(rootOfGetPendingRequestOrders, "")
                    }
                }
                ,
                {
                    LPLUtils.hideProgress(progress)
                    SnackBarUtils.show(rootOfGetPendingRequestOrders, it.localizedMessage)
                    adapter?.setData(ArrayList())
                }
            ))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }


    companion object {
        private const val TAG = "Pending"
        private const val ACTION_SUPER_STOCKIST = "ACTION_SUPER_STOCKIST"
        /**
         * Opens the distributor mode; a null or empty distId makes the screen fall back to the
         * stored user id.
         */
        fun start(context: Context, distId: String?) {
            val intent = Intent(context, GetPendingRequestOrdersActivity::class.java)
            intent.putExtra("distId", distId)
            context.startActivity(intent)
        }

        /**
         * Opens the super-stockist mode, which queries the stored user id.
         */
        fun superStockist(context: Context) {
            val intent = Intent(context, GetPendingRequestOrdersActivity::class.java)
            intent.action = ACTION_SUPER_STOCKIST
            context.startActivity(intent)
        }
    }

    /**
     * The home-as-up button is handled like the back button, but the superclass result is still
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
