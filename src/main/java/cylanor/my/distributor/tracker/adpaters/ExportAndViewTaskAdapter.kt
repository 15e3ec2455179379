/*
 * Feeds paged task details into a RecyclerView, adding a trailing network-state row that shows
 * loading or error state with a retry callback. The layout resource ids double as view types:
 * getItemViewType chooses one per position, onCreateViewHolder inflates that layout and builds the
 * matching holder, and onBindViewHolder casts the holder back and binds either a TaskDetail or the
 * current networkState. Items come from the paging parent through getItem and are compared with
 * TaskDetail.DIFF_CALLBACK.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.TaskInfoActivity
import cylanor.my.distributor.tracker.models.completeLists.TaskDetail
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.M

/**
 * onRetryClick is handed to every network-state holder, which invokes it with a view and an int
 * when retry is used.
 */
class ExportAndViewTaskAdapter(val onRetryClick: (View, Int) -> Unit) : ParentPagingAdapter<TaskDetail>(TaskDetail.DIFF_CALLBACK) {

    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var empId: TextView? = null
        var empName: TextView? = null
        var totaltasks: TextView? = null
        var pendingTasks: TextView? = null
        var doneTasks: TextView? = null
        var date: TextView? = null
        var imageView: ImageView? = null

        init {
            empId = itemView.findViewById(cylanor.my.mgc.tracker.R.id.empId)
            empName = itemView.findViewById(cylanor.my.mgc.tracker.R.id.empName)
            totaltasks = itemView.findViewById(cylanor.my.mgc.tracker.R.id.totalTasks)
            pendingTasks = itemView.findViewById(cylanor.my.mgc.tracker.R.id.pendingTasks)
            doneTasks = itemView.findViewById(cylanor.my.mgc.tracker.R.id.completedTasks)
            date = itemView.findViewById(cylanor.my.mgc.tracker.R.id.date)
            imageView = itemView.findViewById(R.id.imageView)
            imageView?.visibility = View.GONE
            // Task rows carry no product, so the product line is hidden.
            itemView.findViewById<LinearLayout>(R.id.linearProductName).visibility =
                View.GONE
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    TaskInfoActivity.start(
                        itemView.context,
                        getItem(adapterPosition)?.id,
                        true
                    )
                }
            })
        }

        /**
         * Views are looked up again by id on each bind. A null item leaves id and name empty and
         * shows "0 Completed" and "0 Pending".
         */
        fun bindTo(item: TaskDetail?) {
            itemView.findViewById<TextView>(R.id.empId)?.text = item?.employee_id
            itemView.findViewById<TextView>(R.id.empName)?.text = item?.name
            itemView.findViewById<TextView>(R.id.completedTasks)?.text =
                "${item?.completed ?: "0"} Completed"
            itemView.findViewById<TextView>(R.id.pendingTasks)?.text =
                "${item?.pending ?: "0"} Pending"
            itemView.findViewById<TextView>(R.id.date)?.text =
                M.getFormattedDate(item?.from_date) + " to " + M.getFormattedDate(item?.to_date)

            // A count of 0 gives "0 Task", 1 gives "1 Task" and 3 gives "3 Tasks". A null item or
            // task list fails both checks and falls through to "0 Tasks".
            if (item?.tasks?.size == 0) {
                itemView.findViewById<TextView>(R.id.totalTasks)?.text = "0 Task"
            } else if (item?.tasks?.size == 1) {
                itemView.findViewById<TextView>(R.id.totalTasks)?.text = "1 Task"
            } else {
                itemView.findViewById<TextView>(R.id.totalTasks)?.text =
                    String.format(
                        Locale.getDefault(), "%d Tasks", item?.tasks?.size ?: 0
                    )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.adapter_item_complete_task_history -> {
                ExportAndViewHolder(
                    inflater.inflate(
                        R.layout.adapter_item_complete_task_history,
                        parent,
                        false
                    )
                )
            }
            R.layout.network_state_item -> {
                NetworkStateItemViewHolder(
                    inflater.inflate(
                        R.layout.network_state_item,
                        parent, false
                    ), onRetryClick
                )
            }
            else -> {
                // getItemViewType returns only the two layouts above, so this branch is reached
                // only for any other view type.
                throw IllegalArgumentException("unknoswn viewtype")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // When hasExtraRow() holds, only the last position is the network row. For example, with
        // an itemCount of 11 that row is position 10.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.adapter_item_complete_task_history
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is taken again for this position, and the cast matches the holder that
        // onCreateViewHolder built for it.
        when (getItemViewType(position)) {
            R.layout.adapter_item_complete_task_history -> {
                holder as ExportAndViewHolder
                holder.bindTo(getItem(position))
            }
            R.layout.network_state_item -> {
                holder as NetworkStateItemViewHolder
                holder.bindView(networkState)
            }
        }
    }

}
