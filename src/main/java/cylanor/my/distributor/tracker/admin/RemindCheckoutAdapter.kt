/*
 * Shows check-in and checkout records as rows and tracks which rows the user has picked. The
 * adapter keeps two lists: list, which is what is shown, and selected, which is what is picked.
 * Records in the two lists are matched by id, not by object equality. Tapping a row toggles its
 * record in selected, selectAll fills or empties selected, and addData swaps the shown list. Each
 * bind works out the status labels and the checked state from these two lists.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.adapter_item_reminder_checkin_checkout.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.CheckinCheckoutList

class RemindCheckoutAdapter(val context: Context, var list: ArrayList<CheckinCheckoutList>) :
    RecyclerView.Adapter<RemindCheckoutAdapter.ViewHolder>() {
    /**
     * Membership is tested by id through contains and remove, so a record from a reloaded list
     * still counts as selected if an earlier copy with the same id was picked.
     */
    var selected = ArrayList<CheckinCheckoutList>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_reminder_checkin_checkout,
                parent,
                false
            )
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // binding checkin data
        holder.itemView.userIdRemindCheckinCheckout.text = list[position].user_id
        holder.itemView.employeeNameRemindCheckinCheckout.text=list[position].employee_name
        holder.itemView.locationRemindCheckinCheckout.text = list[position].checkin_location
        holder.itemView.locationCheckoutRemindCheckinCheckout.text=list[position].checkout_location

        // A check-in location that is set and is not "-" means the person checked in but has not
        // checked out. For example, "Office" gives "Checkout pending", while null, "" or "-" gives
        // "Absent".
        if (!TextUtils.isEmpty(list[position].checkin_location) && list[position].checkin_location != "-") {
            holder.itemView.statusRemindCheckinCheckout.text = "Checkout pending"
        } else {
            holder.itemView.statusRemindCheckinCheckout.text = "Absent"

        }

        // The codes "0", "1" and "2" map to labels, and any other value is shown as it is.
        if (list[position].notified_status == "0") {
            holder.itemView.notifiedStatusRemindCheckinCheckout.text="Absent"

        } else if (list[position].notified_status == "1") {
            holder.itemView.notifiedStatusRemindCheckinCheckout.text="Notified about Checkin"

        } else if (list[position].notified_status == "2") {
            holder.itemView.notifiedStatusRemindCheckinCheckout.text="Notified about Checkout"
        }else{
            holder.itemView.notifiedStatusRemindCheckinCheckout.text=list[position].notified_status
        }

        if (!TextUtils.isEmpty(list[position].checkout_location)) {
            TextUtils.isEmpty(list[position].checkout_time)
        }

        // The checked state is read from selected on every bind rather than kept in the view, so
        // recycled rows show the right state after scrolling.
        holder.itemView.remindCheckinCheckoutCV.isChecked = contains(list[position])

    }

    /**
     * Only the shown list is replaced and selected is kept, so picks whose ids reappear in the new
     * data stay checked.
     */
    fun addData(data: ArrayList<CheckinCheckoutList>) {
        list = data
        notifyDataSetChanged()
    }

    /**
     * Passing true copies every row currently shown into selected, and passing false empties it;
     * either way all rows are redrawn.
     */
    fun selectAll(selectAll: Boolean) {
        if (selectAll) {
            selected.clear()
            selected.addAll(list)
        } else {
            selected.clear()
        }

        notifyDataSetChanged()
    }

    /**
     * This is a linear scan of selected by id, and it runs for every bound row.
     */
    fun contains(model: CheckinCheckoutList): Boolean {
        for (employeeModel in selected) {
            if (model.id == employeeModel.id) {
                return true
            }
        }

        return false
    }

    /**
     * The iterator removes every entry with the matching id without a
     * ConcurrentModificationException, so duplicate ids are all dropped.
     */
    fun remove(model: CheckinCheckoutList) {
        val iterator = selected.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (model.id == item.id) {
                iterator.remove()
            }
        }
    }



    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // A tap can arrive while the row is being removed or before layout, when
                // adapterPosition has no index into list.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // A tap unselects the row if it is already picked and selects it otherwise.
                if (contains(list[adapterPosition])) {
                    remove(list[adapterPosition])
                } else {
                    selected.add(list[adapterPosition])
                }
                notifyDataSetChanged()
            }
        }

    }

}
