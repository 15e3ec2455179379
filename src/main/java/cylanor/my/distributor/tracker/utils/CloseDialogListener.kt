/*
 * Click listener that only dismisses the dialog it was given.
 */
package cylanor.my.distributor.tracker.utils

import android.app.Dialog
import android.view.View

class CloseDialogListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
