/*
 * Lets an admin choose super stockists to assign to the user whose id comes in the launching
 * intent. The list is fetched on every resume and on pull-to-refresh. The unfiltered result is
 * kept in arrayList as the source for search, while the adapter holds the rows on screen and the
 * current selection. The assign menu action sends the selected ids in one request and closes the
 * screen. Both requests go into one CompositeDisposable, which is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_only_distributor_list.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.SuperStocklistAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class AssignSuperStockistActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {


    /**
     * Read from the "userId" extra and may be null. It is passed to both the fetch and the assign
     * calls.
     */
    private var userId: String? = null
    private lateinit var adapter: SuperStocklistAdapter
    private val disposable = CompositeDisposable()
    /**
     * Holds the unfiltered list from the last successful fetch. It is emptied when a fetch returns
     * no data; search always filters this list.
     */
    private val arrayList = arrayListOf<SuperStockist>()

    companion object {
        private const val TAG = "AssignSuperStockistActivity"
        // Stores userId under the "userId" key, the same key onCreate reads.
        fun start(context: Context,
                  userId: String?) {
            val starter = Intent(context, AssignSuperStockistActivity::class.java)
                    .putExtra("userId", userId)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent?.getStringExtra("userId")
        setContentView(R.layout.activity_only_distributor_list)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Assign Super Stockist"

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)

        // Starts empty with the flag true; getData fills the rows.
        adapter = SuperStocklistAdapter(this, arrayListOf(), true)
        recyclerView.adapter = adapter
        constraintLayout.setOnRefreshListener {
            // Calling onResume also runs super.onResume, then getData reloads the list.
            onResume()
        }

        checkBox.setOnCheckedChangeListener { _, isChecked ->
            adapter.setSelectAll(isChecked)
            if (isChecked) checkBox.text = "Select None"
            else checkBox.text = "Select All"
        }
        searchHolder.addQueryTextListener(this)
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun getData() {
        constraintLayout.isRefreshing = true
        disposable.add(APIService.getEmployeeApi()
                .getSuperStockists(PreferenceUtils.getInstance().adminId, userId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({
                    constraintLayout.isRefreshing = false
                    // Both the field and the adapter are emptied before the server's message is
                    // shown as a toast.
                    if (it==null || it.data.isNullOrEmpty()) {
                        arrayList.clear()
                        adapter.addData(arrayListOf())
                        adapter.arrayList = arrayListOf()
                        ToastUtils.shortToast(this, it.message)
                        return@subscribe
                    }

                    // keep the full list as the source for searching
                    arrayList.clear()
                    arrayList.addAll(it.data)
                    // The adapter is given the data twice: through addData and by assigning its
                    // arrayList.
                    adapter.addData(it.data.let { data-> data })
                    adapter.arrayList = it.data
                    if (it.assignedSuperStockists != null) {
                        // Stockists the server reports as already assigned become the starting
                        // selection, so they show as selected.
                        adapter.selected = it.assignedSuperStockists
                    }
                }, {
                    constraintLayout.isRefreshing = false
                    // On failure the adapter is emptied, but the arrayList field keeps its last
                    // contents. An IOException is reported as no internet; any other error shows
                    // its own message.
                    adapter.addData(arrayListOf())
                    adapter.arrayList = arrayListOf()
                    L.e("SuperStockistList", it.localizedMessage, it)
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT)
                                .show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_assign_d, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item?.itemId == R.id.action_search) searchHolder.showSearch()
        if (item?.itemId == R.id.action_assign) assignSuperStockist()
        return super.onOptionsItemSelected(item)
    }

    private fun assignSuperStockist() {
        // Selected items become their ids joined by commas. For example, ids "4" and "9" give
        // "4,9", and an empty selection sends "".
        val ids = adapter.selected.map { it.id }
        val idString = ids.joinToString(",")

        val progressDialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi()
                .assignSuperStockist(userId, idString)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({
                    // The progress dialog is hidden in both outcomes before any message appears.
                    LPLUtils.hideProgress(progressDialog)
                    Toast.makeText(this, it?.message, Toast.LENGTH_SHORT).show()
                    // On success the server message is shown and the screen closes.
                    onBackPressed()
                }, {
                    LPLUtils.hideProgress(progressDialog)
                    L.e(TAG, "assignDistributor: ", it)
                    if (it is IOException) {
                        SnackBarUtils.show(constraintLayout, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(constraintLayout, it.localizedMessage)
                    }
                }))
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Submit and every text change run the same filter.
        search(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        search(newText)
        return true
    }

    private fun search(query: String) {
        // Pull-to-refresh is enabled only while the query is empty.
        constraintLayout.isEnabled = TextUtils.isEmpty(query)
        // On the right-hand side, arrayList is still the field holding the full list, because the
        // local of the same name is not yet in scope. The filtered result then replaces the
        // adapter's rows.
        val arrayList = M.searchSuperStockist(arrayList, query) as ArrayList<SuperStockist>
        adapter.arrayList = arrayList
        adapter.addData(arrayList)
    }

}
