/*
 * Shows a grid of extra dashboard tiles for the employee passed in the intent and opens the
 * matching screen when a tile is tapped. getItems builds the tile list once in onCreate, adding
 * Service Team and Liaison Status only when sales is enabled in preferences, while Route Plan and
 * Leaves are always present. The click listener switches on the tapped row's id against the ITEM_
 * constants, so each DashboardModel's first argument must be one of them.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_more_products.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DashboardAdapter
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class MoreProductsActivity : AppCompatActivity() {
    /**
     * Employee read from the intent extra in onCreate; it stays null when start was called with
     * null or the extra is missing.
     */
    private var model: EmployeeModel? = null
    /**
     * Order matters for the grid: with sales enabled the tiles are Service Team, Liaison Status,
     * Route Plan, Leaves; without it only Route Plan and Leaves.
     */
    private fun getItems(): ArrayList<DashboardAdapter.DashboardModel> {
        val result = ArrayList<DashboardAdapter.DashboardModel>()
        val preferences = PreferenceUtils.getInstance()
        if (preferences.salesEnable) {
            result.add(DashboardAdapter.DashboardModel(Companion.ITEM_SERVICE_TEAM, R.drawable.servicr_team, "Service Team"))
            result.add(DashboardAdapter.DashboardModel(Companion.ITEM_LIAISON_STATUS, R.drawable.liaisoning, "Liaison Status"))
        }
        result.add(DashboardAdapter.DashboardModel(ITEM_ROUTE_PLAN, R.drawable.new_route_plan, "Route Plan"))
        result.add(DashboardAdapter.DashboardModel(ITEM_LEAVES, R.drawable.new_leaves, "Leaves"))
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = intent.getParcelableExtra(EXTRA_MODEL)
        setContentView(R.layout.activity_more_products)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val adapter = DashboardAdapter(this, getItems())
        gridView.adapter = adapter
        gridView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The row id is compared to the ITEM_ constants, so those values must stay
                // distinct; a tapped id with no branch does nothing.
                when (id.toInt()) {
                    ITEM_LEAVES -> {
                        GetLeavesActivity.start(this@MoreProductsActivity, model)
                    }
                    ITEM_ROUTE_PLAN -> {
                        // An employee account sees its own route plans via the stored userId,
                        // while any other account sees those of the employee passed in, which may
                        // be null.
                        if (PreferenceUtils.getInstance().isEmployee) {
                            RoutePlanListActivity.start(this@MoreProductsActivity, PreferenceUtils.getInstance().userId)
                        } else {
                            RoutePlanListActivity.start(this@MoreProductsActivity, model?.id)
                        }
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) // app icon in action bar clicked; go home
            onBackPressed()
        // Returns true for every menu item, so each selection counts as handled here.
        return true
    }

    companion object {
        private const val EXTRA_MODEL = "model"
        private const val ITEM_LEAVES = 11
        private const val ITEM_SERVICE_TEAM = 4
        private const val ITEM_LIAISON_STATUS = 5
        private const val ITEM_ROUTE_PLAN = 15
        fun start(context: Context, employeeModel: EmployeeModel?) {
            val starter = Intent(context, MoreProductsActivity::class.java)
            starter.putExtra(EXTRA_MODEL, employeeModel)
            context.startActivity(starter)
        }
    }
}
