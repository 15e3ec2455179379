/*
 * Shows a paged, searchable list of technicals for a user ID that depends on the signed-in role
 * and, for admins, on the employee passed in the launch intent. onCreate sets the add button by
 * role and then calls technicalListPAgination, which creates the TechnicalViewModel, starts the
 * first load and connects its LiveData to the adapter. The search callbacks and onResume act on
 * that same view model, so they depend on onCreate having run first. Rx subscriptions go into one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.TechnicalListAdp
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Technical
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.viewmodels.TechnicalViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class TechnicalListActivity : AppCompatActivity() , MaterialSearchView.OnQueryTextListener {
    /**
     * Set from the "model" extra, which start puts in; view and update leave it out, so it is null
     * then.
     */
    var model: EmployeeModel? = null
    val disposable = CompositeDisposable()
    var technicalViewModel: TechnicalViewModel? = null
    var adp: TechnicalListAdp? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_technical_list)
        model = intent.getParcelableExtra<EmployeeModel>("model");
        // Admins and sub-admins do not see the add button; every other role does.
        if (PreferenceUtils.getInstance().isAdmin() || PreferenceUtils.getInstance().isSubAdmin()) {
            findViewById<FloatingActionButton>(R.id.addTechnicalFAB).visibility = View.GONE
        } else {
            findViewById<FloatingActionButton>(R.id.addTechnicalFAB).visibility = View.VISIBLE
        }
        findViewById<FloatingActionButton>(R.id.addTechnicalFAB)
                .setOnClickListener { AddTechnicalActivity.addTechnical(this) }
        findViewById<RecyclerView>(R.id.technicalListRV).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.technicalListRV).setHasFixedSize(true)
        technicalListPAgination()
        findViewById<MaterialSearchView>(R.id.searchHolder).addQueryTextListener(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle("Technical")
    }

    /**
     * The view model belongs to this activity, so it keeps its paging state across configuration
     * changes.
     */
    private fun technicalListPAgination() {
        technicalViewModel = ViewModelProvider(this).get(TechnicalViewModel::class.java)
        // Employees get their own ID, and so does any other non-admin role. Admins get the passed
        // employee's ID, or "" when it is null or empty. For example, an admin opened through
        // start with an employee whose ID is "12" loads "12", but opened through view gets "".
        val userId = if (PreferenceUtils.getInstance().isEmployee())
            PreferenceUtils.getInstance().userId
        else if (PreferenceUtils.getInstance().isAdmin()) {
            if (!TextUtils.isEmpty(model?.id))
                model?.id
            else ""
        } else if (PreferenceUtils.getInstance().isAdmin().not()) {
            PreferenceUtils.getInstance().userId
        } else {
            if (!TextUtils.isEmpty(model?.id))
                model?.id
            else ""
        }
        // The query is empty on the first load; the search callbacks later set the typed query on
        // this list through searchEmployee.
        technicalViewModel?.getTechnicalList(userId,"")
        // Any click reported by the adapter retries the failed load; the position is only logged.
        adp = TechnicalListAdp(this) { v, pos ->
            Log.d(TAG, "Position " + pos)
            technicalViewModel?.retry()
        }
        // Each new PagedList, whether from a search or from invalidate, replaces the adapter's
        // current list.
        technicalViewModel?.technicalList?.observe(this, Observer<PagedList<Technical>> { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
            adp?.submitList(pagedList)
        })
        // Forwards the loading and error state so the adapter can show progress or a retry row.
        technicalViewModel?.networkState?.observe(this, Observer { state ->
            Log.d(TAG, "Network State Change " + state)
            adp?.setNetworkStateFn(state)
        })
        findViewById<RecyclerView>(R.id.technicalListRV).adapter = adp
    }

    /**
     * Requests the technicals once through APIService without paging, using the same user ID rule
     * as technicalListPAgination.
     */
    private fun apiCallToGetData() {
        val userId = if (PreferenceUtils.getInstance().isEmployee())
            PreferenceUtils.getInstance().userId
        else if (PreferenceUtils.getInstance().isAdmin()) {
            if (!TextUtils.isEmpty(model?.id))
                model?.id
            else ""
        } else if (PreferenceUtils.getInstance().isAdmin().not()) {
            PreferenceUtils.getInstance().userId
        } else {
            if (!TextUtils.isEmpty(model?.id))
                model?.id
            else ""
        }
        // The request runs on the IO scheduler and the result comes back on the main thread,
        // because the toasts need the UI thread.
        disposable.add(APIService.employeeApi.getTechnicalData(userId,"")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { technicalModel ->
                    if (technicalModel != null) {
                        if ("1" == technicalModel.success && technicalModel.model != null && !technicalModel.model.isEmpty()) {

                        } else {
                            Toast.makeText(this, technicalModel.message.toString(), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this, "unexpected error occurred", Toast.LENGTH_SHORT).show()
                    }
                }, Consumer { throwable ->
                    Log.e(TAG, throwable.localizedMessage, throwable)
                    // Treats an IOException as having no network connection; any other error shows
                    // its own message.
                    if (throwable is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, throwable.localizedMessage.toString(), Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the list, the first one after onCreate included, so changes made on
        // other screens show up on return.
        technicalViewModel?.invalidate()
    }

    override fun onDestroy() {
        // Disposes any pending request and any search that is still delayed, so none of them runs
        // after the activity is destroyed.
        disposable.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_technical_list, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.action_search -> findViewById<MaterialSearchView>(R.id.searchHolder).showSearch()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val TAG = "TechnicalListActivity"
        const val ACTION_VIEW = "ACTION_VIEW"
        const val ACTION_UPDATE = "ACTION_UPDATE"

        /**
         * The cast selects the Parcelable overload of putExtra, so a null model can still be
         * passed.
         */
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, TechnicalListActivity::class.java)
            intent.putExtra("model", model as Parcelable?)
            context.startActivity(intent)
        }

        /**
         * Only the action is set and no "model" extra is added, so an admin gets an empty user ID.
         */
        fun view(context: Context) {
            val intent = Intent(context, TechnicalListActivity::class.java)
            intent.action = ACTION_VIEW
            context.startActivity(intent)
        }

        fun update(context: Context) {
            val intent = Intent(context, TechnicalListActivity::class.java)
            intent.action = ACTION_UPDATE
            context.startActivity(intent)
        }
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        Log.d(TAG,query)
        // The observed list is searched again; a new list would not be the one shown.
        technicalViewModel?.searchEmployee(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        Log.d(TAG,newText)
        // Run the search shortly after the text changes
        disposable.add(Observable.just(true)
            .delay(600, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                    technicalViewModel?.searchEmployee(newText)
            })
        )
        return true
    }
}
