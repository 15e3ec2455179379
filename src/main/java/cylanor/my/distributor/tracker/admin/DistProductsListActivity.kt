/*
 * Shows the full product list for an admin so products can be assigned to one outlet, then posts
 * the chosen products with their customer product codes. A caller opens the screen through
 * start(), which passes the outlet id and the products to pre-select as intent extras. onCreate
 * reads those extras, sets up the adapter and loads the list with getProducts, which replaces the
 * adapter's selection with the passed products. The submit menu item runs apiCall, which reads the
 * adapter's selection and closes the screen when the server reports success. Every request and
 * delayed search call goes into one CompositeDisposable, which onDestroy clears.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.learnpainless.core.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_dist_products_list.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DistProductsAdapter
import cylanor.my.distributor.tracker.adpaters.ProductListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.AssignOutletProducts
import cylanor.my.distributor.tracker.models.DetailsItem
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.viewmodels.DistProductsViewModel
import cylanor.my.distributor.tracker.viewmodels.ProductListViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class DistProductsListActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {

    /**
     * Becomes true only after a load that returns success "1" and a non-empty list; any other
     * response or an error sets it to false.
     */
    private var productsAvailable: Boolean = false
    private var adapter: ProductListAdapter? = null
    private var productList: ArrayList<ProductListResponse.ProductListModel>? = null
    var productsViewModel: DistProductsViewModel? = null
    var outletId: String? = null
    var productListViewModel: ProductListViewModel? = null
    val disposable = CompositeDisposable()
    var adp: DistProductsAdapter? = null

    override fun onQueryTextSubmit(query: String): Boolean {
        productsViewModel?.getProductList(PreferenceUtils.getInstance().realAdminId ?: "",query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Each text change schedules its own call 600 ms later, and earlier scheduled calls still
        // run. Typing "a" then "ab" quickly calls searchEmployee("a") and then
        // searchEmployee("ab").
        disposable.add(Observable.just(true)
            .delay(600, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                productsViewModel?.searchEmployee(newText)
            }))
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The outlet id must be read here because apiCall sends it with the assignment.
        outletId = intent.getStringExtra(EXTRA_OUTLET_ID)
        setContentView(R.layout.activity_dist_products_list)
        productList = intent.getParcelableArrayListExtra(EXTRA_PRODUCT_INFO)
        refreshLayout.isEnabled = false
        setSupportActionBar(toolbar)
        distProductRV.layoutManager = LinearLayoutManager(this)
        distProductRV.hasFixedSize()
        adp = DistProductsAdapter(arrayListOf())
        distProductRV.adapter = adp

        // Checking the box selects every row through the adapter, and the label then offers the
        // opposite action.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            adp?.setSelectAll(isChecked)
            if (isChecked) {
                checkBox.text="Select None"
            }else{
                checkBox.text ="Select All"

            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Assign Products"
        getProducts()
    }

    private fun getProducts() {
        disposable.add(
            APIService.getEmployeeApi().getProducts(
                PreferenceUtils.getInstance().realAdminId ?: "", "", null, null
            )

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it != null) {
                        // The server's success flag is compared as the string "1".
                        if (it.success == "1" && it.data != null && it.data.isNotEmpty()) {
                            productsAvailable = true
                            adp?.updateData(it.data)
                            // Pre-select the products passed in by the caller
                           adp?.selected?.clear()
                            // With no pre-selection passed in, the selection stays empty after the
                            // clear.
                            if(productList !=null)
                            adp?.selected?.addAll(productList!!)
                        } else {
                            productsAvailable = false
                        }
                    } else {
                        productsAvailable = false
                    }
                }, {
                    productsAvailable = false
                    L.e(TAG, "addProduct: ", it)
                    // Network failures surface as IOException and get the no-internet message; any
                    // other error shows its own localized message.
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes pending product and assignment requests and any scheduled search
        // calls, so their callbacks cannot touch the activity after it is destroyed.
        disposable.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only admins get the submit item, so apiCall can only be reached from this menu by an
        // admin.
        if (PreferenceUtils.getInstance().isAdmin())
            menuInflater.inflate(R.menu.menu_submit, menu)
        // Returning true shows the menu even when nothing was inflated.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.action_submit -> {
                apiCall()
            }
        }
        return true
    }

    private fun apiCall() {
        // TextUtils.isEmpty treats both null and "" as missing. If A has code "X1" and B has "",
        // the list holds only B, a toast is shown and no request is sent.
        val list = adp?.selected?.filter {
            TextUtils.isEmpty(it.cust_pro_code)
        }
        if(list !=null && list.isNotEmpty()){
            ToastUtils.shortToast(this,"Please fill customer product code.")
        }
       else{
            // Each selected product is sent as its id paired with its customer product code.
            val products = AssignOutletProducts(
                outletId,
                adp?.selected?.map {DetailsItem(it.id,it.cust_pro_code)}
            )
            disposable.add(
                APIService.getEmployeeApi().assignOutletProducts(products)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        if (it != null) {
                            // Only success "1" closes the screen. Any other result shows the
                            // server's message and keeps the selection so the user can retry.
                            if (it.success == "1") {
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                               finish()
                            } else {
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }, {
                        L.e(TAG, "getDistributor: ", it)
                        if (it is IOException) {
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    })
            )
        }

    }

    companion object {
        private const val TAG = "DistProductsList"
        private const val EXTRA_OUTLET_ID = "outletId"
        private const val EXTRA_PRODUCT_INFO = "productInfo"
        /** The distributor list adapter opens this screen for an outlet row with these keys. */
        const val DISTRIBUTOR_ID = EXTRA_OUTLET_ID
        const val DISTRIBUTOR_NAME = "outletName"
        /**
         * Use this builder to open the screen so that both extras use the keys onCreate reads. A
         * null productInfo leaves nothing pre-selected.
         */
        fun start(context: Context, outletId: String?, productInfo: ArrayList<ProductListResponse.ProductListModel>?) {
            val starter = Intent(context, DistProductsListActivity::class.java)
                .putExtra(EXTRA_OUTLET_ID, outletId)
                .putExtra(EXTRA_PRODUCT_INFO, productInfo)
            context.startActivity(starter)
        }
    }
}
