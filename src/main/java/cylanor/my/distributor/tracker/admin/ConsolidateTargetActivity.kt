/*
 * Shows a pie chart and three totals comparing completed work with the rest of the overall target,
 * using data fetched for the signed-in admin over a start/end date range. Two date pickers write
 * `start` and `end`, and the view button calls `getData` only when both are set. A launch with the
 * "dashboard" action hides the range controls, fixes both ends to today and fetches at once.
 * `getData` sends the request on the io scheduler and handles the result on the main thread, where
 * `displayChart` and the text views are filled. Every subscription goes into `disposable`, which
 * `onDestroy` clears.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.OverallTargetResponse
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.snackBar
import cylanor.my.distributor.tracker.widgets.MyDatePicker

open class ConsolidateTargetActivity : AppCompatActivity() {

    /**
     * Holds each subscription made by getData so that clearing it in onDestroy disposes pending
     * requests before their callbacks can touch this activity's views.
     */
    protected val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val action = intent?.action
        setContentView(R.layout.activity_consolidate_target)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The dashboard path sets both dates itself, so it can skip isValid and fetch straight
        // away.
        if (action == "dashboard") {
            findViewById<View>(R.id.divider).hide()
            findViewById<LinearLayout>(R.id.startEndViewExportLinear).hide()
            start = M.todayDate()
            end = M.todayDate()
            getData()
        }
        // Fetches only when both dates are set; otherwise isValid shows a snackbar naming the
        // missing date.
        findViewById<TextView>(R.id.view).setOnClickListener {
            if (isValid()) getData()
        }

        // The picked date is both shown on the button and stored in start; the end picker below
        // does the same for end, and both use the tag "DATE_PICKER".
        findViewById<TextView>(R.id.startDate).setOnClickListener {
            val datePicker = MyDatePicker()
            datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    findViewById<TextView>(R.id.startDate).text = date
                    start = date
                }
            })
            datePicker.show(supportFragmentManager, "DATE_PICKER")
        }
        findViewById<TextView>(R.id.endDate).setOnClickListener {
            val datePicker = MyDatePicker()
            datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    findViewById<TextView>(R.id.endDate).text = date
                    end = date
                }
            })
            datePicker.show(supportFragmentManager, "DATE_PICKER")
        }
    }

    /**
     * Both stay null until picked or set by the dashboard path, and are passed as they are to
     * getOverallTargets; they are protected so a subclass overriding getData can read them.
     */
    protected var start: String? = null
    protected var end: String? = null

    /**
     * Both callbacks hide the progress dialog. If the response or its data is null, nothing else
     * changes, so the chart and totals keep their previous values.
     */
    protected open fun getData() {
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi()
            .getOverallTargets(PreferenceUtils.instance.adminId, start, end)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<OverallTargetResponse> {
                LPLUtils.hideProgress(dialog)
                val data = it?.data
                if (data != null) {
                    // Missing totals count as 0.0, so an overall of 100.0 with 40.0 completed
                    // gives a pending value of 60.0.
                    val overallTarget = data.overall_target ?: 0.0
                    val completedTarget = data.today_completed_target ?: 0.0
                    val pendingTarget = overallTarget - completedTarget
                    displayChart(data.today_completed_target ?: 0.0, pendingTarget)

                    // Completed and total show the raw field or "0" when missing, while pending
                    // always shows the computed double, such as "60.0".
                    findViewById<TextView>(R.id.completed).text =
                        it.data?.today_completed_target?.toString() ?: "0"
                    findViewById<TextView>(R.id.pending).text = pendingTarget.toString()
                    findViewById<TextView>(R.id.total).text =
                        it.data?.overall_target?.toString() ?: "0"
                }
            }, Consumer<Throwable> {
                LPLUtils.hideProgress(dialog)
                Log.e(TAG, "getData: ", it)
                // An IOException is reported as no connection; any other error shows its own
                // message.
                if (it is IOException)
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                else Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
            })
        )
    }

    /**
     * The entries are pending then completed, and the colors list follows the same order: red for
     * pending, btn_green for completed. With percent values on, 60.0 pending and 40.0 completed
     * show as 60 % and 40 %. Each call builds a new data set, so a later fetch replaces the
     * earlier slices.
     */
    protected fun displayChart(completed: Double, pending: Double) {
        val pieChart = findViewById<PieChart>(R.id.pieChart)
        pieChart.isUsePercentValues = true
        pieChart.isRotationEnabled = false
        val yValues = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        yValues.add(PieEntry(pending.toFloat(), "Pending"))
        yValues.add(PieEntry(completed.toFloat(), "Completed"))
        val dataSet = PieDataSet(yValues, "")
        colors.add(ContextCompat.getColor(this, R.color.red))
        colors.add(ContextCompat.getColor(this, R.color.btn_green))
        val description = pieChart.description
        description.text = "Consolidate Target Report"
        description.textSize = 11f
        description.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        dataSet.colors = colors
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter(findViewById<PieChart>(R.id.pieChart)))
        data.setValueTextColor(Color.WHITE)
        data.setValueTextSize(16f)
        pieChart.data = data
        pieChart.setEntryLabelColor(Color.BLACK)
        pieChart.setEntryLabelTextSize(10f)
        pieChart.animateY(1400, Easing.EaseInOutQuad)
        // Clears any selected slice before the redraw.
        pieChart.highlightValue(null)
        pieChart.invalidate()
    }

    /**
     * Start is checked first, so only one missing date is reported at a time; an empty string
     * counts as missing.
     */
    private fun isValid(): Boolean {
        if (TextUtils.isEmpty(start)) {
            findViewById<NestedScrollView>(R.id.rootLayout).snackBar("Select Start Date!")
            return false
        }
        if (TextUtils.isEmpty(end)) {
            findViewById<NestedScrollView>(R.id.rootLayout).snackBar("Select End Date!")
            return false
        }
        return true
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    /**
     * The up arrow acts like back, and the result still comes from the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Kept to 23 characters, the tag length limit that older Android versions enforce.
         */
        private const val TAG = "ConsolidateTargetActivi"
        /**
         * Sends no action, so the user must choose a range before anything loads.
         */
        fun start(context: Context?) {
            val starter = Intent(context, ConsolidateTargetActivity::class.java)
            context?.startActivity(starter)
        }

        fun startFromDashboard(context: Context?) {
            val starter = Intent(context, ConsolidateTargetActivity::class.java)
            starter.action = "dashboard"
            context?.startActivity(starter)
        }
    }
}
