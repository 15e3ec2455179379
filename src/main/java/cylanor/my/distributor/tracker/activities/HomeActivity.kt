/*
 * Builds the tile list from two inputs, whether an employee model was passed (admin mode) and the
 * sales setting in preferences, and hands it to DashboardAdapter. A click returns the tile's id,
 * and open sends it to the matching screen, passing either the viewed employee or nothing. Each
 * emission of the blink observer rebuilds the whole adapter. Admin mode has no log-out menu and
 * leaves on Back at once. The employee's own hub asks before logging out or exiting. Which mode
 * opens depends on the starter: start clears the task, and startAdmin puts the model extra.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.AdapterView

import androidx.databinding.DataBindingUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.FAQsActivity
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.NeedHelpActivity
import cylanor.my.distributor.tracker.admin.NoticeBoardActivity
import cylanor.my.distributor.tracker.adpaters.DashboardAdapter
import cylanor.my.distributor.tracker.databinding.ActivityHomeBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * The employee's hub: one tile per feature. Opened by the admin through startAdmin, it shows the
 * same features for the employee passed in (model), with the admin's own views of them; without a
 * model it is the signed-in employee's own dashboard.
 */
class HomeActivity : BaseActivity() {

    private lateinit var binding: ActivityHomeBinding
    /**
     * Non-null only in admin mode; every difference between the two modes is decided by testing
     * this.
     */
    private var model: EmployeeModel? = null
    /**
     * Holds the blink subscription; cleared in onDestroy.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        // start puts no extra, so this is null for the employee's own hub.
        model = intent.getParcelableExtra(EXTRA_MODEL)
        if (model != null) {
            // Admin mode shows the employee's name as the title and offers Up to return.
            title = model?.name
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } else {
            // Uses the app name when no employee name is stored.
            title = PreferenceUtils.getInstance().employeeName ?: getString(R.string.app_name)
        }
        showItems()
        // Tiles are matched by id, as in MoreProductsActivity, so hidden tiles shift no other.
        binding.gridView.onItemClickListener = AdapterView.OnItemClickListener { _, _, _, id -> open(id.toInt()) }
        // A notice pushed while the hub is open makes the notice tile blink; opening the board stops it.
        disposable.add(EventBus.getInstance().blinkObserver
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showItems() }, { L.e(TAG, "blinkObserver: ", it) }))
    }

    private fun showItems() {
        // A new adapter every time, so a rebuild also picks up a changed sales setting.
        binding.gridView.adapter = DashboardAdapter(this, getItems())
    }

    /**
     * Tile counts: the employee's own hub with sales on gives 1+8+5+4+1 = 19 tiles; admin mode
     * with sales off gives 1+8+1 = 10.
     */
    private fun getItems(): ArrayList<DashboardAdapter.DashboardModel> {
        val list = ArrayList<DashboardAdapter.DashboardModel>()
        val admin = model != null
        // The admin follows the employee from where he is; the employee marks his own attendance.
        if (admin) list.add(DashboardAdapter.DashboardModel(ITEM_CURRENT_LOCATION, R.drawable.employee_marker, "Current Location"))
        else list.add(DashboardAdapter.DashboardModel(ITEM_ATTENDANCE, R.drawable.intro_attandence, "Attendance"))
        // These eight tiles appear in both modes, always in this order.
        list.add(DashboardAdapter.DashboardModel(ITEM_HISTORY, R.drawable.intro_history, "History"))
        list.add(DashboardAdapter.DashboardModel(ITEM_LEAVES, R.drawable.new_leaves, "Leaves"))
        list.add(DashboardAdapter.DashboardModel(ITEM_ALLOWANCES, R.drawable.intro_tada, "Allowances"))
        list.add(DashboardAdapter.DashboardModel(ITEM_TASKS, R.drawable.intro_tasks, "Tasks & Targets"))
        list.add(DashboardAdapter.DashboardModel(ITEM_TARGET_ALLOTED, R.drawable.intro_status, "Target Allotted"))
        list.add(DashboardAdapter.DashboardModel(ITEM_ROUTE_PLAN, R.drawable.new_route_plan, "Route Plan"))
        list.add(DashboardAdapter.DashboardModel(ITEM_QUOTATIONS, R.drawable.new_export, "Quotations"))
        list.add(DashboardAdapter.DashboardModel(ITEM_TECHNICAL, R.drawable.servicr_team, "Technical"))
        // The sales tiles follow the company's sales setting, as the history rows do.
        if (PreferenceUtils.getInstance().salesEnable) {
            list.add(DashboardAdapter.DashboardModel(ITEM_DISTRIBUTORS, R.drawable.liaisoning, "Distributors & Outlets"))
            list.add(DashboardAdapter.DashboardModel(ITEM_ORDERS, R.drawable.new_export, "Today's Orders"))
            list.add(DashboardAdapter.DashboardModel(ITEM_STOCK, R.drawable.new_export, "Stock"))
            list.add(DashboardAdapter.DashboardModel(ITEM_PAYMENTS, R.drawable.ic_payment, "Payment Collection"))
            list.add(DashboardAdapter.DashboardModel(ITEM_ENQUIRIES, R.drawable.new_export, "Enquiries"))
        }
        // Notice board, notifications, need help and support are only in the employee's own hub.
        if (!admin) {
            list.add(DashboardAdapter.DashboardModel(ITEM_NOTICE_BOARD, R.drawable.new_notice_board, "Notice Board"))
            list.add(DashboardAdapter.DashboardModel(ITEM_NOTIFICATIONS, R.drawable.tracker_notification, "Notifications"))
            list.add(DashboardAdapter.DashboardModel(ITEM_NEED_HELP, R.drawable.intro_status, "Need Help"))
            list.add(DashboardAdapter.DashboardModel(ITEM_SUPPORT, R.drawable.intro_status, "Support"))
        }
        // More is always the last tile.
        list.add(DashboardAdapter.DashboardModel(ITEM_MORE, R.drawable.new_export, "More"))
        return list
    }

    /**
     * Each screen reads its own extras: a null model or id there means the signed-in employee.
     */
    private fun open(id: Int) {
        // In admin mode this is the viewed employee's id, otherwise the signed-in user's. Some
        // screens take this id, others the model itself.
        val userId = model?.id ?: PreferenceUtils.getInstance().userId
        // An id with no branch here opens nothing.
        when (id) {
            ITEM_ATTENDANCE -> MarkAttendanceActivity.start(this)
            ITEM_CURRENT_LOCATION -> CurrentLocationActivity.start(this, userId, model)
            ITEM_HISTORY -> HistoryActivity.start(this, model)
            ITEM_LEAVES -> GetLeavesActivity.start(this, model)
            ITEM_ALLOWANCES -> AllowanceMainActivity.start(this, model)
            ITEM_TASKS -> TaskListActivity.start(this, userId)
            ITEM_TARGET_ALLOTED -> TargetAllotedActivity.start(this, model)
            ITEM_ROUTE_PLAN -> RoutePlanListActivity.start(this, userId)
            // Quotations, distributors and stock choose a different starter for each mode instead
            // of passing a nullable argument.
            ITEM_QUOTATIONS -> if (model != null) QuotationListActivity.startFromHome(this, model) else QuotationListActivity.start(this)
            ITEM_TECHNICAL -> TechnicalListActivity.start(this, model)
            ITEM_DISTRIBUTORS -> if (model != null) DistributorListActivity.start(this, userId) else DistributorListActivity.start(this)
            // Today's orders always ask for the "outlets" type, with today's date from M.
            ITEM_ORDERS -> PlacedOrderActivity.start(this, userId, "outlets", M.todayDate())
            ITEM_STOCK -> if (model != null) StockManagementActivity.viewHistory(this, model) else StockManagementActivity.start(this, null)
            ITEM_PAYMENTS -> PaymentCollectionActivity.start(this, userId)
            ITEM_ENQUIRIES -> DistributorEnquiryListActivity.start(this, userId)
            ITEM_NOTICE_BOARD -> NoticeBoardActivity.start(this)
            ITEM_NOTIFICATIONS -> NotificationListActivity.start(this)
            ITEM_NEED_HELP -> NeedHelpActivity.start(this)
            ITEM_SUPPORT -> EmployeeHelpActivity.start(this)
            ITEM_MORE -> MoreProductsActivity.start(this, model)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only the employee's own hub can log out; the admin viewing it goes back.
        if (model == null) menuInflater.inflate(R.menu.menu_logout, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_faqs -> FAQsActivity.start(this)
            R.id.action_logout -> logout()
        }
        // Returns true for every item, Up included, so the selection is treated as handled here.
        return true
    }

    /**
     * Nothing happens until Yes is chosen; No only dismisses the dialog.
     */
    private fun logout() {
        DialogUtils.showGenericDialog(this, object : DialogUtils.OnHandleDialog {
            override fun onPositive(dialog: Dialog) {
                M.logout(this@HomeActivity)
            }

            override fun onNegative(dialog: Dialog) {
                dialog.dismiss()
            }
        }, "Warning!", "Do you want to logout?", true, "Yes", "No")
    }

    override fun onBackPressed() {
        if (model != null) {
            // Admin mode returns to the previous screen without asking.
            super.onBackPressed()
            return
        }
        DialogUtils.showGenericDialog(this, object : DialogUtils.OnHandleDialog {
            override fun onPositive(dialog: Dialog) {
                // Calls the superclass directly; calling this class's onBackPressed here would
                // open the same dialog again.
                super@HomeActivity.onBackPressed()
            }

            override fun onNegative(dialog: Dialog) {
                dialog.dismiss()
            }
        }, "Warning!", "Do you want to exit?", true, "Yes", "No")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the blink subscription, so a later notice no longer rebuilds this hub.
        disposable.clear()
    }

    companion object {
        private const val TAG = "HomeActivity"
        private const val EXTRA_MODEL = "model"
        // Leaves (11) and route plan (15) keep MoreProductsActivity's ids; 12 is the tile
        // DashboardAdapter blinks for a new notice.
        private const val ITEM_ATTENDANCE = 1
        private const val ITEM_CURRENT_LOCATION = 2
        private const val ITEM_HISTORY = 3
        private const val ITEM_ALLOWANCES = 6
        private const val ITEM_TASKS = 7
        private const val ITEM_TARGET_ALLOTED = 8
        private const val ITEM_QUOTATIONS = 9
        private const val ITEM_TECHNICAL = 10
        private const val ITEM_LEAVES = 11
        private const val ITEM_NOTICE_BOARD = 12
        private const val ITEM_DISTRIBUTORS = 13
        private const val ITEM_ROUTE_PLAN = 15
        private const val ITEM_ORDERS = 16
        private const val ITEM_STOCK = 17
        private const val ITEM_PAYMENTS = 18
        private const val ITEM_ENQUIRIES = 19
        private const val ITEM_NOTIFICATIONS = 21
        private const val ITEM_NEED_HELP = 22
        private const val ITEM_SUPPORT = 23
        private const val ITEM_MORE = 24

        /**
         * The signed-in employee's hub; it replaces the task, so back leaves the app.
         */
        fun start(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            // CLEAR_TASK only takes effect together with NEW_TASK, so both are set and the new hub
            // becomes the task's only activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * The admin opens an employee's hub over the employee list. The action is the list's own
         * intent action, passed on unchanged (no present starter of the list sets one).
         */
        fun startAdmin(context: Context, employeeModel: EmployeeModel, action: String?) {
            val intent = Intent(context, HomeActivity::class.java)
            // This extra is what puts onCreate into admin mode.
            intent.putExtra(EXTRA_MODEL, employeeModel)
            intent.action = action
            context.startActivity(intent)
        }
    }
}
