/*
 * Shows the employee contact list: the screen inflates its data-bound layout, hands the root view
 * and RecyclerView to a ContactVM that the layout binds as vm, and forwards resume and pause to
 * that VM so its work follows the screen's visible lifetime.
 */
package cylanor.my.distributor.tracker.mychat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.databinding.ActivityContactBinding
import cylanor.my.distributor.tracker.mychat.vm.ContactVM

class ContactActivity : BaseActivity() {


    private lateinit var contactBinding: ActivityContactBinding
    private lateinit var contactVM: ContactVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contactBinding = DataBindingUtil.setContentView(this, R.layout.activity_contact)
        // Created here because onResume and onPause read contactVM, which is lateinit and would
        // throw if it were never set.
        contactVM = ContactVM(this, contactBinding.root, contactBinding.recyclerview)
        contactBinding.vm = contactVM
        title = "Your Employees"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, ContactActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        contactVM.onResume()
    }

    override fun onPause() {
        super.onPause()
        contactVM.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so no menu selection reaches the default handling.
        return true
    }
}
