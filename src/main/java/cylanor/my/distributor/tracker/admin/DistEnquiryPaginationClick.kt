/*
 * Click callback that logs the clicked position and calls retry on the DistEnquiryViewViewModel it
 * holds; a null model means it only logs.
 */
package cylanor.my.distributor.tracker.admin

import android.util.Log
import android.view.View
import cylanor.my.distributor.tracker.viewmodels.DistEnquiryViewViewModel

internal class DistEnquiryPaginationClick(private val leavesViewModel: DistEnquiryViewViewModel?) :
    Function2<View, Int, Unit> {

    override fun invoke(view: View, position: Int) {
        Log.d("ExportAndView", "Position $position")
        leavesViewModel?.retry()
    }

}
