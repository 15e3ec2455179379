/*
 * Binds a list of super stockist distributors to RecyclerView rows. Each row shows the
 * distributor's id, name, contact person, phone and address, plus a pending marker when isPending
 * is "1". addData replaces the whole list and redraws every row. The place button on a row opens
 * GetRequestedOrderActivity through superStockists with that row's distributor id.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import kotlinx.android.synthetic.main.adapter_item_super_stockists_distributor.view.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.distributor.GetRequestedOrderActivity
import cylanor.my.distributor.tracker.models.SuperStockistsDistributor

class SuperStockistsDistributorsAdp(val ctx: Context, var list: ArrayList<SuperStockistsDistributor>?, val action: String?) : RecyclerView.Adapter<SuperStockistsDistributorsAdp.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_super_stockists_distributor, parent, false)
        return ViewHolder(view)
    }

    /**
     * list!! throws if the list is null. The activity passes an empty list, and addData only
     * accepts non-null data.
     */
    override fun getItemCount(): Int = list!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val distributor = list?.get(position)
        holder.itemView.distributorId.text = distributor?.id
        holder.itemView.distributorName.text = distributor?.name
        holder.itemView.personName.text = distributor?.concerned_person
        holder.itemView.mobile.text = distributor?.phone
        holder.itemView.address.text = distributor?.address
        // Both branches set visibility because row views are recycled. Without the else, a marker
        // shown for a pending row would stay visible on a reused row.
        if (distributor?.isPending == "1") {
            holder.itemView.isPending.visibility = View.VISIBLE
        } else {
            holder.itemView.isPending.visibility = View.GONE
        }
    }

    fun addData(data: ArrayList<SuperStockistsDistributor>) {
        // The adapter keeps the caller's list instance, and notifyDataSetChanged rebinds all rows.
        list = data
        notifyDataSetChanged()
    }

    /**
     * The holder is inner so its click handler can reach the adapter's ctx and current list.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
            }
            itemView.btnPlace.setOnClickListener {
                // adapterPosition is read when the click happens, so the id comes from the row's
                // current position rather than its position at bind time.
                GetRequestedOrderActivity.superStockists(ctx, "", list?.get(adapterPosition)?.id)
            }
        }
    }
}
