/*
 * Runs one form screen that adds, updates or shows a technical entry, opened through one of three
 * intent actions. An entry has a type chosen from a server list, check-in and check-out places
 * found by reverse geocoding, typed fields and compressed photos, and it is sent as one multipart
 * request. onCreate reads the action and the parcelled entry, then loads the type list. Selecting
 * a type runs handleVisibility, which swaps the per-type layouts. A check-in tap goes through
 * tagLocation, then createLocationRequest, then locationCallback, and finally
 * handleLocationUpdates. A checkout tap reuses the stored location. The location, check-in and
 * check-out fields and photoList are shared between these steps and apiToAddTechnical, which reads
 * them on submit.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.CompressImageTask
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import droidninja.filepicker.FilePickerBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.activity_add_technical.*

import okhttp3.MultipartBody

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DailyReportContract
import cylanor.my.distributor.tracker.models.Attachment
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.Technical
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

/**
 * onClickAttachment is the member this screen overrides from DailyReportContract. Every other
 * member is the screen's own.
 */
class AddTechnicalActivity : AppCompatActivity(), DailyReportContract {

    /**
     * Null when the screen is started by addTechnical. When it is set, setData fills the form from
     * it, its type chooses the starting spinner item, and its id is sent with the submit request.
     */
    var technical: Technical? = null

    private lateinit var rxPermissions: RxPermissions
    /**
     * Holds every Rx subscription and the background tag-location job. onDestroy disposes it, so
     * results that arrive after the screen closes do not reach its views.
     */
    private val disposable = CompositeDisposable()

    /**
     * Set only by the spinner listener in getTechnicalItemList, so it stays null until the type
     * list has loaded. It picks the layout in handleVisibility and is sent as the entry's type on
     * submit.
     */
    internal var technicalItemId: String? = null
    internal var technicalItemName: String? = null

    /**
     * Null until the first check-in request. createLocationRequest sets it to true, and
     * locationCallback sets it back to false once it has handled a fix.
     */
    private var isClicked: Boolean? = null
    /**
     *
     * Location services
     *
     */
    internal var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * The latest known fix. It is seeded from the last known location in initFusedLocation and
     * replaced by each update. Tagging, check-in and checkout all read it, and each shows an
     * "Unable to locate you" message, or does nothing, while it is null.
     */
    private var location: Location? = null

    /*Location Callback*/
    private val locationCallback = object : LocationCallback() {
        // Updates keep arriving until onDestroy removes this callback, so checkout uses a fresh fix.
        // Only the first fix after a check-in tap runs the check-in path.
        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)
            if (locationResult == null) {
                return
            }
            if (locationResult.locations.size < 1) {
                return
            }
            location = locationResult.locations[0]
            if (isClicked == true) {
                isClicked = false
                handleLocationUpdates(true, true)
            }
        }
    }

    /**
     * Coordinates of the tagged outlet, held as strings, with "0.0" meaning nothing is tagged.
     * updateLocation writes them on the UI thread and clearLocation resets them.
     */
    private var lat: String? = "0.0"
    private var lon: String? = "0.0"

    /**
     * Drives the activated state and green tick of the check-in button in updateMeetingButtons. It
     * is set either by setData from a stored check-in address or by a completed check-in.
     */
    var meetingInDone: Boolean = false
    /**
     * The four check-in values below are filled together, either by setData or by
     * handleLocationUpdates, and are sent as they are on submit. A null value is sent if no
     * check-in has happened.
     */
    private var meetingInTime: String? = null
    private var meetingInLocation: String? = null
    private var meetingInLat: String? = null
    private var meetingInLon: String? = null

    /**
     * Mirrors the check-in group below for checkout. It is filled by setData or by a checkout tap
     * in handleLocationUpdates.
     */
    var meetingOutDone: Boolean = false
    private var meetingOutTime: String? = null
    private var meetingOutLocation: String? = null
    private var meetingOutLat: String? = null
    private var meetingOutLon: String? = null

    /**
     * The adapter shows both the attachments already stored on the entry and newly picked photos.
     * photoList holds only the new photos, and only those are uploaded.
     */
    var adapter: AttachmentListAdapter? = null
    /**
     * Paths returned by the photo picker. The list is replaced on every pick rather than added to.
     */
    var docPaths = ArrayList<String>()
    var photoList: MutableList<Attachment> = ArrayList()
    var idOfuploadedAttachment: String? = null

    /**
     * One of the three ACTION constants, or whatever else the intent carried. Any other value,
     * including null, gets the "View Technical" title, skips setData and still shows the submit
     * menu.
     */
    private var action: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_technical)

        // Created here in onCreate, before initFusedLocation and tagLocation ask it for
        // permissions.
        rxPermissions = RxPermissions(this)

        action = intent.action
        // Null when the extra is missing, which is always the case for addTechnical.
        technical = intent.getParcelableExtra("technical")

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (ACTION_ADD == action) {
            title = "Add Technical"
        } else if (ACTION_UPDATE == action) {
            title = "Update Technical"
        } else {
            title = "View Technical"
        }

        btnHelp.setOnClickListener {
            DialogUtils.helpSim(
                this@AddTechnicalActivity,
                "Make sure this is Outlet's Location.",
                "Outlet Location"
            )
        }

        // Captures a non-null snapshot of the location so the background job is not affected by
        // later updates. Geocoding runs on the io scheduler, and the job is added to disposable so
        // that onDestroy cancels it.
        tagLocation.setOnClickListener {
            val current = location
            if (current != null) {
                disposable.add(Schedulers.io().scheduleDirect { updateLocation(current) })
            } else {
                SnackBarUtils.show(root, "Unable to locate you")
            }
        }

        btnRemoveLocation.setOnClickListener {
            clearLocation()
        }

        // Only employees request the location permission and create the provider client. For
        // anyone else the client stays null, so createLocationRequest starts no updates and a
        // check-in tap has no visible effect.
        if (PreferenceUtils.getInstance().isEmployee)
            initFusedLocation()

        // Check-in is asynchronous. It asks for permission, requests fresh updates, and the first
        // fix that arrives completes it through locationCallback.
        checkinSiteVisit.setOnClickListener {
            tagLocation()
        }

        checkoutSiteVisit.setOnClickListener {
            // viewAdrsLinear becomes visible only after a completed check-in, or when a loaded
            // entry has a check-in address. So checkout needs a check-in first. Checkout geocodes
            // the stored location right away instead of waiting for a new fix.
            if (viewAdrsLinear.visibility == View.VISIBLE) {
                handleLocationUpdates(false, true)
            } else {
                Snackbar.make(root, "you must checkin first.", Snackbar.LENGTH_SHORT).show()
            }
        }

        // These dialogs show the stored times and addresses. A null value shows as blank text.
        viewAdrsCheckin.setOnClickListener {
            openCheckin()
        }

        viewAdrsCheckout.setOnClickListener {
            openCheckout()
        }

        date.setOnClickListener {
            openDatePickerTo()
        }

        /*SiteVisit*/
        SiteVisitRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        SiteVisitRV.setHasFixedSize(true)
        // The adapter receives rows from setData, for stored attachments, and from listener, for
        // new compressed photos.
        adapter = AttachmentListAdapter(this, DownloadTask.DownloadType.DAILY_RECORD)
        SiteVisitRV.adapter = adapter

        btn_addSiteVisit.setOnClickListener {
            onClickAttachment()
        }

        // The type list loads asynchronously. Because of that, setData below runs before the
        // spinner has items, and the entry's type is applied later through setSelection.
        getTechnicalItemList()

        // Only view and update fill the form. The update path leaves the fields editable.
        if (technical != null)
            if (ACTION_VIEW == action)
                setData(true, technical!!)
            else if (ACTION_UPDATE == action)
                setData(false, technical!!)
    }

    companion object {
        const val TAG = "AddTechnicalActivity"

        const val ACTION_ADD = "ACTION_ADD"
        const val ACTION_UPDATE = "ACTION_UPDATE"
        const val ACTION_VIEW = "ACTION_VIEW"

        const val REQUEST_TAKE_PHOTO = 333

        /**
         * Both values are in milliseconds. Updates come about every 10 s and never faster than
         * every 2 s.
         */
        const val UPDATE_INTERVAL = 10000L
        const val FASTEST_INTERVAL = 2000L
        const val REQUEST_CHECK_SETTINGS = 789

        /**
         * Starts the screen in add mode with an empty form and no entry extra.
         */
        fun addTechnical(context: Context) {
            val intent = Intent(context, AddTechnicalActivity::class.java)
            intent.action = ACTION_ADD
            context.startActivity(intent)
        }

        /**
         * Starts the screen read-only. If a null entry is passed, the form stays empty, but view
         * mode still hides the submit menu.
         */
        fun viewTechnical(context: Context, technical: Technical?) {
            val intent = Intent(context, AddTechnicalActivity::class.java)
            intent.action = ACTION_VIEW
            intent.putExtra("technical", technical)
            context.startActivity(intent)
        }

        /**
         * Starts the screen with the entry's values in editable fields. On submit, the entry's id
         * is sent back with the new values.
         */
        fun updateTechnical(context: Context, technical: Technical?) {
            val intent = Intent(context, AddTechnicalActivity::class.java)
            intent.action = ACTION_UPDATE
            intent.putExtra("technical", technical)
            context.startActivity(intent)
        }
    }

    /**
     * Each compressed image goes both to photoList, which is uploaded on submit, and to the
     * adapter, which displays it. A compression error adds nothing and shows a short message.
     */
    internal var listener: Response.Listener<CompressImageTask.CompressedModel> =
        object : Response.Listener<CompressImageTask.CompressedModel> {
            override fun onResponse(compressedModel: CompressImageTask.CompressedModel?) {
                compressedModel?.let {
                    photoList.add(Attachment(it.path))
                    adapter?.addItem(AttachmentListAdapter.ResumeModel(it.path))
                }
            }

            override fun onErrorResponse(e: Exception) {
                Toast.makeText(this@AddTechnicalActivity, "Unable to add photo", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Copies the entry into the fields and into the check-in and check-out state. isView then
     * chooses between disabling every input and enabling every input.
     */
    private fun setData(isView: Boolean, technical: Technical) {
        nameOfSiteVisit.setText(technical.name)
        // The comparison ignores case. Any stored value other than "yes" or "no" leaves both
        // radio buttons unchecked.
        if ("yes".equals(technical.conversion, ignoreCase = true)) {
            yesConversion.isChecked = true
        } else if ("no".equals(technical.conversion, ignoreCase = true)) {
            noConversion.isChecked = true
        }

        // Copying the stored check-in and check-out lets an update resubmit them unchanged, unless
        // a new check-in or checkout replaces them.
        meetingInLocation = technical.checkin_address
        meetingInLat = technical.checkin_latitude
        meetingInLon = technical.checkin_longitude
        meetingInTime = technical.checkin_time

        meetingOutLocation = technical.checkout_address
        meetingOutLat = technical.checkout_latitude
        meetingOutLon = technical.checkout_longitude
        meetingOutTime = technical.checkout_time

        // TextUtils.isEmpty is true for both null and "". So an entry without a check-in address
        // stays not done, and the checkout button keeps asking for a check-in.
        if (!TextUtils.isEmpty(technical.checkin_address)) {
            checkinSiteVisit.isActivated = true
            viewAdrsLinear.visibility = View.VISIBLE
            meetingInDone = true
        }
        if (!TextUtils.isEmpty(technical.checkout_address)) {
            checkoutSiteVisit.isActivated = true
            viewAdrsCheckout.visibility = View.VISIBLE
            meetingOutDone = true
        }

        mobileNo.setText(technical.phone)
        address.setText(technical.address)
        email.setText(technical.email)
        newLead.setText(technical.new_lead)
        noOfBag.setText(technical.bag_count)
        brand.setText(technical.brand)
        quantity.setText(technical.quantity)
        place.setText(technical.place)
        remarks.setText(technical.remarks)
        date.text = M.getFormattedDate(technical.meet_date)

        // Stored attachments go only to the adapter and not to photoList. They are shown but never
        // uploaded again on submit.
        if (technical.attachments != null && !technical.attachments.isEmpty()) {
            for (attachment in technical.attachments) {

                val path = attachment.attachment ?: continue

                adapter?.add(AttachmentListAdapter.ResumeModel(path))
            }
        }

        // In view mode the submit menu is also missing, because of onCreateOptionsMenu.
        // handleVisibility runs later, once the type list arrives, and can set
        // attachmentRootSiteVisit again for the selected type.
        if (isView) {
            nameOfSiteVisit.isEnabled = false
            place.isEnabled = false
            date.isEnabled = false
            yesConversion.isEnabled = false
            noConversion.isEnabled = false
            remarks.isEnabled = false
            quantity.isEnabled = false
            brand.isEnabled = false
            noOfBag.isEnabled = false
            newLead.isEnabled = false
            email.isEnabled = false
            mobileNo.isEnabled = false
            address.isEnabled = false
            checkinSiteVisit.isEnabled = false
            checkoutSiteVisit.isEnabled = false
            selectTechnicalItem.isEnabled = false
            parentSiteVisit.visibility = View.GONE
            attachmentRootSiteVisit.visibility = View.VISIBLE
        } else {
            nameOfSiteVisit.isEnabled = true
            place.isEnabled = true
            date.isEnabled = true
            yesConversion.isEnabled = true
            noConversion.isEnabled = true
            remarks.isEnabled = true
            quantity.isEnabled = true
            brand.isEnabled = true
            noOfBag.isEnabled = true
            newLead.isEnabled = true
            email.isEnabled = true
            mobileNo.isEnabled = true
            address.isEnabled = true
            checkinSiteVisit.isEnabled = true
            checkoutSiteVisit.isEnabled = true
            selectTechnicalItem.isEnabled = true
            attachmentRootSiteVisit.visibility = View.VISIBLE
            parentSiteVisit.visibility = View.VISIBLE
        }

    }

    override fun onDestroy() {
        // The safe call covers screens where the client was never created, such as non-employees
        // or a denied permission.
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * requestEach emits one result for the single permission. Only a grant creates the client and
     * seeds location from the last known fix, which can be null on a device that has none. After a
     * denial the client stays null.
     */
    private fun initFusedLocation() {
        disposable.add(rxPermissions
            .requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe({ permission ->
                if (permission.granted) {
                    fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                    fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { lastLocation ->
                        updateLocationUI(lastLocation)
                    }
                }
            }, { e -> e.printStackTrace() }))
    }

    /**
     * This can store null, which leaves the screen in its no-location state until an update
     * arrives.
     */
    internal fun updateLocationUI(location: Location?) {
        this.location = location
    }

    /**
     * The document option is hidden, so the dialog offers only the image option and the close
     * button. The dialog is dismissed right after the picker is started.
     */
    override fun onClickAttachment() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_resume)
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val document = dialog.findViewById<TextView>(R.id.document)
        document.visibility = View.GONE
        val image = dialog.findViewById<TextView>(R.id.image)
        val close = dialog.findViewById<ImageView>(R.id.close)
        close.setOnClickListener { dialog.dismiss() }
        image.setOnClickListener {
            photoPickerWithPermissionCheck()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Each pick allows up to 8 photos and starts with no preselected files. Photos from earlier
     * picks stay in photoList, so a second pick adds to the earlier ones.
     */
    fun photoPicker() {
        docPaths = ArrayList()
        FilePickerBuilder.getInstance().setMaxCount(8)
            .setSelectedFiles(docPaths)
            .setActivityTheme(R.style.LibAppTheme)
            .pickPhoto(this)
    }


    /**
     * A cancelled pick, or a result without data, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 233 is the file picker's photo request code
        if (requestCode == 233 && resultCode == Activity.RESULT_OK) {
            data?.let {
                docPaths = ArrayList()
                // Each selected path is compressed separately. Each task adds at most one
                // attachment through listener, and the tasks finish in no fixed order.
                docPaths.addAll(it.getStringArrayListExtra("SELECTED_PHOTOS"))
                for (path: String in docPaths)
                    CompressImageTask(listener, this, path).execute()
            }
        }
    }

    /**
     * The text shown in the date field is exactly what apiToAddTechnical sends as the meeting
     * date.
     */
    fun openDatePickerTo() {
        val picker = MyDatePicker()
        picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(dates: String) {
                super.onDateSelect(dates)
                date.tag
                date.text = M.getFormattedDate(dates)
            }
        })
        picker.show(supportFragmentManager, "DATE_PICKER")
    }


    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so only
     * the close icon dismisses it.
     */
    private fun openCheckout() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        val title = dialog.findViewById<TextView>(R.id.title)
        val time = dialog.findViewById<TextView>(R.id.time)
        val address = dialog.findViewById<TextView>(R.id.address)
        val close = dialog.findViewById<ImageView>(R.id.close)

        title.text = "CheckOut Status"
        time.text = meetingOutTime
        address.text = meetingOutLocation
        close.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun openCheckin() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        val title = dialog.findViewById<TextView>(R.id.title)
        val time = dialog.findViewById<TextView>(R.id.time)
        val address = dialog.findViewById<TextView>(R.id.address)
        val close = dialog.findViewById<ImageView>(R.id.close)
        val textAttachment = dialog.findViewById<TextView>(R.id.textAttachment)
        val showImages = dialog.findViewById<ImageView>(R.id.showImages)

        address.text = meetingInLocation
        time.text = meetingInTime
        title.text = "CheckIn Status"
        close.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * checkIn chooses which group of fields a result fills, and isClicked must be true for
     * anything to be stored. The geocoder lookup runs on the calling thread. Every path that shows
     * the progress dialog hides it again before returning.
     */
    fun handleLocationUpdates(checkIn: Boolean, isClicked: Boolean) {
        if (location != null) {

            val dialog: ProgressDialog? = if (checkIn)
                LPLUtils.showProgress(this, getString(R.string.checking_in))
            else LPLUtils.showProgress(this, getString(R.string.checking_out))

            val lat = location?.latitude
            val lon = location?.longitude
            val geocoder = Geocoder(this)
            val addresses: List<Address>?
            try {
                // Asks for at most one match. An IOException from the geocoder is caught below and
                // shown as "Unable to locate your position".
                addresses = geocoder.getFromLocation(lat!!, lon!!, 1)
                if (addresses != null && addresses!!.isNotEmpty()) {
                    val address: Address? = addresses[0]

                    if (address != null) {
                        try {
                            // The array holds maxAddressLineIndex + 1 lines. For example, an index
                            // of 1 gives two lines that are joined as "first,second". An index of
                            // -1 gives an empty array and so an empty address.
                            val addressFragments = arrayOfNulls<String>(address.maxAddressLineIndex + 1)
                            for (i in addressFragments.indices) {
                                addressFragments[i] = address.getAddressLine(i)
                            }

                            val actualAddress = TextUtils.join(",", addressFragments)

                            // A call with isClicked false stores nothing and only refreshes the
                            // buttons.
                            if (checkIn) {
                                if (isClicked) {
                                    checkinSiteVisit.isActivated = true
                                    this.meetingInLocation = actualAddress
                                    this.meetingInLat = lat.toString()
                                    this.meetingInLon = lon.toString()
                                    this.meetingInDone = true
                                    this.meetingInTime = M.getTodayTime()
                                    viewAdrsLinear.visibility = View.VISIBLE
                                }
                            } else {
                                if (isClicked) {
                                    this.meetingOutLocation = actualAddress
                                    this.meetingOutLat = lat.toString()
                                    this.meetingOutLon = lon.toString()
                                    this.meetingOutDone = true
                                    this.meetingOutTime = M.getTodayTime()
                                    viewAdrsCheckout.visibility = View.VISIBLE
                                }
                            }

                            // Runs for check-in and checkout alike, so both buttons always reflect
                            // the current done flags.
                            updateMeetingButtons()

                            LPLUtils.hideProgress(dialog)
                        } catch (e: Exception) {
                            LPLUtils.hideProgress(dialog)
                            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show()
                            e.printStackTrace()
                        }

                    } else {
                        LPLUtils.hideProgress(dialog)
                        Toast.makeText(this, "Unable to find your current position", Toast.LENGTH_SHORT).show()
                    }

                } else {
                    LPLUtils.hideProgress(dialog)
                    Toast.makeText(this, "Unable to locate your position", Toast.LENGTH_SHORT).show()
                }

            } catch (e: IOException) {
                LPLUtils.hideProgress(dialog)
                Toast.makeText(this, "Unable to locate your position", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }

        } else {
            Toast.makeText(this, "Unable to locate you", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * The activated state follows the flags both ways, but the green tick and the 24 px right
     * padding are only ever added, never removed.
     */
    private fun updateMeetingButtons() {
        checkinSiteVisit?.isActivated = meetingInDone
        checkoutSiteVisit?.isActivated = meetingOutDone

        if (meetingInDone) {
            checkinSiteVisit?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checked_green, 0)
            checkinSiteVisit?.setPadding(0, 0, 24, 0)

        }

        if (meetingOutDone) {
            checkoutSiteVisit?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checked_green, 0)
            checkoutSiteVisit?.setPadding(0, 0, 24, 0)

        }

    }

    /**
     * Restores the "0.0" no-tag values and empties the field that updateLocation fills.
     */
    private fun clearLocation() {
        lat = "0.0"
        lon = "0.0"
        locations.setText(null)
    }

    /**
     * request emits one Boolean, which is true only when the permission is granted. A grant goes
     * on to createLocationRequest(true), and a denial only shows a message.
     */
    private fun tagLocation() {
        disposable.add(rxPermissions
            .request(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(object : io.reactivex.functions.Consumer<Boolean> {
                override fun accept(aBoolean: Boolean) {
                    if (aBoolean) {
                        createLocationRequest(true)
                    } else {
                        Toast.makeText(this@AddTechnicalActivity, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                    }
                }
            }, io.reactivex.functions.Consumer<Throwable> { e -> e.printStackTrace() }))
    }

    /**
     * isClicked is set before any update can arrive, so the first fix after this call completes a
     * check-in.
     */
    internal fun createLocationRequest(isClicked: Boolean) {
        this.isClicked = isClicked
        val locationRequest = LocationRequest()
        locationRequest.interval = UPDATE_INTERVAL
        locationRequest.fastestInterval = FASTEST_INTERVAL
        locationRequest.priority = Constants.LOCATION_ACCURACY

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())

        // Updates are requested whatever the settings check returns. When the check fails with a
        // resolvable error, the system resolution screen is shown at the same time.
        task.addOnSuccessListener { }

        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(e: Exception) {
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(this@AddTechnicalActivity, 152)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        sendEx.printStackTrace()
                    }

                }
            }
        })

        // Does nothing when the client is null. Otherwise updates are delivered on the calling
        // thread's looper and keep coming until onDestroy removes the callback.
        fusedLocationProviderClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
    }


    /**
     * Runs on the io scheduler. The result is posted with runOnUiThread, because the address field
     * and the lat and lon fields are touched only on the main thread.
     */
    private fun updateLocation(mLocation: Location) {
        val geocoder = Geocoder(this, Locale.getDefault())
        val addresses: List<Address>?
        try {
            addresses = geocoder.getFromLocation(mLocation.latitude, mLocation.longitude, 1)
            // An empty result list or an IOException shows no message. Only a null first address
            // shows the snackbar.
            if (addresses != null && addresses.isNotEmpty()) {
                if (addresses[0] != null) {

                    try {
                        val addressFragments = arrayOfNulls<String>(addresses[0]!!.maxAddressLineIndex + 1)
                        for (i in addressFragments.indices) {
                            addressFragments[i] = addresses[0]!!.getAddressLine(i)
                        }

                        runOnUiThread {
                            this.lat = mLocation.latitude.toString()
                            this.lon = mLocation.longitude.toString()
                            locations.setText(TextUtils.join(",", addressFragments))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    runOnUiThread { SnackBarUtils.show(root, "Unable to locate you") }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * The request runs on the io scheduler and its results come back on the main thread. If data
     * is null, the spinner stays empty, no listener is set and handleVisibility never runs.
     */
    private fun getTechnicalItemList() {
        disposable.add(APIService.getEmployeeApi()
            .getIndustryType("technical")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val items = response.data ?: return@subscribe
                // The spinner lists names in server order, so a position indexes items directly.
                // The spinner also reports its initial selection, so that item's layout is applied
                // as soon as the list loads.
                selectTechnicalItem.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, items.map { it.name })
                // An opened entry starts on its own type; a new one on the first item.
                selectTechnicalItem.setSelection(items.indexOfFirst { it.id == technical?.type }.coerceAtLeast(0))
                selectTechnicalItem.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // For example, with item ids "1", "2" and "3" and an entry of type "3",
                        // setSelection used index 2, so this reads items[2]. With no match, or no
                        // entry, indexOfFirst gives -1, which becomes 0.
                        technicalItemId = items[position].id
                        technicalItemName = items[position].name
                        handleVisibility(technicalItemId)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
            },
                io.reactivex.functions.Consumer<Throwable> { e ->
                    Log.e(TAG, e.localizedMessage, e)
                    // An IOException is shown as the no-internet message. Any other error shows
                    // its own message.
                    if (e is IOException) Toast.makeText(this@AddTechnicalActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else Toast.makeText(this@AddTechnicalActivity, e.localizedMessage.toString(), Toast.LENGTH_SHORT).show()
                }))
    }

    /**
     * Each of the ids "1" to "6" shows exactly one of the six per-type layouts and always shows
     * the check-in and checkout section. The name field is hidden for "4" and "6", and remarks are
     * hidden only for "5". The ids are compared as exact strings. Any other id, including null,
     * only makes the spinner visible and leaves every layout as it was.
     */
    internal fun handleVisibility(s: String?) {
        if (s == "1") {
            nameOfSiteVisitLayout.visibility = View.VISIBLE
            checkinoutLayout.visibility = View.VISIBLE
            checkinCheckoutHeader.visibility = View.VISIBLE

            remarksLayout.visibility = View.VISIBLE
            attachmentRootSiteVisit.visibility = View.VISIBLE
            conversionRG.visibility = View.VISIBLE
            conversionTextView.visibility = View.VISIBLE

            siteVisitLayout.visibility = View.VISIBLE
            architectLayout.visibility = View.GONE
            conversionLayout.visibility = View.GONE
            promotionalMeetLayout.visibility = View.GONE
            dhalaiAttendLayout.visibility = View.GONE
            complaintReceivedLayout.visibility = View.GONE
            remarksLayout.visibility = View.VISIBLE

        } else if (s == "2") {
            nameOfSiteVisitLayout.visibility = View.VISIBLE
            checkinoutLayout.visibility = View.VISIBLE
            checkinCheckoutHeader.visibility = View.VISIBLE

            remarksLayout.visibility = View.VISIBLE
            attachmentRootSiteVisit.visibility = View.GONE
            conversionRG.visibility = View.GONE
            conversionTextView.visibility = View.GONE

            siteVisitLayout.visibility = View.GONE
            architectLayout.visibility = View.VISIBLE
            conversionLayout.visibility = View.GONE
            promotionalMeetLayout.visibility = View.GONE
            dhalaiAttendLayout.visibility = View.GONE
            complaintReceivedLayout.visibility = View.GONE
            remarksLayout.visibility = View.VISIBLE

        } else if (s == "3") {
            nameOfSiteVisitLayout.visibility = View.VISIBLE
            checkinoutLayout.visibility = View.VISIBLE
            checkinCheckoutHeader.visibility = View.VISIBLE

            remarksLayout.visibility = View.VISIBLE
            attachmentRootSiteVisit.visibility = View.GONE
            conversionRG.visibility = View.GONE
            conversionTextView.visibility = View.GONE

            siteVisitLayout.visibility = View.GONE
            architectLayout.visibility = View.GONE
            conversionLayout.visibility = View.VISIBLE
            promotionalMeetLayout.visibility = View.GONE
            dhalaiAttendLayout.visibility = View.GONE
            complaintReceivedLayout.visibility = View.GONE
            remarksLayout.visibility = View.VISIBLE


        } else if (s == "4") {
            nameOfSiteVisitLayout.visibility = View.GONE
            checkinoutLayout.visibility = View.VISIBLE
            checkinCheckoutHeader.visibility = View.VISIBLE

            remarksLayout.visibility = View.VISIBLE
            attachmentRootSiteVisit.visibility = View.GONE
            conversionRG.visibility = View.GONE
            conversionTextView.visibility = View.GONE

            siteVisitLayout.visibility = View.GONE
            architectLayout.visibility = View.GONE
            conversionLayout.visibility = View.GONE
            promotionalMeetLayout.visibility = View.VISIBLE
            dhalaiAttendLayout.visibility = View.GONE
            complaintReceivedLayout.visibility = View.GONE
            remarksLayout.visibility = View.VISIBLE


        } else if (s == "5") {
            nameOfSiteVisitLayout.visibility = View.VISIBLE
            checkinoutLayout.visibility = View.VISIBLE
            checkinCheckoutHeader.visibility = View.VISIBLE

            remarksLayout.visibility = View.GONE
            attachmentRootSiteVisit.visibility = View.VISIBLE
            conversionRG.visibility = View.GONE
            conversionTextView.visibility = View.GONE

            siteVisitLayout.visibility = View.GONE
            architectLayout.visibility = View.GONE
            conversionLayout.visibility = View.GONE
            promotionalMeetLayout.visibility = View.GONE
            dhalaiAttendLayout.visibility = View.VISIBLE
            complaintReceivedLayout.visibility = View.GONE
            remarksLayout.visibility = View.GONE


        } else if (s == "6") {
            nameOfSiteVisitLayout.visibility = View.GONE
            checkinoutLayout.visibility = View.VISIBLE
            checkinCheckoutHeader.visibility = View.VISIBLE

            remarksLayout.visibility = View.VISIBLE
            attachmentRootSiteVisit.visibility = View.GONE
            conversionRG.visibility = View.GONE
            conversionTextView.visibility = View.GONE

            siteVisitLayout.visibility = View.GONE
            architectLayout.visibility = View.GONE
            conversionLayout.visibility = View.GONE
            promotionalMeetLayout.visibility = View.GONE
            dhalaiAttendLayout.visibility = View.GONE
            complaintReceivedLayout.visibility = View.VISIBLE
            remarksLayout.visibility = View.VISIBLE
        } else {
            selectTechnicalItem.visibility = View.VISIBLE
        }

    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Only the add and update modes get the submit item. View mode shows the back arrow alone.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (ACTION_VIEW != action) {
            menuInflater.inflate(R.menu.menu_submit, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The home arrow goes back and the submit item sends the form. Both cases still return the
     * superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_submit -> apiToAddTechnical()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     *
     * Api Requests
     *
     */

    private fun apiToAddTechnical() {

        // When neither radio button is checked, an empty string is sent. "Yes" and "No" read back
        // correctly in setData, because it compares without regard to case.
        val conversionGroup = conversionRG.checkedRadioButtonId
        val conversion: String = when (conversionGroup) {
            R.id.noConversion   -> "No"
            R.id.yesConversion  -> "Yes"
            else                -> ""
        }

        when (technicalItemId) {
            "1" -> {

            }
            "2" -> {

            }
            "3" -> {

            }
            "4" -> {

            }
            "5" -> {

            }
            "6" -> {

            }

        }

        // Each new photo becomes one "attachment[]" part. Attachments already stored on the entry
        // are not sent again.
        val attachments: MutableList<MultipartBody.Part?> = ArrayList()

        if (photoList.isNotEmpty())
            photoList.forEach {
                attachments.add(M.createPart("attachment[]", it?.attachment))
            }

        // The parts follow the parameter order of addTechnicalData. For add mode, technical?.id is
        // null. The check-in and checkout values are whatever setData or the location taps last
        // stored.
        disposable.add(APIService.getEmployeeApi()
            .addTechnicalData(
                M.createPartFromString(PreferenceUtils.getInstance().userId),
                M.createPartFromString(technicalItemId),
                M.createPartFromString(nameOfSiteVisit.text.toString()),
                M.createPartFromString(mobileNo.text.toString()),
                M.createPartFromString(email.text.toString()),
                M.createPartFromString(address.text.toString()),
                M.createPartFromString(conversion),
                M.createPartFromString(noOfBag.text.toString()),
                M.createPartFromString(brand.text.toString()),
                M.createPartFromString(quantity.text.toString()),
                M.createPartFromString(place.text.toString()),
                M.createPartFromString(date.text.toString()),
                M.createPartFromString(meetingInLocation),
                M.createPartFromString(meetingInLat),
                M.createPartFromString(meetingInLon),
                M.createPartFromString(meetingOutLocation),
                M.createPartFromString(meetingOutLat),
                M.createPartFromString(meetingOutLon),
                M.createPartFromString(remarks.text.toString()),
                M.createPartFromString(newLead.text.toString()),
                M.createPartFromString(technical?.id),
                attachments)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(io.reactivex.functions.Consumer<BaseResponse> { response ->
                if (response != null) {
                    // Success is the string "1". Only then does the screen close after showing the
                    // server's message. Any other value keeps the form open with that message.
                    if ("1" == response.success) {
                        Toast.makeText(this@AddTechnicalActivity, response.message.toString(), Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        Toast.makeText(this@AddTechnicalActivity, response.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@AddTechnicalActivity, "unexpected error occurred", Toast.LENGTH_SHORT).show()
                }
            }, io.reactivex.functions.Consumer<Throwable> { e ->
                Log.e(TAG, e.localizedMessage, e)
                if (e is IOException) Toast.makeText(this@AddTechnicalActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                else Toast.makeText(this@AddTechnicalActivity, e.localizedMessage.toString(), Toast.LENGTH_SHORT).show()
            }))
    }

}
