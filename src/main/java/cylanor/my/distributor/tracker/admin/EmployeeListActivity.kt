/*
 * Shows a paged, searchable list of employees and keeps a stored employee count in step with the
 * fetched list. On creation it binds the layout and builds EmployeeListActivityVM. It wires an
 * EmployeeSpinnerViewModel whose paged list and network state feed the EmployeeListAdapter. It
 * also fetches the full list through DataRepository, caches it and records its size in
 * PreferenceUtils. Search input goes to the spinner view model, deletions and each resume
 * invalidate its data, and every Rx subscription is collected in one CompositeDisposable that is
 * cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.reflect.TypeToken
import com.learnpainless.core.utils.CacheManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_employee_list.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.FAQsActivity
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.activities.ExportActivity
import cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.databinding.ActivityEmployeeListBinding
import cylanor.my.distributor.tracker.datasource.DataRepository
import cylanor.my.distributor.tracker.models.admin.EmployeeListResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.viewmodels.EmployeeSpinnerViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class EmployeeListActivity : BaseActivity(),
        MaterialSearchView.OnQueryTextListener, DeleteEmployee {
    internal var action: String? = null
    var employeeSpinnerViewModel: EmployeeSpinnerViewModel? = null
    private lateinit var employeeListBinding: ActivityEmployeeListBinding
    /**
     * Holds every Rx subscription made here (count updates, the full-list fetch, delayed searches)
     * so onDestroy can cancel them together.
     */
    internal var disposable = CompositeDisposable()
    private lateinit var activityVM: EmployeeListActivityVM

    /**
     * Callback from DeleteEmployee: after a delete, invalidating the paged source makes the list
     * reload from its source.
     */
    override fun onDelete() {
        Toast.makeText(this, "Employee deleted successfully.", Toast.LENGTH_SHORT).show()
        employeeSpinnerViewModel?.invalidate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        employeeListBinding = DataBindingUtil.setContentView(this, R.layout.activity_employee_list)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Null when launched through start(); the same value is handed to both the view model and
        // the adapter.
        action = intent.action
        // Must exist before employeeListPagination() runs, because that method writes the adapter
        // into this lateinit field; reordering would throw an uninitialized-property error.
        activityVM = EmployeeListActivityVM(this,
                employeeListBinding.root,
                employeeListBinding.recyclerview,
                employeeListBinding.fab,
                action)
        employeeListBinding.listvm = activityVM
        activityVM.progressVisible.set(true)
        fab.hide()

        // The count row is shown only to admins, though the count subscription below still updates
        // its text for everyone.
        if (PreferenceUtils.getInstance().isAdmin)
            employee_count_layout.visibility = View.VISIBLE
        else
            employee_count_layout.visibility = View.GONE
        refresh.isEnabled = false
        recyclerview?.layoutManager = LinearLayoutManager(this)
        recyclerview?.setHasFixedSize(true)
        employeeListPagination()
        // Each count emitted on the event bus is shown against the stored total, e.g. 4 with a
        // stored 10 reads 4 out of 10; errors are ignored.
        disposable.add(EventBus.getInstance().observeEmployeesCount
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    employee_count.text = "$it out of ${PreferenceUtils.getInstance().employeeCount}"
                },
                        Consumer { }))
        searchHolder.addQueryTextListener(this)
        getEmployeeList()
    }

    private fun getEmployeeList() {
        val userId = PreferenceUtils.getInstance().userId
        // The anonymous TypeToken subclass keeps the generic type at runtime so Gson can
        // deserialize into EmployeeListResponse.
        val type = object : TypeToken<EmployeeListResponse>() {
        }.type
        val employeeListApi = APIService.getEmployeeApi().employeeListApi(userId, M.getUserType(), "")
        // Fetches the full list with employees.json as the cache file, then records its size: 12
        // employees store "12", while a null response, a success other than "1" (ignoring case) or
        // a null list store "0". Errors are dropped and leave the stored count unchanged.
        disposable.add(
                DataRepository(
                        this,
                        type,
                        employeeListApi,
                        "employees.json"
                ).data
                        .subscribe(
                                Consumer<EmployeeListResponse> {
                                    if (it != null) {
                                        if ("1".equals(it.success, true)) {
                                            val employeeModel = it.employeeModel
                                            if (employeeModel != null) {
                                                PreferenceUtils.getInstance().setCurrentEmployeeCount(employeeModel.size.toString())
                                                // Writes the bare employee list, not the response
                                                // wrapper, under the same file name given to
                                                // DataRepository.
                                                CacheManager(this).writeJson(employeeModel, object : TypeToken<List<EmployeeModel>>() {}.type, "employees.json")
                                            } else {
                                                PreferenceUtils.getInstance().setCurrentEmployeeCount(0.toString())
                                            }
                                        } else {
                                            PreferenceUtils.getInstance().setCurrentEmployeeCount(0.toString())
                                        }
                                    } else {
                                        PreferenceUtils.getInstance().setCurrentEmployeeCount(0.toString())
                                    }
                                },
                                Consumer {
                                }
                        )
        )
    }

    private fun employeeListPagination() {
        // Scoped to this activity through ViewModelProvider, so the same instance survives
        // configuration changes.
        employeeSpinnerViewModel = ViewModelProvider(this).get(EmployeeSpinnerViewModel::class.java)
        val userId = PreferenceUtils.getInstance().userId
        val userType = M.getUserType()
        // Starts the listing with an empty query; onQueryTextSubmit makes the same call with the
        // typed text.
        employeeSpinnerViewModel?.getEmployeesList("", userType)
        // The item callback only logs the position and asks the view model to retry loading.
        activityVM.employeeListAdapter = EmployeeListAdapter(this, action,
                { view, position ->
                    Log.d(TAG, "Position $position")
                    employeeSpinnerViewModel?.retry()
                }
        )
        // Each paged list the view model publishes replaces the adapter's contents, and each
        // network state change is forwarded to the adapter.
        employeeSpinnerViewModel?.employeeModel?.observe(this, Observer { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
            activityVM.employeeListAdapter?.submitList(pagedList)
        })
        employeeSpinnerViewModel?.networkState?.observe(this, Observer { state ->
            activityVM.employeeListAdapter?.setNetworkStateFn(state)
            Log.d(TAG, "Network State Change $state")
        })
        recyclerview?.adapter = activityVM.employeeListAdapter
    }

    companion object {
        const val TAG = "EmployeeListActivity"

        /**
         * Starts the screen with no intent action, so action is null here.
         */
        fun start(context: Context) {
            val starter = Intent(context, EmployeeListActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Invalidating on every resume, including the first one right after onCreate, reloads the
     * paged list whenever the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        activityVM.onResume()
        employeeSpinnerViewModel?.invalidate()
    }

    override fun onPause() {
        super.onPause()
        activityVM.onPause()
    }

    override fun onDestroy() {
        // Cancels pending subscriptions, including delayed searches, before the activity goes away
        // so none of them touches destroyed views.
        disposable.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (!PreferenceUtils.getInstance().isEmployee) {
            menuInflater.inflate(R.menu.menu_employee_list, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, including unmatched ones, so none falls through to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_faqs -> FAQsActivity.start(this@EmployeeListActivity)
            R.id.action_logout -> M.logout(this)
            android.R.id.home -> onBackPressed()
            R.id.action_export_report -> {
                ExportActivity.startConsolidateReport(this)
            }
            R.id.action_export_employees -> {
                exportDataWithPermissionCheck()
            }
            R.id.action_search -> findViewById<MaterialSearchView>(R.id.searchHolder).showSearch()
        }
        return true
    }

    /**
     * Called from the permission result handler when storage permission is refused.
     */
    fun writePermissionDenied() {
        Toast.makeText(this@EmployeeListActivity, "Storage permission denied.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs once storage permission is held, either immediately or after the request is granted.
     */
    fun exportData() {
        activityVM.export()
    }

    /**
     * The two-argument call resolves to the extension in
     * EmployeeListActivityPermissionsDispatcher, not back to this three-argument override.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(requestCode, grantResults)
    }


    override fun onQueryTextSubmit(query: String): Boolean {
        Log.d(TAG, query)
        employeeSpinnerViewModel?.getEmployeesList(query, M.getUserType())
        return true
    }

    /**
     * Every change schedules its own search 600 ms later on the main thread; earlier pending
     * searches are not cancelled, so each intermediate text is also searched.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        Log.d(TAG, newText)
        disposable.add(Observable.just(true)
                .delay(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    employeeSpinnerViewModel?.searchEmployee(newText)
                })
        return true
    }

}
