/*
 * Click callback that logs the clicked position and calls retry on the allowance view model; a
 * null view model means it only logs.
 */
package cylanor.my.distributor.tracker.admin

import android.util.Log
import android.view.View
import kotlin.jvm.functions.Function2
import cylanor.my.distributor.tracker.viewmodels.ConsolidateAllowanceViewModel

internal class ConsolidateAllowanceListClick(private val allowanceViewModel: ConsolidateAllowanceViewModel?) : Function2<View, Int, Unit> {

    override fun invoke(view: View, position: Int) {
        Log.d("ExportAndView", "Position $position")
        allowanceViewModel?.retry()
    }
}
