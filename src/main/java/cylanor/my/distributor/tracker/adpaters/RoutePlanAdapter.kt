/*
 * Binds route plan records into RecyclerView rows showing a date range, location, message, plan
 * type and a colour-coded approval status, and lets the user open, edit or delete a plan. Tapping
 * a row opens AddRoutePlanActivity through startView. The options icon opens a popup menu: edit
 * opens the activity through startUpdate, and delete asks for confirmation in a dialog before
 * calling the delete endpoint. Every delete request from every row goes into one shared
 * CompositeDisposable, which onDestroy clears. A successful delete is only announced through
 * EventBus; the adapter itself never removes the item from arrayList.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.learnpainless.core.adapters.CoreAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddRoutePlanActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.RouteListResponse
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class RoutePlanAdapter(context: Context, private val userId: String?) : CoreAdapter<RouteListResponse.RouteListModel?, RoutePlanAdapter.RoutePlanViewHolder?>(context) {

    /**
     * Holds every delete subscription started from any row until onDestroy clears them.
     */
    private val disposable = CompositeDisposable()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoutePlanViewHolder {
        val view = layoutInflater.inflate(R.layout.adapter_item_route_plan, parent, false)
        return RoutePlanViewHolder(view)
    }

    override fun onBindViewHolder(holder: RoutePlanViewHolder, position: Int) {
        // The item type is nullable, so the model is force-unwrapped below; a null entry at this
        // position throws.
        val model = arrayList[position]
        // Both dates go through M.getFormattedDate and are joined as "start - end".
        holder.date.text = String.format(Locale.ENGLISH, "%s - %s", M.getFormattedDate(model!!.start_date), M.getFormattedDate(model.end_date))
        // TextUtils.isEmpty treats both null and "" as empty, so a missing field shows a dash
        // instead of a blank gap.
        if (TextUtils.isEmpty(model.location)) {
            holder.location.text = "-"
        } else {
            holder.location.text = model.location
        }
        if (TextUtils.isEmpty(model.message)) {
            holder.message.text = "-"
        } else {
            holder.message.text = model.message
        }
        if (TextUtils.isEmpty(model.route_plan)) {
            holder.routeType.text = "-"
        } else {
            holder.routeType.text = model.route_plan
        }
        holder.status.visibility = View.GONE
        // user_type and admin_id are force-unwrapped, so a model missing either throws here. The
        // options icon is shown only when M.isMyRoute returns true for these two values.
        if (M.isMyRoute(model.user_type!!, model.admin_id!!)) holder.options.visibility = View.VISIBLE else holder.options.visibility = View.GONE
        // "1" maps to green Approved and "2" to red Rejected. Any other value, including null,
        // maps to yellow Waiting for approval.
        when (model.plan_status) {
            "1" -> {
                holder.status.text = "Approved"
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.btn_green))
            }
            "2" -> {
                holder.status.text = "Rejected"
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.red))
            }
            else -> {
                holder.status.text = "Waiting for approval"
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.chkbox_tint_yellow))
            }
        }
    }

    /**
     * Inner, so its listeners can reach the adapter's context, arrayList and disposable. Listeners
     * are wired once per holder and read the item through adapterPosition at click time, so they
     * act on whatever the row shows when it is tapped.
     */
    inner class RoutePlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date: TextView
        var location: TextView
        var message: TextView
        var routeType: TextView
        var options: ImageView
        var status: TextView

        init {
            date = itemView.findViewById(R.id.date)
            location = itemView.findViewById(R.id.location)
            message = itemView.findViewById(R.id.message)
            routeType = itemView.findViewById(R.id.route_type)
            options = itemView.findViewById(R.id.options)
            status = itemView.findViewById(R.id.status)
            itemView.setOnClickListener { v -> AddRoutePlanActivity.startView(context, arrayList[adapterPosition]!!) }
            options.setOnClickListener { v ->
                val menu = PopupMenu(context, options)
                val menuInflater = menu.menuInflater
                menuInflater.inflate(R.menu.menu_edit_delete, menu.menu)
                menu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.delete -> {
                            menu.dismiss()
                            // A new untitled dialog is built from popup_delete each time delete is
                            // chosen. Cancel and close both only dismiss it.
                            val dialog = Dialog(context)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setContentView(R.layout.popup_delete)
                            val lp = dialog.window!!.attributes
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT
                            val confirmDelete = dialog.findViewById<Button>(R.id.delete)
                            val btnCancel = dialog.findViewById<Button>(R.id.cancel)
                            val btnClose = dialog.findViewById<ImageView>(R.id.close)
                            btnCancel.setOnClickListener { view -> dialog.dismiss() }
                            btnClose.setOnClickListener { view -> dialog.dismiss() }
                            confirmDelete.setOnClickListener {
                                dialog.dismiss()
                                // The id is taken from the row's current item when confirm is
                                // pressed and sent with "route_plan" to deleteQuotation. The
                                // request runs on the io scheduler, and its result is handled on
                                // the main thread.
                                disposable.add(APIService.employeeApi!!.deleteQuotation(arrayList[adapterPosition]!!.id, "route_plan")
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe({ baseResponse ->
                                            if (baseResponse != null) {
                                                // success is compared to "1" ignoring case. Only a
                                                // match feeds true to routeDeleteObserver, but the
                                                // server message is shown as a snackbar on the
                                                // tapped options view in either case.
                                                if ("1".equals(baseResponse.success, ignoreCase = true)) {
                                                    SnackBarUtils.show(v, baseResponse.message)
                                                    EventBus.getInstance().routeDeleteObserver.onNext(true)
                                                } else {
                                                    SnackBarUtils.show(v, baseResponse.message)
                                                }
                                            } else {
                                                // A null response falls back to the generic
                                                // unexpected_error string.
                                                SnackBarUtils.show(v, R.string.unexpected_error)
                                            }
                                        }) { throwable ->
                                            Log.e(TAG, "RoutePlanViewHolder: ", throwable)
                                            // An IOException gets the fixed no_internet message;
                                            // any other error shows its own localized message.
                                            if (throwable is IOException) Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show() else Toast.makeText(context, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                                        })
                            }
                            dialog.show()
                            // Returning true marks the click as handled; any menu item other than
                            // delete or edit returns false.
                            return@setOnMenuItemClickListener true
                        }
                        R.id.edit -> {
                            menu.dismiss()
                            AddRoutePlanActivity.startUpdate(context, arrayList[adapterPosition]!!)
                            return@setOnMenuItemClickListener true
                        }
                        else -> return@setOnMenuItemClickListener false
                    }
                }
                // MenuPopupHelper wraps the same menu, anchored on the options icon, so that item
                // icons can be forced visible. This helper, not the PopupMenu itself, is what gets
                // shown.
                val menuHelper = MenuPopupHelper(context, menu.menu as MenuBuilder, options)
                menuHelper.setForceShowIcon(true)
                menuHelper.show()
            }
        }
    }

    /**
     * Clears pending delete calls so their callbacks do not run after the host is gone. clear
     * leaves the container usable for later adds.
     */
    fun onDestroy() {
        disposable.clear()
    }

    companion object {
        private const val TAG = "RoutePlanAdapter"
    }
}
