/*
 * Shows a privacy policy page in a WebView with JavaScript enabled and a loader client tied to the
 * progress bar, and makes the action bar Up arrow act as back.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.widget.ProgressBar
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.widgets.WebViewLoaderClient

class ChaseAppPrivacyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chase_app_privacy)


        // Each findViewById call returns the same WebView, and its settings are set before loadUrl
        // so the page loads with JavaScript already on.
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).settings.javaScriptCanOpenWindowsAutomatically = true

        // WebViewLoaderClient gets the progress bar so it can track page loading.
        findViewById<WebView>(R.id.webView).webViewClient = WebViewLoaderClient(findViewById<ProgressBar>(R.id.progressBar))

        findViewById<WebView>(R.id.webView).loadUrl("https://app-vendor.example/index.php/users/privacy_policy")

        supportActionBar?.setDisplayHomeAsUpEnabled(true)


    }
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ChaseAppPrivacyActivity::class.java)
            context.startActivity(intent)
        }
    }
    /**
     * Returns true for every item, including items it does not handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home-> {
                onBackPressed()
            }
        }
        return true
    }
}
