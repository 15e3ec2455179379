/*
 * Shows one row per employee, with id, name, phone and an assign button, from the list held by
 * CoreAdapter. Each row's button is styled from the employee's assignedStatus. A click on it
 * passes that employee's id to the callback supplied by the screen that owns the adapter.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import kotlinx.android.synthetic.main.adapter_item_assign_do.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

class AssignDOAdapter(context: Context,
                      private val onAssignCallback: (employeeId: String) -> Unit)
    : CoreAdapter<EmployeeModel, AssignDOAdapter.ViewHolder>
                    (context) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
            = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_assign_do, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.employeeId.text = arrayList[position].id
        holder.itemView.name.text = arrayList[position].name
        holder.itemView.mobile.text = arrayList[position].phone

        // A status of exactly "1" is the only case that disables the button. Any other value, null
        // included, leaves it active with the "Assign >>>" label.
        if (arrayList[position].assignedStatus == "1") {
            holder.itemView.btnAssign.text = "Already Assigned"
            holder.itemView.btnAssign.setTextColor(ContextCompat.getColor(context, R.color.btn_green))
            // Bind runs after the holder's init has set the click listener, so this clickable
            // setting is the one that stays for the row.
            holder.itemView.btnAssign.isClickable = false
        } else {
            holder.itemView.btnAssign.text = "Assign >>>"
            holder.itemView.btnAssign.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            holder.itemView.btnAssign.isClickable = true
        }
    }

    inner class ViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The listener is attached once per holder. It reads adapterPosition at click time, so
            // a recycled holder reports its current row. The NO_POSITION check skips rows that are
            // being removed, and a null id is sent as "".
            itemView.btnAssign.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onAssignCallback(arrayList[adapterPosition].id?:"")
            }
        }
    }
}
