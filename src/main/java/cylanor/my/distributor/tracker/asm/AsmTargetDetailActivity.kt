/*
 * Displays the fields of an AsmConsolidateTarget passed in as a Parcelable extra and lets the user
 * open its primary or secondary target. Tapping the primary or secondary value opens
 * AsmTargetActivity for the same target_id on page 0 or page 1.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_asm_target_detail.*
import cylanor.my.distributor.tracker.R

class AsmTargetDetailActivity : AppCompatActivity() {
    val disposable = CompositeDisposable()
    var model: AsmConsolidateTarget ?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asm_target_detail)
        // The key must match the one start() writes. If the extra is absent, model stays null, the
        // fields keep whatever text they had, and the click handlers do nothing.
        model = intent?.getParcelableExtra("model")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Target Detail"
        model?.let {
            startDate.setText(it.from_date);
            endDate.setText(it.to_date);
            duration.setText(it.duration);
            targetName.setText(it.target_name)
            pt.setText(it.primary_target)
            st.setText(it.secondary_target)
            completed.setText(it.completed)
            pending.setText(it.pending)
        }

        pt.setOnClickListener {
            model?.let { it1 -> AsmTargetActivity. start(this, it1.target_id, 0) }
        }

        st.setOnClickListener {
            model?.let { it1 -> AsmTargetActivity. start(this, it1.target_id, 1) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            if (item.itemId == android.R.id.home) {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
    companion object {
        const val TAG = "AsmTargetDetailActivity"
        /**
         * model travels as a Parcelable extra and is read back with getParcelableExtra under the
         * same "model" key.
         */
        fun start(context: Context, model: AsmConsolidateTarget?) {
            val intent = Intent(context, AsmTargetDetailActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
