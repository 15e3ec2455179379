/*
 * Shows the sub-admin dashboard: a grid of modules, buttons to view or add employees, and employee
 * counts fetched from the server. onCreate builds the grid from listSubAdmin, starts
 * SessionService and loads the employee list. That load stores the current employee count in
 * PreferenceUtils, and fabSubCheck later reads it to decide whether another employee may be added.
 * Each onResume refreshes the button state and the dashboard counts. Both requests share one
 * CompositeDisposable, which onPause clears. Logging out and going back both ask for confirmation
 * in a dialog first.
 */
package cylanor.my.distributor.tracker.subadmin

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.ViewTreeObserver
import android.widget.AdapterView.OnItemClickListener
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.learnpainless.core.utils.CacheManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import java.util.Locale
import java.util.Random
import kotlinx.android.synthetic.main.activity_subadmin_select.*
import cylanor.my.distributor.tracker.FAQsActivity
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.activities.RoutePlanListActivity
import cylanor.my.distributor.tracker.admin.AddEmployeeDetailActivity
import cylanor.my.distributor.tracker.admin.ChangePasswordActivity
import cylanor.my.distributor.tracker.admin.EmployeeListActivity
import cylanor.my.distributor.tracker.admin.ExportReportsActivity
import cylanor.my.distributor.tracker.admin.NoticeBoardActivity
import cylanor.my.distributor.tracker.admin.vm.AdminSelectAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.datasource.DataRepository
import cylanor.my.distributor.tracker.models.AdminSelectModel
import cylanor.my.distributor.tracker.models.admin.EmployeeListResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.services.SessionService
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.DialogUtils.OnHandleDialog
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.snackBar

/**
 * The module ids set in listSubAdmin are the same numbers the grid click listener switches on, so
 * the two must be changed together.
 */
class SubAdminSelectActivity : BaseActivity() {
    private var cacheManager: CacheManager? = null
    var adminSelectAdapter: AdminSelectAdapter? = null
    /**
     * The global layout listener fires on every layout pass, and this flag limits the resize and
     * scroll reset to the first pass; without it each relayout would run them again and jump the
     * page back to the top.
     */
    private var gridViewResized = false
    /**
     * Holds the Rx subscriptions from both network calls so that onPause can cancel them together.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * The getter builds a new list on every access, and the permission is read again each time, so
     * two reads can differ if the permission changes between them.
     */
    val listSubAdmin: ArrayList<AdminSelectModel>
        get() {
            val moduleList = ArrayList<AdminSelectModel>()
            var adminSelectModel: AdminSelectModel

            adminSelectModel = AdminSelectModel(
                3,
                R.drawable.new_notice_board,
                "Notice Board"
            )
            moduleList.add(adminSelectModel)
            // Export Reports is added only when the consolidated-report permission is set, so the
            // grid holds one or two items.
            if (PreferenceUtils.getInstance().hasPermissionConsolidateReport()) {
                adminSelectModel = AdminSelectModel(
                    4,
                    R.drawable.new_export,
                    "Export Reports"
                )
                moduleList.add(adminSelectModel)
            }
            return moduleList
        }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subadmin_select)
        cacheManager = CacheManager(this)
        adminSelectAdapter = AdminSelectAdapter(this, listSubAdmin)
        gridViewSubadmin.adapter = adminSelectAdapter
        // Sizes the grid to its content once it has been laid out, so that the grid fits inside
        // the scrolling root layout.
        gridViewSubadmin.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            // Set dynamic height for GridView
            if (!gridViewResized) {
                gridViewResized = true
                // The item count comes from a fresh build of listSubAdmin, so it matches the
                // adapter only while the permission is unchanged.
                M.setListViewHeightBasedOnChildren(gridViewSubadmin, listSubAdmin.size,2)
                // The scroll is posted so it runs after the layout pass that the height change
                // triggers.
                rootLayout.post(java.lang.Runnable { rootLayout.scrollTo(0, 0) })
            }
        })
        viewEmployee.setOnClickListener {
            if (PreferenceUtils.getInstance().hasEmployee()) EmployeeListActivity.start(
                this
            ) else Toast.makeText(this, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT)
                .show()
        }
        // The add button goes through fabSubCheck, which enforces the employee limit.
        addEmployee.setOnClickListener { fabSubCheck() }
        title = String.format(
            Locale.getDefault(),
            "%s - %s",
            getString(R.string.app_name),
            getString(R.string.sub_admin)
        )

        gridViewSubadmin.onItemClickListener =
            OnItemClickListener { parent, view, position, id ->
                if (PreferenceUtils.getInstance().hasEmployee()) {
                    // Routing uses the id the adapter reports for the clicked item rather than its
                    // position. If no employee exists, only ids 3 and 6 show a toast, and a click
                    // on id 4 does nothing.
                    when (id.toInt()) {
                        3 -> NoticeBoardActivity.startFromAdmin(this)
                        4 -> ExportReportsActivity.start(this)
                        6 -> RoutePlanListActivity.start(this, null)
                    }
                }else{
                    when (id.toInt()) {
                        3 -> Toast.makeText(this@SubAdminSelectActivity, "Please add atleast one employee", Toast.LENGTH_SHORT).show()
                        6 -> Toast.makeText(this@SubAdminSelectActivity, "Please add atleast one employee", Toast.LENGTH_SHORT).show()
                    }
                }
            }


        // SessionService is started each time this activity is created.
        val stopLocService = Intent(this, SessionService::class.java)
        startService(stopLocService)
        getEmployeeList()
        setButtonState()
    }

    /**
     * The count stored here is what fabSubCheck and the limit dialog rely on.
     */
    private fun getEmployeeList() {
        val userId: String? = PreferenceUtils.getInstance().userId
        val responseType: Type =
            object : TypeToken<EmployeeListResponse>() {}.type
        val observable =
            APIService.getEmployeeApi().employeeListApi(userId, M.userType, "")
        val dataRepository =
            DataRepository<EmployeeListResponse>(
                this,
                responseType,
                observable,
                "employees.json"
            )
        // The error callback is empty, so a failed request leaves the previously stored employee
        // count untouched.
        disposable.add(
            dataRepository.data.subscribe({ employeeListResponse ->
                if (employeeListResponse != null) {
                    // Any response that is not a success sets the stored count to "0": a null
                    // response, a success field other than "1", or a null employee list.
                    if ("1".equals(employeeListResponse.success, ignoreCase = true)) {
                        if (employeeListResponse.employeeModel != null) {
                            val employeeModels = employeeListResponse.employeeModel
                            // The count is stored as a string and fabSubCheck parses it back with
                            // toInt.
                            PreferenceUtils.getInstance().setCurrentEmployeeCount(
                                employeeModels!!.size.toString()
                            )
                            val manager = CacheManager(this)
                            val type = object : TypeToken<List<EmployeeModel>>() {}.type
                            // The list is written under "employees.json", the same cache name
                            // handed to DataRepository above.
                            manager.writeJson(
                                employeeModels, type,
                                "employees.json"
                            )
                        } else {
                            PreferenceUtils.getInstance().setCurrentEmployeeCount(0.toString())
                        }
                    } else {
                        PreferenceUtils.getInstance().setCurrentEmployeeCount(0.toString())
                    }
                } else {
                    PreferenceUtils.getInstance().setCurrentEmployeeCount(0.toString())
                }
            }) { })
    }

    /**
     * Opens the add screen only while the allowed total exceeds the current count. For example, a
     * total of 5 with "3" stored opens the screen, while "5" stored shows the limit dialog. A
     * missing current count is treated as 0.
     */
    fun fabSubCheck() {
        val totalCount: Int = PreferenceUtils.getInstance().employeeCount
        val currentCount: Int =
            PreferenceUtils.getInstance().currentEmployeeCount?.toInt() ?: 0
        if (totalCount > currentCount) AddEmployeeDetailActivity.start(this) else DialogUtils.showGenericDialog(
            this,
            object : OnHandleDialog {
                override fun onPositive(dialog: Dialog) {
                    dialog.dismiss()
                }

                // Cancel is a no-op here, so only OK dismisses the dialog.
                override fun onNegative(dialog: Dialog) {}
            },
            "Employee Limit Reached",
            getString(R.string.employee_count_exceed),
            false,
            "OK",
            "Cancel"
        )
    }

    /**
     * Every 2000 ms the handler scrolls to position 0 or 1, picked at random, and then posts
     * itself again, so the loop repeats with no end condition in this method.
     */
    private fun autoScrollingList(recyclerView: RecyclerView) {
        // Looper.myLooper() is asserted non-null, so this method must be called on a thread that
        // has a Looper, such as the main thread.
        val handler = Handler(Looper.myLooper()!!)
        val random = Random()
        handler.postDelayed(object : Runnable {
            override fun run() {
                val next = random.nextInt(2)
                recyclerView.smoothScrollToPosition(next)
                handler.postDelayed(this, 2000)
            }
        }, 2000)
    }

    /**
     * Admins get the admin logout menu and sub-admins get the plain one. If neither flag is set,
     * no menu is inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (PreferenceUtils.getInstance().isAdmin) {
            menuInflater.inflate(R.menu.menu_logout_admin, menu)
        } else if (PreferenceUtils.getInstance().isSubAdmin){
            menuInflater.inflate(R.menu.menu_logout, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, including ids not handled here, so no item falls through to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_logout) {
            logout()
        }
        if (item.itemId == R.id.action_faqs) {
            FAQsActivity.start(this)
        }
        if (item.itemId == R.id.action_change_password) {
            ChangePasswordActivity.start(this@SubAdminSelectActivity)
        }
        return true
    }

    private fun logout() {
        DialogUtils.showGenericDialog(
            this,
            object : OnHandleDialog {
                // The dialog is not dismissed here; M.logout receives the activity and handles the
                // rest.
                override fun onPositive(dialog: Dialog) {
                    M.logout(
                        this@SubAdminSelectActivity
                    )
                }

                override fun onNegative(dialog: Dialog) {
                    dialog.dismiss()
                }
            },
            "Warning!",
            "Do you want to logout?",
            true,
            "Yes",
            "No"
        )
    }

    /**
     * Back is intercepted so that the activity finishes only after the user confirms. Choosing Yes
     * calls the superclass back handling from inside the dialog callback.
     */
    override fun onBackPressed() {
        DialogUtils.showGenericDialog(
            this,
            object : OnHandleDialog {
                override fun onPositive(dialog: Dialog) {
                    super@SubAdminSelectActivity.onBackPressed()
                }

                override fun onNegative(dialog: Dialog) {
                    dialog.dismiss()
                }
            },
            "Warning!",
            "Do you want to exit?",
            true,
            "Yes",
            "No"
        )
    }

    /**
     * The screen is refreshed on every return, because employees may have been added or removed in
     * the activities opened from here.
     */
    override fun onResume() {
        super.onResume()
        setButtonState()
        getDashBoardCount()
        adminSelectAdapter?.notifyDataSetChanged()
    }

    private fun getDashBoardCount() {
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // which the TextView updates below require.
        disposable.add(
            APIService.getEmployeeApi()
                .subAdminDashboardCount(PreferenceUtils.getInstance().userId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ adminDashBoardResponse ->
                    if (adminDashBoardResponse?.success == "1") {
                        // Any of these count fields may be null, and setting a null text shows an
                        // empty TextView.
                        employeesCount.text = adminDashBoardResponse.count?.employees_count
                        presentEmployeesCount.text =
                            adminDashBoardResponse.count?.today_present_employees
                        absentEmployeesCount.text =
                            adminDashBoardResponse.count?.today_absent_list
                    } else {
                        // With a null response this path is also taken, and the message passed is
                        // null.
                        snackBar(
                            rootLayout,
                            adminDashBoardResponse?.message
                        )
                    }
                }) { throwable: Throwable? ->
                    Log.e(
                        TAG,
                        "getDashBoardCount: ", throwable
                    )
                })
    }

    /**
     * Clearing also cancels the employee-list request from onCreate if it is still pending, so
     * that request is not sent again on resume.
     */
    override fun onPause() {
        super.onPause()
        // clear() keeps the container usable for the requests made in onResume
        disposable.clear()
    }

    /**
     * The shared helper updates the image and text views from whether at least one employee
     * exists.
     */
    private fun setButtonState() {
        M.setButtonState(
            this,
            full_image_viewSubadmin,
            imgaeTextSubadmin,
            PreferenceUtils.getInstance().hasEmployee()
        )
    }

    companion object {
        private const val TAG = "AdminSelectActivity"
        /**
         * CLEAR_TASK together with NEW_TASK makes this activity the root of a fresh task, so
         * pressing back here leaves the app instead of returning to the caller. CLEAR_TASK has no
         * effect without NEW_TASK.
         */
        fun start(context: Context) {
            val starter =
                Intent(context, SubAdminSelectActivity::class.java)
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }
    }
}
