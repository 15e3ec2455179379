/*
 * Lists absent employees' attendance records, showing each record's user id and name in a row.
 * Each holder wires two buttons once, when it is created. The call button asks for CALL_PHONE
 * through RxPermissions before dialing the record's mobile number, and the message button opens
 * ChatWithActivity for that user. The context must be an Activity, because every holder casts it
 * to one for the permission request. setdata swaps the backing list and redraws all rows.
 */
package cylanor.my.distributor.tracker.adpaters

import android.Manifest
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.tbruyelle.rxpermissions2.RxPermissions

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.mychat.activity.ChatWithActivity
import cylanor.my.distributor.tracker.utils.makeCall

class ExportAndViewAdapterAbesnt(
        internal val context: Context,
        internal var arrayList: ArrayList<Attendence>
)
    : RecyclerView.Adapter<ExportAndViewAdapterAbesnt.ExportAndViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {
        return ExportAndViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_absent_employess_item, parent, false))
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ExportAndViewHolder, position: Int) {
        holder.id?.text = arrayList[position].userId
        holder.name?.text = arrayList[position].employee_name
    }

    fun setdata(attendence: List<Attendence>) {
        // The cast needs the given list to be an ArrayList at runtime; any other List type throws
        // ClassCastException.
        this.arrayList = attendence as ArrayList<Attendence>
        notifyDataSetChanged()
    }


    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var name: TextView? = null
        var id: TextView? = null

        init {
            // Built per holder from the adapter's context, so creating a row throws if that
            // context is not an Activity.
            val permissions = RxPermissions(context as Activity)
            name = itemView.findViewById(cylanor.my.mgc.tracker.R.id.empName)
            id = itemView.findViewById(cylanor.my.mgc.tracker.R.id.empId)

            itemView.findViewById<TextView>(R.id.callEmployee).setOnClickListener {
                // The permission result arrives asynchronously, and only a granted result leads to
                // a call.
                permissions.request(Manifest.permission.CALL_PHONE).subscribe {
                    if (it) {
                        // adapterPosition is read when the click happens, so a recycled holder
                        // acts on the record it shows now, not the one it showed when created.
                        if (!TextUtils.isEmpty(arrayList[adapterPosition].mobile_no)) {
                            context.makeCall(arrayList[adapterPosition].mobile_no!!)
                        } else {
                            Toast.makeText(context, "Phone number not provided.", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(context, "Call permission denied.", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            itemView.findViewById<TextView>(R.id.messageEmployee).setOnClickListener {
                // Also reads adapterPosition at click time, after any setdata swap.
                ChatWithActivity.startChatting(context,arrayList[adapterPosition].userId, arrayList[adapterPosition].employee_name)
            }

        }

    }
}
