/*
 * Backs a single allowance row: it exposes whether the row's options button shows and opens the
 * detail screen when the card is tapped. The options button opens an edit/delete popup. Edit opens
 * the allowance screen in update mode. Delete asks for confirmation in a dialog, then calls the
 * delete endpoint with the type "allowance". A successful delete emits true on the event bus's
 * allowanceDeleteObserver, which AllowancesMainVM listens to so it can reload the list; network
 * and other errors only show a toast.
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
import cylanor.my.distributor.tracker.activities.AllowancesActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class AllowanceAdapterVM(internal val context: Context,
                         val allowance_list: Allowance_list) : BaseObservable() {
    /**
     * Bound visibility of the options button; the init block sets it once from the user's role, so
     * a role change after construction is not reflected.
     */
    val optionsVisibility = ObservableField<Boolean>(false)

    /**
     * Inflates menu_edit_delete into a fresh PopupMenu on every click, so the per-row visibility
     * rule below is applied again each time.
     */
    fun optionsClick(view: View) {
        val menu = PopupMenu(context, view)
        val inflater = menu.getMenuInflater()
        inflater.inflate(R.menu.menu_edit_delete, menu.getMenu())
        // Employees see item 0 only while the row is pending: status empty or "0"
        // (case-insensitive), so status "1" hides it. Other roles keep every item visible.
        if (PreferenceUtils.getInstance().isEmployee()) {
            val item = menu.getMenu().getItem(0)
            val isPending = TextUtils.isEmpty(allowance_list.status) || "0".equals(allowance_list.status, ignoreCase = true)
            item.setVisible(isPending)
        }
        menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // Returning true consumes the click for the two handled ids; any other id returns
                // false and is left to default handling.
                when (item.itemId) {
                    R.id.edit -> {
                        menu.dismiss()
                        // Opens AllowancesActivity in update mode with this row's data.
                        AllowancesActivity.startFromAdaptetrToUdate(context, allowance_list)
                        return true
                    }
                    R.id.delete -> {
                        menu.dismiss()
                        // Builds a confirmation dialog from popup_delete. Its delete, cancel and
                        // close ids must exist in that layout, because the non-null
                        // Button/ImageView types are used directly.
                        val dialog = Dialog(context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        val window = dialog.window
                        // Widens the dialog to full screen width; the window is null-checked
                        // because Dialog.window is nullable.
                        if (window != null) {
                            val layoutParams = window.attributes
                            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        val delete = dialog.findViewById<Button>(R.id.delete)
                        val cancel = dialog.findViewById<Button>(R.id.cancel)
                        val close = dialog.findViewById<ImageView>(R.id.close)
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
                        // The dialog is dismissed before the request starts, so the only feedback
                        // on the result is a toast.
                        delete.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                dialog.dismiss()
                                // subscribeOn(io) runs the request off the main thread, and
                                // observeOn(mainThread) delivers both consumers on the UI thread,
                                // where the toasts and the bus emission happen.
                                APIService.employeeApi.deleteQuotation(allowance_list.id, "allowance")
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(object : Consumer<BaseResponse> {
                                            override fun accept(allowancesResponse: BaseResponse?) {
                                                if (v != null) {
                                                    // The server's message is toasted whether success is
                                                    // "1" or not; only "1" (case-insensitive) counts as
                                                    // success.
                                                    if ("1".equals(allowancesResponse!!.success, ignoreCase = true)) {
                                                        Toast.makeText(context, allowancesResponse!!.message, Toast.LENGTH_SHORT).show()
                                                        // Emits on the main thread, where AllowancesMainVM's
                                                        // subscription runs OnResume to refetch the list.
                                                        EventBus.getInstance().allowanceDeleteObserver.onNext(true)
                                                    } else
                                                        Toast.makeText(context, allowancesResponse!!.message, Toast.LENGTH_SHORT).show()
                                                } else
                                                    Toast.makeText(context, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                                            }
                                        }, object : Consumer<Throwable> {
                                            override fun accept(throwable: Throwable) {
                                                // An IOException is treated as a connectivity
                                                // failure and shows the no_internet string; any
                                                // other error shows its localized message.
                                                if (throwable is IOException)
                                                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                                else
                                                    Toast.makeText(context, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                                            }
                                        })
                            }
                        })
                        dialog.show()
                        return true
                    }
                    else -> return false
                }
            }
        })
        // The popup is shown through MenuPopupHelper instead of PopupMenu.show() so that
        // setForceShowIcon can display the item icons. The cast relies on AppCompat's PopupMenu
        // menu being a MenuBuilder.
        var menuHelper: MenuPopupHelper
        run {
            menuHelper = MenuPopupHelper(context, menu.getMenu() as MenuBuilder, view)
            menuHelper!!.setForceShowIcon(true)
            menuHelper!!.show()
        }
    }

    /**
     * A tap on the card opens AllowancesActivity through startFromAdaptetr with this row, not
     * through the update entry point used by edit.
     */
    fun onCardClick() {
        AllowancesActivity.startFromAdaptetr(context, allowance_list)
    }

    /**
     * Only employees get the options button; admins and any other role see the row without it.
     */
    init {
        if (PreferenceUtils.getInstance().isEmployee()) {
            optionsVisibility.set(true)
        } else {
            optionsVisibility.set(false)
        }
    }

}
