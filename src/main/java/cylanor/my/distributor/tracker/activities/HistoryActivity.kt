/*
 * Shows a paged history list for one employee in a RecyclerView, with an export menu item for some
 * roles. Whose history is loaded depends on the stored role: employees see their own stored
 * userId, and other users see the EmployeeModel passed in the "model" extra by start.
 * historyPagination starts the load in HistoryViewModel, then observes its paged list and network
 * state and pushes both into HistoryAdapter. The adapter's retry callback calls back into the view
 * model. The export action opens ExportActivity using the same choice of id.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_history.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.HistoryAdapter
import cylanor.my.distributor.tracker.databinding.ActivityHistoryBinding
import cylanor.my.distributor.tracker.models.History_
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.viewmodels.HistoryViewModel
import cylanor.my.distributor.tracker.vmClasses.HistoryVM

class HistoryActivity : BaseActivity() {
    internal var model: EmployeeModel? = null
    var historyViewModel: HistoryViewModel? = null
    var historyAdapter: HistoryAdapter? = null
    private var historyBinding: ActivityHistoryBinding? = null
    private var historyVM: HistoryVM? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        model = intent.getParcelableExtra("model")
        try {
            // The title is set only when a non-employee views a passed model; for example, the
            // name "Anna Marie Lee" splits into ["Anna", "Marie", "Lee"], so the title uses
            // "Anna". A null name makes the !! throw.
            if (!PreferenceUtils.getInstance().isEmployee && model != null) {
                // Title shows the employee's first name
                title = getString(R.string.employee_history, model?.name?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }!!.toTypedArray()[0])
            }
        } catch (e: Exception) {
            // Any failure while building the title is only logged here, so the screen still loads
            // with its default title.
            e.printStackTrace()
        }
        // The RecyclerView must exist after setContentView before the layout manager is set and
        // historyPagination attaches the adapter.
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.setHasFixedSize(true)
        historyPagination()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun historyPagination() {
        // Scoped to this activity through ViewModelProvider, so the same view model is returned
        // across configuration changes.
        historyViewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        val id = if (PreferenceUtils.getInstance().isEmployee) {
            PreferenceUtils.getInstance().userId
        } else {
            // This id is null when no model extra was passed.
            model?.id
        }
        // Starts loading for this id before the LiveData observers below are attached.
        historyViewModel?.getHistory(id)
        // The adapter's callback ignores its first argument, logs the position and asks the view
        // model to retry loading.
        historyAdapter = HistoryAdapter(id, { _, position ->
            Log.d(TAG,"Position $position")
            historyViewModel?.retry()
        })
        // Tied to this activity's lifecycle; each new PagedList replaces the adapter's contents
        // through submitList.
        historyViewModel?.historyList?.observe(this, Observer<PagedList<History_>> { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
            historyAdapter?.submitList(pagedList)
        })
        // Every network state change is forwarded to the adapter.
        historyViewModel?.networkState?.observe(this, Observer<NetworkState> { networkState ->
            historyAdapter?.setNetworkStateFn(networkState)
            Log.d(TAG, "Network State Change $networkState")
        })
        recyclerview.adapter = historyAdapter
        historyAdapter?.setId(id)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Picks the id the same way as historyPagination; the !! throws if the stored userId, the
        // model or its id is null.
        if (item.itemId == R.id.action_export) {
            val id = if (PreferenceUtils.getInstance().isEmployee) {
                PreferenceUtils.getInstance().userId!!
            } else {
                model!!.id!!
            }
            ExportActivity.start(this, id)
        }
        // Returns true for every item, so all selections count as handled here.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Admins always get the export item, sub-admins only with history permission, and everyone
        // else gets none, so action_export cannot be selected.
        if (PreferenceUtils.getInstance().isAdmin) {
            menuInflater.inflate(R.menu.menu_export, menu)
        } else if(PreferenceUtils.getInstance().isSubAdmin){
            if(PreferenceUtils.getInstance().hasPermissionHistory()){
                menuInflater.inflate(R.menu.menu_export, menu)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        private const val TAG = "HistoryActivity"
        /**
         * Passes model, which may be null, under the "model" key that onCreate reads.
         */
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, HistoryActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
