/*
 * Shows enquiry records in a RecyclerView and lets employees edit or delete them. Rows are bound
 * from the adapter's list. Tapping a row opens the view screen in DistributorEnquiryActivity. For
 * employees, an options icon opens an edit/delete popup menu. Delete asks for confirmation, calls
 * the delete API on an IO thread, and reports the result on the main thread. On success the
 * DeleteEmployee callback is invoked, and the owner is expected to push fresh data back through
 * setData.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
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
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.adapter_item_distributor_enquiry.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.DistributorEnquiryActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.Model
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * The action value picks the screens to open and the form name sent on delete. Only
 * "ACTION_SUPER_STOCKIST_ENQUIRY" takes the super stockist path. Any other value, including null,
 * takes the distributor path, since Kotlin's nullable equals returns false for null.
 */
class DistributorEnquiryAdapter(
    internal val context: Context,
    internal var arrayList: ArrayList<Model>,
    val action: String?,
    val deleteEmp: DeleteEmployee
) : RecyclerView.Adapter<DistributorEnquiryAdapter.ViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself; attaching here
     * would add it twice.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_item_distributor_enquiry, parent, false)
        return ViewHolder(view)
    }

    /**
     * The count follows arrayList directly, so the list must be replaced through setData to keep
     * the count and the rows in step.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Every text field is set on every bind because holders are reused. Skipping one would leave
     * another row's value showing.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: Model = arrayList[position]
        holder.itemView.firmNameText.setText(model.first_name)
        holder.itemView.ownerNameText.setText(model.owner_name)
        holder.itemView.mobileNoText.setText(model.mobile_no)
        holder.itemView.locationText.setText(model.location)
        // TextUtils.isEmpty is true for both null and "". For example, a status of "" shows "-"
        // instead of a blank cell.
        if (!TextUtils.isEmpty(model.status)) {
            holder.itemView.statusText.setText(model.status)
        } else {
            holder.itemView.statusText.setText("-")
        }
        holder.itemView.existingBusinessText.setText(model.existing_business)
        holder.itemView.postedDate.setText(model.created)
    }

    /**
     * Listeners are set once per holder, in init. They read the position when clicked, so one
     * holder serves whichever row it is currently bound to.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var optionsClick: ImageView? = null

        init {
            optionsClick = itemView.findViewById(R.id.optionsClickEnquiry)
            // The employee flag is read when the holder is created. INVISIBLE rather than GONE
            // keeps the icon's space, so rows line up the same for both roles.
            if (PreferenceUtils.getInstance().isEmployee()) {
                optionsClick?.visibility = View.VISIBLE
                optionsClick?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // getAdapterPosition is read at click time, not bind time, so it reflects
                        // any later changes to the list.
                        click(optionsClick!!, getAdapterPosition())
                    }

                })
            } else {
                optionsClick?.visibility = View.INVISIBLE
            }
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Same action test as in click: anything other than the super stockist action
                    // opens the distributor view.
                    if (!action.equals("ACTION_SUPER_STOCKIST_ENQUIRY")) {
                        DistributorEnquiryActivity.startToView(
                            context,
                            arrayList[adapterPosition]
                        )
                    } else {
                        DistributorEnquiryActivity.superStockistView(
                            context,
                            arrayList[adapterPosition]
                        )
                    }
                }
            })
        }
    }

    /**
     * Builds the edit/delete popup anchored to the options icon. The position is captured here,
     * but the list is indexed only when a menu item is chosen.
     */
    private fun click(v: View, adapterPosition: Int) {
        val menu = PopupMenu(context, v)
        val inflater: MenuInflater = menu.getMenuInflater()
        inflater.inflate(R.menu.menu_edit_delete, menu.getMenu())
        menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                // Returning true marks the item as handled. Any id other than edit or delete falls
                // through to false.
                when (item!!.getItemId()) {
                    R.id.edit -> {
                        menu.dismiss()
                        if (!action.equals("ACTION_SUPER_STOCKIST_ENQUIRY")) {
                            DistributorEnquiryActivity.startToUpdate(
                                context,
                                arrayList[adapterPosition]
                            )
                        } else {
                            DistributorEnquiryActivity.superStockistUpdate(
                                context,
                                arrayList[adapterPosition]
                            )
                        }
                        return true
                    }
                    // Cancel and close only dismiss the dialog. Nothing reaches the server unless
                    // the delete button is pressed.
                    R.id.delete -> {
                        menu.dismiss()
                        val dialog = Dialog(context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        val window: Window? = dialog.getWindow()
                        val wlp: WindowManager.LayoutParams? = window?.getAttributes()
                        wlp?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        val delete: Button = dialog.findViewById(R.id.delete)
                        val cancel: Button = dialog.findViewById(R.id.cancel)
                        val close: ImageView = dialog.findViewById(R.id.close)
                        cancel.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                dialog.dismiss()
                            }
                        })
                        close.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                dialog.dismiss()
                            }
                        })
                        delete.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                dialog.dismiss()
                                var currentAction: String = ""
                                // The server form name follows the same rule as the screens:
                                // "super_stockist_enquiry_form" for the super stockist action,
                                // otherwise "distributor_enquiry_form".
                                if (action.equals("ACTION_SUPER_STOCKIST_ENQUIRY")) {
                                    currentAction = "super_stockist_enquiry_form"
                                } else {
                                    currentAction = "distributor_enquiry_form"
                                }

                                // subscribeOn(Schedulers.io) runs the request off the UI thread,
                                // and observeOn(mainThread) brings the result back there, so the
                                // Toasts and the callback run on the UI thread.
                                APIService.getEmployeeApi().deleteEnquiryForm(
                                    arrayList[adapterPosition].id,
                                    currentAction
                                )
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(Consumer<BaseResponse> {
                                        if (v != null) {
                                            // Only a success value of "1" counts as deleted; the
                                            // comparison ignores case. Any other value, such as
                                            // "0", shows the server's message as a failure.
                                            if ("1".equals(it.success, ignoreCase = true)) {
                                                Toast.makeText(
                                                    context,
                                                    it.message,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                if (deleteEmp != null) {
                                                    // The adapter does not remove the row itself. The
                                                    // owner is expected to reload and call setData.
                                                    deleteEmp.onDelete()
                                                    dialog.dismiss()
                                                }
                                            } else {
                                                Toast.makeText(
                                                    context,
                                                    it.message,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        } else {
                                            Toast.makeText(
                                                context,
                                                "Unexpected error occurred",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }, Consumer<Throwable> {
                                        // An IOException is reported as no connection using the
                                        // no_internet string. Any other error shows its own
                                        // localized message.
                                        if (it is IOException) {
                                            Toast.makeText(
                                                context,
                                                R.string.no_internet,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        } else {
                                            Toast.makeText(
                                                context,
                                                it.localizedMessage,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    });
                            }
                        })
                        dialog.show()
                        return true
                    }
                }
                return false
            }
        })
        // MenuPopupHelper is used instead of menu.show() so that setForceShowIcon can display the
        // menu icons. It wraps the same MenuBuilder, so the item listener above still handles
        // clicks.
        val menuHelper = MenuPopupHelper(context, menu.menu as MenuBuilder, v)
        menuHelper.setForceShowIcon(true)
        menuHelper.show()
    }

  /**
   * Replaces the whole list and redraws every row. The argument is cast to ArrayList, so at
   * runtime it must be an ArrayList.
   */
  fun setData(model: List<@JvmSuppressWildcards Model>?) {
        this.arrayList = model as ArrayList<Model>
        notifyDataSetChanged()
    }
}
