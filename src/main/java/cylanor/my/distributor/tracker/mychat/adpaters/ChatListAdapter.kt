/*
 * Lists employees in a RecyclerView for the chat screen, inflating a data-bound row per item and
 * binding each row to a fresh ChatListAdapterVM built from the adapter's context, the row view and
 * that employee.
 */
package cylanor.my.distributor.tracker.mychat.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.databinding.ViewChatListBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.mychat.vm.ChatListAdapterVM

class ChatListAdapter(
    private val context: Context,
    private var employeeModel: ArrayList<EmployeeModel>
) :
    RecyclerView.Adapter<ChatListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val infate = LayoutInflater.from(parent.context)
        val employeelistBinding = ViewChatListBinding.inflate(infate, parent, false)
        return ViewHolder(employeelistBinding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val employeeList = employeeModel[position]
        holder.setListData(employeeList)
    }

    /**
     * Keeps the passed list by reference and redraws every row, so later changes to that list show
     * only after another notify call.
     */
    fun setArrayList(employeeModels: ArrayList<EmployeeModel>) {
        employeeModel = employeeModels
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val employeelistBinding: ViewChatListBinding) :
        RecyclerView.ViewHolder(employeelistBinding.root) {
        /**
         * A new view model is created on every bind, so a recycled row never keeps the previous
         * employee's data.
         */
        fun setListData(employeeModel: EmployeeModel) {
            employeelistBinding.list =
                ChatListAdapterVM(context, employeelistBinding.root, employeeModel)

        }
    }

    override fun getItemCount(): Int {
        return employeeModel.size
    }
}
