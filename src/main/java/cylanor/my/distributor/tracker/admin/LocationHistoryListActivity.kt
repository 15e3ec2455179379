/*
 * Shows the location points recorded for one user on one day, as a list that can be refreshed and
 * switched to another day. The user id comes from the intent extra that start() sets. The day is
 * held as a string that is sent to the API unchanged and shown in the action bar reformatted.
 * fetchLocations() is the only loader. It runs from onResume, from pull-to-refresh and after a
 * date is picked. Each request is kept in a CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.marcoscg.dialogsheet.DialogSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.android.synthetic.main.activity_location_history_list.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.ExportActivity
import cylanor.my.distributor.tracker.admin.vm.LocationListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class LocationHistoryListActivity : AppCompatActivity() {

    /**
     * Holds every in-flight location request so that onDestroy can dispose them all at once.
     */
    private val disposable = CompositeDisposable()
    private var adapter: LocationListAdapter? = null

    /**
     * Sent to the API as it is, and parsed below with the yyyy-MM-dd pattern. A value that does
     * not match that pattern appears unformatted in the subtitle.
     */
    private var date = M.todayDate()
    private var userId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null if the activity was opened without the extra; it is passed on unchanged to the API
        // call and to the export screen.
        userId = intent.getStringExtra(ARG_USER_ID)
        setContentView(R.layout.activity_location_history_list)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Starts with an empty list; setData fills it after each successful fetch.
        adapter = LocationListAdapter(this, ArrayList())
        recyclerView.adapter = adapter
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            val d = fmt.parse(date)
            // The same formatter is reused, so a yyyy-MM-dd value comes out as the abbreviated
            // month name for the default locale, a two-digit day and the year.
            fmt.applyPattern("MMM dd, yyyy")
            // This local name shadows the field only inside the try block, so the field keeps the
            // yyyy-MM-dd form that the API needs.
            val date = fmt.format(d)
            supportActionBar?.subtitle = date
        } catch (e: ParseException) {
            e.printStackTrace()
            // Outside the try block, date refers to the field again, so the unparsed string is
            // shown.
            supportActionBar?.subtitle = date
        }

        refreshLayout.setOnRefreshListener {
            fetchLocations()
        }
    }

    override fun onResume() {
        super.onResume()
        // Because the fetch runs here rather than in onCreate, the list reloads every time the
        // screen comes back to the foreground.
        fetchLocations()
    }

    override fun onDestroy() {
        // Disposing pending requests first keeps their callbacks from touching refreshLayout after
        // the views are gone.
        disposable.clear()
        super.onDestroy()
    }

    private fun fetchLocations() {
        // The spinner shows for automatic loads too; both the success callback and the error
        // callback turn it off.
        refreshLayout.isRefreshing = true
        // The request runs on the io scheduler, and results are delivered on the main thread
        // because both callbacks update views.
        disposable.add(APIService.getEmployeeApi().getEmployeeLocation(userId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    refreshLayout.isRefreshing = false
                    if (response != null) {
                        // Success means the string "1" in any letter case together with non-null
                        // data. Any other value, including a null success flag, shows the server's
                        // message instead.
                        if ("1".equals(response.success, ignoreCase = true) && response.data != null) {
                            // Order the points by the time the app recorded them
                            if (response.data!!.size > 1) {
                                response.data!!.sortBy {
                                    it.appDateTime
                                }
                            }
                            // Replaces the list contents with this day's points, which may be an
                            // empty list.
                            adapter?.setData(response.data)
                        } else {
                            SnackBarUtils.show(refreshLayout, response.message)
                        }
                    } else {
                        SnackBarUtils.show(refreshLayout, "An unknown error")
                    }
                }, { e ->
                    refreshLayout.isRefreshing = false
                    // localizedMessage can be null, so the log falls back to toString().
                    Log.d(TAG, e.localizedMessage ?: e.toString())
                    // IOException is treated as a lost connection and gets the fixed no-internet
                    // text; other errors show their own message.
                    if (e is IOException) {
                        SnackBarUtils.show(refreshLayout, R.string.no_internet)
                    } else SnackBarUtils.show(refreshLayout, e.localizedMessage)
                })
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_location_history, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After going back, control still falls into the when block, which matches nothing for
        // home.
        if (item.itemId == android.R.id.home)
            onBackPressed()

        when (item.itemId) {
            R.id.dateSelect -> {
                val datePicker = MyDatePicker()
                datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                    // The picker passes the chosen day as a string. It is parsed with the same
                    // yyyy-MM-dd pattern, and that same raw string is what gets stored and sent to
                    // the API.
                    override fun onDateSelect(date: String) {
                        super.onDateSelect(date)
                        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        try {
                            val d = fmt.parse(date)
                            fmt.applyPattern("MMM dd, yyyy")
                            val date = fmt.format(d)
                            supportActionBar?.subtitle = date
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            // Here date is the callback parameter, so an unparsable pick appears
                            // as is.
                            supportActionBar?.subtitle = date
                        }
                        // Needs the qualified name because the parameter shadows the field; the
                        // field must be set before fetchLocations() reads it.
                        this@LocationHistoryListActivity.date = date
                        fetchLocations()
                    }
                })
                datePicker.setMaxDateLimited(true)
                datePicker.show(supportFragmentManager, "DATE_PICKER")
            }
            R.id.action_export -> {
                // Only the user id is passed; the selected day is not.
                ExportActivity.startLocation(this, userId)
            }
            R.id.help_history -> {
                val sheetLayout = View.inflate(this, R.layout.sheet_location_history_help, null)
                val sheet = DialogSheet(this)
                sheet.setView(sheetLayout)
                val btnOk = sheetLayout.findViewById<AppCompatButton>(R.id.btnOk)
                btnOk.setOnClickListener { sheet.dismiss() }
                // Because the sheet is not cancelable, only the OK button inside the layout closes
                // it.
                sheet.setTitle("Location History Help")
                        .setCancelable(false)
                        .show()
            }
        }

        // Returns true for every item, including unmatched ones, so the call never reaches super.
        return true
    }

    companion object {
        private const val TAG = "LocationHistory"
        private const val ARG_USER_ID = "user_id"

        fun start(context: Context, userId: String?) {
            val starter = Intent(context, LocationHistoryListActivity::class.java)
            starter.putExtra(ARG_USER_ID, userId)
            context.startActivity(starter)
        }
    }

}
