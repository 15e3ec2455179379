/*
 * Lists requested orders in rows of adapter_item_super_stockists_requested_orders, filling in the
 * created date, remarks, id and distributor name from each RequestedOrdersSS. A tap on a row
 * passes ctx and the order at the row's current position to RequestorderSSActivity.view. addData
 * swaps in a new list and rebinds every row.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.RequestedOrdersSS

class RequestOrderlistSSAdp(
    val ctx: Context,
    var list: ArrayList<RequestedOrdersSS>?,
) : RecyclerView.Adapter<RequestOrderlistSSAdp.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {

            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens, so the order passed along matches
                // the row as it stands now.
                RequestorderSSActivity.view(ctx, list?.get(adapterPosition))
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_super_stockists_requested_orders, parent, false)

        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // The list must be non-null whenever the RecyclerView asks for the row count.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val obj = list?.get(position)
        holder.itemView.findViewById<TextView>(R.id.postedDate).text = obj?.created
        holder.itemView.findViewById<TextView>(R.id.remarks).text = obj?.remarks
        holder.itemView.findViewById<TextView>(R.id.rqOrderId).text = obj?.id
        holder.itemView.findViewById<TextView>(R.id.distributorName).text = obj?.distributor_name
    }

    fun addData(data: ArrayList<RequestedOrdersSS>?) {
        // The passed list is kept by reference and not copied.
        list = data
        notifyDataSetChanged()
    }


}
