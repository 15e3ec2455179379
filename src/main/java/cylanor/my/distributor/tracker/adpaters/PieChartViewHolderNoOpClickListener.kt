/*
 * A shared click listener for the pie chart card that ignores every tap.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View

object PieChartViewHolderNoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        //NOOP
    }
}
