/*
 * Lets a user pick an outlet, shows that outlet's products, and in normal mode sends the stock
 * quantities typed for them back to the server. onCreate reads the passed employee and the intent
 * action, sets up an empty adapter and calls apiCall, which loads outlets into a SpinnerDialog.
 * Picking an outlet stores distId, fills branchName and calls getAssignedDistributorProducts to
 * fill the adapter. The submit menu item calls submitApi, which posts distId, the branch text and
 * each product's temp_quantity. All requests share one CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.learnpainless.core.utils.ToastUtils
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_stock_management.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.StockManagementAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.CurrentStock
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.SaveCurrentStock
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class StockManagementActivity : AppCompatActivity() {
    /**
     * Created in onCreate with an empty list; getAssignedDistributorProducts replaces its data and
     * submitApi reads its list.
     */
    var adp: StockManagementAdapter? = null
    /**
     * Employee passed under the "data" extra; its id is the outlet query's user id when the
     * signed-in user is not an employee.
     */
    var data: EmployeeModel? = null
    /**
     * Equals ACTION_HISTORY only when opened through viewHistory; it is also handed to the
     * adapter.
     */
    var action: String? = null
    /**
     * Stays null until the outlet request succeeds, so taps on customerList do nothing before
     * then.
     */
    var spinnerDialog: SpinnerDialog<GetDistributorModel>? = null
    /**
     * Holds every request subscription so onDestroy can drop them together.
     */
    val disposable = CompositeDisposable()
    /**
     * Id of the last outlet picked in the dialog; null until a pick, and sent as-is by submitApi.
     */
    var distId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_management)
        data = intent?.getParcelableExtra("data")
        action = intent.getAction()
        stockManagementRV!!.layoutManager = LinearLayoutManager(this)
        stockManagementRV!!.setHasFixedSize(true)
        adp = StockManagementAdapter(ArrayList<ProductListResponse.ProductListModel>(), action)
        stockManagementRV!!.adapter = adp
        // The outlet request starts here, but the dialog only exists once its success callback
        // runs.
        apiCall()
        customerList!!.setOnClickListener {
            if (spinnerDialog != null) {
                spinnerDialog!!.showSpinnerDialog()
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // History mode locks the branch field so it only displays the value filled in on
        // selection.
        if (action == ACTION_HISTORY) {
            title = "Stock History"

            branchName.isEnabled = false

        } else {
            title = "Stock Management"

            branchName.isEnabled = true

        }
    }

    /**
     * Loads the outlet list for the resolved user id and builds the selection dialog from it.
     */
    private fun apiCall() {
        // Falls back to an empty id when no employee was passed in
        val userId: String? = if (PreferenceUtils.getInstance().isEmployee) {
            PreferenceUtils.getInstance().userId
        } else if (data != null) {
            data?.id
        } else {
            ""
        }

        // subscribeOn runs the request on the io scheduler; observeOn brings both callbacks back
        // to the main thread so they can touch views.
        disposable.add(
            APIService.getEmployeeApi()
                .getDistributors(userId, "0.0", "0.0", "outlets","","employees","",null,null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        if (response != null) {
                            // Only success "1" with non-null data builds a dialog; anything else
                            // shows "No Outlet", and a null response changes nothing.
                            if ("1" == response.success && response.data != null) {
                                customerList!!.text = "Select Outlet"
                                // Each successful load builds a new dialog that replaces the
                                // earlier one.
                                spinnerDialog = SpinnerDialog(
                                    this,
                                    response.data!!, "Select Outlet"

                                )
                                spinnerDialog?.bindOnSpinnerListener(object :
                                    SpinnerDialog.OnSpinnerItemClick<GetDistributorModel> {
                                    override fun onClick(item: GetDistributorModel) {

                                        customerList!!.text = item.name
                                        // The branch field is prefilled from the outlet; outside
                                        // history mode the user can still edit it before
                                        // submitting.
                                        branchName.setText(item.branch_name)


                                        if (action == ACTION_HISTORY) {

                                            branchName.isEnabled = false

                                        } else {

                                            branchName.isEnabled = true

                                        }
                                        distId = item.id

                                        // An empty or null id only logs, so the adapter keeps
                                        // whatever products it showed before.
                                        if (!distId.isNullOrEmpty()) {
                                            getAssignedDistributorProducts(distId)
                                        } else Log.d(TAG, "dist id is null")
                                    }

                                })
                            } else {
                                customerList!!.text = "No Outlet"
                            }
                        }

                    },
                    { e ->
                        L.e(TAG, "getDistributor: ", e)
                        // IOException is treated as lost connectivity; any other error shows its
                        // own message.
                        if (e is IOException) {
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    })
        )
    }

    /**
     * Fetches the products assigned to the given outlet id and puts them in the adapter on
     * success.
     */
    fun getAssignedDistributorProducts(user_id: String?) {
        disposable.add(
            APIService.getEmployeeApi()
                .getAssignedOutletProducts(user_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->

                        if (response != null) {
                            if ("1" == response.success && response.data != null) {

                                // Replaces the adapter contents, dropping any quantities typed for
                                // the previous outlet's list.
                                adp?.setData((response.data)!!)

                            } else {
                                // Shows the server message when success is not "1" or data is
                                // missing; the list stays unchanged.
                                Toast.makeText(
                                    this@StockManagementActivity,
                                    response.message,
                                    Toast.LENGTH_SHORT
                                ).show()

                            }
                        } else {
                            Toast.makeText(
                                this@StockManagementActivity,
                                "Unexpected error occurred",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    },
                    { e ->
                        L.e(TAG, "getDistributor: ", e)
                        if (e is IOException) {
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    })
        )
    }

    /**
     * Disposing pending requests stops their callbacks from touching views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Submit is offered only to employees outside history mode; returning true shows the menu
        // even when nothing was inflated.
        if (PreferenceUtils.getInstance().isEmployee && action != ACTION_HISTORY)
            menuInflater.inflate(R.menu.menu_submit, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up arrow acts as back; every item is reported as handled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_submit) {
            submitApi()
        }
        return true
    }

    private fun submitApi() {

        // Products whose stock has not been entered yet
        val result = adp?.list?.filter { TextUtils.isEmpty(it.temp_quantity) }

        // Submitting is blocked while any product is blank, e.g. three products with one empty
        // quantity give a result of size 1 and the toast; an empty list passes.
        if (!result.isNullOrEmpty()) {

            ToastUtils.shortToast(this, "Please fill all  stock.")
        } else {

            // Each product becomes a CurrentStock of its id and typed quantity, keeping the
            // adapter's order.
            val result =
                adp?.list?.map { CurrentStock(it.id, it.temp_quantity) }


            // The branch value is read from the field as it stands now, so edits made after
            // selecting the outlet are sent.
            val stock = SaveCurrentStock(distId, branchName.text.toString(), result)

            disposable.add(
                APIService.getEmployeeApi()
                    .save_current_stock(stock)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { response ->

                            if (response != null) {
                                // On success the screen closes after the toast; on failure it
                                // stays open with the entries intact so the user can resubmit.
                                if ("1" == response.success) {
                                    Toast.makeText(
                                        this@StockManagementActivity,
                                        response.message,
                                        Toast.LENGTH_SHORT
                                    ).show()

                                    finish()

                                } else {
                                    Toast.makeText(
                                        this@StockManagementActivity,
                                        response.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Toast.makeText(
                                    this@StockManagementActivity,
                                    "Unexpected error occurred",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        },
                        { e ->
                            L.e(TAG, "getDistributor: ", e)
                            if (e is IOException) {
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                            }
                        })
            )
        }
    }


    companion object {
        private const val TAG = "DistProductsList"
        /**
         * Intent action that switches the screen into read-only history mode.
         */
        const val ACTION_HISTORY = "history"

        /**
         * Opens the editable mode, with no intent action set.
         */
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, StockManagementActivity::class.java)
            intent.putExtra("data", model)
            context.startActivity(intent)
        }


        /**
         * Same extras as start, plus ACTION_HISTORY, which locks the branch field and hides the
         * submit item.
         */
        fun viewHistory(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, StockManagementActivity::class.java)
            intent.putExtra("data", model)
            intent.action = ACTION_HISTORY
            context.startActivity(intent)
        }
    }
}
