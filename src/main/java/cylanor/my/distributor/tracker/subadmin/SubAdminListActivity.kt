/*
 * Shows the list of sub-admins by handing the RecyclerView, the floating action button and the
 * root view to SubAdminListVM, which the layout binds as vm. The progress indicator is switched on
 * at creation, and each onResume is passed to the VM.
 */
package cylanor.my.distributor.tracker.subadmin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.databinding.ActivitySubAdminListBinding
import cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM

class SubAdminListActivity : BaseActivity() {
    private lateinit var subAdminListBinding: ActivitySubAdminListBinding
    private lateinit var subAdminListVM: SubAdminListVM
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subAdminListBinding = DataBindingUtil.setContentView(this, R.layout.activity_sub_admin_list)
        subAdminListVM = SubAdminListVM(this, subAdminListBinding.recyclerview, subAdminListBinding.fab, subAdminListBinding.root)
        subAdminListBinding.vm = subAdminListVM
        // Progress is switched on before the first onResume reaches the VM, so the indicator is
        // visible while the first load runs.
        subAdminListVM.progressVisible.set(true)
        title = "SubAdmin's List"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item without calling super, so this activity handles all menu
        // selections itself.
        return true
    }

    override fun onResume() {
        super.onResume()
        subAdminListVM.onResume()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SubAdminListActivity::class.java))
        }
    }
}
