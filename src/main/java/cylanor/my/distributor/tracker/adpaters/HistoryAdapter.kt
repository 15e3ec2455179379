/*
 * Displays a paged list of History_ records in a RecyclerView, adding a network-state row at the
 * end while the inherited hasExtraRow reports one. getItemViewType picks a layout resource ID as
 * the view type. onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it
 * either from getItem or from networkState. Each history row shows per-category counts and wires
 * its tappable sections to handlers that open order, attendance or route screens with the row's
 * created value. Which user ID those screens receive depends on the employee and admin flags in
 * PreferenceUtils and on the alternateId stored by setId.
 */
package cylanor.my.distributor.tracker.adpaters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.GetAttendanceActivity
import cylanor.my.distributor.tracker.activities.PlacedOrderActivity
import cylanor.my.distributor.tracker.activities.RouteOutletListActivity
import cylanor.my.distributor.tracker.models.History_
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * userId is forwarded to the outlet and retailer order screens for non-employees; onRetryClick is
 * handed to every network-state holder this adapter creates.
 */
class HistoryAdapter(private val userId: String? , val onRetryClick: (View, Int) -> Unit) :
    ParentPagingAdapter<History_>(History_.DIFF_CALLBACK) {
    /**
     * Held once by the adapter rather than per row, so every holder reads whatever setId stored
     * last; it stays null until setId is called, and that null is then passed on to the screens.
     */
    private var alternateId: String? = null

    /**
     * The layout resource ID doubles as the view type, so each branch inflates exactly the layout
     * its type names; any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.network_state_item -> {
                val view = inflater.inflate(R.layout.network_state_item, parent, false)
                NetworkStateItemViewHolder(view, onRetryClick)
            }
            R.layout.view_history_adapter -> {
                val view = inflater.inflate(R.layout.view_history_adapter, parent, false)
                ViewHolder(view)
            }
            else -> throw IllegalArgumentException("unknoswn viewtype")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        // getItemViewType only ever returns these two layouts, so each bound holder matches one of
        // these casts.
        when (viewType) {
            R.layout.view_history_adapter -> (holder as ViewHolder).bindTo(getItem(position))
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(networkState)
        }
    }

    /**
     * Only the last position can be the network row, and only while hasExtraRow is true. For
     * example, with itemCount 11 and an extra row, position 10 gets network_state_item and
     * positions 0 to 9 get view_history_adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.view_history_adapter
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Visibility of the salesEnable section is decided once, when the holder is created, so a
         * later change to that preference reaches only holders created afterwards.
         */
        init {
            if (PreferenceUtils.getInstance().salesEnable) {
                itemView.findViewById<LinearLayout>(R.id.salesEnable).visibility =
                    View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.salesEnable).visibility =
                    View.GONE
            }
        }

        fun onCardClick() {

            if (PreferenceUtils.getInstance().salesEnable) {
                if (PreferenceUtils.getInstance().isEmployee) {
                }
            } else {
                if (PreferenceUtils.getInstance().isEmployee) {
                }
            }
        }

        fun onCardClickCheckIn() {

            if (PreferenceUtils.getInstance().salesEnable) {
                if (PreferenceUtils.getInstance().isEmployee) {
                }
            } else {
                if (PreferenceUtils.getInstance().isEmployee) {
                }
            }
        }

        /**
         * Employees open orders under their stored userId and others under alternateId. The
         * created value comes from the item at adapterPosition when the tap happens, not from the
         * item bound earlier.
         */
        fun onCardClickDistributor() {
            if (PreferenceUtils.getInstance().isEmployee) {
                PlacedOrderActivity.start(
                    itemView.context,
                    PreferenceUtils.getInstance().userId,
                    "distributor", getItem(adapterPosition)?.created
                )
            } else {
                PlacedOrderActivity.start(
                    itemView.context,
                    alternateId,
                    "distributor", getItem(adapterPosition)?.created
                )
            }
        }

        /**
         * Unlike the distributor card, non-employees here pass the constructor userId; alternateId
         * is only logged.
         */
        fun onCardClickOutlet() {
            if (PreferenceUtils.getInstance().isEmployee) {
                PlacedOrderActivity.start(
                    itemView.context,
                    PreferenceUtils.getInstance().userId,
                    "outlets", getItem(adapterPosition)?.created
                )
            } else {
                Log.d(TAG, "${alternateId}")
                PlacedOrderActivity.start(
                    itemView.context,
                    userId,
                    "outlets", getItem(adapterPosition)?.created
                )
            }

        }

        /**
         * Same routing as the outlet card, with the "retailer" category passed instead.
         */
        fun onCardClickRetailer() {
            if (PreferenceUtils.getInstance().isEmployee) {
                PlacedOrderActivity.start(
                    itemView.context,
                    PreferenceUtils.getInstance().userId,
                    "retailer", getItem(adapterPosition)?.created
                )
            } else {
                Log.d(TAG, "${alternateId}")
                PlacedOrderActivity.start(
                    itemView.context,
                    userId,
                    "retailer", getItem(adapterPosition)?.created
                )
            }

        }

        fun onCardClickNotVisited() {

            if (PreferenceUtils.getInstance().salesEnable) {
                if (PreferenceUtils.getInstance().isEmployee) {
                }
            } else {
                if (PreferenceUtils.getInstance().isEmployee) {
                }
            }


        }

        /**
         * Admins and sub-admins open attendance for alternateId on the row's date; everyone else
         * opens it by date alone.
         */
        fun onAttendanceClick() {

            if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {
                GetAttendanceActivity.startForId(
                    itemView.context,
                    getItem(adapterPosition)?.created,
                    alternateId
                )
            } else {
                GetAttendanceActivity.start(
                    itemView.context,
                    getItem(adapterPosition)?.created
                )
            }


        }

        /**
         * Both branches open the same route screen; they differ only in whose ID is passed,
         * alternateId for admins and sub-admins or the stored userId otherwise.
         */
        fun onNotVisitedClick() {
            if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {
                RouteOutletListActivity.startToViewFromHistory(
                itemView.context,
                getItem(adapterPosition)?.created,
                alternateId
            )
            }else {
                RouteOutletListActivity.startToViewFromHistory(
                    itemView.context,
                    getItem(adapterPosition)?.created,
                    PreferenceUtils.getInstance().userId
                )
            }
        }

        fun onServiceClick() {
            if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {
            }

        }

        fun onLiaisonClick() {

            if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {
            }
        }

        /**
         * A null item writes null to every count, which a TextView shows as empty. Click listeners
         * are reattached on each bind, replacing the previous ones, and the handlers look up their
         * item at click time.
         */
        fun bindTo(item: History_?) {

            itemView.findViewById<TextView>(R.id.textdate).text = item?.formattedDate
            itemView.findViewById<TextView>(R.id.distributor_count).text =
                item?.distributor_count
            itemView.findViewById<TextView>(R.id.notVisitedOutlets).text =
                item?.notVisitedOutlets
            itemView.findViewById<TextView>(R.id.service_count).text =
                item?.service_count
            itemView.findViewById<TextView>(R.id.liaison_count).text =
                item?.liaison_count
            // The label is built from getDistributorTitle(false) with a fixed " VISITS" suffix
            // appended.
            itemView.findViewById<TextView>(R.id.distributorText).text =
                M.getDistributorTitle(false) + " VISITS"
            itemView.findViewById<RelativeLayout>(R.id.onCardClickDistributor).setOnClickListener {
                onCardClickDistributor()
            }
            itemView.findViewById<RelativeLayout>(R.id.onCardClickOutlet).setOnClickListener {
                onCardClickOutlet()
            }
            itemView.findViewById<RelativeLayout>(R.id.onAuthorisedRetailer).setOnClickListener {
                onCardClickRetailer()
            }
            itemView.findViewById<RelativeLayout>(R.id.onAttendanceClick).setOnClickListener {
                onAttendanceClick()
            }
            itemView.findViewById<RelativeLayout>(R.id.onNotVisitedClick).setOnClickListener {
                onNotVisitedClick()
            }
            itemView.findViewById<RelativeLayout>(R.id.onServiceClick).setOnClickListener {
                onServiceClick()
            }
            itemView.findViewById<RelativeLayout>(R.id.onLiaisonClick).setOnClickListener {
                onLiaisonClick()
            }
            // The application ID is fixed per build, so a given build always takes the same
            // branch. In the matching build, outlet_count shows authorised_retailer_count, the
            // labels say retailer and the authorised-retailer section is shown.
            if ( BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker"){
                itemView.findViewById<TextView>(R.id.onAuthorisedRetailerCount).text =
                    item?.retailer_count
                itemView.findViewById<TextView>(R.id.outletText).text =
                    "A. Retailer Visits"
                itemView.findViewById<TextView>(R.id.pendingOutletText).text =
                    "Pending Retailer"
                itemView.findViewById<LinearLayout>(R.id.onAuthorisedRetailerLayout).visibility = View.VISIBLE

                itemView.findViewById<TextView>(R.id.outlet_count).text =
                    item?.authorised_retailer_count
            }else{
                // Every other build shows outlet_count with outlet labels and hides the
                // authorised-retailer section.
                itemView.findViewById<TextView>(R.id.outlet_count).text =
                    item?.outlet_count
                itemView.findViewById<TextView>(R.id.outletText).text =
                    "Outlet Visits"
                itemView.findViewById<TextView>(R.id.pendingOutletText).text =
                    "Pending Outlet"
                itemView.findViewById<LinearLayout>(R.id.onAuthorisedRetailerLayout).visibility = View.GONE
            }

        }
    }

    /**
     * Only stores the value and triggers no rebind. Because handlers read alternateId when tapped,
     * rows already on screen use the new ID on their next click.
     */
    fun setId(s: String?) {
        Log.d(TAG, "$s")
        alternateId = s
    }

    companion object {
        /**
         * Tag shared by every Log.d call in the adapter and its holders.
         */
        private var TAG: String = "HistoryAdapter"
    }
}
