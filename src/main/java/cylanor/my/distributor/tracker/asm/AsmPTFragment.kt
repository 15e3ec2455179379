/*
 * Shows one primary target as text fields and as a pie chart of pending against completed.
 * onViewCreated subscribes to the event bus stream of AsmPrimaryTarget values. Each emission goes
 * to setData, which fills the TextViews and converts the quantity strings to doubles for
 * displayChart.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.EventBus

/**
 * A simple [Fragment] subclass.
 */
class AsmPTFragment : Fragment() {

    companion object {
        const val TAG = "AsmPTFragment"
    }

    /**
     * Cleared in onDestroyView, so each subscription lives only as long as the view it fills.
     */
    val disposable = CompositeDisposable()
    var modelPrimary: AsmPrimaryTarget? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_asm_p_t, container, false)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed on the main thread because setData touches views. onViewCreated runs for each
        // new view, so each view gets its own subscription.
        disposable.add(EventBus.instance.getGiveDataToPrimaryFragment()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                setData(it)
            }, {
                Log.e(TAG, "onCreate: ", it)
            })
        )
    }

    /**
     * The text fields accept null and then show nothing. The chart step works from the numeric
     * strings primary_target, completed and pending.
     */
    private fun setData(model: AsmPrimaryTarget?) {
        requireView().findViewById<TextView>(R.id.startDate).text = model?.start_date
        requireView().findViewById<TextView>(R.id.endDate).text = model?.end_date
        requireView().findViewById<TextView>(R.id.product).text = model?.target_name
        requireView().findViewById<TextView>(R.id.duration).text = model?.duration
        requireView().findViewById<TextView>(R.id.quantity).text = model?.primary_target
        requireView().findViewById<TextView>(R.id.completed).text = model?.completed
        requireView().findViewById<TextView>(R.id.pending).text = model?.pending

        var assigned = model?.primary_target?.toDouble()
        var completed = model?.completed?.toDouble()
        var pending = model?.pending?.toDouble()
        displayChart(assigned, completed, pending)
    }

    /**
     * Both slices are percentages of assigned, built by multiplying and then dividing. For
     * example, assigned 200, completed 150 and pending 50 give 100.0 * 50 / 200 = 25.0 pending and
     * 75.0 completed. With setUsePercentValues on, the chart rescales slices to their own total,
     * so the shown shares add up to 100 even when completed plus pending differs from assigned.
     */
    private fun displayChart(assigned: Double?, completed: Double?, pending: Double?) {
        var pendingPercent: Double = 100.0 * pending!!
        pendingPercent /= assigned!!

        var completedPercent = 100.0 * completed!!
        completedPercent /= assigned

        requireView().findViewById<PieChart>(R.id.pieChart).setUsePercentValues(true)
        requireView().findViewById<PieChart>(R.id.pieChart).isRotationEnabled = false
        requireView().findViewById<PieChart>(R.id.pieChart).centerText = "Quantity Target"

        val yValues: ArrayList<PieEntry> = ArrayList()
        val colors = ArrayList<Int>()

        // Entry order sets colour order: the first entry, Pending, takes red, and the second,
        // Completed, takes btn_green.
        yValues.add(PieEntry(pendingPercent.toFloat(), "Pending"))
        yValues.add(PieEntry(completedPercent.toFloat(), "Completed"))


        var dataSet = PieDataSet(yValues, "")


        colors.add(ContextCompat.getColor(requireActivity(), R.color.red))
        colors.add(ContextCompat.getColor(requireActivity(), R.color.btn_green))

        requireView().findViewById<PieChart>(R.id.pieChart).description.text =
            "Quantity Target Chart"
        dataSet.colors = colors
        val pieData = PieData(dataSet)
        // Labels the slice values as percentages, matching the percent mode turned on above.
        pieData.setValueFormatter(PercentFormatter(requireView().findViewById(R.id.pieChart)))
        requireView().findViewById<PieChart>(R.id.pieChart).data = pieData
        requireView().findViewById<PieChart>(R.id.pieChart)
            .animateY(1400, Easing.EaseInOutQuad)
        // Clears any slice highlight left over from earlier data before invalidate redraws the
        // chart.
        requireView().findViewById<PieChart>(R.id.pieChart).highlightValue(null)
        requireView().findViewById<PieChart>(R.id.pieChart).invalidate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

}
