/*
 * Click listener that only dismisses the dialog given at construction.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Dialog
import android.view.View

class OpenCheckinClickListener(val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
