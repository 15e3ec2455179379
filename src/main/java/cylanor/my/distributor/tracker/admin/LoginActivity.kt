/*
 * An admin login screen whose form is driven by LoginVM through data binding. The view model
 * receives the activity, the root view, the radio group and subAdmin. A floating button shakes
 * once on open and opens a chat dialog when tapped.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import kotlinx.android.synthetic.main.activity_admin_login.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.admin.vm.LoginVM
import cylanor.my.distributor.tracker.databinding.ActivityAdminLoginBinding
import cylanor.my.distributor.tracker.utils.DialogUtils

class LoginActivity : BaseActivity() {

    private lateinit var loginBinding: ActivityAdminLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before fab is touched and before the view model is bound, because it
        // inflates the layout those references come from.
        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_admin_login)
        loginBinding.login = LoginVM(this, loginBinding.root, loginBinding.radiogroup, subAdmin)

        val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
        fab.startAnimation(shake)
        fab.setOnClickListener {
            DialogUtils.showStartChat(this)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

}
