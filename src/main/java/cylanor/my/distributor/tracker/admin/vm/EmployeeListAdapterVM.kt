/*
 * Renders one employee row in an admin list and handles its actions. At construction it copies the
 * model's distributor, outlet and super-stockist counts into observable fields, and derives each
 * section's visibility and button label from them. Clicks open other activities, check the call
 * permission before offering to dial, or show an edit/delete/view popup whose delete path calls
 * the employee API and then notifies deleteEmployee. The permission subscription is held in
 * disposable until onDestroy clears it. The context must be an Activity, because RxPermissions is
 * built from a cast of it.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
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
import androidx.databinding.ObservableField
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.activities.OnlyDistributorListActivity
import cylanor.my.distributor.tracker.activities.OnlyOutletListActivity
import cylanor.my.distributor.tracker.admin.AddEmployeeDetailActivity
import cylanor.my.distributor.tracker.admin.AssignSuperStockistActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * action is never read here; it is only passed unchanged to HomeActivity.startAdmin from both the
 * card click and the popup's view item.
 */
class EmployeeListAdapterVM(
    private val context: Context,
    private val view: View,
    employeeModel: EmployeeModel,
    internal var deleteEmployee: DeleteEmployee?,
    private val action: String?
) : BaseObservable() {
    /**
     * Holds the call-permission subscriptions made by onCallClick so onDestroy can drop them
     * together.
     */
    private val disposable: CompositeDisposable
    val distributorCount: ObservableField<String>
    private val rxPermissions: RxPermissions
    val outletCount: ObservableField<String>
    val superStockistCount: ObservableField<String>
    /**
     * The three assign labels start as "Assign >>>" and switch to "Add More >>>" in init when the
     * matching count is non-zero.
     */
    val assignText = ObservableField("Assign >>>")
    val outletAssignText = ObservableField("Assign >>>")
    val superStockistAssignText = ObservableField("Assign >>>")
    val distributorCountVisibility = ObservableField(false)
    val superStockistCountVisibility = ObservableField(false)
    val outletCountVisibility = ObservableField(false)
    val outletContainerVisibility = ObservableField(false)
    /**
     * Readable by bindings but only assignable within the module; changing it later does not
     * recompute the counts or labels set in init.
     */
    var employeeModel: EmployeeModel = employeeModel
        internal set

    init {
        distributorCount = ObservableField("0")
        outletCount = ObservableField("0")
        superStockistCount = ObservableField("0")
        disposable = CompositeDisposable()
        // Throws ClassCastException if the adapter passes a non-Activity context, such as the
        // application context.
        rxPermissions = RxPermissions(context as Activity)
        distributorCount.set(employeeModel.distributorCount)
        superStockistCount.set(employeeModel.superStockistCount)
        outletCount.set(employeeModel.outletCount)
        // The outlet section is shown only when the stored preference allows outlet assignment,
        // whatever the outlet count is.
        outletContainerVisibility.set(PreferenceUtils.getInstance().canAssignOutlet)

        // Example: a count of "3" shows the count and "Add More >>>"; null, "" or "0" hides it and
        // shows "Assign >>>". The outlet and super-stockist blocks below follow the same rule.
        if (!TextUtils.isEmpty(distributorCount.get()) && distributorCount.get() != "0") {
            distributorCountVisibility.set(true)
            assignText.set("Add More >>>")
        } else {
            distributorCountVisibility.set(false)
            assignText.set("Assign >>>")
        }

        if (!TextUtils.isEmpty(outletCount.get()) && outletCount.get() != "0") {
            outletCountVisibility.set(true)
            outletAssignText.set("Add More >>>")
        } else {
            outletCountVisibility.set(false)
            outletAssignText.set("Assign >>>")
        }

        if (!TextUtils.isEmpty(superStockistCount.get()) && superStockistCount.get() != "0") {
            superStockistAssignText.set("Add More >>>")
            superStockistCountVisibility.set(true)
        } else {
            superStockistAssignText.set("Assign >>>")
            superStockistCountVisibility.set(false)
        }
    }

    fun onCardClick() {
        HomeActivity.startAdmin(context, employeeModel, action)
    }

    fun onAssignClick() {
        OnlyDistributorListActivity.start(context, employeeModel.id)
    }

    fun onAssignOutletClick() {
        OnlyOutletListActivity.start(context, employeeModel.id)
    }

    fun onAssignSuperStockistClick() {
        AssignSuperStockistActivity.start(context, employeeModel.id)
    }

    fun onCallClick() {
        // RxPermissions shows the system prompt only if the permission is not yet granted and
        // emits the result asynchronously, so the dialog or toast appears after the user answers.
        disposable.add(rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(object : Consumer<Boolean?> {
            @Throws(Exception::class)
            override fun accept(isGranted: Boolean?) {
                if (isGranted!!) {
                    DialogUtils.showCallDialog(context, arrayOf(employeeModel.phone))
                } else {
                    Toast.makeText(context, "Call permission denied.", Toast.LENGTH_SHORT).show()
                }
            }
        })
        )
    }

    /**
     * This view parameter shadows the constructor's view, so the snackbars in the delete callback
     * anchor to the clicked options view.
     */
    fun optionsClick(view: View) {
        val menu = PopupMenu(context, view)
        val inflater = menu.menuInflater
        inflater.inflate(R.menu.menu_edit_delete, menu.menu)
        // Returning true marks the item as handled; unknown ids return false.
        menu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.delete -> {
                    menu.dismiss()
                    val dialog = Dialog(context)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.popup_delete)
                    dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
                    // The popup_delete layout must contain delete, cancel and close views; a
                    // missing id gives null for a non-null type and throws here.
                    val del_btn: Button = dialog.findViewById(R.id.delete)
                    val cancel: Button = dialog.findViewById(R.id.cancel)
                    val close: ImageView = dialog.findViewById(R.id.close)
                    cancel.setOnClickListener { dialog.dismiss() }
                    close.setOnClickListener { dialog.dismiss() }
                    dialog.dismiss()
                    val finalDialog: Dialog = dialog
                    // The API call is sent only when the confirm button is pressed, and each press
                    // enqueues a new request.
                    del_btn.setOnClickListener {
                        APIService.getEmployeeApi().deleteEmployee(employeeModel.id)
                            .enqueue(object : Callback<BaseResponse?> {
                                override fun onResponse(
                                    call: Call<BaseResponse?>,
                                    response: Response<BaseResponse?>
                                ) {
                                    // With Retrofit a body is present only for a successful status
                                    // that parsed, so onDelete lets the owner refresh the list; on
                                    // any other response the dialog stays open.
                                    if (response.body() != null) {
                                        deleteEmployee?.onDelete()
                                        finalDialog.dismiss()
                                    } else {
                                        Toast.makeText(context, "Could not delete employee.", Toast.LENGTH_SHORT).show()
                                    }
                                }

                                override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                                    // An IOException means the request never got a response, so a
                                    // generic no-internet message is shown instead of the raw
                                    // error.
                                    if (t is IOException) {
                                        SnackBarUtils.show(view, R.string.no_internet)
                                    } else {
                                        SnackBarUtils.show(view, t.localizedMessage)
                                    }
                                }
                            })
                    }
                    dialog.show()
                    true
                }
                R.id.edit -> {
                    menu.dismiss()
                    AddEmployeeDetailActivity.startFromEdit(context, employeeModel)
                    true
                }
                R.id.view -> {
                    HomeActivity.startAdmin(context, employeeModel, action)
                    true
                }
                else -> false
            }
        }
        // The popup is shown through MenuPopupHelper instead of PopupMenu.show() so that menu item
        // icons can be forced visible.
        val menuBuilder = menu.menu as MenuBuilder
        val menuPopupHelper = MenuPopupHelper(context, menuBuilder, view)
        menuPopupHelper.setForceShowIcon(true)
        menuPopupHelper.show()
    }

    /**
     * The owner must call this when the row or screen goes away, or a pending permission result
     * can still reach this object.
     */
    fun onDestroy() {
        disposable.clear()
    }
}
