/*
 * Shows a list of appointment records in a RecyclerView, one inflated row per item.
 * onCreateViewHolder inflates the row layout and the holder looks up its views once. After that,
 * onBindViewHolder copies the fields of the record at the given position into those views. It also
 * picks a background colour and whether the date and time rows show, based on the status text. The
 * adapter's list is the shared state: getItemCount and onBindViewHolder both read it, and setdata
 * swaps it and calls notifyDataSetChanged so the RecyclerView re-binds every row.
 */
package cylanor.my.distributor.tracker.adpaters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.completeLists.Appointment_list

/**
 * Keeps the context for colour lookups and the list that rows are read from. Both are internal
 * vars, so setdata or other code in the same module can replace them.
 */
class ExportAndViewcDailyStatusAdapter(internal var context: Context, internal var arrayList: ArrayList<Appointment_list>) :
    RecyclerView.Adapter<ExportAndViewcDailyStatusAdapter.ExportAndViewHolder>() {

    /**
     * An inner class, so each holder keeps a reference to the adapter. The view fields are
     * nullable, so binding uses safe calls and a view that findViewById does not find is skipped
     * rather than causing a crash.
     */
    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var companyName: TextView? = null
        var checkinLoc: TextView? = null
        var createdDate: TextView? = null
        var address: TextView? = null
        var concernedPerson: TextView? = null
        var empId: TextView? = null
        var empName: TextView? = null
        var checkintym: TextView? = null
        var apptTym: TextView? = null
        var phoneNo: TextView? = null
        var apptDate: TextView? = null
        var status: TextView? = null
        var linearStatus: LinearLayout? = null
        var appointmentDateLayout: LinearLayout? = null
        var appointmentTimeLayout: LinearLayout? = null

        /**
         * Looks up each view once per holder, so scrolling re-binds rows without repeating the
         * findViewById searches.
         */
        init {
            companyName = itemView.findViewById<View>(R.id.comapnyName) as TextView?
            checkinLoc = itemView.findViewById<View>(R.id.checkInloc) as TextView?
            createdDate = itemView.findViewById<View>(R.id.dateCreated) as TextView?
            address = itemView.findViewById<View>(R.id.adress) as TextView?
            concernedPerson = itemView.findViewById<View>(R.id.cPerson) as TextView?
            empId = itemView.findViewById(cylanor.my.mgc.tracker.R.id.empId)
            empName = itemView.findViewById(cylanor.my.mgc.tracker.R.id.empName)
            checkintym = itemView.findViewById<View>(R.id.checkInTym) as TextView?
            apptTym = itemView.findViewById<View>(R.id.appTym) as TextView?
            phoneNo = itemView.findViewById<View>(R.id.phoneNo) as TextView?
            apptDate = itemView.findViewById<View>(R.id.apptDate) as TextView?
            status = itemView.findViewById<View>(cylanor.my.mgc.tracker.R.id.status) as TextView?
            linearStatus = itemView.findViewById(R.id.linearStatus)
            appointmentDateLayout = itemView.findViewById(R.id.appointmentDateLayout)
            appointmentTimeLayout = itemView.findViewById(R.id.appointmentTimeLayout)
            itemView.setOnClickListener { }
        }
    }
    /**
     * Runs only when the RecyclerView needs a new row. Passing parent lets the row's layout params
     * apply, and attachToRoot is false because the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {
        val view = LayoutInflater.from(parent.context)

            .inflate(R.layout.view_complete_todays_appointment_adapter, parent, false)
        return ExportAndViewHolder(view)
    }
    /**
     * The row count follows the current list, so the list should be replaced through setdata,
     * which also notifies the RecyclerView.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }
    /**
     * Every branch of the status check sets both the visibility and the colour. This matters
     * because holders are reused: a row recycled from an "Interested" item would otherwise keep
     * its visible date and time rows and its blue background.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ExportAndViewHolder, position: Int) {

        holder.apptDate?.text = arrayList[position].next_date
        holder.apptTym?.text = arrayList[position].next_time
        holder.createdDate?.text = arrayList[position].created
        holder.empId?.text = arrayList[position].id
        holder.address?.text = arrayList[position].company_address
        holder.concernedPerson?.text = arrayList[position].concerned_person
        holder.companyName?.text = arrayList[position].company_name
        // If checkin_address is null, Kotlin's toString() on it yields the text "null" rather than
        // an empty field.
        holder.checkinLoc?.text = arrayList[position].checkin_address.toString()
        holder.checkintym?.text = arrayList[position].checkin_time
        holder.status?.text = arrayList[position].status

        // Matching is exact and case-sensitive. For example, "interested" in lower case falls
        // through to the final else and gets the red background with the dates hidden. Only
        // "Interested" shows the next appointment date and time.
        if ("Interested" == arrayList[position].status) {
            holder.appointmentDateLayout?.visibility = View.VISIBLE
            holder.appointmentTimeLayout?.visibility = View.VISIBLE
            holder.linearStatus?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.chkbox_tint_blue
                )
            )


        } else if ("Not Interested" == arrayList[position].status) {
            holder.appointmentDateLayout?.visibility = View.GONE
            holder.appointmentTimeLayout?.visibility = View.GONE

            holder.linearStatus?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.chkbox_tint_yellow
                )
            )
        } else if ("Not Visited" == arrayList[position].status) {
            holder.appointmentDateLayout?.visibility = View.GONE
            holder.appointmentTimeLayout?.visibility = View.GONE
            holder.linearStatus?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.chkbox_tint_orange
                )
            )

        } else if ("Visited" == arrayList[position].status) {
            holder.appointmentDateLayout?.visibility = View.GONE
            holder.appointmentTimeLayout?.visibility = View.GONE
            holder.linearStatus?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.chkbox_tint_light_orange
                )
            )
        } else if ("Registration Done" == arrayList[position].status) {
            holder.appointmentDateLayout?.visibility = View.GONE
            holder.appointmentTimeLayout?.visibility = View.GONE
            holder.linearStatus?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.chkbox_tint_green
                )
            )

        } else {
            // Any other status lands here, including null, since every comparison above fails for
            // it.
            holder.appointmentDateLayout?.visibility = View.GONE
            holder.appointmentTimeLayout?.visibility = View.GONE
            holder.linearStatus?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.redBackground
                )
            )
        }
        holder.empId?.text = arrayList[position].user_id
        holder.phoneNo?.text = arrayList[position].phone
        holder.empName?.text = arrayList[position].employee_name
    }

    /**
     * Takes the caller's list itself instead of copying its items. Later changes to that list
     * appear only after another notify call, and notifyDataSetChanged redraws every visible row.
     */
    fun setdata(items: List<Appointment_list>) {
        arrayList = items as ArrayList<Appointment_list>
        notifyDataSetChanged()
    }

}
