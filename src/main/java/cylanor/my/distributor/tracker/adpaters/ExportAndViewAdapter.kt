/*
 * Shows paged attendance records in a RecyclerView, with an extra last row for the paging network
 * state while the parent adapter reports one. Layout resource ids also serve as view types:
 * getItemViewType picks the type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts back by the same type. Attendance rows show check-in and check-out times,
 * places and photos. Tapping a photo opens it, and tapping a place sends a "latitude,longitude"
 * string to onLocationClick. The retry callback goes to the network-state row.
 */
package cylanor.my.distributor.tracker.adpaters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.GlideApp
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.M

class ExportAndViewAdapter(
    private val onLocationClick: ((String) -> Unit), val
    onRetryClick: ((View, Int) -> Unit)
) :
    ParentPagingAdapter<Attendence>(Attendence.DIFF_CALLBACK) {
    /**
     * Holds one attendance row. Listeners are attached once here, and bindTo refills the fields
     * each time the row is reused for another record.
     */
    inner class ExportAndViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        init {
            // Each listener looks up the item by adapterPosition when tapped, so it acts on the
            // record the row shows at that moment, not the one it first held.
            itemView.findViewById<ImageView>(R.id.checkinImg)?.setOnClickListener {
                M.openProfilePic(itemView.context, getItem(adapterPosition)?.checkinImage)
            }
            itemView.findViewById<ImageView>(R.id.checkoutImg)?.setOnClickListener {
                M.openProfilePic(itemView.context, getItem(adapterPosition)?.checkoutImage)
            }

            itemView.findViewById<TextView>(R.id.checkinlocation)?.setOnClickListener{
                // Example: check-in latitude 12.9 and longitude 77.6 give the string "12.9,77.6".
                onLocationClick( "${getItem(adapterPosition)?.checkinLatitude},${getItem(adapterPosition)?.checkinLongitude}")
            }

            itemView.findViewById<TextView>(R.id.checkoutLocation)?.setOnClickListener{
                onLocationClick( "${getItem(adapterPosition)?.checkoutLatitude},${getItem(adapterPosition)?.checkoutLongitude}")
            }

        }


        fun bindTo(item: Attendence?) {

            itemView.findViewById<TextView>(R.id.date)?.text = item?.created

            // Shows userId when employeeId is null or empty. The name below falls back to
            // employee_name in the same way.
            if (TextUtils.isEmpty(item?.employeeId)) {

                itemView.findViewById<TextView>(R.id.empId)?.text = item?.userId
            } else {

                itemView.findViewById<TextView>(R.id.empId)?.text = item?.employeeId
            }

            if (TextUtils.isEmpty(item?.name)) {

                itemView.findViewById<TextView>(R.id.empName)?.text = item?.employee_name
            } else {

                itemView.findViewById<TextView>(R.id.empName)?.text = item?.name
            }
            // Only the exact text "Absent" turns the time red. Any other value, null included, is
            // shown in green. Both branches pass the raw value through M.getFormattedTime.
            if (item?.checkinTime == "Absent") {
                itemView.findViewById<TextView>(R.id.checkinTime)?.text =
                    M.getFormattedTime(item?.checkinTime)
                itemView.findViewById<TextView>(R.id.checkinTime)
                    ?.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
            } else {
                itemView.findViewById<TextView>(R.id.checkinTime)?.text =
                    M.getFormattedTime(item?.checkinTime)
                itemView.findViewById<TextView>(R.id.checkinTime)
                    ?.setTextColor(ContextCompat.getColor(itemView.context, R.color.btn_green))
            }
            if (item?.checkoutTime == "Absent") {
                itemView.findViewById<TextView>(R.id.checkoutTime)?.text =
                    M.getFormattedTime(item?.checkoutTime)
                itemView.findViewById<TextView>(R.id.checkoutTime)
                    ?.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
            } else {
                itemView.findViewById<TextView>(R.id.checkoutTime)?.text =
                    M.getFormattedTime(item?.checkoutTime)
                itemView.findViewById<TextView>(R.id.checkoutTime)
                    ?.setTextColor(ContextCompat.getColor(itemView.context, R.color.btn_green))
            }

            itemView.findViewById<TextView>(R.id.checkinlocation)?.text = item?.checkinLocation

            itemView.findViewById<TextView>(R.id.checkoutTime)?.text =
                M.getFormattedTime(item?.checkoutTime)
            itemView.findViewById<TextView>(R.id.checkoutLocation)?.text =
                item?.checkoutLocation

            // Glide loads the photo into its view on every bind, which replaces the picture left
            // over from the row's previous record.
            itemView.findViewById<ImageView>(R.id.checkinImg)?.let {
                GlideApp.with(itemView.context).load(item?.checkinImage).into(it)
            }
            itemView.findViewById<ImageView>(R.id.checkoutImg)?.let {
                GlideApp.with(itemView.context).load(item?.checkoutImage).into(it)
            }
            itemView.findViewById<TextView>(R.id.todayPlan).text = item?.routePlan


        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.network_state_item -> {
                /**
                 *  Inflate
                 */
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.network_state_item, parent, false)
                NetworkStateItemViewHolder(view, onRetryClick)
            }
            R.layout.view_get_attendance -> {
                /**
                 *  Inflate
                 */
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_get_attendance, parent, false)
                ExportAndViewHolder(view)
            }

            else -> throw IllegalArgumentException("unknown viewtype")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // While hasExtraRow() is true, the last position is the network-state row, not a record.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.view_get_attendance
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // These casts rely on onCreateViewHolder having built the holder for this same view
            // type.
            R.layout.view_get_attendance -> (holder as ExportAndViewHolder).bindTo(getItem(position))
            // Binds the parent adapter's current network state to the row, which was given the
            // retry callback when it was created.
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(
                networkState
            )
        }
    }
}
