/*
 * Shows a paged list of employees in a RecyclerView, where each card shows assignment counts and
 * login status and offers navigation, calling, editing and deleting. The adapter puts an employee
 * card at every position except an optional last one, which holds a network-state footer with a
 * retry action. Each ViewHolder wires its click listeners once, in init, and bindTo refreshes the
 * texts and visibilities whenever the holder is reused for another item. Click handlers look up
 * the current item through getItem(adapterPosition) at click time rather than holding on to a
 * bound model. Deleting goes through a confirmation dialog and an API call, then reports success
 * to the DeleteEmployee callback so its owner can reload.
 */
package cylanor.my.distributor.tracker.admin

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.view_employeelist.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.activities.OnlyDistributorListActivity
import cylanor.my.distributor.tracker.activities.OnlyOutletListActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * action is passed unchanged to HomeActivity.startAdmin by both the card click and the View menu
 * entry, and onRetryClick is handed only to the footer holder.
 */
class EmployeeListAdapter(deleteEmployee: DeleteEmployee, val action : String?, val onRetryClick : (view : View, position : Int) -> Unit)
    : ParentPagingAdapter<EmployeeModel>(EmployeeModel.DIFF_CALLBACK) {

    /**
     * Read only inside the delete response, where onDelete is called after the server returns a
     * body.
     */
    internal var deleteEmployee: DeleteEmployee = deleteEmployee

    /**
     * Layout ids double as view types so onCreateViewHolder can switch on them directly. With 10
     * employees plus an extra row, itemCount is 11 and only position 10 becomes the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.view_employeelist
        }
    }

    /**
     * Any view type other than the two layouts returned by getItemViewType throws, so a new row
     * kind must be added in both methods.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.network_state_item -> NetworkStateItemViewHolder(inflater.inflate(R.layout.network_state_item, parent, false), onRetryClick)
            R.layout.view_employeelist -> ViewHolder(inflater.inflate(R.layout.view_employeelist, parent, false))
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    /**
     * The casts are valid only because onCreateViewHolder built the holder class that matches the
     * same view type. bindTo accepts a null item, because getItem may return null for a position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.view_employeelist -> (holder as EmployeeListAdapter.ViewHolder).bindTo(getItem(position))
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(networkState)
        }
    }

    /**
     * Declared inner so the click handlers can reach getItem, action and deleteEmployee on the
     * enclosing adapter.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var rxPermissions : RxPermissions? = null

        init {
            // Casting the context to Activity requires the list to be inflated with an Activity
            // context, otherwise constructing the holder throws ClassCastException.
            rxPermissions = RxPermissions(itemView.context as Activity)
            itemView.parentClick.setOnClickListener {
                onCardClick()
            }
            itemView.assignText.setOnClickListener {
                onAssignClick()
            }

            itemView.outletAssignTextAuth.setOnClickListener {
                onAssignOutletClick()
            }

            itemView.onCallClick.setOnClickListener {
                onCallClick()
            }
            itemView.superStockistAssignText.setOnClickListener {
                onAssignSuperStockistClick()
            }

            itemView.options.setOnClickListener {
                optionsClick(itemView.options)
            }
        }

        /**
         * A null item leaves every text empty. Most visibility checks below set both the shown and
         * hidden states, so a recycled holder does not keep the previous employee's layout.
         */
        fun bindTo(item: EmployeeModel?) {
            itemView.distributorCount.text = item?.distributorCount
            itemView.employeeId.text = item?.id
            itemView.employeeName.text = item?.name
            itemView.designation.text = item?.designation
            itemView.email.text = item?.email
            itemView.phone.text = item?.phone
            itemView.address.text = item?.address
            itemView.outletCount.text = item?.retailerCount
            itemView.outletCountAuth.text = item?.outletCount
            itemView.superStockistCount.text = item?.superStockistCount
            itemView.distributorText.text = M.getDistributorTitle(false)

            // Counts arrive as strings, and a null, empty or "0" value counts as none. For
            // example, "3" shows the count with "Add More >>>", while "0" hides the count and its
            // spacer and shows "Assign >>>".
            if(TextUtils.isEmpty(item?.superStockistCount) || item?.superStockistCount.equals("0")) {
                itemView.superStockistAssignText.text = "Assign >>>"
                itemView.superStockistCount.visibility = View.GONE
                itemView.superStockistCountVisibilitySpace.visibility = View.GONE
            }else{
                itemView.superStockistAssignText.text = "Add More >>>"
                itemView.superStockistCount.visibility = View.VISIBLE
                itemView.superStockistCountVisibilitySpace.visibility = View.VISIBLE
            }

            // The permission is read from preferences on every bind, so a change takes effect as
            // rows are rebound.
            if(PreferenceUtils.getInstance().canAssignOutlet) {
                itemView.outletContainerVisibility.visibility = View.VISIBLE
                itemView.outletContainerVisibilityAuth.visibility = View.VISIBLE
            }else{
                itemView.outletContainerVisibility.visibility = View.GONE
                itemView.outletContainerVisibilityAuth.visibility = View.GONE
            }


            if(PreferenceUtils.getInstance().isSubAdmin) {
                itemView.options.visibility = View.GONE
            }

             // Uses the same empty-or-zero rule as the super stockist block, this time for the
             // distributor count and assignText.
             if(TextUtils.isEmpty(item?.distributorCount) || item?.distributorCount.equals("0")) {
                 itemView.distributorCount.visibility = View.GONE
                 itemView.distributorCountVisibilityOfSpace.visibility = View.GONE
                 itemView.assignText.text = "Assign >>>"
               }else{
                 itemView.distributorCount.visibility = View.VISIBLE
                 itemView.distributorCountVisibilityOfSpace.visibility = View.VISIBLE
                 itemView.assignText.text = "Add More >>>"
            }

            // outletCount feeds the views with the Auth suffix, including the label whose click
            // opens OnlyOutletListActivity.
            if(TextUtils.isEmpty(item?.outletCount) || item?.outletCount.equals("0")) {
                itemView.outletCountAuth.visibility = View.GONE
                itemView.outletCountVisibilityOfSpaceAuth.visibility = View.GONE
                itemView.outletAssignTextAuth.text = "Assign >>>"
            }else{
                itemView.outletCountAuth.visibility = View.VISIBLE
                itemView.outletCountVisibilityOfSpaceAuth.visibility = View.VISIBLE
                itemView.outletAssignTextAuth.text = "Add More >>>"
            }

            // retailerCount feeds the outletCount view and outletAssignText, which have no Auth
            // suffix, so the two outlet blocks are easy to swap by mistake.
            if(TextUtils.isEmpty(item?.retailerCount) || item?.retailerCount.equals("0")) {
                itemView.outletCount.visibility = View.GONE
                itemView.outletCountVisibilityOfSpace.visibility = View.GONE
                itemView.outletAssignText.text = "Assign >>>"
            }else{
                itemView.outletCount.visibility = View.VISIBLE
                itemView.outletCountVisibilityOfSpace.visibility = View.VISIBLE
                itemView.outletAssignText.text = "Add More >>>"
            }

            // The comparison ignores case and is false for a null status, so a missing value shows
            // as Logged Out in the offline colour.
            itemView.loginStatus.isActivated = "1".equals(item?.loginStatus, true)
            if("1".equals(item?.loginStatus, true)) {
                itemView.userStatus.text = "Logged In"
                itemView.userStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.green))
            }else{
                itemView.userStatus.text = "Logged Out"
                itemView.userStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.offline_color))
            }

            // Retailer section labels depend on the application id of the build
            if("cylanor.my.mgc.tracker".equals("cylanor.my.PurbanchalCement.tracker")) {
                itemView.authRetailerText.text = "Authorised Retailers"
                itemView.retailerText.text = "Retailers"
                itemView.outletContainerVisibility.visibility = View.VISIBLE
            }else{
                itemView.authRetailerText.text = "Outlets"
                itemView.outletContainerVisibility.visibility = View.GONE
            }
        }

        fun onCardClick(){
            // Passes the whole model, not just its id, along with the adapter's action.
            HomeActivity.startAdmin(itemView.context, getItem(adapterPosition)!!, action)
        }

        fun onAssignClick(){
            OnlyDistributorListActivity.start(itemView.context, getItem(adapterPosition)!!.id)
        }

        fun onAssignOutletClick(){
            OnlyOutletListActivity.start(itemView.context, getItem(adapterPosition)!!.id)
        }

        fun onAssignSuperStockistClick(){
            // Unlike the other assign handlers, this one passes the id through a safe call, so a
            // null item sends a null id.
            AssignSuperStockistActivity.start(itemView.context, getItem(adapterPosition)?.id)
        }

        fun onCallClick() {
            // The request emits one boolean once the user has answered, and the call dialog opens
            // only when that value is true.
            rxPermissions?.request(Manifest.permission.CALL_PHONE)?.subscribe { granted ->
                if (granted) {
                    // The dialog receives a one-element array that holds only this employee's
                    // phone number.
                    DialogUtils.showCallDialog(itemView.context, arrayOf(getItem(adapterPosition)!!.phone))
                } else {
                    Toast.makeText(itemView.context, "Call permission denied.", Toast.LENGTH_SHORT).show()
                }
            }
        }


        fun optionsClick(view: View) {
            // A new popup is built on every click and filled from menu_edit_delete. Its item
            // listener is the same for edit, view and delete.
            val menu = PopupMenu(itemView.context, view)
            menu.menuInflater.inflate(R.menu.menu_edit_delete, menu.menu)
            menu.setOnMenuItemClickListener { item ->
            when(item.itemId) {
               R.id.edit -> {
                   menu.dismiss()
                   // Edit opens AddEmployeeDetailActivity with the full model so the form can be
                   // prefilled.
                   AddEmployeeDetailActivity.startFromEdit(itemView.context, getItem(adapterPosition)!!)
                   true
               }
               R.id.view -> {
                    HomeActivity.startAdmin(itemView.context, getItem(adapterPosition)!!, action )
                    true
               }
               R.id.delete -> {
                   menu.dismiss()
                       // The confirmation dialog uses the popup_delete layout without a title,
                       // stretched to the full window width. Cancel and the close icon only
                       // dismiss it.
                       val dialog = Dialog(itemView.context)
                       dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                       dialog.setContentView(R.layout.popup_delete)
                       dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
                       val deleteButton = dialog.findViewById(R.id.delete) as Button
                       val cancelButton = dialog.findViewById(R.id.cancel) as Button
                       val closeImage = dialog.findViewById(R.id.close) as ImageView
                       cancelButton.setOnClickListener { dialog.dismiss() }
                       closeImage.setOnClickListener { dialog.dismiss() }
                       dialog.dismiss()
                       deleteButton.setOnClickListener(View.OnClickListener {
                           // The item id is read again when Delete is pressed, using the holder's
                           // position at that moment.
                           APIService.getEmployeeApi().deleteEmployee(getItem(adapterPosition)!!.id)
                                   .enqueue(object : Callback<BaseResponse> {

                                       override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                                           // Retrofit gives a null body for non-2xx replies, so
                                           // only a successful reply triggers the refresh and
                                           // closes the dialog. Otherwise the dialog stays open
                                           // and a short message is shown.
                                           if (response.body() != null) {
                                               // Success hands control to the DeleteEmployee owner,
                                               // which is expected to reload the list, before the
                                               // dialog closes.
                                               deleteEmployee.onDelete()
                                               dialog.dismiss()
                                           } else {
                                               Toast.makeText(itemView.context, "Could not delete employee.", Toast.LENGTH_SHORT).show()
                                           }
                                       }

                                       // IOException covers connection and timeout failures, which
                                       // show the no_internet string. Any other error shows its
                                       // own message. The snackbar is anchored on the options
                                       // button, and the dialog stays open.
                                       override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                                           if (t is IOException) {
                                               SnackBarUtils.show(view, R.string.no_internet)
                                           } else {
                                               SnackBarUtils.show(view, t.localizedMessage)
                                           }
                                       }
                                   })
                       })
                       dialog.show()
                   true
               }

                else -> false
              }
            }
            // The menu is shown through MenuPopupHelper so that setForceShowIcon can display item
            // icons. The cast relies on the PopupMenu's menu being a MenuBuilder.
            val menuHelper = MenuPopupHelper(itemView.context, menu.menu as MenuBuilder, view)
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }
    }
}
