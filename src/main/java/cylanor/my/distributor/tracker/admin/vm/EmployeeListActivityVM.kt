/*
 * Backs an employee list screen through data binding: observable fields expose progress, FAB state
 * and employee counts, and the constructor sets up the supplied RecyclerView. Adding an employee
 * is gated by comparing two counts, and deletion callbacks arrive through the DeleteEmployee
 * interface. Export hands the adapter's current rows to M.exportEmployees. The owning screen is
 * expected to call onResume and onPause, and onPause clears the shared CompositeDisposable.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.reactivex.disposables.CompositeDisposable

import java.io.IOException
import java.util.ArrayList

import jxl.write.WriteException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AddEmployeeDetailActivity
import cylanor.my.distributor.tracker.admin.EmployeeListAdapter
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class EmployeeListActivityVM(
    private val context: Context,
    private val view: View?,
    private val recyclerView: RecyclerView?,
    private val floating: FloatingActionButton?,
    private val action: String?
) : BaseObservable(), DeleteEmployee {
    val progressVisible = ObservableField(false)
    val onFab = ObservableField(true)
    /**
     * Seeded from PreferenceUtils in init and compared against totalEmployeeCount in fabSubCheck.
     */
    val employeeCount = ObservableField(0)
    val totalEmployeeCount = ObservableField(0)

    var employeeListAdapter: EmployeeListAdapter? = null

    private val disposable = CompositeDisposable()
    private val employeeList = ArrayList<EmployeeModel>()
    private val originalList = ArrayList<EmployeeModel>()


    private var query = ""


    init {
        // A LinearLayoutManager built from just a context lists rows vertically, and
        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size.
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.setHasFixedSize(true)
        employeeCount.set(PreferenceUtils.instance.employeeCount)
    }

    fun onRefresh() {

    }

    fun onResume() {

    }


    fun onPause() {
        // clear() disposes any held subscriptions but leaves the container usable for later
        // additions, unlike dispose().
        disposable.clear()
    }


    fun fabSubCheck() {
        // Null values count as 0. For example, employeeCount 5 against totalEmployeeCount 3 opens
        // the add screen, while 3 against 3 shows the limit dialog.
        if (employeeCount.get() ?: 0 > (totalEmployeeCount.get() ?: 0))
            AddEmployeeDetailActivity.start(context)
        else
            DialogUtils.showGenericDialog(context, object : DialogUtils.OnHandleDialog {
                override fun onPositive(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun onNegative(dialog: Dialog) {

                }
            }, "Employee Limit Reached", context.getString(R.string.employee_count_exceed), false, "OK", "Cancel")


    }

    override fun onDelete() {
        Toast.makeText(context, "Employee deleted successfully.", Toast.LENGTH_SHORT).show()
        // Routes the post-deletion refresh through the resume hook, whose body is empty, so only
        // the toast is visible here.
        onResume()
    }

    fun export() {
        // Export writes the rows the adapter holds, and only once an adapter has been assigned.
        if (employeeListAdapter != null) {
            try {
                // filterNotNull drops null rows, and a null currentList passes null through to
                // M.exportEmployees.
                M.exportEmployees(context, view, employeeListAdapter?.currentList?.filterNotNull())
            } catch (e: IOException) {
                e.printStackTrace()
                // Errors are logged and, when a view was given, shown as a snackbar; without a
                // view only the stack trace is printed.
                if (view != null) SnackBarUtils.show(view, e.localizedMessage)
            } catch (e: WriteException) {
                e.printStackTrace()
                if (view != null) SnackBarUtils.show(view, e.localizedMessage)
            }
        }
    }

    companion object {
        private const val TAG = "EmployeeListActivityVM"
    }
}
