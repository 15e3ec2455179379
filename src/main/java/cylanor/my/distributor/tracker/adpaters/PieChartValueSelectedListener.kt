/*
 * Opens an attendance export screen for today when a slice of the dashboard pie chart is selected.
 * The slice's label picks the screen: Absent, On Leave or Present. Any other label, a null entry
 * or a null todayString opens nothing.
 */
package cylanor.my.distributor.tracker.adpaters

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import cylanor.my.distributor.tracker.admin.ExportAndView

internal class PieChartValueSelectedListener(private val holder: DynamicAdminDashboardAdp.PieChartViewHolder) : OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // The nullable cast gives null for a null entry, but an entry that is not a PieEntry
        // throws.
        val label = (e as PieEntry?)?.label
        if (label != null) {
            when (label) {
                "Absent" -> {
                    if (holder.adapter.todayString != null) {
                        ExportAndView.startFromAdminDashBoardAttendanceAbsent(holder.adapter.ctx, holder.adapter.todayString)
                    }
                }
                "On Leave" -> {
                    if (holder.adapter.todayString != null) {
                        ExportAndView.onLeave(holder.adapter.ctx, holder.adapter.todayString)
                    }
                }
                "Present" -> if (null != holder.adapter.todayString) {
                    ExportAndView.startFromAdminDashBoardAttendance(holder.adapter.ctx, holder.adapter.todayString)
                }
            }
        }
    }

    /**
     * Clearing the selection needs no action.
     */
    override fun onNothingSelected() {
        //NOOP
    }
}
