/*
 * Shows the minimum stock records for the user id stored in preferences as a scrolling list
 * fetched from the employee API. onCreate sets up the RecyclerView with an empty adapter and
 * subscribes to route-deletion events. The list is filled by getMinStockList, which runs on every
 * onResume and on each such event. Each fetch shows a progress dialog and calls the API on an IO
 * thread. Back on the main thread, it either passes the returned data to the adapter or shows a
 * toast. Both subscriptions share one CompositeDisposable, which is disposed in onDestroy.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import androidx.appcompat.app.AppCompatActivity

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.api.EmployeeRecordApi
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class MinStockListActivity : AppCompatActivity() {

    /**
     * Holds the event-bus subscription and every in-flight API call, so disposing it in onDestroy
     * stops callbacks from reaching a destroyed activity; once disposed, any later add is disposed
     * immediately.
     */
    val disposable = CompositeDisposable()
    var adp: MinStockAdp? = null

    companion object {
        const val TAG = "MinStockActivity"

        /**
         * Launches the screen with no extras, since nothing is read from the intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MinStockListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_min_stock_list)

        findViewById<RecyclerView>(R.id.minStockRV).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.minStockRV).setHasFixedSize(true)
        adp = MinStockAdp(this, arrayListOf())
        findViewById<RecyclerView>(R.id.minStockRV).adapter = adp

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Minimum Stock List"
        // Reload the list whenever a route deletion is announced
        disposable.add(
            EventBus.instance.routeDeleteObserver.subscribe(Consumer<Boolean?> {
                getMinStockList()
            },
                    Consumer<Throwable> { throwable: Throwable? ->
                        Log.e(
                            TAG,
                            "onCreate: ",
                            throwable
                        )
                    })
        )
    }

    /**
     * Each call opens its own progress dialog and adds a new request, so overlapping calls, such
     * as a resume followed by a delete event, run independently and each updates the adapter when
     * it finishes.
     */
    private fun getMinStockList() {
        val progressBar = LPLUtils.showProgress(this)
        disposable.add(
            APIService.getEmployeeApi().get_minimum_stock(PreferenceUtils.getInstance().userId, "")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                    {
                        LPLUtils.hideProgress(progressBar)
                        if (it != null) {
                            // Only success "1" with non-null data updates the list. A null or any
                            // other success value shows the server's message instead and leaves
                            // the current list unchanged.
                            if (it.success.equals("1") && it.data != null) {
                                adp?.updateList(it.data)
                            } else {
                                Toast.makeText(
                                    this,
                                    it?.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                this,
                                "Unexpected error occurred",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    {
                        // The progress dialog is hidden on the error path too, so a failed request
                        // doesn't leave it showing.
                        LPLUtils.hideProgress(progressBar)
                        L.e(TAG, "getDist: ", it)
                        // Network I/O failures show the no-internet string, and any other error
                        // shows its own message.
                        if (it is IOException)
                            Toast.makeText(
                                this,
                                R.string.no_internet,
                                Toast.LENGTH_SHORT
                            ).show()
                        else
                            Toast.makeText(
                                this,
                                it.localizedMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                    }
                )
        )
    }

    override fun onResume() {
        super.onResume()
        // The first load happens here rather than in onCreate, and the list is fetched again
        // whenever the screen returns to the foreground.
        getMinStockList()
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
