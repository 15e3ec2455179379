package cylanor.my.distributor.tracker.distributor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.learnpainless.core.utils.LPLUtils
import com.mirozo.common.tasks.ImageCompressor
import com.mirozo.searchdialog.SearchDialog

import droidninja.filepicker.FilePickerBuilder

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_request_order.*

import okhttp3.MultipartBody
import okhttp3.RequestBody

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.ProductListResponse.ProductListModel
import cylanor.my.distributor.tracker.models.ProductsOrder
import cylanor.my.distributor.tracker.models.RequestedOrders
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.toast

/**
 * A distributor asks its super stockist for stock: products with quantity, previous stock and price,
 * remarks and photos (distributor_request_order). Opened with a requested order, it shows that
 * request read-only and its products through ViewSelectedProductsActivity, where they are
 * dispatched. RequestorderSSActivity is the same form for a super stockist asking the admin.
 */
open class RequestOrderActivity : BaseActivity() {

    private var spinnerDialog: SearchDialog<ProductListModel>? = null
    private var idOfProduct: String? = null
    private val photos = ArrayList<String>()
    private var adapter: AttachmentListAdapter? = null
    private val disposable = CompositeDisposable()

    /** Keeps the line's total at quantity times price while either is typed. */
    private val totalWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val price = priceOfDistr.text.toString().toFloatOrNull() ?: return
            totalOrderValuel.setText((price * (qtyinPcs.text.toString().toIntOrNull() ?: 0)).toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_order)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        attachment_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = AttachmentListAdapter(this, DownloadTask.DownloadType.DAILY_RECORD)
        attachment_list.adapter = adapter
        viewProduct.setOnClickListener { if (productCount() == 0) toast("No products") else viewProducts() }
        if (!showRequest()) {
            title = "Request Order"
            clearProducts()
            getProducts()
            productList.setOnClickListener { spinnerDialog?.showDialog() }
            qtyinPcs.addTextChangedListener(totalWatcher)
            priceOfDistr.addTextChangedListener(totalWatcher)
            addProduct.setOnClickListener { addProductLine() }
            btnAttachment.setOnClickListener { photoPickerWithPermissionCheck() }
            btnSubmit.setOnClickListener { submit() }
        }
    }

    /** Shows the request the screen was opened with; false when it was opened to make one. */
    protected open fun showRequest(): Boolean {
        val item = intent.getParcelableExtra<RequestedOrders>(EXTRA_ITEM) ?: return false
        selectedProducts.clear()
        item.products?.let { selectedProducts.addAll(it) }
        showReadOnly(intent.getStringExtra(EXTRA_NAME).takeUnless { it.isNullOrEmpty() } ?: item.distributor_name,
            item.remarks, item.attachment?.map { AttachmentListAdapter.ResumeModel(it.id, it.attachment) })
        return true
    }

    protected fun showReadOnly(name: String?, remarksText: String?, attachments: List<AttachmentListAdapter.ResumeModel>?) {
        title = "Requested Order"
        distributorName.visibility = View.VISIBLE
        distributorName.text = name
        remarks.setText(remarksText)
        remarks.isEnabled = false
        for (view in arrayOf(fieldContainer, btnAttachment, btnSubmit)) view.visibility = View.GONE
        attachments?.forEach { adapter?.addItem(it) }
        if (attachments.isNullOrEmpty()) attachytext.text = "No Attachments"
    }

    protected open fun productCount() = selectedProducts.size

    protected open fun clearProducts() = selectedProducts.clear()

    protected open fun viewProducts() {
        val requestId = intent.getStringExtra(EXTRA_ID)
        val name = intent.getStringExtra(EXTRA_NAME)
        val distributorId = intent.getStringExtra(EXTRA_DISTRIBUTOR_ID)
        if (!intent.hasExtra(EXTRA_ITEM)) ViewSelectedProductsActivity.start(this)
        else if (PreferenceUtils.getInstance().isAdmin) ViewSelectedProductsActivity.adminView(this, requestId, name, distributorId)
        else ViewSelectedProductsActivity.showProductsOfRequestedOrder(this, requestId, name, distributorId)
    }

    /** The price a line starts with for the product picked. */
    protected open fun productPrice(product: ProductListModel): String? = product.distributor_price

    protected open fun addLine(id: String?, name: String, quantity: String, previousStock: String, price: String, total: String) {
        selectedProducts.add(ProductsOrder(id, name, quantity, previousStock, total, price, ""))
    }

    /** Each line as product id, quantity, previous stock, price, total. */
    protected open fun lines(): List<List<String?>> =
        selectedProducts.map { listOf(it.product_id, it.quantities, it.previous_stock, it.distributor_price, it.total_price) }

    /** Sends the request: columns are the lines' comma lists in the order of lines(). */
    protected open fun request(columns: List<RequestBody>, remarks: RequestBody, attachments: MutableList<MultipartBody.Part?>): Maybe<BaseResponse> =
        APIService.getEmployeeApi().distributorRequestOrder(M.createPartFromString(PreferenceUtils.getInstance().userId),
            columns[0], columns[1], remarks, attachments, columns[2], columns[3], columns[4],
            M.createPartFromString(PreferenceUtils.getInstance().superStockistId))

    private fun getProducts() {
        disposable.add(APIService.getEmployeeApi().getProducts(PreferenceUtils.getInstance().realAdminId ?: "", "", null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val data = it?.data
                if (it?.success == "1" && !data.isNullOrEmpty()) {
                    spinnerDialog = SearchDialog(this, data, "Select Product") { product ->
                        idOfProduct = product.id
                        productList.text = product.name
                        priceOfDistr.setText(productPrice(product))
                    }
                } else {
                    productList.text = "No Product"
                }
            }, { showError("getProducts", it) }))
    }

    private fun addProductLine() {
        val message = when {
            TextUtils.isEmpty(idOfProduct) -> "Select product name"
            previousOrder.length() <= 0 -> "Enter previous order"
            qtyinPcs.length() <= 0 -> "Enter quantity"
            priceOfDistr.length() <= 0 -> "Enter distributor price"
            else -> null
        }
        if (message != null) {
            SnackBarUtils.show(root, message)
            return
        }
        addLine(idOfProduct, productList.text.toString(), qtyinPcs.text.toString(), previousOrder.text.toString(),
            priceOfDistr.text.toString(), totalOrderValuel.text.toString())
        idOfProduct = null
        productList.text = "Select Product"
        for (field in arrayOf(previousOrder, qtyinPcs, priceOfDistr, totalOrderValuel)) field.setText(null)
        updateCount()
    }

    private fun updateCount() {
        viewProduct.text = if (productCount() == 0) "View products" else "View products " + productCount()
    }

    private fun submit() {
        if (productCount() == 0) {
            SnackBarUtils.show(root, "Select Product")
            return
        }
        val rows = lines()
        val columns = (0..4).map { c -> M.createPartFromString(rows.joinToString(",") { it[c] ?: "" }) }
        val remarksPart = M.createPartFromString(remarks.text.toString())
        val progress = LPLUtils.showProgress(this)
        disposable.add(ImageCompressor(this).compressImages(photos)
            .flatMapMaybe { compressed ->
                request(columns, remarksPart, compressed.mapTo(ArrayList<MultipartBody.Part?>()) { M.createPart("attachment[]", it.path) })
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LPLUtils.hideProgress(progress)
                toast(it?.message)
                if (it?.success == "1") {
                    clearProducts()
                    finish()
                }
            }, {
                LPLUtils.hideProgress(progress)
                showError("submit", it)
            }))
    }

    fun photoPicker() {
        FilePickerBuilder.getInstance().setMaxCount(8)
            .setSelectedFiles(ArrayList())
            .setActivityTheme(R.style.LibAppTheme)
            .pickPhoto(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FilePickerBuilder.REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK) {
            data?.getStringArrayListExtra(FilePickerBuilder.KEY_SELECTED_PHOTOS)?.forEach {
                photos.add(it)
                adapter?.addItem(AttachmentListAdapter.ResumeModel(it))
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun showError(method: String, t: Throwable) {
        L.e(TAG, "$method: ", t)
        if (t is IOException) toast(R.string.no_internet) else toast(t.localizedMessage)
    }

    override fun onResume() {
        super.onResume()
        // ViewSelectedProductsActivity edits and removes lines while it is on top.
        updateCount()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "RequestOrderActivity"
        const val EXTRA_ITEM = "item"
        private const val EXTRA_ID = "requestId"
        private const val EXTRA_NAME = "distName"
        private const val EXTRA_DISTRIBUTOR_ID = "distributor_id"

        /** The lines of the request being made or shown, shared with ViewSelectedProductsActivity. */
        val selectedProducts = ArrayList<ProductsOrder>()

        fun start(context: Context) {
            context.startActivity(Intent(context, RequestOrderActivity::class.java))
        }

        fun showDetailOfrequestedOrder(context: Context, item: RequestedOrders?, requestId: String?, distName: String?, distributorId: String?) {
            val intent = Intent(context, RequestOrderActivity::class.java)
            intent.putExtra(EXTRA_ITEM, item)
            intent.putExtra(EXTRA_ID, requestId)
            intent.putExtra(EXTRA_NAME, distName)
            intent.putExtra(EXTRA_DISTRIBUTOR_ID, distributorId)
            context.startActivity(intent)
        }
    }
}
