/*
 * Shows the device details of one user, with the screen titled from that user's name. The user id
 * and name come from extras set by the companion `start`, and the id goes to
 * `DeviceInfoHelper.instance.fetch`. Its success callback fills the text views, and its error
 * callback only logs. The helper is told in `onDestroy`, before the superclass call.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.DeviceInfoHelper

class DeviceInfoActivity : AppCompatActivity() {

    /**
     * Both are read from extras in onCreate and stay null if the activity was started without
     * them.
     */
    private var userName: String? = null
    private var userId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("user_id")
        userName = intent.getStringExtra("user_name")
        setContentView(R.layout.activity_device_info)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only the first word of the name is used, so "A B" gives "A's DeviceInfo". A name made
        // only of spaces leaves no element after trailing empties are dropped. Such a name, or one
        // starting with a space, yields "'s DeviceInfo".
        title = if (userName.isNullOrEmpty()) "DeviceInfo" else {
            "${userName?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()?.firstOrNull() ?: ""}'s DeviceInfo"
        }
        // The version line is set only when the version code is non-zero; name "1.2" with code 5
        // shows "1.2 (5)". IMEIs and SIM numbers appear one per line.
        DeviceInfoHelper.instance.fetch(
            userId,
            { model ->
                if (model.appVersionCode != 0) findViewById<TextView>(R.id.appVersion).text =
                    model.appVersionName + " (" + model.appVersionCode + ")"
                findViewById<TextView>(R.id.brand).text = model.brand
                findViewById<TextView>(R.id.model).text = model.model
                findViewById<TextView>(R.id.os).text = model.os
                findViewById<TextView>(R.id.osVersion).text = model.osVersion
                findViewById<TextView>(R.id.ram).text = model.ramAvailable
                findViewById<TextView>(R.id.storage).text = model.internalAvailable
                findViewById<TextView>(R.id.imeiNumber).text = model.imeis?.joinToString("\n")
                findViewById<TextView>(R.id.simNumber).text = model.simNumbers?.joinToString("\n")
            },
            {
                // Failures are only logged, so every field keeps its layout text.
                Log.e(TAG, "onCreate: ", it)
            })
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        DeviceInfoHelper.instance.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "DeviceInfoActivity"
        /**
         * The extra keys here must match the ones read in onCreate.
         */
        fun start(context: Context, userId: String?, userName: String?) {
            val starter = Intent(context, DeviceInfoActivity::class.java)
            starter.putExtra("user_id", userId)
            starter.putExtra("user_name", userName)
            context.startActivity(starter)
        }
    }
}
