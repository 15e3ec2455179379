package cylanor.my.distributor.tracker.vmClasses

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R

/**
 * Styles a leave button from its status string.
 */
@BindingAdapter("app:button_states")
fun setButtonStates(button: Button, status: String?) {

    // Padding is saved first because setBackgroundResource can replace it with the new drawable's
    // padding. Each status branch puts it back.
    val paddingBottom: Int = button.paddingBottom
    val paddingLeft: Int = button.paddingLeft
    val paddingRight: Int = button.paddingRight
    val paddingTop: Int = button.paddingTop

    // An empty or null status, or the updateLeave action, gets the default gradient whatever the
    // status is.
    if (!TextUtils.isEmpty(status) && !"cylanor.my.distributor.tracker.activities.LeaveActivity.updateLeave".equals(LeaveVM.action, ignoreCase = true)) {
        // "0" is grey with black text, "1" green with white, and "2" grey with primary-colour
        // text. Anything else uses the default gradient.
        when (status) {
            "0" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.black))
            }
            "1" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_green)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
            }
            "2" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorPrimary))
            }
            else -> {
                button.setBackgroundResource(R.drawable.btn_gradient)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
            }
        }
    } else {
        button.setBackgroundResource(R.drawable.btn_gradient)
        button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
    }
}

@BindingAdapter("app:make_selected")
fun setAllowanceSelected(view: View, active: Boolean) {
    // Sets the selected state so a state-list background can show it.
    view.isSelected = active
}

@BindingAdapter("app:setEmoji")
fun setEmojiLeave(textView: TextView, status: String?) {

    // Only "1" adds the approved icon on the right. Other statuses leave the compound drawables as
    // they are.
    if ("1".equals(status, ignoreCase = true))
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.approved, 0)
}

@BindingAdapter("app:active_leave")
fun setLeaveActive(view: View, active: Boolean) {
    // Sets the activated state for state-list drawables.
    view.isActivated = active
}
