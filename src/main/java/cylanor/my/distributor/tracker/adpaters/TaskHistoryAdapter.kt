/*
 * Lists history periods of tasks or targets: each row shows the date range and completed count,
 * and task entries also show their pending and task counts. Entries from a previous period, where
 * is_previous is "1", get their own background colour. Whether taskDetails is null decides both
 * which views are shown and which screen a tap opens. Entries without it are targets, which open
 * ValueTargetActivity or TargetInfoActivity depending on the hosting context and targetType.
 * Entries with it open TaskInfoActivity.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.TargetInfoActivity
import cylanor.my.distributor.tracker.activities.TaskInfoActivity
import cylanor.my.distributor.tracker.activities.ValueTargetActivity
import cylanor.my.distributor.tracker.distributor.DistributorTargetActivity
import cylanor.my.distributor.tracker.models.TaskResponseNew
import cylanor.my.distributor.tracker.utils.M

/**
 * targetType is only compared with "overall"; null or any other value sends target taps to
 * TargetInfoActivity.
 */
class TaskHistoryAdapter(context: Context, private val targetType: String?) : CoreAdapter<TaskResponseNew.TaskModel, TaskHistoryAdapter.TaskHistoryViewHolder>(context) {

    inner class TaskHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date : TextView = itemView.findViewById(cylanor.my.mgc.tracker.R.id.date)
        var completed : TextView = itemView.findViewById(cylanor.my.mgc.tracker.R.id.completed)
        var pending : TextView = itemView.findViewById(cylanor.my.mgc.tracker.R.id.pending)
        var total : TextView = itemView.findViewById(cylanor.my.mgc.tracker.R.id.total)
        init{
            itemView.setOnClickListener {
                // Only a null taskDetails marks a target. An empty list is still a task entry and
                // binds as "0 Task".
                if(arrayList[adapterPosition].taskDetails == null) {
                    // The context check comes first, so inside DistributorTargetActivity the
                    // targetType is ignored.
                    if(context is DistributorTargetActivity) {
                        // is_previous is compared as the string "1"; any other value, including
                        // null, passes false.
                        ValueTargetActivity.start(context, arrayList[adapterPosition].id, arrayList[adapterPosition].is_previous == "1","distributor")
                    } else if(targetType == "overall") {
                        ValueTargetActivity.start(context, arrayList[adapterPosition].id, arrayList[adapterPosition].is_previous == "1","employees")
                    } else {
                        TargetInfoActivity.start(context, arrayList[adapterPosition].id, arrayList[adapterPosition].is_previous == "1")
                    }
                }
                else {
                    TaskInfoActivity.start(context, arrayList[adapterPosition].id,arrayList[adapterPosition].is_previous == "1")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHistoryViewHolder {
        return TaskHistoryViewHolder(layoutInflater.inflate(R.layout.adapter_item_task_history,parent,false))
    }

    override fun onBindViewHolder(holder: TaskHistoryViewHolder, position: Int) {
        holder.date.text = String.format(Locale.getDefault(),"%s to %s",
            M.getFormattedDate(arrayList[position].fromDate),
            M.getFormattedDate(arrayList[position].toDate))
        // %s prints the value through toString, so a null count shows as "null Completed".
        holder.completed.text = String.format(Locale.getDefault(),"%s Completed",
            arrayList[position].completed
        )
        // Views are recycled, so the else branch must set pending and total back to VISIBLE;
        // otherwise a row that last showed a target would keep them hidden.
        if(arrayList[position].taskDetails == null) {
            holder.pending.visibility = View.GONE
            holder.total.visibility = View.GONE
        } else {
            holder.pending.text = String.format(
                Locale.getDefault(), "%s Pending",
                arrayList[position].pending
            )
            holder.pending.visibility = View.VISIBLE
            holder.total.visibility = View.VISIBLE
            // Picks singular or plural by size: 0 gives "0 Task", 1 gives "1 Task", 3 gives "3
            // Tasks".
            if(arrayList[position].taskDetails?.size == 0) {
                holder.total.text = "0 Task"
            } else  if(arrayList[position].taskDetails?.size == 1){
                holder.total.text = "1 Task"
            } else {
                holder.total.text = String.format(Locale.getDefault(),"%d Tasks",arrayList[position].taskDetails?.size)
            }
        }
        // Both branches set a colour so that a recycled row never keeps the previous-period tint
        // from an earlier binding.
        if(arrayList[position].is_previous == "1") {
            holder.itemView.findViewById<FrameLayout>(R.id.rootItem)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.previous_target))
        } else {
            holder.itemView.findViewById<FrameLayout>(R.id.rootItem)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }
}
