/*
 * Shows a paged list of allowance claims. When ParentPagingAdapter reports an extra row, it adds a
 * network-state row with a retry callback as the last item. Layout resource IDs serve as view-type
 * keys: getItemViewType returns one, and onCreateViewHolder and onBindViewHolder dispatch on the
 * same IDs. Claim rows show employee and trip fields with a colour-coded status. Tapping a claim
 * row opens AllowancesActivity in "view" mode for a result under ExportAndView.ALOWANCE_CONST.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AllowancesActivity
import cylanor.my.distributor.tracker.admin.ExportAndView
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * onRetryClick is handed to each network-state holder along with the tapped view and its position.
 */
class ExportAndViewAllowancesAdapter(val onRetryClick: (view: View, position: Int) -> Unit)
    : ParentPagingAdapter<Allowance_list>(Allowance_list.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the two layout IDs returned by getItemViewType are accepted; any other view type
        // throws.
        return when (viewType) {
            R.layout.view_allowance_list -> {
                val view = inflater.inflate(R.layout.view_allowance_list, parent, false)
                return ExportAndViewHolder(view)
            }
            R.layout.network_state_item -> {
                val view = inflater.inflate(R.layout.network_state_item, parent, false)
                NetworkStateItemViewHolder(view, onRetryClick)
            }
            else -> throw IllegalArgumentException("unknown viewtype")
        }

    }


    override fun getItemViewType(position: Int): Int {

        // When hasExtraRow() is true, only the final position is the network row: with itemCount
        // 21, position 20 gets network_state_item and positions 0 to 19 get claim rows.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.view_allowance_list
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is recomputed here so that each cast matches the holder class that
        // onCreateViewHolder built for the same key.
        val rowType = getItemViewType(position)
        when (rowType) {

            R.layout.view_allowance_list -> {
                val exportAndViewHolder = holder as ExportAndViewHolder
                // getItem can return null, and bindto accepts a nullable item for that case.
                exportAndViewHolder.bindto(getItem(position))
            }
            R.layout.network_state_item -> {
                val networkStateItemViewHolder = holder as NetworkStateItemViewHolder
                // networkState comes from ParentPagingAdapter, and the holder renders the current
                // loading or error state from it.
                networkStateItemViewHolder.bindView(networkState);
            }
            else -> {
            }

        }
    }

    /**
     * The holder is inner so the click listener can call the adapter's getItem for the clicked
     * position.
     */
    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {

            // The employee-name row is visible only to non-employee users, and this is decided
            // once per holder from PreferenceUtils.
            if (!PreferenceUtils.getInstance().isEmployee) {
                itemView.findViewById<LinearLayout>(R.id.linearEmpName).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.linearEmpName).visibility = View.GONE
            }

            // The status, position and Parcelable model travel as extras. Because
            // startActivityForResult is called on itemView.context cast to Activity, the hosting
            // context must be an Activity, and its onActivityResult receives ALOWANCE_CONST.
            itemView.setOnClickListener {
                val intent = Intent(itemView.context, AllowancesActivity::class.java)
                intent.putExtra("status", getItem(adapterPosition)?.status)
                intent.putExtra("position", adapterPosition)
                intent.putExtra("model", getItem(adapterPosition) as Parcelable?)
                intent.action = "view"
                    (itemView.context as Activity).startActivityForResult(
                        intent,
                        ExportAndView.ALOWANCE_CONST
                    )
            }
        }
        /**
         * Every lookup uses ?. so a missing view ID is skipped, and a null item or field sets null
         * text.
         */
        fun bindto(item : Allowance_list?) {
            itemView.findViewById<TextView>(R.id.empId)?.text = item?.user_id

            itemView.findViewById<TextView>(R.id.empName)?.text = item?.name

            itemView.findViewById<TextView>(R.id.datee)?.text = item?.created

            itemView.findViewById<TextView>(R.id.totalKms)?.text = item?.totalKm

            // The date_from value goes into the view whose ID is options.
            itemView.findViewById<TextView>(R.id.options)?.text = item?.date_from

            itemView.findViewById<TextView>(R.id.dateToText)?.text = item?.date_to

            itemView.findViewById<TextView>(R.id.transportation)?.text = item?.mode_transportation
            // Status codes map as "0" Waiting, "1" Approved, "2" Rejected. Any other value leaves
            // the status text blank.
            if ("0" == item?.status) {
                itemView.findViewById<TextView>(R.id.status)?.setText("Waiting")
                itemView.findViewById<TextView>(R.id.status)?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.chkbox_tint_state_yellow
                    )
                )
            } else if ("1" == item?.status) {
                itemView.findViewById<TextView>(R.id.status)?.setText("Approved")
                itemView.findViewById<TextView>(R.id.status)?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.chkbox_tint_state_green
                    )
                )
            } else if ("2" == item?.status) {
                itemView.findViewById<TextView>(R.id.status)?.setText("Rejected")
                itemView.findViewById<TextView>(R.id.status)?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.red
                    )
                )
            } else {
                itemView.findViewById<TextView>(R.id.status)?.setText("")
            }

        }

    }
}
