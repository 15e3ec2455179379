/*
 * Shows, adds or updates one allowance entry; the companion starters choose the mode through the
 * intent action and may pass the entry as a parcel, and onCreate hands both to AllowancesVM with
 * the bound views. Role flags from PreferenceUtils decide which add buttons and the rejection
 * reason view appear. An add button records a ButtonType, then goes through the permission check
 * to the photo picker. onActivityResult uses that ButtonType to route the picked paths to the
 * travel or stay lists, compressing each one asynchronously into one of two listeners. Back
 * returns the position and the view model's status to the caller.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import com.learnpainless.core.tasks.CompressImageTask
import com.learnpainless.core.tasks.Response
import droidninja.filepicker.FilePickerBuilder
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.callback.DailyReportContract
import cylanor.my.distributor.tracker.databinding.ActivityAllowancesBinding
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.vmClasses.AllowancesVM

class AllowancesActivity : BaseActivity(), DailyReportContract {


    private lateinit var allowancesBinding: ActivityAllowancesBinding
    private lateinit var allowancesVM: AllowancesVM
    /**
     * Written by the add button clicks before the picker opens and read in onActivityResult; while
     * it is null, picked photos go to neither list.
     */
    var buttonType: ButtonType? = null
    private var allowanceList: Allowance_list? = null
    private var action: String? = null

    /**
     * Stays -1 when the intent has no "position" extra, and none of the companion starters put
     * one.
     */
    private var position:Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        allowancesBinding = DataBindingUtil.setContentView(this, R.layout.activity_allowances)
        // Null when launched through start, which puts no model.
        allowanceList = intent.getParcelableExtra("model")
        action = intent.action
        position = intent.getIntExtra("position",-1)


        // Built only after the extras are read, because it receives allowanceList and action.
        allowancesVM = AllowancesVM(
                this, allowancesBinding.root, allowancesBinding.recyclerview,
                this, allowancesBinding.attachmentList, allowancesBinding.attachmentList1,
                allowancesBinding.rgroup, allowanceList, allowancesBinding.spinner, action
        )

        allowancesBinding.vm = allowancesVM


        // The checks run in order, so a user flagged as both admin and employee takes the admin
        // branch; the sub-admin branch only shows the rejection reason and leaves both buttons at
        // their layout visibility.
        if (PreferenceUtils.getInstance().isAdmin) {
            allowancesBinding.btnAdd.visibility = View.GONE
            allowancesBinding.btnAdd1.visibility = View.GONE
        } else if (PreferenceUtils.getInstance().isEmployee) {
            allowancesBinding.btnAdd.visibility = View.VISIBLE
            allowancesBinding.btnAdd1.visibility = View.VISIBLE
        } else if (PreferenceUtils.getInstance().isSubAdmin) {
            allowancesBinding.reasonReject.visibility = View.VISIBLE
        }

        allowancesBinding.btnAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                buttonType = ButtonType.TRAVEL
                onClickAttachment()
            }
        })

        allowancesBinding.btnAdd1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                buttonType = ButtonType.STAY
                onClickAttachment()
            }
        })

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AllowancesActivity::class.java)
            // Add mode carries no model, so allowanceList is null in onCreate.
            intent.action = "cylanor.my.distributor.tracker.vmClasses.AllowancesVM.addAllowance"
            context.startActivity(intent)
        }

        fun startFromAdaptetr(context: Context, allowance_list: Allowance_list) {
            val intent = Intent(context, AllowancesActivity::class.java)
            intent.putExtra("model", allowance_list)
            intent.action = "view"
            context.startActivity(intent)
        }

        fun startFromAdaptetrToUdate(context: Context, allowance_list: Allowance_list) {
            val intent = Intent(context, AllowancesActivity::class.java)
            intent.putExtra("model", allowance_list)
            intent.action = "cylanor.my.distributor.tracker.vmClasses.AllowancesVM.updateAllowance"
            context.startActivity(intent)
        }
    }

    /**
     * Both lists are emptied before the picker opens, so the picker starts with nothing
     * preselected and allows at most 8 photos.
     */
    fun photoPicker() {
        allowancesVM.travelAttachment = ArrayList()
        allowancesVM.stayAttachment = ArrayList()

        FilePickerBuilder.getInstance().setMaxCount(8)
                .setSelectedFiles(allowancesVM.travelAttachment)
                .setActivityTheme(R.style.LibAppTheme).pickPhoto(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 233 is the photo picker's request code
        if (requestCode == 233) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Example: with TRAVEL and three photos picked, three CompressImageTask instances
                // run, and each success adds one entry to travelAttach and travelAdapter as it
                // finishes.
                if (buttonType == ButtonType.TRAVEL) {
                    allowancesVM.travelAttachment = ArrayList()


                    // travelAttachment is replaced before the new paths are added, but
                    // travelAttach is not cleared here, so compressed entries from earlier picks
                    // stay in it.
                    allowancesVM.travelAttachment.addAll(data!!.getStringArrayListExtra("SELECTED_PHOTOS"))
                    for (s in allowancesVM.travelAttachment) {
                        CompressImageTask(listener, this@AllowancesActivity, s).execute()
                    }
                } else if (buttonType == ButtonType.STAY) {
                    allowancesVM.stayAttachment = ArrayList()
                    allowancesVM.stayAttachment.addAll(data!!.getStringArrayListExtra("SELECTED_PHOTOS"))
                    for (s in allowancesVM.stayAttachment) {
                        CompressImageTask(compressedModelListener, this@AllowancesActivity, s).execute()
                    }
                }
            }
        }
    }

    /**
     * Travel results: the path goes into travelAttach with a null first argument and into the
     * adapter for display. A failed compression adds nothing and is logged.
     */
    private val listener = object : Response.Listener<CompressImageTask.CompressedModel> {
        override fun onResponse(compressedModel: CompressImageTask.CompressedModel) {
            allowancesVM.travelAttach.add(AttachmentListAdapter.ResumeModel(null, compressedModel.path))
            allowancesVM.travelAdapter.addItem(AttachmentListAdapter.ResumeModel(compressedModel.path))
        }

        override fun onErrorResponse(e: Exception) {
            Log.d("AllowancesActivity", "onErrorResponse: $e")
        }
    }

    /**
     * The stay version of the travel listener: successes go to stayAttach and stayAdapter, and
     * failures are only logged.
     */
    private val compressedModelListener = object : Response.Listener<CompressImageTask.CompressedModel> {
        override fun onResponse(compressedModel: CompressImageTask.CompressedModel) {
            allowancesVM.stayAttach.add(AttachmentListAdapter.ResumeModel(null, compressedModel.path))
            allowancesVM.stayAdapter.addItem(AttachmentListAdapter.ResumeModel(compressedModel.path))
        }

        override fun onErrorResponse(e: Exception) {
            Log.d("AllowancesActivity", "onErrorResponse: $e")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to the two-argument extension, which opens the picker once the
        // storage grant is given.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onClickAttachment() {
        photoPickerWithPermissionCheck()
    }

    override fun onDestroy() {
        super.onDestroy()
        allowancesVM.onDestroy()
    }

    /**
     * Returns true for every item, including items it does not handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    enum class ButtonType {
        STAY, TRAVEL
    }



    /**
     * Always sets RESULT_OK, even when nothing changed, and puts position and mStatus in the
     * result for the caller to read.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("position",position)
        intent.putExtra("status",allowancesVM.mStatus)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }
}
