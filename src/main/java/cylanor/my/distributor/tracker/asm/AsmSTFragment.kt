/*
 * Shows one secondary-target record and a pie chart of its progress. After the view is created,
 * the fragment subscribes to an event bus stream and casts each item to AsmSecondaryTarget on the
 * main thread. setData copies the item's strings into seven text views and passes three of its
 * numeric strings to displayChart. displayChart turns the pending and completed counts into
 * percentages of the primary target and redraws the chart. The CompositeDisposable is the only
 * shared state; it is cleared in onDestroyView, so each new view subscribes again.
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

class AsmSTFragment : Fragment() {
    var modelPrimary: AsmSecondaryTarget? = null
    /**
     * Holds the bus subscription; clear() is used rather than dispose(), so the container stays
     * usable when onViewCreated runs again for a recreated view.
     */
    val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_asm_s_t, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscription is made here rather than in onCreate because setData calls
        // requireView(), which throws when no view exists.
        disposable.add(
            EventBus.getInstance().giveDataToSecondaryFragment
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A wrong item type throws ClassCastException inside onNext; RxJava routes it
                    // to the error handler below and ends this subscription.
                    setData(it as AsmSecondaryTarget)

                }, {
                    Log.e(TAG, "onCreate: ", it)
                })
        )
    }

    private fun setData(model: AsmSecondaryTarget?) {
        // A null model or field sets null text, which TextView shows as empty.
        requireView().findViewById<TextView>(R.id.startDate).text = model?.start_date
        requireView().findViewById<TextView>(R.id.endDate).text = model?.end_date
        requireView().findViewById<TextView>(R.id.product).text = model?.target_name
        requireView().findViewById<TextView>(R.id.duration).text = model?.duration
        requireView().findViewById<TextView>(R.id.quantity).text = model?.secondary_target
        requireView().findViewById<TextView>(R.id.completed).text = model?.completed
        requireView().findViewById<TextView>(R.id.pending).text = model?.pending

        displayChart(
            model?.primary_target?.toDouble(),
            model?.completed?.toDouble(),
            model?.pending?.toDouble()
        )
    }


    private fun displayChart(assigned: Double?, completed: Double?, pending: Double?) {


        // Example: assigned 200, completed 150 and pending 50 give pendingPer 25.0 and completePer
        // 75.0.
        var pendingPer = pending!! * 100.0 / assigned!!
        var completePer = completed!! * 100.0 / assigned

        //displaying percent values
        requireView().findViewById<PieChart>(R.id.pieChart).setUsePercentValues(true)
        //disabling rotation of the chart by touch
        requireView().findViewById<PieChart>(R.id.pieChart).setRotationEnabled(false)
        //Setting the center text
        requireView().findViewById<PieChart>(R.id.pieChart).setCenterText("Quantity Target")
        val yValues: ArrayList<PieEntry> = ArrayList()
        val colors = ArrayList<Int>()

        // Entry order must match the color order below, so Pending takes red and Completed takes
        // green.
        yValues.add(PieEntry(pendingPer.toFloat(), "Pending"))
        yValues.add(PieEntry(completePer.toFloat(), "Completed"))

        // The empty label leaves the data set unnamed in the legend.
        val dataSet = PieDataSet(yValues, "")

        colors.add(ContextCompat.getColor(requireActivity(), R.color.red))
        colors.add(ContextCompat.getColor(requireActivity(), R.color.btn_green))
        requireView().findViewById<PieChart>(R.id.pieChart).description.text =
            "Quantity Target Chart"
        dataSet.colors = colors
        val data = PieData(dataSet)
        // With percent values enabled, the chart rescales entries to their share of the sum, and
        // this formatter adds the percent sign, so 25 and 75 display as 25 % and 75 %.
        data.setValueFormatter(PercentFormatter(requireView().findViewById<PieChart>(R.id.pieChart)))

        requireView().findViewById<PieChart>(R.id.pieChart).setData(data)

        // The chart animates along the Y axis for 1400 ms with ease-in-out easing.
        requireView().findViewById<PieChart>(R.id.pieChart)
            .animateY(1400, Easing.EaseInOutQuad)
        //undo all highlights
        requireView().findViewById<PieChart>(R.id.pieChart).highlightValue(null)
        // Forces a redraw so the new data and the cleared highlights appear.
        requireView().findViewById<PieChart>(R.id.pieChart).invalidate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the bus subscription while the view still exists, so setData cannot run without
        // one.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscription added in onViewCreated stays active until onDestroyView. clear() disposes it and
        // leaves the container reusable.
        disposable.clear()
    }

    companion object {
        /**
         * Log tag for the subscription error handler.
         */
        const val TAG = "AsmSTFragment"
    }
}
