/*
 * Shows a list whose only row reports the location log size and file count from LogWriter.
 * onCreate sets up the RecyclerView and pull-to-refresh around an EmployeeHelpAdapter. onResume
 * and each refresh rebuild the rows, so the figures are read again each time rather than kept.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.activity_employee_help.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.logs.LogWriter

class EmployeeHelpActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "EmployeeHelpActivity"

        /**
         * Nullable so callers can pass a fragment's context directly. Nothing is built or
         * started when context is null.
         */
        fun start(context: Context?) {
            val intent = Intent(context ?: return, EmployeeHelpActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * Created in onCreate. onResume and the refresh listener both assume it is already set.
     */
    private lateinit var adapter: EmployeeHelpAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_help)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = EmployeeHelpAdapter(this)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        refreshLayout.setOnRefreshListener {
            adapter.updateList(getList())
            // The list is rebuilt synchronously on the line above, so the spinner can stop at
            // once.
            refreshLayout.isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        adapter.updateList(getList())
    }

    /**
     * Built fresh on each call. If getSize gave "2 MB" and getFileCount gave 3, the row's desc
     * would read "2 MB (3)".
     */
    private fun getList(): ArrayList<EmployeeHelpModel> = arrayListOf(
        EmployeeHelpModel(1, "Location Logs", "${LogWriter.getSize()} (${LogWriter.getFileCount()})")
    )

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The Up arrow acts as back, and super still runs afterwards.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
