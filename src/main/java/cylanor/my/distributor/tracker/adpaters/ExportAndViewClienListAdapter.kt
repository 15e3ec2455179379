/*
 * Shows a fixed list of Leaves records in a RecyclerView, one view_get_leaves row per record, with
 * the employee name, id and date sections shown and the options icon hidden. Each bind reads the
 * record at that index of arrayList. A tap opens LeaveActivity for a result, passing the record,
 * its status and its position, with ExportAndView.LEAVES_CONST as the request code. The caller can
 * replace the whole list with setdata or change one record's status with updateData. That position
 * is the same index updateData takes.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.LeaveActivity
import cylanor.my.distributor.tracker.admin.ExportAndView
import cylanor.my.distributor.tracker.models.Leaves

class ExportAndViewClienListAdapter :
    RecyclerView.Adapter<ExportAndViewClienListAdapter.ExportAndViewHolder> {
    /**
     * Must be an Activity for row taps to work, because the click handler casts it to start
     * LeaveActivity for a result. It also resolves the status colors in onBindViewHolder.
     */
    internal var context: Context
    /**
     * Holds the list by reference: the constructor and setdata store the caller's list, not a
     * copy. A caller that edits that list directly must call a notify method before the rows
     * change.
     */
    internal var arrayList: ArrayList<Leaves> = ArrayList()

    constructor(context: Context, arrayList: ArrayList<Leaves>) : super() {
        this.context = context
        this.arrayList = arrayList
    }

    /**
     * Declared inner so its click listener can read the adapter's context and arrayList.
     */
    inner class ExportAndViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var optionsClick: ImageView? = null
        var leaveReason: TextView? = null
        var dateFrom: TextView? = null
        var dateto: TextView? = null
        var typeOfLeave: TextView? = null
        var empId: TextView? = null
        var empName: TextView? = null
        var datee: TextView? = null
        var status: TextView? = null
        var linearStatus: LinearLayout? = null
        var linearDate: LinearLayout? = null
        var linearEmpId: LinearLayout? = null
        var linearEmpName: LinearLayout? = null

        init {

            // Each lookup is cast to a nullable type, so an id missing from the layout leaves the
            // field null. The later ?. calls then skip that view.
            optionsClick =
                view.findViewById<View>(R.id.options) as ImageView?
            optionsClick?.visibility = View.GONE
            linearStatus = view.findViewById<View>(R.id.linearStatus) as LinearLayout?
            linearEmpName =
                view.findViewById<View>(R.id.linearEmpName) as LinearLayout?
            linearEmpName?.visibility = View.VISIBLE
            linearEmpId = view.findViewById<View>(R.id.linearempId) as LinearLayout?
            linearEmpId?.visibility = View.VISIBLE
            linearDate = view.findViewById<View>(R.id.linearDate) as LinearLayout?
            linearDate?.visibility = View.VISIBLE
            leaveReason = view.findViewById<View>(R.id.leaveReason) as TextView?
            dateFrom = view.findViewById<View>(R.id.dateFrom) as TextView?
            dateto = view.findViewById<View>(R.id.dateTo) as TextView?
            typeOfLeave = view.findViewById<View>(R.id.typeOfLeave) as TextView?
            empId = view.findViewById<View>(R.id.empId) as TextView?
            empName = view.findViewById<View>(R.id.empName) as TextView?
            datee = view.findViewById<View>(R.id.datee) as TextView?
            status = view.findViewById<View>(R.id.statusLeave) as TextView?

            view.setOnClickListener {
                // Reads adapterPosition when the row is tapped, not the position it was bound at,
                // so a row that has moved since binding still sends its current index.
                val intent = Intent(context, LeaveActivity::class.java)
                intent.putExtra("status", arrayList[adapterPosition].status)
                intent.putExtra("position", adapterPosition)
                // Sent as a Parcelable extra, so the cast throws ClassCastException if Leaves does
                // not implement Parcelable.
                intent.putExtra("leaves", arrayList[adapterPosition] as Parcelable)
                intent.action = "view"
                (context as Activity).startActivityForResult(
                    intent,
                    ExportAndView.LEAVES_CONST
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {
        return ExportAndViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_get_leaves,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Every text field is set on each bind, so a recycled holder never shows text left over from
     * an earlier row.
     */
    override fun onBindViewHolder(holder: ExportAndViewHolder, position: Int) {
        holder.empId?.text = arrayList[position].user_id
        holder.empName?.text = arrayList[position].name
        holder.datee?.text = arrayList[position].created
        holder.typeOfLeave?.text = arrayList[position].type_of_leave
        holder.dateFrom?.text = arrayList[position].date_from
        holder.dateto?.text = arrayList[position].date_to
        holder.leaveReason?.text = arrayList[position].leave_reason

        // Codes "0", "1" and "2" map to Waiting, Approved and Rejected. Any other value, null
        // included, leaves the label blank.
        if ("0" == arrayList[position].status) {
            holder.status?.text = "Waiting"
            holder.status?.setTextColor(ContextCompat.getColor(context, R.color.chkbox_tint_state_yellow))
        } else if ("1" == arrayList[position].status) {

            holder.status?.text = "Approved"
            holder.status?.setTextColor(ContextCompat.getColor(context, R.color.chkbox_tint_state_green))
        } else if ("2" == arrayList[position].status) {

            holder.status?.text = "Rejected"
            holder.status?.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            holder.status?.text = ""
        }

    }

    /**
     * items must be an ArrayList at runtime, or the cast throws ClassCastException.
     * notifyDataSetChanged then rebinds every visible row.
     */
    fun setdata(items: List<Leaves>) {
        this.arrayList = items as ArrayList<Leaves>
        notifyDataSetChanged()
    }

    /**
     * position must lie within arrayList, or the call throws IndexOutOfBoundsException. The status
     * is written into the stored Leaves object itself, so other holders of that object see the
     * change. Only that row is rebound: for example, updateData(2, "1") shows the third row as
     * Approved in green.
     */
    fun updateData(position: Int, status: String) {
        arrayList[position].status = status
        notifyItemChanged(position)

    }


}
