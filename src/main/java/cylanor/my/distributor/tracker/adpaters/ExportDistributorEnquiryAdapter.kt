/*
 * Lists distributor or super stockist enquiries in a paged RecyclerView, with a network-state row
 * at the end whenever the parent adapter reports an extra row. getItemViewType returns a layout id
 * for each position, and onCreateViewHolder and onBindViewHolder switch on that same id, so the
 * three methods must stay in step. Tapping a row opens DistributorEnquiryActivity in a mode chosen
 * by the action string. Employees also see an options icon whose popup leads either to editing the
 * item or to a confirmed delete through the employee API, with the outcome shown as a toast.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.DistributorEnquiryActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Model
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * action is only compared against two literal strings, so any other value, including null, makes
 * row taps do nothing; onRetryClick is handed to the network-state row.
 */
class ExportDistributorEnquiryAdapter(val action: String?, val onRetryClick: (View, Int) -> Unit) : ParentPagingAdapter<Model>(Model.DIFF_CALLBACK) {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var optionsClick: ImageView? = null

        /**
         * Listeners are set once per holder and read adapterPosition only when clicked, so a
         * recycled holder acts on whatever item it currently shows.
         */
        init {
            optionsClick = itemView.findViewById(cylanor.my.mgc.tracker.R.id.optionsClickEnquiry)

            // INVISIBLE, unlike GONE, keeps the icon's space in the layout, so the row keeps the
            // same shape for every user type.
            if (PreferenceUtils.getInstance().isEmployee()) {
                optionsClick?.visibility = View.VISIBLE
            } else {
                optionsClick?.visibility = View.INVISIBLE
            }

            optionsClick?.setOnClickListener {
                click(optionsClick!!,adapterPosition,itemView.context)
            }

            // Each branch opens the same activity in a different mode; getItem is forced non-null
            // here, so a tap with no loaded item throws.
            itemView.setOnClickListener {
                if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" == action) {
                    DistributorEnquiryActivity.startToView(itemView.context, getItem(adapterPosition)!!)
                } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY" == action) {
                    DistributorEnquiryActivity.superStockistView(itemView.context, getItem(adapterPosition)!!)
                }
            }
        }

        /**
         * A null item sets every text to null, which shows as empty text, except the status field,
         * which shows "-" whenever status is null or empty.
         */
        fun bindTo(item: Model?) {
            itemView.findViewById<TextView>(R.id.firmNameText).text = item?.first_name
            itemView.findViewById<TextView>(R.id.ownerNameText).text = item?.owner_name
            itemView.findViewById<TextView>(R.id.mobileNoText).text = item?.mobile_no
            itemView.findViewById<TextView>(R.id.locationText).text = item?.location
            if (!TextUtils.isEmpty(item?.status)) {
                itemView.findViewById<TextView>(R.id.statusText).text = item?.status
            } else {
                itemView.findViewById<TextView>(R.id.statusText).text = "-"
            }

            itemView.findViewById<TextView>(R.id.existingBusinessText).text = item?.existing_business
            itemView.findViewById<TextView>(R.id.postedDate).text = item?.created
            itemView.findViewById<TextView>(R.id.empNameText).text = item?.emp_name
            itemView.findViewById<TextView>(R.id.empIdText).text = item?.user_id
            // Employee name and id are hidden for employees and shown to everyone else, the
            // reverse of the options icon rule in init.
            if (PreferenceUtils.getInstance().isEmployee()) {
                itemView.findViewById<TextView>(R.id.empNameText).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.empIdText).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.empNameText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.empIdText).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Layout ids double as view-type keys. For example, if itemCount is 21 and hasExtraRow() is
     * true, position 20 gets the network-state layout and positions 0 to 19 get enquiry rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.adapter_item_distributor_enquiry
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.adapter_item_distributor_enquiry -> ViewHolder(view.inflate(R.layout.adapter_item_distributor_enquiry, parent, false))
            // The retry callback passes straight through to the network-state holder; any view
            // type other than these two layouts throws.
            R.layout.network_state_item -> NetworkStateItemViewHolder(view.inflate(R.layout.network_state_item, parent, false), onRetryClick)
            else -> throw IllegalArgumentException("unknoswn viewtype")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.adapter_item_distributor_enquiry -> (holder as ViewHolder).bindTo(getItem(position))
            // networkState comes from the parent paging adapter and decides what the trailing row
            // displays.
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(networkState)

        }
    }

    /**
     * Builds the popup for one row's options icon. Edit and delete consume the click; any other
     * menu item returns false. The menu is shown through MenuPopupHelper instead of popup.show()
     * so that icons appear.
     */
    fun click(view: View,adapterPosition: Int,context: Context){
        val popup = PopupMenu(context, view)
        val inflater = popup.getMenuInflater()
        inflater.inflate(R.menu.menu_edit_delete, popup.getMenu())
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    cylanor.my.mgc.tracker.R.id.edit -> {
                        popup.dismiss()
                        DistributorEnquiryActivity.startToUpdate(context, getItem(adapterPosition)!!)

                        return true
                    }
                    cylanor.my.mgc.tracker.R.id.delete -> {
                        popup.dismiss()
                        val dialog = Dialog(context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        val window = dialog.window
                        // Widens the dialog window after setContentView so the confirmation layout
                        // spans the screen width.
                        window?.attributes?.width = WindowManager.LayoutParams.FILL_PARENT

                        val delete: Button
                        val cancel: Button
                        val close: ImageView
                        delete = dialog.findViewById(cylanor.my.mgc.tracker.R.id.delete)
                        cancel = dialog.findViewById(cylanor.my.mgc.tracker.R.id.cancel)
                        close = dialog.findViewById(cylanor.my.mgc.tracker.R.id.close)


                        cancel.setOnClickListener { dialog.dismiss() }

                        close.setOnClickListener { dialog.dismiss() }


                        // The dialog closes before the request starts. The item's id, which may be
                        // null, is sent with the form name "distributor_enquiry_form". The request
                        // runs on the io scheduler and its callbacks run on the main thread, which
                        // lets them show toasts.
                        delete.setOnClickListener { clickedView ->
                            dialog.dismiss()

                            val apiService = APIService.getEmployeeApi()
                            apiService.deleteEnquiryForm(getItem(adapterPosition)?.id, "distributor_enquiry_form")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe({
                                        // The success field is compared with "1" ignoring case.
                                        // Both outcomes toast the server's message; only a null
                                        // clicked view gives the generic text.
                                        if (clickedView != null) {
                                            if ("1".equals(it.success, ignoreCase = true)) {
                                                Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                                            } else {
                                                Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            Toast.makeText(context, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                                        }
                                    }, {
                                        // Network failures surface as IOException and map to the
                                        // no_internet string; any other error shows its localized
                                        // message.
                                        if (it is IOException) {
                                            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                        } else {
                                            Toast.makeText(context, it.localizedMessage, Toast.LENGTH_SHORT).show()
                                        }
                                    })
                        }

                        dialog.show()
                        return true
                    }
                }
                return false
            }
        })

        val menuHelper: MenuPopupHelper

        // The cast relies on the popup menu being a MenuBuilder, which MenuPopupHelper needs in
        // order to force the icons to show.
        var menuBuilder = popup.menu as MenuBuilder
        menuHelper = MenuPopupHelper(context, menuBuilder, view)
        menuHelper.setForceShowIcon(true)
        menuHelper.show()
    }
}
