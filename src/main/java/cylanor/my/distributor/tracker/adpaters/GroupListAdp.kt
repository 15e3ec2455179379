/*
 * Shows paged product groups, with a network-state row added as the last position when
 * hasExtraRow() is true. Tapping a row opens ProductSpinnerActivity.viewGroupProduct for that
 * group's id. Tapping the checkbox removes the group from selected if its id is already there.
 * Otherwise it adds the group, returns the whole selected list as the "data" extra with RESULT_OK
 * and finishes the hosting Activity. A checkbox is ticked when its item's id equals groupId, not
 * when the item is in selected, and it is hidden when action is "ACTION_VIEW_GROUP".
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import java.io.Serializable

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.ProductSpinnerActivity
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder

class GroupListAdp(
    var list: ArrayList<GroupProductList>,
    val groupId: String?,
    val action: String?,
    val onRetryClick: (View, Int?) -> Unit,
) : ParentPagingAdapter<GroupProductList>(GroupProductList.DIFF_CALLBACK) {

    /**
     * Assigning a new list redraws every row, but calling add() on the current list does not.
     */
    var selected: ArrayList<GroupProductList> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.adapter_item_group_list -> {
                val view = inflater.inflate(R.layout.adapter_item_group_list, parent, false)
                return ViewHolder(view)

            }
            R.layout.network_state_item -> {
                val view = inflater.inflate(R.layout.network_state_item, parent, false)
                NetworkStateItemViewHolder(view, onRetryClick)

            }
            else -> {
                // getItemViewType returns only the two layouts above, so this is reached only
                // through an outside call with another type.
                throw IllegalArgumentException("unknown viewtype")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // When itemCount is 11 and an extra row exists, position 10 gets the network-state layout
        // and positions 0–9 are group rows.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.adapter_item_group_list
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // No else branch, so an unknown type is bound to nothing.
        when (getItemViewType(position)) {

            R.layout.adapter_item_group_list -> {
                (holder as ViewHolder).bindTo(getItem(position))
            }

            R.layout.network_state_item -> {
                (holder as NetworkStateItemViewHolder).bindView(networkState)
            }


        }
    }

    fun addItem(groupProductList: List<GroupProductList>) {
        // The cast throws ClassCastException if the caller passes a List that is not an ArrayList.
        list = groupProductList as ArrayList<GroupProductList>
        notifyDataSetChanged()
    }

    /**
     * Matches by id rather than object equality, scanning selected linearly, so a fresh copy of a
     * selected group still counts as selected.
     */
    internal fun conatin(groupProductList: GroupProductList): Boolean {
        for (list in selected) {
            if (groupProductList.id == list.id) {
                return true
            }
        }
        return false
    }

    /**
     * Removes every entry with a matching id, including duplicates; removing through the iterator
     * avoids a ConcurrentModificationException during the loop.
     */
    internal fun removeItem(groupProductList: GroupProductList) {
        val each = selected.iterator()
        while (each.hasNext()) {
            val next = each.next()
            if (next.id == groupProductList.id) {
                each.remove()
            }
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {

            itemView.findViewById<AppCompatCheckBox>(R.id.selectGroup).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // getItem is force-unwrapped, so clicking a row whose item is still null
                    // throws.
                    if (conatin(getItem(adapterPosition)!!)) {
                        removeItem(getItem(adapterPosition)!!)
                    } else {

                        // Adding a group ends the screen straight away, so the result holds the
                        // earlier selection plus this one group.
                        selected.add(getItem(adapterPosition)!!)

                        val intent = Intent()
                        intent.putExtra("data", selected as Serializable)
                        (itemView.context as Activity).setResult(Activity.RESULT_OK, intent)
                        (itemView.context as Activity).finish()
                    }
                    // Rebinding sets the checkbox again from the groupId comparison in bindTo.
                    notifyItemChanged(adapterPosition)
                }
            })
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // A null item passes a null id to viewGroupProduct.
                    ProductSpinnerActivity.viewGroupProduct(itemView.context, getItem(adapterPosition)?.id)
                }
            })

        }


        fun bindTo(item: GroupProductList?) {

            itemView.findViewById<TextView>(R.id.groupName).setText(item?.group)

            // A product_count of 5 shows "5   >>>"; a null item shows "null   >>>".
            itemView.findViewById<TextView>(R.id.productCount).setText(item?.product_count.toString() + "   " + ">>>")
            itemView.findViewById<TextView>(R.id.createdDate).setText(item?.created)
            itemView.findViewById<AppCompatCheckBox>(R.id.selectGroup).setChecked(item?.id == groupId)

            // Calling equals on the literal keeps a null action from throwing; it compares false,
            // so the checkbox is shown.
            if ("ACTION_VIEW_GROUP".equals(action)) {
                itemView.findViewById<AppCompatCheckBox>(R.id.selectGroup).visibility = View.GONE
            } else {
                itemView.findViewById<AppCompatCheckBox>(R.id.selectGroup).visibility = View.VISIBLE

            }
        }
    }
}
