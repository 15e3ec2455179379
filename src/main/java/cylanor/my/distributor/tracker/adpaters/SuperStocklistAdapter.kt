/*
 * Shows a list of super stockists as RecyclerView rows and lets the user act on each row. The
 * constructor flag picks the row mode: with isSelectable set, tapping a row adds it to or removes
 * it from the selected set (matched by id); otherwise tapping opens the dashboard for that
 * stockist. Each row also has a call button, which asks for the CALL_PHONE permission at run time,
 * and an options menu for editing or deleting. A delete calls the remote API, then removes the
 * entry from the list and reports it through the EventBus subject.
 */
package cylanor.my.distributor.tracker.adpaters

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.ArrayList
import kotlinx.android.synthetic.main.adapter_item_super_stockist.view.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AddSuperStockistActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.superstocker.SSDashboardActivity
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class SuperStocklistAdapter(
    val ctx: Context,
    var list: ArrayList<SuperStockist>,
    private val isSelectable: Boolean
) :
    RecyclerView.Adapter<SuperStocklistAdapter.ViewHolder>() {

    /**
     * Assigning a whole new list redraws every row so the checkboxes match it; changes made in
     * place (add, remove, clear) do not go through this setter, so those callers refresh the rows
     * themselves.
     */
    var selected: ArrayList<SuperStockist> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The source that select-all copies from, kept apart from the displayed list; nothing in this
     * class fills it, so select-all adds nothing unless the owner sets it first.
     */
    var arrayList: ArrayList<SuperStockist> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_super_stockist, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The checkbox state comes from the selected set on every bind, so recycled views never
        // keep a stale tick.
        val model = list[position]
        holder.itemView.run {
            superStockist.text = model.name
            superStockistName.text = model.concerned_person
            superStockistMobile.text = model.phone
            superStockistEmail.text = model.email
            stockistId.text = model.id
            superStockistAddress.text = model.address
            checkBox.isChecked = contains(model)

        }
    }

    /**
     * Matches by id rather than by object identity, so a stockist counts as selected even when the
     * list holds a different object with the same id.
     */
    internal fun contains(model: SuperStockist): Boolean {
        for (s in selected) {
            if (model.id == s.id) return true
        }
        return false
    }

    /**
     * Uses an explicit iterator so entries can be removed while looping without a
     * ConcurrentModificationException; every entry with the matching id is removed, not just the
     * first.
     */
    internal fun removeItem(model: SuperStockist) {
        val iterator = selected.iterator()
        while (iterator.hasNext()) {
            val s = iterator.next()
            if (model.id == s.id) iterator.remove()
        }
    }

    /**
     * Both branches change the selected list in place, so the setter's refresh never runs and the
     * notify at the end is needed.
     */
    fun setSelectAll(selectAll: Boolean) {
        if (!selectAll)
            selected.clear()
        else {
            selected.clear()
            selected.addAll(arrayList)
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces the reference instead of copying, so the caller's list becomes the live one, and
     * later deletes remove from that same object.
     */
    fun addData(data: ArrayList<SuperStockist>) {
        list = data
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The context must be an Activity or this cast throws; a new permissions helper is
            // made for each view holder.
            val rxPermissions: RxPermissions = RxPermissions(ctx as Activity)
            // Only admins see superStockistView; its click listener below is attached either way.
            if (PreferenceUtils.getInstance().isAdmin)
                itemView.run { superStockistView.visibility = View.VISIBLE }


            if (isSelectable) {

                itemView.run { checkBox.visibility = View.VISIBLE }

                // Reads adapterPosition when clicked, not when bound, so the toggle hits the row's
                // current item; notifyItemChanged then rebinds just this row to update its
                // checkbox.
                itemView.setOnClickListener {
                    val model = list[adapterPosition]
                    if (contains(model)) removeItem(list[adapterPosition])
                    else selected.add(list[adapterPosition])
                    notifyItemChanged(adapterPosition)
                }

            } else {
                itemView.run { checkBox.visibility = View.GONE }

                itemView.setOnClickListener {
                    SSDashboardActivity.adminsView(ctx, list[adapterPosition])
                }
            }
            itemView.superStockistView.setOnClickListener {
                SSDashboardActivity.adminsView(ctx, list[adapterPosition])
            }

            itemView.options.setOnClickListener {
                optionsClick(adapterPosition)

            }
            // The number is read from the bound TextView, not the model, so it is whatever the
            // last bind wrote there. Example: phone "9876543210" becomes the URI tel:9876543210.
            itemView.btnCall.setOnClickListener {
                ctx.run {
                    rxPermissions.request(Manifest.permission.CALL_PHONE)
                        ?.subscribe { granted: Boolean? ->
                            if (granted!!) {
                                if (!TextUtils.isEmpty(itemView.superStockistMobile.getText().toString())) {
                                    // ACTION_CALL dials at once instead of opening the dialer; any
                                    // failure to start it is only printed to the log.
                                    try {
                                        val phoneNumber =
                                            itemView.superStockistMobile.getText().toString()

                                        val intent = Intent(
                                            Intent.ACTION_CALL,
                                            Uri.parse("tel:${phoneNumber}")
                                        )
                                        startActivity(intent)
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    ToastUtils.shortToast(
                                        ctx,
                                        "Phone Number not available to make a call."
                                    )
                                }
                            } else {

                                Toast.makeText(
                                    ctx,
                                    "Call permission denied.",
                                    Toast.LENGTH_SHORT
                                ).show()

                            }

                        }
                }
            }

        }

        /**
         * Receives the position at the moment the options button was tapped; both the edit and the
         * delete branches index the list with that value.
         */
        fun optionsClick(adapterPosition: Int) {

            val ctx = ctx
            val v = itemView.options

            val popup = PopupMenu(ctx, v)
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.menu_edit_delete, popup.menu)
            popup.setOnMenuItemClickListener { item ->

                when (item.itemId) {


                    R.id.edit -> {
                        popup.dismiss()
                        AddSuperStockistActivity.update(ctx, list[adapterPosition])
                        true
                    }

                    R.id.delete -> {

                        popup.dismiss()
                        // The delete confirmation is a plain Dialog with no title bar, stretched
                        // to full width; the cancel and close buttons only dismiss it.
                        val dialog = Dialog(ctx)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT


                        val delete: Button = dialog.findViewById(R.id.delete)
                        val cancel: Button = dialog.findViewById(R.id.cancel)
                        val close: ImageView = dialog.findViewById(R.id.close)

                        cancel.setOnClickListener { dialog.dismiss() }

                        close.setOnClickListener { dialog.dismiss() }

                        delete.setOnClickListener { view ->

                            dialog.dismiss()
                            val progressDialog =
                                LPLUtils.showProgress(ctx)
                            // The request runs on the io scheduler and its result is observed on
                            // the main thread, so the toasts and list changes below happen on the
                            // UI thread.
                            APIService.employeeApi.delete("super_stockist", list[adapterPosition].id)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                    { response: BaseResponse? ->
                                        LPLUtils.hideProgress(progressDialog)
                                        if (view != null) {
                                            // The server reports success as the string "1",
                                            // compared without regard to case; any other value
                                            // just shows the server's message.
                                            if ("1".equals(response!!.success, ignoreCase = true)) {
                                                Toast.makeText(ctx, response.message, Toast.LENGTH_SHORT)
                                                    .show()
                                                // The entry is removed from the backing list, but
                                                // this adapter is not notified here; the change is
                                                // signalled by emitting true on the delete subject
                                                // instead.
                                                list.removeAt(adapterPosition)
                                                EventBus.getInstance().superStockistDeleteObserver.onNext(true)
                                            } else {
                                                Toast.makeText(ctx, response.message, Toast.LENGTH_SHORT)
                                                    .show()
                                            }
                                        } else {
                                            Toast.makeText(ctx, "Unexpected error occurred", Toast.LENGTH_SHORT)
                                                .show()
                                        }
                                    }) { e: Throwable ->
                                    LPLUtils.hideProgress(progressDialog)
                                    L.e("DeleteUperStockist", e.localizedMessage, e)
                                    // An IOException is taken to mean there is no network and
                                    // shows the no_internet string; any other error shows its own
                                    // message.
                                    if (e is IOException) {
                                        Toast.makeText(ctx, R.string.no_internet, Toast.LENGTH_SHORT)
                                            .show()
                                    } else {
                                        Toast.makeText(ctx, e.localizedMessage, Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                }

                        }

                        dialog.show()


                        true
                    }


                    else -> {
                        false
                    }

                }

            }
            // Force showing icons in this popup menu:
            val popupHelper = MenuPopupHelper(ctx, popup.menu as MenuBuilder, v)
            popupHelper.setForceShowIcon(true)
            // The helper shows the menu instead of popup.show(); item taps still reach the
            // listener set on the popup, because it is bound to the same menu object.
            popupHelper.show()
        }
    }


}
