/*
 * Shows the product lines of a placed order in a list, lets the user edit one line at a time in a
 * popup, and keeps a running subtotal under the list. onCreate picks editable or read-only mode
 * from the Intent action and fills the adapter from the order passed in or from another screen's
 * selected products. It also starts loading the product catalogue that backs the popup's search
 * dialog. In the popup, typing a product code starts a delayed lookup by code, and edits to
 * quantity or price recompute the line total. Confirming replaces the edited line in the adapter's
 * list, and the subtotal is recomputed on the next layout pass.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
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

import java.io.IOException
import java.util.Timer
import java.util.TimerTask

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.OutletProductsAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.OutletProductModel
import cylanor.my.distributor.tracker.models.PlacedDistributorModel
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.SingleProductResponse
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.handlePriceHint
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show

class OutletProductsActivity : AppCompatActivity() {
    /**
     * The Intent action read in onCreate; it is null when the screen is opened through start,
     * which sets no action, and in that case the adapter is built as editable.
     */
    private var action: String? = null
    /**
     * Order type from the Intent; where it equals "Distributor" ignoring case, the distributor
     * price drives totals and is the price field shown, instead of the price including VAT.
     */
    private var type: String? = null
    /**
     * Set to true only after getProducts receives a non-empty catalogue, and to false on an empty
     * or failed response.
     */
    private var hasProducts = false
    /**
     * Created in onCreate; its arrayList is summed for the subtotal and edited in place by the
     * popup's confirm button.
     */
    var adapter: OutletProductsAdapter?=null

    /**
     * Holds the catalogue request, product lookups and dispatch-complete subscription so onDestroy
     * can clear them together.
     */
    private val disposable = CompositeDisposable()
    /**
     * Catalogue given to the popup's SearchDialog; the same list instance is passed to each
     * dialog, and getProducts clears and refills it.
     */
    private val products = ArrayList<ProductListResponse.ProductListModel>()


    companion object {
        private const val TAG = "OutletProductsActivity"
        const val ACTION_EDIT = "Action.ACTION_EDIT"
        const val ACTION_DISPATCH = "Action.Dispatch"
        const val ACTION_NON_EDIT = "Action.ACTION_NON_EDIT"

        // Companion properties, so they are shared by every instance of the activity and
        // overwritten by each onCreate from its Intent extras, becoming null when the extra is
        // absent.
        var placedOutletModel: PlacedOutletModel? = null
        var placedDistributorModel: PlacedDistributorModel? = null

        // Opens the screen with no action, which onCreate treats as editable.
        fun start(
            context: Context,
            placedOutletModel: PlacedOutletModel?
        ) {
            val intent = Intent(context, OutletProductsActivity::class.java)
            intent.putExtra("placedOutletModel", placedOutletModel)
            context.startActivity(intent)
        }

        // Opens the screen in editable mode with the order and its type.
        fun showEditAndDelete(
            context: Context,
            placedOutletModel: PlacedOutletModel?,
            type: String?
        ) {
            val intent = Intent(context, OutletProductsActivity::class.java)
            intent.action = ACTION_EDIT
            intent.putExtra("placedOutletModel", placedOutletModel)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        // Opens in read-only mode: the adapter gets false as its second argument.
        fun startHistory(
            context: Context,
            placedOutletModel: PlacedOutletModel?,
            type: String?
        ) {
            val intent = Intent(context, OutletProductsActivity::class.java)
            intent.action = ACTION_NON_EDIT
            intent.putExtra("placedOutletModel", placedOutletModel)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        // Read-only mode for distributor orders; onCreate then loads the distributor model's
        // products instead of the outlet's.
        fun startHistoryDist(
            context: Context,
            type: String?,
            placedDistributorModel: PlacedDistributorModel?
        ) {
            val intent = Intent(context, OutletProductsActivity::class.java)
            intent.action =  ACTION_NON_EDIT_DIST
            intent.putExtra("placedDistributorModel", placedDistributorModel)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        const val ACTION_NON_EDIT_DIST = "Action.ACTION_EDIT.DIST"


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        action = intent?.action
        type = intent?.getStringExtra("type")
        // Read even when the extra was not put, so in distributor history mode this is null and
        // the outlet branch below falls back to PlaceOrderActivity.selectedProducts.
        placedOutletModel = intent?.getParcelableExtra("placedOutletModel")

        placedDistributorModel =intent?.getParcelableExtra("placedDistributorModel")

        setContentView(R.layout.activity_outlet_products)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Each branch passes false only for its own read-only action, so ACTION_EDIT and a null
        // action both give an editable adapter. Each row's callback opens the edit popup with that
        // row's model and position.
        if (ACTION_NON_EDIT_DIST == action) {
            adapter = OutletProductsAdapter(this, !ACTION_NON_EDIT_DIST.equals(action), type) { model, pos ->
                popupToAddProduct(model, pos)

            }

        }else {
            adapter = OutletProductsAdapter(this, !ACTION_NON_EDIT.equals(action), type) { model, position ->
                popupToAddProduct(model, position)

            }

        }

        // The subtotal is recomputed on every layout pass, so any change that relayouts the list,
        // such as notifyDataSetChanged after an edit, refreshes it without a separate call.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = object :
            LinearLayoutManager(this@OutletProductsActivity) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                super.onLayoutChildren(recycler, state)
                // Blank totals count as 0; e.g. totals "10.5", "" and "4" sum to 14.5 and show as
                // "14.5". Every non-blank total must parse as Float. With no adapter the text is
                // set to null.
                val sum = adapter?.arrayList?.map { t -> if (TextUtils.isEmpty(t.total)) 0.0f else t.total!!.toFloat() }?.sum()?.toString()
                findViewById<TextView>(R.id.subTotal).text = sum
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)

        // This local shadows the catalogue field. The outlet order's own products are preferred;
        // without them the list selected on PlaceOrderActivity is shown.
        val products = placedOutletModel?.products
        if (products != null) {
            adapter?.updateList(products)
        } else {
            adapter?.updateList(PlaceOrderActivity.selectedProducts)
        }
        // Runs after the outlet branch, so in distributor history mode the distributor products,
        // or ViewDistributorPlaceOrderActivity.selectedProducts, are the last list handed to the
        // adapter.
        if (ACTION_NON_EDIT_DIST == action){

            val products = placedDistributorModel?.products
            if (products != null) {
                adapter?.updateList(products)
            } else {
                adapter?.updateList(
                    ViewDistributorPlaceOrderActivity.selectedProducts)
            }
        }
        // The catalogue load starts here so the popup's search dialog has data by the time it is
        // opened; before the response arrives the dialog gets the list as it stands.
        getProducts()

        // Closes this screen once a dispatch is reported complete; errors from that stream are
        // ignored.
        disposable.add(EventBus.getInstance().onDispatchCompleteObserver
            .subscribe({
                finish()
            }) {

            })

    }

    /**
     * Builds a dialog that cannot be cancelled by back or outside taps, for editing one row.
     * productId starts as the row's id and is replaced by a code lookup or a search pick, and the
     * confirm button writes whatever it holds at that moment.
     */
    private fun popupToAddProduct(model: OutletProductModel, position: Int) {
        var productId = model.productId
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_update_outlet_product)
        dialog.window?.attributes?.width =  WindowManager.LayoutParams.MATCH_PARENT

        M.getPopupWidth(this, dialog)
        dialog.setCancelable(false)
        dialog.show()
        val bttNegative = dialog.findViewById<Button>(R.id.negative)
        val bttClose = dialog.findViewById<ImageView>(R.id.close)
        val bttPositive = dialog.findViewById<Button>(R.id.positive)
        val productListTv = dialog.findViewById<TextView>(R.id.productList)
        val previousOrder = dialog.findViewById<EditText>(R.id.previousOrder)
        val productCodeEt = dialog.findViewById<EditText>(R.id.productCode)
        val priceOfDistr = dialog.findViewById<TextInputEditText>(R.id.priceOfDistr)
        val productCodeL = dialog.findViewById<TextInputLayout>(R.id.productCodeL)
        val priceOfDistrL = dialog.findViewById<TextInputLayout>(R.id.priceOfDistrL)

        val progressBar = dialog.findViewById<ProgressBar>(R.id.progressBar)

        val qtyinPcs = dialog.findViewById<EditText>(R.id.qtyinPcs)
        val priceinclvat = dialog.findViewById<TextInputEditText>(R.id.priceinclvat)
        val priceinclvatL= dialog.findViewById<TextInputLayout>(R.id.priceinclvatL)

        val totalOrderValuel = dialog.findViewById<EditText>(R.id.totalOrderValuel)
        // Employees do not see the product code field and see just one price field, chosen by
        // type.
        if (PreferenceUtils.getInstance().isEmployee){
            productCodeL.visibility = View.GONE
            if ("Distributor".equals(type, ignoreCase = true)) {
                priceOfDistrL.visibility = View.VISIBLE
                priceinclvatL.visibility = View.GONE

            }else {
                priceOfDistrL.visibility = View.GONE
                priceinclvatL.visibility = View.VISIBLE

            }
        }
        priceinclvatL.handlePriceHint()
        // Set before the watcher is attached below, so filling in the existing code does not start
        // a lookup.
        productCodeEt.setText(model.productCode)
        // need to remove text watcher sometime so declare it here
        val textWatcher: TextWatcher = object : TextWatcher {
            // Debounces typing: each change cancels the pending task and schedules a new one, so a
            // lookup runs only after the code stays unchanged for DELAY. A cancelled Timer cannot
            // take new tasks, hence the fresh instance each time.
            private var timer = Timer()
            private val DELAY = 1000L // milliseconds
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                timer.cancel()
                timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // The TimerTask runs on the timer's own thread, so the field is read and
                        // the request started on the UI thread.
                        runOnUiThread {
                            if (productCodeEt.length() > 0){
                                val productCode = productCodeEt.text.toString()
                                // The callback fills id, name and prices from the found product.
                                // Setting a price field also fires the price watcher added by
                                // textWatchers, which recomputes the total from quantity; the
                                // total written just after replaces that value when both unit
                                // price and unit are present.
                                getProductInfo(productCode, progressBar, productListTv) {
                                    productId = it.data?.id
                                    productListTv.text=it.data?.name
                                    if (!TextUtils.isEmpty(it.data?.price_inc_vat))
                                    priceinclvat.setText(it.data?.price_inc_vat)
                                    if (!TextUtils.isEmpty(it.data?.distributor_price))
                                        priceOfDistr.setText(it.data?.distributor_price)
                                    // The unit price follows the same type rule as the price
                                    // watchers.
                                    val unitPrice = if ("Distributor".equals(type, ignoreCase = true)) it.data?.distributor_price else it.data?.price_inc_vat
                                    if (!TextUtils.isEmpty(unitPrice)&&!TextUtils.isEmpty(it.data?.unit)) {
                                        // Price times unit, e.g. price "12.5" and unit "3" give
                                        // "37.5"; the price must parse as Float and unit as Int.
                                        totalOrderValuel.setText((unitPrice!!.toFloat()*(it.data!!.unit!!.toInt())).toString())
                                    }
                                }
                            }
                        }
                    }
                }, DELAY)
            }
        }
        productCodeEt.addTextChangedListener(textWatcher)


        // These fields are filled before textWatchers runs at the end, so loading the row's stored
        // values does not recompute its total.
        previousOrder.setText(model.previousStock)
        qtyinPcs.setText(model.quantity)
        priceinclvat.setText(model.price)
        priceOfDistr.setText(model.distributor_price)
        totalOrderValuel.setText(model.total)

        // Picking an entry sets the code with the watcher detached, so the new code starts no
        // lookup. The prices it sets still reach the price watcher, so the total is recomputed
        // from the current quantity.
        val productDialog = SearchDialog(
            this,
            products,
            "Select Product"
        ) { model1: ProductListResponse.ProductListModel ->
            productCodeEt.removeTextChangedListener(textWatcher)
            productListTv.text = model1.name
            productId = model1.id
            productCodeEt.setText(model1.pro_code)
            priceinclvat.setText(model1.price_inc_vat)
            priceOfDistr.setText(model1.distributor_price)

            productCodeEt.addTextChangedListener(textWatcher)

        }
         // Tapping the product name opens the catalogue search.
         productListTv.setOnClickListener {
             productDialog.showDialog()

       }
        productListTv.text = model.productName
        bttClose.setOnClickListener { dialog.dismiss() }
        bttNegative.setOnClickListener { dialog.dismiss() }
        bttPositive.setOnClickListener {
            // The edited entry is removed at position and appended, so it moves to the end of the
            // list the adapter shows.
            adapter?.arrayList?.removeAt(position)
            // Built from the dialog's current field text; the saved total is whatever the watchers
            // or the lookup last wrote.
            adapter?.arrayList?.add(
                OutletProductModel(
                    productListTv.text.toString(),
                    productId,
                    previousOrder.text.toString(),
                    productCodeEt.text.toString(),
                    qtyinPcs.text.toString(),
                    priceinclvat.text.toString(),
                    totalOrderValuel.text.toString(),
                    null,
                    null,
                    priceOfDistr.text.toString()
                )
            )
            // Redraws the list, and the layout pass that follows recomputes the subtotal.
            adapter?.notifyDataSetChanged()

            dialog.dismiss()
        }

       // Attached last, after every field has its initial value, so only later edits to quantity
       // or the active price field rewrite the total.
       textWatchers(qtyinPcs,priceinclvat,totalOrderValuel,priceOfDistr)

    }

    /**
     * Keeps the total equal to quantity times unit price while the user edits. Only the price
     * field that matches type gets a watcher, so edits to the other price field leave the total
     * alone. A missing or unparsable operand is treated as 1.
     */
    private fun textWatchers(
        qtyinPcs: EditText,
        priceinclvat: TextInputEditText,
        totalOrderValuel: EditText,
        priceOfDistr: TextInputEditText
    ) {
        qtyinPcs.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Empty quantity makes the total equal to the price; e.g. price "12.5" gives
                // "12.5", and an unparsable price gives "1.0".
                if (TextUtils.isEmpty(p0)){
                    if ("Distributor".equals(type, ignoreCase = true)){
                        val toFloat = try {
                            priceOfDistr.text.toString().toFloat()
                        } catch (e: Exception) {
                            1f
                        }
                        totalOrderValuel.setText(toFloat.toString())
                    } else{
                        val toFloat = try {
                            priceinclvat.text.toString().toFloat()
                        } catch (e: Exception) {
                            1f
                        }
                        totalOrderValuel.setText(toFloat.toString())
                    }

                }else{
                    // Quantity must parse as Int; e.g. "3" with price "12.5" gives total "37.5".
                    val text = p0.toString().toInt()

                    if ("Distributor".equals(type, ignoreCase = true)) {
                        val toFloat = try {
                            priceOfDistr.text.toString().toFloat()
                        } catch (e: Exception) {
                            1f
                        }

                        totalOrderValuel.setText((toFloat*text).toString())
                    }else{
                        val toFloat = try {
                            priceinclvat.text.toString().toFloat()
                        } catch (e: Exception) {
                            1f
                        }
                        totalOrderValuel.setText((toFloat*text).toString())
                    }
                }
            }

        })

        // The price watcher goes on the distributor price for "Distributor" orders and on the
        // price including VAT otherwise, with the same rules in both.
        if ("Distributor".equals(type, ignoreCase = true)){
            priceOfDistr.addTextChangedListener(  object : TextWatcher{
                override fun afterTextChanged(p0: Editable?) {

                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    // Empty price makes the total the quantity itself, e.g. quantity "4" gives
                    // "4", or "1" when quantity does not parse as Int.
                    if (TextUtils.isEmpty(p0)){
                        val toFloat = try {
                            qtyinPcs.text.toString().toInt()
                        } catch (e: Exception) {
                            1
                        }
                        totalOrderValuel.setText(toFloat.toString())
                    }else{
                        // E.g. price "2.5" with quantity "4" gives "10.0"; an unparsable price
                        // counts as 1.
                        val text = p0.toString().toFloatOrNull() ?: 1f

                        val toFloat = try {
                            qtyinPcs.text.toString().toInt()
                        } catch (e: Exception) {
                            1
                        }
                        totalOrderValuel.setText((text*toFloat).toString())
                    }

                }

            })
        }else{
            priceinclvat.addTextChangedListener(  object : TextWatcher{
                override fun afterTextChanged(p0: Editable?) {

                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    if (TextUtils.isEmpty(p0)){
                        val toFloat = try {
                            qtyinPcs.text.toString().toInt()
                        } catch (e: Exception) {
                            1
                        }
                        totalOrderValuel.setText(toFloat.toString())
                    }else{
                        val text = p0.toString().toFloatOrNull() ?: 1f

                        val toFloat = try {
                            qtyinPcs.text.toString().toInt()
                        } catch (e: Exception) {
                            1
                        }
                        totalOrderValuel.setText((text*toFloat).toString())
                    }

                }

            })
        }
    }

    /**
     * Looks up one product by code for the current admin, on the IO scheduler with results on the
     * main thread. The callback runs only when success is "1" and data is present, and the name is
     * then written to productList again. The progress bar is hidden on both success and error.
     */
    fun getProductInfo(
        productCode: String,
        progressBar: ProgressBar,
        productList: TextView,
        onProductSelect: (SingleProductResponse) -> Unit
    ) {
        progressBar.show()
        disposable.add(APIService.getEmployeeApi()
            .getProductByCode(productCode, PreferenceUtils.getInstance().adminId)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({
                progressBar.hide()
                if (it != null && it.success.equals("1") && it.data != null) {
                    onProductSelect.invoke(it)
                    productList.text = it.data.name
                }
            }, {
                progressBar.hide()
                Log.e(TAG, "getProductInfo: ", it)
                // Network failures get the no-internet message; other errors show their own
                // message.
                if (it is IOException)
                    Toast.makeText(
                        this,
                        R.string.no_internet,
                        Toast.LENGTH_SHORT
                    ).show() else Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT)
                    .show()
            })
        )

    }

    /**
     * Loads the catalogue for the real admin id, or an empty string when it is null. A response
     * with success "1" and non-empty data replaces the list contents; any other response or an
     * error leaves products as they were and sets hasProducts false.
     */
    private fun getProducts() {

        disposable.add(
            APIService.getEmployeeApi().getProducts(
                PreferenceUtils.getInstance().getRealAdminId() ?: "", "", null, null)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({
                    if (it != null && it.success.equals("1") && it.data != null && !it.data.isEmpty()) {
                        hasProducts = true
                        products.clear()
                        products.addAll(it.data)
                    } else hasProducts = false
                }) {
                    hasProducts = false
                    L.e(TAG, "getProducts: ", it)
                    if (it is IOException)
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending subscriptions so no response callback touches the dialog views or list
        // after the activity is gone.
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow acts as back; the result of super is still returned.
        if (item?.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
