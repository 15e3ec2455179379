/*
 * Shows paged Leaves records through ParentPagingAdapter, and adds a network-state row at the end
 * while hasExtraRow() is true. Layout resource ids serve as view types. getItemViewType picks the
 * type for each position, onCreateViewHolder inflates that layout, and onBindViewHolder binds
 * either the record or networkState. Record rows show the employee name and hide the options icon
 * unless PreferenceUtils reports an employee; for an employee it is the other way round. A tap on
 * a record row starts LeaveActivity for a result.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.view_get_leaves.view.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.LeaveActivity
import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * onRetryClick is not called here; it is handed unchanged to every NetworkStateItemViewHolder this
 * adapter creates.
 */
class ExportAndViewLeavesAdapter(val onRetryClick: (View, Int) -> Unit) :
    ParentPagingAdapter<Leaves>(Leaves.DIFF_CALLBACK) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Because the view type is the layout id, each type maps to exactly one layout. Any type
        // that getItemViewType does not return reaches the else branch and throws.
        return when (viewType) {
            R.layout.view_get_leaves -> ExportAndViewHolder(
                inflater.inflate(
                    R.layout.view_get_leaves,
                    parent,
                    false
                )
            )
            R.layout.network_state_item -> NetworkStateItemViewHolder(
                inflater.inflate(
                    R.layout.network_state_item,
                    parent,
                    false
                ), onRetryClick
            )
            else -> throw IllegalArgumentException("unknown viewtype")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position, itemCount - 1, becomes the status row, and only while
        // hasExtraRow() is true. All other positions, and every position when it is false, are
        // record rows.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.view_get_leaves
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is worked out again here so that each cast matches the holder
        // onCreateViewHolder built for that type.
        when (getItemViewType(position)) {
            // getItem can yield null here, and bindTo accepts a nullable Leaves for that case.
            R.layout.view_get_leaves -> (holder as ExportAndViewHolder).bindTo(getItem(position))
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(
                networkState
            )
        }
    }


    inner class ExportAndViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        init {

            // The role is read once, when the holder is created, not on each bind. A role change
            // therefore affects only holders created after it.
            if (!PreferenceUtils.getInstance().isEmployee()) {
                itemView.linearEmpName.visibility = View.VISIBLE
                itemView.options.visibility = View.GONE
            } else {
                itemView.linearEmpName.visibility = View.GONE
                itemView.options.visibility = View.VISIBLE
            }

            // The item and adapterPosition are looked up when the row is tapped, so the intent
            // carries the row's current record and index.
            itemView.setOnClickListener {
                val intent = Intent(itemView.context, LeaveActivity::class.java)
                intent.putExtra("status", getItem(adapterPosition)?.status)
                intent.putExtra("position", adapterPosition)
                // The cast is to a nullable type, so a null item is sent as a null extra instead
                // of throwing.
                intent.putExtra("leaves", getItem(adapterPosition) as Parcelable?)
                intent.action = "view"
                (itemView.context as Activity).startActivityForResult(
                    intent,
                    3
                )
            }

        }

        /**
         * A null item blanks every text field. A status other than "0", "1" or "2" leaves the
         * status label blank.
         */
        fun bindTo(item: Leaves?) {
            itemView.empId?.text = item?.user_id
            itemView.empName?.text = item?.name
            itemView.datee?.text = item?.created
            itemView.typeOfLeave?.text = item?.type_of_leave
            itemView.dateFrom?.text = item?.date_from
            itemView.dateTo?.text = item?.date_to
            itemView.leaveReason?.text = item?.leave_reason

            if ("0" == item?.status) {
                itemView.statusLeave?.text = "Waiting"
                itemView.statusLeave?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.chkbox_tint_state_yellow
                    )
                )
            } else if ("1" == item?.status) {
                itemView.statusLeave?.text = "Approved"
                itemView.statusLeave?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.chkbox_tint_state_green
                    )
                )
            } else if ("2" == item?.status) {
                itemView.statusLeave?.text = "Rejected"
                itemView.statusLeave?.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.red)
                )
            } else {
                itemView.statusLeave?.text = ""
            }

        }
    }


}
