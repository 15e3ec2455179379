/*
 * Shows a RecyclerView list of distributor or outlet records. Each row's labels, buttons and
 * colours depend on the record's response field and on the role flags read from PreferenceUtils.
 * The rows themselves come from the ListAdapter's own list, compared with
 * GetDistributorModel.diffCallBack. Two separate fields hold the user's multi-selection and the
 * full set used by select-all, and assigning either one redraws every row. A row tap toggles that
 * record in selected by id, and bindTo reads selected back through contains to tick the checkbox.
 * Button listeners are attached once per view holder; they resolve the current record through
 * adapterPosition and then start other activities or pass ids, phone numbers or coordinates to the
 * constructor callbacks.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_item_distributor.view.*
import java.text.DecimalFormat
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddDistributorActivity
import cylanor.my.distributor.tracker.activities.AddOutletActivity
import cylanor.my.distributor.tracker.activities.OutletByDistributorActivity
import cylanor.my.distributor.tracker.activities.PlaceOrderActivity
import cylanor.my.distributor.tracker.admin.AssignDOActivity
import cylanor.my.distributor.tracker.admin.DistProductsListActivity
import cylanor.my.distributor.tracker.distributor.DistributorDashboardActivity
import cylanor.my.distributor.tracker.distributor.PlaceOrderListActivity
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.color
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.hideForKenyaClient

/**
 * isView, isSelectable and action decide which controls a row offers. The function parameters are
 * callbacks supplied by the hosting screen, and the ones invoked here get plain strings taken from
 * the tapped row, with an empty string where the id or phone is null.
 */
class OnlyOutletListAdapter(
    private val isView: Boolean,
    private val isSelectable: Boolean,
    private val isFromRoute: Boolean = false,
    val userId: String?,
    private val action: String?,
    private val onCallClick: (String) -> Unit,
    private val onLocationClick: (String) -> Unit,
    private val onTagLocationClick: (String, String?) -> Unit,
    private val onDelete: (id: String, response:String) -> Unit,
    private val onRetryClick: (view: View, position: Int) -> Unit,
) : ListAdapter<GetDistributorModel, OnlyOutletListAdapter.DistributorListViewHolder>(
    GetDistributorModel.diffCallBack
) {

    /**
     * Records the user has ticked. Membership is decided by id rather than object equality, so a
     * fresh copy of a record after a reload still counts as selected. Replacing the whole list
     * redraws all rows.
     */
    var selected: ArrayList<GetDistributorModel> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Source for setSelectAll only. It is kept apart from the items the ListAdapter displays, so
     * select-all copies whatever the caller last assigned here.
     */
    var arrayList: ArrayList<GetDistributorModel> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Every row uses the same layout, and listeners are wired in the holder's init, so nothing
     * item-specific happens at creation.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DistributorListViewHolder =
        DistributorListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_item_distributor, parent, false)
        )

    override fun onBindViewHolder(holder: DistributorListViewHolder, position: Int) {
        // All per-item work is in bindTo, which is public and can be called directly with a
        // holder.
        bindTo(getItem(position), holder)
    }

    /**
     * Every view is set on each bind because recycled rows keep the previous item's state. Later
     * blocks override btnPlace visibility set by earlier ones, so the order decides the result:
     * the address check first, then the employee distance rules, then the distributor role, then
     * the admin role.
     */
    fun bindTo(item: GetDistributorModel, holder: DistributorListViewHolder) {
        val binding = holder.itemView
        // Only the exact value "distributor" renders a distributor row. Any other response,
        // including null, is drawn as an outlet.
        if (item.response == "distributor") {
            binding.assignProductLayout.visibility = View.GONE
            binding.idText.text = M.getDistributorTitle(false) + " ID"
            binding.distText.text = M.getDistributorTitle(false) + " Name"
            binding.nameText.text = M.getDistributorTitle(false) + " Name"
            binding.distributorLayout.visibility = View.GONE
            binding.distributorId.text = item.id
            binding.dealerLayout.hide()

            // In list mode only admins get viewDistributor shown; for other roles this branch
            // leaves it as it was.
            if (!isView) {
                if (PreferenceUtils.getInstance().isAdmin)
                    binding.viewDistributor.visibility = View.VISIBLE
            } else {
                binding.viewDistributor.visibility = View.GONE
            }
        } else {
            binding.viewDistributor.visibility = View.GONE
            // Outlet rows display outlets_id, while selection, menus and listeners all use id.
            binding.distributorId.text = item.outlets_id
            binding.idText.text = "Outlet ID"
            binding.nameText.text = "Outlet Name"
            binding.distText.text = M.getDistributorTitle(false) + " Name"
            binding.distributorLayout.visibility = View.VISIBLE
            binding.rootName.text = item.distributorName
            binding.dealerLayout.hideForKenyaClient()
            // Product assignment is offered to every non-employee role. For example, product_info
            // with 3 entries shows the badge "3" and the text "Add more >>>", while null or empty
            // hides the badge and shows "Assign >>>".
            if (!PreferenceUtils.getInstance().isEmployee) {
                //item_product_info
                if (item.product_info.isNullOrEmpty() || (item.product_info?.size ?: 0) <= 0) {
                    binding.productsCount.visibility = View.GONE
                    binding.assignText.text = "Assign >>>"
                } else {
                    binding.productsCount.visibility = View.VISIBLE
                    binding.productsCount.text = (item.product_info?.size ?: 0).toString()
                    binding.assignText.text = "Add more >>>"
                }
                binding.assignProductLayout.visibility = View.VISIBLE
            } else {
                binding.assignProductLayout.visibility = View.GONE
            }
        }
        binding.distributorName.text = item.name
        binding.dealerCategory.text = item.dealer_category
        binding.personName.text = item.concernedPerson
        binding.mobile.text = item.phone
        // A null, empty or "0" outletsCount disables the button. A value such as "5" is put into
        // the outlets_view string resource.
        if (TextUtils.isEmpty(item.outletsCount) || item.outletsCount == "0") {
            binding.btnViewOutlets.text = "No Outlet"
            binding.btnViewOutlets.isClickable = false
        } else {
            binding.btnViewOutlets.text =
                binding.context.getString(R.string.outlets_view, item.outletsCount)
            binding.btnViewOutlets.isClickable = true
        }

        // Only the exact string "1" counts as visited; null or any other value shows red "Not
        // Visited".
        if (!TextUtils.isEmpty(item.status) && item.status == "1") {
            binding.visitStatus.text = "Visited"
            binding.visitStatus.setTextColor(binding.context.color(R.color.btn_green))
        } else {
            binding.visitStatus.text = "Not Visited"
            binding.visitStatus.setTextColor(binding.context.color(R.color.red))
        }
        // With no address the row offers location tagging instead of ordering. The role blocks
        // below may still show btnPlace again.
        if (TextUtils.isEmpty(item.address)) {
            binding.address.text = "-"
            binding.tagLocation.visibility = View.VISIBLE
            binding.btnPlace.visibility = View.GONE
        } else {
            binding.address.text = item.address
            binding.tagLocation.visibility = View.GONE
            binding.btnPlace.visibility = View.VISIBLE
        }

        // Employees can place orders only within a configured radius, so their button depends on
        // the reported distance.
        if (PreferenceUtils.getInstance().isEmployee) {

            binding.btnAssign.visibility = View.GONE

            if (TextUtils.isEmpty(item.address)) {
                binding.distance.visibility = View.GONE
            } else {
                binding.distance.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(item.distance)) {
                binding.distance.text = item.address
                // A response matching "Outlets" in any case is checked against the outlet order
                // radius; every other response uses the distributor radius.
                if ("Outlets".equals(item.response, true)) {

                    // A radius of 0 or null means no limit, so the row is always green and can
                    // order. DecimalFormat("##.##") keeps at most two decimals, e.g. 42.567
                    // becomes "42.57 meters away".
                    val current = item.distance?.toDouble() ?: -1.0
                    val userDefined = PreferenceUtils.getInstance().getoutletorderRadius()
                    if ((userDefined?.toInt() ?: 0) == 0) {
                        binding.distance.text = DecimalFormat("##.##").format(current) + " meters away"
                        binding.distance.setTextColor(ContextCompat.getColor(binding.context, R.color.btn_green))
                        binding.btnPlace.visibility = View.VISIBLE
                    } else {
                        // The comparison is strict. With radius "100", a distance of "42.5" is
                        // green and orderable, while "100" or "150" turns red, gets its text from
                        // M.getFormattedDistance and hides btnPlace.
                        if (current > -1 && current < (userDefined?.toInt() ?: 1)) {
                            binding.distance.text = DecimalFormat("##.##").format(current) + " meters away"
                            binding.distance.setTextColor(ContextCompat.getColor(binding.context, R.color.btn_green))
                            binding.btnPlace.visibility = View.VISIBLE
                        } else {
                            binding.distance.text = M.getFormattedDistance(current)
                            binding.distance.setTextColor(ContextCompat.getColor(binding.context, R.color.red))
                            binding.btnPlace.visibility = View.GONE
                        }
                    }
                } else {
                    val current = item.distance?.toDouble() ?: -1.0
                    // An empty, null or zero distributor radius removes the limit, the same way
                    // the outlet radius does above.
                    if (TextUtils.isEmpty(PreferenceUtils.getInstance().distributorRadius) || (PreferenceUtils.getInstance().distributorRadius?.toInt() ?: 0) == 0) {
                        binding.distance.text = DecimalFormat("##.##").format(current) + " meters away"
                        binding.distance.setTextColor(ContextCompat.getColor(binding.context, R.color.btn_green))
                        binding.btnPlace.visibility = View.VISIBLE
                    } else {
                        // Same strict rule as for outlets: a distance equal to the distributor
                        // radius counts as out of range.
                        if (current > -1 && current < (PreferenceUtils.getInstance().distributorRadius?.toInt() ?: 1)) {
                            binding.distance.text = DecimalFormat("##.##").format(current) + " meters away"
                            binding.distance.setTextColor(ContextCompat.getColor(binding.context, R.color.btn_green))
                            binding.btnPlace.visibility = View.VISIBLE
                        } else {
                            binding.distance.text = M.getFormattedDistance(current)
                            binding.distance.setTextColor(ContextCompat.getColor(binding.context, R.color.red))
                            binding.btnPlace.visibility = View.GONE
                        }
                    }
                }
            } else {
                // With no distance the employee cannot order from this row.
                binding.distance.text = "-"
                binding.distance.setTextColor(ContextCompat.getColor(binding.context, R.color.red))
                binding.btnPlace.visibility = View.GONE
            }
        } else {
            // Non-employees start with both buttons hidden; the distributor and admin checks below
            // are what can show btnPlace again.
            if (isView) {
                binding.btnPlace.visibility = View.GONE
                binding.btnAssign.visibility = View.GONE
            } else {
                binding.btnPlace.visibility = View.GONE
                binding.btnAssign.visibility = View.GONE
            }
        }


        // The checkbox mirrors selected. For distributor rows the outlets button is visible only
        // while the row is selected; for outlet rows its visibility is not changed here.
        if (contains(item)) {
            binding.checkBox.isChecked = true
            if (item.response == "distributor")
                binding.btnViewOutlets.visibility = View.VISIBLE
        } else {
            binding.checkBox.isChecked = false
            if (item.response == "distributor")
                binding.btnViewOutlets.visibility = View.GONE
        }

        // Distributors always get the order-history button, whatever the address or distance.
        if (PreferenceUtils.getInstance().isDistributor) {
            binding.btnPlace.visibility = View.VISIBLE
            binding.btnPlace.text = "View Orders>>>"
        }

        // The admin check reads the viewDistributor visibility set earlier in bindTo or in the
        // holder init. btnPlace is shown only when that button is hidden, so the two never appear
        // together for admins.
        if (PreferenceUtils.getInstance().isAdmin) {
            if (binding.viewDistributor.visibility == View.VISIBLE) {
                binding.btnPlace.visibility = View.GONE
            } else {
                binding.btnPlace.visibility = View.VISIBLE
                binding.btnPlace.text = "View Orders>>>"
            }
        }
        // The pending marker appears only for the exact string "1".
        if (item.is_pending == "1") {
            binding.isPending.visibility = View.VISIBLE
        } else {
            binding.isPending.visibility = View.GONE
        }

        // This runs last, so it overrides the distance visibility chosen in the employee block.
        // Values other than "1" and "0" leave it as set.
        if (item.isLocationEmpty == "1") {
            binding.distance.visibility = View.GONE
        } else if (item.isLocationEmpty == "0") {
            binding.distance.visibility = View.VISIBLE
        }
    }

    /**
     * Linear scan comparing ids, run once per bind, so cost grows with the size of the selection.
     */
    fun contains(item: GetDistributorModel): Boolean {
        selected.forEach {
            if (item.id == it.id)
                return true
        }
        return false
    }

    /**
     * Removes every entry with a matching id through the iterator, which avoids
     * ConcurrentModificationException. It does not notify the adapter; the row click handler does
     * that afterwards.
     */
    fun removeItem(item: GetDistributorModel) {
        val iterator: MutableIterator<GetDistributorModel> = selected.iterator()
        while (iterator.hasNext()) {
            val nextItem = iterator.next()
            if (item.id == nextItem?.id)
                iterator.remove()
        }
    }

    /**
     * Clearing first keeps duplicates out when select-all is applied twice. The same record
     * objects are shared between arrayList and selected.
     */
    fun setSelectAll(isSelect: Boolean) {
        if (isSelect) {
            selected.clear()
            selected.addAll(arrayList)
        } else
            selected.clear()
        this.notifyDataSetChanged()
    }

    /**
     * It is an inner class so its listeners can reach getItem, selected, userId and the callbacks
     * of the adapter.
     */
    inner class DistributorListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These listeners are created once per holder and read adapterPosition when clicked, so
         * they act on whichever record is bound at that moment.
         */
        init {
            with(itemView) {
                assignText.setOnClickListener {
                    DistProductsListActivity.start(
                        context,
                        getItem(adapterPosition)?.id,
                        getItem(adapterPosition)?.product_info
                    )
                }
                // Routing depends on both the record type and the role. For a distributor row,
                // distributors see the order list, employees get showEditDelete and everyone else
                // gets adminView. For an outlet row, distributors see the order list, admins get
                // adminView and the rest get showEditDelete.
                btnPlace.setOnClickListener {
                    if (getItem(adapterPosition)?.response == "distributor") {
                        if (PreferenceUtils.getInstance().isDistributor) {
                            PlaceOrderListActivity.startForParticular(
                                context,
                                getItem(adapterPosition)?.id,
                                userId,
                                getItem(adapterPosition)?.name
                            )
                        } else {
                            if (PreferenceUtils.getInstance().isEmployee)
                                PlaceOrderActivity.showEditDelete(
                                    context,
                                    getItem(adapterPosition)?.id,
                                    getItem(adapterPosition)?.response,
                                    userId,
                                    getItem(adapterPosition)?.name
                                )
                            else
                                PlaceOrderActivity.adminView(
                                    context,
                                    getItem(adapterPosition)?.id,
                                    getItem(adapterPosition)?.response,
                                    userId,
                                    getItem(adapterPosition)?.name
                                )
                        }
                    } else if (getItem(adapterPosition)?.response == "outlets") {
                        if (PreferenceUtils.getInstance().isDistributor) {
                            // For outlet rows the arguments are passed as response, id and name,
                            // not id, userId and name as in the distributor branch above.
                            PlaceOrderListActivity.startForParticular(
                                context,
                                getItem(adapterPosition)?.response,
                                getItem(adapterPosition)?.id,
                                getItem(adapterPosition)?.name
                            )
                        } else {
                            if (PreferenceUtils.getInstance().isAdmin)
                                PlaceOrderActivity.adminView(
                                    context,
                                    getItem(adapterPosition)?.id,
                                    getItem(adapterPosition)?.response,
                                    userId,
                                    getItem(adapterPosition)?.name
                                )
                            else
                                PlaceOrderActivity.showEditDelete(
                                    context,
                                    getItem(adapterPosition)?.id,
                                    getItem(adapterPosition)?.response,
                                    userId,
                                    getItem(adapterPosition)?.name
                                )
                        }

                    }


                }
                // A null id is passed as an empty string. The response goes through unchanged so
                // the host can tell distributor from outlet.
                tagLocation.setOnClickListener {
                    onTagLocationClick(
                        getItem(adapterPosition)?.id ?: "",
                        getItem(adapterPosition)?.response
                    )
                }
                // The boolean tells AssignDOActivity whether the record is a distributor.
                btnAssign.setOnClickListener {
                    AssignDOActivity.start(
                        context,
                        getItem(adapterPosition)?.id,
                        getItem(adapterPosition)?.response == "distributor"
                    )
                }
                btnCall.setOnClickListener {
                    // A null phone becomes an empty string before it reaches the host.
                    onCallClick(getItem(adapterPosition)?.phone ?: "")
                }
                options.setOnClickListener {
                    optionsPopUpMenu(this, it)
                }
                // Builds a "lat,long" string such as "12.9,77.6". A null field is appended as the
                // text "null".
                address.setOnClickListener {
                    onLocationClick(
                        StringBuilder()
                            .append(getItem(adapterPosition)?.lattitude)
                            .append(',')
                            .append(getItem(adapterPosition)?.longitude).toString()
                    )
                }
                // Tapping the row toggles selection by id. notifyItemChanged rebinds only this
                // row, which updates the checkbox and the distributor outlets button. The !!
                // requires a record at the current position.
                setOnClickListener {
                    if (contains(getItem(adapterPosition)!!)) {
                        removeItem(getItem(adapterPosition)!!)
                    } else {
                        selected.add(getItem(adapterPosition)!!)
                    }
                    notifyItemChanged(adapterPosition)
                }
                btnViewOutlets.setOnClickListener {
                    OutletByDistributorActivity.start(context, getItem(adapterPosition)?.id);
                }
                // Applied once when the holder is created; bindTo sets viewDistributor again on
                // each bind. The click listener is attached only outside view mode.
                if (isView) {
                    viewDistributor.visibility = View.GONE
                } else {
                    if (PreferenceUtils.getInstance().isAdmin)
                        viewDistributor.visibility = View.VISIBLE
                    viewDistributor.setOnClickListener {
                        DistributorDashboardActivity.startFromAdminToViewDistributor(
                            context,
                            getItem(adapterPosition)!!
                        )
                    }
                }

                // The isSelectable and admin checks below run after this one, so in the end
                // checkBox follows isSelectable and options follows the admin role.
                if (action == "add_distributors") {
                    options.visibility = View.GONE
                    checkBox.visibility = View.GONE
                } else {
                    options.visibility = View.VISIBLE
                    checkBox.visibility = View.VISIBLE
                }

                if (isSelectable) {
                    checkBox.visibility = View.VISIBLE
                } else {
                    checkBox.visibility = View.GONE
                }


                if (PreferenceUtils.getInstance().isAdmin)
                    options.visibility = View.VISIBLE
                else
                    options.visibility = View.GONE


            }
        }

        /**
         * The menu is chosen per record: distributor rows get edit and delete, other rows get
         * view, edit and delete.
         */
        private fun optionsPopUpMenu(itemView: View, view: View) {
            val popMenu = PopupMenu(itemView.context, view)
            val inflater: MenuInflater = popMenu.menuInflater
            if (getItem(adapterPosition)?.response == "distributor") {
                inflater.inflate(R.menu.menu_edit_delete, popMenu.menu)
            } else {
                inflater.inflate(R.menu.menu_view_edit_delete, popMenu.menu)
            }
            // Edit and view return true to mark the click as handled. Delete returns false after
            // opening its own confirmation dialog.
            popMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.edit -> {
                        popMenu.dismiss()
                        // The edit screen depends on the record type: AddDistributorActivity for
                        // distributors, AddOutletActivity for everything else.
                        if (getItem(adapterPosition)?.response == "distributor") {
                            AddDistributorActivity.update(
                                itemView.context,
                                getItem(adapterPosition)
                            )
                        } else {
                            AddOutletActivity.update(
                                itemView.context,
                                getItem(adapterPosition)
                            )
                        }
                        true
                    }
                    R.id.view -> {
                        popMenu.dismiss()
                        AddOutletActivity.view(
                            itemView.context,
                            getItem(adapterPosition)
                        )
                        true
                    }
                    R.id.delete -> {
                        // The confirmation dialog is stretched to the full window width through
                        // its layout attributes. Close and cancel only dismiss it.
                        val dialog = Dialog(itemView.context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog?.setContentView(R.layout.popup_delete)
                        val layParams = dialog.window?.attributes
                        layParams?.width = WindowManager.LayoutParams.MATCH_PARENT
                        val btnDelete = dialog.findViewById(R.id.delete) as Button
                        val btnCancel = dialog.findViewById(R.id.cancel) as Button
                        val btnClose = dialog.findViewById(R.id.close) as ImageView
                        btnClose.setOnClickListener { dialog.dismiss() }
                        btnCancel.setOnClickListener { dialog.dismiss() }
                        dialog.dismiss()
                        // onDelete is called only from the confirm button, with the id and
                        // response, each replaced by an empty string when null. The host is
                        // responsible for removing the record.
                        btnDelete.setOnClickListener {
                            onDelete(getItem(adapterPosition)?.id ?: "", getItem(adapterPosition)?.response ?: "")
                            dialog.dismiss()
                        }
                        dialog.show()
                        false
                    }
                    else -> false
                }
            }
            // Anchoring to the tapped options view places the menu next to it.
            popMenu.show()
        }
    }

}
