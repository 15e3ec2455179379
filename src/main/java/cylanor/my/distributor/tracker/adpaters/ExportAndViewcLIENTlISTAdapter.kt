/*
 * Shows a list of client records in a RecyclerView using the client-list row layout. The holder
 * finds its views once and forces the employee id and name rows visible. onBindViewHolder then
 * fills each row from the item at that position, putting "-" in place of an empty designation or
 * last time. getItemCount and onBindViewHolder share the backing list, and setdata replaces it and
 * asks the RecyclerView to re-bind every row.
 */
package cylanor.my.distributor.tracker.adpaters

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.completeLists.ClentListDetail

class ExportAndViewcLIENTlISTAdapter(internal var context: Context, internal var arrayList: ArrayList<ClentListDetail>) : RecyclerView.Adapter<ExportAndViewcLIENTlISTAdapter.ExportAndViewHolder>() {
    /**
     * A nested class, not an inner one, so the holder keeps no adapter reference; it needs none,
     * because all binding happens in onBindViewHolder.
     */
    class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var companyName: TextView? = null
        var designation: TextView? = null
        var createdDate: TextView? = null
        var address: TextView? = null
        var concernedPerson: TextView? = null
        var empId: TextView? = null
        var empName: TextView? = null
        var checkIndatee: TextView? = null
        var linearDate: LinearLayout? = null
        var linearEmpId: LinearLayout? = null
        var linearEmpName: LinearLayout? = null
        var checkintym: TextView? = null
        var status: TextView? = null
        var phoneNo: TextView? = null

        /**
         * Sets the employee id and name rows visible once per holder. Whatever visibility the
         * layout declares, those rows then show on every bound item, and nothing in binding hides
         * them again.
         */
        init {
            companyName = itemView.findViewById<View>(cylanor.my.mgc.tracker.R.id.companyName) as TextView?
            designation = itemView.findViewById<View>(cylanor.my.mgc.tracker.R.id.designation) as TextView?
            createdDate = itemView.findViewById<View>(R.id.dateCreated) as TextView?
            address = itemView.findViewById<View>(cylanor.my.mgc.tracker.R.id.address) as TextView?
            concernedPerson = itemView.findViewById<View>(cylanor.my.mgc.tracker.R.id.concernedPerson) as TextView?
            empId = itemView.findViewById(cylanor.my.mgc.tracker.R.id.empId)
            empName = itemView.findViewById(cylanor.my.mgc.tracker.R.id.empName)
            checkIndatee = itemView.findViewById<View>(R.id.checkIndate) as TextView?
            linearDate = itemView.findViewById(R.id.linearCreatedDate)
            linearEmpId = itemView.findViewById(R.id.linearEmpId)
            linearEmpName = itemView.findViewById(cylanor.my.mgc.tracker.R.id.linearEmpName)
            checkintym = itemView.findViewById<View>(R.id.checkInTime) as TextView?
            status = itemView.findViewById<View>(cylanor.my.mgc.tracker.R.id.status) as TextView?
            phoneNo = itemView.findViewById<View>(R.id.phoneNo) as TextView?
            linearEmpName?.visibility = View.VISIBLE
            linearEmpId?.visibility = View.VISIBLE

        }
    }

    /**
     * Runs only when a new row is needed. attachToRoot is false because the RecyclerView attaches
     * the view itself, while parent still supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_item_client_list, parent, false)
        return ExportAndViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ExportAndViewHolder, position: Int) {
        holder.companyName?.text = arrayList[position].company_name
        holder.address?.text =arrayList[position].company_address
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows "-". A value
        // made only of spaces is not empty and is shown as it is.
        if (TextUtils.isEmpty(arrayList[position].concerned_person_designation)) {
            holder.designation?.text = "-"

        } else {
            holder.designation?.text  = arrayList[position].concerned_person_designation
        }
        holder.concernedPerson?.text = arrayList[position].concerned_person

        // Same placeholder rule for the last time: null or empty becomes "-", otherwise the value
        // is shown unchanged.
        if (TextUtils.isEmpty(arrayList[position].last_time)) {
            holder.checkintym?.text = "-"

        } else {
            holder.checkintym?.text = arrayList[position].last_time

        }
        // Unlike designation and last time, the remaining fields are set without a placeholder, so
        // a null value leaves the TextView blank.
        holder.checkIndatee?.text  = arrayList[position].start_date
        holder.status?.text =arrayList[position].status
        holder.createdDate?.text  = arrayList[position].created
        holder.empName?.text  = arrayList[position].employee_name
        holder.empId?.text  = arrayList[position].employee_id
        holder.phoneNo?.text  = arrayList[position].phone
    }

    /**
     * Takes the caller's list itself instead of copying it. Later changes to that list show only
     * after another notify call, and notifyDataSetChanged re-binds every visible row.
     */
    fun setdata(items: List<ClentListDetail>) {
        arrayList = items as ArrayList<ClentListDetail>
        notifyDataSetChanged()
    }

}
