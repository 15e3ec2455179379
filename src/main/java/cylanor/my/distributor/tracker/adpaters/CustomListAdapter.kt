/*
 * Backs a list of employees with checkbox rows and flips each EmployeeModel's `selected` flag in
 * place when a row is clicked. getView inflates a row only when no view is offered for reuse, and
 * it stores the found views in a ViewHolder kept in the view's tag. The view type equals the
 * position, and the type count equals the list size, so a view is reused only at its own position.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

class CustomListAdapter(
    val context: Context,
    val list: ArrayList<EmployeeModel>?,

    ) : BaseAdapter()
{
    inner class ViewHolder()
    {
        var employeeNameTV: TextView? = null
        var selectEmployeeCB: CheckBox? = null
        var selectEmployeeLL: LinearLayout? = null
    }

    override fun getViewTypeCount(): Int
    {
        // An empty list still reports one type, and a null list throws at the `!!` below.
        if (list != null && list.size == 0)
        {
            return 1
        }
        return list?.size!!
    }

    override fun getCount(): Int
    {
        return list!!.size
    }

    override fun getItem(position: Int): EmployeeModel?
    {
        return list?.get(position)
    }

    override fun getItemId(position: Int): Long
    {
        // Uses the model's id, so a null id throws.
        return list?.get(position)?.id?.toLong()!!
    }

    override fun getItemViewType(position: Int): Int
    {
        return position
    }

    override fun getView(position: Int, converView: View?, parent: ViewGroup?): View
    {
        var convertView: View? = converView
        val holder: ViewHolder
        if (convertView == null)
        {
            val mInflater: LayoutInflater = LayoutInflater.from(parent?.getContext())
            convertView = mInflater.inflate(R.layout.spinner_item_checkbox_employees, parent, false)
            holder = ViewHolder()
            holder.employeeNameTV = convertView.findViewById(R.id.employeeNameTV)
            holder.selectEmployeeCB = convertView.findViewById(R.id.selectEmployeeCB)
            holder.selectEmployeeLL = convertView.findViewById(R.id.selectEmployeeLL)
            convertView.tag = holder
        }
        else
        {
            holder = convertView.tag as ViewHolder
        }

        holder.employeeNameTV?.text = list?.get(position)?.name

        // The CheckBox flips its own checked state on click, so only the model flag needs flipping
        // here.
        holder.selectEmployeeCB?.setOnClickListener { list?.get(position)?.selected = !list?.get(position)?.selected!! }

        // A click on the row does not toggle the checkbox, so after flipping the flag this also
        // sets the checkbox to match it.
        holder.selectEmployeeLL?.setOnClickListener {
            list?.get(position)?.selected = !list?.get(position)?.selected!!
            holder.selectEmployeeCB?.isChecked = list?.get(position)?.selected ?: false
        }

        // Set on every call so that a reused view shows this position's flag, and a null flag
        // shows as unchecked.
        holder.selectEmployeeCB?.isChecked = list?.get(position)?.selected ?: false
        return convertView!!
    }
}
