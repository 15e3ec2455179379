/*
 * Click listener that dismisses its dialog; onTravelClick attaches it to the cancel button.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Dialog
import android.view.View

class TravelDialogDismissListener2(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
