/*
 * Shows one notice in one of three modes, picked by the intent action that the companion start
 * methods set: "view" or "edit" with the notice passed as the "model" extra, or creation with
 * neither. onCreate builds the AddNoticeVM and fills the static AddNoticeVM.selected list from the
 * notice's employees. Picking employees in SelectableEmployeeActivity replaces that list and the
 * comma-joined AddNoticeVM.selectedIds. Picked photos pass through CompressImageTask, and the
 * listener adds each compressed file to the VM. The options menu offers edit or delete by role,
 * and EventBus streams update the notice or close the screen; their subscriptions live in a
 * CompositeDisposable cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.CompressImageTask
import com.learnpainless.core.tasks.Response

import droidninja.filepicker.FilePickerBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_add_notice_acitivity.*

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

import retrofit2.Call
import retrofit2.Callback

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.admin.vm.AddNoticeVM
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DailyReportContract
import cylanor.my.distributor.tracker.databinding.ActivityAddNoticeAcitivityBinding
import cylanor.my.distributor.tracker.models.Attachment
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.noticeboard.Notice_list
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

@RuntimePermissions
class AddNoticeAcitivity : BaseActivity() , DailyReportContract {

    private lateinit var addNoticeVM: AddNoticeVM
    private lateinit var addNoticeAcitivityBinding: ActivityAddNoticeAcitivityBinding

    /**
     * Holds "view", "edit" or null (from start), and decides both the description layout and which
     * menu is inflated.
     */
    internal var action: String? = null
    /**
     * Null means a new notice is being created; the click handlers and menu check it before
     * acting.
     */
    internal var model: Notice_list? = null

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addNoticeAcitivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_notice_acitivity)
        action = intent.action
        model = intent.getParcelableExtra("model")
        // The VM receives the root view, the attachment list binding, the mode and the notice, so
        // it can render and load data without further calls from this class.
        addNoticeVM = AddNoticeVM(this, addNoticeAcitivityBinding.root, addNoticeAcitivityBinding.attachmentList!!, action, model)
        addNoticeAcitivityBinding.vm = addNoticeVM

        if(model != null)
        {
            if(model!!.employees != null && !model!!.employees!!.isEmpty())
            {
                // AddNoticeVM.selected lives in the companion, so the employee picker opened later
                // starts with these employees preselected; with 3 employees the button reads "View
                // Employees 3".
                AddNoticeVM.selected.addAll(model!!.employees!!)
               addEmployee.text = "View Employees "+model?.employees?.size.toString()
            }
            else
            {

               addEmployee.text = "No Employees"
            }
            // View mode shows the read-only description row that opens the popup, while edit mode
            // shows the editable description field instead.
            if("view" ==action)
            {
               layputViewDescription.visibility =View.VISIBLE
                description.visibility =View.GONE
            }
            else
            {
                layputViewDescription.visibility =View.GONE
                description.visibility =View.VISIBLE
            }
        }
        else
        {
                       // Creation mode always uses the editable description field.
                       addEmployee.text = "Add Employees"
           layputViewDescription.visibility =View.GONE
            description.visibility =View.VISIBLE
        }

        // Only an existing notice has a description to show, so taps do nothing while creating.
        descriptionView.setOnClickListener {
            if(null!=model){showDescriptionPopup(model!!) }

        }
        addNoticeAcitivityBinding.btnAdd.setOnClickListener {
            onClickAttachment()
        }

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)

        }
        // A notice pushed through EventBus replaces this.model, so later edit and delete actions
        // use it; the views set above are not refreshed here.
        disposable.add(EventBus.getInstance().observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ model ->

            this.model =model
        }, { e ->
            Log.e(TAG, "onCreate: ", e)
        }))

        // Any notice-delete event closes this screen; errors on that stream are ignored.
        disposable.add(EventBus.getInstance().noticeDeleteObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({

            finish()
        }, {  }))



        // An existing notice passes "notice_action" to the picker, creation passes null; both hand
        // over the current selection, and the result returns under
        // SelectableEmployeeActivity.ADD_EMPLOYEE.
        addEmployee.setOnClickListener {
            if (model != null)
                SelectableEmployeeActivity.start(this@AddNoticeAcitivity, null, "notice_action", "Select Employees",
                        AddNoticeVM.selected)
            else
                SelectableEmployeeActivity.start(this@AddNoticeAcitivity, null, null, "Select Employees",
                        AddNoticeVM.selected)
        }


        // Employees cannot choose recipients, so the button is hidden for them.
        if (PreferenceUtils.getInstance().isEmployee) {
            addEmployee.visibility = View.GONE
        } else {
            addEmployee.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a title-less dialog showing the notice description; the close icon dismisses it.
     */
    private fun showDescriptionPopup(model: Notice_list) {
        val dialog=Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.view_description)
        val window =dialog.window
        if(null!=window)
        {
            val wlp =window.attributes
            wlp?.width =WindowManager.LayoutParams.MATCH_PARENT

        }
        val closeView=dialog.findViewById<ImageView>(R.id.imageviewClose)
        closeView.setOnClickListener {
            dialog.dismiss()
        }
        val description=dialog.findViewById<TextView>(R.id.descriptionText)
        description.text =model.description
        dialog.show()
    }

    override fun onClickAttachment() {
        // The generated method checks the storage permissions and runs photoPicker only once they
        // are granted.
        photoPickerWithPermissionCheck()
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun photoPicker() {
        // docPaths is reset first, so the picker opens with nothing preselected and allows at most
        // 8 photos.
        addNoticeVM.docPaths =  ArrayList()
        FilePickerBuilder.instance.setMaxCount(8)
                .setSelectedFiles(addNoticeVM.docPaths)
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this@AddNoticeAcitivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode)
        {
            // photos picked
            233->{
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Each returned path starts its own CompressImageTask; results arrive later,
                    // one at a time, through listener.
                    addNoticeVM.docPaths = ArrayList()
                    addNoticeVM.docPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"))
                    for (photo in addNoticeVM.docPaths) {
                        CompressImageTask(listener, this@AddNoticeAcitivity, photo).execute()
                    }
                }
            }
            RC_EDIT->
            {
                // The edit screen returned OK, so the notice is reloaded from the API.
                if (resultCode == Activity.RESULT_OK) {
                    addNoticeVM.getNoticeFromApi()
                }
            }
            // employees selected
            SelectableEmployeeActivity.ADD_EMPLOYEE->
            {
                if (resultCode == Activity.RESULT_OK) {
                    // The picker result replaces the whole selection rather than merging with it.
                    val employees = data?.getParcelableArrayListExtra<EmployeeModel>("data")
                    if(null !=employees) {
                        AddNoticeVM.selected.clear()
                        AddNoticeVM.selected.addAll(employees)
                         // Employees with a null id still count in the button text but are left
                         // out of the ids; ids "4" and "9" give selectedIds "4,9" and the text
                         // "Add Employees 2".
                         var ids = arrayListOf<String>()
                        for(employee in AddNoticeVM.selected)
                        {
                            employee.id?.let { ids.add(it) }
                        }
                        addEmployee.text = "Add Employees "+AddNoticeVM.selected.size
                        AddNoticeVM.selectedIds =TextUtils.join(",", ids)
                    }

                }


            }
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the generated handler, which calls photoPicker if the storage
        // permissions were granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Each successful compression adds its path both to the VM's photoList and to the visible
     * adapter; a failed compression adds nothing.
     */
    internal var listener: Response.Listener<CompressImageTask.CompressedModel> = object : Response.Listener<CompressImageTask.CompressedModel> {
        override fun onResponse(compressedModel: CompressImageTask.CompressedModel) {
            val attachment = Attachment(compressedModel.path)
            addNoticeVM.photoList.add(attachment)
            addNoticeVM.adapter.addItem(AttachmentListAdapter.ResumeModel(compressedModel.path))
        }

        override fun onErrorResponse(error: Exception) {

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {

            onBackPressed()

        }
        else if(item.itemId==R.id.action_delete)
        {
            // Shows a full-width confirmation dialog whose close and cancel controls dismiss it,
            // while its delete button starts the API call.
            val dialog=Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.popup_delete)
            val window =dialog.window
            if(null!=window)
            {
                val wlp =window.attributes
                wlp?.width =WindowManager.LayoutParams.MATCH_PARENT
            }
            val delete:Button =dialog.findViewById(cylanor.my.mgc.tracker.R.id.delete)
            val cancel:Button =dialog.findViewById(cylanor.my.mgc.tracker.R.id.cancel)
            val close=dialog.findViewById<ImageView>(cylanor.my.mgc.tracker.R.id.close)
            close.setOnClickListener {
                dialog.dismiss()
            }
            cancel.setOnClickListener {
                dialog.dismiss()
            }
            dialog.dismiss()
            delete.setOnClickListener {
                deleteNotice()
            }
            dialog.show()
        }
        else if(item.itemId == R.id.action_edit)
        {
            // Opens another instance in edit mode for result RC_EDIT, which onActivityResult
            // answers by reloading the notice.
            startEdit(this, model)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun deleteNotice() {
        val apiService = APIService.getEmployeeApi()
        // The request is sent asynchronously, and its callbacks run on the main thread, where they
        // show toasts and snackbars.
        val call = apiService.deleteNotice(model?.id)
        call.enqueue(object : Callback<BaseResponse> {

            override fun onResponse(call: Call<BaseResponse>, response: retrofit2.Response<BaseResponse>) {
                val responseModel = response.body()
                // Deletion counts as successful only when the body's success field equals "1",
                // ignoring case; it then notifies EventBus and closes the screen.
                if (responseModel != null && "1".equals(responseModel.success, ignoreCase = true)) {
                    Toast.makeText(this@AddNoticeAcitivity, "Notice deleted successfully.", Toast.LENGTH_SHORT).show()
                    EventBus.getInstance().setNoticeDelete()
                    finish()
                } else
                    Toast.makeText(this@AddNoticeAcitivity, "failed to delete notice.", Toast.LENGTH_SHORT).show()

            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                Log.e(TAG, "onFailure: ", t)
                // An IOException is shown as the no-internet message; any other failure shows its
                // own localized message.
                if (t is IOException) {
                    Snackbar.make(addNoticeAcitivityBinding.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                } else {
                    Snackbar.make(addNoticeAcitivityBinding.root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
                }
            }
        })


    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Menus appear only for an existing notice, and only to admins or to sub-admins who hold
        // the notice permission; view mode inflates menu_notice_edit, while edit mode inflates
        // menu_notice.
        if (model != null) {
            if ("view".equals(action, ignoreCase = true)) {

                if (PreferenceUtils.getInstance().isAdmin)
                    menuInflater.inflate(R.menu.menu_notice_edit, menu)
                else if (PreferenceUtils.getInstance().isSubAdmin && PreferenceUtils.getInstance().hasPermissionNotice())
                    menuInflater.inflate(R.menu.menu_notice_edit, menu)
            } else if ("edit".equals(action, ignoreCase = true)) {

                if (PreferenceUtils.getInstance().isAdmin)
                    menuInflater.inflate(R.menu.menu_notice, menu)
                else if (PreferenceUtils.getInstance().isSubAdmin && PreferenceUtils.getInstance().hasPermissionNotice())
                    menuInflater.inflate(R.menu.menu_notice, menu)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The VM is torn down first, then the EventBus subscriptions are cleared so that no event
        // reaches a destroyed activity.
        addNoticeVM.onDestroy()
        disposable.clear()
    }

    companion object {

        private const val TAG = "AddNoticeAcitivity"
        /**
         * Request code for startEdit; onActivityResult matches on it to know the edit screen
         * returned.
         */
        private const val RC_EDIT = 36

        /**
         * Opens read-only view mode without expecting a result.
         */
        fun startView(context: Context, model: Notice_list) {
            val starter = Intent(context, AddNoticeAcitivity::class.java)
            starter.action = "view"
            starter.putExtra("model", model)
            context.startActivity(starter)
        }

        /**
         * Needs an Activity because the edit screen is started for result; a null model is placed
         * in the extra unchanged.
         */
        fun startEdit(context: Activity, model: Notice_list?) {
            val starter = Intent(context, AddNoticeAcitivity::class.java)
            starter.action = "edit"
            starter.putExtra("model", model)
            context.startActivityForResult(starter, RC_EDIT)
        }

        /**
         * Sets neither an action nor a model, which puts the screen in creation mode.
         */
        fun start(context: Context) {
            val starter = Intent(context, AddNoticeAcitivity::class.java)
            context.startActivity(starter)
        }

    }
}
