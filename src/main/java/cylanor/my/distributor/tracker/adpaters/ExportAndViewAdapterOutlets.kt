/*
 * Binds a list of placed-outlet orders into RecyclerView rows and opens PlaceOrderActivity in
 * export mode when a row is tapped. The adapter holds the list in arrayList. getItemCount and
 * onBindViewHolder read it by position, and setdata swaps in a new list and redraws every row.
 * Each holder sets its label captions once, when it is created, based on the build's application
 * ID. Each bind fills in the row's values, including summed order totals and quantities.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.PlaceOrderActivity
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.utils.M

class ExportAndViewAdapterOutlets (
    internal var context: Context,
    internal var arrayList: ArrayList<PlacedOutletModel>
) :
    RecyclerView.Adapter<ExportAndViewAdapterOutlets.ExportAndViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {


        // Inflating with attachToRoot false leaves attaching the row to RecyclerView, which adds
        // it to parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_placed_outlet_summary, parent, false)
        return ExportAndViewHolder(view)


    }


    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ExportAndViewHolder, position: Int) {
        val `object` = arrayList[position]
        // The updated timestamp is shown through M.getFormattedDateTime, not as the raw string.
        holder.itemView.findViewById<TextView>(R.id.date).text=M.getFormattedDateTime(`object`.updated)
        holder.itemView.findViewById<TextView>(R.id.orderId).text=`object`.id
        holder.itemView.findViewById<TextView>(R.id.outletId).text=`object`.outlets_id
        holder.itemView.findViewById<TextView>(R.id.outletName).text=`object`.name
        holder.itemView.findViewById<TextView>(R.id.distributorName).text=`object`.distributorName
        holder.itemView.findViewById<TextView>(R.id.personName).text=`object`.concernedPerson
        holder.itemView.findViewById<TextView>(R.id.mobile).text=`object`.phone
        holder.itemView.findViewById<TextView>(R.id.empId).text=`object`.userId
        holder.itemView.findViewById<TextView>(R.id.empName).text=`object`.employee_name

        holder.itemView.findViewById<TextView>(R.id.productName).text=`object`.product_name

        // total_order_value and quantity_unit hold comma-separated numbers that are summed for
        // display: "10.5,4.5" becomes "15.0" and "2,3" becomes "5".
        try {


            // A null field makes the whole safe-call chain yield null, so the TextView gets null
            // text rather than entering the catch.
            val primary = `object`.total_order_value?.split(",")?.map { it.toFloat() }?.sum()?.toString()
            val secondary = `object`.quantity_unit?.split(",")?.map { it.toInt() }?.sum()?.toString()

            holder.itemView.findViewById<TextView>(R.id.currentBalance).text=primary
            holder.itemView.findViewById<TextView>(R.id.secondaryDone).text=secondary
        }catch (e:Exception){
            holder.itemView.findViewById<TextView>(R.id.currentBalance).text=`object`.total_order_value
            holder.itemView.findViewById<TextView>(R.id.secondaryDone).text=`object`.quantity_unit
        }





    }

    /**
     * This replaces the list reference and redraws all rows. The argument must be an ArrayList at
     * runtime, or the cast throws ClassCastException.
     */
    fun setdata(items: List<PlacedOutletModel>) {
        arrayList = items as ArrayList<PlacedOutletModel>
        notifyDataSetChanged()
    }

    /**
     * The holder is inner so its click listener can reach the adapter's context and its current
     * arrayList.
     */
    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {

            // Retailer captions apply only when the application ID equals this fixed value; every
            // other build gets the outlet captions.
            if (BuildConfig.APPLICATION_ID == "com.example.retail.tracker") {
                itemView.findViewById<TextView>(R.id.outletIdText).text = "Retailer ID"
                itemView.findViewById<TextView>(R.id.nameText).text = "Retailer Name"
                itemView.findViewById<TextView>(R.id.distributorText).text =
                    M.getDistributorTitle(false) + " Name"
            } else {
                itemView.findViewById<TextView>(R.id.outletIdText).text = "Outlet ID"
                itemView.findViewById<TextView>(R.id.nameText).text = "Outlet Name"
                itemView.findViewById<TextView>(R.id.distributorText).text = "Distributor Name"
            }

            // The listener looks up arrayList at the holder's adapterPosition when clicked, so it
            // uses the list last set by setdata.
            itemView.setOnClickListener {
                PlaceOrderActivity.startForExport(
                    context, "Outlet",
                    arrayList[adapterPosition],
                    arrayList[adapterPosition].userId, arrayList[adapterPosition].name
                )
            }
        }
    }
}
