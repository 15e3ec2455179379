/*
 * Binds EmployeeHelpModel rows to the help list item layout, copying title and desc into its text
 * views; the id is not shown. CoreAdapter supplies the item list, layoutInflater and getItem.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import kotlinx.android.synthetic.main.adapter_item_employee_help.view.*

import cylanor.my.distributor.tracker.R

class EmployeeHelpAdapter(context: Context) :
    CoreAdapter<EmployeeHelpModel, EmployeeHelpAdapter.EmployeeHelpViewHolder>(context) {

    inner class EmployeeHelpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Every row opens LocationLogActivity whatever its position, because the listener is
            // set once when the holder is made and reads no item.
            itemView.setOnClickListener { view -> LocationLogActivity.start(view.context) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): EmployeeHelpViewHolder {
        val view = layoutInflater.inflate(R.layout.adapter_item_employee_help, parent, false)
        return EmployeeHelpViewHolder(view)
    }

    override fun onBindViewHolder(holder: EmployeeHelpViewHolder, position: Int) {
        holder.itemView.title.text = getItem(position).title
        holder.itemView.desc.text = getItem(position).desc
    }
}
