/*
 * Shows today's requested orders by amount in a list, and reloads them from the employee API each
 * time the screen resumes. onCreate sets up the RecyclerView and its adapter once. apiCall runs
 * the request on the IO scheduler and handles the result on the main thread, where it either
 * replaces the adapter's list or shows a Snackbar. onDestroy clears the CompositeDisposable that
 * holds each subscription.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.PlacedDistributorAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class PlacedAmountActivity : AppCompatActivity() {
    val disposable = CompositeDisposable()
    var adp: PlacedDistributorAdapter? = null
    var action: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the adapter is built, because the adapter receives it.
        action = intent?.action
        setContentView(R.layout.activity_placed_amount)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<RecyclerView>(R.id.placedAmountRV).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.placedAmountRV).setHasFixedSize(true)
        // The item callback ignores all five of its arguments, so nothing the adapter reports
        // through it changes this screen.
        adp = PlacedDistributorAdapter(this, false, action, { orderId, reason, status, rejItemRemoved, placedItemRemoved -> })
        findViewById<RecyclerView>(R.id.placedAmountRV).adapter = adp
        title = "Amount Wise Orders"
    }


    companion object {
        private const val TAG = "PlacedAmountAct"
        fun start(context: Context) {
            with(Intent(context, PlacedAmountActivity::class.java)) {
                action = ACTION_AMOUNT
                context.startActivity(this)
            }
        }

        const val ACTION_AMOUNT = "ACTION_AMOUNT"
    }

    private fun apiCall() {
        // The role sent with the request. Admin wins over sub-admin: isAdmin=false with
        // isSubAdmin=true gives "sub_admin", while isAdmin=true, or both flags false, keeps
        // "admin".
        var distId = "admin"
        if (!PreferenceUtils.getInstance()!!.isAdmin && PreferenceUtils.getInstance()!!.isSubAdmin) {
            distId = "sub_admin"
        }
        disposable.add(APIService.getEmployeeApi().todayRequestedOrderAmountList(PreferenceUtils.getInstance()!!.userId, distId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ t ->
                    if(t != null){
                        // Only a "1" success with at least one row updates the list. A success
                        // with null or empty data falls through to the server message, and the
                        // previous rows stay on screen.
                        if ("1" == t.success && !(t.data.isNullOrEmpty())) {
                            adp?.updateList(t.data!!)
                        } else {
                            Snackbar.make(findViewById(R.id.placedAmountRV), t.message, Snackbar.LENGTH_SHORT).show()
                        }
                    }else{
                        Snackbar.make(findViewById(R.id.placedAmountRV), "Unexpected error occurred", Snackbar.LENGTH_SHORT).show()
                    }

                }, { e ->
                    Log.e(TAG, e.localizedMessage, e)
                    if(e is IOException){
                        // An IOException gets the fixed no_internet text instead of the raw
                        // exception message.
                        Snackbar.make(findViewById(R.id.placedAmountRV), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    }else{
                        Snackbar.make(findViewById(R.id.placedAmountRV), e.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is fetched again each time and another subscription is
        // added to disposable.
        apiCall()
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId){
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
