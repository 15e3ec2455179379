/*
 * Feeds a RecyclerView with chat inbox rows: each row is inflated through data binding, and every
 * bind gives the row's binding a new InboxAdapterListVM built from the item at that position. The
 * whole list can be swapped through setArrayList, which redraws every row.
 */
package cylanor.my.distributor.tracker.mychat.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.databinding.ViewInboxListBinding
import cylanor.my.distributor.tracker.models.ChatResponse
import cylanor.my.distributor.tracker.mychat.vm.InboxAdapterListVM
import cylanor.my.mgc.tracker.R

class InboxListAdapter(private val context: Context, private var employeesLists: ArrayList<ChatResponse.ChatModel>) : RecyclerView.Adapter<InboxListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while parent
        // still supplies the layout parameters.
        val employeeListBinding = ViewInboxListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(employeeListBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setListData(employeesLists[position])
    }

    /**
     * Stores the given list reference rather than copying its items, so later changes to the
     * caller's list show up at the next bind.
     */
    fun setArrayList(employeesLists: ArrayList<ChatResponse.ChatModel>) {
        this.employeesLists = employeesLists
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return employeesLists.size
    }


    inner class ViewHolder(private val inboxListBinding: ViewInboxListBinding) : RecyclerView.ViewHolder(inboxListBinding.root) {
        internal var name: TextView
        internal var startChat: TextView
        internal var mob: TextView

        init {
            name = inboxListBinding.root.findViewById(R.id.name)
            startChat = inboxListBinding.root.findViewById(cylanor.my.distributor.tracker.R.id.startChat)
            mob = inboxListBinding.root.findViewById(R.id.mob)
        }

        fun setListData(employeesList: ChatResponse.ChatModel) {
            // A fresh view model is created on every bind, so a recycled row never keeps the
            // previous item's data.
            inboxListBinding.setList(InboxAdapterListVM(context, inboxListBinding.root, employeesList))
        }
    }


}
