/*
 * Lists employees that can be assigned to a post, either as distributors or as outlets, and sends
 * the assignment when a row is tapped. The mode and the post id come from the intent extras that
 * start writes, and onCreate reads them before wiring the list. getEmployees loads the list from
 * the employee API on every onResume, on swipe-to-refresh and after each successful assignment, so
 * the list is reloaded after a change. Every request shares one CompositeDisposable, runs on the
 * IO scheduler and delivers on the main thread, and all of them are cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class AssignDOActivity : AppCompatActivity() {
    /**
     * Null until onCreate creates it, so the callbacks use a safe call.
     */
    private var adapter: AssignDOAdapter? = null
    /**
     * Read from the intent and passed unchanged to every API call, even when null.
     */
    private var postId: String? = null
    /**
     * Holds each running request so onDestroy can cancel them together, and no callback then
     * touches the views of a destroyed screen.
     */
    private val disposable = CompositeDisposable()
    /**
     * Defaults to true when the extra is missing. It picks both the role filter in getEmployees
     * and which assign call a tap makes.
     */
    private var isDistributor = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isDistributor = intent.getBooleanExtra("isDistributor", true)
        postId = intent.getStringExtra("postId")

        setContentView(R.layout.activity_assign_do)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)

        // The click lambda receives the tapped employee's id and routes it by the mode read above.
        adapter = AssignDOAdapter(this) { if (isDistributor) assignDistributor(it) else assignOutlet(it) }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Calling onResume reloads through getEmployees, the same path a return to the
                // screen takes, which also turns the spinner on again.
                onResume()
            }

        })
    }

    private fun assignOutlet(userId: String) {
        // The progress dialog is hidden in both the success and the error branch.
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().assignOutlet(userId, postId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                LPLUtils.hideProgress(dialog)
                SnackBarUtils.show(findViewById<SwipeRefreshLayout>(R.id.refreshLayout), it?.message)
                // Reloads the list after the assignment so the change shows.
                onResume()
            }, {
                LPLUtils.hideProgress(dialog)
                L.e(TAG, "assignOutlet: ", it)
                // I/O failures, such as having no connection, show the no-internet string. Any
                // other error shows its own message.
                if (it is IOException) {
                    SnackBarUtils
                        .show(findViewById<SwipeRefreshLayout>(R.id.refreshLayout), R.string.no_internet)
                } else {
                    SnackBarUtils
                        .show(findViewById<SwipeRefreshLayout>(R.id.refreshLayout), it.localizedMessage)
                }
            })
        )
    }

    /**
     * Same flow as assignOutlet, but it calls assignDistributor and logs under its own name.
     */
    private fun assignDistributor(userId: String) {
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().assignDistributor(userId, postId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                LPLUtils.hideProgress(dialog)
                SnackBarUtils.show(findViewById<SwipeRefreshLayout>(R.id.refreshLayout), it?.message)
                onResume()
            }, {
                LPLUtils.hideProgress(dialog)
                L.e(TAG, "assignDistributor: ", it)
                if (it is IOException) {
                    SnackBarUtils
                        .show(findViewById<SwipeRefreshLayout>(R.id.refreshLayout), R.string.no_internet)
                } else {
                    SnackBarUtils
                        .show(findViewById<SwipeRefreshLayout>(R.id.refreshLayout), it.localizedMessage)
                }
            })
        )
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == android.R.id.home) onBackPressed()
        // Goes back for the home button, then returns the superclass result for any item.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on first display and on each return, so the list is fetched again every time the screen
     * comes back.
     */
    override fun onResume() {
        super.onResume()
        getEmployees()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the pending requests, while the container can still accept new ones.
        disposable.clear()
    }

    private fun getEmployees() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // The mode picks the role filter: true gives "distributor" and false gives "outlets".
        val role = if (isDistributor) "distributor" else "outlets"
        // The request carries the post id and the user id stored in PreferenceUtils.
        disposable.add(APIService.getEmployeeApi().assignEmployeeList(postId,
            PreferenceUtils.getInstance().userId, role)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The spinner is turned off in both the success and the error branch.
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                // A null response shows a generic message. A response without employeeModel shows
                // the server's message and leaves the current list in place.
                if (it != null) {
                    if (it.employeeModel != null) {
                        adapter?.updateList(it.employeeModel)
                    } else {
                        SnackBarUtils.show(findViewById<SwipeRefreshLayout>(R.id.refreshLayout), it.message)
                    }
                } else {
                    SnackBarUtils
                        .show(findViewById<SwipeRefreshLayout>(R.id.refreshLayout), "An error occurred.")
                }
            }, {
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                L.e(TAG, "getEmployees: ", it)
                if (it is IOException) SnackBarUtils
                    .show(findViewById<SwipeRefreshLayout>(R.id.refreshLayout), R.string.no_internet)
                else SnackBarUtils
                    .show(findViewById<SwipeRefreshLayout>(R.id.refreshLayout), it.localizedMessage)
            })
        )
    }

    companion object {
        private const val TAG = "AssignDOActivity"

        /**
         * Writes the two extras under the keys onCreate reads, and postId may be null.
         */
        fun start(context: Context, postId: String?, isDistributor: Boolean) {
            val intent = Intent(context, AssignDOActivity::class.java)
            intent.putExtra("isDistributor", isDistributor)
            intent.putExtra("postId", postId)
            context.startActivity(intent)
        }
    }
}
