/*
 * Shows quotation records in a RecyclerView, one row per record, and opens a quotation form when a
 * row is tapped. onCreateViewHolder inflates the row, and the holder looks up its views once,
 * hides the status control and shows the employee id and name rows. onBindViewHolder then copies
 * the fields of the record at that position into those views. setdata swaps the backing list and
 * redraws every row, and the click listener reads whichever list setdata last installed.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.QuotationFormActivity
import cylanor.my.distributor.tracker.models.Quotation_list

/**
 * The context serves both the colour lookup in binding and the launch of the form activity from a
 * row tap.
 */
class ExportAndViewQuotationsAdapter(internal var context: Context, internal var arrayList: ArrayList<Quotation_list>) : RecyclerView.Adapter<ExportAndViewQuotationsAdapter.ExportAndViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // the attaching to RecyclerView.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_quotation_appt, parent, false)
        return ExportAndViewHolder(v)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ExportAndViewHolder, position: Int) {

        holder.datee?.text = arrayList[position].created
        holder.address?.text = arrayList[position].company_address
        holder.companyName?.text = arrayList[position].company_name
        holder.concernedPerson?.text = arrayList[position].concerned_person
        holder.quotationRequired?.text = arrayList[position].quotation_required
        // TextUtils.isEmpty is true for both null and "", so a missing order value and a blank one
        // each show "-".
        if (TextUtils.isEmpty(arrayList[position].order_value)) {
            holder.orderValueQuantity?.text = "-"

        } else {
            holder.orderValueQuantity?.text = arrayList[position].order_value

        }
        holder.empId?.text = arrayList[position].user_id
        holder.empName?.text = arrayList[position].employeeName
        // The colour is set on every bind, so every row shows the employee name in red, whatever
        // the record holds.
        holder.empName?.setTextColor(ContextCompat.getColor(context, R.color.redBackground))

    }

    fun setdata(items: List<Quotation_list>) {
        // The cast does not copy, so the adapter shares the caller's list, and a list that is not
        // an ArrayList at runtime throws ClassCastException here.
        this.arrayList = items as ArrayList<Quotation_list>
        // This redraws all rows without per-item animations; it must follow the list swap so that
        // binding reads the new list.
        notifyDataSetChanged()

    }

    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var companyName: TextView? = null
        var address: TextView? = null
        var concernedPerson: TextView? = null
        var quotationRequired: TextView? = null
        var orderValueQuantity: TextView? = null
        var empId: TextView? = null
        var empName: TextView? = null
        var datee: TextView? = null
        var linearDate: LinearLayout? = null
        var linearEmpId: LinearLayout? = null
        var linearEmpName: LinearLayout? = null
        var updateStatus:TextView? = null

        init {

            // The row layout's status control is hidden for every row in this list.
            updateStatus = itemView.findViewById(R.id.updateStatus) as TextView?
            updateStatus?.setVisibility(View.GONE)
            companyName = itemView.findViewById(R.id.companyName) as TextView?
            address = itemView.findViewById(R.id.address) as TextView?
            concernedPerson = itemView.findViewById(R.id.concernedPerson) as TextView?
            quotationRequired = itemView.findViewById(R.id.quotationRequired) as TextView?
            orderValueQuantity = itemView.findViewById(R.id.orderValueQuantity) as TextView?
            empId = itemView.findViewById(R.id.empId) as TextView?
            empName = itemView.findViewById(R.id.empName) as TextView?
            datee = itemView.findViewById(R.id.datee) as TextView?
            linearDate = itemView.findViewById(R.id.linearDate) as LinearLayout?
            linearEmpId = itemView.findViewById(R.id.linearempId) as LinearLayout?
            linearEmpName = itemView.findViewById(R.id.linearEmpName) as LinearLayout?

            linearEmpName?.visibility = View.VISIBLE
            // Both employee rows are forced visible, so the empId and empName text set in binding
            // can be seen.
            linearEmpId?.visibility = View.VISIBLE

            itemView.setOnClickListener {
                // adapterPosition is read at click time, so it gives the row's current index even
                // after the list has changed since binding.
                QuotationFormActivity.startForData(context, arrayList[adapterPosition])
            }
        }
    }
}
