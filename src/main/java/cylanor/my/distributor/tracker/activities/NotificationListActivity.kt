/*
 * Lists notifications and hosts an on/off switch in a custom action bar that reads and writes the
 * stored notification status. The switch and its label are set from the preference first, then a
 * listener keeps label and preference in step with each toggle. The list uses a
 * NotificationAdapter in a fixed-size vertical RecyclerView, and a swipe-to-refresh gesture is
 * routed to the activity's private onRefresh.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.NotificationAdapter
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class NotificationListActivity : AppCompatActivity() {
    private var empty: TextView? = null
    private var adapter: NotificationAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_list)
        supportActionBar?.setCustomView(R.layout.appbar_notification)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The custom view and its children may be absent, so each lookup and later use goes
        // through safe calls.
        var mainTitle: TextView? = supportActionBar?.customView?.findViewById(R.id.main_title)
        val switchText = supportActionBar?.customView?.findViewById<TextView>(R.id.switch_text)
        val toggle :SwitchCompat?= supportActionBar?.customView?.findViewById(R.id.toggle)
        mainTitle?.text = title
        val status = PreferenceUtils.getInstance().notificationStatus
        // The initial checked state is set before the listener is attached, so loading the screen
        // does not write the preference back.
        toggle?.isChecked = status
        // Label shows the string for on or off to match the saved status, e.g. saved true gives
        // R.string.on.
        switchText?.setText(if (status) R.string.on else R.string.off)
        toggle?.setOnCheckedChangeListener { buttonView, isChecked ->
            switchText?.setText(if (isChecked) R.string.on else R.string.off)
            // Each toggle persists at once, so the choice survives leaving the screen.
            PreferenceUtils.getInstance().notificationStatus = isChecked
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        empty = findViewById(cylanor.my.mgc.tracker.R.id.empty)
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        adapter = NotificationAdapter(this)
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The qualified this is needed: inside the object expression a bare onRefresh()
                // would resolve to the listener's own method and call itself.
                this@NotificationListActivity.onRefresh()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // After going back on home, the event still reaches the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item)
    }

    private fun onRefresh() {

    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationListActivity::class.java))
        }
    }
}
