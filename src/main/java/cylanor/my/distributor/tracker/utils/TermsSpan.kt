package cylanor.my.distributor.tracker.utils

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import cylanor.my.distributor.tracker.activities.ChaseAppPrivacyActivity

/**
 * The "Terms & Conditions" link of the sign-up text: opens the policy screen.
 */
class TermsSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        ChaseAppPrivacyActivity.start(context)
    }
}
