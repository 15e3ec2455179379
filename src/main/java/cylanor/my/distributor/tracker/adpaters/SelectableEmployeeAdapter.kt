/*
 * Shows employees as rows with a checkbox and keeps a separate list of chosen employees.
 * Membership in that list is decided by matching id rather than object identity, so binding,
 * tapping and removal all compare ids. The action string fixes the checkbox: "notice_action"
 * disables it and "view" hides it. Changes to the selection trigger notifyDataSetChanged or
 * notifyItemChanged so bound rows redraw their checkbox.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.learnpainless.core.adapters.CoreAdapter
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

class SelectableEmployeeAdapter(context: Context, private val action: String?) :
    CoreAdapter<EmployeeModel, SelectableEmployeeAdapter.SelectableEmployeeViewHolder>(context) {

    /**
     * Assigning a whole new list redraws every row to match it. In-place add or remove does not
     * notify, so the click handler and setSelectAll notify themselves.
     */
    var selected: ArrayList<EmployeeModel> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    companion object {
        private const val TAG = "SelectableEmployeeAdapt"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableEmployeeViewHolder {
        return SelectableEmployeeViewHolder(
            layoutInflater.inflate(
                R.layout.adapter_item_selectable_employee,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SelectableEmployeeViewHolder, position: Int) {
        val model = arrayList[position]

        holder.id.text = model.id
        holder.name.text = model.name
        holder.designation.text = model.designation
        holder.email.text = model.email
        holder.mobile.text = model.phone
        holder.address.text = model.address
        // The tick is derived from the selection on every bind rather than kept in the holder, so
        // a recycled view never shows another row's state.
        holder.checkBox.isChecked = contains(model)
    }

    /**
     * Linear scan by id. For example, a separate copy of the employee with id "7" counts as
     * selected if any selected entry has id "7".
     */
    internal fun contains(model: EmployeeModel?): Boolean {
        for (model1 in selected) {
            if (model!!.id == model1.id)
                return true
        }
        return false
    }

    /**
     * Removes every selected entry with a matching id. Going through the iterator allows removal
     * during the loop without a ConcurrentModificationException.
     */
    internal fun removeItem(model: EmployeeModel?) {
        val iterator = selected.iterator()
        while (iterator.hasNext()) {
            val model1 = iterator.next()
            if (model!!.id == model1.id)
                iterator.remove()
        }
    }

    /**
     * true replaces the selection with every row of the inherited list, and false empties it.
     * Either way, all rows are rebound.
     */
    fun setSelectAll(selectAll: Boolean) {
        if (selectAll) {
            selected.clear()
            selected.addAll(arrayList)
        } else {
            selected.clear()
        }
        notifyDataSetChanged()
    }

    inner class SelectableEmployeeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var id: TextView = itemView.findViewById(R.id.id)
        var name: TextView = itemView.findViewById(R.id.name)
        var designation: TextView = itemView.findViewById(R.id.designation)
        var email: TextView = itemView.findViewById(R.id.email)
        var mobile: TextView = itemView.findViewById(R.id.mobile)
        var address: TextView = itemView.findViewById(R.id.address)
        var checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkBox)

        init {
            // "notice_action" must match exactly, while "view" is compared ignoring case. Any
            // other value, including null, leaves the checkbox enabled and visible.
            if (action == "notice_action") checkBox.isEnabled = false
            if ("view".equals(action, ignoreCase = true)) checkBox.visibility =
                View.GONE else checkBox.visibility = View.VISIBLE
            // Tapping a row toggles its selection
            itemView.setOnClickListener {
                // The listener sits on the whole row, so the selection still toggles when the
                // action has disabled or hidden the checkbox.
                if (contains(arrayList[adapterPosition])) {
                    removeItem(arrayList[adapterPosition])
                } else {
                    selected.add(arrayList[adapterPosition])
                }
                // Only this row is rebound, and rebinding re-runs contains() to refresh its
                // checkbox.
                notifyItemChanged(adapterPosition)
            }
        }
    }
}
