/*
 * A RecyclerView adapter that shows a list of allowance entries, one data-bound row each.
 * onCreateViewHolder inflates the generated binding, and onBindViewHolder gives the row's item to
 * its holder, which wraps it in an AllowanceAdapterVM together with the adapter's context.
 * getItemCount and onBindViewHolder both need a non-null list. setAllowanceList swaps in a new
 * list and redraws every row.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.databinding.ViewAllowanceListBinding
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.vmClasses.AllowanceAdapterVM

class AllowanceAdapter(
    private val context: Context,
    private var allowance_lists: ArrayList<Allowance_list>?
) : RecyclerView.Adapter<AllowanceAdapter.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding: ViewAllowanceListBinding = ViewAllowanceListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.setData(allowance_lists!![position])
    }

    override fun getItemCount(): Int {
        return allowance_lists!!.size
    }

    inner class ViewHolder(private val viewAllowanceListBinding: ViewAllowanceListBinding) :
        RecyclerView.ViewHolder(viewAllowanceListBinding.root) {
        fun setData(allowance_list: Allowance_list) {
            // Each bind builds a new view model, so nothing carries over when a recycled holder is
            // reused for another position.
            viewAllowanceListBinding.vm = AllowanceAdapterVM(context, allowance_list)
        }
    }

    fun setAllowanceList(allowance_list: ArrayList<Allowance_list>) {

        this.allowance_lists = allowance_list;
        // The whole list is redrawn because no per-item differences are worked out.
        notifyDataSetChanged()

    }

}
