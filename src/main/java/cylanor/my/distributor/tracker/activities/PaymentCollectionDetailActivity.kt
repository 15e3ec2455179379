/*
 * Fetches the payments collected from one party and shows them in a list with a grand total, and
 * lets the user export the loaded rows through the share menu. Party id and name come from the
 * intent extras set by start; the name is handed to the adapter and to the export. getDetail runs
 * on every onResume and on pull-to-refresh, doing the request on the io scheduler and handling the
 * result on the main thread. Each subscription goes into a CompositeDisposable that is cleared in
 * onDestroy, and the last successful data is kept in list for sharing.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_payment_collection_detail.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.PaymentCollectionDetailAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.PaymentCollectionDetailModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.snackBar

class PaymentCollectionDetailActivity : AppCompatActivity() {
    private var partyId: String? = null
    private var partyName: String? = null
    private lateinit var adapter: PaymentCollectionDetailAdapter
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the rows from the most recent successful load; null until one succeeds, and a later
     * failure leaves the earlier rows in place.
     */
    private var list: List<PaymentCollectionDetailModel>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        partyId = this.intent?.getStringExtra(TAG_PARTY_ID)
        partyName = this.intent?.getStringExtra(TAG_PARTY_NAME)
        setContentView(R.layout.activity_payment_collection_detail)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.refreshLayout.setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                this@PaymentCollectionDetailActivity.getDetail()
            }
        })
        adapter = PaymentCollectionDetailAdapter(partyName)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    /**
     * Reloading in onResume refreshes the data each time the screen returns to the foreground, not
     * only when it is first created.
     */
    override fun onResume() {
        super.onResume()
        getDetail()
    }

    private fun getDetail() {
        // The spinner is switched on here and off in both the success and error callbacks, so it
        // never stays on after a finished request.
        refreshLayout.isRefreshing = true
        disposable.add(
                APIService.getEmployeeApi().getCollectedPayments(partyId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            this.refreshLayout.isRefreshing = false
                            // Success requires the string "1" and non-null data; anything else
                            // shows the server message and empties the list.
                            if (response?.success == "1" && response.data != null) {

                                adapter.submitList(response.data)
                                // Blank or null amounts count as 0, e.g. "200", "" and "150" give
                                // 350; toInt throws for a value that is not a whole number.
                                val total = response.data!!.map { if (it.collected.isNullOrEmpty()) 0 else it.collected!!.toInt() }.sum()
                                (this.grandTotal as TextView).text = total.toString()
                                list = response.data
                            } else {
                                refreshLayout.snackBar(response?.message)
                                // The grand total text is not reset here, so it keeps the value
                                // from the previous successful load.
                                adapter.submitList(ArrayList())
                            }
                        }, { t ->
                            adapter.submitList(ArrayList())
                            refreshLayout.isRefreshing = false
                            Log.e(TAG, "getDetail: ", t)
                            // IOException is treated as no connectivity and shows the fixed
                            // no-internet text; other errors show their localized message.
                            if (t is IOException) Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show() else
                                Toast.makeText(this, t.localizedMessage, Toast.LENGTH_SHORT).show()
                        })
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) onBackPressed()
        if (item?.itemId == R.id.action_share) {
            // Sharing before any successful load shows a snackbar instead of exporting.
            if (list == null) {
                refreshLayout.snackBar("An Error occurred.")
            } else {
                M.exportCollectionDetail(this, list!!, partyName)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Clearing disposes pending requests so their callbacks no longer touch this activity's
        // views after it is destroyed.
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "PaymentCollectionDetail"
        private const val TAG_PARTY_ID = "partyId"
        private const val TAG_PARTY_NAME = "partyName"
        fun start(context: Context, partyId: String?, partyName: String?) {
            val intent = Intent(context, PaymentCollectionDetailActivity::class.java)
            intent.putExtra(TAG_PARTY_ID, partyId)
            intent.putExtra(TAG_PARTY_NAME, partyName)
            context.startActivity(intent)
        }
    }
}
