/*
 * Backs one sub-admin row in a list with a call action and an edit/delete menu. The call action
 * asks for the CALL_PHONE permission through RxPermissions and, once granted, opens a call dialog
 * for the row's phone number. The options action shows a popup menu with icons. Edit opens the
 * edit screen, and delete asks for confirmation in a dialog, calls the delete API, and then
 * notifies the DeleteEmployee callback so the owner can reload its list. Permission subscriptions
 * are collected here and released by onDestroy, and the constructor needs an Activity as its
 * context.
 */
package cylanor.my.distributor.tracker.subadmin.vm

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.BaseObservable
import com.google.android.material.snackbar.Snackbar
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import java.net.ConnectException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.subadmin.AddSubAdminActivity
import cylanor.my.distributor.tracker.utils.DialogUtils

class SubAdminAdapterVM(val context: Context, var employee_list: Sub_employee_list, val deleteEmployee: DeleteEmployee?) :
    BaseObservable() {
    /**
     * Collects permission-request subscriptions so that onDestroy can drop them all at once;
     * clear() leaves the container usable for later clicks.
     */
    private val disposable = CompositeDisposable()
    /**
     * Set in the init block, which casts context to Activity, so any other Context type throws
     * ClassCastException on construction.
     */
    private val rxPermissions: RxPermissions
    /**
     * Each click adds another subscription, and the grant result arrives asynchronously, possibly
     * after a system prompt.
     */
    fun onCallClick() {
        disposable.add(
            rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe { granted: Boolean ->
                    if (granted) {
                        // The number is passed as a one-element array whose element may be null,
                        // because phone is read as a nullable String.
                        DialogUtils.showCallDialog(
                            context,
                            arrayOf<String?>(employee_list.phone)
                        )
                    } else {
                        Toast.makeText(context, "Call permission denied.", Toast.LENGTH_SHORT)
                            .show()
                    }
                })
    }

    /**
     * The view anchors both the menu and any Snackbar shown when the delete request fails.
     */
    fun optionsClick(view: View) {
        val popup = PopupMenu(context, view)
        val inflater = popup.getMenuInflater()
        inflater.inflate(R.menu.menu_edit_delete, popup.getMenu())
        // Returning true marks the item as handled, and any other id returns false.
        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.edit -> {
                    popup.dismiss()
                    AddSubAdminActivity.startEdit(context, employee_list)
                    return@setOnMenuItemClickListener true
                }

                R.id.delete -> {
                    popup.dismiss()
                    val dialog = Dialog(context)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // The layout must contain views with the ids delete, cancel and close, because
                    // each lookup result is used without a null check.
                    dialog.setContentView(R.layout.popup_delete)
                    val window = dialog.window
                    if (window != null) {
                        val layoutParams = window.attributes
                        // Makes the dialog window as wide as its parent, and only does so when the
                        // window and its attributes exist.
                        if (layoutParams != null) layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                    }
                    val delete = dialog.findViewById<Button>(R.id.delete)
                    val cancel = dialog.findViewById<Button>(R.id.cancel)
                    val close = dialog.findViewById<ImageView>(R.id.close)
                    close.setOnClickListener { v -> dialog.dismiss() }
                    cancel.setOnClickListener { v -> dialog.dismiss() }
                    delete.setOnClickListener {
                        // id!! throws if this row has no id, and the request runs asynchronously
                        // after the confirm tap.
                        APIService.getEmployeeApi().deleteSubAdmin(employee_list.id!!)
                            .enqueue(object : Callback<BaseResponse?> {
                                override fun onResponse(
                                    call: Call<BaseResponse?>,
                                    response: Response<BaseResponse?>
                                ) {
                                    // Any parsed body counts as done, whatever it contains. Since
                                    // Retrofit leaves body() null for non-2xx responses, those
                                    // leave the dialog open and send no notification.
                                    if (response.body() != null) {
                                        // With SubAdminListVM as the callback, this refetches the
                                        // whole list.
                                        if (deleteEmployee != null) deleteEmployee.onDelete()
                                        dialog.dismiss()
                                    }
                                }

                                override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                                    // Connection failures show the no_internet string, and other
                                    // failures show the throwable's message. Concatenating with ""
                                    // turns a null message into the text "null".
                                    if (t is ConnectException) Snackbar.make(
                                        view,
                                        R.string.no_internet,
                                        Snackbar.LENGTH_SHORT
                                    ).show()
                                    else Snackbar.make(
                                        view, "" + t.getLocalizedMessage(),
                                        Snackbar.LENGTH_SHORT
                                    ).show()
                                }
                            })
                    }
                    // Shown only after all three button listeners are attached.
                    dialog.show()
                    return@setOnMenuItemClickListener true
                }

                else -> return@setOnMenuItemClickListener false
            }
        }
        // MenuPopupHelper is used so the menu icons are shown
        val menuHelper = MenuPopupHelper(context, popup.getMenu() as MenuBuilder, view)
        menuHelper.setForceShowIcon(true)
        // Only the helper is shown, because popup.show() is never called; the helper displays the
        // popup's menu anchored to the same view.
        menuHelper.show()
    }

    /**
     * Disposes the pending permission subscriptions so their result handlers no longer run.
     */
    fun onDestroy() {
        disposable.clear()
    }

    init {
        rxPermissions = RxPermissions(context as Activity)
    }
}
