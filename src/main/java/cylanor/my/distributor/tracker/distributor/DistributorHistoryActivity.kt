/*
 * Shows a history list for either a distributor or a super stockist, choosing the mode from the
 * intent action set by the companion's two launch functions. onCreate reads the extras and
 * installs one of two adapters. onResume sends the matching network request, and onPause disposes
 * it, so the list reloads each time the screen becomes visible. Both requests run on the io
 * scheduler and deliver on the main thread. Each hides the progress bar, then either passes the
 * history list to the adapter or shows the server message in a snackbar.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_distributor_history.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.DistHist
import cylanor.my.distributor.tracker.models.GetSuperstockistHistory
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.superstocker.DistributorhistoryAdapterSS
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class DistributorHistoryActivity : AppCompatActivity() {

    /**
     * When null or empty, apiCall requests the signed-in user's id instead.
     */
    private var distId: String? = null
    private var action: String? = null
    /**
     * Set only when launched through superStockistView; used for the request id when the user is
     * not a super stocker.
     */
    private var superStockist: SuperStockist? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_distributor_history)
        distId = intent.getStringExtra("distId")
        action = intent.action
        superStockist = intent.getParcelableExtra("superStockist")
        recyclerviewDistHistory!!.layoutManager = LinearLayoutManager(this)
        recyclerviewDistHistory!!.setHasFixedSize(true)

        // Only one of adapter and adp is created, matching the request onResume will send, so the
        // other stays null and its null check skips setData.
        if (ACTION_SUPER_STOCKISTS == action) {
            adapter = DistributorhistoryAdapterSS(this, ArrayList(), null)
            recyclerviewDistHistory!!.adapter = adapter
        } else {
            adp = DistributorhistoryAdapter(this, ArrayList(), null)
            recyclerviewDistHistory!!.adapter = adp
        }

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        title = "History"
    }

    var adapter: DistributorhistoryAdapterSS? = null
    var adp: DistributorhistoryAdapter? = null
    private var disposable: Disposable? = null
    /**
     * Example: start(context, null) leaves distId null, so Id falls back to the stored user id,
     * while setData still receives the original null distId.
     */
    private fun apiCall() {
        var Id = distId
        if (TextUtils.isEmpty(distId)) {
            Id = PreferenceUtils.getInstance().getUserId()
        }
        progresBarDistHistory!!.visibility = View.VISIBLE
        // Disposing the previous subscription keeps an earlier request from updating the list
        // after a newer one has started.
        disposable?.dispose()
        disposable = APIService.employeeApi
                .distributorHistory(Id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: DistHist? ->
                    progresBarDistHistory!!.visibility = View.GONE
                    if (response != null) {
                        // Success is the string "1"; any other value, or a missing list, shows the
                        // server's message instead.
                        if ("1" == response.success && response.history_list != null) {
                            if (adp != null) {
                                adp!!.setData(response.history_list, distId)
                            }
                        } else {
                            SnackBarUtils.show(ditHistRoot, response.message)
                        }
                    } else {
                        SnackBarUtils.show(ditHistRoot, "Unexpected error occurred")
                    }
                }, { e: Throwable ->
                    progresBarDistHistory!!.visibility = View.GONE
                    // Failures are only logged: the progress bar is hidden, but the user sees no
                    // message.
                    L.e(TAG, "getPreviousOutlets: ", e)
                })
    }

    private fun apiCallSS() {
        // A signed-in super stocker always sees their own history; otherwise the passed super
        // stockist's id is used, or an empty string when none was passed.
        val distID = if (PreferenceUtils.getInstance().isSuperStocker()) {
            PreferenceUtils.getInstance().getUserId()
        } else {
            if (superStockist != null) superStockist!!.id else ""
        }
        progresBarDistHistory!!.visibility = View.VISIBLE
        disposable?.dispose()
        disposable = APIService.employeeApi
                .superStockistHistory(distID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: GetSuperstockistHistory? ->
                    progresBarDistHistory!!.visibility = View.GONE
                    if (response != null) {
                        if ("1" == response.success && response.history_list != null) {
                            if (adapter != null) {
                                // superStockistView does not put a distId extra, so distId is null
                                // on that launch path.
                                adapter!!.setData(response.history_list, distId, superStockist)
                            }
                        } else {
                            SnackBarUtils.show(ditHistRoot, response.message)
                        }
                    } else {
                        SnackBarUtils.show(ditHistRoot, "Unexpected error occurred")
                    }
                }, { e: Throwable ->
                    progresBarDistHistory!!.visibility = View.GONE
                    L.e(TAG, "getPreviousOutlets: ", e)
                })
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == android.R.id.home) {
            // Up navigation acts like back; the call still falls through to the superclass.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each resume sends a fresh request, so returning from another screen reloads the list.
     */
    override fun onResume() {
        super.onResume()
        if (ACTION_SUPER_STOCKISTS == action) {
            apiCallSS()
        } else {
            apiCall()
        }
    }

    override fun onPause() {
        // Disposing here stops the callbacks from touching views after the screen leaves the
        // foreground.
        disposable?.dispose()
        super.onPause()
    }

    companion object {
        private val TAG = "DistributorHistory"

        private val ACTION_SUPER_STOCKISTS = "ACTION_SUPER_STOCKISTS"
        /**
         * Launches distributor mode; no action is set, so onResume calls apiCall.
         */
        fun start(context: Context, distId: String?) {
            val intent = Intent(context, DistributorHistoryActivity::class.java)
            intent.putExtra("distId", distId)

            context.startActivity(intent)
        }

        /**
         * Sets ACTION_SUPER_STOCKISTS so onCreate installs the super stockist adapter and onResume
         * calls apiCallSS.
         */
        fun superStockistView(context: Context, superStockist: SuperStockist?) {
            val intent = Intent(context, DistributorHistoryActivity::class.java)
            intent.setAction(ACTION_SUPER_STOCKISTS)
            intent.putExtra("superStockist", superStockist)

            context.startActivity(intent)
        }
    }
}
