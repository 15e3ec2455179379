/*
 * Lists the requested orders for the current user in a vertical RecyclerView. On each onResume,
 * when the preferences mark the user as admin, it requests the orders for the stored user id on an
 * IO thread and handles the result on the main thread. The result then replaces the adapter data.
 * Each subscription goes into a CompositeDisposable that onDestroy clears, and a progress
 * indicator shown per request is hidden on both the success and the error path.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_get_requested_order.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetRequestedOrders
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class TodaysGetRequestedOrderActivity : AppCompatActivity() {

    private var adp: TodaysGetRequestedOrderAdapter? = null

    private var todaysDate: String? = null

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        todaysDate = intent?.getStringExtra("date")
        setContentView(R.layout.activity_get_requested_order)

        recyclerviewGetRequested.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        recyclerviewGetRequested.setHasFixedSize(true)

        // Starts empty; setData replaces the rows once the request answers.
        adp = TodaysGetRequestedOrderAdapter(this, ArrayList())
        recyclerviewGetRequested.adapter = adp

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        title = "Requested Orders"
    }

    /**
     * The up arrow triggers back, and the item is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen reloads the list; for a non-admin the
        // list stays empty.
        if (PreferenceUtils.getInstance().isAdmin) {
            getTodaysRequestedOrderApi()
        }
    }

    private fun getTodaysRequestedOrderApi() {
        // Each request gets its own progress handle, which whichever consumer runs then hides.
        val progress = LPLUtils.showProgress(this)
        disposables.add(APIService.employeeApi
            .getTodaysRequestedOrder(PreferenceUtils.getInstance().userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( Consumer<GetRequestedOrders?> { res ->
                LPLUtils.hideProgress(progress)
                if (res != null) {
                    // Success needs success equal to "1" and non-null data; otherwise the server's
                    // message is shown and the current rows stay as they are.
                    if ("1" == res.success
                        && res.data != null
                    ) {
                        adp?.setData(res.data)
                    } else {
                        SnackBarUtils.show(
                            getRequestedRoot,
                            res.message
                        )
                    }
                } else {
                    // A null result clears the list and shows a generic error.
                    adp?.setData(ArrayList())
                    SnackBarUtils.show(
                        getRequestedRoot,
                        "unexpected error occurred"
                    )
                }
            }, Consumer<Throwable> { throwable ->
                LPLUtils.hideProgress(progress)
                // Any error clears the list, logs the message (or toString when there is none),
                // and shows it in a snackbar.
                adp?.setData(ArrayList())
                Log.d(TAG, throwable.localizedMessage ?: throwable.toString())
                if (throwable is IOException) {
                    SnackBarUtils.show(getRequestedRoot, throwable.localizedMessage)
                } else {
                    SnackBarUtils.show(getRequestedRoot, throwable.localizedMessage)
                }
            }))
    }

    override fun onDestroy() {
        // Clearing disposes pending requests so no consumer touches the views after destroy;
        // clear, unlike dispose, leaves the container usable.
        disposables.clear()
        super.onDestroy()
    }

    companion object {

        const val TAG = "TodaysGetRequested"
        private const val ACTION_SHOW_REQUESTED_ORDERS_TO_ADMIN =
            "ACTION_SHOW_REQUESTED_ORDERS_TO_ADMIN"

        /**
         * Puts the date under the "date" key read in onCreate and tags the intent with a private
         * action string.
         */
        fun showRequestedOrdersToAdminFromSlider(context: Context, todaysDate: String) {
            val intent = Intent(context, TodaysGetRequestedOrderActivity::class.java)
            intent.putExtra("date", todaysDate)
            intent.action =
                ACTION_SHOW_REQUESTED_ORDERS_TO_ADMIN
            context.startActivity(intent)
        }
    }
}
