/*
 * Shows a dashboard of summary widgets for an admin, a sub-admin or an ASM view, and fills them
 * with counts fetched from the server. onCreate fetches and caches the employee list, records
 * today's date, requests the dashboard counts and then builds the grid from getDashboardItems. The
 * count response later replaces those items through the adapter's updateData, using the same
 * numbers that getDashboardItems gave them. The intent action picks the mode: no action gives the
 * full dashboard, ACTION_ASM gives a view with at most one card, and ACTION_VIEW_ASM gives that
 * view opened on top of another screen with a back button. The Rx requests share one
 * CompositeDisposable, which onDestroy clears.
 */
package cylanor.my.distributor.tracker.admin

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.google.gson.reflect.TypeToken
import com.learnpainless.core.utils.CacheManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_dynamic_admin_dashboard.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DynamicAdminDashboardAdp
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.datasource.DataRepository
import cylanor.my.distributor.tracker.models.AdminDashboardCompleteCount
import cylanor.my.distributor.tracker.models.Asm
import cylanor.my.distributor.tracker.models.DashboardItemTypes
import cylanor.my.distributor.tracker.models.DynacmicDataModel
import cylanor.my.distributor.tracker.models.Subscription
import cylanor.my.distributor.tracker.models.admin.EmployeeListResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.mychat.activity.ChatListActivity
import cylanor.my.distributor.tracker.services.SessionService
import cylanor.my.distributor.tracker.subadmin.SubAdminSelectActivity
import cylanor.my.distributor.tracker.utils.HeaderItemDecoration
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.worker.PingAlarmReceiver

/**
 * The fields below hold the mode read from the intent and the last count response, and are shared
 * by onCreate, the request callbacks and the adapter setup.
 */
class AdminDashboardActivity : AppCompatActivity() {
    /**
     * Holds the employee-list and dashboard-count subscriptions so that onDestroy can drop both
     * together.
     */
    val disposable = CompositeDisposable()
    /**
     * Set by dateAndTitle to a year-month-day string and handed to the adapter, so dateAndTitle
     * must run before recyclerView.
     */
    var todayString: String? = null
    /**
     * Null until a successful count response arrives; it then holds the response's count object,
     * which every reader casts to AdminDashboardCompleteCount.
     */
    var count: Any? = null

    /**
     * Copied from the count response. recyclerView passes these three values to the adapter only
     * when it builds it, and in onCreate that happens before any response arrives, so the adapter
     * starts with nulls and receives counts only through updateData.
     */
    var employees_count: String? = null
    var present: String? = null
    var absent: String? = null
    var adp: DynamicAdminDashboardAdp? = null
    var asm: Asm? = null
    /**
     * Intent action that selects the mode: null for the full dashboard, ACTION_ASM or
     * ACTION_VIEW_ASM for the reduced view. Comparisons put the constant first, so a null action
     * simply matches neither mode.
     */
    var action: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dynamic_admin_dashboard)
        action = intent?.action
        // Only viewAsm puts this extra, so in the other modes asm is null and the adapter receives
        // null.
        asm = intent.getParcelableExtra("asm")
        // The order matters. Both requests start first, todayString is set before the adapter
        // reads it, and the adapter exists before the count callback runs, because that callback
        // is delivered on the main thread only after onCreate returns.
        getEmployeeList()
        dateAndTitle()
        completeDashboardCount()
        recyclerView()


        // Only admins schedule the ping alarm; sub-admins and other users skip it.
        if (PreferenceUtils.getInstance().isAdmin()) {


            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            val intent = Intent(this, PingAlarmReceiver::class.java)
            // Request code 0 with the same receiver yields the same PendingIntent on every
            // creation, so registering it again in a later onCreate replaces the earlier alarm
            // instead of adding a second one.
            val alarmIntent = PendingIntent.getBroadcast(this, 0, intent, 0)


            // Repeating ping broadcast every five minutes
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                5 * 60 * 1000L, alarmIntent
            )
        }
        // Started on every creation of the activity, whatever the mode.
        startService(Intent(this,SessionService::class.java))

        // Pull-to-refresh reloads only the dashboard counts; the employee list and the
        // employees.json cache are fetched again only when the activity is recreated.
        swipeTorefreshLayout.setOnRefreshListener {
            completeDashboardCount()
        }
        drawerMenu()
        // The same button goes back in the view_asm mode, because that mode is pushed onto the
        // caller's stack. In the other modes it opens the drawer, because start and startAsm clear
        // the task and leave nothing to go back to.
        backBtn.setOnClickListener {
            if (ACTION_VIEW_ASM == action) {
                onBackPressed()
            } else {
                drawer_layout.openDrawer(GravityCompat.START)
            }
        }
        // In the view_asm mode refreshing is turned off, so the counts shown come from the first
        // request only.
        if (ACTION_VIEW_ASM == action) {
            swipeTorefreshLayout.isEnabled = false
            backBtn.setImageResource(R.drawable.ic_back)
        }


    }

    /**
     * Fetches this admin's employees through DataRepository under the employees.json cache name.
     * On success it stores the count as text in preferences and writes the list to that cache
     * file.
     */
    private fun getEmployeeList() {
        val admin_id = PreferenceUtils.getInstance().getUserId()
        val toReturnType = object : TypeToken<EmployeeListResponse>() {}.type
        disposable.add(DataRepository(this, toReturnType, APIService.getEmployeeApi().employeeListApi(admin_id,
            M.getUserType(),""), "employees.json").getData()
            .subscribe({
                // Success needs a non-null body whose success flag is "1", compared ignoring case;
                // any other answer resets the stored count to "0".
                if (it != null && it.getSuccess().equals("1", true)) {
                    if (it.getEmployeeModel() != null) {
                        // Stores the list size as text, so a list of 12 employees stores "12".
                        PreferenceUtils.getInstance().setCurrentEmployeeCount("${it.getEmployeeModel()?.size}")
                        val manager = CacheManager(this)
                        val type = object : TypeToken<List<EmployeeModel>>() {}.type
                        // The file receives only the bare list, serialized with a
                        // List<EmployeeModel> type token rather than the whole response.
                        manager.writeJson(it.getEmployeeModel()!!, type, "employees.json")
                    } else {
                        PreferenceUtils.getInstance().setCurrentEmployeeCount("0")
                    }

                } else {
                    PreferenceUtils.getInstance().setCurrentEmployeeCount("0")
                }

            }, {

            })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels the employee list and dashboard count requests that were added to disposable.
        disposable.clear()
    }

    /**
     * Sets the fixed title and records today's date as a four-digit year, month and day joined by
     * dashes, formatted with the device's default locale.
     */
    private fun dateAndTitle() {
        val title = findViewById<TextView>(R.id.title)
        title.text = "TODAY'S SUMMARY"
        val mydate = Calendar.getInstance()
        val mTime = mydate.time
        todayString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mTime)
    }

    /**
     * Builds a two-column grid. The span lookup gives each card one column and every other item
     * type both columns, so cards sit two per row while the chart, slider, headers and
     * subscription item take the full width.
     */
    private fun recyclerView() {
        dymanicADRV.setHasFixedSize(true)
        val gridLayoutManager = GridLayoutManager(this, 2)
        dymanicADRV.layoutManager = gridLayoutManager
        // The header test is a lambda that reads the adapter only when it is called, so adding the
        // decoration before the adapter is assigned still works once items are laid out.
        dymanicADRV.addItemDecoration(HeaderItemDecoration(dymanicADRV, isHeader()))
        adp = DynamicAdminDashboardAdp(
            this,
            getDashboardItems(),
            todayString,
            count as AdminDashboardCompleteCount?,
            employees_count,
            present,
            absent,
            action,
            asm
        )
        dymanicADRV.adapter = adp
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example: for an admin the full list holds 13 cards in a row, numbered 3 to 14
                // and 17. They fill six rows of two, and card 17 sits alone on a seventh row; a
                // sub-admin lacks card 4 and gets exactly six rows.
                val item = adp?.getList()?.get(position)
                return if (item?.type == DashboardItemTypes.TYPE_CARD) 1 else 2
            }
        }
    }

    /**
     * Returns a predicate that tells the decoration which positions are sticky headers; in the
     * full dashboard that is only the item numbered 2.
     */
    private fun isHeader(): (position: Int) -> Boolean {
        return { position: Int ->
            (dymanicADRV.adapter as DynamicAdminDashboardAdp)
                .getList()[position].type == DashboardItemTypes.TYPE_STICKY_HEADER
        }
    }

    /**
     * Builds the placeholder items in display order. The third argument is the number that
     * completeDashboardCount later passes to updateData to fill that item, so adding or removing
     * an item here needs the matching change there.
     */
    private fun getDashboardItems(): ArrayList<DynacmicDataModel> {
        val list = ArrayList<DynacmicDataModel>()
        // An empty header, numbered -1, comes first in every mode and never receives an update.
        list.add(DynacmicDataModel(DashboardItemTypes.TYPE_EMPTY_HEADER, false, -1))
        // In either ASM mode the list is the empty header plus card 15, and card 15 is added only
        // when the stored admin id is "818" or "1"; for any other id the grid shows just the
        // header.
        if (ACTION_VIEW_ASM == action || ACTION_ASM == action) {
            if ("818" == PreferenceUtils.getInstance().getAdminId() || "1" == PreferenceUtils.getInstance().getAdminId())
                list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, false, 15))
        } else {
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_PIE_CHART, false, 0))
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_SLIDER, false, 1))
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_STICKY_HEADER, false, 2))
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, false, 3))
            // Sub-admins get neither card 4 nor the subscription item, and completeDashboardCount
            // applies the same test before updating them.
            if (!PreferenceUtils.getInstance().isSubAdmin()) {
                list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, false, 4))
            }
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 5))
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 6))
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 7))
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 8))
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 9))
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 10))
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 11))
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 12))
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 13))
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 14))
            list.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 17))
            if (!PreferenceUtils.getInstance().isSubAdmin()) {
                list.add(DynacmicDataModel(DashboardItemTypes.TYPE_SUBSCRIPTION, false, 100))
            }
        }

        return list
    }

    /**
     * Requests the summary counts for the current user, then copies them into the fields and into
     * each dashboard item on the main thread. Also serves as the pull-to-refresh handler.
     */
    fun completeDashboardCount() {
        val id = if (PreferenceUtils.getInstance().isAdmin())
            PreferenceUtils.getInstance().getUserId()
        else
            PreferenceUtils.getInstance().getUserId()
        // Shows the spinner on every call, including the first one from onCreate; both result
        // paths hide it again before doing anything else.
        swipeTorefreshLayout?.setRefreshing(true)
        disposable.add(APIService.getEmployeeApi().completeDashboardCount(
            id,
            M.getUserType()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                swipeTorefreshLayout?.setRefreshing(false)
                if (it != null) {
                    // Success here must be exactly "1", unlike the case-insensitive test in
                    // getEmployeeList; a body with any other value shows its message as a toast.
                    if (it.success.equals("1", false)) {
                        count = it.count
                        // A successful body with a null count leaves the fields and items
                        // unchanged and shows nothing.
                        if (count != null) {

                            employees_count = (count as AdminDashboardCompleteCount).employees_count
                            present = (count as AdminDashboardCompleteCount).today_present_employees
                            absent =
                                (count as AdminDashboardCompleteCount).today_absent_list
                            // Must mirror getDashboardItems so that only numbers added to the list
                            // there are updated. In the ASM modes card 15 is updated under the
                            // same admin-id test; in the full dashboard every item except the two
                            // headers is updated.
                            if (ACTION_VIEW_ASM == action || ACTION_ASM == action) {
                                if ("818" == PreferenceUtils.getInstance().getAdminId() || "1" == PreferenceUtils.getInstance().getAdminId())
                                    adp?.updateData(
                                        15,
                                        DynacmicDataModel(
                                            DashboardItemTypes.TYPE_CARD,
                                            count,
                                            15
                                        )
                                    )
                            } else {


                                // Each update wraps the same whole count object, with the item's
                                // number passed both as the first argument and as the third
                                // constructor argument.
                                adp?.updateData(
                                    0,
                                    DynacmicDataModel(
                                        DashboardItemTypes.TYPE_PIE_CHART,
                                        count as AdminDashboardCompleteCount,
                                        0
                                    )
                                )
                                adp?.updateData(
                                    1,
                                    DynacmicDataModel(
                                        DashboardItemTypes.TYPE_SLIDER,
                                        count, 1
                                    )
                                )
                                adp?.updateData(
                                    3,
                                    DynacmicDataModel(
                                        DashboardItemTypes.TYPE_CARD,
                                        count, 3
                                    )
                                )
                                if (!PreferenceUtils.getInstance().isSubAdmin()) {
                                    adp?.updateData(
                                        4,
                                        DynacmicDataModel(
                                            DashboardItemTypes.TYPE_CARD,
                                            count, 4
                                        )
                                    )
                                }
                                adp?.updateData(
                                    5,
                                    DynacmicDataModel(
                                        DashboardItemTypes.TYPE_CARD,
                                        count, 5
                                    )
                                )

                                adp?.updateData(
                                    6,
                                    DynacmicDataModel(
                                        DashboardItemTypes.TYPE_CARD,
                                        count, 6
                                    )
                                )

                                adp?.updateData(
                                    7,
                                    DynacmicDataModel(
                                        DashboardItemTypes.TYPE_CARD,
                                        count, 7
                                    )
                                )

                                adp?.updateData(
                                    8,
                                    DynacmicDataModel(
                                        DashboardItemTypes.TYPE_CARD,
                                        count, 8
                                    )
                                )

                                adp?.updateData(
                                    9,
                                    DynacmicDataModel(
                                        DashboardItemTypes.TYPE_CARD,
                                        count, 9
                                    )
                                )
                                adp?.updateData(
                                    10,
                                    DynacmicDataModel(
                                        DashboardItemTypes.TYPE_CARD,
                                        count, 10
                                    )
                                )
                                adp?.updateData(
                                    11,
                                    DynacmicDataModel(
                                        DashboardItemTypes.TYPE_CARD,
                                        count, 11
                                    )
                                )
                                adp?.updateData(
                                    12,
                                    DynacmicDataModel(
                                        DashboardItemTypes.TYPE_CARD,
                                        count, 12
                                    )
                                )
                                adp?.updateData(
                                    13,
                                    DynacmicDataModel(
                                        DashboardItemTypes.TYPE_CARD,
                                        count, 13
                                    )
                                )
                                adp?.updateData(
                                    14,
                                    DynacmicDataModel(
                                        DashboardItemTypes.TYPE_CARD,
                                        count, 14
                                    )
                                )
                                adp?.updateData(
                                    17,
                                    DynacmicDataModel(
                                        DashboardItemTypes.TYPE_CARD,
                                        count, 17
                                    )
                                )
                                // Uses the same sub-admin test as getDashboardItems, so no update
                                // targets the subscription item that sub-admins never get.
                                if (!PreferenceUtils.getInstance().isSubAdmin()) {
                                    adp?.updateData(
                                        100,
                                        DynacmicDataModel(
                                            DashboardItemTypes.TYPE_SUBSCRIPTION,
                                            count, 100
                                        )
                                    )
                                }
                            }
                        }
                    } else
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                } else
                    Toast.makeText(this, "unexpected error occurred", Toast.LENGTH_SHORT)
                        .show()
            }, { throwable ->
                swipeTorefreshLayout?.setRefreshing(false)
                // The empty-string prefix makes a null message log as the text null.
                Log.d(TAG, "" + throwable.localizedMessage)
                // An IOException, such as a missing network, shows the no_internet string; any
                // other error shows its own message.
                if (throwable is IOException) {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT)
                        .show()
                }


            }))
    }

    /**
     * Asks the server for the admin's payment details through a Retrofit Call, whose callbacks run
     * on the main thread on Android. It runs on every onResume, so each return to the screen
     * repeats the request.
     */
    private fun getSubscription() {
        val aid = PreferenceUtils.getInstance().getAdminId()
        APIService.getEmployeeApi().getPaymentAdmin(aid).enqueue(object : Callback<Subscription> {
            override fun onResponse(call: Call<Subscription>, response: Response<Subscription>) {
                // A null body, which Retrofit returns for an unsuccessful HTTP status, is ignored
                // without any message.
                val it = response.body()
                it?.apply {
                    if (subscription_details != null) {
                        if (subscription_details?.isPrime.equals(
                                "1",
                                ignoreCase = true
                            ) && subscription_details?.title != null
                        ) {


                            if (TextUtils.isEmpty(subscription_details?.amount)) {

                            } else {

                            }
                        } else {

                        }
                    }
                }


            }

            // Failures appear as a Snackbar on the refresh layout: an IOException gets the
            // no_internet text, and any other error gets its own message.
            override fun onFailure(call: Call<Subscription>, t: Throwable) {
                if (t is IOException) {
                    swipeTorefreshLayout?.let {
                        Snackbar.make(
                            it,
                            R.string.no_internet,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    swipeTorefreshLayout?.let {
                        Snackbar.make(it, "" + t.localizedMessage, Snackbar.LENGTH_SHORT)
                            .show()
                    }

                }
            }
        })
    }

    /**
     * The drawer's entries. A sub-admin gets the reports only with the consolidate-report
     * permission, as on SubAdminSelectActivity. The admin and the sub-admin get the grid menu
     * (whose options menu holds the admin's Change Password); the admin also gets the chat inbox.
     */
    private fun drawerMenu() {
        val entries = ArrayList<String>()
        if (!PreferenceUtils.getInstance().isSubAdmin() || PreferenceUtils.getInstance().hasPermissionConsolidateReport()) {
            entries.add("Export Reports")
        }
        if (PreferenceUtils.getInstance().isAdmin() || PreferenceUtils.getInstance().isSubAdmin()) entries.add("Menu")
        if (PreferenceUtils.getInstance().isAdmin()) entries.add("Chat")
        drawerList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, entries)
        // Clicks are dispatched by the entry's text rather than its position, because the list
        // changes with the role, so each label added above must match its branch below exactly.
        drawerList.setOnItemClickListener { _, _, position, _ ->
            drawer_layout.closeDrawer(GravityCompat.START)
            when (entries[position]) {
                "Export Reports" -> ExportReportsActivity.start(this)
                "Menu" -> SubAdminSelectActivity.start(this)
                "Chat" -> ChatListActivity.start(this)
            }
        }
    }

    /**
     * The toolbar's home button opens the drawer and consumes the event; every other item goes to
     * the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item?.itemId
        return if (id == android.R.id.home) {
            drawer_layout.openDrawer(GravityCompat.START)

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Re-checks the subscription each time the screen returns to the foreground, not only when it
     * is first created.
     */
    override fun onResume() {
        super.onResume()
        getSubscription()
    }

    companion object {
        private const val TAG = "DynamicAdminDashBoard"
        /**
         * The intent actions that choose the mode; ACTION_VIEW_ASM also turns the top-left button
         * into a back button and disables refreshing.
         */
        private const val ACTION_ASM = "asm"
        private const val ACTION_VIEW_ASM = "view_asm"
        /**
         * Opens the full dashboard as the only activity of its task, because CLEAR_TASK combined
         * with NEW_TASK removes every activity already in the task.
         */
        fun start(context: Context) {
            val intent = Intent(context, AdminDashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Same launch as start, but sets ACTION_ASM so the activity opens in the ASM mode.
         */
        fun startAsm(context: Context) {
            val intent = Intent(context, AdminDashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = ACTION_ASM
            context.startActivity(intent)
        }

        /**
         * Pushes the ASM view on top of the caller without clearing the task, so the back button
         * in this mode returns to the caller; the asm object travels as a parcelable extra.
         */
        fun viewAsm(context: Context, asm: Asm?) {
            val intent = Intent(context, AdminDashboardActivity::class.java)
            intent.putExtra("asm", asm)
            intent.action = ACTION_VIEW_ASM
            context.startActivity(intent)
        }
    }


}
