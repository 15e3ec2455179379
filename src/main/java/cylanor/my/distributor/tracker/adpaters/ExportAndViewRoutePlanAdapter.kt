/*
 * Lists route plan records in a RecyclerView with a colour-coded approval status. A tap opens the
 * record in AddRoutePlanActivity. The click handler sends the record, its index and its status
 * with startActivityForResult and the request code ExportAndView.ROUTE_PLAN_CONST. updateData then
 * writes a new status into the record at a given index and redraws only that row. The context must
 * be an Activity, because the click handler casts it to start the activity for a result.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddRoutePlanActivity
import cylanor.my.distributor.tracker.admin.ExportAndView
import cylanor.my.distributor.tracker.models.RouteListResponse.RouteListModel

class ExportAndViewRoutePlanAdapter(internal var context: Context, internal var arrayList: ArrayList<RouteListModel>) : RecyclerView.Adapter<ExportAndViewRoutePlanAdapter.ExportAndViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_route_plan, parent, false)
        return ExportAndViewHolder(v)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ExportAndViewHolder, position: Int) {

        // INVISIBLE hides the options icon but keeps its space, so the row layout does not shift
        // as GONE would make it.
        holder.options?.visibility= View.INVISIBLE
        holder.empId?.text = arrayList[position].user_ids
        holder.empName?.text = arrayList[position].user_name
        // A null or empty route plan shows "-"; the same rule applies to the message below.
        if (TextUtils.isEmpty(arrayList[position].route_plan)) {
            holder.routeType?.text = "-"
        } else {
            holder.routeType?.text = arrayList[position].route_plan
        }
        holder.date?.text = arrayList[position].created
        if (TextUtils.isEmpty(arrayList[position].message)) {
            holder.msg?.text = "-"
        } else {
            holder.msg?.text = arrayList[position].message
        }
        holder.loc?.text = arrayList[position].location
        holder.loc?.text = arrayList[position].location
         // "1" approved, "2" rejected, any other value still pending
         when(arrayList[position].plan_status)
         {
             "1"->{
                 holder.status?.text = "Approved"
                 holder.status?.setTextColor(ContextCompat.getColor(context, R.color.btn_green))
             }
             "2"->{
                 holder.status?.text = "Rejected"
                 holder.status?.setTextColor(ContextCompat.getColor(context, R.color.red))
             }
             else->{
                 // Any other value falls here, null and "0" included; for example, plan_status "3"
                 // shows yellow "Waiting for approval".
                 holder.status?.text = "Waiting for approval"
                 holder.status?.setTextColor(ContextCompat.getColor(context, R.color.chkbox_tint_yellow))

             }
         }
    }

    fun setdata(items: List<RouteListModel>) {
        // The cast does not copy, so later changes to the caller's list reach the adapter
        // directly, and a list that is not an ArrayList throws ClassCastException.
        this.arrayList = items as ArrayList<RouteListModel>
        notifyDataSetChanged()

    }

    /**
     * This changes the status in place on the shared model, and the position must be a valid index
     * or the list access throws. notifyItemChanged rebinds just that row, which rereads
     * plan_status and resets the status text and colour.
     */
    fun updateData(position: Int,status:String) {
        arrayList[position].plan_status=status
        notifyItemChanged(position)

    }

    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var routeType: TextView? = null
        var date: TextView? = null
        var msg: TextView? = null
        var loc: TextView? = null
        var empId: TextView? = null
        var empName: TextView? = null
        var status: TextView? = null
        var options: ImageView? = null
        var linearEmpName: LinearLayout? = null
        var linearEmpId: LinearLayout? = null

        init {

            // The employee rows are forced visible once per holder, not on each bind.
            linearEmpName = itemView.findViewById(R.id.linearEmpName) as LinearLayout?
            linearEmpId = itemView.findViewById(R.id.linearEmpId) as LinearLayout?
            linearEmpId?.visibility= View.VISIBLE
            linearEmpName?.visibility= View.VISIBLE

            // The options icon is looked up once here and made invisible again on every bind.
            options = itemView.findViewById(R.id.options) as ImageView?
            routeType = itemView.findViewById(R.id.route_type) as TextView?
            date = itemView.findViewById(R.id.date) as TextView?
            msg = itemView.findViewById(R.id.message) as TextView?
            loc = itemView.findViewById(R.id.location) as TextView?
            empId = itemView.findViewById(R.id.empId) as TextView?
            empName = itemView.findViewById(R.id.empName) as TextView?
            status = itemView.findViewById(R.id.status) as TextView?

            itemView.setOnClickListener {
                var intent=Intent(context,AddRoutePlanActivity::class.java)
                intent.putExtra("status",arrayList[adapterPosition].plan_status)
                // The row index goes into the intent so that a returned result can be matched to
                // an index, the kind that updateData takes.
                intent.putExtra("position",adapterPosition)
                // The cast requires RouteListModel to implement Parcelable, or it throws
                // ClassCastException at the moment of the tap.
                intent.putExtra("model",arrayList[adapterPosition]as Parcelable)
                intent.action="view"
                (context as Activity).startActivityForResult(intent,ExportAndView.ROUTE_PLAN_CONST)
            }
        }
    }
}
