/*
 * Shows one enquiry form that creates, edits or views a quotation record, picking its mode in
 * onCreate from the launching intent's action and from whether a Quotation_list arrives under the
 * "model" extra. Picked photos go through CompressImageTask and picked documents go straight in,
 * both landing in photoList and the horizontal attachment list. Create and update both validate
 * the text fields, turn each one into a multipart part and send them through
 * employeeApi.createQuotation; update sends the record id where create sends an empty string.
 * Delete is offered from the menu to employees, and all three network calls are held in one
 * CompositeDisposable that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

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

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.learnpainless.core.tasks.CompressImageTask
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.NetworkUtils

import droidninja.filepicker.FilePickerBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import okhttp3.MultipartBody

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DailyReportContract
import cylanor.my.distributor.tracker.databinding.ActivityQuotationFormBinding
import cylanor.my.distributor.tracker.models.Attachment
import cylanor.my.distributor.tracker.models.Quotation_list
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

@RuntimePermissions
class QuotationFormActivity : AppCompatActivity(), DailyReportContract {

    /**
     * Intent action captured in onCreate; ACTION_VIEW makes the form read-only, and
     * onCreateOptionsMenu compares it again to decide whether the delete item appears.
     */
    private var action: String? = null
    /**
     * Record passed under the "model" extra; null means a new enquiry is being created. Its id is
     * what updateQuotation and deleteQuotation send.
     */
    private var quotation_list: Quotation_list? = null
    internal var attachmentListAdapter: AttachmentListAdapter? = null
    /**
     * Holds every network subscription so onDestroy can dispose them all at once.
     */
    private val disposable = CompositeDisposable()
    private lateinit var quotationFormBinding: ActivityQuotationFormBinding

    /**
     * Mode choice: a model with ACTION_VIEW gives the read-only view, a model with any other
     * action (ACTION_UPDATE_QUOTATION included) gives the editable update form, and no model gives
     * the create form whatever the action. For example, start() sends ACTION_ADD_QUOTATION without
     * a model, so the create branch runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any of the view access below.
        quotationFormBinding = DataBindingUtil.setContentView(this, R.layout.activity_quotation_form)
        quotation_list = intent.getParcelableExtra<Quotation_list>("model")
        action = intent.action
        // Stays hidden until a submit request is in flight.
        quotationFormBinding.progressBar.visibility = View.GONE
        quotationFormBinding.attachmentList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        quotationFormBinding.attachmentList.setHasFixedSize(true)
        // The adapter starts empty; existing attachments are added by the setData methods, and new
        // picks by listener and onActivityResult.
        attachmentListAdapter = AttachmentListAdapter(this, action, null, DownloadTask.DownloadType.QUOTATION_FORM)
        quotationFormBinding.attachmentList.adapter = attachmentListAdapter
        quotationFormBinding.imageView.setOnClickListener {
            onClickAttachment()
        }
        if (quotation_list != null) {
            if (ACTION_VIEW == action) {
                setDataFromModel()
                title = "View Enquiry"
            } else {
                quotationFormBinding.submit.visibility = View.VISIBLE
                setDataFromModelToUdate()
                title = "Update Enquiry"
                quotationFormBinding.submit.setOnClickListener {
                    updateQuotation()
                }
            }
        } else {
            title = "Generate Enquiry"
            quotationFormBinding.submit.visibility = View.VISIBLE
            quotationFormBinding.submit.setOnClickListener {
                createQuotation()
            }
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }
    /**
     * Receives each CompressImageTask result; a non-null result's compressed path is appended to
     * photoList, which is what gets uploaded, and is shown in the adapter. A null result or an
     * error adds nothing, so that photo is left out of the upload.
     */
    internal var listener: Response.Listener<CompressImageTask.CompressedModel?> = object : Response.Listener<CompressImageTask.CompressedModel?> {
        override fun onResponse(compressedModel: CompressImageTask.CompressedModel?) {
            if (compressedModel != null) {
                photoList.add(Attachment(compressedModel.path))
                attachmentListAdapter?.addItem(AttachmentListAdapter.ResumeModel(compressedModel.path))
            }
        }

        override fun onErrorResponse(e: Exception) {
        }
    }

    /**
     * Reached only through photoPickerWithPermissionCheck once storage access is granted. docPaths
     * is reset first so the picker opens with nothing preselected; up to 8 photos can be chosen,
     * and the result arrives in onActivityResult.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun photoPicker() {
        docPaths = ArrayList()
        FilePickerBuilder.instance.setMaxCount(8)
                .setSelectedFiles(docPaths)
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this)
    }

    /**
     * Same flow as photoPicker but limited to a single file, which onActivityResult adds without
     * compression.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun documentPicker() {
        docPaths = ArrayList()
        FilePickerBuilder.instance.setMaxCount(1)
                .setSelectedFiles(docPaths)
                .setActivityTheme(R.style.LibAppTheme)
                .pickFile(this)
    }

    /**
     * Each choice routes through the generated permission-check wrapper rather than calling the
     * picker directly, so the storage permissions are requested first when needed; the dialog is
     * dismissed either way.
     */
    override fun onClickAttachment() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_resume)
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            if (layoutParams != null) {
                // Widening the window attributes makes the dialog span the screen width instead of
                // wrapping its content.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        val document = dialog.findViewById<TextView>(R.id.document)
        val image = dialog.findViewById<TextView>(R.id.image)
        val close = dialog.findViewById<ImageView>(cylanor.my.mgc.tracker.R.id.close)
        close.setOnClickListener {
            dialog.dismiss()
        }
        document.setOnClickListener {
            documentPickerWithPermissionCheck()
            dialog.dismiss()
        }
        image.setOnClickListener {
            photoPickerWithPermissionCheck()
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Paths from the most recent picker result only; it is replaced on each pick, so it never
     * accumulates across picks.
     */
    var docPaths = ArrayList<String>()
    /**
     * New local files chosen in this session, in the order they arrive; only these become
     * attachment[] parts on submit. Attachments already on the record are shown by the adapter but
     * never added here.
     */
    var photoList: MutableList<Attachment> = ArrayList()

    /**
     * Results with any other request code, a non-OK result code or no data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 233: photos picked, 234: documents picked
        when (requestCode) {
            // Photos are not added here; each path gets its own CompressImageTask, and only the
            // compressed path delivered to listener joins photoList and the list.
            233 -> if (resultCode == Activity.RESULT_OK && data != null) {
                docPaths = ArrayList()
                docPaths!!.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"))
                docPaths!!.forEach {
                    CompressImageTask(listener, this, it).execute()
                }
            }
            // Documents are added under their original path with no compression.
            234 -> if (resultCode == Activity.RESULT_OK && data != null) {
                docPaths = ArrayList<String>()
                docPaths!!.addAll(data.getStringArrayListExtra("SELECTED_DOCS"))
                docPaths!!.forEach {
                    photoList.add(Attachment(it))
                    attachmentListAdapter?.addItem(AttachmentListAdapter.ResumeModel(it))
                }
            }
        }
    }

    /**
     * Forwards to the generated PermissionsDispatcher handler, which runs the pending picker when
     * the grant succeeded.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Copies the stored values as they are, with no placeholders, so an empty value stays empty
     * and the update validation still applies to it. Existing attachments are listed with their id
     * but not added to photoList, so an update uploads only newly picked files.
     */
    private fun setDataFromModelToUdate() {
        quotationFormBinding.companyName.setText(quotation_list?.company_name)
        quotationFormBinding.concernedPerson.setText(quotation_list?.concerned_person)
        quotationFormBinding.concernedPersonDesignation.setText(quotation_list?.concerned_person_designation)
        quotationFormBinding.mobile.setText(quotation_list?.phone)
        quotationFormBinding.emailId.setText(quotation_list?.email)
        quotationFormBinding.quotationRequired.setText(quotation_list?.quotation_required)
        quotationFormBinding.orderValueQuantity.setText(quotation_list?.order_value)
        quotationFormBinding.address.setText(quotation_list?.company_address)
        quotationFormBinding.referenceDetails.setText(quotation_list?.modelPartRef)
        quotationFormBinding.approxOrderValue.setText(quotation_list?.approxOrderValue)
        if (quotation_list?.attachments != null) {
            if (!quotation_list?.attachments.isNullOrEmpty()) {
                for (attachment in quotation_list?.attachments!!) {
                    attachmentListAdapter?.addItem(AttachmentListAdapter.ResumeModel(attachment.id, attachment.attachment))
                }
            }
        }
    }

    /**
     * Read-only presentation: empty optional fields show "-", while company name, concerned
     * person, phone and quotation required are copied as stored. Every input is then disabled and
     * submit hidden.
     */
    private fun setDataFromModel() {
        quotationFormBinding.companyName.setText(quotation_list?.company_name)
        quotationFormBinding.concernedPerson.setText(quotation_list?.concerned_person)
        // TextUtils.isEmpty treats both null and "" as empty, so a missing field and a blank one
        // both display "-".
        if (TextUtils.isEmpty(quotation_list?.concerned_person_designation)) {
            quotationFormBinding.concernedPersonDesignation.setText("-")
        } else {
            quotationFormBinding.concernedPersonDesignation.setText(quotation_list?.concerned_person_designation)
        }
        quotationFormBinding.mobile.setText(quotation_list?.phone)
        if (TextUtils.isEmpty(quotation_list?.email)) {
            quotationFormBinding.emailId.setText("-")
        } else {
            quotationFormBinding.emailId.setText(quotation_list?.email)
        }
        quotationFormBinding.quotationRequired.setText(quotation_list?.quotation_required)
        if (TextUtils.isEmpty(quotation_list?.order_value)) {
            quotationFormBinding.orderValueQuantity.setText("-")
        } else {
            quotationFormBinding.orderValueQuantity.setText(quotation_list?.order_value)
        }
        if (TextUtils.isEmpty(quotation_list?.company_address)) {
            quotationFormBinding.address.setText("-")
        } else {
            quotationFormBinding.address.setText(quotation_list?.company_address)
        }
        if (TextUtils.isEmpty(quotation_list?.modelPartRef)) {
            quotationFormBinding.referenceDetails.setText("-")
        } else {
            quotationFormBinding.referenceDetails.setText(quotation_list?.modelPartRef)
        }
        if (TextUtils.isEmpty(quotation_list?.approxOrderValue)) {
            quotationFormBinding.approxOrderValue.setText("-")
        } else {
            quotationFormBinding.approxOrderValue.setText(quotation_list?.approxOrderValue)
        }
        quotationFormBinding.companyName.isEnabled = false
        quotationFormBinding.address.isEnabled = false
        quotationFormBinding.concernedPersonDesignation.isEnabled = false
        quotationFormBinding.concernedPerson.isEnabled = false
        quotationFormBinding.mobile.isEnabled = false
        quotationFormBinding.emailId.isEnabled = false
        quotationFormBinding.orderValueQuantity.isEnabled = false
        quotationFormBinding.quotationRequired.isEnabled = false
        quotationFormBinding.approxOrderValue.isEnabled = false
        quotationFormBinding.referenceDetails.isEnabled = false
        quotationFormBinding.submit.visibility = View.GONE
        // With attachments, the view named parent is hidden and each attachment is listed; with a
        // null or empty list, the attachment area is hidden and the text reads "No Attachments".
        if (quotation_list?.attachments != null) {
            if (!quotation_list?.attachments.isNullOrEmpty()) {
                quotationFormBinding.parent.visibility = View.GONE
                for (attachment in quotation_list?.attachments!!) {
                    attachmentListAdapter?.addItem(AttachmentListAdapter.ResumeModel(attachment.id, attachment.attachment))
                }
            } else {
                quotationFormBinding.attachmentRoot.visibility = View.GONE
                quotationFormBinding.attachmentTextq.setText("No Attachments")
            }
        } else {
            quotationFormBinding.attachmentRoot.visibility = View.GONE
            quotationFormBinding.attachmentTextq.setText("No Attachments")
        }
    }

    /**
     * Checks the required fields in screen order and stops at the first empty one with a toast;
     * order value, reference details and approx order value may be empty. Unlike createQuotation,
     * the email is only checked for being non-empty, not for its format.
     */
    private fun updateQuotation() {
        if (TextUtils.isEmpty(quotationFormBinding.companyName.text.toString())) {
            Toast.makeText(this, "Please enter company name", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(quotationFormBinding.concernedPerson.text.toString())) {
            Toast.makeText(this, "Please enter concerned person name", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(quotationFormBinding.address.text.toString())) {
            Toast.makeText(this, "Please enter address", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(quotationFormBinding.concernedPersonDesignation.text.toString())) {
            Toast.makeText(this, "Please enter concerned person designation", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(quotationFormBinding.mobile.text.toString())) {
            Toast.makeText(this, "Please enter mobile number", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(quotationFormBinding.emailId.text.toString())) {
            Toast.makeText(this, "Please enter email-id", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(quotationFormBinding.quotationRequired.text.toString())) {
            Toast.makeText(this, "Please enter quotation required", Toast.LENGTH_SHORT).show()
            return
        }
        // Every file in photoList becomes a part under the repeated name "attachment[]"; an empty
        // list sends no file parts.
        val multipartBodyParts = ArrayList<MultipartBody.Part>()
        if (photoList.size > 0) {
            for (resume in photoList) {
                val `object` = M.createPart("attachment[]", resume.attachment)
                multipartBodyParts.add(`object`)
            }
        }
        // When this returns false the method ends here, so nothing is sent and the button stays
        // enabled.
        if (NetworkUtils.isConnectionAvailable(this, true)) {
            // The bar shows and submit is disabled until either callback runs, so a second tap
            // cannot send the same request again while one is pending.
            quotationFormBinding.progressBar.visibility = View.VISIBLE
            quotationFormBinding.submit!!.isEnabled = false
            // Same endpoint as createQuotation; the tenth part carries the existing record's id
            // where create sends an empty string. Arguments are positional, so their order must
            // match the API method's parameters. Work runs on the io scheduler and results come
            // back on the main thread, where the views can be touched.
            disposable.add(APIService.employeeApi.createQuotation(M.createPartFromString(PreferenceUtils.getInstance().userId), M.createPartFromString(quotationFormBinding.quotationRequired.text.toString()), M.createPartFromString(quotationFormBinding.companyName.text.toString()), M.createPartFromString(quotationFormBinding.concernedPerson.text.toString()), M.createPartFromString(quotationFormBinding.address.text.toString()), M.createPartFromString(quotationFormBinding.concernedPersonDesignation.text.toString()), M.createPartFromString(quotationFormBinding.mobile.text.toString()), M.createPartFromString(quotationFormBinding.emailId.text.toString()), M.createPartFromString(quotationFormBinding.orderValueQuantity.text.toString()),
                    M.createPartFromString(quotation_list?.id), M.createPartFromString(quotationFormBinding.referenceDetails.text.toString()), M.createPartFromString(quotationFormBinding.approxOrderValue.text.toString()), multipartBodyParts)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(Consumer { response ->
                        quotationFormBinding.progressBar.visibility = View.GONE
                        // Both callbacks restore the bar and button first, so the form is usable
                        // again whatever the outcome.
                        quotationFormBinding.submit!!.isEnabled = true
                        if (response != null) {
                            // Only a success value equal to "1", ignoring case, counts as done:
                            // the server message is shown and the screen closes. Any other value
                            // shows the message and leaves the form open for another try.
                            if ("1".equals(response.success, ignoreCase = true)) {
                                Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                                finish()
                            } else {
                                Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
                        }
                    }, Consumer { throwable ->
                        quotationFormBinding.progressBar.visibility = View.GONE
                        quotationFormBinding.submit!!.isEnabled = true
                        Log.e(TAG, "quotationList: ", throwable)
                        // IOException covers failed connections and reads and shows the
                        // no-internet message; any other error shows its own localized message.
                        if (throwable is IOException) {
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    }))
        }
    }

    /**
     * Same validation order as updateQuotation, with one extra step: a non-empty email must also
     * pass M.isEmailValid.
     */
    fun createQuotation() {
        if (TextUtils.isEmpty(quotationFormBinding.companyName.text.toString())) {
            Toast.makeText(this, "Please enter company name", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(quotationFormBinding.concernedPerson.text.toString())) {
            Toast.makeText(this, "Please enter concerned person name", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(quotationFormBinding.address.text.toString())) {
            Toast.makeText(this, "Please enter address", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(quotationFormBinding.concernedPersonDesignation.text.toString())) {
            Toast.makeText(this, "Please enter concerned person designation", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(quotationFormBinding.mobile.text.toString())) {
            Toast.makeText(this, "Please enter mobile number", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(quotationFormBinding.emailId.text.toString())) {
            Toast.makeText(this, "Please enter email-id", Toast.LENGTH_SHORT).show()
            return
        } else if (!TextUtils.isEmpty(quotationFormBinding.emailId.text.toString())) {
            if (!M.isEmailValid(quotationFormBinding.emailId.text.toString())) {
                Toast.makeText(this, "Please Enter valid Email ID", Toast.LENGTH_SHORT).show()
                return
            }
        }
        if (TextUtils.isEmpty(quotationFormBinding.quotationRequired.text.toString())) {
            Toast.makeText(this, "Please enter quotation required", Toast.LENGTH_SHORT).show()
            return
        }
        // Built the same way as in updateQuotation, from photoList only.
        val multipartBodyParts = ArrayList<MultipartBody.Part>()
        if (photoList.size > 0) {
            for (resume in photoList) {
                val `object` = M.createPart("attachment[]", resume.attachment)
                multipartBodyParts.add(`object`)
            }
        }

        // Request flow mirrors updateQuotation; the only payload difference is the empty string in
        // the id position, where update sends the record id.
        if (NetworkUtils.isConnectionAvailable(this, true)) {
            quotationFormBinding.progressBar.visibility = View.VISIBLE
            quotationFormBinding.submit!!.isEnabled = false
            disposable.add(APIService.employeeApi.createQuotation(M.createPartFromString(PreferenceUtils.getInstance().userId), M.createPartFromString(quotationFormBinding.quotationRequired.text.toString()), M.createPartFromString(quotationFormBinding.companyName.text.toString()), M.createPartFromString(quotationFormBinding.concernedPerson.text.toString()), M.createPartFromString(quotationFormBinding.address.text.toString()), M.createPartFromString(quotationFormBinding.concernedPersonDesignation.text.toString()), M.createPartFromString(quotationFormBinding.mobile.text.toString()), M.createPartFromString(quotationFormBinding.emailId.text.toString()), M.createPartFromString(quotationFormBinding.orderValueQuantity.text.toString()),
                    M.createPartFromString(""), M.createPartFromString(quotationFormBinding.referenceDetails.text.toString()), M.createPartFromString(quotationFormBinding.approxOrderValue.text.toString()), multipartBodyParts)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(Consumer { response ->
                        quotationFormBinding.progressBar.visibility = View.GONE
                        quotationFormBinding.submit!!.isEnabled = true
                        if (response != null) {
                            if ("1".equals(response.success, ignoreCase = true)) {
                                Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                                finish()
                            } else {
                                Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
                        }
                    }, Consumer { throwable ->
                        Log.e(TAG, "quotationList: ", throwable)
                        // Here the error is logged before the UI is reset; updateQuotation resets
                        // first, with the same end state.
                        quotationFormBinding.progressBar.visibility = View.GONE
                        quotationFormBinding.submit!!.isEnabled = true
                        if (throwable is IOException) {
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    }))
        }
    }

    /**
     * The delete item is inflated only for employees, and only when the action is neither
     * ACTION_ADD_QUOTATION nor ACTION_VIEW, compared ignoring case. So an update launch shows it
     * while an add or view launch does not; a null action would also show it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (PreferenceUtils.getInstance().isEmployee) {
            if (!ACTION_ADD_QUOTATION.equals(action, ignoreCase = true)) {
                if (!ACTION_VIEW.equals(action, ignoreCase = true)) {
                    menuInflater.inflate(R.menu.menu_delete, menu)
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Always returns true, so every item is treated as handled here. Up navigation goes back; the
     * delete item opens a confirmation dialog for employees only, and the record is deleted only
     * when that dialog's delete button is tapped.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (PreferenceUtils.getInstance().isEmployee) {
            if (item.itemId == R.id.delete_attachment) {
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.popup_delete)
                val window = dialog.window
                if (window != null) {
                    val layoutParams = window.attributes
                    if (layoutParams != null) {
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                    }
                }
                val delete = dialog.findViewById<Button>(cylanor.my.mgc.tracker.R.id.delete)
                val cancel = dialog.findViewById<Button>(cylanor.my.mgc.tracker.R.id.cancel)
                val close = dialog.findViewById<ImageView>(cylanor.my.mgc.tracker.R.id.close)
                // Close and cancel only dismiss the dialog, leaving the record untouched.
                close.setOnClickListener {
                    dialog.dismiss()
                }
                cancel.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.dismiss()
                delete.setOnClickListener {
                    deleteQuotation()
                }
                dialog.show()
            }
        }
        return true
    }

    /**
     * Sends the record id with the type "quotation". No progress bar is shown and nothing is
     * disabled. Outcome handling matches the submit methods: "1" shows the message and finishes,
     * anything else shows the message and stays.
     */
    private fun deleteQuotation() {
        disposable.add(APIService.employeeApi.deleteQuotation(quotation_list?.id, "quotation")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { response ->
                    if (response != null) {
                        if ("1".equals(response.success, ignoreCase = true)) {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                            finish()
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
                    }

                }, Consumer { throwable ->
                    if (throwable is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    /**
     * Clearing disposes every pending call so no callback touches this activity's views after
     * destruction; unlike dispose(), clear() leaves the container usable.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    companion object {

        private val TAG = "QuotationFormActivity"
        /**
         * Actions are full strings compared against intent.action. Only ACTION_VIEW and
         * ACTION_ADD_QUOTATION are compared by name; ACTION_UPDATE_QUOTATION reaches the update
         * form through the non-view branch of onCreate.
         */
        private val ACTION_VIEW = "cylanor.my.distributor.tracker.activities.QuotationFormActivity.view"
        private val ACTION_ADD_QUOTATION = "cylanor.my.distributor.tracker.activities.QuotationFormActivity.addQuotation"
        private val ACTION_UPDATE_QUOTATION = "cylanor.my.distributor.tracker.activities.QuotationFormActivity.updateQuotation"


        /**
         * Launches with no model, so onCreate builds the create form.
         */
        fun start(context: Context) {
            val intent = Intent(context, QuotationFormActivity::class.java)
            intent.action = ACTION_ADD_QUOTATION
            context.startActivity(intent)
        }

        /**
         * Launches read-only for the given record; the "model" key must match the one read in
         * onCreate.
         */
        fun startForData(context: Context, service_listArrayList: Quotation_list) {
            val intent = Intent(context, QuotationFormActivity::class.java)
            intent.putExtra("model", service_listArrayList)
            intent.action = ACTION_VIEW
            context.startActivity(intent)
        }

        /**
         * Launches the editable form for the given record; for employees the delete menu item also
         * appears here.
         */
        fun startForUpdate(context: Context, service_listArrayList: Quotation_list) {
            val intent = Intent(context, QuotationFormActivity::class.java)
            intent.putExtra("model", service_listArrayList)
            intent.action = ACTION_UPDATE_QUOTATION
            context.startActivity(intent)
        }
    }
}
