/*
 * Shows the validity-expired layout on top of BaseActivity and attaches a click listener to its
 * pay button.
 */
package cylanor.my.distributor.tracker.activities

import android.os.Bundle
import android.widget.Button
import cylanor.my.distributor.tracker.R

class ValidityExpiredActivity : BaseActivity() {
    /**
     * Null until onCreate looks it up.
     */
    internal var pay: Button?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validity_expired)

        pay = findViewById(R.id.pay)
        pay?.setOnClickListener {  }
    }
}
