/*
 * Shows Quotation_list entries as rows with company, date, contact person, address, required
 * quotation and order value. The list given to the constructor, or later to setData, is held by
 * reference and read by binding, by the item count and by the click handlers. Each holder wires
 * its actions once, when it is created. Tapping the row opens QuotationFormActivity through
 * startForData with that row's entry. For employees, as PreferenceUtils reports, an update button
 * calls startForUpdate; for anyone else the button is hidden.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.view_quotation_appt.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.QuotationFormActivity
import cylanor.my.distributor.tracker.models.Quotation_list
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class QuotationAdapter(sale_listArrayList: ArrayList<Quotation_list>, private val context: Context) :
    RecyclerView.Adapter<QuotationAdapter.SalesHolder>() {
    /**
     * The empty list made here is replaced in init by the constructor's list itself, not a copy,
     * so later changes the caller makes to that list show up here.
     */
    private var service_listArrayList = ArrayList<Quotation_list>()

    init {
        this.service_listArrayList = sale_listArrayList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesHolder {
        return SalesHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_quotation_appt,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SalesHolder, position: Int) {
        holder.itemView.companyName.text = service_listArrayList[position].company_name
        holder.itemView.datee.text = service_listArrayList[position].created
        holder.itemView.concernedPerson.text = service_listArrayList[position].concerned_person
        // TextUtils.isEmpty is true for both null and "", so either case shows "-" instead of a
        // blank line.
        if(TextUtils.isEmpty(service_listArrayList[position].company_address))
            holder.itemView.address.text="-"
        else
            holder.itemView.address.text = service_listArrayList[position].company_address
        holder.itemView.quotationRequired.text = service_listArrayList[position].quotation_required

        // A missing order value falls back to "-" in the same way as the address.
        if(TextUtils.isEmpty(service_listArrayList[position].order_value))
            holder.itemView.orderValueQuantity.text="-"
        else
        holder.itemView.orderValueQuantity.text = service_listArrayList[position].order_value


    }

    override fun getItemCount(): Int {
        return service_listArrayList.size
    }

    /**
     * The list must really be an ArrayList, since any other List type makes the cast throw
     * ClassCastException. All rows are then redrawn.
     */
    fun setData(sale_list: List<Quotation_list>) {
        service_listArrayList = sale_list as ArrayList<Quotation_list>
        notifyDataSetChanged()
    }

    inner class SalesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The role is checked only when the holder is created, so a recycled holder keeps the
            // choice made then.
            if (PreferenceUtils.instance.isEmployee()) {
                itemView.updateStatus.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        QuotationFormActivity.startForUpdate(
                            context,
                            service_listArrayList[adapterPosition]
                        )
                    }

                })
            } else {
                // GONE removes the button from layout entirely rather than leaving an empty gap.
                itemView.updateStatus.visibility = View.GONE
            }

            // The entry is looked up by adapterPosition at click time, so the form opens with
            // whichever entry the row currently shows.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    QuotationFormActivity.startForData(
                        context,
                        service_listArrayList[adapterPosition]
                    )
                }

            })
        }
    }
}
