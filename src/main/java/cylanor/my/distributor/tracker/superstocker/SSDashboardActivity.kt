/*
 * Shows the super stockist dashboard: a grid of three tiles that open order and history screens,
 * plus today's order and distributor counts fetched from the server. The screen is opened in one
 * of two ways. `start` opens it for the logged-in super stockist as the root of a new task.
 * `adminsView` opens it for an admin looking at a given `SuperStockist`, with the intent action
 * `AdminView`. That action, read once into `action`, decides the back button, the back-press
 * dialog and which id the dashboard request sends. `apiCall` fills the counts on every `onResume`
 * and on each swipe-to-refresh.
 */
package cylanor.my.distributor.tracker.superstocker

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

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_distributor_dashboard.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.distributor.DistributorHistoryActivity
import cylanor.my.distributor.tracker.distributor.GetPendingRequestOrdersActivity
import cylanor.my.distributor.tracker.models.AdminSelectModel
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.snackBar

class SSDashboardActivity : AppCompatActivity() {
    /**
     * Null when the screen was opened through `start`; `apiCall` then falls back to the logged-in
     * user's id.
     */
    private var superStockist: SuperStockist? = null
    private var adminSelectAdapter: SSDashboardAdapter? = null
    private var action: String? = null
    private var adp: DashboradAdpForExport? = null
    /**
     * The global layout listener stays registered and runs on every layout pass, so this flag
     * limits the resize to the first pass.
     */
    var gridViewResized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        superStockist = intent.getParcelableExtra("superStockist")
        action = intent.action
        setContentView(R.layout.activity_distributor_dashboard)

        if (PreferenceUtils.getInstance().isAdmin) {
            backBtn.setImageResource(R.drawable.ic_back)
            backBtn.setOnClickListener { v -> onBackPressed() }
        }
        // The grid adapter reports each tile's `AdminSelectModel` id as its item id, and the click
        // handler below relies on that.
        adminSelectAdapter = SSDashboardAdapter(this, getListSubAdmin())
        gridView!!.adapter = adminSelectAdapter
        gridView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Resize the grid to its full content height once, then scroll back to the top
                if (!gridViewResized) {
                    gridViewResized = true
                    M.setListViewHeightBasedOnChildren(gridView!!, getListSubAdmin().size, 2)
                    nestedView!!.post { nestedView!!.scrollTo(0, 0) }
                }
            }
        })

        // The switch reads `l`, the adapter's item id, not the position `i`. Tapping the third
        // tile, "History", gives `l` = 3 even though its position is 2. An id with no branch does
        // nothing.
        gridView!!.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
            when (l.toInt()) {

                2 ->
                    if (PreferenceUtils.getInstance().isAdmin) {
                        // Admins get the history variant for the chosen super stockist; other
                        // users get their own request-order list.
                        RequestorderListSSActivity.superStockistsHistory(this@SSDashboardActivity, "", superStockist)
                    } else {
                        RequestorderListSSActivity.start(this@SSDashboardActivity)
                    }


                4 -> GetPendingRequestOrdersActivity.superStockist(this@SSDashboardActivity)


                3 ->
                    if (PreferenceUtils.getInstance().isAdmin) {
                        DistributorHistoryActivity.superStockistView(this@SSDashboardActivity, superStockist)
                    } else {
                        // A non-admin passes null, so the history screen is not tied to a specific
                        // super stockist object.
                        DistributorHistoryActivity.superStockistView(this@SSDashboardActivity, null)
                    }
            }
        }

        recyclerviewDistributorDashboard!!.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerviewDistributorDashboard!!.setHasFixedSize(true)
        recyclerviewDistributorDashboard!!.adapter = adp
        clickListeners()
        // Pull-to-refresh reruns the same request that `onResume` makes.
        roott!!.setOnRefreshListener { this.apiCall() }

        // This runs after the admin check above, and the listener set here replaces the one set
        // there. Only the intent action decides what a click does: a back arrow in admin view, the
        // navigation drawer otherwise.
        if (ACTION_ADMINS_VIEW == action) {
            backBtn.setImageResource(R.drawable.ic_back)
            backBtn.setOnClickListener { v -> onBackPressed() }
        } else {
            backBtn.setOnClickListener { v -> drawer_layout.openDrawer(GravityCompat.START) }
        }
        findViewById<TextView>(com.facebook.R.id.title).setText(R.string.app_name)
    }


    private fun clickListeners() {

        text.text = "Distributors: "
        textPlacedOrders.text = "Requested Orders: "
        addoutlet.setOnClickListener { v -> }
        viewOutlet.setOnClickListener {
            if (ACTION_ADMINS_VIEW == action)
                SuperStockistsDistributorsActivity.adminsView(this@SSDashboardActivity, superStockist)
            else
                SuperStockistsDistributorsActivity.view(this@SSDashboardActivity)

        }
    }


    /**
     * Builds three export entries with ids 1 to 3, each with its own colour resource.
     */
    fun addItems(): ArrayList<ItemToExport> {
        val itemToExports = ArrayList<ItemToExport>()
        itemToExports.add(ItemToExport(1, "Requested Orders", ContextCompat.getColor(this, R.color.slider_color_26)))
        itemToExports.add(ItemToExport(2, "Product Wise Orders", ContextCompat.getColor(this, R.color.slider_color_24)))
        itemToExports.add(ItemToExport(3, "Dispatch Orders", ContextCompat.getColor(this, R.color.slider_color_20)))
        return itemToExports
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The logout menu is left out only when the intent action is `ACTION_ADMIN_DASH`.
        if (ACTION_ADMIN_DASH != action)
            menuInflater.inflate(R.menu.menu_logout, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_logout) {
            logout()
        }
        // Returns true for every item, so every menu selection is treated as handled here.
        return true
    }

    private fun logout() {
        // Logging out happens only after the user confirms; "No" just closes the dialog.
        DialogUtils.showGenericDialog(this, object : DialogUtils.OnHandleDialog {
            override fun onPositive(dialog: Dialog) {
                M.logout(this@SSDashboardActivity)
            }

            override fun onNegative(dialog: Dialog) {
                dialog.dismiss()
            }
        }, "Warning!", "Do you want to logout?", true, "Yes", "No")
    }

    override fun onBackPressed() {
        // In admin view, back returns straight to the calling screen. Otherwise the user must
        // confirm, because this screen is the root of its task when opened through `start`.
        if (ACTION_ADMINS_VIEW != action) {
            DialogUtils.showGenericDialog(this, object : DialogUtils.OnHandleDialog {
                override fun onPositive(dialog: Dialog) {
                    // The qualified `super` call runs the framework's back handling. Calling this
                    // class's `onBackPressed` again would only reopen the dialog.
                    super@SSDashboardActivity.onBackPressed()
                }

                override fun onNegative(dialog: Dialog) {
                    dialog.dismiss()
                }
            }, "Warning!", "Do you want to exit?", true, "Yes", "No")
        } else
            super.onBackPressed()
    }

    /**
     * Also runs right after `onCreate`, so the counts load on first display and again on every
     * return to the screen.
     */
    override fun onResume() {
        super.onResume()
        apiCall()
    }

    private fun apiCall() {
        // Shows the refresh spinner; both the success and error callbacks turn it off.
        roott!!.isRefreshing = true
        // A passed-in super stockist takes priority; otherwise the request uses the logged-in
        // user's id.
        val id = if (superStockist != null) superStockist?.id else PreferenceUtils.getInstance().userId

        // `subscribeOn(io)` runs the request off the main thread, and `observeOn(mainThread)`
        // delivers the callbacks where the views can be updated.
        APIService.getEmployeeApi().super_stockist_dashboard(id)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe({ r ->
                    roott!!.isRefreshing = false
                    // Success is the string "1". A successful response without `count` is handled
                    // like a failure: its message is shown in a snackbar.
                    if ("1" == r?.success) {
                        if (r?.count != null) {
                            outletsCount!!.setText(r?.count?.today_order_count.toString())
                            totalOutlets!!.setText(r?.count?.today_distributor_count.toString())
                        } else
                            roott?.snackBar(r?.message)
                    } else
                        roott?.snackBar(r?.message)
                }, { e ->
                    roott!!.isRefreshing = false
                    // Failures are only logged; the user sees the spinner stop and nothing more.
                    Log.e(TAG, "onCreate: ", e)
                })
    }

    /**
     * Both branches add the same three tiles in the same order, ids 2, 4, 3. Positions 0, 1, 2
     * therefore map to ids 2, 4, 3 whatever the action is.
     */
    fun getListSubAdmin(): ArrayList<AdminSelectModel> {
        val listModels = ArrayList<AdminSelectModel>()
        if (ACTION_ADMINS_VIEW == action) {
            listModels.add(AdminSelectModel(2, R.drawable.new_export, "Request Order"))
            listModels.add(AdminSelectModel(4, R.drawable.new_export, "Product Wise Orders"))
            listModels.add(AdminSelectModel(3, R.drawable.new_export, "History"))
        } else {
            listModels.add(AdminSelectModel(2, R.drawable.new_export, "Request Order"))
            listModels.add(AdminSelectModel(4, R.drawable.new_export, "Product Wise Orders"))
            listModels.add(AdminSelectModel(3, R.drawable.new_export, "History"))
        }
        return listModels
    }

    companion object {
        /**
         * These constants are compared against `intent.action` to pick the screen's mode.
         */
        private const val ACTION_ADMINS_VIEW = "AdminView"
        private const val TAG = "SuperStockistDashboard"
        private const val ACTION_ADMIN_DASH = "ACTION_ADMIN_DASH"
        fun start(context: Context) {
            val starter = Intent(context, SSDashboardActivity::class.java)
            // Together, `CLEAR_TASK` and `NEW_TASK` make this the only activity in a fresh task,
            // so earlier screens such as login are gone.
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }

        /**
         * No task flags are set here, so the dashboard opens on top of the caller and back returns
         * to it.
         */
        fun adminsView(context: Context, superStockist: SuperStockist) {
            val starter = Intent(context, SSDashboardActivity::class.java)
            starter.putExtra("superStockist", superStockist)
            starter.action = ACTION_ADMINS_VIEW
            context.startActivity(starter)
        }
    }
}
