/*
 * Click listener that dismisses its dialog; onAcceptClick attaches it to the close icon.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Dialog
import android.view.View

class AcceptDialogDismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
