/*
 * Shows a list of task detail entries as swipeable RecyclerView rows, where swiping or tapping a
 * row reveals action buttons chosen by the user's role. Each row's status code ("1" done, "0" not
 * done, anything else unset) sets its label, colour, arrow and whether it can be dragged open.
 * Edit and delete change the local list at once and redraw it, and delete also sends a background
 * delete request. Done and not-done post the new status to the server and, on success, only signal
 * the EventBus without touching the local list. Every network subscription is kept in one
 * CompositeDisposable, which the owner empties by calling onDestroy when the screen goes away.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.adapters.CoreAdapter
import com.marcoscg.dialogsheet.DialogSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.TaskInfoActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.TaskResponse
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * When isHistory is true, tapping opens a row only for admins, and an employee cannot drag open a
 * row whose status is neither "1" nor "0".
 */
class TaskDetailAdapter(context: Context, val isHistory: Boolean) :
    CoreAdapter<TaskResponse.TaskData.TaskModel.TaskDetailModel, TaskDetailAdapter.TaskDetailViewHolder>(
        context
    ) {

    companion object {
        val TAG = "TaskDetailAdapter"
    }

    /**
     * Remembers the open or closed state of each swipe layout by a string key, so recycled views
     * do not keep another row's state.
     */
    private val helper = ViewBinderHelper()

    /**
     * Holds the status and delete requests started from rows so onDestroy can cancel any still
     * running.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TaskDetailViewHolder {
        val itemView = layoutInflater.inflate(R.layout.adapter_item_task_detail, parent, false)
        return TaskDetailViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TaskDetailViewHolder, position: Int) {
        // The key is the row position as text, so saved swipe state belongs to a position rather
        // than to a task; with setOpenOnlyOne, opening one row closes any other open row.
        helper.bind(holder.swipeLayout, position.toString())
        helper.setOpenOnlyOne(true)
        // Every bind, including each rebind after notifyDataSetChanged, closes the row.
        holder.swipeLayout.close(true)
        holder.title.text = arrayList[position].task
        // Status is compared ignoring case; "1" means done: green label, no arrow, and dragging
        // locked so no actions can be swiped into view.
        if ("1".equals(arrayList[position].status, true)) {
            holder.status.setText(R.string.task_done)
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.btn_green))
            holder.status.visibility = View.VISIBLE
            holder.arrow.visibility = View.GONE
            holder.swipeLayout.setLockDrag(true)
        } else if ("0".equals(arrayList[position].status, true)) {
            holder.status.setText(R.string.task_pending)
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.red))
            holder.status.visibility = View.VISIBLE
            holder.arrow.visibility = View.VISIBLE
            holder.swipeLayout.setLockDrag(false)
        } else {
            holder.status.visibility = View.INVISIBLE
            holder.status.setText(R.string.task_pending)
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.red))
            if (isHistory && PreferenceUtils.getInstance().isEmployee) {
                holder.swipeLayout.setLockDrag(true)
                holder.arrow.visibility = View.GONE
            } else {
                holder.swipeLayout.setLockDrag(false)
                holder.arrow.visibility = View.VISIBLE
            }
        }
        // Numbering is 1-based, so position 0 shows "1." with the device locale's digits.
        holder.serial.text = String.format(Locale.getDefault(), "%d.", position + 1)

    }

    /**
     * clear() disposes every pending request but leaves the container usable, so the adapter can
     * still start new requests afterwards.
     */
    fun onDestroy() {
        disposable.clear()
    }

    /**
     * Button visibility is chosen once here from the stored role and the hosting context, so it
     * only changes for holders created after the role changes.
     */
    inner class TaskDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var serial: TextView
        var title: TextView
        var status: TextView
        var edit: TextView
        var delete: TextView
        var copy: TextView
        var done: TextView
        var notDone: TextView
        var swipeLayout: SwipeRevealLayout
        var main: ViewGroup
        var arrow: ImageView

        init {
            serial = itemView.findViewById(R.id.serial)
            title = itemView.findViewById(R.id.title)
            status = itemView.findViewById(R.id.status)
            edit = itemView.findViewById(R.id.edit)
            delete = itemView.findViewById(R.id.delete)
            copy = itemView.findViewById(R.id.copy)
            done = itemView.findViewById(R.id.done)
            notDone = itemView.findViewById(R.id.not_done)
            swipeLayout = itemView.findViewById(R.id.swipe_layout)
            main = itemView.findViewById(R.id.main)
            arrow = itemView.findViewById(R.id.arrow)
            // A tap closes an open row; a closed row opens in history mode only for admins, and
            // otherwise only when the task is not done.
            main.setOnClickListener {
                if (swipeLayout.isClosed) {
                    if (isHistory) {
                        if (PreferenceUtils.getInstance().isAdmin) {
                            swipeLayout.open(true)
                        }
                    } else {
                        if (!"1".equals(arrayList[adapterPosition].status, true)) {
                            swipeLayout.open(true)
                        }
                    }
                } else {
                    swipeLayout.close(true)
                }
            }

            // Employees only get done and not-done; everyone else gets copy, plus edit and delete
            // when the host is not TaskInfoActivity.
            if (PreferenceUtils.getInstance().isEmployee) {
                done.visibility = View.VISIBLE
                notDone.visibility = View.VISIBLE
                edit.visibility = View.GONE
                delete.visibility = View.GONE
                copy.visibility = View.GONE
            } else {
                done.visibility = View.GONE
                notDone.visibility = View.GONE
                if (context is TaskInfoActivity) {
                    edit.visibility = View.GONE
                    delete.visibility = View.GONE
                    copy.visibility = View.VISIBLE
                } else {
                    edit.visibility = View.VISIBLE
                    delete.visibility = View.VISIBLE
                    copy.visibility = View.VISIBLE
                }
            }
            // Editing only changes the text held in arrayList and redraws the list; no request is
            // sent to the server.
            edit.setOnClickListener {
                val sheetView = View.inflate(context, R.layout.sheet_edit_task, null)
                val sheet = DialogSheet(context)
                sheet.setView(sheetView)
                val negative: AppCompatButton = sheetView.findViewById(R.id.buttonNegative)
                val positive: AppCompatButton = sheetView.findViewById(R.id.buttonPositive)
                val inputLayout: TextInputLayout = sheetView.findViewById(R.id.task_layout)
                val taskInput: EditText = sheetView.findViewById(R.id.task)
                negative.setOnClickListener { sheet.dismiss() }
                taskInput.setText(arrayList[adapterPosition].task)
                positive.setOnClickListener {
                    // length() counts spaces, so an input of three spaces is accepted and saved;
                    // an empty field shows the error and leaves the sheet open.
                    if (taskInput.length() > 0) {
                        arrayList[adapterPosition].task = taskInput.text.toString()
                        notifyDataSetChanged()
                        sheet.dismiss()
                    } else {
                        inputLayout.error = "Please Enter Task Detail"
                    }
                }
                sheet.setTitle("Edit Task Detail")
                    .setCancelable(false)
                    .show()

            }
            delete.setOnClickListener {
                val sheetView = View.inflate(context, R.layout.sheet_delete, null)
                val sheet = DialogSheet(context)
                sheet.setView(sheetView)
                val negative: AppCompatButton = sheetView.findViewById(R.id.buttonNegative)
                val positive: AppCompatButton = sheetView.findViewById(R.id.buttonPositive)

                negative.setOnClickListener { sheet.dismiss() }
                positive.setOnClickListener {
                    // The id is read before removeAt, because after removal the same
                    // adapterPosition points at the next task.
                    deleteTaskApi(arrayList[adapterPosition].id)
                    arrayList.removeAt(adapterPosition)
                    notifyDataSetChanged()
                    sheet.dismiss()
                }
                sheet.setTitle("Warning!")
                    .setCancelable(false)
                    .show()
            }

            // Copies the task text under the clip label "Task", then closes the row and confirms
            // with a toast.
            copy.setOnClickListener {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Task", arrayList[adapterPosition].task)
                clipboard.setPrimaryClip(clip)
                swipeLayout.close(true)
                Toast.makeText(context, "Task copied to clipboard.", Toast.LENGTH_SHORT).show()
            }
            // Marks the task done straight away, with no confirmation and a null reason.
            done.setOnClickListener { publishStatus(arrayList[adapterPosition].id, "1", null) }

            notDone.setOnClickListener { openReasonPopup() }

            // The reason popup opens only when the task has a non-empty reason and is not done;
            // otherwise the tap does nothing.
            status.setOnClickListener {
                if (!TextUtils.isEmpty(arrayList[adapterPosition].reason) && !"1".equals(
                        arrayList[adapterPosition].status,
                        true
                    )
                ) {
                    openStatusPopup(arrayList[adapterPosition].reason)
                }
            }
        }

        /**
         * Shows the stored not-done reason read-only; the sheet can be closed only with its OK
         * button.
         */
        private fun openStatusPopup(message: String?) {
            val sheet = DialogSheet(context)
            sheet.setTitle(R.string.not_done_reason)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { sheet.dismiss() }
                .setButtonsColorRes(R.color.colorPrimary)
                .show()
        }

        /**
         * Asks for a not-done reason and sends status "0" with it; the sheet stays open until a
         * non-empty reason is given or it is cancelled.
         */
        private fun openReasonPopup() {
            val sheetView = View.inflate(context, R.layout.sheet_not_done_reason, null)
            val sheet = DialogSheet(context)
            sheet.setView(sheetView)
            val negative: AppCompatButton = sheetView.findViewById(R.id.buttonNegative)
            val positive: AppCompatButton = sheetView.findViewById(R.id.buttonPositive)
            val inputLayout: TextInputLayout = sheetView.findViewById(R.id.task_layout)
            val taskInput: EditText = sheetView.findViewById(R.id.task)
            negative.setOnClickListener { sheet.dismiss() }
            positive.setOnClickListener {
                if (taskInput.length() > 0) {
                    // The id is read when the button is tapped, from the holder's current
                    // position.
                    val taskId = arrayList[adapterPosition].id
                    // The emptiness check runs on the raw text before trimming, so "   " passes
                    // and is sent as an empty reason; trim drops every character up to and
                    // including space from both ends.
                    val reason = taskInput.text.toString().trim { it <= ' ' }
                    publishStatus(taskId, "0", reason)
                    sheet.dismiss()
                } else {
                    inputLayout.error = "Please Enter reason"
                }
            }
            sheet.setTitle("Task Not Done Reason")
                .setCancelable(false)
                .show()
        }

        /**
         * Sends the status in the background and reports the result on the main thread; on success
         * it does not change arrayList, so any refresh depends on listeners of the EventBus
         * signal.
         */
        private fun publishStatus(taskId: String?, status: String, reason: String?) {
            disposable.add(
                APIService.getEmployeeApi()
                    .updateTaskStatus(taskId, status, reason)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { baseResponse ->
                            if (baseResponse != null) {
                                // The server marks success with "1" in the success field; any
                                // other value shows the server's own message instead.
                                if ("1".equals(baseResponse.success, true)) {
                                    if ("1".equals(status, true)) {
                                        Toast.makeText(
                                            context,
                                            "Task completed successfully.",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        // Both the done and not-done branches fire the same
                                        // EventBus signal and differ only in the toast text.
                                        EventBus.getInstance().setTaskStatusUpdateObservable()
                                    } else {
                                        Toast.makeText(
                                            context,
                                            "Task status updated.",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        EventBus.getInstance().setTaskStatusUpdateObservable()
                                    }
                                } else {
                                    Toast.makeText(
                                        context,
                                        baseResponse.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Toast.makeText(
                                    context,
                                    "An error occurred.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        },
                        {
                            Log.e(TAG, "publishStatus: ", it)
                            // An IOException is shown as the no-internet message; any other error
                            // shows its localised message, which may be null.
                            if (it is IOException) {
                                Toast.makeText(
                                    context,
                                    R.string.no_internet,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    context,
                                    it.localizedMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    )
            )
        }

    }

    /**
     * Sends the delete request in the background; a failure is only logged, and the row already
     * removed from arrayList is not put back.
     */
    private fun deleteTaskApi(id: String?) {
        disposable.add(
            APIService.getEmployeeApi()
                .deleteSingleTask(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // the item is already removed locally, so the response is ignored
                }, { Log.e(TAG, "deleteTaskApi: ", it) })
        )
    }
}
