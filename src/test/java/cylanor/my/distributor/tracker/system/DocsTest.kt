/*
 * Checks that two document screens load the expected web pages: the FAQs reached from the
 * subscription screen's menu, and the terms reached from the registration form's link. Each check
 * reads the URL last loaded into that screen's WebView through its Robolectric shadow.
 */
package cylanor.my.distributor.tracker.system

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AdminRegisterActivity
import cylanor.my.distributor.tracker.support.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J04: the admin's FAQs (subscription screen menu) and the terms and conditions (registration's terms link) open their pages. */
class DocsTest : AppTest() {

    @Test
    fun faqsAndTermsOpen() {
        val subscription = openSubscriptionScreen()
        shadowOf(subscription).clickMenuItem(R.id.action_faqs)
        val faqs = next(subscription)
        assertEquals("http://203.0.113.10/distributor_app/users/admin_faq", shadowOf(faqs.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        val register = launch(AdminRegisterActivity::class.java)
        val terms = register.findViewById<TextView>(R.id.checkText)
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).single().onClick(terms)
        val conditions = next(register)
        assertEquals("https://webapp.example/index.php/users/terms_conditions",
            shadowOf(conditions.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
