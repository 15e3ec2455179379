/*
 * Shows one order line for dispatch, lets the user enter a dispatch quantity, and posts it to the
 * dispatchOrder API. Four companion launchers put different extras and an intent action on the
 * intent. onCreate reads all of them, fills the views with outlet-flow defaults, attaches the
 * quantity watcher, and then overwrites the views according to the action. The watcher and apiCall
 * share the activity fields, mainly productRO, outletProductModel and pending, which the watcher
 * recomputes on each numeric edit. A successful response signals
 * EventBus.onDispatchCompleteObserver and closes the screen, and the request is held in
 * disposables and cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.OutletProductsActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.DispatchedOrders
import cylanor.my.distributor.tracker.models.OutletProductModel
import cylanor.my.distributor.tracker.models.ProductsOrder
import cylanor.my.distributor.tracker.models.RequestedOrders
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class DispatchActivity : AppCompatActivity() {

    companion object {
        private const val ACTION_EDIT_DISPACTH = "edit_dispatch"
        private const val ACTION_SHOW_DETAIL_FROM_HISTORY = "ACTION_SHOW_DETAIL_FROM_HISTORY"
        private const val ACTION_SUPER_STOCKIST = "SUPER_STOCKIST"
        /**
         * Sets no action, so onCreate falls to its last branch and keeps the defaults taken from
         * outletProductModel and OutletProductsActivity.placedOutletModel. productRO stays null,
         * so apiCall takes one of its outlet branches.
         */
        fun start(context: Context, outletProductModel: OutletProductModel) {
            val intent = Intent(context, DispatchActivity::class.java)
            intent.putExtra("outletProductModel", outletProductModel)
            context.startActivity(intent)
        }

        fun editDispacth(context: Context, dispatchedOrders: DispatchedOrders) {
            val intent = Intent(context, DispatchActivity::class.java)
            intent.putExtra("dispatchedOrders", dispatchedOrders)
            // onCreate displays dispatchedOrders in the edit action and keeps the screen
            // editable.
            intent.action = ACTION_EDIT_DISPACTH
            context.startActivity(intent)
        }

        /**
         * In this mode setDataToShow fills the views from dispatchedOrders, hides submit and
         * disables the quantity field, and nothing re-enables them.
         */
        fun showDetailOfHistory(context: Context, dispatchedOrders: DispatchedOrders) {
            val intent = Intent(context, DispatchActivity::class.java)
            intent.putExtra("dispatchedOrders", dispatchedOrders)
            intent.action = ACTION_SHOW_DETAIL_FROM_HISTORY
            context.startActivity(intent)
        }


        /**
         * The productRO extra is what makes apiCall send a super-stockist request: whenever it is
         * non-null, the distributor ID comes from distributor_id and the user ID from preferences.
         * requestId is shown in the order ID view and sent from there as the order ID.
         */
        fun superStockist(
            context: Context,
            productsOrder: ProductsOrder,
            requestId: String?,
            distName: String?,
            distributor_id: String?
        ) {
            val intent = Intent(context, DispatchActivity::class.java)
            intent.putExtra("productRO", productsOrder)
            intent.putExtra("requestId", requestId)
            intent.putExtra("distName", distName)
            intent.putExtra("distributor_id", distributor_id)

            intent.action = ACTION_SUPER_STOCKIST
            context.startActivity(intent)
        }

        /**
         * Used only by the error consumer in apiCall.
         */
        private var TAG = "DispatchOrder"

    }

    private var outletProductModel: OutletProductModel? = null
    private var productRO: ProductsOrder? = null
    var action: String? = null

    var dispatchedOrders: DispatchedOrders? = null
    var requestedOrders: RequestedOrders? = null
    var requestId: String? = null
    /**
     * Pending quantity sent with the dispatch. Only the quantity watcher writes it, so it stays
     * null until the field first holds a whole number.
     */
    var pending: String? = null
    var distName: String? = null
    var distributor_id: String? = null
    /**
     * Holds the dispatch request so that onDestroy can cancel it and its callbacks never reach the
     * views of a finished activity.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        action = intent.action
        // Keys match the launchers' extras, and an extra that a launcher did not put reads back as
        // null.
        dispatchedOrders = intent.getParcelableExtra("dispatchedOrders")
        distName = intent.getStringExtra("distName")
        distributor_id = intent.getStringExtra("distributor_id")

        requestId = intent.getStringExtra("requestId")
        productRO = intent.getParcelableExtra("productRO")

        outletProductModel = intent?.getParcelableExtra("outletProductModel")
        requestedOrders = intent?.getParcelableExtra("requestedOrders")

        setContentView(R.layout.activity_dispatch)
        // These defaults come from the outlet flow's shared placedOutletModel and the passed
        // product. In history, edit and super-stockist modes they are overwritten below.
        val orderId = findViewById<TextView>(R.id.orderIdInDispatch)
        orderId.text = OutletProductsActivity.placedOutletModel?.id

        val productId = findViewById<TextView>(R.id.productIdInDispatch)
        productId.text = outletProductModel?.productName

        val distributorId = findViewById<TextView>(R.id.distributorIdInDispatch)
        distributorId.text = OutletProductsActivity.placedOutletModel?.distributorName

        val quantityInDispatch = findViewById<TextView>(R.id.quantityInDispatch)
        quantityInDispatch.text = outletProductModel?.quantity

        // Admins see the stored dispatched quantity prefilled. Any non-empty value, "0" included,
        // goes to the first branch, and both other branches clear the field.
        if (PreferenceUtils.getInstance().isAdmin) {
            if (!TextUtils.isEmpty(outletProductModel?.dispatched_quantity)) {
                findViewById<EditText>(R.id.dispatchQuantity).setText(outletProductModel?.dispatched_quantity)
            } else if (outletProductModel?.dispatched_quantity.equals("0")) {
                findViewById<EditText>(R.id.dispatchQuantity).setText("")
            } else {
                findViewById<EditText>(R.id.dispatchQuantity).setText("")
            }
        }


        val submitDispatch = findViewById<MaterialButton>(R.id.submitDispatch)
        // No input check runs here, so an empty or non-numeric quantity is sent as typed, with
        // pending left at its last value.
        submitDispatch.setOnClickListener {
            apiCall()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The watcher is attached before setDataToShow runs, so the quantity it writes also
        // fires onTextChanged and sets pending. The admin prefills do not set it.
        getPendingValue()
        // History mode is read-only, and setDataToShow hides submit. The edit action shows the
        // passed order and keeps it editable.
        if (action == ACTION_SHOW_DETAIL_FROM_HISTORY) {
            dispatchedOrders?.let {
                setDataToShow(it)

            }
            title = "Dispatched Order Detail"
        } else if (action == ACTION_SUPER_STOCKIST) {

            productRO?.let {
                setDataSS(it)

            }

            title = "Dispatch Order"
        } else if (action == ACTION_EDIT_DISPACTH) {
            dispatchedOrders?.let {
                setDataToShow(it)
                findViewById<MaterialButton>(R.id.submitDispatch).visibility = View.VISIBLE
                findViewById<EditText>(R.id.dispatchQuantity).isEnabled = true
            }
            title = "Dispatch Order"
        }  else {
            title = "Dispatch Order"
        }
    }

    /**
     * Super-stockist mode takes the distributor name and request ID from intent extras, and the
     * product name and ordered quantity from productRO.
     */
    private fun setDataSS(productRO: ProductsOrder) {
        val distributorId = findViewById<TextView>(R.id.distributorIdInDispatch)
        distributorId.text = distName

        val productId = findViewById<TextView>(R.id.productIdInDispatch)
        productId.text = productRO.product_name

        val orderId = findViewById<TextView>(R.id.orderIdInDispatch)
        orderId.text = requestId

        val productIdInDispatch = findViewById<TextView>(R.id.quantityInDispatch)
        productIdInDispatch.text = productRO.quantities

        // The watcher is already attached, so this setText would recompute pending from the
        // prefilled value. Saving and restoring pending keeps it as it was before the prefill.
        if (PreferenceUtils.getInstance().isAdmin) {
            val pendingBefore = pending
            if (!TextUtils.isEmpty(productRO.dispatched_quantity)) {
                findViewById<EditText>(R.id.dispatchQuantity).setText(productRO.dispatched_quantity)
            } else if (productRO.dispatched_quantity.equals("0")) {
                findViewById<EditText>(R.id.dispatchQuantity).setText("")
            } else {
                findViewById<EditText>(R.id.dispatchQuantity).setText("")
            }
            pending = pendingBefore

        }

        if (action == ACTION_SHOW_DETAIL_FROM_HISTORY) {
            val submitDispatch = findViewById<MaterialButton>(R.id.submitDispatch)
            submitDispatch.visibility = View.GONE

            val dispatchQuantity = findViewById<EditText>(R.id.dispatchQuantity)
            dispatchQuantity.isEnabled = false
        }
    }

    /**
     * Shows a stored dispatch read-only. total_quantity fills the ordered-quantity view and
     * quantity fills the editable field.
     */
    private fun setDataToShow(dispatchedOrders: DispatchedOrders) {
        val distributorId = findViewById<TextView>(R.id.distributorIdInDispatch)
        distributorId.text = dispatchedOrders.distributor_name

        val productId = findViewById<TextView>(R.id.productIdInDispatch)
        productId.text = dispatchedOrders.product_name

        val orderId = findViewById<TextView>(R.id.orderIdInDispatch)
        orderId.text = dispatchedOrders.order_id

        val quantityInDispatch = findViewById<TextView>(R.id.quantityInDispatch)
        quantityInDispatch.text = dispatchedOrders.total_quantity

        val dispatchQuantity = findViewById<EditText>(R.id.dispatchQuantity)

        dispatchQuantity.setText(dispatchedOrders.quantity)

        val submitDispatch = findViewById<MaterialButton>(R.id.submitDispatch)
        submitDispatch.visibility = View.GONE

        dispatchQuantity.isEnabled = false
    }

    /**
     * Installs the watcher that keeps pending equal to the ordered quantity minus what was already
     * dispatched and what is typed now.
     */
    private fun getPendingValue() {
        findViewById<EditText>(R.id.dispatchQuantity).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text only shows a warning and leaves pending at its previous value. Text
                // that is not a whole number returns silently, which also leaves pending
                // unchanged.
                if (TextUtils.isEmpty(s)) {
                    SnackBarUtils.show(findViewById<LinearLayout>(R.id.dispatchRoot), "Enter dispatch quantity")
                    return
                }
                val dispatchdQty = s.toString().toIntOrNull() ?: return

                var quantity = 0
                var dispatched_quantity = 0
                // Super-stocker is checked before distributor, the reverse of the role order in
                // apiCall. Missing or unparsable counts become 0, so a user with neither role gets
                // pending equal to minus the typed value.
                if (PreferenceUtils.getInstance().isSuperStocker) {
                    quantity = productRO?.quantities?.toIntOrNull() ?: 0
                    dispatched_quantity = productRO?.dispatched_quantity?.toIntOrNull() ?: 0

                } else if (PreferenceUtils.getInstance().isDistributor) {
                    quantity = outletProductModel?.quantity?.toIntOrNull() ?: 0
                    dispatched_quantity = outletProductModel?.dispatched_quantity?.toIntOrNull()
                        ?: 0
                }
                // Example: ordered "100", already dispatched "30" and typed "20" give pending
                // "50". Typing "120" gives "-50", which is sent as it is.
                pending = (quantity - (dispatched_quantity + dispatchdQty)).toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * Builds the dispatch request from whichever source populated the screen, sends it on an IO
     * thread and handles the reply on the main thread.
     */
    private fun apiCall() {
        val showProgress = LPLUtils.showProgress(this@DispatchActivity)
        var role: String? = null

        // A user with neither role sends a null role.
        if (PreferenceUtils.getInstance().isDistributor) {
            role = "distributor"
        } else if (PreferenceUtils.getInstance().isSuperStocker) {
            role = "super_stockist"
        }
        var productId: String? = null
        var outletId : String? = null
        var distributorID: String? = null
        var userId: String? = null
       var qty: String? = null

        // Sources are checked in this order: productRO, then the static
        // OutletProductsActivity.placedOutletModel, then outletProductModel alone. In the last
        // case the distributor, outlet and user IDs stay null. History and edit modes have no
        // branch of their own, so they use whichever of these is set.
        if (productRO != null) {
             distributorID = distributor_id
             userId = PreferenceUtils.getInstance().userId

            productId= productRO?.product_id
            outletId = ""
            qty = productRO?.quantities
        } else if (OutletProductsActivity.placedOutletModel != null) {
             distributorID = OutletProductsActivity.placedOutletModel?.distributorId
             outletId = OutletProductsActivity.placedOutletModel?.outletId
            if (outletProductModel != null) {
                productId = outletProductModel?.productId
                qty = outletProductModel?.quantity
            }
            userId = ""
        } else if (outletProductModel != null) {
             productId = outletProductModel?.productId
             qty = outletProductModel?.quantity
        }
        // The dispatched quantity and order ID are read from the views at send time, so they
        // reflect any overwrite done by setDataSS or setDataToShow. qty is the ordered quantity,
        // not the typed one.
        disposables.add(APIService.getEmployeeApi()
            .dispatchOrder(
                distributorID,
                "",
                productId,
                findViewById<EditText>(R.id.dispatchQuantity).text.toString(),
                findViewById<TextView>(R.id.orderIdInDispatch).text.toString(),
                qty,
                outletId,
                role,
                userId,
                pending
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Both callbacks hide the progress first, so it never stays up after a reply or an
                // error.
                LPLUtils.hideProgress(showProgress)
                if (it != null) {
                    // Success is the string "1", compared ignoring case. Any other value shows the
                    // server message and keeps the screen open for another try.
                    if ("1".equals(it.success, true)) {
                        Snackbar.make(
                            findViewById(R.id.dispatchRoot),
                            it.message,
                            Snackbar.LENGTH_SHORT
                        ).show()
                        findViewById<EditText>(R.id.dispatchQuantity).setText(null)
                        // Subscribers to onDispatchCompleteObserver learn of the dispatch before
                        // this activity finishes.
                        EventBus.getInstance().onDispatchCompleteObserver.onNext(true)

                        finish()
                    } else {
                        Snackbar.make(
                            findViewById(R.id.dispatchRoot),
                            it.message,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Snackbar.make(
                        findViewById(R.id.dispatchRoot),
                        "Unexpected error occurred",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }, Consumer {
                // A throwable without a localized message logs its toString instead.
                Log.e(TAG, it.localizedMessage ?: it.toString())
                LPLUtils.hideProgress(showProgress)
                Snackbar.make(findViewById(R.id.dispatchRoot), it.localizedMessage, Snackbar.LENGTH_SHORT).show()
            }))
    }

    override fun onDestroy() {
        // Disposes the in-flight request. Unlike dispose, clear leaves the container usable.
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            // The Up arrow behaves like Back, and the item is still passed on to super.
            if (item.itemId == android.R.id.home) {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
