/*
 * Shows a paged list of beats in a RecyclerView, with an optional network-state row after the
 * beats, and keeps a separate selection list of beats matched by id. getItemViewType returns a
 * layout id as the view type, and onCreateViewHolder and onBindViewHolder switch on that same id.
 * A checkbox click adds or removes the beat in `selected` and then asks for a rebind. bindtTo then
 * sets the checkbox from `selected`, so the checked state always comes from that list rather than
 * from the recycled view. A click anywhere else on the row opens the outlet list for that beat's
 * outlet details.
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
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder

/**
 * `action` decides whether row checkboxes are shown, and `onRetryClick` is handed only to the
 * network-state row.
 */
class BeatListAdp(list: ArrayList<GroupProductList>,
                  beatId: String?, val action: String?,
                  val onRetryClick: ((View, Int) -> Unit)
) : ParentPagingAdapter<GroupProductList>(GroupProductList.DIFF_CALLBACK)
{
    /**
     * Replaced by addItem; the click handler only checks it for null, while the rows themselves
     * are read through getItem.
     */
    var list: ArrayList<GroupProductList>
    val beatId: String? = beatId

    init
    {
        this.list = list
    }

    /**
     * Assigning a new list refreshes every row, so each checkbox is rebound against the new
     * selection.
     */
    var selected: ArrayList<GroupProductList> = ArrayList()
        set(selected)
        {
            field = selected
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        // Layout resource ids serve as view types, so any type other than these two layouts
        // throws.
        when (viewType)
        {
            R.layout.adapter_item_beat_list ->
            {
                holder = ViewHolder(inflater.inflate(R.layout.adapter_item_beat_list, parent, false))
            }
            R.layout.network_state_item ->
            {
                holder = NetworkStateItemViewHolder(inflater.inflate(R.layout.network_state_item, parent, false), onRetryClick)
            }
            else -> throw IllegalArgumentException("unknown viewtype")
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int
    {
        // The extra row sits at the last position: with itemCount 21 and an extra row, position 20
        // is the network-state row and positions 0 to 19 are beats.
        return if (hasExtraRow() && position == itemCount - 1)
        {
            R.layout.network_state_item
        }
        else
        {
            R.layout.adapter_item_beat_list
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        when (getItemViewType(position))
        {
            R.layout.adapter_item_beat_list ->
                (holder as ViewHolder).bindtTo(getItem(position))
            R.layout.network_state_item ->
                (holder as NetworkStateItemViewHolder).bindView(networkState)
        }
    }

    fun addItem(model:List<GroupProductList>)
    {
        // The argument must really be an ArrayList at runtime, or this cast throws
        // ClassCastException.
        this.list = model as ArrayList<GroupProductList>
       notifyDataSetChanged()
    }

    /**
     * Matches by id rather than by reference, so a beat counts as selected even when its object
     * comes from a different page load.
     */
    internal fun contains(models: GroupProductList) :Boolean
    {
        for (o in selected)
        {
            if (models.id == o.id == true)
            {

                return  true

            }
        }
          return false

    }

    internal fun removeItem(models: GroupProductList)
    {
        // The iterator allows removal during the loop, and every entry with the same id is
        // removed, not just the first.
        val iterator = selected.iterator()
        while (iterator.hasNext())
        {
            val o = iterator.next()
            if (models.id == o.id)
            {
                iterator.remove()
            }
        }
    }

    fun updateList(selectedBeat: ArrayList<GroupProductList>)
    {

        selected = selectedBeat
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        init
        {
            // Both the selected-beats and view-beat modes hide the checkbox, and any other action,
            // including null, shows it.
            if(action=="ACTION_SELECTED_BEATS")
            {
                itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).visibility = View.GONE
            }
            else if(action=="ACTION_VIEW_BEAT")
            {
                itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).visibility = View.GONE
            }
            else
            {
                itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).visibility = View.VISIBLE
            }


            itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(view: View)
                {
                    if (list != null)
                    {
                        // Toggles by checking membership in `selected`, not by reading the
                        // checkbox's own state.
                        if (contains(getItem(adapterPosition)!!))
                        {
                            itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat)!!.isChecked = false
                            removeItem(getItem(adapterPosition)!!)
                        }
                        else
                        {
                            itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat)!!.isChecked = true
                            selected.add(
                                this@BeatListAdp.getItem(adapterPosition)!!)
                        }
                        // The rebind runs bindtTo, which sets the checkbox again from contains.
                        notifyItemChanged(adapterPosition)
                    }
                }
            })

            itemView.setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(view: View?) {
                    OnlyOutletListActivity.addOutletsForBeat(itemView.context as Activity,null,getItem(adapterPosition)?.outletDetails)
                }
            })
        }

        fun bindtTo(item: GroupProductList?)
        {
            itemView.findViewById<TextView>(R.id.name).text = item?.name

            itemView.findViewById<TextView>(R.id.createdDate).text = M.getFormattedDate(item?.created)

            // Reads the adapter item at adapterPosition rather than the `item` parameter.
            itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).isChecked = contains(getItem(adapterPosition)!!)

            itemView.findViewById<TextView>(R.id.outletCount).text = "${item?.outlet_count}"+"    >>>"
        }
    }
}
