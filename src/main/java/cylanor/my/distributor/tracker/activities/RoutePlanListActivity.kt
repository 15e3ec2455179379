/*
 * Loads the route plans assigned to one user for one chosen day from the employee API and shows
 * them in a list you can pull to refresh. The user comes from the "user_id" extra, falling back to
 * the logged-in user in preferences. The day starts as today and changes through the date-picker
 * menu. A load is started by onResume, pull-to-refresh, a route-delete event or a date pick. Each
 * load runs on the IO scheduler and delivers on the main thread, and every subscription shares one
 * CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AssignRoutePlanActivity
import cylanor.my.distributor.tracker.adpaters.AssignedRoutePlanAdapter
import cylanor.my.distributor.tracker.adpaters.RoutePlanAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.setSubTitle
import cylanor.my.distributor.tracker.utils.snackBar
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class RoutePlanListActivity : AppCompatActivity() {

    private var root: ViewGroup? = null

    /**
     * Null when the activity is started without the extra; getRoutePlans then asks for the
     * preference user id.
     */
    private var userId: String? = null
    private var adapter: RoutePlanAdapter? = null
    private var assignedAdapter: AssignedRoutePlanAdapter? = null
    private val disposable = CompositeDisposable()
    /**
     * The day sent to the API and shown as the subtitle; the date-picker callback replaces it.
     */
    private var date = M.todayDate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("user_id")
        setContentView(R.layout.activity_route_plan_list)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }
        root = findViewById(R.id.root_layout)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)

        adapter = RoutePlanAdapter(this, userId)
        assignedAdapter = AssignedRoutePlanAdapter(this, userId)
        // Only the assigned adapter is attached to the list, and getRoutePlans pushes every result
        // into it.
        recyclerView.adapter = assignedAdapter

        // Reloads the list whenever the event bus reports a deleted route; the subscription sits
        // in the shared disposable, so it ends with the activity.
        disposable.add(EventBus.getInstance().routeDeleteObserver.subscribe({
            getRoutePlans()
        }, {
            Log.e(TAG, "onCreate: ", it)
        }))

        // The add-route button is shown only to employees.
        if (PreferenceUtils.getInstance().isEmployee()) {
            findViewById<FloatingActionButton>(R.id.fab).show()
        } else {
            findViewById<FloatingActionButton>(R.id.fab).hide()
        }

        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { getRoutePlans() }
        setSubTitle(this, date)
    }

    override fun onResume() {
        super.onResume()
        getRoutePlans()
    }

    /**
     * Shows the spinner, then fetches the plans for the user and date, and every outcome turns the
     * spinner off. The list is filled only when success equals "1", ignoring case, and data is
     * non-null. A null body clears the list with a generic error, and any other reply clears it
     * with the server message.
     */
    private fun getRoutePlans() {
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        refreshLayout.isRefreshing = true
        disposable.add(APIService.getEmployeeApi().getAssignedRoutePlans(userId ?: PreferenceUtils.getInstance().userId, date)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    when {
                        it == null -> {
                            assignedAdapter?.updateList(ArrayList())
                            root?.snackBar(R.string.unexpected_error)
                        }
                        "1".equals(it.success, true) && it.data != null -> assignedAdapter?.updateList(it.data!!)
                        else -> {
                            assignedAdapter?.updateList(ArrayList())
                            root?.snackBar(it.message)
                        }
                    }
                }, {
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    Log.e(TAG, "getRoutePlans: ", it)
                    root?.snackBar(it.localizedMessage)
                    // An IOException is treated as lost connectivity and gets the fixed
                    // no-internet toast; any other error shows its own message.
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    /**
     * Takes a View, the signature a layout onClick attribute needs, and opens the route-plan
     * assignment screen.
     */
    fun addRoute(view: View) {
        AssignRoutePlanActivity.start(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_date_picker, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow goes back; the when below does not match it.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        when (item.itemId) {
            R.id.dateSelect -> {
                val datePicker = MyDatePicker()
                datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                    override fun onDateSelect(date: String) {
                        super.onDateSelect(date)

                        // Parses the picked yyyy-MM-dd text and shows it as "MMM dd, yyyy"; if
                        // parsing fails, the raw text is shown instead.
                        val originalFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        try {
                            val getDate = originalFormat.parse(date)
                            originalFormat.applyPattern("MMM dd, yyyy")
                            val formatDate = originalFormat.format(getDate)
                            supportActionBar?.subtitle = formatDate
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            supportActionBar?.subtitle = date
                        }

                        // Keeps the raw yyyy-MM-dd value for the API; the onResume call that
                        // follows reloads the list for the new day.
                        this@RoutePlanListActivity.date = date
                        setSubTitle(this@RoutePlanListActivity, date)
                        onResume()
                    }
                })
                datePicker.show(supportFragmentManager, "DATE_PICKER")
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the API and event-bus callbacks, so none of them touches the views after
        // destroy.
        disposable.clear()
        adapter?.onDestroy()
    }

    companion object {

        private const val TAG = "RoutePlanListActivity"

        /**
         * A null userId makes the screen load the logged-in user's plans.
         */
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, RoutePlanListActivity::class.java)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }
    }
}
