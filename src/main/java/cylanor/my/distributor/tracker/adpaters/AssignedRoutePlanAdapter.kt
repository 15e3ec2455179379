/*
 * A RecyclerView adapter, built on CoreAdapter, that lists route plans, taking its items, inflater
 * and context from that base class. Each row shows the date range, the route type and the outlet
 * count, and opens the outlet list when outlets exist. A per-row popup offers edit, which opens
 * AssignRoutePlanActivity, and delete, which asks for confirmation before it calls the API. The
 * request runs on the IO scheduler and its result is handled on the main thread. The result is
 * shown in a snackbar, and a successful delete is announced through EventBus. Every delete
 * subscription is kept in one CompositeDisposable, which only onDestroy clears.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.learnpainless.core.adapters.CoreAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AssignRoutePlanActivity
import cylanor.my.distributor.tracker.activities.RouteOutletListActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.RouteListResponse
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show

class AssignedRoutePlanAdapter(context: Context, val userId :String?) : CoreAdapter<RouteListResponse.RouteListModel, AssignedRoutePlanAdapter.RoutePlanViewHolder>(context) {
    companion object {
        private val TAG = "RoutePlanAdapter"
    }

    /**
     * Holds the delete request subscriptions. The owning screen should call onDestroy when it is
     * torn down so that results no longer reach its views.
     */
    val disposable = CompositeDisposable()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoutePlanViewHolder {
        return RoutePlanViewHolder(layoutInflater.inflate(R.layout.adapter_item_assigned_route_plan, parent, false))
    }

    override fun onBindViewHolder(holder: RoutePlanViewHolder, position: Int) {
        val model = arrayList[position]
        // Renders as "<start> - <end>", with both ends passed through M.getFormattedDate.
        holder.date.text = String.format(Locale.ENGLISH, "%s - %s", M.getFormattedDate(model.start_date), M.getFormattedDate(model.end_date))
        holder.routeType.text = model.route_plan
        // Employees may only manage route plans assigned to employees
        if (!PreferenceUtils.getInstance().isEmployee) {
            holder.options.visibility = View.VISIBLE
        }else if("employees"==model.user_type){
            holder.options.visibility = View.VISIBLE
        }
        else {
            // GONE must be set explicitly because holders are recycled, and a VISIBLE left over
            // from an earlier row would otherwise remain.
            holder.options.visibility = View.GONE
        }
        // A null list and an empty list are handled the same way. For example, 3 outlets show the
        // count "3" and the button reads "View", while none hide the count and the button reads
        // "No Outlet".
        if(model.outletsInfo!=null&&!model.outletsInfo!!.isEmpty()){
            holder.itemView.findViewById<TextView>(R.id.outletCount).show()
            holder.itemView.findViewById<TextView>(R.id.outletCount).text =model.outletsInfo!!.size.toString()
            holder.itemView.findViewById<TextView>(R.id.btnViewOutlets).text ="View"
        }else{
            // Hidden explicitly for the same recycling reason as the options icon.
            holder.itemView.findViewById<TextView>(R.id.outletCount).hide()
            holder.itemView.findViewById<TextView>(R.id.btnViewOutlets).text ="No Outlet"
        }
    }

    fun onDestroy() {
        disposable.clear()
    }

    /**
     * Views are looked up once per holder. The click listeners read adapterPosition when they
     * fire, so they act on whichever row the holder is showing at that moment.
     */
    inner class RoutePlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var date: TextView
        var routeType: TextView
        var options: ImageView

        init {
            date = itemView.findViewById<View>(R.id.date) as TextView
            routeType = itemView.findViewById<View>(R.id.route_type) as TextView
            options = itemView.findViewById<View>(R.id.options) as ImageView
            options.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The popup is built here but shown through MenuPopupHelper further down, so
                    // that its item icons are displayed.
                    val menu = PopupMenu(context, v)
                    val menuInflater = menu.menuInflater
                    menuInflater.inflate(R.menu.menu_edit_delete, menu.menu)
                    menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                        override fun onMenuItemClick(item: MenuItem): Boolean {
                            when (item.itemId) {
                                R.id.edit -> {
                                    menu.dismiss()
                                    // Passes the model at the current position to the edit screen.
                                    AssignRoutePlanActivity.startUpdate(context, arrayList[adapterPosition])
                                    return true
                                }
                                R.id.delete -> {
                                    menu.dismiss()
                                    val dialog = Dialog(context)
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    dialog.setContentView(R.layout.popup_delete)
                                    // A width of -1 is MATCH_PARENT's value, so the dialog is
                                    // meant to span the window's width.
                                    val attributes = dialog.window!!.attributes
                                    attributes.width = -1
                                    val deleteButton = dialog.findViewById<Button>(R.id.delete)
                                    val cancel = dialog.findViewById<Button>(R.id.cancel)
                                    val close = dialog.findViewById<ImageView>(R.id.close)
                                    cancel.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(view: View) {
                                            dialog.dismiss()
                                        }
                                    })
                                    close.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(view: View) {
                                            dialog.dismiss()
                                        }
                                    })
                                    deleteButton.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(view: View) {
                                            // The dialog closes before the request starts, and no
                                            // progress is shown while it runs.
                                            dialog.dismiss()
                                            // Deletes the row's id with the type "route_plan".
                                            // subscribeOn moves the network call to the IO
                                            // scheduler, and observeOn brings the callbacks back
                                            // to the main thread so the snackbars can touch views.
                                            disposable.add(APIService.employeeApi
                                                    .deleteQuotation(arrayList[adapterPosition].id,"route_plan")
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribeOn(Schedulers.io())
                                                    .subscribe(Consumer<BaseResponse> { body ->
                                                        if (body != null) {
                                                            // success is compared with "1" ignoring case. On
                                                            // success this adapter does not drop the row itself;
                                                            // it emits true on the route-delete observer and
                                                            // leaves the refresh to whoever subscribes.
                                                            if ("1".equals(body.success, true)) {
                                                                SnackBarUtils.show(v, body.getMessage())
                                                                EventBus.getInstance().getRouteDeleteObserver().onNext(true)
                                                            } else {
                                                                SnackBarUtils.show(v, body.getMessage())
                                                            }
                                                        } else {
                                                            // A null body falls back to the generic
                                                            // unexpected-error string.
                                                            SnackBarUtils.show(v, R.string.unexpected_error)
                                                        }
                                                    }, Consumer<Throwable> { throwable ->
                                                        Log.e(TAG, "RoutePlanViewHolder: ", throwable)
                                                        Log.d(TAG, throwable.getLocalizedMessage() ?: "")
                                                        // Both branches show the same localized message, so
                                                        // IO failures and other errors look alike to the
                                                        // user.
                                                        if (throwable is IOException) {
                                                            SnackBarUtils.show(v, throwable.getLocalizedMessage())
                                                        } else {
                                                            SnackBarUtils.show(v, throwable.getLocalizedMessage())
                                                        }
                                                    }))
                                        }
                                    })
                                    dialog.show()
                                    return true
                                }
                                else -> {
                                }
                            }
                            // Returning false marks any other item id as not handled.
                            return false
                        }
                    })
                    // Casting to MenuBuilder lets setForceShowIcon show icons next to the edit and
                    // delete items.
                    val helper = MenuPopupHelper(context, menu.menu as MenuBuilder, v)
                    helper.setForceShowIcon(true)
                    helper.show()
                }
            })
            itemView.findViewById<TextView>(R.id.btnViewOutlets).setOnClickListener {
            // Opens the outlet list for this route plan's id only when it has outlets. Otherwise
            // the click does nothing, and the button reads "No Outlet".
            if(getItem(adapterPosition).outletsInfo!=null && !getItem(adapterPosition).outletsInfo!!.isEmpty()){
                RouteOutletListActivity.start(context,getItem(adapterPosition).id)

            }
            }
        }

    }
}
