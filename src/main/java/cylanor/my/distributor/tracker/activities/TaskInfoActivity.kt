/*
 * Shows one task's dates, duration, per-detail list and completed and pending counts, loaded from
 * the employee API for the task id passed in the launching Intent. All loading goes through
 * fetchData, which runs on every resume, on pull-to-refresh and on each task status event from the
 * shared event bus. fetchData toggles the refresh spinner and fills the views on the main thread.
 * Admins viewing a non-history task get an edit/delete menu, where delete asks for confirmation in
 * a dialog sheet and leaves the screen once the server reports success. Every subscription shares
 * one CompositeDisposable that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.learnpainless.core.utils.LPLUtils
import com.marcoscg.dialogsheet.DialogSheet

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.io.Serializable
import java.util.Locale

import kotlinx.android.synthetic.main.activity_task_info.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AddTaskActivity
import cylanor.my.distributor.tracker.adpaters.TaskDetailAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.TaskResponse
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class TaskInfoActivity : AppCompatActivity() {

    /**
     * Read from the "task_id" extra in onCreate and sent unchanged to both the fetch and the
     * delete call; it is null if the extra is missing.
     */
    private var taskId: String? = null
    /**
     * Stays false unless the launcher passed true; it is handed to the adapter and also decides
     * whether the edit/delete menu is shown.
     */
    private var isHistory: Boolean = false
    private var adapter: TaskDetailAdapter? = null
    /**
     * Holds the event-bus subscription and every fetch and delete request, so clearing it in
     * onDestroy drops any pending results together.
     */
    private val disposable = CompositeDisposable()

    companion object {
        private const val TAG = "TaskInfoActivity"

        // isHistory travels as a boxed Serializable extra; passing null reads back as false in
        // onCreate.
        fun start(context: Context, taskId: String?, isHistory: Boolean?) {
            val starter = Intent(context, TaskInfoActivity::class.java)
            starter.putExtra("task_id", taskId)
            starter.putExtra("is_history", isHistory as Serializable?)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        taskId = intent.getStringExtra("task_id")
        isHistory = intent.getBooleanExtra("is_history", false)
        setContentView(R.layout.activity_task_info)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        taskList.layoutManager = LinearLayoutManager(this)
        taskList.isNestedScrollingEnabled = false
        // The adapter gets the history flag only here, so the extras must be read before this
        // line.
        adapter = TaskDetailAdapter(this, isHistory)
        taskList.adapter = adapter
        taskList.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))

        // Any task status update runs fetchData, which fetches the task again. The refresh
        // therefore goes through the same path as returning to the screen.
        disposable.add(EventBus.getInstance()
                .taskStatusUpdateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ fetchData() }) {
                    Log.e(TAG, "onCreate: ", it)
                })

        // Pull-to-refresh reuses the fetchData reload, so the spinner state stays consistent.
        refreshLayout.setOnRefreshListener { fetchData() }
    }


    override fun onResume() {
        super.onResume()
        // Runs on the first resume right after onCreate too, and again when coming back from the
        // edit screen, so edits show up without extra wiring.
        fetchData()
    }

    /**
     * Shows the spinner, calls getSingleTask on an IO thread and handles the reply on the main
     * thread. A reply counts as success only when success equals "1" (case ignored) and data is
     * present; any other reply shows its message in a snackbar. An IOException shows the
     * no-internet toast and other errors show their localized message. Both paths clear the
     * spinner.
     */
    private fun fetchData() {
        refreshLayout.isRefreshing = true
        disposable.add(
                APIService.getEmployeeApi().getSingleTask(taskId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            refreshLayout.isRefreshing = false
                            if (it != null) {
                                if ("1".equals(it.success, ignoreCase = true) &&
                                        it.data != null) {
                                    val data = it.data!!
                                    startDate.text = M.getFormattedDate(data.fromDate)
                                    endDate.text = M.getFormattedDate(data.toDate)
                                    duration.text = data.duration
                                    val taskDetails = data.taskDetails
                                    // When taskDetails is null, the list and the total keep
                                    // whatever they showed before.
                                    if (taskDetails != null) {
                                        adapter?.updateList(taskDetails as ArrayList<TaskResponse.TaskData.TaskModel.TaskDetailModel>)
                                        // Singular only for 0 and 1, for example 0 gives "0 Task",
                                        // 1 gives "1 Task" and 5 gives "5 Tasks".
                                        total.text = when (taskDetails.size) {
                                            0 -> "0 Task"
                                            1 -> "1 Task"
                                            else -> String.format(Locale.getDefault(), "%d Tasks", taskDetails.size)
                                        }

                                    }
                                    // completed and pending arrive as strings and are compared as
                                    // text, so only exactly "0" or "1" take the singular; "12"
                                    // gives "12 Tasks".
                                    completed.text = when {
                                        data.completed == "0" -> "0 Task"
                                        data.completed == "1" -> "1 Task"
                                        else -> String.format(Locale.getDefault(), "%s Tasks", data.completed)
                                    }
                                    pending.text = when {
                                        data.pending == "0" -> "0 Task"
                                        data.pending == "1" -> "1 Task"
                                        else -> String.format(Locale.getDefault(), "%s Tasks", data.pending)
                                    }
                                } else {
                                    SnackBarUtils.show(refreshLayout, it.message)
                                }
                            } else {
                                SnackBarUtils.show(refreshLayout, "An error occurred.")
                            }
                        }) {
                            refreshLayout.isRefreshing = false
                            Log.e(TAG, "onResume: ", it)
                            if (it is IOException) {
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                            }
                        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Edit opens the add-task screen in edit mode for this id, and onResume reloads the
            // task on return; every branch still passes the item on to super.
            android.R.id.home -> onBackPressed()
            cylanor.my.mgc.tracker.R.id.edit -> AddTaskActivity.startEdit(this, taskId)
            cylanor.my.mgc.tracker.R.id.delete -> showDeleteDialog()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a non-cancelable confirmation sheet from sheet_delete, so only its two buttons close
     * it and only the positive one starts deleteTask.
     */
    private fun showDeleteDialog() {
        val sheetView = View.inflate(this, R.layout.sheet_delete, null)
        val dialogSheet = DialogSheet(this)
        dialogSheet.setView(sheetView)

        val buttonNegative = sheetView.findViewById<AppCompatButton>(cylanor.my.mgc.tracker.R.id.buttonNegative)
        val buttonPositive = sheetView.findViewById<AppCompatButton>(cylanor.my.mgc.tracker.R.id.buttonPositive)

        buttonNegative.setOnClickListener { dialogSheet.dismiss() }
        // The sheet is dismissed before deleting. A successful delete leaves the activity via
        // onBackPressed.
        buttonPositive.setOnClickListener {
            dialogSheet.dismiss()
            deleteTask()
        }
        dialogSheet.setTitle("Warning!")
                .setCancelable(false)
                .show()
    }

    /**
     * Shows a blocking progress dialog while deleteFullTask runs and hides it on both outcomes.
     * Success again means success equals "1"; its message is toasted and the screen is left with
     * onBackPressed. Any other reply or error keeps the user here with a snackbar or toast, using
     * the same error split as fetchData.
     */
    private fun deleteTask() {
        val progress = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().deleteFullTask(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    LPLUtils.hideProgress(progress)
                    if (it != null) {
                        if ("1".equals(it.success, ignoreCase = true)) {
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            onBackPressed()
                        } else {
                            SnackBarUtils.show(refreshLayout, it.message)
                        }
                    } else {
                        SnackBarUtils.show(refreshLayout, "An error occurred.")
                    }
                }) {
                    LPLUtils.hideProgress(progress)
                    Log.e(TAG, "deleteTask: ", it)
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Both conditions must hold, so history views and non-admin users never get the edit and
        // delete actions.
        if (!isHistory && PreferenceUtils.getInstance().isAdmin)
            menuInflater.inflate(R.menu.menu_edit_delete_white, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are cleared before the adapter's onDestroy, so no pending reply reaches
        // the adapter after that call.
        disposable.clear()
        adapter?.onDestroy()
    }
}
