/*
 * Lets an admin create a dated task list for an employee, or edit an existing one, and send it to
 * the server. The activity runs in create mode when launched with an employee id and in update
 * mode when launched with a task id, in which case the stored task is loaded first. Task lines
 * collect in a TaskDetailAdapter, and the two dates come from MyDatePicker dialogs. Submitting,
 * from the button or the menu, goes through addTaskToList, then addTask's checks, then postTask,
 * which picks the create or update call from taskId. All network calls share one
 * CompositeDisposable that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.TaskDetailAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityAddTaskBinding
import cylanor.my.distributor.tracker.models.TaskResponse
import cylanor.my.distributor.tracker.models.UpdateTaskRequest
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class AddTaskActivity : AppCompatActivity() {
    /**
     * Holds every fetch and submit subscription so onDestroy can cancel them and no callback
     * touches views of a destroyed activity.
     */
    private val disposable = CompositeDisposable()
    private var employeeId: String? = null
    /**
     * Null means create mode; any non-null value switches onCreate, the title and postTask to
     * update mode.
     */
    private var taskId: String? = null
    private var adapter: TaskDetailAdapter? = null
    /**
     * Dates are kept as the picker returned them and sent as-is; the text fields show only
     * M.getFormattedDate's result of them.
     */
    var startDate: String? = null
    var endDate: String? = null

    lateinit var binding: ActivityAddTaskBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // startEdit passes only the task id, so in update mode employeeId starts null and is
        // filled from the fetched task.
        employeeId = intent.getStringExtra(TASK_EMP_ID)
        taskId = intent.getStringExtra(TASK_ID)
        if (null != taskId){
            title = "Update Employee's Task"
            // fetchTask runs before binding is assigned below; this works because its results are
            // delivered through AndroidSchedulers.mainThread(), so the callbacks run only after
            // onCreate has returned.
            fetchTask()
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_task)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.taskList.layoutManager = LinearLayoutManager(this)
        adapter = TaskDetailAdapter(this, false)
        binding.taskList.adapter = adapter
        binding.taskList.isNestedScrollingEnabled = false
        binding.taskList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        binding.startTime.setOnClickListener {
            MyDatePicker().apply {
                setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                    override fun onDateSelect(date: String) {
                        super.onDateSelect(date)
                        startDate = date
                        // The picker result is written to the field only after startDate is set,
                        // so a later submit sees the same date the user sees.
                        binding.startTime.setText(M.getFormattedDate(startDate))
                    }
                })
                setDateLimited(true)
                show(supportFragmentManager, "DATE_PICKER")
            }
        }

        binding.endDate.setOnClickListener {
            MyDatePicker().apply {
                setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                    override fun onDateSelect(selectedDate: String) {
                        super.onDateSelect(selectedDate)
                        endDate = selectedDate
                        binding.endDate.setText(M.getFormattedDate(endDate))

                    }
                })
                setDateLimited(true)
                show(supportFragmentManager, "DATE_PICKER")
            }
        }

        binding.fabAdd.setOnClickListener {
            // The trim lambda strips spaces and every control character, so input that is only
            // whitespace is rejected instead of becoming an empty task line.
            if (!TextUtils.isEmpty(binding.etTask.text.toString().trim { it <= ' ' })){
                // New lines get a null id, which in update mode tells them apart from lines
                // already stored on the server.
                adapter?.add(TaskResponse.TaskData.TaskModel.TaskDetailModel(binding.etTask.text.toString().trim { it <= ' ' }, null))
                binding.etTask.setText(null)
            } else {
                SnackBarUtils.show(binding.root, "Enter task detail first.")
            }
        }

        // The submit button and the menu submit action share one path.
        binding.submit.setOnClickListener {
            addTaskToList()
        }
    }


    private fun fetchTask(){
        val pd = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().getSingleTask(taskId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                LPLUtils.hideProgress(pd)
                if (null != it){
                    // Success is the string "1" compared without case; on any other value, or when
                    // data is null, only the server message is shown and the form stays empty.
                    if ("1".equals(it.success, true) && null != it.data){
                        startDate = it.data.fromDate
                        endDate = it.data.toDate
                        employeeId = it.data.employeeId

                        binding.startTime.setText(M.getFormattedDate(startDate))
                        binding.endDate.setText(M.getFormattedDate(endDate))
                        // The cast assumes the server's taskDetails list is an ArrayList; any
                        // other list type would throw here.
                        adapter?.updateList(it.data.taskDetails as ArrayList<TaskResponse.TaskData.TaskModel.TaskDetailModel>)
                    } else {
                        SnackBarUtils.show(binding.root, it.message)
                    }
                } else {
                    SnackBarUtils.show(binding.root, "An error occurred.")
                }
            }, {
                LPLUtils.hideProgress(pd)
                Log.e(TAG, "fetchTask: ", it)
                // IOException covers lost or refused connections, so these get the fixed
                // no-internet text, while every other error shows its own message.
                if (it is IOException)
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
            }))
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_submit, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up goes through onBackPressed, so it closes this screen like the system back key.
        if (item.itemId == android.R.id.home){
            onBackPressed()
        } else if (item.itemId == R.id.action_submit){
            addTaskToList()
        }

        // The super call runs for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }


    /**
     * Text still in the task field when submitting is added as a last line first, so "Deliver
     * stock" typed but never added with the fab is still sent; in both branches addTask runs
     * afterwards.
     */
    private fun addTaskToList(){
        if (!TextUtils.isEmpty(binding.etTask.text.toString().trim { it <= ' ' })){
            adapter?.add(TaskResponse.TaskData.TaskModel.TaskDetailModel(binding.etTask.text.toString().trim { it <= ' ' }, null))
            binding.etTask.setText(null)
            addTask()
        } else
            addTask()
    }


    /**
     * Checks run in order (start date, end date, at least one line), and only the first failure is
     * shown; postTask is reached only when all three pass.
     */
    private fun addTask(){
        if (TextUtils.isEmpty(startDate)){
            SnackBarUtils.show(binding.root, "Please select Start Date")
            return
        }

        if (TextUtils.isEmpty(endDate)){
            SnackBarUtils.show(binding.root, "Please select End Date")
            return
        }

        // The adapter is set in onCreate before any click can arrive, so the throw only guards
        // against that order changing.
        if ((adapter ?: throw NullPointerException()).count == 0){
            SnackBarUtils.show(binding.root, "Please add atleast 1 Task.")
            return
        }

        postTask()
    }


    private fun postTask(){
        val list = arrayListOf<String>()
        // Lines whose task text is null are skipped, so the joined string can hold fewer entries
        // than the adapter.
        adapter?.arrayList?.forEach { model -> model.task?.let { list.add(it) } }
        // The create call takes all lines as one comma-joined string, so the lines "A" and "B" are
        // sent as "A,B".
        val task = TextUtils.join(",", list)
        val pd = LPLUtils.showProgress(this)

        // A null taskId creates a new task for the logged-in user and employeeId; any other value
        // updates that task.
        when (taskId){
            null -> {
                disposable.add(APIService.getEmployeeApi().postTask(PreferenceUtils.getInstance().userId, employeeId, startDate, endDate, task)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        LPLUtils.hideProgress(pd)
                        if (null != it){
                            if ("1".equals(it.success, true)){
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                                // Success closes the screen through onBackPressed; a failure keeps
                                // the form and its data for another try.
                                onBackPressed()
                            } else {
                                SnackBarUtils.show(binding.root, it.message)
                            }
                        } else {
                            SnackBarUtils.show(binding.root, "An error occurred.")
                        }
                    }, {
                        LPLUtils.hideProgress(pd)
                        Log.e(TAG, "postTask: ", it)
                        if (it is IOException)
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        else
                            Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }))
            }

            else -> {
                // Update sends id and text pairs; lines added on this screen carry a null id,
                // while fetched lines keep their server ids.
                val taskRequestList = arrayListOf<UpdateTaskRequest.TaskRequest>()
                adapter?.arrayList?.forEach {
                    taskRequestList.add(UpdateTaskRequest.TaskRequest(it.id, it.task))
                }

                // employeeId here is the one read from the fetched task, since startEdit does not
                // supply it.
                val updateTaskRequest = UpdateTaskRequest(taskId, startDate, endDate, employeeId, taskRequestList)
                disposable.add(APIService.getEmployeeApi().updateTask(updateTaskRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        LPLUtils.hideProgress(pd)
                        if (null != it){
                            if ("1".equals(it.success, true)){
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                                onBackPressed()
                            } else {
                                SnackBarUtils.show(binding.root, it.message)
                            }
                        } else {
                            SnackBarUtils.show(binding.root, "An error occurred.")
                        }
                    }, {
                        LPLUtils.hideProgress(pd)
                        Log.e(TAG, "postTask: ", it)
                        if (it is IOException)
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        else
                            Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }))
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // clear() cancels pending requests, so their callbacks never run against the destroyed
        // views; adapter.onDestroy runs afterwards.
        disposable.clear()
        adapter?.onDestroy()
    }


    companion object {
        private const val TAG = "AddTaskActivity"
        private const val TASK_EMP_ID = "employee_id"
        private const val TASK_ID = "task_id"


        /**
         * Opens the screen in create mode for the given employee.
         */
        fun start(context: Context, employeeId: String?){
            context.startActivity(Intent(context, AddTaskActivity::class.java).putExtra(TASK_EMP_ID, employeeId))
        }

        /**
         * Opens the screen in update mode; only the task id is passed, and everything else is
         * loaded by fetchTask.
         */
        fun startEdit(context: Context, taskId: String?){
            context.startActivity(Intent(context, AddTaskActivity::class.java).apply { putExtra(TASK_ID, taskId) })
        }
    }
}
