/*
 * Closes the given dialog whenever the view it is attached to is clicked.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.view.View

class DismissDialogListener1(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
