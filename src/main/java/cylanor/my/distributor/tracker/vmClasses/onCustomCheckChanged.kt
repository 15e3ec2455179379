/*
 * Declares a callback reporting a checked radio id together with its view.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.view.View

interface onCustomCheckChanged {
    fun onRadioChecked(view: View, id: Int)
}
