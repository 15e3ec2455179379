/*
 * Opens one screen for adding, updating or viewing a leave, depending on whether a Leaves extra
 * and the update action were passed. onCreate binds the layout to a LeaveVM built from the
 * intent's leave, action and spinner. Going back returns the list position from the intent and the
 * view model's mStatus as the activity result. The three companion starters differ only in whether
 * they pass a leave and whether they set ACTION_UPDATE.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.databinding.ActivityLeaveBinding
import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.vmClasses.LeaveVM

class LeaveActivity : BaseActivity() {
    private lateinit var leaveBinding: ActivityLeaveBinding
    private lateinit var leaveVM: LeaveVM
    internal var leaves: Leaves? = null
    internal var action: String? = null
    private var position = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        leaveBinding = DataBindingUtil.setContentView(this, R.layout.activity_leave)
        leaves = intent.getParcelableExtra("leaves")
        action = intent.action
        // This is -1 when no "position" extra is present, and none of the companion starters puts
        // one.
        position = intent.getIntExtra("position", -1)
        leaveVM = LeaveVM(this, leaveBinding.root, leaves, leaveBinding.spinner, action)
        leaveBinding.vm = leaveVM
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        PreferenceUtils.getInstance().isSubAdmin
        // With a leave, an employee gets "Update Leave" only under ACTION_UPDATE, and any other
        // user gets "View Leave". Without a leave the title is "Add Leave". For example, an
        // employee opened through startFromAdapter keeps the default title.
        if (leaves != null) {
            if (PreferenceUtils.getInstance().isEmployee) {
                if (ACTION_UPDATE.equals(action, ignoreCase = true)) {
                    title = "Update Leave"
                }
            } else {
                title = "View Leave"
            }
        } else {
            title = "Add Leave"
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * The toolbar home button comes here as well. It always reports RESULT_OK with the position
     * and mStatus, and finish() ends the screen because super is not called.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("position", position)
        intent.putExtra("status", leaveVM.mStatus)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * Compared case-insensitively in onCreate to pick the update title.
         */
        const val ACTION_UPDATE = "cylanor.my.distributor.tracker.activities.LeaveActivity.updateLeave"
        /**
         * No extras are passed, so the screen opens in add mode.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LeaveActivity::class.java))
        }

        fun startToUpdate(context: Context, leaves: Leaves?) {
            val intent = Intent(context, LeaveActivity::class.java)
            intent.putExtra("leaves", leaves)
            intent.action = ACTION_UPDATE
            context.startActivity(intent)
        }

        fun startFromAdapter(context: Context, leaves: Leaves?) {
            val intent = Intent(context, LeaveActivity::class.java)
            intent.putExtra("leaves", leaves)
            context.startActivity(intent)
        }
    }
}
