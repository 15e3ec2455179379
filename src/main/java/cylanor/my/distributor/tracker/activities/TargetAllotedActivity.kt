/*
 * Opens a screen for one employee model passed in the launching intent and hands it, with the
 * inflated root view, to a TargetAllotedVM bound into the layout. The stored user type decides
 * whether the save control is shown, and onResume is forwarded to the view model.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.databinding.DataBindingUtil

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.databinding.ActivityTargetAllotedBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM

class TargetAllotedActivity : BaseActivity() {

    private lateinit var targetAllotedVM: TargetAllotedVM
    private lateinit var targetAllotedBinding: ActivityTargetAllotedBinding
    internal var employeeModel: EmployeeModel? = null

    companion object {

        fun start(context: Context, employeeModel: EmployeeModel?) {
            val starter = Intent(context, TargetAllotedActivity::class.java)
            // The "data" key must match the one read in onCreate; a null model is passed on and
            // read back as null.
            starter.putExtra("data", employeeModel)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetAllotedBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_target_alloted)

        employeeModel = intent.getParcelableExtra<EmployeeModel>("data")


        val context = this
        val view = targetAllotedBinding.root


        // Built after setContentView because it needs the inflated root view; employeeModel may be
        // null here.
        targetAllotedVM = TargetAllotedVM( context, view, employeeModel)


        targetAllotedBinding.targetvm = targetAllotedVM

        // Only a full admin may set and save targets
        if ("user".equals(PreferenceUtils.getInstance().userType, ignoreCase = true)) {
            targetAllotedBinding.savetarget.visibility = View.GONE
        } else if (PreferenceUtils.getInstance().isSubAdmin()) {
            targetAllotedBinding.savetarget.visibility = View.GONE
        } else if (PreferenceUtils.getInstance().isAdmin()) {
            // If no branch matches, the save control keeps its layout visibility and the title and
            // label stay unchanged.
            title = "Assign Employee Target"
            targetAllotedBinding.targetAllotted.text = "Set Target"
            targetAllotedBinding.savetarget.visibility = View.VISIBLE
        }

        // The !! throws if the theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    }

    override fun onResume() {
        super.onResume()
        // onCreate always runs first, so the lateinit view model is set by now.
        targetAllotedVM.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // Returns true for every item, so each selection counts as handled.
        return true
    }

}
