/*
 * Turns a (View, position) callback into a retry on PresentEmployeesViewModel. It logs the
 * position and otherwise ignores both arguments.
 */
package cylanor.my.distributor.tracker.admin

import android.util.Log
import android.view.View
import cylanor.my.distributor.tracker.viewmodels.PresentEmployeesViewModel

class EmployeesPaginationRetry(
    private val presentEmployeesViewModel: PresentEmployeesViewModel
) : Function2<View, Int, Unit> {
    override fun invoke(view: View, position: Int) {
        Log.d("ExportAndView", "Position $position")
        presentEmployeesViewModel.retry()
    }

}
