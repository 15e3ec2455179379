/*
 * Keeps the travel amount field and a shared flag in step with a checkbox. Checked shows the
 * layout and sets the Ref.BooleanRef to true; unchecked hides it (GONE) and sets it to false.
 * onTravelClick's save handler reads the flag to decide whether an amount is required.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.view.View
import android.widget.CompoundButton

import com.google.android.material.textfield.TextInputLayout

import kotlin.jvm.internal.Ref

class TravelCheckedChangeListener(
    private val travelAmountLayout: TextInputLayout,
    private val isCheckedTravelAmountCheckBox: Ref.BooleanRef
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            travelAmountLayout.visibility = View.VISIBLE
            isCheckedTravelAmountCheckBox.element = true
        } else {
            travelAmountLayout.visibility = View.GONE
            isCheckedTravelAmountCheckBox.element = false
        }
    }
}
