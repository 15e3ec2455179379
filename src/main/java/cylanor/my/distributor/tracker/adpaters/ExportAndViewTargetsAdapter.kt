/*
 * Shows a fixed in-memory list of target details as rows with employee id, name, date range,
 * product, pending and completed counts, and opens TargetInfoActivity when a row is tapped. The
 * adapter owns a mutable list reference, and the click listener and binding both read it, so after
 * setdata swaps the list, taps and binds use the new entries.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.TargetInfoActivity
import cylanor.my.distributor.tracker.models.completeLists.TargetDetail
import cylanor.my.distributor.tracker.utils.M

class ExportAndViewTargetsAdapter(internal var context: Context, internal var arrayList: ArrayList<TargetDetail>) :
    RecyclerView.Adapter<ExportAndViewTargetsAdapter.ExportAndViewHolder>() {

    /**
     * Finds each row's views once when the holder is created; the same views are refilled by
     * onBindViewHolder when the row is recycled.
     */
    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var empId: TextView? = null
        var empName: TextView? = null
        var totaltasks: TextView? = null
        var pendingTasks: TextView? = null
        var doneTasks: TextView? = null
        var date: TextView? = null
        var imageView: ImageView? = null

        init {
            empId = itemView.findViewById(cylanor.my.mgc.tracker.R.id.empId)
            empName = itemView.findViewById(cylanor.my.mgc.tracker.R.id.empName)
            totaltasks = itemView.findViewById(cylanor.my.mgc.tracker.R.id.totalTasks)
            pendingTasks = itemView.findViewById(cylanor.my.mgc.tracker.R.id.pendingTasks)
            doneTasks = itemView.findViewById(cylanor.my.mgc.tracker.R.id.completedTasks)
            date = itemView.findViewById(cylanor.my.mgc.tracker.R.id.date)
            imageView = itemView.findViewById(R.id.imageView)
            // The image is hidden for every row of this list.
            imageView?.visibility = View.GONE
            itemView.setOnClickListener( object : View.OnClickListener  {
                override fun onClick(view: View) {
                    // adapterPosition is read at tap time, not at bind time, so the id is taken
                    // from whatever entry the row shows now.
                    TargetInfoActivity.start(context, arrayList[adapterPosition].id, true)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_complete_task_history, parent, false)
        return ExportAndViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ExportAndViewHolder, position: Int) {
        holder.empId?.setText(arrayList[position].employee_id)
        holder.empName?.setText(arrayList[position].name)
        // Both ends go through M.getFormattedDate and are joined as "<from> to <to>".
        holder.date?.setText(M.getFormattedDate(arrayList[position].from_date) + " to " + M.getFormattedDate(arrayList[position].to_date))


        val s = arrayList[position].pending
        // The product view is looked up on each bind rather than kept in the holder.
        holder.itemView.findViewById<TextView>(R.id.productName).setText(arrayList[position].product)
        // Cleared first so a recycled row shows no stale text when pending is null or not a
        // number.
        holder.pendingTasks?.setText("")
        if (s != null) {
            // Non-numeric pending text makes parseInt throw; the exception is swallowed and the
            // pending view is left blank.
            try {
                // a negative pending count is shown as add-on sales
                if (Integer.parseInt(s) < 0) {
                    // The first character, the minus sign, is dropped, so pending "-3" shows as "3
                    // Add on Sales".
                    holder.pendingTasks?.setText(s.substring(1,s.length) + " Add on Sales")

                } else {
                    holder.pendingTasks?.setText((arrayList[position].pending ?: "0") + " Pending")

                }
            }catch (e:Exception){

            }
        }


        // A null completed value is shown as "0 Completed".
        holder.doneTasks?.setText((arrayList[position].completed ?: "0") + " Completed")
    }

    fun setdata(items: List<TargetDetail>) {
        // The cast needs a real ArrayList; any other List throws ClassCastException. The
        // caller's list is kept by reference, and every row is redrawn.
        this.arrayList = items as ArrayList<TargetDetail>
        notifyDataSetChanged()
    }
}
