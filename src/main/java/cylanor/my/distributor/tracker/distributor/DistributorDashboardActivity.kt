/*
 * Shows a distributor's dashboard: a grid of shortcut tiles, a horizontal strip of export items,
 * and two counters filled from the distributor_dashboard call. The intent decides the mode.
 * ACTION_ADMIN_DASH with a parcelled GetDistributorModel means an admin is viewing another
 * distributor, which gives a back arrow, fewer tiles and no logout menu. Any other intent is the
 * logged-in user's own dashboard, with a drawer, logout and an exit prompt. The action must be
 * read before the tile list is built, because listSubAdmin branches on it. Each request is held in
 * a CompositeDisposable that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.distributor

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_distributor_dashboard.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddOutletActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.AdminSelectModel
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.services.SessionService
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.DialogUtils.OnHandleDialog
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.snackBar

class DistributorDashboardActivity : AppCompatActivity() {
    private var action: String? = null
    private var getDistributorModel: GetDistributorModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDistributorModel = intent.getParcelableExtra("getDistributorModel")
        val intent = intent
        action = intent.action
        setContentView(R.layout.activity_distributor_dashboard)
        val context = this
        // listSubAdmin is a getter that builds a new list on each access, so the adapter keeps one
        // snapshot. The size read later comes from another list of the same length, because action
        // does not change.
        adminSelectAdapter = DistributorDashboardAdapter(context, listSubAdmin)
        gridView.adapter = adminSelectAdapter
        // Resize the grid once to fit all items, then scroll back to the top
        gridView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Each layout pass calls this listener again, and resizing the grid causes another
                // pass, so the flag limits the resize to the first call.
                if (!gridViewResized) {
                    gridViewResized = true
                    M.setListViewHeightBasedOnChildren(gridView, listSubAdmin.size, 2)
                    nestedView.post(object : Runnable {
                        override fun run() {
                            nestedView.scrollTo(0, 0)
                        }
                    })
                }
            }
        })
        // id is the adapter's getItemId, which is the AdminSelectModel id, not the position. For
        // example, in admin mode tapping "History" (id 3) opens DistributorHistoryActivity for the
        // viewed distributor.
        gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            when (id.toInt()) {
                6 -> {
                    // Only the Targets tile falls back to the stored user id when no distributor
                    // was passed in.
                    val id3 = getDistributorModel?.id ?: PreferenceUtils.getInstance().userId
                    DistributorTargetActivity.start(context, id3)
                }
            }
            when (id.toInt()) {
                1 -> OutletListActivity.start(context, getDistributorModel?.id)
                2 -> RequestOrderActivity.start(context)
                3 -> DistributorHistoryActivity.start(context, getDistributorModel?.id)
                4 -> GetPendingRequestOrdersActivity.start(
                    context,
                    getDistributorModel?.id
                )
                5 -> AddOutletActivity.start(context)
            }
        }
        // Horizontal strip of the fixed export items; the adapter also receives the distributor
        // model, which may be null.
        recyclerviewDistributorDashboard.setLayoutManager(
            LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        recyclerviewDistributorDashboard.setHasFixedSize(true)
        adp = DashboradAdpForExport(context, addItems(), getDistributorModel)
        recyclerviewDistributorDashboard.setAdapter(adp)
        // Starts SessionService on every creation of this screen.
        val startServIntent = Intent(context, SessionService::class.java)
        startService(startServIntent)
        clickListeners()
        // roott is the layout's SwipeRefreshLayout; pulling it reloads the counters.
        val swipeRefreshLayout = roott as SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener { apiCall() }
        // Admin mode turns the button into a back arrow; own mode uses it to open the navigation
        // drawer.
        if (ACTION_ADMIN_DASH == action) {
            backBtn.setImageResource(R.drawable.ic_back)
            backBtn.setOnClickListener { onBackPressed() }
        } else {
            backBtn.setOnClickListener { drawer_layout.openDrawer(GravityCompat.START) }
        }
        // The title view is found by an id from com.facebook.R.
        findViewById<TextView>(com.facebook.R.id.title).setText(R.string.app_name)
    }

    private fun clickListeners() {
        addoutlet.setOnClickListener { }
        // Both shortcuts pass the viewed distributor's id, which is null in own mode.
        viewOutlet.setOnClickListener { OutletListActivity.start(this@DistributorDashboardActivity, getDistributorModel?.id) }
        placedOutlets.setOnClickListener { TodaysPlacedOutletOrdersActivity.start(this@DistributorDashboardActivity, getDistributorModel?.id) }
    }

    /**
     * Three fixed entries with ids 1 to 3, each with a colour resolved from resources for this
     * context.
     */
    fun addItems(): ArrayList<ItemToExport> {
        val list = ArrayList<ItemToExport>()
        list.add(ItemToExport(1, "Requested Orders", ContextCompat.getColor(this, R.color.slider_color_26)))
        list.add(ItemToExport(2, "Product Wise Orders", ContextCompat.getColor(this, R.color.slider_color_24)))
        list.add(ItemToExport(3, "Dispatch Orders", ContextCompat.getColor(this, R.color.slider_color_20)))
        return list
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The logout menu exists only on the user's own dashboard.
        if (ACTION_ADMIN_DASH != action) {
            val inflater = menuInflater
            inflater.inflate(R.menu.menu_logout, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_logout) {
            logout()
        }
        // Returns true for every item, so the superclass handler is never reached.
        return true
    }

    /**
     * Asks for confirmation; only the positive button logs out, and the negative one just closes
     * the dialog.
     */
    private fun logout() {
        DialogUtils.showGenericDialog(this, object : OnHandleDialog {
            override fun onPositive(dialog: Dialog) {
                M.logout(this@DistributorDashboardActivity)
            }

            override fun onNegative(dialog: Dialog) {
                dialog.dismiss()
            }
        }, "Warning!", "Do you want to logout?", true, "Yes", "No")
    }

    override fun onBackPressed() {
        // In own mode leaving needs confirmation. The positive button calls the superclass method
        // through super@ so that this override and its dialog are not run again.
        if (ACTION_ADMIN_DASH != action) {
            DialogUtils.showGenericDialog(this, object : OnHandleDialog {
                override fun onPositive(dialog: Dialog) {
                    super@DistributorDashboardActivity.onBackPressed()
                }

                override fun onNegative(dialog: Dialog) {
                    dialog.dismiss()
                }
            }, "Warning!", "Do you want to exit?", true, "Yes", "No")
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the counters each time the user returns from a screen opened
        // from this dashboard.
        apiCall()
    }

    private fun apiCall() {
        // The spinner is shown before the request and cleared in both the success and the error
        // path.
        roott.isRefreshing = true
        // In admin mode this uses the viewed distributor's id, otherwise the logged-in user's id.
        val id = if (getDistributorModel != null) getDistributorModel?.id else PreferenceUtils.getInstance().userId
        // The network work runs on the io scheduler, and the result is delivered on the main
        // thread so views can be updated.
        disposables.add(APIService.getEmployeeApi().distributor_dashboard(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ distDashBoard ->
                    roott.isRefreshing = false
                    // Only the string "1" counts as success. A success without count, or any
                    // failure, shows the server message instead.
                    if (distDashBoard?.success == "1") {
                        if (distDashBoard.count != null) {
                            outletsCount.text = distDashBoard.count.today_order_count
                            totalOutlets.text = distDashBoard.count.today_outlet_count
                        } else {
                            roott.snackBar(distDashBoard.message)
                        }
                    } else {
                        roott.snackBar(distDashBoard?.message)
                    }
                }) { throwable ->
                    roott.isRefreshing = false
                    // Errors are only logged; the user sees no message.
                    Log.e(TAG, "onCreate: ", throwable)
                })
    }

    override fun onDestroy() {
        // Clearing disposes pending requests so their callbacks do not touch views after the
        // activity is gone.
        disposables.clear()
        super.onDestroy()
    }

    var gridViewResized = false
    private lateinit var adminSelectAdapter: DistributorDashboardAdapter
    /**
     * Admin mode gives tiles 6, 4, 3 and own mode gives 6, 1, 2, 4, 3. The ids must match the
     * branches of the grid's click listener.
     */
    val listSubAdmin: ArrayList<AdminSelectModel>
        get() {
            val adminSelectModels = ArrayList<AdminSelectModel>()
            if (ACTION_ADMIN_DASH == action) {
                adminSelectModels.add(AdminSelectModel(6, R.drawable.new_export, "Targets"))
                adminSelectModels.add(AdminSelectModel(4, R.drawable.new_export, "Product Wise Orders"))
                adminSelectModels.add(AdminSelectModel(3, R.drawable.new_export, "History"))
            } else {
                adminSelectModels.add(AdminSelectModel(6, R.drawable.new_export, "Targets"))
                adminSelectModels.add(AdminSelectModel(1, R.drawable.new_export, "Dispatch Order"))
                adminSelectModels.add(AdminSelectModel(2, R.drawable.new_export, "Request Order"))
                adminSelectModels.add(AdminSelectModel(4, R.drawable.new_export, "Product Wise Orders"))
                adminSelectModels.add(AdminSelectModel(3, R.drawable.new_export, "History"))
            }
            return adminSelectModels
        }
    private var adp: DashboradAdpForExport? = null
    private val disposables = CompositeDisposable()

    companion object {
        private const val ACTION_ADMIN_DASH = "ACTION_ADMIN_DASH"
        private const val TAG = "DistributorDashboard"
        // Opens the user's own dashboard as the root of a new task, clearing earlier activities.
        fun start(context: Context) {
            val intent = Intent(context, DistributorDashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        // Admin entry: puts the distributor in the extras and sets the action that selects admin
        // mode. No flags are added, so back returns to the caller.
        fun startFromAdminToViewDistributor(context: Context, getDistributorModel: GetDistributorModel) {
            val intent = Intent(context, DistributorDashboardActivity::class.java)
            intent.putExtra("getDistributorModel", getDistributorModel)
            intent.action = ACTION_ADMIN_DASH
            context.startActivity(intent)
        }
    }
}
