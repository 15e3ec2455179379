/*
 * Lists area managers for the logged-in user in a RecyclerView. onCreate sets up an adapter with
 * an empty list and subscribes to the route-delete event. getAsms fetches the list from the
 * employee API on an IO thread and hands the results to the adapter on the main thread. It runs on
 * every onResume and on each route-delete event, and all subscriptions share one
 * CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_asm_list.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class AsmListActivity : AppCompatActivity() {

    /**
     * Created in onCreate. getAsms passes it each successful, non-empty result through addData.
     */
    var adp: AsmAdapter? = null

    companion object {
        private const val TAG = "AsmListActivity"


        fun start(context: Context) {
            context.startActivity(Intent(context, AsmListActivity::class.java))
        }
    }

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asm_list)
        asmRV.layoutManager = LinearLayoutManager(this@AsmListActivity)
        asmRV.setHasFixedSize(true)

        adp = AsmAdapter(this, ArrayList())
        asmRV.adapter = adp

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Fetches the list again whenever the route-delete event fires. The subscription goes into
        // disposable, so it ends with the activity.
        disposable.add(EventBus.instance.routeDeleteObserver.subscribe({
            getAsms()
        }, {
            Log.e(TAG, "onCreate: ", it)
        }))

        title = "ASM List"
    }

    private fun getAsms() {
        // Shown before the request and hidden in both the success branch and the error branch.
        val progress = LPLUtils.showProgress(this)
        disposable.add(
            APIService.employeeApi.getAreaManager(PreferenceUtils.instance.userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    LPLUtils.hideProgress(progress)
                    progress.hide()
                    // The request counts as successful only when success is the string "1"; a null
                    // response or any other value shows the generic error. A successful response
                    // with null or empty data shows the server's message instead.
                    if (it != null && it.success == "1") {
                        if (it.data != null && it.data.isNotEmpty()) {
                            Log.i(TAG, "getAreaManager = ${it.data}")
                            adp?.addData(it.data)
                        } else {
                            Snackbar.make(root, it.message!!, Snackbar.LENGTH_SHORT).show()
                        }
                    } else {
                        Snackbar.make(root, "Unexpected error occurred.", Snackbar.LENGTH_SHORT)
                            .show()
                    }
                }, {
                    LPLUtils.hideProgress(progress)
                    Log.e(TAG, it.localizedMessage, it)
                    // An IOException is treated as lost connectivity and shows the no_internet
                    // string. Any other error shows its own message.
                    if (it is IOException)
                        Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    else Snackbar.make(root, it.localizedMessage, Snackbar.LENGTH_SHORT)
                        .show()
                })
        )
    }

    /**
     * This also runs when the screen first appears, so the first load happens here rather than in
     * onCreate.
     */
    override fun onResume() {
        super.onResume()
        getAsms()
    }

    override fun onDestroy() {
        // Cleared before super so that no pending callback reaches the views after the activity is
        // destroyed.
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The Up arrow acts as Back, and the result of super is still returned.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
