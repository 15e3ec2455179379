/*
 * Shows a list of ProductRO rows passed in the launching intent and lets the user edit one row in
 * a popup dialog. onCreate reads the intent action and list and hands them to ProductsAdp, whose
 * item callback calls edit. edit fills the dialog from that row and, at the same time, fetches the
 * product catalogue so the product can be swapped through a SearchDialog. Two text watchers keep
 * the total equal to quantity times distributor price, isValid gates the save, and adp.update
 * writes the new ProductRO back at the same position. idOfProduct and spinnerDialog are shared by
 * edit, the fetch callback and the save, and subscriptions stay in disposable until onDestroy.
 */
package cylanor.my.distributor.tracker.superstocker

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mirozo.searchdialog.SearchDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.ProductRO
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.showKeyboard

class ProductsListActivity : AppCompatActivity() {
    /**
     * Intent action (ACTION_EDIT or ACTION_VIEW from the companion helpers), forwarded to the
     * adapter together with the list.
     */
    var action: String? = null
    var products: ArrayList<ProductRO>? = null
    var adp: ProductsAdp? = null
    /**
     * Id written into the saved ProductRO: first set from the row being edited, then replaced if
     * the user picks another product in the search dialog.
     */
    var idOfProduct: String? = null
    /**
     * Written only by the search-dialog pick; the save reads the dialog label instead.
     */
    var productName: String? = null

    /**
     * Holds every catalogue request; each call to edit adds one more, and all are cleared in
     * onDestroy.
     */
    val disposable = CompositeDisposable()
    private var spinnerDialog: SearchDialog<ProductListResponse.ProductListModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_products_list)

        action = intent.action
        //setup data
        products = intent.getParcelableArrayListExtra("selectedProducts")

        findViewById<RecyclerView>(R.id.productsListRV).apply {
            layoutManager = LinearLayoutManager(this@ProductsListActivity)
        }
        findViewById<RecyclerView>(R.id.productsListRV).setHasFixedSize(true)

        // The adapter starts on RequestorderSSActivity.selectedProducts, and the intent list is
        // added to it afterwards through sendDataToAdp.
        adp =
            ProductsAdp(this, RequestorderSSActivity.selectedProducts) { t: ProductRO, position: Int ->
                edit(t, position)
            }

        findViewById<RecyclerView>(R.id.productsListRV).adapter = adp
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        sendDataToAdp(products)
        title = "Products List"
    }

    private fun edit(model: ProductRO, position: Int) {
        idOfProduct = model.product_id
        // Cleared so a tap on the label does nothing until this dialog's own catalogue request
        // succeeds.
        spinnerDialog = null
        val dialog = Dialog(this)
        // Started before setContentView, but its result is observed on the main thread, so the
        // callback cannot run until edit returns and the layout it looks up exists.
        getProducts(dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_update_outlet_product)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        M.getPopupWidth(this, dialog)
        dialog.setCancelable(false)

        val btnCancel = dialog.findViewById<Button>(R.id.negative)
        val ivClose = dialog.findViewById<ImageView>(R.id.close)
        val btnEdit = dialog.findViewById<Button>(R.id.positive)
        // This local shadows the productName field; the save below reads this label's text.
        val productName = dialog.findViewById<TextView>(R.id.productList)
        productName.setOnClickListener {
            spinnerDialog?.showDialog()
        }
        val prePrice = dialog.findViewById<EditText>(R.id.previousOrder)
        val productCode = dialog.findViewById<EditText>(R.id.productCode)
        val productCodeFL = dialog.findViewById<FrameLayout>(R.id.productCodeFL)
        productCodeFL.visibility = View.GONE
        val distPrice = dialog.findViewById<TextInputEditText>(R.id.priceOfDistr)
        val productCodeL = dialog.findViewById<TextInputLayout>(R.id.productCodeL)
        val distPriceL = dialog.findViewById<TextInputLayout>(R.id.priceOfDistrL)
        val loader = dialog.findViewById<ProgressBar>(R.id.progressBar)

        // editing values for editing
        val qtyinPcs = dialog.findViewById<EditText>(R.id.qtyinPcs)
        val priceinclvat = dialog.findViewById<TextInputEditText>(R.id.priceinclvat)
        val priceinclvatL = dialog.findViewById<TextInputLayout>(R.id.priceinclvatL)
        priceinclvatL.visibility = View.GONE
        val totalValue = dialog.findViewById<EditText>(R.id.totalOrderValuel)
        // Installed before the fields are filled, so the setText calls below also fire the
        // watchers.
        myTextWtacher(qtyinPcs, dialog, distPrice)
        btnCancel.setOnClickListener { dialog.dismiss() }

        ivClose.setOnClickListener { dialog.dismiss() }

        // Fill order matters: setting the quantity, then the price, runs both watchers, so the
        // total ends up recomputed. With quantities "3" and distributor_price "2.5" it ends as
        // "7.5", not model.total_price.
        productName.text = model.product_name
        totalValue.setText(model.total_price)
        prePrice.setText(model.previous_stock)
        qtyinPcs.setText(model.quantities)
        distPrice.setText(model.distributor_price)

        // The dialog stays open while validation fails; only a valid form is dismissed and saved.
        btnEdit.setOnClickListener {
            if (isValid(dialog)) {
                dialog.dismiss()
                val product = ProductRO(
                    idOfProduct,
                    productName.text.toString(), qtyinPcs.text.toString(),
                    prePrice.text.toString(), distPrice.text.toString(),
                    totalValue.text.toString(), "super_stockist"
                )
                // Replaces the row at the position the dialog was opened for, using idOfProduct
                // and the current field texts.
                adp?.update(product, position)

            }
        }
        dialog.show()
    }

    /**
     * Links both fields to totalOrderValuel: a quantity edit uses the current price, and a price
     * edit uses the current quantity.
     */
    private fun myTextWtacher(
        qtyinPcs: EditText,
        dialog: Dialog,
        priceOfDistr: TextInputEditText
    ) {
        qtyinPcs.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty quantity counts as 0, and so does text that is not an Int.
                val pieces = if (!TextUtils.isEmpty(s)) {
                    s.toString().toIntOrNull() ?: 0
                } else {
                    0
                }
                // Falls back to 1f when the price field does not parse, so the total then equals
                // the piece count, e.g. qty "4" gives "4.0".
                var pcPrice: Float = 1f
                try {
                    pcPrice =
                        priceOfDistr.text.toString().toFloat()
                } catch (ignored: Exception) {
                }

                // A cleared quantity shows the unit price, not zero. Example: price "2.5" and
                // empty quantity gives "2.5"; quantity "4" gives "10.0".
                if (TextUtils.isEmpty(s)) {
                    dialog.findViewById<TextInputEditText>(R.id.totalOrderValuel)
                        .setText(pcPrice.toString())
                } else {
                    dialog.findViewById<TextInputEditText>(R.id.totalOrderValuel)
                        .setText((pieces * pcPrice).toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        dialog.findViewById<TextInputEditText>(R.id.priceOfDistr)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Empty price counts as 0f, and so does text that is not a number.
                    val pcPrice = if (!TextUtils.isEmpty(s)) {
                        s.toString().toFloatOrNull() ?: 0f
                    } else {
                        0f
                    }
                    // Falls back to 1 when the quantity is not an Int, so the total then equals
                    // the price.
                    var qty = 1
                    try {
                        qty =
                            dialog.findViewById<TextInputEditText>(R.id.qtyinPcs).text.toString()
                                .toInt()
                    } catch (ignored: Exception) {
                    }

                    // A cleared price shows the quantity as an Int string, e.g. "4" with no
                    // decimal; price "2.5" with quantity "4" gives "10.0".
                    if (TextUtils.isEmpty(s)) {
                        dialog.findViewById<TextInputEditText>(R.id.totalOrderValuel)
                            .setText(qty.toString())
                    } else {
                        dialog.findViewById<TextInputEditText>(R.id.totalOrderValuel)
                            .setText((qty * pcPrice).toString())
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
    }

    /**
     * Checks fields in a fixed order and toasts only the first failure. Only emptiness is tested,
     * so values such as "0" pass.
     */
    private fun isValid(dialog: Dialog): Boolean {
        // "Select Product" is treated as the label's placeholder and rejected like an empty label.
        if (TextUtils.isEmpty(dialog.findViewById<TextView>(R.id.productList).text.toString()) ||
            "Select Product" == dialog.findViewById<TextView>(R.id.productList).text.toString()
        ) {
            dialog.findViewById<TextView>(R.id.productList).requestFocus()
            Toast.makeText(this, "Enter product name first", Toast.LENGTH_SHORT).show()
            return false
        }
        // Rejects a row whose id is empty and for which no product has been picked.
        if (TextUtils.isEmpty(idOfProduct)) {
            Toast.makeText(this, "Select product name", Toast.LENGTH_SHORT).show()
            return false
        }

        if (TextUtils.isEmpty(dialog.findViewById<TextInputEditText>(R.id.previousOrder).text.toString())) {
            Toast.makeText(this, "Enter previous order", Toast.LENGTH_SHORT).show()
            return false
        }

        if (TextUtils.isEmpty(dialog.findViewById<TextInputEditText>(R.id.qtyinPcs).text.toString())) {
            Toast.makeText(this, "Enter quantity", Toast.LENGTH_SHORT).show()
            return false
        }
        if (TextUtils.isEmpty(dialog.findViewById<TextInputEditText>(R.id.priceOfDistr).text.toString())) {
            Toast.makeText(this, "Enter distributor price", Toast.LENGTH_SHORT).show()
            return false
        }
        // The total field reports with the same message as the distributor price check.
        if (TextUtils.isEmpty(dialog.findViewById<TextInputEditText>(R.id.totalOrderValuel).text.toString())) {
            Toast.makeText(this, "Enter distributor price", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun getProducts(dialog: Dialog) {
        // Uses realAdminId or an empty string when it is null. Work runs on the io scheduler, and
        // results come back on the main thread.
        disposable.add(APIService.getEmployeeApi().getProducts(PreferenceUtils.getInstance().realAdminId ?: "", "",null,null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: ProductListResponse? ->
                if (response != null) {
                    // The picker is built only for success "1" with a non-empty list; otherwise
                    // the label is hidden and the row's current product stays.
                    if (response.success == "1" && response.data != null && !response.data!!.isEmpty()) {
                        dialog.findViewById<TextView>(R.id.productList).visibility = View.VISIBLE
                        spinnerDialog = SearchDialog(
                            this, response.data,
                            "Select Product"
                        ) { item ->
                            idOfProduct = item.id
                            // Setting price and quantity below fires the watchers, so the total
                            // follows the picked product.
                            productName = item.name
                            dialog.findViewById<TextView>(R.id.productList).text = item.name
                            dialog.findViewById<TextInputEditText>(R.id.priceOfDistr)
                                .setText(item.distributor_price)
                            dialog.findViewById<TextInputEditText>(R.id.qtyinPcs).setText(item.unit)
                            // Moves focus to the previous-order field, which the picker does not
                            // fill.
                            showKeyboard(dialog.findViewById<TextInputEditText>(R.id.previousOrder))
                        }
                    } else {
                        dialog.findViewById<TextView>(R.id.productList).visibility = View.GONE
                        dialog.findViewById<TextView>(R.id.productList).text = "No Product"
                    }
                } else {
                    dialog.findViewById<TextView>(R.id.productList).visibility = View.GONE
                }
            }, { error: Throwable ->
                dialog.findViewById<TextView>(R.id.productList).visibility = View.GONE
                // A failed request only hides the label and logs; the rest of the dialog stays
                // usable with the row's original product.
                L.e(TAG, "getProducts: ", error)

            }))
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        // Drops all pending catalogue requests so their callbacks do not touch dialogs after the
        // activity is gone.
        disposable.clear()
        super.onDestroy()
    }

    private fun sendDataToAdp(selectedProducts: ArrayList<ProductRO>?) {
        // A missing intent list leaves the adapter with only its initial data.
        if (selectedProducts != null) {
            adp?.addData(selectedProducts, action)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The Up arrow acts like Back; super is still called for every item.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "ProductsListActivity"
        const val ACTION_EDIT = "Action.ACTION_EDIT"
        const val ACTION_VIEW = "Action.ACTION_VIEW"
        const val ACTION_NON_EDIT = "Action.ACTION_NON_EDIT"
        const val ACTION_NON_EDIT_DIST = "Action.ACTION_EDIT.DIST"
        const val ACTION_DISPATCH = "Action.Dispatch"

        /**
         * Opens the list in edit mode; the list is put as a Serializable extra under
         * "selectedProducts".
         */
        fun start(context: Context, selectedProducts: ArrayList<ProductRO>) {
            val i = Intent(context, ProductsListActivity::class.java)
            i.putExtra("selectedProducts", selectedProducts as Serializable)
            i.action = ACTION_EDIT
            context.startActivity(i)
        }

        /**
         * Same as start but with ACTION_VIEW, which reaches the adapter through action.
         */
        fun view(
            context: Context,
            selectedProducts: ArrayList<ProductRO>
        ) {
            val i = Intent(context, ProductsListActivity::class.java)
            i.putExtra("selectedProducts", selectedProducts as Serializable)
            i.action = ACTION_VIEW
            context.startActivity(i)
        }
    }


}
