/*
 * Shows the notice board screen: the layout is bound, the notification blink flag is cleared, and
 * a NoticeBoardVM is built from the binding's empty view, recycler view, swipe layout and root. It
 * is then set as the layout's variable. Every onResume is passed on to that VM. The options menu
 * offers an add-notice action only to admins, or to sub-admins with notice permission. The Up
 * button tells the dashboard to stop blinking before going back.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.admin.vm.NoticeBoardVM
import cylanor.my.distributor.tracker.databinding.ActivityNoticeBoardBinding
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class NoticeBoardActivity : BaseActivity() {
    private lateinit var noticeBoardBinding: ActivityNoticeBoardBinding
    private lateinit var noticeBoardVM: NoticeBoardVM

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noticeBoardBinding = DataBindingUtil.setContentView(this, R.layout.activity_notice_board)
        // The blink flag is cleared as soon as the board opens.
        PreferenceUtils.getInstance().setNotificationBlink(false)
        // The VM receives the bound views directly, so it must be created after setContentView has
        // filled the binding.
        noticeBoardVM = NoticeBoardVM(this,
            noticeBoardBinding.empty, noticeBoardBinding.recyclerview,
            noticeBoardBinding.swipe, noticeBoardBinding.root)
        noticeBoardBinding.vm = noticeBoardVM

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Admins always get the add action. Sub-admins get it only when they also hold notice
        // permission. Any other user gets no extra menu items.
        if (PreferenceUtils.getInstance().isAdmin()) {
            menuInflater.inflate(R.menu.menu_add_notice, menu)
        } else if (PreferenceUtils.getInstance().isSubAdmin()) {
            if (PreferenceUtils.getInstance().hasPermissionNotice()) {
                menuInflater.inflate(R.menu.menu_add_notice, menu)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Only the toolbar Up path reaches this call; the system back key does not pass
            // through onOptionsItemSelected.
            EventBus.getInstance().notifyDashboardToStopBlinking()
            onBackPressed()
        }
        // Not an else-if, but the two ids differ, so at most one branch runs per tap.
        if (item.itemId == R.id.addNotice) {
            AddNoticeAcitivity.start(this)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the add-notice screen. It relies on
        // onCreate having initialised noticeBoardVM.
        noticeBoardVM.onResume()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NoticeBoardActivity::class.java))
        }

        /**
         * Builds exactly the same intent as start.
         */
        fun startFromAdmin(context: Context) {
            context.startActivity(Intent(context, NoticeBoardActivity::class.java))
        }
    }
}
