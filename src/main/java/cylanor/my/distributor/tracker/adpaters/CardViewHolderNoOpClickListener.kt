/*
 * A single shared click listener for cards that ignores every tap.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View

object CardViewHolderNoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        //NOOP
        System.out.print("")
    }
}
