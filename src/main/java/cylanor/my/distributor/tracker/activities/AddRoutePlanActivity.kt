/*
 * Screen that adds, updates or displays a route plan, chosen by the intent action and an optional
 * parcelable model. onCreate reads the extras, wires the date pickers and buttons, then branches:
 * "view" locks the form through handleView and offers approve/reject, "update" relabels the assign
 * button, and anything else is a fresh plan. setData copies the model into the views and seeds the
 * selected employee and outlet lists. Employee picks come back through onActivityResult as
 * selectedIds, which assignRoute sends with the form. Requests run on RxJava with a shared
 * CompositeDisposable cleared in onDestroy, and onBackPressed hands position and the latest status
 * back as the result.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.widget.NestedScrollView

import com.google.gson.reflect.TypeToken
import com.learnpainless.core.utils.CacheManager
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_add_route_plan.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.SelectableEmployeeActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.RouteListResponse.RouteListModel
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class AddRoutePlanActivity : BaseActivity() {
    /**
     * Null when adding; setData and handleView read it, and respond writes its plan_status after a
     * successful status change.
     */
    private var model: RouteListModel? = null
    /**
     * Compared case-insensitively with "view" and "update"; null or any other value means a new
     * plan.
     */
    private var action: String? = null
    private val disposable = CompositeDisposable()
    /**
     * Keeps its initial value when adding; view and update copy model.id into it, and both API
     * calls send it.
     */
    private var routeId = ""
    /**
     * start and end hold the raw picker strings, while the text views show the M.getFormattedDate
     * version; assignRoute needs both to be non-empty.
     */
    private var start: String? = null
    private var end: String? = null
    /**
     * Falls back to -1 when the caller passed no position; onBackPressed echoes it back unchanged.
     */
    private var position = -1
    /**
     * Refreshed from model.plan_status on every handleView run, so the result carries the status
     * after approve or reject.
     */
    private var mStatus: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = intent.getParcelableExtra("model")
        position = intent.getIntExtra("position", -1)
        action = intent.action

        setContentView(R.layout.activity_add_route_plan)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        startDate?.setOnClickListener {
            val picker = MyDatePicker()
            picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    startDate?.text = M.getFormattedDate(date)
                    start = date
                }
            })
            // Only the start picker calls setDateLimited(true); the end picker is shown without
            // it.
            picker.setDateLimited(true)
            picker.show(supportFragmentManager, "DATE_PICKER")
        }
        endDate?.setOnClickListener {
            val picker = MyDatePicker()
            picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    endDate?.text = M.getFormattedDate(date)
                    end = date
                }
            })
            picker.show(supportFragmentManager, "DATE_PICKER")
        }
        cancel?.setOnClickListener { cancel(it) }
        assign?.setOnClickListener {
            // Checked here and again inside assignRoute before the request is sent.
            if (NetworkUtils.isConnectionAvailable(this, true)) {
                assignRoute(it)
            }
        }
        // Employees cannot pick assignees; assignRoute sends their own userId instead.
        if (PreferenceUtils.getInstance().isEmployee) {
            addEmployee?.visibility = View.GONE
        } else {
            addEmployee?.visibility = View.VISIBLE
        }
        // In view mode handleView runs before setData, so the fields are disabled first and then
        // filled.
        val isViewAction = "view".equals(action, ignoreCase = true)
        if (isViewAction) {
            model?.apply {
                // The !! throws if a view or update model arrives without an id.
                routeId = this.id!!
                handleView()
                title = getString(R.string.route_plan_detail)
            }
        } else if ("update".equals(action, ignoreCase = true)) {
            model?.apply {
                routeId = this.id!!
                assign?.text = getString(R.string.update)
                title = "Update Route Plan"
            }
        } else {
            title = "Add Route Plan"
        }
        // TypeToken keeps the generic List<EmployeeModel> type for the cached JSON read; a missing
        // cache gives null, which setData accepts.
        val type = object : TypeToken<List<EmployeeModel>>() {}.type
        val manager = CacheManager(this)
        setData(manager.readJson(type, "employees.json") as ArrayList<EmployeeModel>?)
        // Passes the employee ids and outlets seeded by setData; with no model these are null and
        // an empty list.
        viewOutlets.setOnClickListener {
            OnlyOutletListActivity.startForRoutePlan(
                this,
                selectedEmployee,
                selectedOutlets
            )
        }
    }

    private var selectedEmployee: String? = null
    private val selectedOutlets = ArrayList<GetDistributorModel>()
    private val selected = ArrayList<EmployeeModel>()
    /**
     * With a model, fills the fields and reseeds selected and selectedOutlets, and the employee
     * picker opens with the model's users; without one, only the picker listener is set, with no
     * initial list.
     */
    private fun setData(employees: ArrayList<EmployeeModel>?) {
        model?.apply {
            selectedEmployee = this.user_ids
            if (employees != null) {
                val selectedE: List<EmployeeModel> = employees.filter { it.id == selectedEmployee }
                val names = selectedE.map { it.name }
                names.joinToString("")
            }
            this@AddRoutePlanActivity.start = this.start_date
            this@AddRoutePlanActivity.end = this.end_date
            startDate?.text = M.getFormattedDate(this@AddRoutePlanActivity.start)
            endDate?.text = M.getFormattedDate(this@AddRoutePlanActivity.end)
            this@AddRoutePlanActivity.location?.setText(this.location)
            // An empty or null message is shown as "-".
            if (TextUtils.isEmpty(this.message)) {
                this@AddRoutePlanActivity.message?.setText("-")
            } else {
                this@AddRoutePlanActivity.message?.setText(this.message)
            }
            planType?.setText(this.route_plan)
            // Cleared before adding so repeated calls never duplicate outlets or employees.
            selectedOutlets.clear()
            this.outletsInfo?.apply {
                selectedOutlets.addAll(this)
            }
            selected.clear()
            this.users?.apply {
                selected.addAll(this)
            }
            // The picker returns through onActivityResult with the ADD_EMPLOYEE request code.
            addEmployee?.setOnClickListener {
                SelectableEmployeeActivity.start(
                    this@AddRoutePlanActivity,
                    this@AddRoutePlanActivity.model?.users as ArrayList<EmployeeModel>?,
                    action,
                    "Add Employees",
                    selected
                )
            }
        } ?: run {
            addEmployee?.setOnClickListener {
                SelectableEmployeeActivity.start(
                    this@AddRoutePlanActivity,
                    null,
                    action,
                    "Added Employees",
                    selected
                )
            }
        }
    }

    private var selectedIds: String? = null
    /**
     * Disables every input, then sets the approve/reject layout by role: hidden for employees,
     * shown for sub-admins only with route plan permission, and shown for everyone else. A status
     * of "1" or "2" then hides it regardless. respond calls this again after a successful change,
     * which hides the buttons.
     */
    private fun handleView() {
        startDate?.isEnabled = false
        endDate?.isEnabled = false
        location?.isEnabled = false
        message?.isEnabled = false
        planType?.isEnabled = false
        addEmployee?.visibility = View.GONE
        addEmployee?.text = "View Employees"
        if (PreferenceUtils.getInstance().isEmployee) {
            employeeActionLayout.visibility = View.GONE
        } else {
            if (PreferenceUtils.getInstance().isSubAdmin) {
                if (PreferenceUtils.getInstance().hasPermissionRoutePlan()) {
                    employeeActionLayout.visibility = View.VISIBLE
                } else {
                    employeeActionLayout.visibility = View.GONE
                }
            } else {
                employeeActionLayout.visibility = View.VISIBLE
            }
        }
        // Approve sends status "1" and reject sends "2", matching the status values checked below.
        approve.setOnClickListener {
            if (NetworkUtils.isConnectionAvailable(this, true)) {
                respond("1")
            }
        }
        reject.setOnClickListener {
            if (NetworkUtils.isConnectionAvailable(this, true)) {
                respond("2")
            }
        }
        // Stored here so onBackPressed reports the newest status.
        mStatus = model?.plan_status
        val paddingB = status.paddingBottom
        val paddingL = status.paddingLeft
        val paddingR = status.paddingRight
        val paddingT = status.paddingTop
        // "1" is approved, "2" is rejected
        if ("1" == model?.plan_status || "2" == model?.plan_status) {
            employeeActionLayout.visibility = View.GONE
            return
        }
        PreferenceUtils.getInstance().isAdmin
    }

    /**
     * Shows a progress dialog and sends the status on the io scheduler, handling the reply on the
     * main thread. Only success "1" updates the model and reruns handleView, but the server
     * message is shown either way. Errors hide the dialog and show no_internet for an IOException,
     * otherwise the exception's own message.
     */
    private fun respond(status: String) {
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().updateRoutePlanStatus(routeId, status)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                LPLUtils.hideProgress(dialog)
                if (it != null) {
                    if (it.success == "1") {
                        model?.plan_status = status
                        handleView()
                    }
                    val root = findViewById<NestedScrollView>(R.id.root)
                    SnackBarUtils.show(root, it.message)
                } else {
                    val root = findViewById<NestedScrollView>(R.id.root)
                    SnackBarUtils.show(root, "An unexpected error.")
                }
            }) {
                LPLUtils.hideProgress(dialog)
                L.e(TAG, "respond: ", it)
                if (it is IOException) {
                    val root = findViewById<NestedScrollView>(R.id.root)
                    SnackBarUtils.show(root, R.string.no_internet)
                } else {
                    val root = findViewById<NestedScrollView>(R.id.root)
                    SnackBarUtils.show(root, it.localizedMessage)
                }
            })
    }

    /**
     * Checks the dates first, then the location, so a form missing both only reports the dates. It
     * then picks the caller type and ids by role and posts the plan.
     */
    private fun assignRoute(view: View) {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            if (TextUtils.isEmpty(location?.text)) {
                SnackBarUtils.show(view, "Please enter route location.")
                return
            }
            var ids: String?
            val type: String
            // An employee sends "employees" with their own userId. An admin sends "admin" and
            // anyone else "sub_admin", both with selectedIds, which stays null until
            // onActivityResult receives a selection.
            if (PreferenceUtils.getInstance().isEmployee) {
                type = "employees"
                ids = PreferenceUtils.getInstance().userId
            } else if (PreferenceUtils.getInstance().isAdmin) {
                type = "admin"
                ids = selectedIds
            } else {
                type = "sub_admin"
                ids = selectedIds
            }
            if (NetworkUtils.isConnectionAvailable(this, true)) {
                // Disabled to block repeat taps while the request runs; every failure path
                // re-enables it, and success finishes the screen.
                assign.isEnabled = false
                val dialog = LPLUtils.showProgress(this)
                disposable.add(APIService.getEmployeeApi().setRoutePlan(
                    PreferenceUtils.getInstance().userId,
                    planType?.text.toString(),
                    routeId,
                    message?.text.toString(),
                    location?.text.toString(),
                    type,
                    ids,
                    start, end, PreferenceUtils.getInstance().adminId
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        LPLUtils.hideProgress(dialog)
                        if (it != null) {
                            // Compared ignoring case here, while respond compares success exactly.
                            if ("1".equals(it.success, ignoreCase = true)) {
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                                finish()
                            } else {
                                assign.isEnabled = true
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            LPLUtils.hideProgress(dialog)
                            assign.isEnabled = true
                            Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }) {
                        LPLUtils.hideProgress(dialog)
                        Log.e(TAG, "assignRoute: ", it)
                        assign.isEnabled = true
                        if (it is IOException) {
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    })
            }
        } else {
            SnackBarUtils.show(view, "Please select date.")
        }
    }

    /**
     * Home goes through onBackPressed so the same result is set as for the back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun cancel(view: View) {
        onBackPressed()
    }

    /**
     * Always sets RESULT_OK with position and status, then finishes.
     */
    override fun onBackPressed() {
        val returnIntent = Intent()
        returnIntent.putExtra("position", position)
        returnIntent.putExtra("status", mStatus)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes pending requests so their callbacks do not touch views after the screen is
        // gone.
        disposable.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled pickers and other request codes, so the earlier selection is kept.
        if (requestCode == SelectableEmployeeActivity.ADD_EMPLOYEE && resultCode == Activity.RESULT_OK) {
            val selectedList = data?.getParcelableArrayListExtra<EmployeeModel>("data")
            selectedList?.apply {
                selected.clear()
                selected.addAll(this)
                // mapNotNull drops employees without ids; ids "4" and "9" become selectedIds
                // "4,9", and an empty selection becomes an empty string.
                val idList = ArrayList(selected.mapNotNull { it.id })
                selectedIds = TextUtils.join(",", idList)
            }
        }
    }

    companion object {
        private const val TAG = "AddRoutePlanActivity"
        /**
         * Starts with no model or action, which onCreate treats as adding a plan.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AddRoutePlanActivity::class.java))
        }

        /**
         * Opens the plan read-only with the "view" action; approve/reject appear depending on role
         * and status.
         */
        fun startView(context: Context, model: RouteListModel) {
            val intent = Intent(context, AddRoutePlanActivity::class.java)
            intent.putExtra("model", model)
            intent.action = "view"
            context.startActivity(intent)
        }

        /**
         * Uses the "update" action, so the saved plan keeps the model's id when assign is pressed.
         */
        fun startUpdate(context: Context, model: RouteListModel) {
            val intent = Intent(context, AddRoutePlanActivity::class.java)
            intent.putExtra("model", model)
            intent.action = "update"
            context.startActivity(intent)
        }
    }
}
