/*
 * Shows a paged list of Technical records in a RecyclerView, with one card per record plus a
 * footer row for network state when the base adapter reports one. getItemViewType picks a layout
 * id as the view type, onCreateViewHolder inflates the matching holder and onBindViewHolder fills
 * it, so all three must agree on the same two ids. Each card opens its record on tap. An options
 * popup on the card either opens the record for editing or asks for confirmation and deletes it on
 * the server, reloading the paged data source on success. Which card fields show depends on the
 * record's type code.
 */
package cylanor.my.distributor.tracker.adpaters

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddTechnicalActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Technical
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * context is used for popups, dialogs, toasts and starting the detail and edit screens.
 * onRetryClick is not used by the item rows and is only handed on to the footer holder.
 * Technical.DIFF_CALLBACK goes to the base adapter for comparing list items.
 */
class TechnicalListAdp(val context: Context,
                        val onRetryClick: (View, Int) -> Unit) : ParentPagingAdapter<Technical>(Technical.DIFF_CALLBACK) {
    /**
     * Holds one inflated adapter_item_technical card. The listeners are set once in init and the
     * holder is reused for other rows, so they look the item up by adapterPosition at click time
     * instead of keeping the bound Technical. RestrictedApi is suppressed for the menu helper
     * classes used in click.
     */
    @SuppressLint("RestrictedApi")
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Tapping the card opens the record for viewing, passing whatever getItem returns for
            // the current position, null included.
            itemView.setOnClickListener {
                val item = getItem(adapterPosition)
                AddTechnicalActivity.viewTechnical(itemView.context, item)
            }
            // The two role checks run in this order, so a user flagged both admin and employee
            // ends up with the options icon visible. With none of the flags set, the layout's own
            // visibility stays.
            if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {
                itemView.findViewById<ImageView>(R.id.options).visibility = View.GONE
            }

            if (PreferenceUtils.getInstance().isEmployee) {
                itemView.findViewById<ImageView>(R.id.options).visibility = View.VISIBLE
            }

            // Both the position and the item are read at the moment the icon is tapped and handed
            // to click.
            itemView.findViewById<ImageView>(R.id.options).setOnClickListener {
                click(itemView.findViewById<ImageView>(R.id.options), adapterPosition, getItem(adapterPosition))
            }
        }

        /**
         * Builds the edit/delete menu anchored to view. The adapterPosition parameter shadows the
         * holder's property, so the delete and edit branches use the position captured when the
         * icon was tapped. The item parameter is shadowed by the menu listener's own item.
         */
        fun click(view: View,
                  adapterPosition: Int,
                  item: Technical?) {
            // A new PopupMenu is built on every tap and filled from menu_edit_delete.
            val menu = PopupMenu(context, view);
            val inflater = menu.getMenuInflater();
            inflater.inflate(R.menu.menu_edit_delete, menu.getMenu());
            // Returning true marks a delete or edit click as handled. Any other menu id returns
            // false.
            menu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.delete -> {
                        menu.dismiss()
                        // The confirmation dialog has no title bar, and its window's width
                        // attribute is set to MATCH_PARENT before it is shown.
                        val dialog = Dialog(context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        dialog.getWindow()?.getAttributes()?.width = ViewGroup.LayoutParams.MATCH_PARENT;

                        val delete = dialog.findViewById<Button>(R.id.delete)
                        val cancel = dialog.findViewById<Button>(R.id.cancel)
                        val close = dialog.findViewById<ImageView>(R.id.close)

                        // Cancel and the close icon only dismiss the dialog, and nothing is sent
                        // to the server.
                        cancel.setOnClickListener {
                            dialog.dismiss()
                        }

                        close.setOnClickListener {
                            dialog.dismiss()
                        }

                        delete.setOnClickListener {
                            dialog.dismiss()
                            // The request runs on the io scheduler and its result is observed on
                            // the main thread, so the toasts and invalidate below run on the UI
                            // thread. The id comes from the item at the captured position, looked
                            // up again when Delete is pressed, and is null if getItem returns
                            // null.
                            APIService.getEmployeeApi().deleteEnquiryForm(getItem(adapterPosition)?.id, "technical_data").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                .subscribe({ response ->
                                    if (it != null) {
                                        // Success is signalled by the response's success field
                                        // equal to "1", compared ignoring case. Any other value
                                        // shows the server's message and leaves the list as it is.
                                        if ("1".equals(response.success, ignoreCase = true)) {
                                            Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                                            // The paged list is reloaded, so the row goes with the
                                            // item.
                                            currentList?.dataSource?.invalidate()
                                            dialog.dismiss()
                                        } else {
                                            Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                                        }
                                    } else {
                                        Toast.makeText(context, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                                    }

                                }, {
                                    // Failures that surface as IOException show the localized
                                    // no-internet text. Any other error shows its own localized
                                    // message.
                                    when (it) {
                                        is IOException -> {
                                            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                        }
                                        else -> {
                                            Toast.makeText(context, it.localizedMessage, Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                })
                        }
                        // Showing the dialog sends nothing yet; the delete request starts only
                        // when its Delete button is pressed.
                        dialog.show()
                        true
                    }

                    R.id.edit -> {
                        menu.dismiss()
                        // Edit passes the item at the captured position to the edit screen.
                        AddTechnicalActivity.updateTechnical(context, getItem(adapterPosition))
                        true
                    }
                    else -> false
                }
            }
            // PopupMenu does not show item icons by default, so its menu is handed to
            // MenuPopupHelper with icons forced on. The listener set on menu above still handles
            // the items, since the helper shows that same menu object.
            @SuppressLint("RestrictedApi") val menuHelper = MenuPopupHelper(context, menu.menu as MenuBuilder, view)
            menuHelper.setForceShowIcon(true); //show icon on popup
            menuHelper.show();
        }

        /**
         * Fills the card for one record. postedOn is always set, and the other fields depend on
         * type, a string code from "1" to "6". Every matched branch sets the visibility of all ten
         * optional layouts, because holders are recycled. For example, a card bound earlier as
         * type "3" with its bag and brand rows shown has them hidden again when rebound as type
         * "5". For a null item or any other type, no branch runs and the card keeps its previous
         * values apart from postedOn.
         */
        fun bindTo(item: Technical?) {
            itemView.findViewById<TextView>(R.id.postedOn).text = item?.created
            when (item?.type) {
                "1" -> {
                    // Type "1" shows the conversion and name rows and hides the contact, bag,
                    // brand, quantity, date and place rows. A match on item?.type implies item
                    // itself is non-null, so no null checks follow. Check-in and check-out
                    // addresses are filled in every branch and their views are never hidden here.
                    itemView.findViewById<TextView>(R.id.conversion).text = item.conversion
                    itemView.findViewById<TextView>(R.id.meetingInLocation).text = item.checkin_address
                    itemView.findViewById<TextView>(R.id.meetingOutLocation).text = item.checkout_address
                    itemView.findViewById<TextView>(R.id.type).text = "Site Visit"
                    itemView.findViewById<TextView>(R.id.name).text = item.name
                    itemView.findViewById<LinearLayout>(R.id.nameLayout).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.conversionLayout).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.phoneLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.emailLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.addressLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.noOfBagLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.fromWhichBrandLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.quantityLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.dateLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.placeLayout).visibility = View.GONE
                }
                "2" -> {
                    // Type "2" shows the name, phone, email and address rows and hides the rest.
                    itemView.findViewById<TextView>(R.id.meetingInLocation).text = item.checkin_address
                    itemView.findViewById<TextView>(R.id.meetingOutLocation).text = item.checkout_address
                    itemView.findViewById<TextView>(R.id.type).text = "Engineer/Architect/Contractor"
                    itemView.findViewById<TextView>(R.id.name).text = item.name
                    itemView.findViewById<TextView>(R.id.phone).text = item.phone
                    itemView.findViewById<TextView>(R.id.address).text = item.address
                    itemView.findViewById<TextView>(R.id.email).text = item.email
                    itemView.findViewById<LinearLayout>(R.id.emailLayout).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.phoneLayout).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.addressLayout).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.nameLayout).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.conversionLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.noOfBagLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.fromWhichBrandLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.quantityLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.dateLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.placeLayout).visibility = View.GONE
                }
                "3" -> {
                    // Type "3" shows the name row plus the bag count, brand and quantity rows.
                    itemView.findViewById<TextView>(R.id.meetingInLocation).text = item.checkin_address
                    itemView.findViewById<TextView>(R.id.meetingOutLocation).text = item.checkout_address
                    itemView.findViewById<TextView>(R.id.type).text = "Conversion"
                    itemView.findViewById<TextView>(R.id.name).text = item.name
                    itemView.findViewById<TextView>(R.id.noOfBag).text = item.bag_count
                    itemView.findViewById<TextView>(R.id.fromWhichBrand).text = item.brand
                    itemView.findViewById<TextView>(R.id.quantity).text = item.quantity

                    itemView.findViewById<LinearLayout>(R.id.nameLayout).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.noOfBagLayout).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.fromWhichBrandLayout).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.quantityLayout).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.dateLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.conversionLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.phoneLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.addressLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.emailLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.placeLayout).visibility = View.GONE
                }
                "4" -> {
                    // Type "4" shows only the date and place rows. The name row is hidden, so no
                    // name text is set.
                    itemView.findViewById<TextView>(R.id.meetingInLocation).text = item.checkin_address
                    itemView.findViewById<TextView>(R.id.meetingOutLocation).text = item.checkout_address
                    itemView.findViewById<TextView>(R.id.type).text = "Promotional Meet"
                    itemView.findViewById<TextView>(R.id.date).text = item.meet_date
                    itemView.findViewById<TextView>(R.id.place).text = item.place

                    itemView.findViewById<LinearLayout>(R.id.dateLayout).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.placeLayout).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.nameLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.conversionLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.noOfBagLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.fromWhichBrandLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.quantityLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.phoneLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.addressLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.emailLayout).visibility = View.GONE
                }

                "5" -> {
                    // Type "5" shows the name row and hides every other optional row.
                    itemView.findViewById<TextView>(R.id.meetingInLocation).text = item.checkin_address
                    itemView.findViewById<TextView>(R.id.meetingOutLocation).text = item.checkout_address
                    itemView.findViewById<TextView>(R.id.type).text = "Dhalai Attend"
                    itemView.findViewById<TextView>(R.id.name).text = item.name
                    itemView.findViewById<LinearLayout>(R.id.nameLayout).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.conversionLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.noOfBagLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.fromWhichBrandLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.quantityLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.phoneLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.addressLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.emailLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.dateLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.placeLayout).visibility = View.GONE
                }

                "6" -> {
                    // Type "6" hides every optional row, leaving only the type label, postedOn and
                    // the two locations.
                    itemView.findViewById<TextView>(R.id.meetingInLocation).text = item.checkin_address
                    itemView.findViewById<TextView>(R.id.meetingOutLocation).text = item.checkout_address
                    itemView.findViewById<TextView>(R.id.type).text = "Complaint Received"
                    itemView.findViewById<LinearLayout>(R.id.nameLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.conversionLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.noOfBagLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.fromWhichBrandLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.quantityLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.phoneLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.addressLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.emailLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.dateLayout).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.placeLayout).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Layout ids double as view type ids. When hasExtraRow is true the last position is the
     * footer: with itemCount 21, position 20 gets network_state_item and positions 0 to 19 get the
     * card layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.adapter_item_technical
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The casts hold because onCreateViewHolder builds exactly these holder classes for
            // these two ids. The footer is bound from the base adapter's networkState.
            R.layout.adapter_item_technical -> (holder as ViewHolder).bindTo(getItem(position))
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(networkState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // view holds the LayoutInflater, not a view. Inflating with attachToRoot false takes
        // parent's layout params but leaves attaching to RecyclerView.
        val view =
            LayoutInflater.from(parent.context)
        // Any view type other than the two layout ids throws IllegalArgumentException.
        return when (viewType) {
            R.layout.adapter_item_technical -> ViewHolder(
                view.inflate(
                    R.layout.adapter_item_technical,
                    parent,
                    false
                )
            )
            // The footer holder receives the adapter's onRetryClick callback unchanged.
            R.layout.network_state_item -> NetworkStateItemViewHolder(
                view.inflate(
                    R.layout.network_state_item,
                    parent,
                    false
                ), onRetryClick
            )
            else -> throw IllegalArgumentException("unknown viewtype")
        }
    }
}
