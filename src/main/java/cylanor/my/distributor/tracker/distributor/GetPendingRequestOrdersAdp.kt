/*
 * RecyclerView adapter that renders each DistributorPendingProducts entry as one row of the
 * adapter_item_pending_req_orders layout. Each row shows the pending, total and dispatched
 * quantities along with the distributor, outlet and product names. The owning activity starts it
 * with an empty list and replaces that list through setData once its request returns.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.DistributorPendingProducts

class GetPendingRequestOrdersAdp(internal val context: Context, internal var list: ArrayList<DistributorPendingProducts>) :
    RecyclerView.Adapter<GetPendingRequestOrdersAdp.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_pending_req_orders, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Looks up each TextView by id on every bind, since the ViewHolder caches no views; the
     * pending and dispatched values go through toString().
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val products = list[position]
        holder.itemView.findViewById<TextView>(R.id.pending).text = products.pending.toString()
        holder.itemView.findViewById<TextView>(R.id.totalQuantity).text = products.total_quantity
        holder.itemView.findViewById<TextView>(R.id.distributorName).text = products.distributor_name
        holder.itemView.findViewById<TextView>(R.id.outletName).text= products.outlet_name
        holder.itemView.findViewById<TextView>(R.id.nameOfProduct).text= products.product_name
        holder.itemView.findViewById<TextView>(R.id.dispatchedQuantity).text= products.dispatched_quantity.toString()

    }

    /**
     * Takes the caller's list reference rather than a copy and redraws every row; later changes to
     * that list show only after another notify.
     */
    fun setData(data: ArrayList<DistributorPendingProducts>) {
        list = data
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
