/*
 * Shows placed-order records as cards in a RecyclerView and sends taps to order screens. Each row
 * reads its record by position from the base adapter's arrayList. The constructor flags and the
 * stored user role decide two things: which controls a card shows, set once when its holder is
 * created, and which screen a tap opens. onEdit receives the record behind the edit button. The
 * holder also has a product-loading helper that fetches on an IO thread and updates a given view
 * on the main thread.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.activities.OutletProductsActivity
import cylanor.my.distributor.tracker.activities.PlaceOrderActivity
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * editable only matters for employees. type and action choose the tap target. partyName is the
 * fallback display name when a record has no name.
 */
class PlacedOutletAdapter(
    context: Context, private val editable: Boolean, private val type: String,
    private val partyName: String?,
    private val action: String?, private val onEdit: (PlacedOutletModel) -> Unit
) : CoreAdapter<PlacedOutletModel, PlacedOutletAdapter.PlacedOutletViewHolder>(context) {

    /**
     * Passes false for attachToRoot because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacedOutletViewHolder {
        return PlacedOutletViewHolder(
            layoutInflater.inflate(
                R.layout.adapter_item_placed_outlet,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PlacedOutletViewHolder, position: Int) {
        val model = arrayList[position]
        holder.itemView.findViewById<TextView>(R.id.date)
            .setText(M.getFormattedDateTime(model.updated))
        holder.itemView.findViewById<TextView>(R.id.employeeName)
            .setText(model.employee_name)


        // An empty or null dispatched value shows as "0" rather than a blank.
        holder.itemView.findViewById<TextView>(R.id.dispatchedQuantity).text=if (TextUtils.isEmpty(model.dispatched))"0" else model.dispatched
        holder.itemView.findViewById<TextView>(R.id.orderId)
            .setText(model.id)

        // Both totals are computed before either is set. If one fails to parse, both fields fall
        // back to their raw strings.
        try {
            // Values are comma-separated per-product entries. For example, "10.5,4" sums to 14.5
            // and quantity "2,3" sums to 5. A piece such as "" from "2,,3" throws
            // NumberFormatException, which sends control to the catch.
            val totalValueSum = model.total_order_value?.split(",")?.map { it.toFloat() }?.sum()?.toString()
            val quantitySum = model.quantity_unit?.split(",")?.map { it.toInt() }?.sum()?.toString()

            holder.itemView.findViewById<TextView>(R.id.currentBalance).setText(totalValueSum)
            holder.itemView.findViewById<TextView>(R.id.secondaryDone).setText(quantitySum)
        }catch (e:Exception)
        {
            holder.itemView.findViewById<TextView>(R.id.currentBalance).setText(model.total_order_value)
            holder.itemView.findViewById<TextView>(R.id.secondaryDone).setText(model.quantity_unit)
        }
        holder.itemView.findViewById<TextView>(R.id.outletId)
            .setText(model.outletId)
        // Prefers outlet_name and falls back to the record's name when it is empty.
        if (!TextUtils.isEmpty(model.outlet_name))
            holder.itemView.findViewById<TextView>(R.id.outletName)
                .setText(model.outlet_name)
        else
            holder.itemView.findViewById<TextView>(R.id.outletName)
                .setText(model.name)

        holder.itemView.findViewById<TextView>(R.id.distributorName)
            .setText(model.distributorName)
        holder.itemView.findViewById<TextView>(R.id.personName)
            .setText(model.concernedPerson)

        holder.itemView.findViewById<TextView>(R.id.mobile)
            .setText(model.phone)

        // "-" stands in for a missing product name so the row never looks unfilled.
        if (TextUtils.isEmpty(model.product_name))
            holder.itemView.findViewById<TextView>(R.id.productName)
                .setText("-")
        else
            holder.itemView.findViewById<TextView>(R.id.productName)
                .setText(model.product_name)

        if (TextUtils.isEmpty(model.remarks))
            holder.itemView.findViewById<TextView>(R.id.remarksText)
                .setText("-")
        else
            holder.itemView.findViewById<TextView>(R.id.remarksText)
                .setText(model.remarks)

        // The remarks row is hidden on every bind, so the text set just above is not displayed.
        holder.itemView.findViewById<TextView>(R.id.remarksText).visibility = View.GONE

        // Chooses field labels by build: the build with this application id says retailer and
        // dealer, and every other build says outlet and distributor.
        if (BuildConfig.APPLICATION_ID == "com.example.dealer.tracker") {

            //For retailer
            holder.itemView.findViewById<TextView>(R.id.outletIdText).text = "Retailer ID"
            holder.itemView.findViewById<TextView>(R.id.nameText).text = "Retailer Name"
            holder.itemView.findViewById<TextView>(R.id.distributorNameText).text = "Dealer Name"
        } else {
            holder.itemView.findViewById<TextView>(R.id.outletIdText).text = "Outlet ID"
            holder.itemView.findViewById<TextView>(R.id.nameText).text = "Outlet Name"
            holder.itemView.findViewById<TextView>(R.id.distributorNameText).text = "Distributer Name"
        }

        // Both branches set visibility because holders are recycled. Without the else, a reused
        // row would keep a previous record's meeting time.
        if (!TextUtils.isEmpty(model.spent_meeting_time)) {
            holder.itemView.findViewById<LinearLayout>(R.id.spentMeetingTimeLayout).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.spentMeetingTime).text = "${model.spent_meeting_time}"
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.spentMeetingTimeLayout).visibility = View.GONE
        }
    }

    /**
     * Inner so it can reach editable, onEdit, type, action, partyName and the adapter's list and
     * context.
     */
    inner class PlacedOutletViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Runs once per holder, not per bind, so role and editable are read when the holder is
         * created. Only an employee with editable set sees the edit button with history hidden.
         * Every other case shows history and hides the button.
         */
        init {
            if (PreferenceUtils.getInstance().isEmployee) {
                if (editable) {
                    itemView.findViewById<ImageView>(R.id.btnEdit).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.historyItems).visibility = View.GONE
                } else {
                    itemView.findViewById<ImageView>(R.id.btnEdit).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.historyItems).visibility = View.VISIBLE
                }
            } else {
                itemView.findViewById<ImageView>(R.id.btnEdit).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.historyItems).visibility = View.VISIBLE
            }

            // The record is looked up by adapterPosition at click time, so the current row is used
            // even after recycling.
            itemView.findViewById<ImageView>(R.id.btnEdit).setOnClickListener {
                onEdit.invoke(arrayList[adapterPosition])
            }
            // Tap routing, checked in order. A distributor user opens the outlet's products.
            // Otherwise, type "distributor" opens an order for that party. Otherwise, an admin
            // with action "Action.Dispatch" opens the products. Anything else opens a non-editable
            // order view.
            itemView.setOnClickListener {
                if (PreferenceUtils.getInstance().isDistributor) {
                    OutletProductsActivity.start(context, arrayList[adapterPosition])
                } else {
                    if (type == "distributor") {
                        // The party name passed is the record's name, or partyName when that name
                        // is empty.
                        PlaceOrderActivity.startForParticular(context, type, arrayList[adapterPosition],
                            arrayList[adapterPosition].userId, if(TextUtils.isEmpty(arrayList[adapterPosition].name))partyName else arrayList[adapterPosition].name
                        )
                    } else {
                        if (PreferenceUtils.getInstance().isAdmin && "Action.Dispatch" == action) {
                            OutletProductsActivity.start(context, arrayList[adapterPosition])
                        } else {
                            PlaceOrderActivity.nonEditable(context, type, arrayList[adapterPosition],
                                arrayList[adapterPosition].userId, if(TextUtils.isEmpty(arrayList[adapterPosition].name))partyName else arrayList[adapterPosition].name
                            )
                        }
                    }
                }
            }
        }

        /**
         * Fetches the product list for the stored real admin id, with "" when that id is null. The
         * request runs on an IO thread and results arrive on the main thread, so the views in
         * inflatedView can be touched safely.
         */
        fun getProducts(inflatedView: View, spinnerDialog: SpinnerDialog<ProductListResponse.ProductListModel>?, idOfProduct: String, onResponse: (List<ProductListResponse.ProductListModel>) -> Unit) {
            APIService.getEmployeeApi()
                .getProducts(PreferenceUtils.getInstance().realAdminId ?: "", "", "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    it?.apply {
                        // Success needs success equal to "1" and a non-empty list. onResponse runs
                        // before the list label and spinner are shown.
                        if ("1" == success && !data.isNullOrEmpty()) {
                            onResponse(data)
                            inflatedView.findViewById<TextView>(R.id.productListOutlet).visibility = View.VISIBLE
                            inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
                            inflatedView.findViewById<TextView>(R.id.productListOutlet).setText("Select Product")
                            inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("Select Product")
                        } else {
                            inflatedView.findViewById<TextView>(R.id.productListOutlet).visibility = View.GONE
                            inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                            inflatedView.findViewById<TextView>(R.id.productListOutlet).setText("No Product")
                            inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("No Product")
                        }
                    }?:kotlin.run {
                        inflatedView.findViewById<TextView>(R.id.productListOutlet).visibility = View.GONE
                        inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                    }
                }, {
                    // On any error the controls are hidden first, then the error is logged and a
                    // toast is shown.
                    inflatedView.findViewById<TextView>(R.id.productListOutlet).visibility = View.GONE
                    inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                    L.e("TAG", "getProducts: ", it)
                    // An IOException, typically a network failure, shows the no-internet message.
                    // Any other error shows its own localized message.
                    if (it is IOException)
                            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else
                          Toast.makeText(context, it.localizedMessage, Toast.LENGTH_SHORT).show()
                })

        }
    }
}
