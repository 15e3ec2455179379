/*
 * Click listener that dismisses its dialog; onRejectClick attaches it to the cancel button.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Dialog
import android.view.View

class RejectDialogDismissListener2(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
