/*
 * Binds consolidated targets to RecyclerView rows that show the date range, the completed and
 * pending values and the target name. Tapping a row opens the detail screen for that entry.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.adp_item_casm_target.view.*

import cylanor.my.distributor.tracker.R

class CASMAdp(val context: Context, var list: ArrayList<AsmConsolidateTarget>) : RecyclerView.Adapter<CASMAdp.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.adp_item_casm_target, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            with(itemView) {
                date.text = "${list[position].from_date} to ${list[position].to_date}"
                completed.text = list[position].completed
                pending.text = list[position].pending
                targetName.text = list[position].target_name
            }
        }
    }

    fun updateList(data: ArrayList<AsmConsolidateTarget>?) {
        // A null argument keeps the current list but still redraws every row. A non-null argument
        // replaces the reference itself, without copying the items.
        data?.let { list = it }
        notifyDataSetChanged()
    }

    inner class ViewHolder(iv: View) : RecyclerView.ViewHolder(iv) {
        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION when the holder has no current position, and the
                // check stops list[pos] from being read with that value.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) AsmTargetDetailActivity.start(context, list[pos])
            }
        }
    }
}
