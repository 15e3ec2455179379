/*
 * Shows minimum-stock records in a RecyclerView and lets each row be edited or deleted through a
 * popup menu. The adapter keeps the list that both binding and the menu handlers read by position,
 * and updateList swaps that list and refreshes every row. Each row's options button builds a menu.
 * Its edit entry hands the record to MinStockActivity.update. Its delete entry opens a
 * confirmation dialog that calls the delete endpoint on an IO thread, then reports the outcome
 * with toasts on the main thread and announces success on EventBus.routeDeleteObserver.
 */
package cylanor.my.distributor.tracker.asm

import android.app.Dialog
import android.content.Context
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

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.adapter_item_min_stock.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.EventBus

/**
 * list is indexed by adapter position in binding and in the menu callbacks, so it has to match
 * what the RecyclerView was last notified about.
 */
class MinStockAdp(val context: Context, var list: ArrayList<MinStockRes>) : RecyclerView.Adapter<MinStockAdp.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_min_stock, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.type.text = list[position].type

        // The label comes from whichever owner id is not "0", checking distributor first. A record
        // where both ids are "0" sets neither nameText nor nameOfType here.
        if (list[position].distributor_id != "0") {
            holder.itemView.nameText.text = "Distributor name"
            holder.itemView.nameOfType.text = list[position].distributor_name
        } else if (list[position].super_stockist_id != "0") {
            holder.itemView.nameText.text = "Super Stockist name"
            holder.itemView.nameOfType.text = list[position].super_stockist_name
        }

        holder.itemView.productName.text = list[position].product_name
        holder.itemView.availableStock.text = list[position].available_stock
        holder.itemView.quantity.text = list[position].quantity
        holder.itemView.amount.text = list[position].amount
    }

    /**
     * A null argument keeps the current list, but notifyDataSetChanged still runs, so all visible
     * rows are rebound either way.
     */
    fun updateList(data: ArrayList<MinStockRes>?) {
        data?.let {
            list = data
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(iv: View) : RecyclerView.ViewHolder(iv) {
        init {
            // The listener is attached once in init, when the holder is created. The row it acts
            // on is resolved later from adapterPosition, at the moment a menu item is chosen.
            itemView.options.setOnClickListener {
                onClick(itemView.options)
            }
        }

        fun onClick(view: View) {
            val popup = PopupMenu(context, view)
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.menu_edit_delete, popup.menu)
            // the first menu entry is not offered here
            val item = popup.menu.getItem(0)
            item.isVisible = false

            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.edit -> {
                        popup.dismiss()
                        // adapterPosition is read when edit is tapped, so the record passed is the
                        // one at the row's current index.
                        MinStockActivity.update(context, list[adapterPosition])
                        return@setOnMenuItemClickListener true
                    }

                    R.id.delete -> {
                        popup.dismiss()

                        val dialog = Dialog(context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        // Only the dialog's width is changed, to fill its parent; the height keeps
                        // the dialog's own sizing.
                        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

                        val delete = dialog.findViewById(R.id.delete) as Button
                        val cancel = dialog.findViewById(R.id.cancel) as Button
                        val close = dialog.findViewById(R.id.close) as ImageView

                        cancel.setOnClickListener {
                            dialog.dismiss()
                        }

                        close.setOnClickListener {
                            dialog.dismiss()
                        }

                        delete.setOnClickListener {
                            dialog.dismiss()
                            // Work is subscribed on the IO scheduler and results are observed on
                            // the main thread, where toasts and adapter notifications must run.
                            APIService.employeeApi.delete_minimum_stock(list[adapterPosition].id)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ response ->
                                    if (it != null) {
                                        // success is compared with "1" ignoring case. Any other
                                        // value, including null, is shown as a failure using the
                                        // server's message.
                                        if ("1".equals(response.success, true)) {
                                            Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                                            // After a successful delete, every row is rebound and
                                            // true is pushed to routeDeleteObserver so its
                                            // subscribers are notified.
                                            notifyDataSetChanged()
                                            EventBus.instance.routeDeleteObserver.onNext(true)

                                        } else {
                                            Toast.makeText(
                                                context,
                                                response.message,
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                    } else {
                                        Toast.makeText(
                                            context,
                                            "Unexpected error occurred",
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    }
                                }, { t ->
                                    if (t is IOException) {
                                        // An IOException is reported with the no_internet string;
                                        // any other error shows its own localized message.
                                        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT)
                                            .show()
                                    } else
                                        Toast.makeText(context, t.localizedMessage, Toast.LENGTH_SHORT)
                                            .show()
                                })
                        }
                        dialog.show()
                        return@setOnMenuItemClickListener true
                    }
                    else -> return@setOnMenuItemClickListener false
                }
            }

            // The menu is shown through MenuPopupHelper instead of popup.show() so that
            // setForceShowIcon can display the item icons.
            val menuHelper = MenuPopupHelper(context, popup.menu as MenuBuilder, view)
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }
    }

}
