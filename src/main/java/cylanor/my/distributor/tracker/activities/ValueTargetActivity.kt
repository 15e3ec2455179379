/*
 * Shows one overall value target as dates, amounts and a two-slice pie chart of pending against
 * completed share, with edit and delete actions for admins. The screen is opened through start;
 * onCreate reads its extras into the task id, history flag and user type. fetchData picks an API
 * call by user type and fills the views and chart from the response. It runs on every onResume, on
 * pull-to-refresh and on each task status event from the EventBus, so the screen reloads after
 * returning from the edit screen. All subscriptions go into one CompositeDisposable, which
 * onDestroy clears.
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

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_value_target.*

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AddTargetActivity
import cylanor.my.distributor.tracker.admin.ProductSpinnerActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.SingleTaskResponse
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class ValueTargetActivity : AppCompatActivity() {
    /**
     * Sent as the id in every request here and passed to the edit screen, so it must be set before
     * fetchData, deleteTask or the edit action runs.
     */
    private var taskId: String? = null
    /**
     * Combined with the admin flag in onCreateOptionsMenu to decide whether edit and delete are
     * offered.
     */
    private var isHistory: Boolean = false
    /**
     * Only "distributor" and "employees" lead to a request in fetchData; any other value,
     * including null, leaves the screen unfilled.
     */
    private var userType: String? = null
    /**
     * Holds the event bus, fetch and delete subscriptions so that onDestroy can drop them all at
     * once and no result reaches views that are gone.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written by start.
        taskId = intent.getStringExtra("task_id")
        userType = intent.getStringExtra("userType")
        isHistory = intent.getBooleanExtra("is_history", false)
        setContentView(R.layout.activity_value_target)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Task status updates and pull-to-refresh both call fetchData, so either one reloads the
        // whole screen.
        disposable.add(EventBus.getInstance().taskStatusUpdateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ fetchData() }, { throwable -> Log.e(TAG, "onCreate: ", throwable) }))
        refreshLayout.setOnRefreshListener { fetchData() }
    }

    /**
     * Each slice is a percentage of the assigned target. For example, assigned 200, completed 50
     * and pending 150 give Pending 75 and Completed 25. With percent values on, the chart shows
     * each slice as a share of the two slices' sum. So if pending plus completed differs from
     * assigned, the labels follow that sum: 100 pending and 50 completed out of 200 show as 66.7%
     * and 33.3%.
     */
    fun displayChart(assignedTarget: Double, completedTarget: Double, pendingTarget: Double) {
        pieChart.setUsePercentValues(true)
        pieChart.isRotationEnabled = false
        pieChart.centerText = "Target (Value)"
        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        // A zero assigned target clears the chart instead of dividing by zero, which would give
        // infinite or NaN slices. fetchData also passes 0.0 here when the amount is missing or not
        // a number.
        if (assignedTarget == 0.0) {
            pieChart.data = null
            pieChart.invalidate()
            return
        }
        entries.add(PieEntry((pendingTarget * 100 / assignedTarget).toFloat(), "Pending"))
        entries.add(PieEntry((completedTarget * 100 / assignedTarget).toFloat(), "Completed"))
        val dataSet = PieDataSet(entries, "")
        // The colors follow the order of the entries, so pending is red and completed is green.
        colors.add(ContextCompat.getColor(this, R.color.red))
        colors.add(ContextCompat.getColor(this, R.color.btn_green))
        pieChart.description.text = "Overall Target Chart"
        dataSet.colors = colors
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter(pieChart))
        pieChart.data = data
        pieChart.animateY(1400, Easing.EaseInOutQuad)
        pieChart.highlightValue(null)
        pieChart.invalidate()
    }


    /**
     * This runs after onCreate on first start and again whenever the screen comes back to the
     * front, for example after editing.
     */
    override fun onResume() {
        super.onResume()
        fetchData()
    }

    private fun fetchData() {
        val observable: Observable<SingleTaskResponse>?
        when (userType) {
            "distributor" -> {
                observable = APIService.getEmployeeApi().getSingleDistributorTarget(taskId)
            }

            "employees" -> {
                observable = APIService.getEmployeeApi().getSingleTarget(taskId, "overall")
            }

            else -> {
                observable = null
            }
        }


        // The spinner is turned on only when a request was chosen; both the success and the error
        // handler turn it off.
        if (observable != null) {
            refreshLayout.isRefreshing = true
            disposable.add(observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ singleTaskResponse ->
                        refreshLayout.isRefreshing = false
                        if (singleTaskResponse != null) {
                            // Fields are shown only when success is "1" in any letter case and
                            // data is present. Otherwise the server message goes to a snackbar and
                            // the earlier values stay on screen.
                            if ("1".equals(singleTaskResponse.getSuccess(), ignoreCase = true) && singleTaskResponse.data != null) {
                                val task = singleTaskResponse.data
                                startDate.text = M.getFormattedDate(task.fromDate)
                                endDate.text = M.getFormattedDate(task.toDate)
                                duration.text = task.duration
                                assignedTarget.text = task.amount
                                completedTarget.text = task.completed
                                pendingTarget.text = task.pending

                                //showing product count for connect tracker
                                if (BuildConfig.APPLICATION_ID == "cylanor.my.connect.tracker") {
                                    // The count of product details is shown only in that
                                    // application build. Tapping the row opens the product list
                                    // for the task's group, and the row is made visible only here.
                                    productCountOverall.text = task.productsDetail?.size.toString() + "    >>>"
                                    productCountOverAllLayout.setOnClickListener {
                                        ProductSpinnerActivity.viewGroupProduct(
                                                this@ValueTargetActivity,
                                                task.group_id)
                                    }
                                    productCountOverAllLayout.visibility = View.VISIBLE
                                }


                                // The amounts arrive as strings; null or non-numeric text counts
                                // as 0.0. For example, an amount of "abc" gives an assigned value
                                // of 0.0 and a cleared chart.
                                val assigned = task.amount?.toDoubleOrNull() ?: 0.0
                                val completed = task.completed?.toDoubleOrNull() ?: 0.0
                                val pending = task.pending?.toDoubleOrNull() ?: 0.0
                                displayChart(assigned, completed, pending)
                            } else {
                                val s = singleTaskResponse.getMessage()
                                SnackBarUtils.show(refreshLayout, s)
                            }
                        } else {
                            SnackBarUtils.show(refreshLayout, "An error occurred.")
                        }
                    }) { throwable ->
                        refreshLayout.isRefreshing = false
                        Log.e(TAG, "onResume: ", throwable)
                        // A network failure shows the fixed no-internet text; any other error
                        // shows its own message.
                        if (throwable is IOException)
                            SnackBarUtils.show(refreshLayout, R.string.no_internet)
                        else
                            SnackBarUtils.show(refreshLayout, throwable.localizedMessage)
                    })
        }
    }

    /**
     * Edit and delete can only be picked when the menu was inflated; edit opens the target editor
     * in "overall" mode for this task.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            cylanor.my.mgc.tracker.R.id.edit -> AddTargetActivity.startEdit(this, this.taskId, "overall")
            cylanor.my.mgc.tracker.R.id.delete -> showDeleteDialog()

            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Asks for confirmation in a bottom sheet built from the sheet_delete layout; the delete
     * request is sent only from its positive button.
     */
    private fun showDeleteDialog() {
        val view = View.inflate(this, R.layout.sheet_delete, null)
        val sheet = DialogSheet(this)
        sheet.setView(view)

        val negative = view.findViewById<AppCompatButton>(cylanor.my.mgc.tracker.R.id.buttonNegative)
        val positive = view.findViewById<AppCompatButton>(cylanor.my.mgc.tracker.R.id.buttonPositive)
        negative.setOnClickListener { v -> sheet.dismiss() }
        // This dismisses the sheet and starts the delete. Because the sheet is not
        // cancelable, back presses and outside taps do not close it; only the negative button
        // or the positive button dismisses it.
        positive.setOnClickListener { v ->
            sheet.dismiss()
            deleteTask()
        }

        sheet.setTitle("Warning!")
                .setCancelable(false)
                .show()
    }


    /**
     * A progress dialog is shown and then hidden in both the success and the error handler before
     * any message appears.
     */
    private fun deleteTask() {
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().deleteFullTarget(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ apiDeleteVisitTask ->
                    LPLUtils.hideProgress(dialog)
                    if (apiDeleteVisitTask != null) {
                        if ("1".equals(apiDeleteVisitTask.getSuccess(), ignoreCase = true)) {
                            Toast.makeText(this, apiDeleteVisitTask.getMessage(), Toast.LENGTH_SHORT).show()
                            // After the toast with the server message, the screen closes, because
                            // the deleted target has nothing left to show.
                            onBackPressed()
                        } else {
                            SnackBarUtils.show(refreshLayout, apiDeleteVisitTask.getMessage())
                        }
                    } else {
                        SnackBarUtils.show(refreshLayout, "An error occurred.")
                    }
                }) { throwable ->
                    LPLUtils.hideProgress(dialog)
                    Log.e(TAG, "deleteTask: ", throwable)
                    if (throwable is IOException)
                        SnackBarUtils.show(refreshLayout, R.string.no_internet)
                    else
                        SnackBarUtils.show(refreshLayout, throwable.localizedMessage)
                })
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Edit and delete appear only for admins looking at a target that is not from history.
        if (!isHistory && PreferenceUtils.getInstance().isAdmin) {
            menuInflater.inflate(R.menu.menu_edit_delete_white, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes every subscription still running, so late responses or status events
        // no longer touch this activity's views.
        disposable.clear()
    }

    companion object {


        private val TAG = "ValueTargetActivity"

        /**
         * If isHistory is null, onCreate reads it back as false, because getBooleanExtra falls
         * back to its default when no value is stored.
         */
        fun start(context: Context, taskId: String?, isHistory: Boolean?, userType: String?) {
            val starter = Intent(context, ValueTargetActivity::class.java)
                    .putExtra("task_id", taskId)
                    .putExtra("is_history", isHistory)
                    .putExtra("userType", userType)
            context.startActivity(starter)
        }
    }
}
