/*
 * Reads the enquiry, the super-stockist flag and the editable flag from the intent extras that the
 * companion's private start sets. It fills the form from the enquiry and wires the three buttons
 * only when editable. Tagging a location and picking photos each ask for a permission through
 * RxPermissions first. A picked photo arrives in onActivityResult and is added to both photos and
 * the adapter. submit checks the required fields, compresses the photos off the main thread, turns
 * twelve values into parts in a fixed order and sends them to one of two endpoints. Every
 * subscription goes into disposable, which onDestroy clears.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.location.LocationServices
import com.learnpainless.core.utils.LPLUtils
import com.mirozo.common.tasks.ImageCompressor
import com.tbruyelle.rxpermissions2.RxPermissions

import droidninja.filepicker.FilePickerBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_distributor_enquiry.*

import okhttp3.MultipartBody

import cylanor.my.distributor.tracker.GlideApp
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Model
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.getAddressName
import cylanor.my.distributor.tracker.utils.toast

/**
 * The enquiry an employee fills about a prospective distributor (distribution_enquiry_form) or
 * super stockist (super_stockist_enquiry_form): firm, owner, mobile, business, status, the tagged
 * location, remarks and photos. Opened with an enquiry it shows it, or lets it be changed.
 */
class DistributorEnquiryActivity : BaseActivity() {

    /**
     * The enquiry the screen was opened with; null for a new one. In that case submit sends a null
     * id and takes the user id from preferences.
     */
    private var model: Model? = null
    private var superStockist = false
    /**
     * False hides the action buttons and disables every field; a missing extra counts as true.
     */
    private var editable = true
    /**
     * Kept as text, the way submit sends them; they come from the enquiry or from tagLocation and
     * stay null if neither sets them.
     */
    private var lat: String? = null
    private var lon: String? = null
    /**
     * Paths picked during this visit; only these are compressed and sent, while the enquiry's
     * existing attachments only appear in the list.
     */
    private val photos = ArrayList<String>()
    private var adapter: AttachmentListAdapter? = null
    private lateinit var rxPermissions: RxPermissions
    /**
     * Holds the permission and submit subscriptions so onDestroy can cancel any still running.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distributor_enquiry)
        model = intent.getParcelableExtra(EXTRA_MODEL)
        superStockist = intent.getBooleanExtra(EXTRA_SUPER_STOCKIST, false)
        editable = intent.getBooleanExtra(EXTRA_EDITABLE, true)
        rxPermissions = RxPermissions(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A super stockist gives "Super Stockist Enquiry"; other titles end in " Enquiry" after
        // the distributor title from M.
        title = (if (superStockist) "Super Stockist" else M.getDistributorTitle(false)) + " Enquiry"
        attachment_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = AttachmentListAdapter(this, DownloadTask.DownloadType.DAILY_RECORD)
        attachment_list.adapter = adapter
        // Filled before the editable check, so a read-only screen still shows the data and then
        // has its fields disabled.
        model?.let { setData(it) }
        if (editable) {
            tagLocation.setOnClickListener { tagLocation() }
            btnAttachment.setOnClickListener { pickPhotos() }
            btnSubmit.setOnClickListener { submit() }
        } else {
            // Read-only: no tagging, attaching or submitting, and every input is disabled, so the
            // screen only shows.
            for (view in arrayOf(tagLocation, btnAttachment, btnSubmit)) view.visibility = View.GONE
            for (view in arrayOf(firmName, ownerName, mobile, existingBusiness, status, location, remarks)) view.isEnabled = false
        }
    }

    private fun setData(model: Model) {
        // The firm name field is filled from the enquiry's first_name; submit sends it back as the
        // eleventh value.
        firmName.setText(model.first_name)
        ownerName.setText(model.owner_name)
        mobile.setText(model.mobile_no)
        existingBusiness.setText(model.existing_business)
        status.setText(model.status)
        location.setText(model.location)
        remarks.setText(model.remarks)
        lat = model.lat
        lon = model.lon
        // The selfie view stays hidden unless the enquiry carries a non-empty selfie.
        if (!TextUtils.isEmpty(model.selfie)) {
            showImages.visibility = View.VISIBLE
            GlideApp.with(this).load(model.selfie).centerCrop().into(showImages)
        }
        // Existing attachments enter the list with their id; photos picked here enter without one.
        model.attachments?.forEach { adapter?.addItem(AttachmentListAdapter.ResumeModel(it.id, it.attachment)) }
        // Only a read-only screen with no attachments replaces the label text.
        if (!editable && model.attachments.isNullOrEmpty()) attachytext.text = "No Photos"
    }

    private fun tagLocation() {
        // The location is asked for only after the permission answer; a refusal ends with a toast.
        disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe({ granted ->
            if (!granted) {
                toast("Access location permission denied.")
                return@subscribe
            }
            // lastLocation gives the device's cached location, which may be null; no new location
            // is requested here.
            LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnSuccessListener(this) { fix ->
                if (fix == null) {
                    SnackBarUtils.show(root, "Unable to locate you")
                } else {
                    lat = fix.latitude.toString()
                    lon = fix.longitude.toString()
                    // When getAddressName returns "-", the raw coordinates are shown instead, e.g.
                    // lat 12.5 and lon 77.25 give "12.5,77.25".
                    location.setText(getAddressName(lat, lon).let { if (it == "-") "$lat,$lon" else it })
                }
            }
        }, { L.e(TAG, "tagLocation: ", it) }))
    }

    private fun pickPhotos() {
        // Each pick allows up to eight photos and starts with none selected, so picking again adds
        // to photos rather than replacing them.
        disposable.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe({ granted ->
            if (granted) FilePickerBuilder.getInstance().setMaxCount(8)
                .setSelectedFiles(ArrayList())
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this)
            else toast("Write storage permission denied")
        }, { L.e(TAG, "pickPhotos: ", it) }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful photo pick is handled; cancelled picks and other request codes change
        // nothing.
        if (requestCode == FilePickerBuilder.REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK) {
            data?.getStringArrayListExtra(FilePickerBuilder.KEY_SELECTED_PHOTOS)?.forEach {
                photos.add(it)
                adapter?.addItem(AttachmentListAdapter.ResumeModel(it))
            }
        }
    }

    private fun submit() {
        // Checked in order, so only the first empty required field is reported; business, status,
        // location and remarks may stay empty.
        val message = when {
            firmName.length() <= 0 -> "Enter firm name"
            ownerName.length() <= 0 -> "Enter owner name"
            mobile.length() <= 0 -> "Enter mobile number"
            else -> null
        }
        if (message != null) {
            SnackBarUtils.show(root, message)
            return
        }
        val part = { value: String? -> M.createPartFromString(value) }
        val prefs = PreferenceUtils.getInstance()
        val api = APIService.getEmployeeApi()
        val progress = LPLUtils.showProgress(this)
        // Compression, the request and its parts run on the io scheduler, and the answer comes
        // back on the main thread. With no photos the compressor emits an empty list, and the form
        // is still sent without attachments.
        disposable.add(ImageCompressor(this).compressImages(photos)
            .flatMap { compressed ->
                val attachments = compressed.mapTo(ArrayList<MultipartBody.Part?>()) { M.createPart("attachments[]", it.path) }
                // The list order is the parameter order: 0 id, 1 lat, 2 lon, 3 user id, 4 owner, 5
                // mobile, 6 business, 7 remarks, 8 location, 9 status, 10 firm, 11 admin id. Keep
                // both in step. An existing enquiry keeps its own user_id.
                val fields = listOf(model?.id, lat, lon, model?.user_id ?: prefs.userId, ownerName.text.toString(),
                    mobile.text.toString(), existingBusiness.text.toString(), remarks.text.toString(),
                    location.text.toString(), status.text.toString(), firmName.text.toString(), prefs.adminId).map(part)
                // Both endpoints take the same twelve values and attachments; the distributor one
                // takes one more part, built from an empty string.
                if (superStockist) api.superStockistEnquiryForm(fields[0], fields[1], fields[2], fields[3], fields[4],
                    fields[5], fields[6], fields[7], fields[8], fields[9], fields[10], fields[11], attachments)
                else api.distributionEnquiryForm(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5],
                    fields[6], fields[7], fields[8], fields[9], fields[10], fields[11], attachments, part(""))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // success is compared as the text "1". On any other answer the screen stays open,
                // showing the server's message.
                LPLUtils.hideProgress(progress)
                toast(it?.message)
                if (it?.success == "1") finish()
            }, {
                LPLUtils.hideProgress(progress)
                L.e(TAG, "submit: ", it)
                // A network IOException shows the fixed no-internet text; any other error shows
                // its own message.
                if (it is IOException) toast(R.string.no_internet) else toast(it.localizedMessage)
            }))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up acts as Back; super then runs too.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Cancels running work before the activity goes, so a late answer does not reach its
        // views.
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "DistributorEnquiry"
        private const val EXTRA_MODEL = "model"
        private const val EXTRA_SUPER_STOCKIST = "superStockist"
        private const val EXTRA_EDITABLE = "editable"

        /**
         * The six starters differ only in the super-stockist and editable flags. The view and
         * update ones pass an enquiry; start and addSuperStockistEnquiry pass none and open an
         * empty form.
         */
        fun start(context: Context) = start(context, null, false, true)

        fun addSuperStockistEnquiry(context: Context) = start(context, null, true, true)

        fun startToView(context: Context, model: Model?) = start(context, model, false, false)

        fun startToUpdate(context: Context, model: Model?) = start(context, model, false, true)

        fun superStockistView(context: Context, model: Model?) = start(context, model, true, false)

        fun superStockistUpdate(context: Context, model: Model?) = start(context, model, true, true)

        /**
         * A null model is put as a null extra, which onCreate reads back as null.
         */
        private fun start(context: Context, model: Model?, superStockist: Boolean, editable: Boolean) {
            val intent = Intent(context, DistributorEnquiryActivity::class.java)
            intent.putExtra(EXTRA_MODEL, model)
            intent.putExtra(EXTRA_SUPER_STOCKIST, superStockist)
            intent.putExtra(EXTRA_EDITABLE, editable)
            context.startActivity(intent)
        }
    }
}
