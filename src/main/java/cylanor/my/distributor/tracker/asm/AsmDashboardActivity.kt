/*
 * Shows the dashboard layout and nothing else. start is a launcher that adds no extras or flags to
 * the Intent.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import cylanor.my.distributor.tracker.R

class AsmDashboardActivity : AppCompatActivity() {
    companion object {
        const val TAG = "AsmDashboardActivity"

        fun start(context: Context) {
            context.startActivity(Intent(context, AsmDashboardActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asm_dashboard)
    }
}
