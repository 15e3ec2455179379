/*
 * Collects a route plan's name, dates, employees, outlets and beat on one screen and posts it to
 * the employee API. It creates a new plan, or updates one when a RouteListModel is passed as the
 * "model" extra. The employee, outlet and beat picker screens return their lists through
 * onActivityResult, which replaces the matching selection. Both picker results and date picks then
 * redraw the button labels through showSelection. assignRoute checks its inputs and then runs one
 * request: on an io thread, with the result handled on the main thread. Its subscription sits in a
 * CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_assign_route_plan.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.activities.OnlyOutletListActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.models.RouteListResponse.RouteListModel
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

/**
 * The admin sends employees on a route plan: a name, the days, the employees, and the outlets to
 * visit (picked one by one, or those of a beat). Opened with a plan (startUpdate), it edits it.
 */
class AssignRoutePlanActivity : BaseActivity() {

    private val disposable = CompositeDisposable()
    /**
     * Stays empty for a new plan and is sent as is; in update mode it holds the model's id.
     */
    private var routeId = ""
    private var start: String? = null
    private var end: String? = null
    private val selected = ArrayList<EmployeeModel>()
    private val selectedOutlets = ArrayList<GetDistributorModel>()
    private val selectedBeat = ArrayList<GroupProductList>()
    /**
     * Filled from the loaded model or from the first beat picked. When it is non-null, a plan
     * passes validation without any outlets.
     */
    private var beatId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assign_route_plan)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val model = intent.getParcelableExtra<RouteListModel>("model")
        if (model != null) {
            title = "Update Route Plan"
            routeId = model.id ?: ""
            start = model.start_date
            end = model.end_date
            beatId = model.beat_id
            planType.setText(model.route_plan)
            // The loaded plan's users and outlets seed the selections, so the pickers open with
            // them already chosen and the labels show their counts.
            model.users?.let { selected.addAll(it) }
            model.outletsInfo?.let { selectedOutlets.addAll(it) }
            assign.text = getString(R.string.update)
        } else {
            title = "Assign Route Plan"
        }
        // At this point selectedBeat is still empty, so the loaded plan's beat_name is the only
        // source for the label. Later calls pass null and rely on selectedBeat.
        showSelection(model?.beat_name)
        // An employee gets no employee picker; assignRoute sends his own user id instead.
        if (PreferenceUtils.getInstance().isEmployee) addEmployee.visibility = View.GONE
        startDate.setOnClickListener { pickDate { start = it } }
        endDate.setOnClickListener { pickDate { end = it } }
        addEmployee.setOnClickListener {
            SelectableEmployeeActivity.start(this, null, null, "Select Employees", selected)
        }
        viewOutlets.setOnClickListener {
            OnlyOutletListActivity.startForRoutePlan(this, null, selectedOutlets)
        }
        selectBeat.setOnClickListener { BeatListActivity.selectBeat(this, selectedBeat, beatId) }
        assign.setOnClickListener { assignRoute() }
    }

    /**
     * The callback stores the raw date string and then redraws, so the label shows it through
     * M.getFormattedDate.
     */
    private fun pickDate(onDate: (String) -> Unit) {
        val picker = MyDatePicker()
        picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                super.onDateSelect(date)
                onDate(date)
                showSelection(null)
            }
        })
        picker.show(supportFragmentManager, "DATE_PICKER")
    }

    private fun showSelection(beatName: String?) {
        startDate.text = if (start == null) "Start Date" else M.getFormattedDate(start)
        endDate.text = if (end == null) "End Date" else M.getFormattedDate(end)
        addEmployee.text = if (selected.isEmpty()) "Select Employees" else "Employees ${selected.size}"
        viewOutlets.text = if (selectedOutlets.isEmpty()) "Select Outlets" else "Outlets ${selectedOutlets.size}"
        val name = selectedBeat.firstOrNull()?.name ?: beatName
        // The label is only written when a name exists, so a null name leaves the previous text in
        // place.
        if (name != null) selectBeat.text = "Beat: $name"
    }

    private fun assignRoute() {
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            SnackBarUtils.show(root, "Please select date.")
            return
        }
        // An employee plans his own route (the list's add button): he is the plan's employee.
        val employee = PreferenceUtils.getInstance().isEmployee
        if (selected.isEmpty() && !employee) {
            SnackBarUtils.show(root, "Please select employee.")
            return
        }
        // Either outlets or a beat is enough. With only a beat, the outlet argument becomes an
        // empty joined string.
        if (selectedOutlets.isEmpty() && beatId == null) {
            SnackBarUtils.show(root, "Select outlets.")
            return
        }
        // Employee is checked before admin, so a user flagged as both is sent as "employees".
        val userType = if (employee) "employees" else if (PreferenceUtils.getInstance().isAdmin) "admin" else "sub_admin"
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().assignRoutePlan(
                PreferenceUtils.getInstance().userId,
                planType.text.toString(),
                routeId,
                userType,
                if (employee) PreferenceUtils.getInstance().userId else TextUtils.join(",", selected.mapNotNull { it.id }),
                start, end,
                TextUtils.join(",", selectedOutlets.mapNotNull { it.id }),
                beatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    LPLUtils.hideProgress(dialog)
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    // Only a success value of "1" closes the screen. Any other answer shows its
                    // message and keeps the form for another try.
                    if ("1" == it.success) finish()
                }, {
                    LPLUtils.hideProgress(dialog)
                    L.e(TAG, "assignRoute: ", it)
                    // Network failures surface as IOException and get the fixed no-internet text;
                    // any other error shows its own message.
                    if (it is IOException) {
                        SnackBarUtils.show(root, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(root, it.localizedMessage)
                    }
                }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or one with no data, leaves the current selections unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            SelectableEmployeeActivity.ADD_EMPLOYEE -> data.getParcelableArrayListExtra<EmployeeModel>("data")?.let {
                // Clearing first makes the returned list the whole new selection rather than an
                // addition to it.
                selected.clear()
                selected.addAll(it)
            }
            CODE_OUTLETS -> data.getParcelableArrayListExtra<GetDistributorModel>("data")?.let {
                selectedOutlets.clear()
                selectedOutlets.addAll(it)
            }
            BeatListActivity.CODE_SELECT_BEAT -> data.getParcelableArrayListExtra<GroupProductList>("data")?.let {
                // A plan follows one beat: the first picked.
                selectedBeat.clear()
                // An empty result empties the selection and sets beatId to null, which drops a
                // beat loaded from the plan.
                selectedBeat.addAll(it.take(1))
                beatId = selectedBeat.firstOrNull()?.id
            }
        }
        showSelection(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the pending request keeps its callbacks from touching views after the screen
        // is gone.
        disposable.clear()
    }

    companion object {
        private const val TAG = "AssignRoutePlanActivity"
        /** OnlyOutletListActivity answers its route plan pick with this code. */
        private const val CODE_OUTLETS = 123

        fun start(context: Context) {
            // Without the "model" extra, onCreate opens in create mode.
            context.startActivity(Intent(context, AssignRoutePlanActivity::class.java))
        }

        fun startUpdate(context: Context, route: RouteListModel) {
            val intent = Intent(context, AssignRoutePlanActivity::class.java)
            // Read back under the same key in onCreate to switch to update mode.
            intent.putExtra("model", route)
            context.startActivity(intent)
        }
    }
}
