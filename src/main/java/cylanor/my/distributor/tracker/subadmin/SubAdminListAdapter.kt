/*
 * A RecyclerView adapter for sub-admin rows. Each bind gives its row a new SubAdminAdapterVM built
 * from the item, the context and the shared DeleteEmployee callback. setArrayListData swaps the
 * whole backing list and redraws every row.
 */
package cylanor.my.distributor.tracker.subadmin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.databinding.ViewSubadminListBinding
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.subadmin.vm.SubAdminAdapterVM

class SubAdminListAdapter(
        private val context: Context,
        private var sub_employee_lists: ArrayList<Sub_employee_list>,
        private val deleteEmployee: DeleteEmployee
) : RecyclerView.Adapter<SubAdminListAdapter.ViewHolder>() {

    /**
     * Holds only the binding inflated most recently; each ViewHolder keeps its own binding, and
     * that is the one used when binding.
     */
    private lateinit var viewSubadminListBinding: ViewSubadminListBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        viewSubadminListBinding = DataBindingUtil.inflate(layoutInflater,R.layout.view_subadmin_list, parent, false)
        return ViewHolder(viewSubadminListBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = sub_employee_lists[position]
        holder.setData(data)
    }

    override fun getItemCount(): Int {
        return sub_employee_lists.size
    }

    inner class ViewHolder(private val viewSubadminListBinding: ViewSubadminListBinding) : RecyclerView.ViewHolder(viewSubadminListBinding.root) {

        fun setData(employee_list: Sub_employee_list) {
            // A new VM is created on every bind, so no VM state from an earlier item carries over
            // when a row is recycled.
            viewSubadminListBinding.vm = SubAdminAdapterVM(context, employee_list, deleteEmployee)
        }
    }

    fun setArrayListData(sub_employee_list: ArrayList<Sub_employee_list>) {
        // Keeps the caller's list itself rather than a copy. Later changes the caller makes to
        // that list appear only after another notify call.
        sub_employee_lists = sub_employee_list
        notifyDataSetChanged()
    }
}
