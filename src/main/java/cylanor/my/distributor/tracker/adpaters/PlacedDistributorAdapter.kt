/*
 * Shows placed orders in a RecyclerView, where each row is either an outlet order or a distributor
 * order, and offers an edit sheet for those orders. onBindViewHolder fills each row from the
 * adapter's arrayList. Each view holder wires its click and edit listeners once, when it is
 * created, and reads adapterPosition at click time to find its item. The edit sheet calls
 * getProducts, whose asynchronous result builds the product SpinnerDialog. Submitting the sheet
 * passes the edited values out through onEdit and leaves saving to the caller.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.adapters.CoreAdapter
import com.marcoscg.dialogsheet.DialogSheet

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.ViewDistributorPlaceOrderActivity
import cylanor.my.distributor.tracker.admin.ProductSpinnerActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.PlacedDistributorModel
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * editable and action are read only inside the view holder. editable matters only when
 * PreferenceUtils reports an employee, and action picks where a row click leads. onEdit receives
 * the order id, balance, primary-done value, remarks and chosen product id, in that order.
 */
class PlacedDistributorAdapter(
    context: Context,
    private val editable: Boolean,
    val action: String?,
    val onEdit: (id: String?, balance: String, primary: String,remarks: String,productId: String) -> Unit
) : CoreAdapter<PlacedDistributorModel, PlacedDistributorAdapter.PlacedOutletViewHolder>(context) {

    /**
     * attachToRoot is false because the RecyclerView attaches item views itself; the parent is
     * still passed so the layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlacedOutletViewHolder(
            layoutInflater.inflate(
                R.layout.adapter_item_placed_distributor,
                parent,
                false
            )
        )

    // BINDING VIEW WITH RECYCLERVIEW
    override fun onBindViewHolder(holder: PlacedOutletViewHolder, position: Int) {
        val model = arrayList[position]

        // These labels are overwritten again in the outlet/distributor branch below. Because
        // holders are recycled, that branch must set both outcomes on every bind so an outlet
        // label is never left on a distributor row.
        holder.itemView.findViewById<TextView>(R.id.dText).text =
            "${M.getDistributorTitle(false)} ID"
        holder.itemView.findViewById<TextView>(R.id.nameText).text =
            "${M.getDistributorTitle(false)} Name"

        holder.itemView.findViewById<TextView>(R.id.date).text =
            M.getFormattedDateTime(model.updated)
        holder.itemView.findViewById<TextView>(R.id.orderId).text = model.id
        try {
            // Both fields are comma-separated lists that get summed. For example, "100.5,200"
            // becomes 300.5, and "100,200" becomes "300.0", because the float sum is shown as is.
            // A quantity of "2,3" becomes "5". If any piece fails to parse, such as the empty
            // piece in "100,", the catch shows both raw strings, even if only one of them failed.
            // A null field gives null text.
            val money =
                model.total_order_value?.split(",")?.map { item -> item.toFloat() }?.sum()?.toString()
            val products =
                model.quantity_unit?.split(",")?.map { item -> item.toInt() }?.sum()?.toString()
            holder.itemView.findViewById<TextView>(R.id.currentBalance).text = money
            holder.itemView.findViewById<TextView>(R.id.secondaryDone).text = products
        } catch (e: Exception) {
            holder.itemView.findViewById<TextView>(R.id.currentBalance).text =
                model.total_order_value
            holder.itemView.findViewById<TextView>(R.id.secondaryDone).text =
                model.quantity_unit
        }
        holder.itemView.findViewById<TextView>(R.id.distributorName).text = model.name
        holder.itemView.findViewById<TextView>(R.id.personName).text =
            model.concernedPerson
        holder.itemView.findViewById<TextView>(R.id.mobile).text =
            model.phone
        // Empty or null product names and remarks show "-" so the row never keeps text from a
        // recycled item.
        if (model.product_name.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.productName).text = "-"
        } else {
            holder.itemView.findViewById<TextView>(R.id.productName).text = model.product_name
        }
        if (model.remarks.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.remarksText).text = "-"
        } else {
            holder.itemView.findViewById<TextView>(R.id.remarksText).text = model.remarks
        }

        holder.itemView.findViewById<TextView>(R.id.distributorId).text = model.distributorId
        // A non-empty outlet_id makes this an outlet row: its labels change and outlet_id replaces
        // distributorId in the ID field.
        if (getItem(position).outlet_id.isNullOrEmpty().not()) {
            holder.itemView.findViewById<TextView>(R.id.nameText).text = "Outlet Name"
            holder.itemView.findViewById<TextView>(R.id.dText).text = "Outlet ID"
            holder.itemView.findViewById<TextView>(R.id.distributorId).text = model.outlet_id
        } else {
            holder.itemView.findViewById<TextView>(R.id.nameText).text =
                "${M.getDistributorTitle(false)} Name"
            holder.itemView.findViewById<TextView>(R.id.dText).text =
                "${M.getDistributorTitle(false)} ID"
        }
    }

    /**
     * Fetches products for realAdminId, or "" when it is null, and toggles the sheet's productList
     * and customSpn views. onResponse runs before the views are made visible, and only when
     * success is "1" and the data is non-empty. adapterPos receives the order's current product
     * name, and it decides whether the placeholder text is written.
     */
    fun getProducts(
        inflatedView: View,
        spinnerDialog: SpinnerDialog<ProductListResponse.ProductListModel>?,
        idOfProduct: String,
        adapterPos: String?,
        onResponse: (models: List<ProductListResponse.ProductListModel>) -> Unit
    ) {
        // The request runs on the io scheduler, and the callbacks run on the main thread, because
        // both callbacks touch views.
        APIService.getEmployeeApi()
            .getProducts(PreferenceUtils.getInstance().realAdminId ?: "", "", "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ TaskData ->
                if (TaskData == null) {
                    inflatedView.findViewById<TextView>(R.id.productList).visibility = GONE
                    inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                } else {
                    if (TaskData.success == "1" && !TaskData.data.isNullOrEmpty()) {
                        onResponse(TaskData.data)
                        inflatedView.findViewById<TextView>(R.id.productList).visibility = VISIBLE
                        inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
                        // The "Select Product" placeholder is written only when the order has no
                        // product name. Otherwise the name the sheet prefilled stays.
                        if (adapterPos.isNullOrEmpty()){
                            inflatedView.findViewById<TextView>(R.id.productList).text =  "Select Product"
                            inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn)
                                .setCustomSpinnerText("Select Product")
                        }
                    } else {
                        // When the call fails or returns no products, both product views are
                        // hidden. Their text is still set, so it is ready if they are shown again.
                        inflatedView.findViewById<TextView>(R.id.productList).visibility = GONE
                        inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                        inflatedView.findViewById<TextView>(R.id.productList).text =
                            "No Product"
                        inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn)
                            .setCustomSpinnerText("Select Product")
                    }
                }
            }, {
                // A request error hides the product views and logs the error, so the sheet stays
                // usable without a product picker.
                inflatedView.findViewById<TextView>(R.id.productList).visibility = GONE
                inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)

                L.e("TAG", "getProducts: ", it)
            })
    }

    /**
     * Declared inner so that it can read action, editable, context and the adapter's items.
     * Listeners are set once here, so they must look up the item by adapterPosition at click time
     * rather than capture it.
     */
    inner class PlacedOutletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // ON ITEM CLICK LISTENER
            itemView.setOnClickListener {
                // With ACTION_AMOUNT, an outlet row opens the amount view with type "outlets" and
                // its outlet_id, and any other row uses "distributor" and distributorId. Both pass
                // userId as the details id.
                if (action == "ACTION_AMOUNT") {
                    val item = getItem(adapterPosition)
                    val id: String?
                    val detailsId: String?
                    val detailsType: String
                    if (getItem(adapterPosition).outlet_id.isNullOrEmpty().not()) {
                        id = getItem(adapterPosition).outlet_id
                        detailsId = getItem(adapterPosition).userId
                        detailsType = "outlets"
                    } else {
                        id = getItem(adapterPosition).distributorId
                        detailsId = getItem(adapterPosition).userId
                        detailsType = "distributor"
                    }
                    ViewDistributorPlaceOrderActivity.amountPlaced(
                        context,
                        detailsType,
                        id,
                        detailsId
                    )
                } else {
                    // For any other action, the whole model is handed to the read-only detail
                    // screen.
                    ViewDistributorPlaceOrderActivity.nonEditableDistributor(
                        context,
                        arrayList[adapterPosition]
                    )
                }

            }

            // The edit button appears only for an employee with editable set. Every other case
            // shows the history section instead. This is decided once per holder, not on each
            // bind.
            if (PreferenceUtils.getInstance().isEmployee()) {
                if (editable) {
                    itemView.findViewById<ImageView>(R.id.btnEdit).visibility = VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.historyItems).visibility = GONE
                } else {
                    itemView.findViewById<ImageView>(R.id.btnEdit).visibility = GONE
                    itemView.findViewById<LinearLayout>(R.id.historyItems).visibility = VISIBLE
                }
            } else {
                itemView.findViewById<ImageView>(R.id.btnEdit).visibility = GONE
                itemView.findViewById<LinearLayout>(R.id.historyItems).visibility = VISIBLE
            }
            itemView.findViewById<ImageView>(R.id.btnEdit).setOnClickListener {
                // A fresh sheet view is inflated on every edit click, so no state from an earlier
                // edit carries over.
                val sheetView = View.inflate(context, R.layout.sheet_edit_distributor_order, null)
                // The sheet is made non-cancelable, so it closes only through the negative button
                // or a successful submit.
                DialogSheet(context).setView(sheetView).apply {
                    // spinnerDialog stays null until products arrive, so tapping productList
                    // before then does nothing.
                    var spinnerDialog: SpinnerDialog<ProductListResponse.ProductListModel>? = null
                    // idOfProduct stays "" unless a product is picked, and in that case onEdit
                    // receives "" as the product id.
                    var idOfProduct: String = ""
                   val list = arrayList
                    println(list)
                    getInflatedView().findViewById<AppCompatButton>(R.id.buttonNegative)
                        .setOnClickListener {
                            dismiss()
                        }
                    // The fields are prefilled from the item at the holder's position when the
                    // edit button is clicked.
                    getInflatedView().findViewById<TextInputEditText>(R.id.balance)
                        .setText(arrayList[adapterPosition].currentBalance)
                    getInflatedView().findViewById<TextInputEditText>(R.id.done)
                        .setText(arrayList[adapterPosition].primaryDone)
                    getInflatedView().findViewById<TextView>(R.id.productList)
                        .setText(arrayList[adapterPosition].product_name)
                    getInflatedView().findViewById<MyCustomSpinner>(R.id.customSpn)
                        .setCustomSpinnerText(arrayList[adapterPosition].product_name)

                    getInflatedView().findViewById<TextView>(R.id.productList).visibility =
                        VISIBLE
                    getInflatedView().findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(
                        true)
                    getInflatedView().findViewById<EditText>(R.id.remarks)
                        .setText(arrayList[adapterPosition].remarks)
                    getInflatedView().findViewById<TextView>(R.id.productList)
                        .setOnClickListener {
                            spinnerDialog?.showSpinnerDialog()
                        }
                    getInflatedView().findViewById<MyCustomSpinner>(R.id.customSpn)
                        .setOnClickListener {
                            // This cast needs the adapter's context to be an Activity.
                            ProductSpinnerActivity.start(context as Activity)
                        }
                    // The callback builds the SpinnerDialog from the fetched list. A pick writes
                    // the product name to both views and records its id for submission.
                    getProducts(
                        getInflatedView(),
                        spinnerDialog,
                        idOfProduct,
                        arrayList[adapterPosition].product_name
                    ) { response ->
                        spinnerDialog =
                            SpinnerDialog<ProductListResponse.ProductListModel>(
                                context as Activity,
                                response as ArrayList<ProductListResponse.ProductListModel>,
                                "Select Product"
                            )
                        spinnerDialog?.bindOnSpinnerListener { model ->
                            getInflatedView().findViewById<TextView>(R.id.productList)
                                .text = model.name
                            getInflatedView().findViewById<MyCustomSpinner>(R.id.customSpn)
                                .setCustomSpinnerText(model.name)
                            idOfProduct = model.id
                        }
                    }


                    getInflatedView()
                        .findViewById<AppCompatButton>(R.id.buttonPositive)
                        .setOnClickListener {
                            // This checks the trimmed text, so whitespace-only input is rejected
                            // like empty input.
                            if (getInflatedView().findViewById<TextInputEditText>(R.id.balance).text.toString().trim().isEmpty()) {
                                // The error is shown on the layout and the sheet stays open. The
                                // primary-done check below follows the same pattern.
                                getInflatedView().findViewById<TextInputLayout>(R.id.balanceLayout)
                                    .error = "Please Enter Current Balance."
                                return@setOnClickListener
                            }

                            if (getInflatedView().findViewById<TextInputEditText>(R.id.done).text.toString().trim().isEmpty()) {
                                getInflatedView().findViewById<TextInputLayout>(R.id.doneLayout)
                                    .error = "Please Enter Primary Done."
                                return@setOnClickListener
                            }

                            // The order id is read at submit time, from the holder's current
                            // position.
                            val id = arrayList[adapterPosition].id
                            val balance =
                                getInflatedView().findViewById<TextInputEditText>(R.id.balance).text.toString()
                                    .trim()
                            val done =
                                getInflatedView().findViewById<TextInputEditText>(R.id.done).text.toString()
                                    .trim()
                            val remarks =
                                getInflatedView().findViewById<EditText>(R.id.remarks).text.toString()
                                    .trim()
                            // All values are trimmed first. Remarks may be empty, because only
                            // balance and primary done are required.
                            onEdit(
                                id,
                                balance,
                                done,
                                remarks,
                               idOfProduct
                            )
                            // The sheet is dismissed only after onEdit returns.
                            dismiss()
                        }
                }.setTitle("Update Order").setCancelable(false).show()
            }
        }
    }
}
