/*
 * Click listener whose single action is dismissing the dialog it was built with.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Dialog
import android.view.View

class OpenCheckoutClickListener(val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
