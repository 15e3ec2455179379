/*
 * Shows an FAQ web page picked by the stored user role. The page loads in a WebView with
 * JavaScript on, and WebViewLoaderClient drives the progress bar. The action bar's up button acts
 * as Back.
 */
package cylanor.my.distributor.tracker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.widget.ProgressBar

import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.widgets.WebViewLoaderClient

class FAQsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faqs)


         findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).settings.javaScriptCanOpenWindowsAutomatically = true

        findViewById<WebView>(R.id.webView).webViewClient = WebViewLoaderClient(findViewById<ProgressBar>(R.id.progressBar))
        // Employee is checked first, then admin. Any other role, sub-admin included, gets the
        // sub-admin page.
        if (PreferenceUtils.getInstance().isEmployee())
            findViewById<WebView>(R.id.webView).loadUrl("http://203.0.113.10/distributor_app/users/emp_faq")

        else if ( PreferenceUtils.getInstance().isAdmin())
            findViewById<WebView>(R.id.webView).loadUrl("http://203.0.113.10/distributor_app/users/admin_faq")

        else
            findViewById<WebView>(R.id.webView).loadUrl("http://203.0.113.10/distributor_app/users/sub_admin_faq")

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }


    /**
     * Returns true for every item, so every menu selection is reported as handled, not only home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, FAQsActivity::class.java)
            context.startActivity(starter)
        }
    }

}
