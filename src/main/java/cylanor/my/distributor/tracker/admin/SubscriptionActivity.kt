/*
 * Shows the subscription plan screen and runs purchases through the Checkout billing library.
 * onCreate starts the activity-scoped checkout, registers PurchaseListener as the purchase flow,
 * and loads an inventory whose InventoryCallback stores the price text of the first subscription
 * SKU in productsList. The pay button opens a web pricing page for the stored user id, while the
 * trial button buys a subscription in-app. A successful purchase is reported to the backend with
 * the price looked up from productsList. The checkout is started in onCreate, receives activity
 * results in onActivityResult, and is stopped in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.BillingRequests
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.EmptyRequestListener
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Purchase
import org.solovyev.android.checkout.Sku
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.FAQsActivity
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.admin.vm.SubscriptionVM
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivitySubscriptionBinding
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.browse
import java.io.IOException
import java.util.Locale

class SubscriptionActivity : BaseActivity() {
    /**
     * Bound to this activity and the app-wide billing object; it is started in onCreate and
     * stopped in onDestroy, and purchase results only reach it through onActivityResult.
     */
    internal var activityCheckout: ActivityCheckout = Checkout.forActivity(this, App.instance.billing)
    private lateinit var subscriptionBinding: ActivitySubscriptionBinding
    private lateinit var subscriptionVM: SubscriptionVM
	
    /**
     * Keeps the inventory created in onCreate so it outlives the load call.
     */
    private var inventory: Inventory? = null
    /**
     * Maps an SKU code to a price text such as "USD 4", built by InventoryCallback and read by
     * PurchaseListener, which sends that text to the backend as the amount.
     */
    private val productsList = HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriptionBinding = DataBindingUtil.setContentView(this, R.layout.activity_subscription)
        subscriptionVM = SubscriptionVM(this, subscriptionBinding.root, subscriptionBinding.pay)
        subscriptionBinding.vm = subscriptionVM
        title = "Subscription Plan"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        activityCheckout.start()
        // The purchase flow has to exist before the trial button runs, because that purchase call
        // passes activityCheckout.purchaseFlow.
        activityCheckout.createPurchaseFlow(PurchaseListener())

        inventory = activityCheckout.makeInventory()
        // Loads all existing purchases plus the SKU details for one subscription; the result
        // arrives in InventoryCallback.onLoaded.
        inventory?.load(Inventory.Request.create()
                .loadAllPurchases()
                .loadSkus(ProductTypes.SUBSCRIPTION, "chase_01"), InventoryCallback())

        subscriptionBinding.pay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment, 0, 0, 0)
        subscriptionBinding.pay.setOnClickListener({
            val userId = PreferenceUtils.instance.userId
            // Paying through this button happens on a web page rather than the billing flow; the
            // stored user id tells the page which account is paying.
            browse("https://billing-portal.example/index.php/users/pricing?id=" + userId)
        })
		subscriptionBinding.trial.setOnClickListener({
            // whenReady holds the purchase until billing is connected; only the single-argument
            // onReady, which fires once requests can be made, starts the purchase.
            activityCheckout.whenReady(object : Checkout.Listener {
                override fun onReady(requests: BillingRequests) {
					Log.d (TAG, "onReady: ")
                    requests.purchase(ProductTypes.SUBSCRIPTION, "chase_02", null, activityCheckout.purchaseFlow)
                }
				override fun onReady(requests: BillingRequests, product: String, billingSupported: Boolean) {
					Log.d (TAG, "onReady: ")
                }
            })
        })
    }

    override fun onResume() {
        super.onResume()
        // Lets the view model refresh its state each time the screen comes back to the foreground.
        subscriptionVM.onResume()
    }

    override fun onBackPressed() {
        // A prime user is sent to the admin dashboard instead of this screen simply closing.
        if(subscriptionVM.isPrime) {
            AdminDashboardActivity.start(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_logout, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        if (item.itemId == R.id.action_logout) M.logout(this)
		if (item.itemId == R.id.action_faqs) FAQsActivity.start(this)
        // Every item is reported as handled, so the framework never processes a menu item further.
        return true
    }

    override fun onDestroy() {
        // Pairs with start() in onCreate to release the checkout's billing connection.
        activityCheckout.stop()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result lets the checkout finish the purchase flow and call
        // PurchaseListener; without it no purchase outcome is reported.
        activityCheckout.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Receives the outcome of purchases started with activityCheckout.purchaseFlow.
     */
    inner class PurchaseListener : EmptyRequestListener<Purchase>() {
        override fun onSuccess(purchase: Purchase) {
            super.onSuccess(purchase)
            // An SKU missing from productsList, for example when the inventory load failed, is
            // reported with an amount of "0".
            var amount = productsList[purchase.sku]
            if (TextUtils.isEmpty(amount)) {
                amount = "0"
            }
            // The backend records the order id and price text under a fixed duration of one year.
            APIService.getEmployeeApi()
                    .makePayment(PreferenceUtils.instance.userId, purchase.orderId, amount, "1 Year")
                    .enqueue(object : Callback<BaseResponse> {
                        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                            val body = response.body()
                            // Retrofit gives a null body for unsuccessful HTTP responses, so those
                            // show nothing; any other success value shows the server's message
                            // just as "1" does.
                            if (body != null) {
                                if ("1".equals(body.success, ignoreCase = true)) {
                                    Toast.makeText(this@SubscriptionActivity, body.message, Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(this@SubscriptionActivity, body.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }

                        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                            Log.e(TAG, "onFailure: ", t)
                            // An IOException means the request never got a response, so a generic
                            // no-internet text is shown.
                            if (t is IOException) {
                                Toast.makeText(this@SubscriptionActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this@SubscriptionActivity, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
        }

        override fun onError(response: Int, e: Exception) {
            super.onError(response, e)
            Log.e(TAG, "onError: ", e)
            try {
                // The billing response code indexes paymentErrors; a code outside 0 to 8 throws,
                // and the catch shows the exception's own message instead.
                SnackBarUtils.show(subscriptionBinding.root, paymentErrors[response])
            } catch (ignored: Exception) {
                SnackBarUtils.show(subscriptionBinding.root, e.getLocalizedMessage())
            }

        }
    }

    private inner class InventoryCallback : Inventory.Callback {
        override fun onLoaded(products: Inventory.Products) {
            Log.d (TAG, "onLoaded: ")
            try {
                val product = products.get(ProductTypes.SUBSCRIPTION)
                // Only the first SKU of the subscription product is read; with no SKUs the index
                // throws and the catch leaves productsList unchanged.
                val id = (product.skus[0] as Sku).id.code
                val currency = products.get(ProductTypes.SUBSCRIPTION).skus[0].detailedPrice.currency
                // Long division drops the fraction: an amount of 4990000 becomes 4.
                val amount = products.get(ProductTypes.SUBSCRIPTION).skus[0].detailedPrice.amount / 1000000
                productsList[id] = String.format(Locale.getDefault(), "%s %s", currency, amount)
            } catch (e: Exception) {
				e.printStackTrace()
			}
        }
    }

    companion object {
        var TAG = "SubscriptionActivity"
		
        // Indexed by the billing response code passed to onError
        private val paymentErrors = arrayListOf (
            "Payment Success.",
            "Payment cancelled",
            "Network connection is down",
            "Billing API version is not supported for the type requested",
            "Requested product is not available for purchase",
            "Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest",
            "Fatal error during the API action",
            "Failure to purchase since item is already owned",
            "Failure to consume since item is not owned"
        )

        /**
         * Entry point other screens use to open the subscription plan.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SubscriptionActivity::class.java))
        }
    }
}
