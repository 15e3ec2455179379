/*
 * Click listener that dismisses the dialog passed to its constructor, nothing more.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Dialog
import android.view.View

class DialogOpenDismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
