/*
 * Lists beats with their name, formatted creation date and outlet count, each with a checkbox for
 * selection. Checked state lives in a separate `selected` list that is matched by id, so it stays
 * correct when views are recycled or the main list is replaced. The action given at construction
 * hides the checkbox for the two view-only actions. Tapping the checkbox toggles the beat in
 * `selected`, and tapping the row opens OnlyOutletListActivity with that beat's outlet details.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.OnlyOutletListActivity
import cylanor.my.distributor.tracker.models.GroupProductList

class BeatAdpWithoutPag(
    var list: ArrayList<GroupProductList>,
    val action: String?
) : RecyclerView.Adapter<BeatAdpWithoutPag.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_beat_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val beatList = list[position]

        holder.itemView.findViewById<TextView>(R.id.name).text = beatList.name
        holder.itemView.findViewById<TextView>(R.id.createdDate).text =
            M.getFormattedDate(beatList.created)
        // The checkbox state comes from `selected` on each bind, not from the view, so a recycled
        // row shows the right state.
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).isChecked = contains(beatList)
        // For example, an outlet_count of 5 shows as "5    >>>".
        holder.itemView.findViewById<TextView>(R.id.outletCount).text = "${beatList.outlet_count}    >>>"
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // The action is read when each holder is created, so it must be set before any rows
            // are shown.
            if ("ACTION_SELECTED_BEATS" == action) {
                itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).visibility = View.GONE
            } else if ("ACTION_VIEW_BEAT" == action) {
                itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).visibility = View.GONE
            } else
                itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).visibility = View.VISIBLE


            itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).setOnClickListener {
                if (list != null) {
                    // If the beat's id is already selected, every entry with that id is removed;
                    // otherwise the beat is added. notifyItemChanged then rebinds the row from
                    // `selected`.
                    if (contains(list[adapterPosition])) {

                        itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).isChecked = false
                        removeItem(list[adapterPosition])
                    } else {
                        itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).isChecked = true
                        selected.add(list[adapterPosition])
                    }
                    notifyItemChanged(adapterPosition)
                }
            }

            itemView.setOnClickListener {
                OnlyOutletListActivity.viewOutletsForBeat(
                    itemView.context as Activity, null,
                    list[adapterPosition].outletDetails
                )
            }
        }
    }

    /**
     * Assigning a new list redraws every row, so all checkboxes match the new selection.
     */
    var selected: ArrayList<GroupProductList> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun addItem(model: List<GroupProductList>) {
        // The passed list must be an ArrayList at runtime for this cast to succeed, and the
        // adapter keeps that same instance.
        list = model as ArrayList<GroupProductList>
        notifyDataSetChanged()
    }

    /**
     * As an operator, this lets callers write `beat in adapter`; it scans `selected` in a loop,
     * comparing ids.
     */
    internal operator fun contains(groupProductList: GroupProductList): Boolean {
        for (list in selected) {
            if (groupProductList.id == list.id) {
                return true
            }
        }
        return false
    }

    /**
     * Removes every entry with a matching id, not only the first one.
     */
    internal fun removeItem(groupProductList: GroupProductList) {
        val listIterator = selected.iterator()

        while (listIterator.hasNext()) {
            val o = listIterator.next()

            if (groupProductList.id == o.id) {
                listIterator.remove()
            }
        }
    }

    fun updateList(selectedBeat: ArrayList<GroupProductList>) {
        selected = selectedBeat
        notifyDataSetChanged()
    }
}
