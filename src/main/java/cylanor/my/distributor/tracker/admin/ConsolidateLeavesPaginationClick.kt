/*
 * Click callback that logs the clicked position and calls retry on the leaves view model; with a
 * null model it only logs.
 */
package cylanor.my.distributor.tracker.admin

import android.util.Log
import android.view.View
import cylanor.my.distributor.tracker.viewmodels.ConsolidateLeavesViewModel

internal class ConsolidateLeavesPaginationClick(private val leavesViewModel: ConsolidateLeavesViewModel?) :
    Function2<View, Int, Unit> {

    override fun invoke(view: View, position: Int) {
        Log.d("ExportAndView", "Position $position")
        leavesViewModel?.retry()
    }

}
