/*
 * Shows area managers in a RecyclerView, binding each row's name, email and phone from the shared
 * list. Tapping a row opens that record through AdminDashboardActivity, and the options icon opens
 * an edit/delete menu. Delete first asks for confirmation in a dialog. It then calls the employee
 * API on an IO thread and handles the reply on the main thread, with a progress indicator shown
 * until either callback runs. A successful delete refreshes the rows and emits true on EventBus's
 * routeDeleteObserver. addData swaps in a new list that later binds and clicks read.
 */
package cylanor.my.distributor.tracker.asm

import android.app.Dialog
import android.content.Context
import android.util.Log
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
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Asm
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.utils.EventBus

/**
 * The list is read at bind and click time, not copied into holders, so whichever list addData last
 * set is the one clicks act on.
 */
class AsmAdapter (val context: Context, var list: ArrayList<Asm>) :
    RecyclerView.Adapter<AsmAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "AsmAdapter"
    }

    /**
     * Listeners are attached once per holder, when it is created. Because holders get recycled,
     * each handler looks up the position when the click happens instead of capturing an item.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                val pos = adapterPosition
                // adapterPosition is NO_POSITION (-1) while the row is being removed or a layout
                // is pending, and list[-1] would throw.
                if (pos != RecyclerView.NO_POSITION) AdminDashboardActivity.viewAsm(context, list[pos])
            }

            itemView.findViewById<ImageView>(R.id.options).setOnClickListener {
                click(itemView.findViewById<ImageView>(R.id.options), adapterPosition)
            }
        }

        /**
         * Inflates menu_edit_delete into a PopupMenu anchored at the options icon. Both menu
         * actions use the position passed in at click time.
         */
        fun click(it: View, position: Int) {
            val popup = PopupMenu(context, it)
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.menu_edit_delete, popup.menu)
            popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.edit -> {
                            popup.dismiss()
                            // Passes the selected Asm to AddAsmActivity.updateAsm for editing.
                            AddAsmActivity.updateAsm(context, list.get(position))
                            return true
                        }
                        R.id.delete -> {
                            popup.dismiss()
                            // Ask for confirmation before deleting the area manager
                            val dialog = Dialog(context)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setContentView(R.layout.popup_delete)
                            // Widens the dialog to the full parent width. The safe calls skip this
                            // if the dialog has no window.
                            dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
                            val delete = dialog.findViewById<Button>(R.id.delete)
                            val cancel = dialog.findViewById<Button>(R.id.cancel)
                            val close = dialog.findViewById<ImageView>(R.id.close)
                            cancel.setOnClickListener { dialog.dismiss() }
                            close.setOnClickListener { dialog.dismiss() }
                            delete.setOnClickListener {
                                dialog.dismiss()
                                val progress = LPLUtils.showProgress(context)
                                // Deletes by the type key "area_manager" and the item's id.
                                // subscribeOn(io) keeps the network call off the main thread, and
                                // observeOn(main) lets the callbacks dismiss the progress view and
                                // show toasts.
                                APIService.getEmployeeApi().delete("area_manager", list.get(position).id)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                    .subscribe(Consumer<BaseResponse> { response ->
                                        progress.dismiss()
                                        if (it != null) {
                                            // The check is a case-insensitive match against "1".
                                            // Any other value, including null, is treated as a
                                            // failure and only the server message is shown.
                                            if ("1".equals(response.success, true)) {
                                                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                                                notifyDataSetChanged()
                                                // Redraws the rows and signals the deletion to
                                                // observers of routeDeleteObserver.
                                                EventBus.getInstance().routeDeleteObserver.onNext(true)
                                            } else
                                                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                                        } else
                                            Toast.makeText(context, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                                    }, {
                                        progress.dismiss()
                                        Log.e(TAG, it.localizedMessage, it)
                                        // An IOException is reported with the no_internet string.
                                        // Any other error shows its own localized message.
                                        if (it is IOException)
                                            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                        else
                                            Toast.makeText(context, it.localizedMessage, Toast.LENGTH_SHORT).show()
                                    })
                            }
                            dialog.show()
                            return true
                        }

                    }
                    // Returning false for unhandled ids leaves those clicks to default menu
                    // handling.
                    return false
                }
            })
            // popup.show() is never called. This helper displays the popup's menu at the same
            // anchor with item icons forced visible.
            val menuHelper = MenuPopupHelper(context, popup.menu as MenuBuilder, it)
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }


    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_asm, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Looks each view up by id on every bind and fills it from the item at this position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list.get(position)

        holder.itemView.findViewById<TextView>(R.id.name).text = item.name
        holder.itemView.findViewById<TextView>(R.id.email).text = item.email
        holder.itemView.findViewById<TextView>(R.id.mob).text = item.phone
    }


    /**
     * Keeps the given list by reference rather than copying it, then redraws every row.
     */
    fun addData(model: ArrayList<Asm>) {
        list = model
        notifyDataSetChanged()
    }


}
