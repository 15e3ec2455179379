/*
 * Shows a form for adding or editing a minimum stock record and sends it to the server. The form
 * holds a product, quantity, amount, available stock, and a distributor or super stockist. Each
 * time the screen resumes, three Rx requests load the product, distributor and super stockist
 * lists on the io scheduler. Each successful list builds a SearchDialog, and picking an entry
 * stores its id in prodId, distId or ssId. saveMinStock reads those ids and the text fields. The
 * companion starters set the intent action, and update also passes a parcelable model that
 * onCreate uses to prefill the form.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils
import com.mirozo.searchdialog.SearchDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class MinStockActivity : AppCompatActivity() {
    /**
     * Holds every request started here so that onDestroy can drop them together.
     */
    val disposable = CompositeDisposable()

    /**
     * Set only from the "model" extra, which only update() puts, so it stays null for add and view
     * launches.
     */
    var model : MinStockRes? = null

    var action : String? = null

    /**
     * The three ids below start as null and are filled either by setData from the edited model or
     * by a SearchDialog pick; saveMinStock requires only prodId.
     */
    var prodId :String? = null

    var distId :String? = null

    var ssId :String? = null

    /**
     * Stays null until getDistribbutors succeeds, so tapping the distributor field before then
     * does nothing because of the ?. call.
     */
    var distSpinnerDialog: SearchDialog<GetDistributorModel>? = null

    private var spinnerDialog: SearchDialog<ProductListResponse.ProductListModel>? = null

    private var ssSpinnerDialog: SearchDialog<SuperStockist>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_min_stock)

        model = intent?.getParcelableExtra("model")

        action = intent?.action

        with(supportActionBar) {
            this?.setDisplayHomeAsUpEnabled(true)
        }

        findViewById<TextView>(R.id.product).setOnClickListener {
            spinnerDialog?.showDialog()
        }

        findViewById<TextView>(R.id.dist).setOnClickListener {
            distSpinnerDialog?.showDialog()
        }

        findViewById<TextView>(R.id.ss).setOnClickListener {
            ssSpinnerDialog?.showDialog()
        }

        findViewById<MaterialButton>(R.id.submit).setOnClickListener {
            saveMinStock()
        }

        // Any action other than ACTION_UPDATE, including ACTION_VIEW, gets the add title and no
        // prefilled data.
        if (ACTION_UPDATE == action) {
            model?.let { setData(it) }
            title = "Edit Minimum Stock"
        } else {
            title = "Add Minimum Stock"
        }
    }

    /**
     * Copies the edited record into the text fields and labels. It keeps each id only when it is
     * non-empty, so an empty product_id leaves prodId null and saving later stops at the product
     * check.
     */
    private fun setData(model: MinStockRes) {
        findViewById<TextInputEditText>(R.id.availableStock).setText(model.available_stock)
        findViewById<TextInputEditText>(R.id.quantity).setText(model.quantity)
        findViewById<TextInputEditText>(R.id.amount).setText(model.amount)

        findViewById<TextView>(R.id.product).text = model?.product_name
        findViewById<TextView>(R.id.ss).text = model?.super_stockist_name
        findViewById<TextView>(R.id.dist).text = model?.distributor_name

        if (!model?.product_id.isNullOrEmpty())
            prodId = model?.product_id.toString()

        if (!model?.distributor_id.isNullOrEmpty())
            distId = model?.distributor_id.toString()

        if (!model?.super_stockist_id.isNullOrEmpty())
            ssId = model?.super_stockist_id.toString()
    }

    private fun saveMinStock() {
        // Distributor takes priority when both ids are set: distId "5" and ssId "3" give
        // "distributor", and both null give an empty type.
        val type = if (!distId.isNullOrEmpty()) "distributor" else if (!ssId.isNullOrEmpty()) "super_stockist" else ""

        // Only the product is validated; quantity, amount and available stock are sent as typed,
        // even when empty.
        if (prodId.isNullOrEmpty()) {
            Toast.makeText(this, "Select product.", Toast.LENGTH_SHORT).show()
            return
        }

        // The progress dialog is hidden in both the success and the error callback, so it closes
        // whatever the outcome.
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().add_minimum_stock(
                type,
                PreferenceUtils.getInstance().userId,
                prodId, findViewById<TextInputEditText>(R.id.quantity).text.toString(),
                findViewById<TextInputEditText>(R.id.amount).text.toString(),
                findViewById<TextInputEditText>(R.id.availableStock).text.toString(),
                ssId, distId
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    LPLUtils.hideProgress(dialog)
                    if (it != null) {
                        // The success flag is compared as the string "1". Only on success does the
                        // screen finish; otherwise the server message is shown and the form stays
                        // open for another try.
                        if ("1" == it.success) {
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            finish()
                        } else {
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        ToastUtils.shortToast(this, null)
                    }
                }, {
                    LPLUtils.hideProgress(dialog)
                    L.e(TAG, it.localizedMessage, it)
                    // Network failures surface as IOException and get the no_internet text instead
                    // of the raw exception message.
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    private fun getProducts() {
        // A null realAdminId is sent as an empty string instead of null.
        disposable.add(APIService.getEmployeeApi().getProducts(PreferenceUtils.getInstance().realAdminId ?: "", "", null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it != null) {
                        // A list is accepted only with success "1" and at least one item. Each
                        // accepted response replaces the previous dialog, so the list reflects the
                        // latest load.
                        if ("1" == it.success && it.data != null && !it.data.isNullOrEmpty()) {
                            findViewById<TextView>(R.id.product).visibility = View.VISIBLE
                            spinnerDialog = SearchDialog(this, it.data, "Select Product") { dataBean ->
                                prodId = dataBean.id
                                findViewById<TextView>(R.id.product).text = dataBean.name
                                Log.i(TAG, "prod id = ${dataBean.id}")
                            }
                        } else {
                            // On failure the label reads "No Product", and spinnerDialog keeps
                            // whatever it held before, which is null on the first load.
                            findViewById<TextView>(R.id.product).text = "No Product"
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    L.e(TAG, "getProduct: ", it)
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    private fun getDistribbutors() {
        // Requests distributor-type entries, sending "0.0" for both coordinate arguments and the
        // current user type from M.
        disposable.add(APIService.getEmployeeApi().getDistributors(
                PreferenceUtils.getInstance().userId,
                "0.0",
                "0.0",
                "distributor",
                "",
                M.getUserType(),
                "", null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe( {
                    // Unlike the product and super stockist loads, an empty but non-null list
                    // still builds a dialog here.
                    if (it?.success == "1" && it.data != null) {
                        val d = it.data?.filter { model -> model.response == "distributor" }
                        findViewById<TextView>(R.id.dist).visibility = View.VISIBLE
                        distSpinnerDialog = SearchDialog(this, it.data, "Select Distributor") { dataBean ->
                            distId = dataBean.id
                            findViewById<TextView>(R.id.dist).text = dataBean.name
                            Log.i(TAG, "dist id = ${dataBean.id}")
                        }
                    } else {
                        Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    L.e(TAG, "getDist: ", it)
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    private fun getSuperStockists() {
        disposable.add(APIService.getEmployeeApi().getSuperStockists(PreferenceUtils.getInstance().adminId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // No success flag is checked for super stockists; any non-empty data list is
                    // enough to build the dialog.
                    if (it != null && it.data != null && !it.data.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.ss).visibility = View.VISIBLE
                        ssSpinnerDialog = SearchDialog(this, it.data, "Select SuperStockist") { s ->
                            ssId = s.id
                            findViewById<TextView>(R.id.ss).text = s.name
                            Log.i(TAG, "ss id = ${s.id}")
                        }
                    } else {
                        ToastUtils.shortToast(this, it.message)
                    }
                }, {
                    L.e(TAG, it.localizedMessage, it)
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    /**
     * The home arrow enabled in onCreate is routed to onBackPressed, which closes the form the
     * same way the back key does.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val integer = item?.itemId
        if(integer != null)
            when (integer) {
                android.R.id.home -> onBackPressed()
            }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Reloads all three lists every time the screen comes to the front and replaces their dialogs,
     * while ids already picked stay in place.
     */
    override fun onResume() {
        super.onResume()
        getProducts()
        getSuperStockists()
        getDistribbutors()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requests still running are dropped, so their answers never reach this closed screen.
        disposable.clear()
    }

    companion object {
        const val TAG = "MinStockActivity"
        /**
         * These action strings are put on the intent by the starters below and compared against
         * intent.action in onCreate.
         */
        const val ACTION_ADD = "add"
        const val ACTION_UPDATE = "update"
        const val ACTION_VIEW = "view"

        /**
         * Opens an empty form with ACTION_ADD.
         */
        fun add(context: Context) {
            Intent(context, MinStockActivity::class.java).run {
                this.action = ACTION_ADD
                context.startActivity(this)
            }
        }

        /**
         * Launches with ACTION_VIEW, which onCreate handles like an add.
         */
        fun view(context: Context) {
            Intent(context, MinStockActivity::class.java).run {
                this.action = ACTION_VIEW
                context.startActivity(this)
            }
        }

        /**
         * Passes the record under the "model" key that onCreate reads, so the form opens prefilled
         * with the edit title.
         */
        fun update(context: Context, model: MinStockRes) {
            Intent(context, MinStockActivity::class.java).run {
                this.putExtra("model", model)
                this.action = ACTION_UPDATE
                context.startActivity(this)
            }
        }
    }
}
