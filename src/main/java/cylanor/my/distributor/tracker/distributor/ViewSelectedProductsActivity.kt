/*
 * Lists the products in RequestOrderActivity.selectedProducts, a list shared with that activity.
 * Opening it without one of the two request actions lets the user edit or delete entries there.
 * The companion helpers put requestId, distName and distributor_id extras plus an intent action,
 * and onCreate reads them back and passes them to RequestProductListAdapter. The adapter's edit
 * and delete callbacks open dialogs that change the shared list in place and then call
 * notifyDataSetChanged. The event subscription and every product fetch go into one
 * CompositeDisposable, and the activity finishes when the EventBus dispatch-complete observer
 * emits.
 */
package cylanor.my.distributor.tracker.distributor

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mirozo.searchdialog.SearchDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_view_selected_products.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ProductListResponse.ProductListModel
import cylanor.my.distributor.tracker.models.ProductsOrder
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ViewSelectedProductsActivity : AppCompatActivity() {

    private var adp: RequestProductListAdapter? = null
    /**
     * Built only after a product fetch returns a non-empty list, so until then tapping the product
     * name in the edit dialog does nothing.
     */
    var spinnerDialog: SearchDialog<ProductListModel>? = null
    private var action: String? = ""
    private var distName: String? = ""
    private var hasProducts = false
    /**
     * Product id written into the edited ProductsOrder: it starts as the edited row's id and is
     * replaced when a product is picked in spinnerDialog.
     */
    var idOfProduct: String? = null
    /**
     * Distributor unit price of the last product picked in spinnerDialog; each edit dialog resets
     * it to null, and the quantity watcher then leaves priceOfDistr unchanged.
     */
    var distPrice: String? = null
    private var requestId: String? = ""
    private var distributor_id: String? = null

    private val disposable = CompositeDisposable()


    /**
     * The two action strings decide editability in onCreate; start() sets no action, so the
     * adapter gets isEditable = true.
     */
    companion object {

        const val ACTION_PRODUCTS_REQUESTED = "ACTION_PRODUCTS_REQUESTED"
        const val ACTION_ADMIN_VIEW = "adminView"

        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    ViewSelectedProductsActivity::class.java
                )
            )
        }

        // Read-only view of one request: the same extras as adminView, but tagged
        // ACTION_PRODUCTS_REQUESTED.
        fun showProductsOfRequestedOrder(
            context: Context,
            requestId: String?,
            distName: String?,
            distributor_id: String?
        ) {
            val intent = Intent(
                context,
                ViewSelectedProductsActivity::class.java
            )
            intent.putExtra("requestId", requestId)
            intent.putExtra("distName", distName)
            intent.putExtra("distributor_id", distributor_id)
            intent.action = ACTION_PRODUCTS_REQUESTED
            context.startActivity(intent)
        }

        // Identical to showProductsOfRequestedOrder except for the action, and both actions make
        // the adapter non-editable.
        fun adminView(
            context: Context,
            requestId: String?,
            distName: String?,
            distributor_id: String?
        ) {
            val intent = Intent(
                context,
                ViewSelectedProductsActivity::class.java
            )
            intent.putExtra("requestId", requestId)
            intent.putExtra("distName", distName)
            intent.putExtra("distributor_id", distributor_id)
            intent.action = ACTION_ADMIN_VIEW
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are null when launched through start(); they are still passed to the adapter as
        // they are.
        action = intent.action
        distName = intent?.getStringExtra("distName")
        requestId = intent?.getStringExtra("requestId")
        distributor_id = intent?.getStringExtra("distributor_id")
        setContentView(R.layout.activity_view_selected_products)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)

        // For example, adminView gives action "adminView", so isEditable is false; start() gives a
        // null action, so isEditable is true.
        adp = RequestProductListAdapter(
            this,
            arrayListOf(),
            isEditable = action != ACTION_PRODUCTS_REQUESTED && action != ACTION_ADMIN_VIEW,
            action = action,
            requestId = requestId,
            distName = distName,
            distributor_id = distributor_id,
            onEdit = { product, position ->
                popupToAddProduct(product, position)
            },
            onDelete = { position -> popupToDeletProduct(position) }
        )
        recyclerView.adapter = adp

        // The adapter is filled from the shared static list, and later edits and deletes change
        // that list before notifying the adapter.
        adp?.setData(RequestOrderActivity.selectedProducts)
        subTotalLayout.visibility = View.GONE
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Selected Products"
        // Any dispatch-complete emission closes this screen, and errors from the observer are
        // ignored by the empty handler.
        disposable.add(
            EventBus.getInstance()
                .getOnDispatchCompleteObserver()
                .subscribe(
                    { finish() },
                    {}
                )
        )


    }

    /**
     * Confirms deleting the row at position, which the adapter captured when it asked for the
     * delete.
     */
    private fun popupToDeletProduct(position: Int) {

        val dialog2 = Dialog(this)
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.popup_delete)
        dialog2.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        M.getPopupWidth(this, dialog2)

        val close = dialog2.findViewById<ImageView>(R.id.close)
        val cancel = dialog2.findViewById<AppCompatButton>(R.id.cancel)
        val delete = dialog2.findViewById<AppCompatButton>(R.id.delete)
        val tv = dialog2.findViewById<TextView>(R.id.dlete)
        tv?.text = "Are sure you want to delete this product."

        cancel?.setOnClickListener {
            dialog2.dismiss()
        }

        close?.setOnClickListener {
            dialog2.dismiss()
        }

        delete?.setOnClickListener {
            // position must still be a valid index into the shared list, or removeAt throws
            // IndexOutOfBoundsException.
            RequestOrderActivity.selectedProducts.removeAt(position)
            adp?.notifyDataSetChanged()
            dialog2.dismiss()
        }

        dialog2?.show()
    }

    /**
     * Edit dialog for one row: fields are prefilled from model, a product fetch runs in the
     * background, and watchers keep the totals in step with quantity and price.
     */
    private fun popupToAddProduct(model: ProductsOrder, position: Int) {

        idOfProduct = model.product_id
        // Cleared so that a distributor price from an earlier dialog cannot scale this row's
        // values.
        distPrice = null
        val dialog2 = Dialog(this)
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.popup_update_outlet_product)
        dialog2.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        M.getPopupWidth(this, dialog2)
        dialog2.setCancelable(false)
        dialog2.show()

        val productList = dialog2.findViewById<TextView>(R.id.productList)
        productList?.text = model.product_name

        val cancel = dialog2.findViewById<Button>(R.id.negative)
        val add = dialog2.findViewById<Button>(R.id.positive)
        val close = dialog2.findViewById<ImageView>(R.id.close)
        val previousOrder = dialog2.findViewById<EditText?>(R.id.previousOrder)
        val previousOrderLayout = dialog2.findViewById<TextInputLayout?>(R.id.previousOrderLayout)
        val productCode = dialog2.findViewById<EditText?>(R.id.productCode)
        val productCodeL = dialog2.findViewById<TextInputLayout>(R.id.productCodeL)
        productCodeL.visibility = View.GONE
        val progressBar = dialog2.findViewById<ProgressBar?>(R.id.progressBar)
        val qtyinPcs = dialog2.findViewById<EditText?>(R.id.qtyinPcs)
        val priceinclvat = dialog2.findViewById<TextInputEditText>(R.id.priceinclvat)
        priceinclvat.isEnabled = false
        val priceOfDistr = dialog2.findViewById<TextInputEditText>(R.id.priceOfDistr)
        val priceinclvatL = dialog2.findViewById<TextInputLayout>(R.id.priceinclvatL)
        val priceOfDistrL = dialog2.findViewById<TextInputLayout>(R.id.priceOfDistrL)
        val totalOrderValuel = dialog2.findViewById<TextInputEditText?>(R.id.totalOrderValuel)

        // The callback runs only when a product is picked in spinnerDialog, not when the fetch
        // completes. It loads the product's VAT price and recomputes both totals from the current
        // quantity: distributor_price "12.5" with quantity "4" gives priceOfDistr "50.0".
        getProductInfo(productList!!) {
            priceinclvat?.setText(it.price_inc_vat)
            if (!TextUtils.isEmpty(it.distributor_price) && !TextUtils.isEmpty(qtyinPcs?.text.toString())) {
                priceOfDistr?.setText((it.distributor_price?.toFloat()!! * (qtyinPcs?.text.toString().toInt())).toString())
            }
            if (!TextUtils.isEmpty(it.price_inc_vat) && !TextUtils.isEmpty(qtyinPcs?.text.toString())) {
                totalOrderValuel?.setText((qtyinPcs?.text.toString().toFloat() * (it.price_inc_vat?.toFloat())!!).toString())
            }
        }


        // The prefills come before the watchers are registered, so they show the stored values
        // without setting off any recalculation.
        qtyinPcs?.setText(model.quantities)
        // The line's unit price, so a new quantity gives quantity × price.
        priceinclvat.setText(model.distributor_price)
        priceOfDistr.setText(model.distributor_price)
        totalOrderValuel?.setText(model.total_price)

        previousOrder?.setText(model.previous_stock)

        // Recomputes the total, and the distributor total when distPrice is known, on each
        // quantity edit. Unparsable prices keep the default 1f. For example, quantity "3" with
        // priceinclvat "20" gives "60.0".
        qtyinPcs?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var price = 1f
                var distributorPrice: Float? = 1f
                // With the quantity cleared, the total shows the unit price by itself, as if the
                // quantity were one.
                if (TextUtils.isEmpty(s)) {
                    try {
                        price = priceinclvat.text.toString().toFloat()
                    } catch (e: Exception) {
                    }
                    try {
                        distributorPrice = distPrice?.toFloat()
                    } catch (e: Exception) {
                    }
                    totalOrderValuel?.setText(price.toString())
                    if (distributorPrice != null) {
                        priceOfDistr?.setText(distributorPrice.toString())
                    }
                } else {
                    // The quantity must parse as an Int here, or toInt throws.
                    val quantity = s.toString().toInt()
                    try {
                        price = priceinclvat.text.toString().toFloat()
                    } catch (e: Exception) {
                    }
                    try {
                        distributorPrice = distPrice?.toFloat()
                    } catch (e: Exception) {
                    }
                    totalOrderValuel?.setText((price * quantity).toString())
                    if (distributorPrice != null) {
                        priceOfDistr?.setText((distributorPrice * quantity).toString())
                    }
                }
            }

        })

        // priceinclvat is disabled, so this fires only on a programmatic setText such as the one
        // in the selection callback. It sets total = quantity × price, with quantity defaulting to
        // 1: quantity "4" with price "2.5" gives "10.0".
        priceinclvat?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var quantity = 1
                if (TextUtils.isEmpty(s)) {
                    try {
                        quantity = qtyinPcs?.text.toString().toInt()
                    } catch (e: Exception) {
                    }
                    // An empty price leaves the bare quantity in the total field.
                    totalOrderValuel?.setText(quantity.toString())
                } else {
                    val price = s.toString().toFloat()
                    try {
                        quantity = qtyinPcs?.text.toString().toInt()
                    } catch (e: Exception) {
                    }
                    totalOrderValuel?.setText((quantity * price).toString())
                }
            }

        })



        // spinnerDialog is replaced by each fetch; while it is null, the safe call makes the tap
        // do nothing.
        productList.setOnClickListener {
            spinnerDialog?.showDialog()
        }

        productList?.text = model.product_name

        close?.setOnClickListener {
            dialog2.dismiss()
        }

        cancel?.setOnClickListener {
            dialog2.dismiss()
        }

        // The old row is removed and the rebuilt one is appended, so a saved edit moves that
        // product to the end of the list. All values come from the dialog's current field texts,
        // and idOfProduct reflects any product picked.
        add?.setOnClickListener {
            RequestOrderActivity.selectedProducts.removeAt(position)
            RequestOrderActivity.selectedProducts.add(
                ProductsOrder(
                    idOfProduct,
                    productList?.text.toString(),
                    qtyinPcs?.text.toString(),
                    previousOrder?.text.toString(),
                    totalOrderValuel?.text.toString(),
                    priceOfDistr?.text.toString(),
                    ""
                )
            )
            adp?.notifyDataSetChanged()
            dialog2.dismiss()
        }


    }

    /**
     * Fetches the product list for the stored admin id (an empty string if that id is null). The
     * request runs on the io scheduler and its result is handled on the main thread. On success it
     * builds a new spinnerDialog whose selection updates the dialog's fields, distPrice and
     * idOfProduct, then hands the chosen model to onDataLoad.
     */
    private fun getProductInfo(
        productList: TextView,
        onDataLoad: (data: ProductListModel) -> Unit
    ) {

        disposable.add(APIService.getEmployeeApi().getProducts(
            PreferenceUtils.getInstance().realAdminId ?: "", "", null, null
        )
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({
                if (it != null) {
                    val data = it.data
                    // A response counts as usable only when success is "1" and data is non-null
                    // and non-empty; otherwise the product name view is hidden.
                    if (it.success == "1" && data != null && !data.isEmpty()) {
                        productList.visibility = View.VISIBLE
                        spinnerDialog = SearchDialog<ProductListModel>(
                            this@ViewSelectedProductsActivity, data,
                            "Select Product"
                        ) {
                            productList.isEnabled = true
                            productList.text = "Select Product"
                            productList.text = it.name
                            findViewById<TextView>(R.id.price).text = it.name
                            distPrice = it?.distributor_price
                            onDataLoad.invoke(it)
                            idOfProduct = it.id
                        }

                        // The prefilled product name is kept, and the placeholder is shown only
                        // when the name is empty.
                        if (TextUtils.isEmpty(productList.text)) {
                            productList.text = "Select Product"
                        }
                    } else {
                        productList.visibility = View.GONE
                        productList.text = "No Product"
                    }
                } else {
                    productList.visibility = View.GONE
                }
            }, {
                // A network or parsing error hides the product name view and is logged, and the
                // dialog's other fields stay as prefilled.
                productList.visibility = View.GONE
                L.e("TAG", "getProducts: ", it)
            }))
    }

    /**
     * Clearing stops the dispatch-complete subscription and the product fetches in getProductInfo.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The Up arrow behaves like Back, and the item still goes on to the superclass handler.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
