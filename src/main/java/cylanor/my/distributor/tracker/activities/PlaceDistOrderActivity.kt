/*
 * Places orders for the id passed in the launching intent, in distributor mode or outlet mode
 * depending on the "type" extra. onCreate reads the extras, starts loading the product list into
 * both product pickers, then sets up the list adapter and Add button for the chosen mode. onResume
 * reloads the earlier orders for that mode, and pull-to-refresh and clearFields call onResume
 * directly to get the same reload. Every request is added to one CompositeDisposable that is
 * cleared in onDestroy, and the chosen product's id is held in idOfProduct for the Add buttons to
 * send.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_place_dist_order.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.ProductSpinnerActivity
import cylanor.my.distributor.tracker.adpaters.PlacedDistributorAdapter
import cylanor.my.distributor.tracker.adpaters.PlacedOutletAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ProductListResponse.ProductListModel
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class PlaceDistOrderActivity : AppCompatActivity() {

    /**
     * Chosen product id. It is set by the spinner dialog or by onActivityResult and reset to null
     * by clearFields; a null value is sent as an empty string.
     */
    var idOfProduct: String? = null

    private var distributorAdapter: PlacedDistributorAdapter? = null
    private var outletAdapter: PlacedOutletAdapter? = null

    /**
     * Stays null until a product load returns a non-empty list, so tapping productList before then
     * does nothing because of the safe call.
     */
    var spinnerDialog: SpinnerDialog<ProductListModel>? = null

    /**
     * Only the exact value "distributor" selects distributor mode; any other value, including a
     * missing extra, selects outlet mode.
     */
    private var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id field is already initialised here because property initialisers run at
        // construction, before onCreate.
        id = intent?.getStringExtra("id")
        type = intent?.getStringExtra("type")

        setContentView(R.layout.activity_place_dist_order)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        recyclerView.isNestedScrollingEnabled = false

        // The request is asynchronous, so its result is applied after the mode-specific setup
        // below has run.
        getProducts()

        if (type == "distributor") {
            handleDistributor()
        } else {
            handleOutlet()
        }


        productList.setOnClickListener {
            spinnerDialog?.showSpinnerDialog()
        }
        customSpn.setOnClickListener {
            ProductSpinnerActivity.start(this)
        }
        // Reloads the earlier orders by calling onResume directly; no lifecycle change takes
        // place.
        refreshLayout.setOnRefreshListener {
            onResume()
        }
    }

    /**
     * Requests products for realAdminId, passing empty strings for the other two arguments. The
     * work runs on the io scheduler and the callbacks run on the main thread.
     */
    private fun getProducts() {
        disposable.add(APIService.employeeApi.getProducts(PreferenceUtils.getInstance().realAdminId
                ?: "", "", "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it != null) {
                        // The success flag is compared as the string "1". A successful response
                        // with a null or empty list hides both pickers and labels them "No
                        // Product", while a null response hides them and leaves their text
                        // unchanged.
                        if (it.success == "1" && it.data != null && !it.data.isEmpty()) {
                            productList.visibility = View.VISIBLE
                            customSpn.setVisibility(true)

                            productList.text = "Select Product"
                            customSpn.setCustomSpinnerText("Select Product")
                            // A new dialog is built on each successful load. Picking an item
                            // updates both picker labels and idOfProduct together.
                            spinnerDialog = SpinnerDialog(this, it.data, "Select Product")
                            spinnerDialog?.bindOnSpinnerListener(object : SpinnerDialog.OnSpinnerItemClick<ProductListModel> {
                                override fun onClick(item: ProductListModel) {
                                    productList.text = item.name
                                    customSpn.setCustomSpinnerText(item.name)
                                    idOfProduct = item.id
                                }
                            })
                        } else {
                            productList.visibility = View.GONE
                            customSpn.setVisibility(false)
                            productList.text = "No Product"
                            customSpn.setCustomSpinnerText("No Product")
                        }
                    } else {
                        productList.visibility = View.GONE
                        customSpn.setVisibility(false)
                    }
                }, { t: Throwable ->
                    productList.visibility = View.GONE
                    customSpn.setVisibility(false)
                    // IOException is treated as a lost connection and shows the no_internet
                    // string; any other error shows its own localized message.
                    L.e(TAG, "getProducts: ", t)
                    if (t is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, t.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    /**
     * Outlet mode. The adapter gets an empty row callback, so rows start no action. The Add button
     * checks the connection and both required fields before it submits.
     */
    private fun handleOutlet() {
        doneLayout.hint = "Secondary Done"
        outletAdapter = PlacedOutletAdapter(this, true, "", "", null) {

        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = outletAdapter

        btnAdd.setOnClickListener {
            if (NetworkUtils.isConnectionAvailable(this, true)) {
                if (balance.text.toString().trim().isEmpty()) {
                    SnackBarUtils.show(it, "Enter Total Order Value.")
                    return@setOnClickListener
                }
                if (done.text.toString().trim().isEmpty()) {
                    SnackBarUtils.show(it, "Enter Quantity.")
                    return@setOnClickListener
                }

                // The progress dialog is closed in both the success and error callbacks, so it
                // cannot stay open after the request ends.
                val dialog = LPLUtils.showProgress(this)

                // The arguments go in this order: an empty first value, userId, id, the quantity
                // from done, the total order value from balance, the product id, and the untrimmed
                // remarks.
                disposable.add(APIService.employeeApi.placeOutletOrder("",
                        PreferenceUtils.getInstance().userId ?: "",
                        id ?: "",
                        done.text.toString().trim(),
                        balance.text.toString().trim(),
                        idOfProduct ?: "",
                        remarks.text.toString()
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            LPLUtils.hideProgress(dialog)
                            // Only a "1" result clears the form and scrolls back to the top, but
                            // the server message is shown as a toast either way.
                            if (it?.success == "1") {
                                clearFields()
                                nestedView.smoothScrollTo(0, 0)
                            }
                            Toast.makeText(this, it?.message, Toast.LENGTH_SHORT).show()
                        }, {
                            LPLUtils.hideProgress(dialog)
                            L.e(TAG, "addDistributor: ", it)
                            if (it is IOException) {
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                            }
                        }))
            }
        }
    }

    /**
     * Resets the product choice and all inputs, moves focus to balance, then calls onResume so the
     * list is reloaded and can show the order just placed.
     */
    fun clearFields() {
        idOfProduct = null
        productList.text = "Select Product"
        customSpn.setCustomSpinnerText("Select Product")
        balance.setText(null)
        balance.requestFocus()
        done.setText(null)
        remarks.setText(null)
        onResume()
    }

    var id: String? = null
    /**
     * Holds every subscription made by this screen. clear() disposes them, so no callback can
     * touch views after destruction, and the container stays usable.
     */
    val disposable = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    /**
     * Chooses which earlier-orders list to fetch, using the same type test as onCreate.
     */
    override fun onResume() {
        super.onResume()
        if (type == "distributor")
            getPreviousDistributors()
        else getPreviousOutlets()
    }

    private fun getPreviousOutlets() {
        // The refresh indicator is switched on before the request, and both callbacks switch it
        // off.
        refreshLayout.isRefreshing = true
        disposable.add(APIService.employeeApi.getOutletOrders(PreferenceUtils.getInstance().userId
                ?: "", id ?: "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    refreshLayout.isRefreshing = false
                    if (it?.success == "1") {
                        // Reading the double negation: a null data list makes the inner value
                        // null, null != false is true, so the test is false. An empty list gives
                        // true != false, which is also false. Only a non-empty list updates the
                        // adapter, so an empty result leaves the previous rows on screen.
                        if (!(it?.data?.isNullOrEmpty() != false)) {
                            outletAdapter?.updateList(it.data)
                        }
                    }
                }, {
                    refreshLayout.isRefreshing = false
                    L.e(TAG, "getPreviousOutlets: ", it)
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }

                }))
    }

    /**
     * Fetches earlier distributor orders for the current userId and id, using the same success
     * check as the outlet loader.
     */
    private fun getPreviousDistributors() {
        refreshLayout.isRefreshing = true
        disposable.add(APIService.employeeApi.getDistributorOrders(PreferenceUtils.getInstance().userId
                ?: "", id ?: "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    refreshLayout.isRefreshing = false
                    if (it?.success == "1") {
                        if (!(it?.data?.isNullOrEmpty() != false)) {

                        }
                    }
                }, {
                    refreshLayout.isRefreshing = false
                    L.e(TAG, "getPreviousDistributors: ", it)
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    private fun handleDistributor() {
        // The row callback sends placeDistributorOrder with the row's value as the first argument,
        // followed by userId, id, done, remaining, productId and remarks. A "1" result reloads the
        // list through onResume, and failures appear as snackbars on refreshLayout instead of
        // toasts.
        distributorAdapter = PlacedDistributorAdapter(this, true, null) { value, remaining, done, remarks, productId ->
            val dialog = LPLUtils.showProgress(this)
            disposable.add(APIService.employeeApi.placeDistributorOrder(value, PreferenceUtils.getInstance().userId
                    ?: "", id ?: "",
                    done,
                    remaining,
                    productId,
                    remarks)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        LPLUtils.hideProgress(dialog)
                        if (it?.success == "1") {
                            onResume()
                        }
                        Toast.makeText(this, it?.message, Toast.LENGTH_SHORT).show()
                    }, {
                        LPLUtils.hideProgress(dialog)
                        L.e(TAG, "addDistributor: ", it)
                        if (it is IOException) {
                            SnackBarUtils.show(refreshLayout, R.string.no_internet)
                        } else {
                            SnackBarUtils.show(refreshLayout, it.localizedMessage)
                        }

                    }))
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = distributorAdapter

        // Distributor mode's Add checks the same two fields but makes no connection check first. A
        // "1" result calls clearFields, which also reloads the list.
        btnAdd.setOnClickListener {

            if (balance.text.toString().trim().isEmpty()) {
                SnackBarUtils.show(it, "Enter Total order value.")
                return@setOnClickListener
            }

            if (done.text.toString().trim().isEmpty()) {
                SnackBarUtils.show(it, "Enter Quantity.")
                return@setOnClickListener
            }

            val dialog = LPLUtils.showProgress(this)

            // The argument layout matches the outlet submission, with an empty first value,
            // quantity from done and total value from balance.
            disposable.add(APIService.employeeApi.placeDistributorOrder("",
                    PreferenceUtils.getInstance().userId ?: "",
                    id ?: "",
                    done.text.toString().trim(),
                    balance.text.toString().trim(),
                    idOfProduct ?: "",
                    remarks.text.toString()
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        LPLUtils.hideProgress(dialog)
                        if (it?.success == "1") {
                            clearFields()
                        }
                        Toast.makeText(this, it?.message, Toast.LENGTH_SHORT).show()
                    }, {
                        LPLUtils.hideProgress(dialog)
                        L.e(TAG, "addDistributor: ", it)
                        if (it is IOException) {
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    }))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow enabled in onCreate is handled as Back; the item is still passed on to
        // super.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "PlaceOrderActivity"
        /**
         * Request code that onActivityResult accepts for a product chosen in another activity.
         */
        const val CODE = 310

        /**
         * Starts the screen with startActivity, so no result is requested. Null id or type values
         * are still put as extras and read back as null.
         */
        fun start(context: Context, id: String?, type: String?) {
            val intent = Intent(context, PlaceDistOrderActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE && resultCode == Activity.RESULT_OK) {
            // Reads the parcelable "data" extra. Only the custom spinner label and idOfProduct are
            // updated; the productList text keeps its earlier value.
            val stringExtra = data?.getParcelableExtra<ProductListModel>("data")
            if (stringExtra != null) {
                customSpn.setCustomSpinnerText(stringExtra.name)
                idOfProduct = stringExtra.id
            }
        }
    }
}
