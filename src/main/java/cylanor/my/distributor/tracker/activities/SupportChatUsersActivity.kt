/*
 * Shows the support chat users returned by the server in a divided list with pull-to-refresh.
 * onCreate wires the RecyclerView and its adapter and binds the refresh gesture to
 * getConversations; onResume calls it too, so the list reloads whenever the screen comes back to
 * the foreground. getConversations shows the refresh spinner, fetches the users, hands them to the
 * adapter on success and reports any failure in a snackbar. Subscriptions live in one
 * CompositeDisposable cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_support_chat_users.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.SupportChatUsersAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class SupportChatUsersActivity : AppCompatActivity() {
    private var adapter: SupportChatUsersAdapter? = null
    /**
     * Holds each fetch subscription; repeated refreshes keep adding to it until onDestroy clears
     * it.
     */
    private val disposable = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_chat_users)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val context: Context = this
        adapter = SupportChatUsersAdapter(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.setHasFixedSize(true)
        // A pull gesture reruns the same fetch used on resume.
        refreshLayout.setOnRefreshListener { getConversations() }
    }

    /**
     * Runs on first start as well as on return, so onCreate itself starts no fetch.
     */
    override fun onResume() {
        super.onResume()
        getConversations()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    /**
     * Up arrow acts as back; the item is still passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getConversations() {
        // The spinner is turned on for programmatic loads too; both callbacks turn it off.
        refreshLayout.isRefreshing = true
        disposable.add(
            APIService.getEmployeeApi()
                .getSupportUsers(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        refreshLayout.isRefreshing = false

                        if (response != null) {
                            // Success is matched ignoring case; the data is handed to the adapter
                            // even if it is null.
                            if ("1".equals(response.success, ignoreCase = true)) {
                                adapter?.updateList(response.data)
                            } else {
                                SnackBarUtils.show(refreshLayout, response.message)
                            }
                        } else {
                            SnackBarUtils.show(refreshLayout, R.string.unexpected_error)
                        }
                    },
                    { e ->
                        refreshLayout.isRefreshing = false

                        L.e(TAG, "getSupportUsers", e)
                        // IOException is shown as lost connectivity; other errors show their own
                        // message.
                        if (e is IOException) {
                            SnackBarUtils.show(refreshLayout, R.string.no_internet)
                        } else {
                            SnackBarUtils.show(refreshLayout, e.localizedMessage)
                        }
                    })
        )
    }

    companion object {
        private const val TAG = "SupportChatUsersActivity"
        /**
         * Opens the screen; no extras are needed.
         */
        fun start(context: Context) {
            val intent = Intent(context, SupportChatUsersActivity::class.java)
            context.startActivity(intent)
        }
    }
}
