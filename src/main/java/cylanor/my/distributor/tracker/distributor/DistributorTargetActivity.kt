/*
 * Shows the "Target (Value) Allotted" screen for a user id that arrives as an Intent extra. The
 * companion start method stores the id under "user_id", and onCreate reads it back under that same
 * key before inflating the layout. The toolbar's home arrow runs the back action.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import cylanor.my.distributor.tracker.R

class DistributorTargetActivity : AppCompatActivity() {

    /**
     * Null when the activity is opened without the extra; only this class can assign it.
     */
    var userId: String? = null
        private set

    companion object {
        fun start(context: Context?, userId: String?) {
            val intent = Intent(context, DistributorTargetActivity::class.java)
            intent.putExtra("user_id", userId)
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("user_id")
        setContentView(R.layout.activity_distributor_target)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Target (Value) Allotted"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
