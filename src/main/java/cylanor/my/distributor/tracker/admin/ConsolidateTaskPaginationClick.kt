/*
 * Click callback that logs the clicked position and calls retry on the task view model; a null
 * model means it only logs.
 */
package cylanor.my.distributor.tracker.admin

import android.util.Log
import android.view.View
import cylanor.my.distributor.tracker.viewmodels.ConsolidateTaskViewModel

internal class ConsolidateTaskPaginationClick(private val taskViewModel: ConsolidateTaskViewModel?) : Function2<View, Int, Unit> {

    override fun invoke(view: View, position: Int) {
        Log.d("ExportAndView", "Position $position")
        taskViewModel?.retry()
    }

}
