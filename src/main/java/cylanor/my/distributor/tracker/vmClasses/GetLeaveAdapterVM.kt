/*
 * View model for one leave row. It decides whether the options button shows, opens a popup with
 * edit and delete actions, and opens the leave screen on a card click. Delete goes through a
 * confirmation dialog, then calls the delete endpoint on an IO thread and reports the result on
 * the main thread with Toasts. A successful delete emits true on the shared EventBus
 * leaveDeleteObserver, so other screens learn of it without a reference to this object. Role
 * checks come from PreferenceUtils, read at construction and again on each options click.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.LeaveActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class GetLeaveAdapterVM (internal var context: Context,
    val leaves: Leaves?) : BaseObservable() {

    /**
     * Starts false and is settled in init; nothing here changes it afterwards.
     */
    val optionsVisibility = ObservableField<Boolean>(false)

    init {
        // The role is read once at construction, so a later role change does not update rows
        // already built; only employees get the options button.
        if(PreferenceUtils.getInstance().isEmployee)
        {
            optionsVisibility.set(true)
        }
        else
        {
            optionsVisibility.set(false)
        }
    }

    fun optionsClick(view : View)
    {
        // A new PopupMenu is built on every click and anchored to the tapped view; it is displayed
        // through MenuPopupHelper at the end instead of menu.show().
        val menu = PopupMenu(context,view)
        val inflater = menu.menuInflater
        inflater.inflate(R.menu.menu_edit_delete,menu.menu)

        // Employees may only edit leaves that are still waiting
        if(PreferenceUtils.getInstance().isEmployee)
        {
            // Item 0 stays visible when status is null, empty or "0", and is hidden for any other
            // value such as "1" or "2". For non-employees its visibility is left as inflated.
            if(!TextUtils.isEmpty(leaves?.status) && !"0".equals(leaves?.status,true))
            {
                menu.menu.getItem(0).isVisible = false
            }
            else
            {
                menu.menu.getItem(0).isVisible = true
            }
        }

        menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener
        {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId)
                {
                    R.id.edit ->
                    {
                        // The popup is dismissed before LeaveActivity opens. leaves may be null
                        // here and is passed on as is.
                        menu.dismiss()
                        LeaveActivity.startToUpdate(context,leaves)
                        return true
                    }
                    R.id.delete ->
                    {
                        menu.dismiss()
                        // A plain Dialog built from popup_delete. Its delete, cancel and close
                        // views are looked up by id, so that layout must contain all three or the
                        // listener calls below fail on null.
                        val dialog = Dialog(context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        val windown = dialog.window
                        // Stretches the dialog to full width; this is set before show so the first
                        // layout uses it.
                        windown?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        val delete = dialog.findViewById<Button>(R.id.delete)
                        val cancel = dialog.findViewById<Button>(R.id.cancel)
                        val close = dialog.findViewById<ImageView>(R.id.close)
                        cancel.setOnClickListener(object : View.OnClickListener
                        {
                            override fun onClick(v: View?) {
                                dialog.dismiss()
                            }

                        })

                        // Close and cancel only dismiss the dialog; nothing is sent to the server.
                        close.setOnClickListener(object : View.OnClickListener
                        {
                            override fun onClick(v: View?) {
                                dialog.dismiss()
                            }

                        })

                        delete.setOnClickListener(object : View.OnClickListener
                        {
                            override fun onClick(it: View?) {
                                // The dialog closes at once, and the result arrives later as a
                                // Toast.
                                dialog.dismiss()
                                // The leave id, which may be null, goes to the delete endpoint
                                // together with the "leaves" name. The request runs on
                                // Schedulers.io and results come back on the main thread, so the
                                // Toasts and the EventBus emission happen there.
                                APIService.getEmployeeApi().deleteQuotation(leaves?.id,"leaves")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(object : Consumer<BaseResponse>
                                    {
                                        override fun accept(deleteBalanceResponse: BaseResponse)
                                        {
                                            if(it != null)
                                            {
                                                // The server message is shown either way; only a
                                                // success of "1" notifies listeners.
                                                if("1".equals(deleteBalanceResponse.success,true))
                                                {
                                                    Toast.makeText(context,deleteBalanceResponse.message,Toast.LENGTH_SHORT).show()
                                                    // Every subscriber of leaveDeleteObserver receives
                                                    // true; this view model does not remove the row
                                                    // itself.
                                                    EventBus.getInstance().leaveDeleteObserver.onNext(true)
                                                }
                                                else
                                                {
                                                    Toast.makeText(context,deleteBalanceResponse.message,Toast.LENGTH_SHORT).show()
                                                }
                                            }
                                            else
                                            {
                                                Toast.makeText(context,"Unexpected error occurred", Toast.LENGTH_SHORT).show()
                                            }
                                        }

                                    },object : Consumer<Throwable>
                                    {
                                        override fun accept(t: Throwable?) {
                                            // Network failures show the fixed no_internet text;
                                            // other errors show their own localized message, which
                                            // may be null.
                                            if(t is IOException)
                                            {
                                                Toast.makeText(context,R.string.no_internet,Toast.LENGTH_SHORT).show()
                                            }
                                            else
                                            {
                                                Toast.makeText(context,t?.localizedMessage,Toast.LENGTH_SHORT).show()
                                            }
                                        }

                                    })
                            }

                        })

                        // The dialog is shown only after all its listeners are attached; returning
                        // true consumes the delete click.
                        dialog.show()
                        return true
                    }
                    else ->
                    {
                        // Unknown item ids return false, so the click is not consumed.
                        return false
                    }
                }
            }

        })
            // MenuPopupHelper with setForceShowIcon(true) displays item icons, which a plain
            // PopupMenu does not show. The cast requires menu.menu to be a MenuBuilder.
            val menuHelper = MenuPopupHelper(context,menu.menu as MenuBuilder,view)
            menuHelper.setForceShowIcon(true)
            menuHelper.show()

    }

    fun onCardClick()
    {
        // A null leaves does nothing; otherwise the leave opens in LeaveActivity.
        if(leaves != null)
        {
            LeaveActivity.startFromAdapter(context,leaves)
        }
    }
}
