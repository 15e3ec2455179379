/*
 * Shows one quantity target fetched from the employee API, with its dates, duration, product,
 * quantities and a pie chart of pending against completed amounts, and lets an admin edit or
 * delete it. onCreate reads the task id and history flag, subscribes to task status events and
 * requests the product list once, while onResume and pull-to-refresh call fetchData, which fills
 * the views and then calls displayChart. The product list response only sets productsAvailable and
 * switches between the product/quantity layouts and the target layout through handleVisibility.
 * Every network and event subscription is kept in one CompositeDisposable that is cleared in
 * onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.learnpainless.core.utils.LPLUtils
import com.marcoscg.dialogsheet.DialogSheet

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.activity_target_info.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AddTargetActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class TargetInfoActivity : AppCompatActivity() {
    /**
     * Server id of the shown target, read from the "task_id" extra; it is passed unchanged to the
     * fetch, edit and delete calls and may be null when the extra is missing.
     */
    private var taskId: String? = null
    /**
     * Holds every Rx subscription this screen starts, so onDestroy can stop all of them at once.
     */
    private val disposable = CompositeDisposable()

    // decides whether the product and quantity layouts or the target layout are shown
    private var productsAvailable = false
    /**
     * True when opened from history; in that case the edit/delete menu is never inflated, even for
     * admins.
     */
    private var isHistory = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keys read here must match the ones written by start in the companion object.
        taskId = intent.getStringExtra("task_id")
        Log.d(TAG, "onCreate: taskId $taskId")
        // start writes this extra as a Serializable Boolean; when it is null or absent, the
        // default false is used.
        isHistory = intent.getBooleanExtra("is_history", false)

        setContentView(R.layout.activity_target_info)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // refresh page when a task status update is published
        disposable.add(
                EventBus.getInstance().taskStatusUpdateObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            // Events are observed on the main thread, so calling fetchData here
                            // can update views directly.
                            fetchData()
                        }) { e -> Log.e(TAG, "onCreate: ", e) }
        )
        // Pull-to-refresh calls fetchData, so it reloads only the task, not the product
        // list.
        refreshLayout.setOnRefreshListener { fetchData() }
        // The products request runs only once per activity instance, unlike fetchData, which also
        // runs on every resume.
        getProducts()
    }

    private fun displayChart(
            totalQuantity: Double,
            completedQuantity: Double,
            pendingQuantity: Double
    ) {
        //show values as percentages
        pieChart.isUsePercentValues = true
        // Rotation is turned off so the slices stay in a fixed position.
        pieChart.isRotationEnabled = false
        pieChart.centerText = "Quantity Target"

        //adding values to the list
        val pieEntries = ArrayList<PieEntry>()
        val colorsList = ArrayList<Int>()

        // A total of 0.0 or less gives 0 for both values.
        // Example: pending 50 of total 200 gives 25.0.
        val modelAmount = if (totalQuantity > 0) (pendingQuantity * 100 / totalQuantity).toFloat() else 0f
        // With total 200 and completed 150 this gives 75.0; the pending value is computed the same
        // way on the line above.
        val fuelAmount = if (totalQuantity > 0) (completedQuantity * 100 / totalQuantity).toFloat() else 0f

        // Entry order must match colorsList below: the first entry, Pending, is drawn red and the
        // second, Completed, is drawn green.
        pieEntries.add(PieEntry(modelAmount, "Pending"))
        pieEntries.add(PieEntry(fuelAmount, "Completed"))

        //Adding data to dataset
        val dataSet = PieDataSet(pieEntries, "")
        colorsList.add(ContextCompat.getColor(this, R.color.red))
        colorsList.add(ContextCompat.getColor(this, R.color.btn_green))
        pieChart.description.text = "Quantity Target Chart"

        dataSet.colors = colorsList
        val data = PieData(dataSet)
        // Because isUsePercentValues is on, the chart shows each slice as a share of the sum of
        // both entries. If pending plus completed does not equal total, the labels still add up to
        // 100 percent.
        data.setValueFormatter(PercentFormatter(pieChart))

        pieChart.data = data

        pieChart.animateY(1400, Easing.EaseInOutQuad)

        // Clears any slice left highlighted from an earlier load before redrawing with the new
        // data.
        pieChart.highlightValue(null)
        pieChart.invalidate()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the target every time the screen comes back, for example after returning from
        // the edit screen, so the shown values stay current.
        fetchData()
    }

    private fun fetchData() {
        val employeeApi = APIService.getEmployeeApi()
        // The spinner is turned off in both the success and error callbacks, so it never stays on
        // after a response.
        refreshLayout.isRefreshing = true
        disposable.add(
                employeeApi.getSingleTarget(taskId, null).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ singleTaskResponse ->
                            refreshLayout.isRefreshing = false
                            if (singleTaskResponse != null) {
                                // Only a success value of "1" (compared case-insensitively) with
                                // non-null data fills the views; any other response shows the
                                // server message in a snackbar.
                                if ("1".equals(
                                                singleTaskResponse.success,
                                                ignoreCase = true
                                        ) && singleTaskResponse.data != null
                                ) {
                                    val taskDetail = singleTaskResponse.data
                                    startDate.text =
                                            M.getFormattedDate(taskDetail.fromDate)
                                    endDate.text =
                                            M.getFormattedDate(taskDetail.toDate)
                                    // The duration text is shown exactly as the server sends it,
                                    // with no formatting.
                                    duration.text = taskDetail.duration
                                    total.text =
                                            taskDetail.targetDetails
                                    product.text =
                                            taskDetail.product_name
                                    quantity.text =
                                            taskDetail.quantity
                                    // For "0" and "1" a literal string is set; any other value is
                                    // formatted with %s in the default locale, which renders it as
                                    // text.
                                    if (taskDetail.completed == "0") {
                                        completed.text =
                                                "0"
                                    } else if (taskDetail.completed == "1") {
                                        completed.text =
                                                "1"
                                    } else {
                                        completed.text =
                                                String.format(
                                                        Locale.getDefault(),
                                                        "%s",
                                                        taskDetail.completed
                                                )
                                    }

                                    // A missing or non-numeric quantity becomes 0.0. With a total
                                    // of 0.0, displayChart gives both slices 0.
                                    val totalQuantity =
                                            taskDetail.quantity?.toDoubleOrNull() ?: 0.0
                                    val completedQuantity =
                                            taskDetail.completed?.toDoubleOrNull() ?: 0.0
                                    val pendingQuantity =
                                            taskDetail.pending?.toDoubleOrNull() ?: 0.0
                                    displayChart(totalQuantity, completedQuantity, pendingQuantity)
                                } else {
                                    SnackBarUtils.show(
                                            refreshLayout,
                                            singleTaskResponse.message
                                    )
                                }
                            } else {
                                SnackBarUtils.show(refreshLayout, "An error occurred.")
                            }
                        }) { throwable ->
                            refreshLayout.isRefreshing = false
                            Log.e(TAG, "onResume: ", throwable)
                            // IOException, which covers network failures, maps to the no-internet
                            // string; any other error shows its localized message.
                            if (throwable is IOException) {
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(
                                        this,
                                        throwable.localizedMessage,
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every branch falls through to the super call below, so the returned value always comes
        // from the base class.
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // Opens the edit screen for the same task id. When this screen resumes, onResume calls
            // fetchData and shows the edited values.
            cylanor.my.mgc.tracker.R.id.edit -> AddTargetActivity.startEdit(this, taskId, null)
            cylanor.my.mgc.tracker.R.id.delete -> showDeleteDialog()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a confirmation sheet from the sheet_delete layout, and only its positive button leads
     * to deleteTask.
     */
    private fun showDeleteDialog() {
        val view = View.inflate(this, R.layout.sheet_delete, null)
        val dialogSheet = DialogSheet(this)
        dialogSheet.setView(view)
        val negative = view.findViewById<AppCompatButton>(cylanor.my.mgc.tracker.R.id.buttonNegative)
        val positive = view.findViewById<AppCompatButton>(cylanor.my.mgc.tracker.R.id.buttonPositive)
        negative.setOnClickListener { dialogSheet.dismiss() }
        positive.setOnClickListener {
            dialogSheet.dismiss()
            deleteTask()
        }
        // The sheet cannot be cancelled, so it closes only through one of its two buttons.
        dialogSheet.setTitle("Warning!").setCancelable(false).show()
    }

    private fun deleteTask() {
        // A blocking progress indicator is shown while the delete request runs. Both the success
        // and error callbacks hide it.
        val progress = LPLUtils.showProgress(this)
        val employeeApi = APIService.getEmployeeApi()
        disposable.add(
                employeeApi.deleteFullTarget(taskId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ baseResponse ->
                            LPLUtils.hideProgress(progress)
                            if (baseResponse != null) {
                                if ("1".equals(baseResponse.success, ignoreCase = true)) {
                                    Toast.makeText(
                                            this,
                                            baseResponse.message,
                                            Toast.LENGTH_SHORT
                                    ).show()
                                    // After a successful delete the screen closes, because the
                                    // target it shows no longer exists.
                                    onBackPressed()
                                } else {
                                    SnackBarUtils.show(refreshLayout, baseResponse.message)
                                }
                            } else {
                                SnackBarUtils.show(refreshLayout, "An error occurred.")
                            }
                        }) { throwable ->
                            LPLUtils.hideProgress(progress)
                            Log.e(TAG, "deleteTask: ", throwable)
                            if (throwable is IOException) {
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(
                                        this,
                                        throwable.localizedMessage,
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                        })
    }

    /**
     * Exactly one of the two groups is visible. Products available shows the product and quantity
     * layouts; otherwise only the target layout is shown.
     */
    private fun handleVisibility() {
        if (productsAvailable) {
            productLayout.visibility = View.VISIBLE
            quantityLayout.visibility = View.VISIBLE
            targetLayout.visibility = View.GONE
        } else {
            productLayout.visibility = View.GONE
            quantityLayout.visibility = View.GONE
            targetLayout.visibility = View.VISIBLE
        }
    }

    private fun getProducts() {
        val employeeApi = APIService.getEmployeeApi()
        // A null admin id is sent as an empty string. The other query arguments are an empty
        // string and nulls.
        val adminId = PreferenceUtils.getInstance().realAdminId
        disposable.add(
                employeeApi.getProducts(adminId ?: "", "", null, null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ productListResponse ->
                            if (productListResponse != null) {
                                // Products count as available only when success is exactly "1"
                                // (case-sensitive, unlike the checks in fetchData) and the data
                                // list is non-empty.
                                productsAvailable = if ("1" == productListResponse.success
                                        && !productListResponse.data.isNullOrEmpty()
                                ) {
                                    true
                                } else {
                                    // fetchData also writes product.text, so whichever response
                                    // arrives last decides the label shown.
                                    product.text = "No Product"
                                    false
                                }
                            } else {
                                // A null response is handled like an empty list.
                                productsAvailable = false
                            }
                            handleVisibility()
                        }) { t ->
                            productsAvailable = false
                            // On failure the target layout is shown instead of the product
                            // layouts, the same as when no products are returned.
                            handleVisibility()
                            L.e(TAG, "addProduct: ", t)
                        }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The edit/delete menu is shown only to admins viewing a target that is not from history;
        // everyone else gets no extra items.
        if (!isHistory && PreferenceUtils.getInstance()
                        .isAdmin
        ) {
            menuInflater.inflate(R.menu.menu_edit_delete_white, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the subscriptions stops pending responses from calling back into views after
        // the activity is destroyed.
        disposable.clear()
    }

    companion object {
        private const val TAG = "TargetInfoActivity"

        /**
         * Use this to open the screen, so the extra keys match the ones onCreate reads.
         */
        fun start(context: Context, taskId: String?, isHistory: Boolean?) {
            context.startActivity(
                    Intent(context, TargetInfoActivity::class.java).apply {
                        putExtra("task_id", taskId)
                        // The Serializable cast picks the putExtra overload that accepts a
                        // nullable Boolean.
                        putExtra("is_history", isHistory as Serializable?)
                    }
            )
        }
    }
}
