/*
 * Creates or updates a target for an employee or for a distributor, depending on how the screen
 * was launched. The companion starters put ids and a type into extras, and for distributors they
 * also set an action string. onCreate reads these values. When a task id is present it loads the
 * existing target through fetchTask. It then either shapes the form for a distributor or loads
 * products through getProducts, whose outcome sets productsAvailable and drives handleVisibility.
 * Dates come from MyDatePicker dialogs, products come from a SpinnerDialog or from
 * onActivityResult, and group picks land in selectedGroup. The submit button and the menu item
 * both run addTask, which validates the form and then posts through postDistributorTarget or
 * postTask, with every request held in one CompositeDisposable.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.google.android.material.textfield.TextInputEditText
import com.learnpainless.core.utils.LPLUtils

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityAddTargetBinding
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.SingleTaskResponse
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class AddTargetActivity : AppCompatActivity() {

    /**
     * Raw date strings as handed over by MyDatePicker. The buttons show M.getFormattedDate of
     * them, but the requests send them unformatted. Both stay null until a date is picked or
     * fetchTask fills them, and addTask refuses to submit while either is null or empty.
     */
    var startDate: String? = null
    var endDate: String? = null
    /**
     * Holds every Rx subscription this screen starts, so that onDestroy can cancel all pending
     * requests with one call.
     */
    private val disposable = CompositeDisposable()
    lateinit var binding: ActivityAddTargetBinding
    /**
     * Built only when getProducts receives a non-empty product list. Until then a click on the
     * product field does nothing, because of the safe call.
     */
    var spinnerDialog: SpinnerDialog<ProductListResponse.ProductListModel>? = null

    /**
     * Each of these comes from the launching extras and is null when that extra is absent.
     * fetchTask later overwrites employeeId and groupId with the loaded target's values.
     */
    private var employeeId: String? = null
    private var groupId: String? = null
    private var taskId: String? = null
    private var distributorId: String? = null
    /**
     * Filled only by onActivityResult for CODE_PRODUCT_IN_GROUP. postTask sends the id of its
     * first entry.
     */
    private val selectedGroup = ArrayList<GroupProductList>()

    /**
     * An empty string means no product is chosen. It is set by the spinner dialog, by the CODE
     * result and by fetchTask. addTask checks it with isEmpty only when products are available.
     */
    private var productId: String = ""
    /**
     * Becomes true only when getProducts gets success "1" with a non-empty list. An error, an
     * empty reply, or a skipped load in overall or distributor mode leaves it false. The flag
     * picks both the layout in handleVisibility and the fields that addTask requires.
     */
    var productsAvailable = false
    /**
     * Only the value "overall" is ever compared. Any other value, null included, follows the
     * per-product path.
     */
    private var targetType: String? = null

    companion object {

        /**
         * Distributor mode is recognised by these two action strings, not by the presence of a
         * distributor id. onCreate, fetchTask and addTask all compare the intent action against
         * both.
         */
        private const val ACTION_ADD_DISTRIBUTOR_TARGET =
            "cylanor.my.distributor.tracker.admin.AddTargetActivity.ACTION_ADD_DISTRIBUTOR_TARGET"
        private const val ACTION_EDIT_DISTRIBUTOR_TARGET =
            "cylanor.my.distributor.tracker.admin.AddTargetActivity.ACTION_EDIT_DISTRIBUTOR_TARGET"
        private const val TAG = "AddTaskActivity"
        /**
         * Request codes matched in onActivityResult: CODE_PRODUCT_IN_GROUP for group picks and
         * CODE for a single product.
         */
        const val CODE_PRODUCT_IN_GROUP = 78
        const val CODE = 310

        /**
         * Employee add mode sets no task_id and no action, so onCreate skips fetchTask and then
         * loads products unless the type is "overall".
         */
        fun start(context: Context, employeeId: String, type: String?) {
            val intent = Intent(context, AddTargetActivity::class.java)
            intent.putExtra("employee_id", employeeId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        /**
         * Employee edit mode passes no employee_id. employeeId is filled from the fetched target,
         * so an update sent before fetchTask returns would carry a null employee.
         */
        fun startEdit(context: Context, taskId: String?, type: String?) {
            val intent = Intent(context, AddTargetActivity::class.java)
            intent.putExtra("task_id", taskId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        /**
         * Distributor add mode has no task_id, so nothing is fetched and the form opens empty with
         * only the value field shown.
         */
        fun startDistributor(context: Context, distributor_id: String?) {
            val intent = Intent(context, AddTargetActivity::class.java)
            intent.putExtra("distributor_id", distributor_id)
            intent.action = ACTION_ADD_DISTRIBUTOR_TARGET
            context.startActivity(intent)
        }

        /**
         * Distributor edit mode sets both the task id and the edit action, so fetchTask calls the
         * distributor endpoint.
         */
        fun startDistributorEdit(context: Context, distributor_id: String?, taskId: String?) {
            val intent = Intent(context, AddTargetActivity::class.java)
            intent.putExtra("task_id", taskId)
            intent.putExtra("distributor_id", distributor_id)
            intent.action = ACTION_EDIT_DISTRIBUTOR_TARGET
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        employeeId = intent.getStringExtra("employee_id")
        distributorId = intent.getStringExtra("distributor_id")
        taskId = intent.getStringExtra("task_id")
        targetType = intent.getStringExtra("type")
        // Any task id triggers a load, including in distributor mode, where handleDistributor
        // later replaces this title. fetchTask runs before binding is assigned; its result is
        // delivered on the main thread after onCreate has returned, and its callback reads
        // binding.
        if (taskId != null) {
            title = "Update Employee's Target"
            fetchTask()
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_target)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // Each tap opens a new picker. The chosen raw date is stored and shown formatted; the
        // end-date picker below works the same way.
        binding.startTime.setOnClickListener {
            val datePicker = MyDatePicker()
            datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    startDate = date
                    binding.startTime.text = M.getFormattedDate(startDate)
                }
            })
            datePicker.setDateLimited(true)
            datePicker.show(supportFragmentManager, "DATE_PICKER")
        }

        binding.endDate.setOnClickListener {
            val datePicker = MyDatePicker()
            datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    endDate = date
                    binding.endDate.text = M.getFormattedDate(endDate)
                }
            })
            datePicker.setDateLimited(true)
            datePicker.show(supportFragmentManager, "DATE_PICKER")
        }

        binding.submit.setOnClickListener { addTask() }

        // The inline product field depends on spinnerDialog. The custom spinner instead launches
        // ProductSpinnerActivity, and its pick is read back in onActivityResult under CODE.
        findViewById<TextView>(R.id.product).setOnClickListener { spinnerDialog?.showSpinnerDialog() }
        findViewById<MyCustomSpinner>(R.id.customSpn).setOnClickListener {
            ProductSpinnerActivity.start(
                this
            )
        }
        // Passes the current groupId, which is null in add mode until a target is fetched or a
        // group is picked.
        findViewById<MyCustomSpinner>(R.id.groupOfProducts).setOnClickListener {
            GroupList.selectProductsInGroup(
                this,
                groupId
            )
        }

        // In distributor mode products are never loaded, so productsAvailable stays false for the
        // lifetime of the screen.
        if (intent?.action == ACTION_ADD_DISTRIBUTOR_TARGET || intent?.action == ACTION_EDIT_DISTRIBUTOR_TARGET) {
            handleDistributor()
        } else {
            // Returns before getProducts, so productsAvailable is still false. handleVisibility
            // then hides the product fields and shows the value field. The group picker is shown
            // explicitly here because that branch leaves it untouched.
            if (targetType == "overall") {
                handleVisibility()
                findViewById<MyCustomSpinner>(R.id.groupOfProducts).visibility = View.VISIBLE
                return
            }
            getProducts()
        }
    }

    /**
     * Shows only the value field for distributors. The group picker is not touched, so its
     * visibility stays whatever the layout declares.
     */
    private fun handleDistributor() {
        findViewById<View>(R.id.product).visibility = View.GONE
        findViewById<View>(R.id.customSpn).visibility = View.GONE
        findViewById<View>(R.id.quantityLayout).visibility = View.GONE
        findViewById<View>(R.id.targetLayout).visibility = View.GONE
        findViewById<View>(R.id.valueLayout).visibility = View.VISIBLE
        title = if (taskId == null) "Add Distributor's Target" else "Update Distributor's Target"
    }

    /**
     * Chooses among four layouts. With products and "overall", only the value field and groups
     * show. With products and any other type, the product spinner and quantity show. Without
     * products and "overall", only the value field shows. Without products and any other type,
     * only the free-text target shows.
     */
    fun handleVisibility() {
        if (productsAvailable) {
            if (targetType == "overall") {
                findViewById<View>(R.id.product).visibility = View.GONE
                findViewById<View>(R.id.customSpn).visibility = View.GONE
                findViewById<View>(R.id.quantityLayout).visibility = View.GONE
                findViewById<View>(R.id.targetLayout).visibility = View.GONE
                findViewById<View>(R.id.valueLayout).visibility = View.VISIBLE

                findViewById<View>(R.id.groupOfProducts).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.customSpn).visibility = View.VISIBLE
                findViewById<View>(R.id.quantityLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.targetLayout).visibility = View.GONE
                findViewById<View>(R.id.valueLayout).visibility = View.GONE
                findViewById<View>(R.id.groupOfProducts).visibility = View.GONE

            }
        } else {
            if (targetType == "overall") {
                findViewById<View>(R.id.product).visibility = View.GONE
                findViewById<View>(R.id.customSpn).visibility = View.GONE
                findViewById<View>(R.id.quantityLayout).visibility = View.GONE
                findViewById<View>(R.id.targetLayout).visibility = View.GONE
                findViewById<View>(R.id.valueLayout).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.product).visibility = View.GONE
                findViewById<View>(R.id.customSpn).visibility = View.GONE
                findViewById<View>(R.id.quantityLayout).visibility = View.GONE
                findViewById<View>(R.id.targetLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.valueLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Requests the product list for the admin id stored in preferences, or an empty string when
     * that id is null. The request is subscribed on the io scheduler and its result arrives on the
     * main thread; swapping the order of observeOn and subscribeOn here would not change that.
     */
    private fun getProducts() {

        disposable.add(
            APIService.getEmployeeApi().getProducts(
                PreferenceUtils.getInstance().getRealAdminId() ?: "",
                "",
                ""
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ productListResponse: ProductListResponse? ->
                    if (productListResponse != null) {
                        // Unlike the other replies, success is compared exactly here, not ignoring
                        // case. For example, "1" with three items sets the flag and builds the
                        // dialog, while "1" with an empty list shows "No Product".
                        if ("1" == productListResponse.success && productListResponse.data != null && productListResponse.data.isNotEmpty()) {
                            productsAvailable = true
                            spinnerDialog = SpinnerDialog(
                                this,
                                productListResponse.data,
                                "Select Product"
                            )
                            spinnerDialog?.bindOnSpinnerListener(object :
                                SpinnerDialog.OnSpinnerItemClick<ProductListResponse.ProductListModel> {
                                override fun onClick(item: ProductListResponse.ProductListModel) {
                                    productId = item.id
                                    findViewById<TextView>(R.id.product).text = item.name
                                    findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(
                                        item.name
                                    )
                                }
                            })
                        } else {
                            productsAvailable = false
                            findViewById<TextView>(R.id.product).text = "No Product"
                            findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("No Product")
                        }
                    } else {
                        productsAvailable = false
                    }
                    // Runs after every outcome, the error path included, so the form is never left
                    // in its initial layout once the load finishes.
                    handleVisibility()
                }, { error: Throwable ->
                    productsAvailable = false
                    handleVisibility()
                    L.e(
                        TAG, "addProduct: ", error
                    )
                    // An IOException shows the no_internet string. Any other error shows its own
                    // localized message. The other requests in this class use the same split.
                    if (error is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    /**
     * A progress dialog is shown first and hidden in both the success and the error callbacks. The
     * endpoint depends on the action: distributor targets are loaded without targetType, while
     * employee targets pass it along.
     */
    private fun fetchTask() {
        val progress: ProgressDialog = LPLUtils.showProgress(this)
        val single = when (intent?.action) {
            ACTION_ADD_DISTRIBUTOR_TARGET, ACTION_EDIT_DISTRIBUTOR_TARGET -> {
                APIService.getEmployeeApi().getSingleDistributorTarget(taskId)
            }
            else -> {
                APIService.getEmployeeApi().getSingleTarget(taskId, targetType)
            }
        }


        disposable.add(
            single
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: SingleTaskResponse? ->
                    LPLUtils.hideProgress(progress)
                    if (response != null) {
                        // Success is matched ignoring case and requires data to be present.
                        // Otherwise the server message is shown and the form stays empty.
                        if ("1".equals(response.success, ignoreCase = true) && response.data != null) {
                            val data = response.data
                            startDate = data?.fromDate
                            endDate = data?.toDate
                            employeeId = data?.employeeId
                            // The groupId field is handed to GroupList.selectProductsInGroup
                            // as the current group. postTask sends it when no group is picked.
                            groupId = data?.group_id
                            binding.startTime.text = M.getFormattedDate(startDate)
                            binding.endDate.text = M.getFormattedDate(endDate)
                            binding.etTask.setText(data?.targetDetails)
                            // A null product id becomes an empty string, so addTask still asks for
                            // a product when products are available.
                            productId = data?.product_id ?: ""
                            findViewById<TextView>(R.id.product).text = data?.product_name
                            findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(
                                data?.product_name
                            )
                            findViewById<MyCustomSpinner>(R.id.groupOfProducts).setCustomSpinnerText(
                                data?.group_name
                            )
                            findViewById<TextInputEditText>(R.id.quantity).setText(data?.quantity)
                            // Quantity and amount are both filled whatever the mode, and
                            // handleVisibility decides which of the two fields is visible.
                            findViewById<TextInputEditText>(R.id.etValue).setText(data?.amount)
                        } else {
                            SnackBarUtils.show(binding.root, response.message)
                        }
                    } else {
                        SnackBarUtils.show(binding.root, "An error occurred.")
                    }
                }) { error: Throwable ->
                    LPLUtils.hideProgress(progress)
                    Log.e(
                        TAG, "fetchTask: ", error
                    )
                    if (error is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * Checks run in order and stop at the first failure. For example, with no products, type
     * "overall" and an empty value field, it shows "Please enter Target value." and sends nothing.
     * With products, both a product id and a quantity are required.
     */
    private fun addTask() {
        if (TextUtils.isEmpty(startDate)) {
            SnackBarUtils.show(binding.root, "Please select Start Date")
            return
        }
        if (TextUtils.isEmpty(endDate)) {
            SnackBarUtils.show(binding.root, "Please select End Date")
            return
        }
        if (productsAvailable) {
            if (TextUtils.isEmpty(productId)) {
                SnackBarUtils.show(binding.root, "Please select product")
                return
            }
            if (findViewById<TextInputEditText>(R.id.quantity).length() == 0) {
                SnackBarUtils.show(binding.root, "Please enter quantity")
                return
            }
        } else { // products were not available
            // Distributor targets and "overall" targets need a value. Any other employee target
            // without products needs the free-text target instead.
            if (targetType == "overall" || intent?.action == ACTION_ADD_DISTRIBUTOR_TARGET || intent?.action == ACTION_EDIT_DISTRIBUTOR_TARGET) {
                if (findViewById<TextInputEditText>(R.id.etValue).length() == 0) {
                    SnackBarUtils.show(binding.root, "Please enter Target value.")
                    return
                }
            } else if (binding.etTask.length() == 0) {
                SnackBarUtils.show(binding.root, "Please enter Target.")
                return
            }
        }

        // The endpoint is chosen by the intent action, not by whether distributorId is set.
        if (intent?.action == ACTION_ADD_DISTRIBUTOR_TARGET || intent?.action == ACTION_EDIT_DISTRIBUTOR_TARGET) {
            postDistributorTarget()
        } else {
            postTask()
        }

    }

    /**
     * taskId is null in add mode and holds the target's id in edit mode, and one endpoint serves
     * both. The free-text target is trimmed before sending, but the value field is sent as typed.
     */
    private fun postDistributorTarget() {
        val progress: ProgressDialog = LPLUtils.showProgress(this)
        disposable.add(
            APIService.getEmployeeApi().postDistributorTarget(
                taskId,
                PreferenceUtils.getInstance().getUserId(),
                distributorId, startDate, endDate, binding.etTask.text.toString().trim(),
                findViewById<TextInputEditText>(R.id.etValue).text.toString()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: BaseResponse? ->
                    LPLUtils.hideProgress(progress)
                    if (response != null) {
                        if ("1".equals(response.success, ignoreCase = true)) {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                            // A success closes the screen by going back. A failure keeps the form
                            // so the user can retry.
                            onBackPressed()
                        } else {
                            SnackBarUtils.show(binding.root, response.message)
                        }
                    } else {
                        SnackBarUtils.show(binding.root, "An error occurred.")
                    }
                }) { error: Throwable ->
                    LPLUtils.hideProgress(progress)
                    Log.e(
                        TAG,
                        "postDistributorTarget: ",
                        error
                    )
                    if (error is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })

    }

    /**
     * A null taskId posts a new target. Any other taskId updates the existing one. Both send the
     * same form fields, and only the add call also includes the user id from preferences.
     */
    private fun postTask() {
        val progress: ProgressDialog = LPLUtils.showProgress(this)
        // This local shadows the groupId field. The id that gets sent comes from the first
        // selectedGroup entry, or from the field that fetchTask fills when nothing was picked,
        // or is an empty string when neither is set.
        val groupId = if (selectedGroup.isEmpty()) {
            this.groupId ?: ""
        } else {
            selectedGroup[0].id!!
        }
        // Returns after queueing the add request so that the update request below is not also
        // sent.
        if (taskId == null) {
            disposable.add(
                APIService.getEmployeeApi().postTarget(
                    PreferenceUtils.getInstance().getUserId(),
                    employeeId, startDate, endDate,
                    productId, findViewById<TextInputEditText>(R.id.quantity).text.toString()
                        .trim(),
                    binding.etTask.text.toString().trim(),
                    targetType, findViewById<TextInputEditText>(R.id.etValue).text.toString(),
                    groupId
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: BaseResponse? ->
                        LPLUtils.hideProgress(progress)
                        if (response != null) {
                            if ("1".equals(response.success, ignoreCase = true)) {
                                Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                                onBackPressed()
                            } else {
                                SnackBarUtils.show(binding.root, response.message)
                            }
                        } else {
                            SnackBarUtils.show(binding.root, "An error occurred.")
                        }
                    }) { error: Throwable ->
                        LPLUtils.hideProgress(progress)
                        Log.e(
                            TAG,
                            "postTask: ",
                            error
                        )
                        if (error is IOException) {
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    })
            return
        }
        // Update path. employeeId here is the value fetchTask loaded, because the edit starter
        // passes no employee extra.
        disposable.add(
            APIService.getEmployeeApi().updateTarget(
                taskId, employeeId,
                startDate, endDate, productId,
                findViewById<TextInputEditText>(R.id.quantity).text.toString().trim(),
                binding.etTask.text.toString().trim(),
                targetType, findViewById<TextInputEditText>(R.id.etValue).text.toString(), groupId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: BaseResponse? ->
                    LPLUtils.hideProgress(progress)
                    if (response != null) {
                        if ("1".equals(response.success, ignoreCase = true)) {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                            onBackPressed()
                        } else {
                            SnackBarUtils.show(binding.root, response.message)
                        }
                    } else {
                        SnackBarUtils.show(binding.root, "An error occurred.")
                    }
                }) { error: Throwable ->
                    LPLUtils.hideProgress(progress)
                    Log.e(
                        TAG,
                        "postTask: ",
                        error
                    )
                    if (error is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * Results for other request codes, or results without RESULT_OK or data, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE_PRODUCT_IN_GROUP) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Each pick replaces the earlier entries, so groupId and the label follow the
                    // latest pick.
                    val list = data.getParcelableArrayListExtra<GroupProductList>("data")
                    selectedGroup.clear()
                    selectedGroup.addAll(list!!)
                    groupId = selectedGroup[0].id
                    findViewById<MyCustomSpinner>(R.id.groupOfProducts)
                        .setCustomSpinnerText("Selected Group ${selectedGroup.size}")
                }
            }
        } else if (requestCode == CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val product =
                        data.getParcelableExtra<ProductListResponse.ProductListModel>("data")
                    if (product != null) {
                        findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(product.name)
                        productId = product.id
                    }
                }
            }
        }
    }

    /**
     * Clearing the disposable cancels pending requests, so their callbacks cannot touch views of a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    /**
     * The inflated submit action reaches addTask through onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_submit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home goes back and the submit action runs the same validation as the submit button. Both
     * cases still fall through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_submit) {
            addTask()
        }
        return super.onOptionsItemSelected(item)
    }
}
