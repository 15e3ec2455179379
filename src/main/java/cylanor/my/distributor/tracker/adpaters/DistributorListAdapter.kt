/*
 * Shows a paged list of distributor and outlet records and chooses, for each row, which layout,
 * labels and actions appear. It decides from the row's response type, the signed-in user's role
 * flags in PreferenceUtils and the constructor switches. Pages arrive through the inherited paging
 * adapter and its diff callback, and a trailing network-state row appears while the inherited
 * hasExtraRow is true. Selection lives in a separate list of models matched by id. Row taps,
 * setSelectAll and the selected setter change it and then redraw rows, so checkboxes stay in step.
 * The holder's init attaches its listeners once, while bindTo rewrites visibility and text on
 * every bind; later steps in bindTo override earlier ones, so their order matters.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.adapter_item_distributor.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.activities.AddDistributorActivity
import cylanor.my.distributor.tracker.activities.AddOutletActivity
import cylanor.my.distributor.tracker.activities.OutletByDistributorActivity
import cylanor.my.distributor.tracker.activities.PlaceOrderActivity as CategoryActivity
import cylanor.my.distributor.tracker.activities.PlaceOrderActivity as CheckInActivity
import cylanor.my.distributor.tracker.activities.PlaceOrderActivity as ProductActivity
import cylanor.my.distributor.tracker.admin.DistProductsListActivity as ProdAssignActivity
import cylanor.my.distributor.tracker.distributor.DistributorDashboardActivity
import cylanor.my.distributor.tracker.distributor.PlaceOrderListActivity as DispRemarksActivity
import cylanor.my.distributor.tracker.distributor.PlaceOrderListActivity as OrdersActivity
import cylanor.my.distributor.tracker.distributor.PlaceOrderListActivity as ViewOrdersActivity
import cylanor.my.distributor.tracker.distributor.PlaceOrderListActivity.Companion.ROUTE_ID as ROUTEID
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.*
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.color
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.hideForKenyaClient

/**
 * isView hides the dashboard link and isSelectable shows the checkbox and turns on tap-to-select.
 * isFromRoute decides whether the place button routes by role or always opens the orders list. An
 * action equal to "Action.Dispatch" changes button visibility for admins and adds route extras.
 * The callbacks receive plain strings built from the row, and onRetryClick is handed to the
 * network-state row's holder.
 */
class DistributorListAdapter(
    private val isView: Boolean,
    private val isSelectable: Boolean,
    private val isFromRoute: Boolean = false,
    val userId: String?,
    val action: String?,
    val onCallClick: (String) -> Unit,
    val onLocationClick: (String) -> Unit,
    val onTagLocationClick: (id: String, response: String) -> Unit,
    private val onDelete: (id: String, response: String?) -> Unit,
    private val onRetryClick: (View, Int) -> Unit
) : ParentPagingAdapter<GetDistributorModel>(GetDistributorModel.diffCallBack) {

    /**
     * Records the user has picked. Assigning a new list redraws every row, but adding or removing
     * in place does not fire this setter. The row click and removeItem change it in place, so
     * those paths must notify on their own.
     */
    var selected: ArrayList<GetDistributorModel> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Full list that setSelectAll copies from. It is separate from the paged data, so select-all
     * picks only what callers stored here. Reassigning it redraws all rows.
     */
    var arrayList: ArrayList<GetDistributorModel> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Matches by id rather than by object identity, so a reloaded model with the same id still
     * counts as selected. It scans the whole selection each call.
     */
    fun contains(model: GetDistributorModel): Boolean {
        selected.forEach {
            if (model.id.equals(it.id)) return true
        }
        return false
    }

    /**
     * Goes through the iterator so entries can be removed while scanning. Every entry sharing the
     * model's id is dropped, not just the first. It does not notify the adapter.
     */
    fun removeItem(model: GetDistributorModel) {
        val iterator = selected.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (model.id.equals(next.id))
                iterator.remove()
        }
    }

    /**
     * Made public so callers outside the adapter can read a row by position.
     */
    public override fun getItem(position: Int): GetDistributorModel? = super.getItem(position)

    /**
     * Select-all replaces the selection's contents with arrayList's entries, and deselect empties
     * it. The same list object is kept, so the setter never fires and the explicit notify is what
     * redraws the checkboxes.
     */
    fun setSelectAll(selectAll: Boolean) {
        if (selectAll) {
            selected.clear()
            selected.addAll(arrayList)
        } else {
            selected.clear()
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is a layout resource id, as returned by getItemViewType. The same id
        // therefore picks both the layout to inflate and the holder class, and any other value
        // throws.
        val viewHolder = when (viewType) {
            R.layout.adapter_item_distributor -> {
                val view = inflater.inflate(R.layout.adapter_item_distributor, parent, false)
                DistributorListViewHolder(view)
            }
            R.layout.network_state_item -> {
                val view = inflater.inflate(R.layout.network_state_item, parent, false)
                NetworkStateItemViewHolder(view, onRetryClick)
            }
            else -> throw IllegalArgumentException("unknown viewtype")
        }
        return viewHolder
    }

    /**
     * Only the last position can become the network-state row, and only while the inherited
     * hasExtraRow reports an extra row. For example, with itemCount 11 and an extra row, position
     * 10 shows loading or retry and positions 0–9 show records.
     */
    override fun getItemViewType(position: Int): Int {
        return when (hasExtraRow() && position == itemCount - 1) {
            true -> R.layout.network_state_item
            false -> R.layout.adapter_item_distributor
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the same view type as onCreateViewHolder, so each cast matches the holder
        // created for that type. networkState comes from the parent adapter.
        when (getItemViewType(position)) {
            R.layout.adapter_item_distributor -> {
                (holder as DistributorListViewHolder).bindTo(getItem(position))
            }
            R.layout.network_state_item -> {
                (holder as NetworkStateItemViewHolder).bindView(networkState)
            }
        }
    }

    /**
     * Inner so it can read the adapter's selection, flags and getItem directly.
     */
    inner class DistributorListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter get() = this@DistributorListAdapter

        fun bindTo(position: GetDistributorModel?) {
            // Only an exact, case-sensitive response of "distributor" takes the distributor
            // layout. Anything else, including null, is drawn as an outlet row.
            if (getItem(adapterPosition)?.response.equals("distributor")) {
                itemView.assignProductLayout.visibility = View.GONE
                itemView.distributorLayout.visibility = View.GONE
                itemView.distributorId.text = getItem(adapterPosition)?.id
                itemView.dealerLayout.hide()
                itemView.manualAddressLayout.visibility = View.GONE
                // For admins the dashboard link shows when the list is not view-only. The init
                // block applies the same rule and attaches the link's listener.
                if (!isView) {
                    if (PreferenceUtils.getInstance().isAdmin) {
                        itemView.viewDistributor.visibility = View.VISIBLE
                    }

                } else {
                    itemView.viewDistributor.visibility = View.GONE
                }


                if ("com.example.alpha.tracker" == "com.example.beta.tracker") {
                    itemView.idText.text = "Dealer ID"
                    itemView.nameText.text = "Dealer Name"
                    itemView.distText.text = "Dealer Name"

                } else {
                    // Labels append " ID" and " Name" to whatever M.getDistributorTitle(false)
                    // returns.
                    itemView.idText.text = M.getDistributorTitle(false) + " ID"
                    itemView.distText.text = M.getDistributorTitle(false) + " Name"
                    itemView.nameText.text = M.getDistributorTitle(false) + " Name"
                }

            } else {
                // Outlet rows show the typed location as a manual address and put the outlet's own
                // id in the id field. rootName gets the parent distributor's name, and the outlets
                // button and dashboard link are hidden.
                itemView.manualAddress.text=getItem(adapterPosition)?.location
                itemView.manualAddressLayout.visibility=View.VISIBLE
                itemView.btnViewOutlets.visibility = View.GONE
                itemView.viewDistributor.visibility = View.GONE
                itemView.distributorId.text = getItem(adapterPosition)?.outlets_id
                itemView.distributorLayout.visibility = View.VISIBLE
                itemView.rootName.text = getItem(adapterPosition)?.distributorName

                itemView.dealerLayout.hideForKenyaClient()
                // Non-employees get the product-assignment link. When product_info has entries,
                // its size is shown: 3 products show "3" with "Add more >>>". A null or empty list
                // shows "Assign >>>" with no count.
                if (!PreferenceUtils.getInstance().isEmployee) {
                    if (getItem(adapterPosition)?.product_info != null && getItem(adapterPosition)?.product_info!!.isNotEmpty() && (getItem(
                            adapterPosition
                        )?.product_info?.size ?: 0) > 0
                    ) {
                        itemView.productsCount.visibility = View.VISIBLE
                        itemView.productsCount.text = getItem(adapterPosition)?.product_info?.size.toString()
                        itemView.assignText.text = "Add more >>>"
                    } else {
                        itemView.productsCount.visibility = View.GONE
                        itemView.assignText.text = "Assign >>>"
                    }
                    itemView.assignProductLayout.visibility = View.VISIBLE
                } else {
                    itemView.assignProductLayout.visibility = View.GONE
                }


                if ("com.example.alpha.tracker" == "com.example.beta.tracker") {
                    itemView.distText.text = "Dealer Name"
                    if (getItem(adapterPosition)?.is_authorised == "1") {
                        itemView.idText.text = "Authorised Retailer ID"
                        itemView.nameText.text = "Authorised Retailer Name"
                    }
                    if (getItem(adapterPosition)?.is_authorised == "0") {
                        itemView.idText.text = "Retailer ID"
                        itemView.nameText.text = "Retailer Name"

                    }

                } else {
                    itemView.idText.text = "Outlet ID"
                    itemView.nameText.text = "Outlet Name"
                    itemView.distText.text = M.getDistributorTitle(false) + " Name"

                }
            }

            // Everything from here on applies to both row kinds.
            itemView.distributorName.text = getItem(adapterPosition)?.name
                itemView.dealerCategory.text = getItem(adapterPosition)?.dealer_category
            itemView.personName.text = getItem(adapterPosition)?.concernedPerson
            itemView.mobile.text = getItem(adapterPosition)?.phone
            // The outlets button shows a count only for a non-empty value other than "0". Setting
            // isClickable to false here, after the init listener made the view clickable, stops
            // taps on "No Outlet". A recycled holder that later gets a count is made clickable
            // again.
            if (!TextUtils.isEmpty(getItem(adapterPosition)?.outletsCount) && getItem(adapterPosition)?.outletsCount != "0") {
                itemView.btnViewOutlets.text =
                    itemView.context.getString(R.string.outlets_view, getItem(adapterPosition)?.outletsCount)
                itemView.btnViewOutlets.isClickable = true
            } else {
                itemView.btnViewOutlets.text = "No Outlet"
                itemView.btnViewOutlets.isClickable = false
            }
            // The row reads "Visited" only when status is exactly "1". Empty, null or any other
            // code shows red "Not Visited".
            if (!TextUtils.isEmpty(getItem(adapterPosition)?.status) && getItem(adapterPosition)?.status == "1") {
                itemView.visitStatus.text = "Visited"
                itemView.visitStatus.setTextColor(itemView.context.color(R.color.btn_green))
            } else {
                itemView.visitStatus.text = "Not Visited"
                itemView.visitStatus.setTextColor(itemView.context.color(R.color.red))
            }


            // Without an address the user can tag a location but cannot place an order. With an
            // address, tagging is hidden. Later steps may still change btnPlace.
            if (TextUtils.isEmpty(getItem(adapterPosition)?.address)) {
                itemView.address.text = "-"
                itemView.tagLocation.visibility = View.VISIBLE
                itemView.btnPlace.visibility = View.GONE
            } else {
                itemView.address.text = getItem(adapterPosition)?.address
                itemView.tagLocation.visibility = View.GONE
                itemView.btnPlace.visibility = View.VISIBLE
            }

            // Employees see a distance and get the place button only when they are within the
            // configured radius. Other roles skip all of the distance logic.
            if (PreferenceUtils.getInstance().isEmployee) {
                itemView.btnAssign.visibility = View.GONE
                if (TextUtils.isEmpty(getItem(adapterPosition)?.address)) {
                    itemView.distance.visibility = View.GONE
                } else {
                    itemView.distance.visibility = View.VISIBLE
                }
                // Distance is a string in meters. Outlet rows (response "Outlets", in any case)
                // are checked against the outlet order radius, and all other rows against the
                // distributor radius.
                if (!TextUtils.isEmpty(getItem(adapterPosition)?.distance)) {
                    itemView.distance.text = getItem(adapterPosition)?.address

                    if ("Outlets".equals(getItem(adapterPosition)?.response, true)) {
                        // A null distance falls back to -1.0, which the range check below treats
                        // as out of range.
                        val parseDouble = getItem(adapterPosition)?.distance?.toDouble() ?: -1.0
                        // A missing or zero outlet radius means no limit: the distance is shown
                        // green and ordering is allowed. For example, "45.678" prints as "45.68
                        // meters away".
                        if ((PreferenceUtils.getInstance().getoutletorderRadius()?.toInt() ?: 0) == 0) {
                            itemView.distance.text = DecimalFormat("##.##").format(parseDouble) + " meters away"
                            itemView.distance.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.btn_green
                                )
                            )
                            itemView.btnPlace.visibility = View.VISIBLE
                        } else
                            if (!(parseDouble > -1) || parseDouble >= (PreferenceUtils.getInstance().getoutletorderRadius()?.toInt()
                                    ?: 1)
                            ) {
                                // Reached when the distance is not above -1 (which covers the -1.0
                                // fallback and NaN) or is at least the radius. With radius 100, a
                                // distance of 150 shows red formatted text and hides ordering,
                                // while 99.5 falls through to the green branch. A distance equal
                                // to the radius counts as out of range.
                                itemView.distance.text = M.getFormattedDistance(parseDouble)
                                itemView.distance.setTextColor(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        R.color.red
                                    )
                                )
                                itemView.btnPlace.visibility = View.GONE
                            } else {
                                itemView.distance.text =
                                    DecimalFormat("##.##").format(parseDouble) + " meters away"
                                itemView.distance.setTextColor(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        R.color.btn_green
                                    )
                                )
                                itemView.btnPlace.visibility = View.VISIBLE
                            }
                    } else {
                        // Same rule as for outlets, but checked against the distributor radius.
                        val parseDouble = getItem(adapterPosition)?.distance?.toDouble() ?: -1.0
                        // An empty or zero distributor radius turns the limit off, so any distance
                        // shows green with the button visible.
                        if (TextUtils.isEmpty(PreferenceUtils.getInstance().distributorRadius)
                            || PreferenceUtils.getInstance().distributorRadius?.toInt() == 0
                        ) {
                            itemView.distance.text = DecimalFormat("##.##").format(parseDouble) + " meters away"
                            itemView.distance.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.btn_green
                                )
                            )
                            itemView.btnPlace.visibility = View.VISIBLE
                        } else if (!(parseDouble > -1) || parseDouble >= (PreferenceUtils.getInstance().distributorRadius?.toInt()
                                ?: 1)
                        ) {
                            // An out-of-range or invalid distance shows red text from
                            // M.getFormattedDistance and hides the order button.
                            itemView.distance.text = M.getFormattedDistance(parseDouble)
                            itemView.distance.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.red
                                )
                            )
                            itemView.btnPlace.visibility = View.GONE
                        } else {
                            itemView.distance.text = DecimalFormat("##.##").format(parseDouble) + " meters away"
                            itemView.distance.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.btn_green
                                )
                            )
                            itemView.btnPlace.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // Employee rows with no distance value show "-" in red and cannot place
                    // orders.
                    itemView.distance.text = "-"
                    itemView.distance.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
                    itemView.btnPlace.visibility = View.GONE
                }
            } else if (isView) {
                itemView.btnPlace.visibility = View.GONE
                itemView.btnAssign.visibility = View.GONE
            } else {
                itemView.btnPlace.visibility = View.GONE
                itemView.btnAssign.visibility = View.GONE
            }

            // The checkbox mirrors the id-based selection. For distributor rows, the outlets
            // button appears only while the row is selected.
            if (contains(getItem(adapterPosition)!!)) {
                itemView.checkBox.isChecked = true
                if (getItem(adapterPosition)?.response.equals("distributor")) {
                    itemView.btnViewOutlets.visibility = View.VISIBLE
                }

            } else {
                itemView.checkBox.isChecked = false
                if (getItem(adapterPosition)?.response.equals("distributor")) {
                    itemView.btnViewOutlets.visibility = View.GONE
                }

            }

            // These role overrides run after the employee logic and win over it: distributor users
            // always see the button, relabelled for viewing orders.
            if (PreferenceUtils.getInstance().isDistributor) {
                itemView.btnPlace.visibility = View.VISIBLE
                itemView.btnPlace.text = "View Orders>>>"
            }

            // For admins, dispatch mode always shows the button. Otherwise a visible dashboard
            // link hides it; if the link is hidden, only the label changes and the earlier
            // visibility stays.
            if (PreferenceUtils.getInstance().isAdmin) {
                if ("Action.Dispatch" == action) {
                    itemView.btnPlace.visibility = View.VISIBLE
                } else {
                    if (itemView.viewDistributor.visibility == View.VISIBLE) {
                        itemView.btnPlace.visibility = View.GONE
                    } else {
                        itemView.btnPlace.text = "View Orders>>>"
                    }
                }
            }

            // The pending badge shows only when is_pending is exactly "1".
            if (getItem(adapterPosition)?.is_pending =="1"){
                itemView.isPending.visibility=View.VISIBLE
            }else{
                itemView.isPending.visibility=View.GONE
            }

            // dist_status codes: "0" is pending in yellow, "1" approved in green, "2" rejected in
            // red. Any other value, including null, hides the status area.
            if (getItem(adapterPosition)?.dist_status == "0") {
                itemView.statusLayout.visibility = View.VISIBLE
                itemView.status.text = "Pending"
                itemView.status.setTextColor(ContextCompat.getColor(itemView.context, R.color.chkbox_tint_state_yellow))

            }else if (getItem(adapterPosition)?.dist_status == "1"){
                itemView.statusLayout.visibility = View.VISIBLE
                itemView.status.text = "Approved"
                itemView.status.setTextColor(ContextCompat.getColor(itemView.context,R.color.green))

            }else if (getItem(adapterPosition)?.dist_status == "2"){
                itemView.statusLayout.visibility = View.VISIBLE
                itemView.status.text = "Rejected"
                itemView.status.setTextColor(ContextCompat.getColor(itemView.context,R.color.red))

            }else{
                itemView.statusLayout.visibility = View.GONE
            }

            // Runs last, so for "0" or "1" this label replaces any label set above. For example, a
            // distributor user with "1" sees "Checkin >>>". Other values keep the earlier label.
            if (PreferenceUtils.getInstance().directCheckinForPlaceOrder == "0"){
                itemView.btnPlace.text = "Place order >>>"
            }else if (PreferenceUtils.getInstance().directCheckinForPlaceOrder == "1"){
                itemView.btnPlace.text = "Checkin >>>"
            }
        }


        /**
         * Listeners are attached once per holder and look up getItem(adapterPosition) only when
         * clicked. They therefore act on whichever record the holder currently shows, not the one
         * it was created for.
         */
        init {
            itemView.assignText.setOnClickListener {
                // Opens product assignment for this record, passing its id and name.
                it.context.startActivity(Intent(it.context, ProdAssignActivity::class.java).apply {
                    putExtra(ProdAssignActivity.DISTRIBUTOR_ID, getItem(adapterPosition)?.id)
                    putExtra(ProdAssignActivity.DISTRIBUTOR_NAME, getItem(adapterPosition)?.name)
                })
            }
            // Routing order: when not from a route, the button always opens the orders list with
            // no extras. From a route, admin or DSR users come first, then dispatch mode, then
            // distributor users, then the row type decides. The Category, CheckIn and Product
            // aliases all name PlaceOrderActivity, so those branches differ only in the extras
            // they pass.
            itemView.btnPlace.setOnClickListener {
                if (isFromRoute) {
                    if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isDSR) {
                        // Admin and DSR users go straight to ordering, with the row's response as
                        // TYPE and the daily-task flag set to true.
                        it.context.startActivity(Intent(it.context, ProductActivity::class.java).apply {
                            putExtra(ProductActivity.ID, getItem(adapterPosition)?.id)
                            putExtra(ProductActivity.NAME, getItem(adapterPosition)?.name)
                            putExtra(ProductActivity.TYPE, getItem(adapterPosition)?.response)
                            putExtra(ProductActivity.ADDRESS, getItem(adapterPosition)?.address)
                            putExtra(ProductActivity.OUTLETS_DISTID, getItem(adapterPosition)?.distributorId)
                            putExtra(ProductActivity.IS_DAILY_TASK_UPDATE, true)
                        })
                    } else {
                        if ("Action.Dispatch" == action) {

                            // DispRemarks, Orders and ViewOrders are all aliases of
                            // PlaceOrderListActivity, so dispatch and distributor users reach the
                            // same screen with different extras.
                            it.context.startActivity(Intent(it.context, DispRemarksActivity::class.java).apply {
                                putExtra(DispRemarksActivity.ID, getItem(adapterPosition)?.id)
                                putExtra(DispRemarksActivity.NAME, getItem(adapterPosition)?.name)
                            })
                        } else {

                            if (PreferenceUtils.getInstance().isDistributor){
                                it.context.startActivity(Intent(it.context, ViewOrdersActivity::class.java).apply {
                                    putExtra(ViewOrdersActivity.DISTRIBUTOR_ID,getItem(adapterPosition)?.id)
                                    putExtra(ViewOrdersActivity.DISTRIBUTOR_NAME,getItem(adapterPosition)?.name)
                                })
                            }else {

                                if (getItem(adapterPosition)?.response.equals("distributor")) {
                                    it.context.startActivity(Intent(it.context, ProductActivity::class.java).apply {
                                        putExtra(ProductActivity.ID, getItem(adapterPosition)?.id)
                                        putExtra(ProductActivity.TYPE, "distributor")
                                        putExtra(ProductActivity.NAME, getItem(adapterPosition)?.name)
                                        putExtra(ProductActivity.ADDRESS, getItem(adapterPosition)?.address)
                                        putExtra(ProductActivity.OUTLETS_DISTID, getItem(adapterPosition)?.distributorId)
                                    })
                                }else{



                                    // For outlet rows with a premiumId other than "0",
                                    // directCheckinForPlaceOrder picks the screen, and any value
                                    // other than "0" or "1" starts nothing. A premiumId of "0"
                                    // goes straight to the product screen.
                                    if (!PreferenceUtils.getInstance().premiumId.equals("0")){
                                        if (PreferenceUtils.getInstance().directCheckinForPlaceOrder == "0"){
                                            it.context.startActivity(Intent(it.context, CategoryActivity::class.java).apply {
                                                putExtra(ProductActivity.ID, getItem(adapterPosition)?.id)
                                                putExtra(ProductActivity.NAME, getItem(adapterPosition)?.name)
                                                putExtra(ProductActivity.ADDRESS, getItem(adapterPosition)?.address)
                                                putExtra(ProductActivity.OUTLETS_DISTID, getItem(adapterPosition)?.distributorId)
                                            })
                                        }
                                        else if (PreferenceUtils.getInstance().directCheckinForPlaceOrder == "1") {
                                            //Checkin activity
                                            it.context.startActivity(
                                                Intent(it.context, CheckInActivity::class.java)
                                                    .apply {
                                                        putExtra(CheckInActivity.ID, getItem(adapterPosition)?.id)
                                                        putExtra(CheckInActivity.NAME, getItem(adapterPosition)?.name)
                                                        putExtra(CheckInActivity.ADDRESS, getItem(adapterPosition)?.address)
                                                        putExtra(CheckInActivity.OUTLETS_DISTID, getItem(adapterPosition)?.distributorId)
                                                    })
                                        }

                                    }
                                    else{
                                        it.context.startActivity(
                                            Intent(it.context, ProductActivity::class.java)
                                                .apply {
                                                    putExtra(ProductActivity.ID, getItem(adapterPosition)?.id)
                                                    putExtra(ProductActivity.NAME, getItem(adapterPosition)?.name)
                                                    putExtra(ProductActivity.ADDRESS, getItem(adapterPosition)?.address)
                                                    putExtra(ProductActivity.OUTLETS_DISTID, getItem(adapterPosition)?.distributorId)
                                                })
                                    }
                                }
                            }

                        }
                    }
                } else {
                    // Started with no extras, so the target screen gets no row id or name from
                    // this path.
                    it.context.startActivity(Intent(it.context, OrdersActivity::class.java))
                }
            }
            itemView.tagLocation.setOnClickListener {
                // Both values go through toString, so a null id or response reaches the callback
                // as the text "null".
                onTagLocationClick.invoke(getItem(adapterPosition)?.id.toString(), getItem(adapterPosition)?.response.toString())
            }
            itemView.btnAssign.setOnClickListener {
                // In dispatch mode, each target gets ROUTEID with a one-element list holding this
                // row; otherwise the intent carries no extras. The outlet branch follows the same
                // premiumId and check-in rules as btnPlace.
                if (getItem(adapterPosition)?.response.equals("distributor")) {
                    it.context.startActivity(Intent(it.context, OrdersActivity::class.java).apply {
                        if (action == "Action.Dispatch")
                            putExtra(ROUTEID, arrayListOf(getItem(adapterPosition)))
                    })
                } else {
                    if (!PreferenceUtils.getInstance().premiumId.equals("0")){
                        if (PreferenceUtils.getInstance().directCheckinForPlaceOrder == "0"){
                            it.context.startActivity(Intent(it.context, CategoryActivity::class.java).apply {
                                if (action == "Action.Dispatch")
                                    putExtra(ROUTEID, arrayListOf(getItem(adapterPosition)))
                            })
                        }
                        else if (PreferenceUtils.getInstance().directCheckinForPlaceOrder == "1") {
                            //Checkin activity
                            it.context.startActivity(
                                Intent(it.context, CheckInActivity::class.java).apply {
                                    if (action == "Action.Dispatch")
                                        putExtra(ROUTEID, arrayListOf(getItem(adapterPosition)))
                                })
                        }

                    }
                    else{
                        it.context.startActivity(Intent(it.context, ProductActivity::class.java).apply {
                            if (action == "Action.Dispatch")
                                putExtra(ROUTEID, arrayListOf(getItem(adapterPosition)))
                        })
                    }

                }

            }
            itemView.btnCall.setOnClickListener {
                // A missing phone number is passed as an empty string, so the callback must handle
                // that case.
                onCallClick.invoke(getItem(adapterPosition)?.phone ?: "")
            }

            itemView.options.setOnClickListener {
                optionsPopUpMenu(itemView, it)
            }
            itemView.address.setOnClickListener {
                // Coordinates are sent as "lat,long". A null part appears as the text "null"
                // because of string interpolation.
                onLocationClick.invoke(
                    "${getItem(adapterPosition)?.lattitude},${getItem(adapterPosition)?.longitude}"
                )
            }

            // Checkbox visibility depends only on the constructor flag, so it is set once here
            // rather than on every bind.
            if (isSelectable) {
                itemView.checkBox.visibility = View.VISIBLE
            } else {
                itemView.checkBox.visibility = View.GONE
            }
            itemView.setOnClickListener {
                // When the list is selectable, a tap toggles selection for any row whose response
                // is not exactly "Outlets"; this check is case-sensitive, unlike the distance
                // check. The in-place list change does not fire the setter, so notifyItemChanged
                // rebinds this row to update its checkbox and outlets button.
                if (getItem(adapterPosition)?.response != "Outlets")
                    if (isSelectable) if (contains(getItem(adapterPosition)!!)) removeItem(getItem(adapterPosition)!!) else selected.add(
                        getItem(adapterPosition)!!
                    )

                notifyItemChanged(adapterPosition)
            }
            itemView.btnViewOutlets.setOnClickListener {
                OutletByDistributorActivity.start(it.context, getItem(adapterPosition)?.id)
            }

            // The options menu is admin-only and is fixed when the holder is created.
            if (PreferenceUtils.getInstance().isAdmin) {
                itemView.options.visibility = View.VISIBLE
            } else {
                itemView.options.visibility = View.GONE
            }

            // The dashboard listener is attached only when the list is not view-only. bindTo
            // repeats the visibility rule for distributor rows and hides the link for outlet rows.
            if (!isView) {

                if (PreferenceUtils.getInstance().isAdmin) {
                    itemView.viewDistributor.visibility = View.VISIBLE
                }
                itemView.viewDistributor.setOnClickListener {
                    DistributorDashboardActivity.startFromAdminToViewDistributor(it.context, getItem(adapterPosition)!!)
                }
            } else {
                itemView.viewDistributor.visibility = View.GONE
            }
        }

        /**
         * Menu contents depend on the row type: distributor rows get edit and delete, and outlet
         * rows also get view. The item is read again inside the click handler, so actions follow
         * the holder's position at the moment an item is chosen.
         */
        fun optionsPopUpMenu(itemView: View, anchor: View) {
            val popup = PopupMenu(itemView.context, anchor)
            val inflater: MenuInflater = popup.menuInflater
            if (getItem(adapterPosition)?.response.equals("distributor")) {
                inflater.inflate(R.menu.menu_edit_delete, popup.menu)

            } else {
                inflater.inflate(R.menu.menu_view_edit_delete, popup.menu)
            }
            popup.setOnMenuItemClickListener { menu ->
                when (menu.itemId) {

                    R.id.edit -> {
                        if (getItem(adapterPosition)?.response.equals("distributor")) {
                            // Edit opens the matching form in update mode with the whole row
                            // model.
                            AddDistributorActivity.update(itemView.context, getItem(adapterPosition))
                        } else {
                            AddOutletActivity.update(itemView.context, getItem(adapterPosition))
                        }
                    }
                    R.id.delete -> {
                        // Deletion waits for confirmation. onDelete then gets the id as text
                        // together with the raw response string, and the dialog is dismissed after
                        // the callback returns.
                        MaterialAlertDialogBuilder(itemView.context).setMessage("Are you sure you want to delete?")
                            .setPositiveButton("Yes") { dialog, _ ->
                                onDelete.invoke(
                                    getItem(adapterPosition)?.id.toString(),
                                    getItem(adapterPosition)?.response
                                )
                                dialog.dismiss()
                            }
                            .setNegativeButton("No") { dialog, _ ->

                                dialog.dismiss()
                            }
                            .show()
                    }
                    // Distributor rows open the distributor's dashboard, outlet rows the outlet.
                    R.id.view -> {
                        if (getItem(adapterPosition)?.response.equals("distributor")) {
                            DistributorDashboardActivity.startFromAdminToViewDistributor(itemView.context, getItem(adapterPosition)!!)
                        } else {
                            AddOutletActivity.view(itemView.context, getItem(adapterPosition))
                        }
                    }
                }
                // Returning false reports the menu click as not consumed by this listener.
                false
            }
            popup.show()
        }
    }
}
