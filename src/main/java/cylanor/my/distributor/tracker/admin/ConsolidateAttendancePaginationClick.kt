/*
 * Click callback that logs the clicked position and calls retry on the attendance view model; with
 * a null model it only logs.
 */
package cylanor.my.distributor.tracker.admin

import android.util.Log
import android.view.View
import cylanor.my.distributor.tracker.viewmodels.ConsildateAttendanceViewModel

internal class ConsolidateAttendancePaginationClick(private val attendanceViewModel: ConsildateAttendanceViewModel?) : Function2<View, Int, Unit> {

    override fun invoke(view: View, position: Int) {
        Log.d("ExportAndView", "Position $position")
        attendanceViewModel?.retry()
    }

}
