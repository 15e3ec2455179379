/*
 * Shows each DispatchedOrders record as one row of a RecyclerView and sends row and menu taps on
 * to DispatchActivity. onBindViewHolder copies the record's text fields into the row, and each
 * ViewHolder sets up its visibility and click listeners once, when it is created. The list lis is
 * shared by binding and by the click handlers, which read it by adapter position, and setData
 * swaps the whole list and then rebinds every row. PreferenceUtils flags hide the outlet-name
 * block for super stockists and the second popup entry for employees.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.DispatchedOrders
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * ctx supplies the colours, the popup menus and the DispatchActivity calls, and lis is the list
 * that both binding and clicks index by position.
 */
class GetDispatchedAdapter(internal val ctx: Context, internal var lis: ArrayList<DispatchedOrders>) :
    RecyclerView.Adapter<GetDispatchedAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_item_get_dispatch_oreders, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {

        return lis.size
    }

    /**
     * Every text field and both colours are set again on each bind, because a recycled row still
     * shows the values of the record it held before.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {

        val order = lis[i]
        val v = viewHolder.itemView


        val date = v.findViewById<TextView>(R.id.postedDateOfDispatchOrder)
        date.text = order.created

        val id = v.findViewById<TextView>(R.id.idOfDispatchOrder)
        id.text = order.id

        val orderId = v.findViewById<TextView>(R.id.orderIdOfDispatchOrder)
        orderId.text = order.order_id

        val distributorName = v.findViewById<TextView>(R.id.distIdOfDispatchOrder)
        distributorName.text = order.distributor_name

        val totalQty = v.findViewById<TextView>(R.id.totalQuantityOfDispatchOrder)
        totalQty.text = order.total_quantity

        val qty = v.findViewById<TextView>(R.id.quantityOfDispatchOrder)
        qty.text = order.quantity

        val productName = v.findViewById<TextView>(R.id.productIdOfDispatchOrder)
        productName.text = order.product_name

        val pending = v.findViewById<TextView>(R.id.pendingOfDispatchOrder)
        pending.text = order.pending

        val outletName = v.findViewById<TextView>(R.id.outletNameOfDispatchOrder)
        outletName.text = order.outlet_name

        // Pending is drawn in the red colour resource and quantity in the green one, looked up
        // through ctx on each bind.
        v.findViewById<TextView>(R.id.pendingOfDispatchOrder).setTextColor(ContextCompat.getColor(ctx, R.color.red))

        v.findViewById<TextView>(R.id.quantityOfDispatchOrder).setTextColor(ContextCompat.getColor(ctx, R.color.green))

    }

    /**
     * The adapter keeps the reference it is given, so later changes made to that list through the
     * same reference show up in the rows. notifyDataSetChanged redraws all rows because no
     * per-item difference is worked out.
     */
    fun setData(arrayList: ArrayList<DispatchedOrders>) {
        lis = arrayList
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {



        /**
         * The flag is read only when a holder is created, not on each bind, so a change to it
         * reaches only rows built afterwards.
         */
        init {
            if (PreferenceUtils.getInstance().isSuperStocker){
                itemView.findViewById<LinearLayout>(R.id.outletNameOfDispatchOrderLayout).visibility = View.GONE
            }

            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION (-1) while a row is being removed or is not yet
                // laid out, and the check stops lis from being indexed with it.
                if (adapterPosition != RecyclerView.NO_POSITION) DispatchActivity.showDetailOfHistory(ctx, lis[adapterPosition])
            }
            itemView.findViewById<ImageView>(R.id.optionsClickEnquiry).setOnClickListener {
                onClick(it)

            }
        }

        /**
         * A new popup is inflated on every tap of the options icon.
         */
        fun onClick(v: View) {
            val popup = PopupMenu(ctx, v)
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.menu_edit_delete, popup.menu)
            // Index 1 is the second entry of menu_edit_delete, and only that entry is hidden for
            // employees.
            if (PreferenceUtils.getInstance().isEmployee) {
                popup.menu.getItem(1).isVisible = false
            }
            // Only the edit id is handled here. Any other id returns false, so the tap is not
            // reported as consumed.
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.edit -> {
                        popup.dismiss()

                        if (adapterPosition != RecyclerView.NO_POSITION) DispatchActivity.editDispacth(ctx, lis[adapterPosition])


                        return@setOnMenuItemClickListener true
                    }
                    else -> return@setOnMenuItemClickListener false
                }
            }
            // Shown through MenuPopupHelper so that menu icons are displayed
            val menuHelper = MenuPopupHelper(ctx, popup.menu as MenuBuilder, v)
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }
    }

}
