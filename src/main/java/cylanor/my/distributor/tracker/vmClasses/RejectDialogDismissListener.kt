/*
 * Click listener that dismisses its dialog; onRejectClick attaches it to the close icon.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Dialog
import android.view.View

class RejectDialogDismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
