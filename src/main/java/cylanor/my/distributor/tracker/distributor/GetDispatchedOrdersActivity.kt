/*
 * Shows the dispatched orders for one date, taken from the launching intent, in a
 * GetDispatchedAdapter. onCreate reads the extras and the action and wires up the RecyclerView.
 * onResume fetches the list again every time the screen returns, and onPause disposes the request,
 * which also hides the progress dialog through doOnDispose. The call runs on the io scheduler and
 * its result is handled on the main thread, where a success replaces the adapter data and other
 * outcomes show a snackbar. The intent action decides whether the request is made as a super
 * stockist or as a distributor.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class GetDispatchedOrdersActivity : AppCompatActivity() {
    var adp: GetDispatchedAdapter? = null
    var todayString: String? = null
    /**
     * Filled from the "id" extra and used only when distId is empty.
     */
    var id:String? = null
    var action:String? = null
    private var distId: String? = null
    private var dispatchedDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        todayString = intent.getStringExtra("date")
        id = intent.getStringExtra("id")
        distId = intent.getStringExtra("distId")
        // Only superStockistView sets this action, and getDispatchedOrders compares it with
        // ACTION_SUPER_STOCKISTS.
        action = intent.action
        setContentView(R.layout.activity_get_dispatched_orders)
        findViewById<RecyclerView>(R.id.recyclerviewGetDispatched).layoutManager =
            LinearLayoutManager(this@GetDispatchedOrdersActivity, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerviewGetDispatched).setHasFixedSize(true)
        adp = GetDispatchedAdapter(this@GetDispatchedOrdersActivity, ArrayList())
        findViewById<RecyclerView>(R.id.recyclerviewGetDispatched).adapter = adp
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
        }
        title = "Dispatched Order"
    }

    override fun onResume() {
        super.onResume()

        getDispatchedOrders()
    }

    override fun onPause() {
        // Disposing stops the result callbacks from touching views after pause and fires
        // doOnDispose, which hides the dialog. Clearing the field leaves no stale handle before
        // onResume starts a new request.
        dispatchedDisposable?.dispose()
        dispatchedDisposable = null
        super.onPause()
    }

    private fun getDispatchedOrders() {
        // Falls back to the logged-in user when neither distId nor id was passed
        val id = if (!TextUtils.isEmpty(distId)){
            distId
        }else{
            if (!TextUtils.isEmpty(this.id)){
                this.id
            }else{
                PreferenceUtils.getInstance().userId
            }
        }

        val authority = if(action==ACTION_SUPER_STOCKISTS){
            "super_stockist"
        }else{
            "distributor"
        }
        // The dialog is hidden on success, on error or on dispose, whichever of these comes first.
        val dialog = LPLUtils.showProgress(this@GetDispatchedOrdersActivity)
        val call = APIService.getEmployeeApi().getDispatchedOrders(id,todayString,authority)
        dispatchedDisposable = call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { LPLUtils.hideProgress(dialog) }
            .subscribe( {
                LPLUtils.hideProgress(dialog)
                if (it != null) {
                    // success is compared as the string "1", and a success without data leaves the
                    // current rows unchanged.
                    if ("1" == it.success && it.data != null) {
                        if (null != adp) {
                            adp!!.setData(it.data)
                        }

                    } else {
                        // Any other success value shows the message sent back by the server.
                        SnackBarUtils.show(findViewById(R.id.getDispatchedRoot),it.message)

                    }
                } else {
                    if (null != adp) {
                        adp!!.setData(ArrayList())
                    }
                    SnackBarUtils.show(findViewById(R.id.getDispatchedRoot),it as String?)
                }
            }, {throwable ->
                LPLUtils.hideProgress(dialog)
                // After showing the error text, the list is cleared so that rows from an earlier
                // fetch do not stay on screen.
                SnackBarUtils.show(findViewById(R.id.getDispatchedRoot),throwable.localizedMessage)
                if (null != adp)
                    adp!!.setData(ArrayList())
            })



    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The action-bar up arrow behaves like the back button, and the item is still passed
            // on to the superclass.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * This is compared with intent.action to pick the "super_stockist" authority.
         */
        private var ACTION_SUPER_STOCKISTS = "ACTION_SUPER_STOCKISTS"

        /**
         * No action is set here, so a screen started this way requests with the "distributor"
         * authority.
         */
        fun start(ctx:Context, date:String, distId:String?){
            ctx.startActivity(Intent(ctx, GetDispatchedOrdersActivity::class.java).apply {
                putExtra("distId",distId)
                putExtra("date",date)
            })
        }

        /**
         * Setting ACTION_SUPER_STOCKISTS makes the fetch use the "super_stockist" authority, and
         * date may be null here.
         */
        fun superStockistView(ctx:Context, date:String?, distId:String?){
            ctx.startActivity(Intent(ctx, GetDispatchedOrdersActivity::class.java).apply {
                putExtra("distId",distId)
                putExtra("date",date)
                action = ACTION_SUPER_STOCKISTS
            })
        }

    }


}
