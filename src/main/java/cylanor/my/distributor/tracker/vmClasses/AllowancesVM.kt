package cylanor.my.distributor.tracker.vmClasses

import android.text.TextUtils
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R

// [START build_binding_adapter]
@BindingAdapter("app:setEmoji")
fun setEmojiAllowance(textView: Button, status: String?) {
    // Only status "1" adds the end icon. Any other status leaves the button's current drawables
    // unchanged.
    if ("1".equals(status, ignoreCase = true))
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.approved, 0)
}
// [END build_binding_adapter]

// [START build_binding_adapter_2]
@BindingAdapter("app:button_states_allowance")
fun setButtonStatesAllowance(button: Button, status: String?) {
    // The padding is saved first because setBackgroundResource can replace it with the new
    // drawable's padding. Each status branch below restores it.
    val bottomPaddingDp = button.paddingBottom
    val leftPaddingDp = button.paddingLeft
    val rightPaddingDp = button.paddingRight
    val topPaddingDp = button.paddingTop

    // An empty status, or the updateAllowance action, forces the default gradient whatever the
    // status value is.
    if (TextUtils.isEmpty(status)
        || "cylanor.my.distributor.tracker.vmClasses.AllowancesVM.updateAllowance".equals(
            AllowancesVM.action,
            ignoreCase = true
        )
    ) {
        button.setBackgroundResource(R.drawable.btn_gradient)
        button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
    } else {
        // "0" and "2" share the grey background and differ only in text colour. Unknown values
        // fall back to the default look.
        when (status) {
            "0" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(leftPaddingDp, topPaddingDp, rightPaddingDp, bottomPaddingDp)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.black))
            }
            "1" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_green)
                button.setPadding(leftPaddingDp, topPaddingDp, rightPaddingDp, bottomPaddingDp)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
            }
            "2" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(leftPaddingDp, topPaddingDp, rightPaddingDp, bottomPaddingDp)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorPrimary))
            }
            else -> {
                button.setBackgroundResource(R.drawable.btn_gradient)
                button.setPadding(leftPaddingDp, topPaddingDp, rightPaddingDp, bottomPaddingDp)
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
            }
        }
    }

}
