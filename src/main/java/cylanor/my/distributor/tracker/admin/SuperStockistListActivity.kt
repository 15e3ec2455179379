/*
 * Lists the super stockists of the logged-in admin, fetched from the employee API into a
 * RecyclerView. The list is requested every time the activity resumes. A delete event on the
 * shared EventBus triggers the same reload by calling onResume directly. Both RxJava subscriptions
 * go into one CompositeDisposable, which is cleared when the activity is destroyed so no result or
 * event handler runs afterwards.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_super_stockist_list.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.SuperStocklistAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import java.io.IOException

class SuperStockistListActivity : AppCompatActivity() {

    companion object {
        const val TAG = "SuperStockistList"
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, SuperStockistListActivity::class.java))
        }
    }

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_super_stockist_list)

        superStockistRV.layoutManager = LinearLayoutManager(this)
        superStockistRV.setHasFixedSize(true)
        // Starts with an empty list; apiCallToGetStockists adds rows once the API responds.
        adp = SuperStocklistAdapter(this, ArrayList(), false)
        superStockistRV.adapter = adp

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A stockist deletion elsewhere reloads the list by running onResume again, which repeats
        // the API call.
        disposable.add(
                EventBus.instance
                        .superStockistDeleteObserver.subscribe(
                                Consumer {
                                    onResume()
                                },
                                Consumer {
                                    L.e(TAG, it.localizedMessage, it)
                                }
                        )
        )
        title = "Super Stockist List"
    }


    /**
     * Nullable because it is only created in onCreate; the API callback reaches it through ?.
     */
    var adp: SuperStocklistAdapter? = null

    private fun apiCallToGetStockists() {
        // The dialog is hidden in both the success and the error consumer, so it does not stay up
        // after the call ends.
        val progressDialog = LPLUtils.showProgress(this)
        disposable.add(
                APIService.getEmployeeApi()
                        .getSuperStockists(PreferenceUtils
                                .instance
                                .adminId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                Consumer {
                                    LPLUtils.hideProgress(progressDialog)
                                    // A null or empty data list counts as no results: the server's
                                    // message is shown and the adapter is left unchanged.
                                    if (it?.data == null || it?.data!!.isEmpty()) {
                                        ToastUtils.shortToast(this, it.message)
                                    } else {
                                        adp?.addData(it?.data)
                                    }
                                },
                                Consumer {
                                    LPLUtils.hideProgress(progressDialog)
                                    L.e(TAG, it.localizedMessage, it)
                                    // An IOException means no network response and shows the
                                    // no-internet text; other errors show their own message.
                                    if (it is IOException) {
                                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                    } else {
                                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                                    }
                                }
                        )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the API call and the EventBus subscription, so neither calls back into
        // a destroyed activity.
        disposable.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so coming back from
        // another screen refreshes the list.
        apiCallToGetStockists()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow acts like back, and the item is still passed on to super afterwards.
        if (item != null && item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
