package cylanor.my.distributor.tracker.utils

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import cylanor.my.distributor.tracker.admin.TermsActivity

/**
 * The "Terms & Conditions" link of the sign-up text: opens the terms and conditions page.
 */
class TermsSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        TermsActivity.start(context)
    }
}
