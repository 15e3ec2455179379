/*
 * Creates a new sub-admin or edits an existing one, depending on whether a Sub_employee_list
 * arrived under the "data" extra. The binding's views and that record go to AddSubAdminVM, which
 * the layout binds as addEmp. The activity keeps the list of assigned EmployeeModel entries, which
 * is filled from one of two places: the server's current assignments in edit mode, or the result
 * returned by SelectableEmployeeActivity. Either way it relabels the assign button, builds a
 * comma-joined id string and passes both to the VM through setSelected. Server requests are held
 * in a CompositeDisposable that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.subadmin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.Button
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.admin.SelectableEmployeeActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityAddSubAdminBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeListResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.subadmin.vm.AddSubAdminVM

class AddSubAdminActivity : BaseActivity() {
    /**
     * Null means create mode; otherwise it is the record being edited, read from the "data" extra
     * in onCreate.
     */
    private var employeeList: Sub_employee_list? = null
    private lateinit var addSubAdminVM: AddSubAdminVM

    private lateinit var adminBinding: ActivityAddSubAdminBinding

    /**
     * Comma-joined ids of selected; employees whose id is null are skipped, so ids "4" and "9"
     * give "4,9". It stays null until a selection arrives.
     */
    private var selectedIds: String? = null
    private val selected = ArrayList<EmployeeModel>()

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adminBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_sub_admin) as ActivityAddSubAdminBinding
        employeeList = intent.getParcelableExtra("data")
        addSubAdminVM = AddSubAdminVM(this, adminBinding.root, employeeList, adminBinding.confirmLayoutt, adminBinding.assigns)
        adminBinding.addEmp = addSubAdminVM
        title = "Add SubAdmin"
        // In edit mode the assign button is not enabled here; only the fetch's success or error
        // callback enables it, so the selection cannot be changed before the current assignments
        // have loaded.
        if (employeeList != null) {
            title = "Update SubAdmin"
            getSubAdminEmployees(employeeList!!.id)
        } else {
            adminBinding.assigns.isEnabled = true
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes any request still running, so its callbacks no longer touch this
        // activity's views.
        disposable.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code ADD_EMPLOYEE with RESULT_OK and a non-null list replaces the
        // selection. A cancelled result keeps the current one.
        if (requestCode == SelectableEmployeeActivity.ADD_EMPLOYEE) {
            if (resultCode == Activity.RESULT_OK) {
                val list =  data?.getParcelableArrayListExtra<EmployeeModel>("data")
                if (list != null){
                    selected.clear()
                    selected.addAll(list)
                    val selectedEmployee : Button = findViewById(R.id.assigns)
                    selectedEmployee.text = "ASSIGN EMPLOYEE'S (${selected.size})"
                    // The button counts every selected employee, but the id string leaves out null
                    // ids, so the two can differ.
                    selectedIds = TextUtils.join(",", selected.mapNotNull { it.id })
                    addSubAdminVM.setSelected(selected, selectedIds)
                }
            }
        }
    }

    /**
     * The id is unwrapped with !!, so a null id throws before any request is sent.
     */
    private fun getSubAdminEmployees(subAdminId: String?) {
        disposable.add(APIService.getEmployeeApi()
                .getSubAdminEmployees(subAdminId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: EmployeeListResponse? ->
                    adminBinding.assigns.isEnabled = true
                    // The selection is replaced only when success equals "1" (case ignored) and
                    // the list is non-null. In any other case it is left unchanged and no message
                    // is shown.
                    if (response != null) {
                        if ("1".equals(response.success, ignoreCase = true) && response.employeeModel != null) {
                            selected.clear()
                            selected.addAll(response.employeeModel!!)
                            val selectedEmployee : Button = findViewById(R.id.assigns)
                            selectedEmployee.text = "ASSIGN EMPLOYEE'S (${selected.size})"
                            selectedIds = TextUtils.join(",", selected.mapNotNull { it.id })
                            addSubAdminVM.setSelected(selected, selectedIds)
                        }
                    }
                }, {
                    adminBinding.assigns.isEnabled = true
                    Log.e(TAG, "getEmployees: ", it)
                    // An IOException is shown as the no_internet message; any other error shows
                    // its localizedMessage, and a null message prints as "null".
                    if (it is IOException) {
                        Toast.makeText(this@AddSubAdminActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@AddSubAdminActivity, "" + it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    companion object {
        private const val TAG = "AddSubAdminActivity"

        fun start(context: Context) {
            context.startActivity(Intent(context, AddSubAdminActivity::class.java))
        }

        /**
         * Puts the record under the "data" key that onCreate reads, which opens the screen in
         * update mode.
         */
        fun startEdit(context: Context,employee_list: Sub_employee_list) {
            val intent = Intent(context, AddSubAdminActivity::class.java)
            intent.putExtra("data",employee_list)
            context.startActivity(intent)
        }
    }
}
