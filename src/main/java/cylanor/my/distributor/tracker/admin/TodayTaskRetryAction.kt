/*
 * Turns a (View, position) callback into a retry on TodayTaskViewModel after logging the position.
 * If the view model is null, it only logs.
 */
package cylanor.my.distributor.tracker.admin

import android.util.Log
import android.view.View
import cylanor.my.distributor.tracker.viewmodels.TodayTaskViewModel

class TodayTaskRetryAction(private val taskViewModel: TodayTaskViewModel?) :
    Function2<View, Int, Unit> {
    override fun invoke(view: View, position: Int) {
        Log.d("ExportAndView", "Position $position")
        taskViewModel?.retry()
    }

}
