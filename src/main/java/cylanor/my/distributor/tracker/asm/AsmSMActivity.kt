/*
 * Screen that only inflates activity_asm_s_m as its layout and adds no behaviour beyond the base
 * activity lifecycle.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cylanor.my.distributor.tracker.R

class AsmSMActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asm_s_m)
    }
}
