/*
 * Dismisses the dialog held at construction when the attached view gets a click.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.view.View

class DismissDialogListener2(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
