/*
 * Runs an admin screen that lists products in a paged RecyclerView fed by ProductListViewModel,
 * and lets the user add, edit, delete, search and export products. onCreate wires the views and
 * calls productListPagination, which creates the view model, asks it for the list for the stored
 * admin id, builds the adapter with edit, delete and retry callbacks, and observes the paged list
 * and the network state. Each server call goes through APIService.employeeApi, is subscribed on
 * the io scheduler and observed on the main thread, and is added to one CompositeDisposable that
 * onDestroy clears. After a successful change, getProducts asks the view model to invalidate, and
 * onResume does the same each time the screen comes back. The unit type picked in the add dialog
 * is kept in the shared unitTypeId field, which addProduct reads when it sends.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.ToastUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.ProductListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.DatumIndustry
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.handlePriceHint
import cylanor.my.distributor.tracker.viewmodels.ProductListViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class ProductListActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {

    /**
     * Stays null until productListPagination runs; every use goes through ?. so calls made before
     * that do nothing.
     */
    var productListViewModel: ProductListViewModel? = null
    /**
     * Holds every subscription this screen starts, so onDestroy can drop them all at once and no
     * callback touches views after the activity is gone.
     */
    private val disposable = CompositeDisposable()
    private var adapter: ProductListAdapter? = null
    /**
     * The source list that search filters.
     */
    private val productList = ArrayList<ProductListResponse.ProductListModel>()
    /**
     * Set by the spinner listener in the add dialog to the selected item's name, and read by
     * addProduct; it is never reset, so a second dialog starts with the last value chosen, or null
     * if nothing was picked yet.
     */
    var unitTypeId: String? = null
    /**
     * Passed to DownloadTask by exportProducts; it shows a snackbar that stays until dismissed,
     * with a Share action on success or the error text on failure.
     */
    private val listener = object : Response.Listener<ArrayList<Uri>> {
        override fun onResponse(uris: ArrayList<Uri>) {
            var snackBar = Snackbar
                    .make(
                            findViewById<CoordinatorLayout>(R.id.main_content),
                            "Download Complete",
                            Snackbar.LENGTH_INDEFINITE
                    )
                    .setAction("Share", object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // An empty uri list makes the Share action do nothing; only the first
                            // uri is ever shared.
                            if (uris.size > 0) {
                                val uri = uris[0]
                                M.shareFile(this@ProductListActivity, uri)
                            }
                        }
                    })
            snackBar.show()
        }

        override fun onErrorResponse(e: Exception) {
            Log.e(TAG, "downloadFile", e)
            var snackBar = Snackbar
                    .make(
                            findViewById<CoordinatorLayout>(R.id.main_content),
                            "Download Failed due to " + e.localizedMessage,
                            Snackbar.LENGTH_INDEFINITE
                    )
            snackBar.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_list)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<AppCompatButton>(R.id.btnAdd).setOnClickListener {
            popupToAddProduct()
        }
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            getProducts()
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        // Must run before the adapter is set on the next line, because it is what creates the
        // adapter; in the other order the RecyclerView would get null.
        productListPagination()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<MaterialSearchView>(R.id.searchHolder).addQueryTextListener(this)
        // The swipe gesture is turned off, so the refresh listener set above does not fire from a
        // user swipe while this stays false.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
    }

    private fun popupToAddProduct() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_edit_product)
        // The window is made to fill the screen width before the dialog is shown.
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        M.getPopupWidth(this, dialog)

        // Back presses and outside taps cannot close the dialog; only the close icon, the negative
        // button or a valid positive press dismisses it.
        dialog.setCancelable(false)
        dialog.show()
        val selectUnitType = dialog.findViewById<AppCompatSpinner>(R.id.selectUnitType)
        // Loads the unit types in the background; until the reply arrives the spinner is empty,
        // and unitTypeId keeps whatever value it had before.
        selectUnitType(dialog)

        selectUnitType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, p3: Long) {
                // The cast relies on selectUnitType having filled the spinner with DatumIndustry
                // items. Note that the stored value is the item's name, not a separate id.
                var unitType = parent?.getItemAtPosition(position) as DatumIndustry
                unitTypeId = unitType.name
                Log.i(TAG, "unitTypeId= ${unitTypeId}")
            }

        }

        val negative = dialog.findViewById<Button>(R.id.negative)
        val close = dialog.findViewById<ImageView>(R.id.close)
        val positive = dialog.findViewById<Button>(R.id.positive)
        val productName = dialog.findViewById<EditText>(R.id.productName)
        val price = dialog.findViewById<EditText>(R.id.price)
        val category = dialog.findViewById<EditText>(R.id.category)
        val brand = dialog.findViewById<EditText>(R.id.brand)
        val productCode = dialog.findViewById<EditText>(R.id.productCode)
        val unitinPcs = dialog.findViewById<EditText>(R.id.unitinPcs)
        val priceInclVAT = dialog.findViewById<EditText>(R.id.priceInclVAT)
        val priceInclVATLayout = dialog.findViewById<TextInputLayout>(R.id.priceInclVATLayout)
        val priceRRP = dialog.findViewById<EditText>(R.id.priceRRP)
        val distrbtrPrc = dialog.findViewById<EditText>(R.id.distrbtrPrc)
        val distrbtrPrcLayout = dialog.findViewById<TextInputLayout>(R.id.distrbtrPrcLayout)
        val retailerPrice = dialog.findViewById<EditText>(R.id.retailerPrice)
        val retailerPriceL = dialog.findViewById<TextInputLayout>(R.id.retailerPriceL)
        val superStockistPriceL = dialog.findViewById<TextInputLayout>(R.id.superStockistPriceL)
        val superStockistPrice = dialog.findViewById<EditText>(R.id.superStockistPrice)
        priceInclVATLayout.handlePriceHint()
        close.setOnClickListener {
            dialog.dismiss()
        }
        negative.setOnClickListener {
            dialog.dismiss()
        }
        // Only the product name is checked; the dialog is dismissed at once without waiting for
        // the server, and the outcome is reported as a snackbar on the activity.
        positive.setOnClickListener {
            if (isValid(dialog)) {
                addProduct(productName, price, category, brand, productCode, unitinPcs, priceInclVAT, priceRRP, dialog, distrbtrPrc, superStockistPrice, retailerPrice)
                dialog.dismiss()
            }
        }
    }

    /**
     * Requests the "unit_types" list and puts it in the spinner of the given dialog through a
     * plain ArrayAdapter, whose rows show each item's toString.
     */
    fun selectUnitType(dialog: Dialog) {
        disposable.add(APIService.employeeApi.getIndustryType("unit_types").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                { response ->
                    if (response != null) {
                        // A reply counts as good only when success is the string "1" and data is
                        // present; any other reply shows the server message as a toast.
                        if ("1" == response.success && response.data != null) {
                            var adapter = ArrayAdapter<DatumIndustry>(this,
                                    android.R.layout.simple_list_item_1, response.data)
                            var selectUnitType = dialog.findViewById<AppCompatSpinner>(R.id.selectUnitType)
                            selectUnitType.adapter = adapter
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        Toast.makeText(this, null, Toast.LENGTH_SHORT).show()
                    }

                },
                { error ->
                    Log.e(TAG, error.localizedMessage, error)
                    // IOException is treated as a connection problem and shows the no-internet
                    // text; any other error shows its own message.
                    if (error is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }
        ))
    }

    /**
     * TextUtils.isEmpty only checks for null or zero length, so a name of a single space passes,
     * while an empty field fails, takes focus and shows a toast.
     */
    private fun isValid(dialog: Dialog): Boolean {
        val productName = dialog.findViewById<EditText>(R.id.productName)
        if (TextUtils.isEmpty(productName.text.toString())) {
            dialog.findViewById<EditText>(R.id.productName).requestFocus()
            Toast.makeText(this, "Enter product name first", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Resets only the name and price fields and puts the focus back on the name; the other fields
     * keep their text.
     */
    private fun clear(dialog: Dialog) {
        val productName = dialog.findViewById<EditText>(R.id.productName)
        productName.setText(null)
        val price = dialog.findViewById<EditText>(R.id.price)
        price.setText(null)
        dialog.findViewById<EditText>(R.id.productName).requestFocus()
    }


    companion object {
        private const val TAG = "ProductListActivity"
        /**
         * Opens this screen from any caller with a plain explicit intent and no extras.
         */
        fun start(context: Context) {
            val starter = Intent(context, ProductListActivity::class.java)
            context.startActivity(starter)
        }
    }


    /**
     * Uses the same addProduct endpoint as adding. The only argument that differs in shape is the
     * id: this method passes the product id, where addProduct passes an empty string. The admin id
     * falls back to an empty string when realAdminId is null.
     */
    private fun editProductProduct(id: String, name: String, price: String, category: String, brand: String, productCode: String, unitinPcs: String, priceInclVAT: String, priceRRP: String, distrbtrPrc: String, superStockistPrice: String, retailerP: String, unitTypeId: String?) {
        disposable.add(
                APIService.employeeApi.addProduct(
                        PreferenceUtils.getInstance().realAdminId
                                ?: "",
                        name, price, id, category,
                        brand,
                        unitinPcs,
                        priceInclVAT,
                        productCode,
                        priceRRP,
                        distrbtrPrc,
                        superStockistPrice,
                        retailerP,
                        unitTypeId
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { response ->
                                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                                    // A null reply shows a fixed message; otherwise the server
                                    // message is shown whether or not the edit succeeded.
                                    if (response != null) {
                                        // On success the list is reloaded, and onResume is then
                                        // called directly, which calls getProducts again.
                                        if ("1" == response.success) {
                                            getProducts()
                                            onResume()
                                        }
                                        SnackBarUtils.show(findViewById(R.id.root), response.message)
                                    } else {
                                        SnackBarUtils.show(findViewById(R.id.root), "Unexpected response.")
                                    }
                                },
                                { error ->
                                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                                    L.e(TAG, "addProduct: ", error)
                                    if (error is IOException) {
                                        // Show no internet
                                        SnackBarUtils.show(findViewById(R.id.root), R.string.no_internet)
                                    } else {
                                        // Show server error
                                        SnackBarUtils.show(findViewById(R.id.root), error.localizedMessage)
                                    }
                                }
                        )
        )
    }

    /**
     * Deletes through the deleteQuotation endpoint, passing "target_products" as the second
     * argument. On success the list is reloaded, and the server message is shown either way.
     */
    private fun deleteProduct(id: String) {
        disposable.add(
                APIService.employeeApi.deleteQuotation(
                        id, "target_products")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { response ->
                                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                                    // The refresh spinner is stopped before the reply is checked,
                                    // so it ends in both the success and error paths.
                                    if (response != null) {
                                        if ("1" == response.success) {
                                            getProducts()
                                        }
                                        SnackBarUtils.show(findViewById(R.id.root), response.message)
                                    } else {
                                        SnackBarUtils.show(findViewById(R.id.root), "Unexpected response.")
                                    }
                                },
                                { error ->
                                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                                    L.e(TAG, "addProduct: ", error)
                                    if (error is IOException) {
                                        // Show no internet
                                        SnackBarUtils.show(findViewById(R.id.root), R.string.no_internet)
                                    } else {
                                        // Show server error
                                        SnackBarUtils.show(findViewById(R.id.root), error.localizedMessage)
                                    }
                                }
                        )
        )
    }

    /**
     * Reads every field's text when it is called. The API's positional order differs from this
     * method's parameters: product code goes after priceInclVAT, and an empty id comes third, so
     * keep the call order matched to editProductProduct.
     */
    private fun addProduct(productName: EditText, price: EditText, category: EditText, brand: EditText, productCode: EditText, unitinPcs: EditText, priceInclVAT: EditText, priceRRP: EditText, dialog: Dialog, distrbtrPrc: EditText, superStockistPrice: EditText, retailerPrice: EditText) {
        disposable.add(
                APIService.employeeApi.addProduct(
                        PreferenceUtils.getInstance().realAdminId
                                ?: "",
                        productName.getText().toString(), price.getText().toString(), "", category.getText().toString(),
                        brand.getText().toString(),
                        unitinPcs.getText().toString(),
                        priceInclVAT.getText().toString(),
                        productCode.getText().toString(),
                        priceRRP.getText().toString(),
                        distrbtrPrc.getText().toString(),
                        superStockistPrice.getText().toString(),
                        retailerPrice.getText().toString(),
                        unitTypeId
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { response ->
                                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                                    // Each outcome ends in a snackbar, whether the reply is null,
                                    // a success or a failure.
                                    if (response != null) {
                                        if ("1" == response.success) {
                                            // On success the name and price fields are cleared,
                                            // and the list is reloaded through getProducts and a
                                            // direct onResume call.
                                            clear(dialog)
                                            getProducts()
                                            onResume()
                                        }
                                        SnackBarUtils.show(findViewById(R.id.root), response.message)
                                    } else {
                                        SnackBarUtils.show(findViewById(R.id.root), "Unexpected response.")
                                    }
                                },
                                { error ->
                                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                                    L.e(TAG, "addProduct: ", error)
                                    if (error is IOException) {
                                        // Show no internet
                                        SnackBarUtils.show(findViewById(R.id.root), R.string.no_internet)
                                    } else {
                                        // Show server error
                                        SnackBarUtils.show(findViewById(R.id.root), error.localizedMessage)
                                    }
                                }
                        )
        )
    }

    /**
     * Reloading is left entirely to the view model; this method only asks it to invalidate, and
     * does nothing if the view model is not set yet.
     */
    private fun getProducts() {
        productListViewModel?.invalidate()
    }

    /**
     * Runs on every return to the screen, including the first start right after onCreate, so the
     * initial getProductList request is followed by an invalidate.
     */
    override fun onResume() {
        super.onResume()
        getProducts()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes every pending request and delayed search, so their callbacks never run
        // on a destroyed activity.
        disposable.clear()
        adapter?.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_distributor_list_admin, menu)
        // The result of super is returned, so the menu shows as the framework decides.
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, even ids it does not handle; the up arrow is routed to
     * onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_search -> {
                findViewById<MaterialSearchView>(R.id.searchHolder).showSearch()
            }
            R.id.action_export -> exportProducts()
        }
        return true
    }

    /**
     * Unlike the other calls, this one sends adminId rather than realAdminId, with no empty-string
     * fallback.
     */
    private fun exportProducts() {
        disposable.add(
                APIService.employeeApi.exportProductList(
                        PreferenceUtils.getInstance().adminId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ downloadFileResponse ->
                            if (downloadFileResponse != null) {
                                // A download starts only when success is "1" and a file value is
                                // present. The server message toast appears right away, before the
                                // download ends; the listener reports the end result later.
                                if ("1" == downloadFileResponse.success
                                        && !TextUtils.isEmpty(downloadFileResponse.file)) {
                                    DownloadTask(
                                            listener,
                                            this@ProductListActivity,
                                            DownloadTask.DownloadType.PRODUCTS
                                    ).execute(downloadFileResponse.file)
                                    ToastUtils.shortToast(this@ProductListActivity,
                                            downloadFileResponse.message)
                                } else {
                                    ToastUtils.shortToast(this@ProductListActivity,
                                            downloadFileResponse.message)
                                }
                            } else {
                                // A null reply shows a generic toast; transport errors below go to
                                // a snackbar instead.
                                ToastUtils.shortToast(this@ProductListActivity,
                                        "Unexpected error occurred")
                            }
                        }, { error ->
                            Log.e(TAG, error.localizedMessage, error)
                            if (error is IOException) {
                                SnackBarUtils.show(findViewById(R.id.root), R.string.no_internet)
                            } else {
                                SnackBarUtils.show(findViewById(R.id.root), error.localizedMessage)
                            }
                        }))
    }

    /**
     * A submitted query asks the view model for the list filtered by that query, for the stored
     * admin id, or an empty string if that id is null.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        productListViewModel?.let { distributorListViewModel ->
            distributorListViewModel.getProductList(PreferenceUtils.getInstance().realAdminId ?: "", query)
        }
        return true
    }

    /**
     * Each change schedules its own call 600 ms later, and earlier ones are not cancelled. Typing
     * "a" and then "ab" within 600 ms calls searchEmployee("a") and then searchEmployee("ab"),
     * each 600 ms after its keystroke.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        // Debounce the search by 600 ms
        disposable.add(Observable.just(true)
                .delay(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    productListViewModel?.let { distributorListViewModel ->
                        distributorListViewModel.searchEmployee(newText)
                    }
                })
        // Returning true tells the search view the change was handled here.
        return true
    }

    /**
     * Does a case-insensitive substring match on id, name and seven nullable fields; a null field
     * counts as no match. For example, the query "COLA" matches a product named "Coca cola". An
     * empty query matches every product, because every string contains "".
     */
    private fun search(query: String) {
        val result = productList.filter { product ->
            with(product) {
                (id.toLowerCase().contains(query.toLowerCase())
                        || name.toLowerCase().contains(query.toLowerCase())
                        || (category?.toLowerCase()?.contains(query.toLowerCase()) == true)
                        || (brand?.toLowerCase()?.contains(query.toLowerCase()) == true)
                        || (unit?.toLowerCase()?.contains(query.toLowerCase()) == true)
                        || (price?.toLowerCase()?.contains(query.toLowerCase()) == true)
                        || (price_inc_vat?.toLowerCase()?.contains(query.toLowerCase()) == true)
                        || (price_rrp?.toLowerCase()?.contains(query.toLowerCase()) == true)
                        || (pro_code?.toLowerCase()?.contains(query.toLowerCase()) == true))

            }
        }
    }

    /**
     * ViewModelProvider(this) returns the same view model across configuration changes. The first
     * request uses an empty query. The adapter gets three callbacks: edit forwards all thirteen
     * values to editProductProduct, delete passes the id, and the third one retries.
     */
    fun productListPagination() {
        productListViewModel = ViewModelProvider(this).get(ProductListViewModel::class.java)
        productListViewModel?.let { productListViewModel ->
            productListViewModel.getProductList(PreferenceUtils.getInstance().realAdminId
                    ?: "", "")
        }
        adapter = ProductListAdapter(
                { id, name, price, category, brand, productCode, unitinPcs, priceInclVAT, priceRRP, distrbtrPrc, superStockistPrice, retailerPrice, unitTypeId -> editProductProduct(id, name, price, category, brand, productCode, unitinPcs, priceInclVAT, priceRRP, distrbtrPrc, superStockistPrice, retailerPrice, unitTypeId) },
                { id -> deleteProduct(id) },
                { view, position ->
                    Log.d(TAG, "Position $position")
                    // Asks the view model to retry; the view and position are only logged.
                    productListViewModel?.retry()
                }
        )
        // Both observers are tied to this activity's lifecycle. Each new paged list replaces the
        // adapter's content, and each network state is passed to the adapter.
        productListViewModel?.productList?.observe(this, Observer { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [${pagedList.size}]")
            adapter?.submitList(pagedList)
        })
        productListViewModel?.networkState?.observe(this, Observer<NetworkState> { state ->
            adapter?.setNetworkStateFn(state)
            Log.d(TAG, "Network State Change $state")
        })
    }
}
