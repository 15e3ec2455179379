/*
 * Shows a summary row for each placed distributor order: update time, order id, distributor and
 * contact details, employee and product, plus totals computed from comma-separated fields.
 * onBindViewHolder looks up every TextView with findViewById on each bind and builds the ID and
 * name captions from M.getDistributorTitle(false). A click on a row passes that row's model from
 * the current list to ViewDistributorPlaceOrderActivity.nonEditableDistributor. setdata replaces
 * the list and redraws every row.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.ViewDistributorPlaceOrderActivity
import cylanor.my.distributor.tracker.models.PlacedDistributorModel
import cylanor.my.distributor.tracker.utils.M

class ExportAndViewAdapterDistributors(
        internal var context: Context,
        internal var arrayList: ArrayList<PlacedDistributorModel>
)
    : RecyclerView.Adapter<ExportAndViewAdapterDistributors.ExportAndViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {
        return ExportAndViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_placed_distributor_summary, parent, false))
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ExportAndViewHolder, position: Int) {
        val item = arrayList[position]

        holder.itemView.findViewById<TextView>(R.id.date).text = M.getFormattedDateTime(item.updated)
        holder.itemView.findViewById<TextView>(R.id.orderId).text = item.id

        holder.itemView.findViewById<TextView>(R.id.distText).text = M.getDistributorTitle(false) + " ID"

        holder.itemView.findViewById<TextView>(R.id.nameText).text = M.getDistributorTitle(false) + " Name"

        // Adds the comma-separated quantities and counts empty pieces as 0, so "3,,5" gives 3 + 0
        // + 5 = 8. Each non-empty piece must parse as an Int, or toInt throws
        // NumberFormatException. A null quantity_unit leaves the result null.
        val secondaryOrdersCount = item.quantity_unit?.split(",")?.map {
            if (!TextUtils.isEmpty(it)) {
                it.toInt()
            } else {
                0
            }
        }?.sum()

        // Same summing for order values as Float, so "10.5,2" gives 12.5 and "4," gives 4.0.
        val totalOrderValue = item.total_order_value?.split(",")?.map {
            if (!TextUtils.isEmpty(it)) {
                it.toFloat()
            } else {
                0f
            }
        }?.sum()

        // Joining with an empty string turns a null total into the text "null".
        holder.itemView.findViewById<TextView>(R.id.currentBalance).text = "" + totalOrderValue
        holder.itemView.findViewById<TextView>(R.id.secondaryDone).text = "" + secondaryOrdersCount
        holder.itemView.findViewById<TextView>(R.id.distributorId).text = item.id
        holder.itemView.findViewById<TextView>(R.id.distributorName).text = item.name
        holder.itemView.findViewById<TextView>(R.id.personName).text = item.concernedPerson
        holder.itemView.findViewById<TextView>(R.id.mobile).text = item.phone
        holder.itemView.findViewById<TextView>(R.id.employeeId).text = item.userId
        holder.itemView.findViewById<TextView>(R.id.employeeName).text = item.employee_name
        holder.itemView.findViewById<TextView>(R.id.productName).text = item.product_name
    }

    fun setdata(items: List<PlacedDistributorModel>) {
        // The cast needs the given list to be an ArrayList at runtime, or it throws
        // ClassCastException.
        this.arrayList = items as ArrayList<PlacedDistributorModel>
        notifyDataSetChanged()
    }


    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        init {
            // Registered once per holder, and adapterPosition picks the row the holder shows at
            // click time.
            itemView.setOnClickListener {
                ViewDistributorPlaceOrderActivity.nonEditableDistributor(context, arrayList[adapterPosition])
            }

        }

    }
}
