/*
 * Shows a list of Leaves records, one row per entry. Each row gets a GetLeaveAdapterVM, built from
 * the row's context and its Leaves item, as the binding's vm. Whether the created-time block is
 * visible is decided once, when the holder is created, from the employee flag in PreferenceUtils.
 * setListData swaps the whole backing list and redraws every row.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.databinding.ViewGetLeavesBinding
import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.vmClasses.GetLeaveAdapterVM

class GetLeavesAdapter(internal var context: Context,
        private var leaves: ArrayList<Leaves>?) : RecyclerView.Adapter<GetLeavesAdapter.ViewHolder>() {
    /**
     * Holds only the binding inflated most recently; each new holder keeps its own binding.
     */
    internal var viewGetLeavesBinding: ViewGetLeavesBinding? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        viewGetLeavesBinding = ViewGetLeavesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewGetLeavesBinding!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null leaves list throws here and in getItemCount, so setListData or the constructor
        // must supply a list before the first layout.
        holder.setData(leaves!![position])

    }

    override fun getItemCount(): Int {
        return leaves!!.size
    }

    inner class ViewHolder(private val viewGetLeavesBinding: ViewGetLeavesBinding) : RecyclerView.ViewHolder(viewGetLeavesBinding.root) {

        init {

            // Evaluated only when a holder is created, so recycled holders keep their visibility
            // even if the employee flag changes later.
            if (PreferenceUtils.getInstance().isEmployee) {
                viewGetLeavesBinding.root.findViewById<LinearLayout>(R.id.createdTimeLayout).hide()
            } else {
                viewGetLeavesBinding.root.findViewById<LinearLayout>(R.id.createdTimeLayout).show()

            }

        }

        fun setData(leaves: Leaves) {
            // vm becomes null only when the root view's context is null.
            viewGetLeavesBinding.vm = viewGetLeavesBinding.root.context?.let { GetLeaveAdapterVM(it, leaves) }
        }
    }

    fun setListData(listData: ArrayList<Leaves>) {
        leaves = listData
        notifyDataSetChanged()
    }


}
